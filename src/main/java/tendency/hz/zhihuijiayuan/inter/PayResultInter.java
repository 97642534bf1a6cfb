/*
 * Receives a finished payment from CheckstandActivity, with the amount wrapped as {"amount":
 * value}.
 */
package tendency.hz.zhihuijiayuan.inter;

import org.json.JSONObject;

/**
 * 支付结果
 */
public interface PayResultInter {
    void getPayResult(String serivalNumber, String bill_no, JSONObject amount, String url);
}
