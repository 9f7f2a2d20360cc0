// Stand-in for the GeTui push SDK (not served): bind-alias answer (action 10010).
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends SnCodeCmdMessage {
    public BindAliasCmdMessage(String sn, String code) {
        super(10010, sn, code);
    }
}
