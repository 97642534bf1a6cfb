/*
 * 支付渠道的替身（stand-in，这里没有支付服务）：总是回答“未支付”。只有同一个包里的测试可以设置 paid。
 */
package billing;

import android.content.Context;

public class BillingClient {
    static boolean paid;

    /**
     * @return 是否已支付
     */
    public static boolean pay(Context context, String billNo, String amount) {
        return paid;
    }
}
