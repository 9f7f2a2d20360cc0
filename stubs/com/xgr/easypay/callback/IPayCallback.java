// Stand-in for EasyPay (com.xgr, not served): payment outcome.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed();

    void cancel();
}
