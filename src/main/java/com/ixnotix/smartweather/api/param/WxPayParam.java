/*
 * Plain holder for seven payment strings. It does not extend BaseParam, and toString lists six of
 * them, one per line, leaving out signType.
 */
package com.ixnotix.smartweather.api.param;

public class WxPayParam {

    public String appid;
    public String timestamp;
    public String noncestr;
    public String prepayid;
    public String partnerid;
    public String paySign;
    public String signType;

    @Override
    public String toString() {
        return "appid:"+appid+"\n"+
                "timestamp:"+timestamp+"\n"+
                "noncestr："+noncestr+"\n"+
                "prepayid:"+prepayid+"\n"+
                "paySign:"+paySign+"\n"+
                "partnerid:"+partnerid;
    }


}
