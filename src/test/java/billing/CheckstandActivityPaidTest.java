/*
 * Checks the paid branch of CheckstandActivity. With BillingClient.paid set, a click on the pay
 * button passes the order's serial number, bill number, amount and URL to the registered
 * pay-result callback and finishes the activity.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.bean.CardOrder;
import tendency.hz.zhihuijiayuan.view.picker.CheckstandActivity;

/**
 * 支付成功的分支：只有测试能让支付替身回答“已支付”
 */
@RunWith(RobolectricTestRunner.class)
public class CheckstandActivityPaidTest {

    @Test
    public void paidOrderIsHandedOnAndTheCheckoutFinishes() {
        List<String> results = new ArrayList<>();
        // The callback joins its four arguments into one string, reading "amount" out of the JSON
        // object it receives, so a single assertion checks all of them.
        CheckstandActivity.setPayResultInter((serivalNumber, billNo, amount, url) ->
                results.add(serivalNumber + " " + billNo + " " + amount.optString("amount") + " " + url));
        CardOrder order = new Gson().fromJson("{\"serivalNumber\":\"S1\",\"bill_no\":\"B1\",\"title\":\"物业费\","
                + "\"amount\":\"12.50\",\"url\":\"http://localhost/done\"}", CardOrder.class);
        CheckstandActivity activity = Robolectric.buildActivity(CheckstandActivity.class,
                new Intent().putExtra("CardOrder", order)).setup().get();
        // The flag is static, so the finally block resets it even if the click throws; left true,
        // it could carry over into other tests.
        BillingClient.paid = true;
        try {
            activity.findViewById(R.id.btn_pay).performClick();
        } finally {
            BillingClient.paid = false;
        }
        assertEquals(List.of("S1 B1 12.50 http://localhost/done"), results);
        assertTrue(activity.isFinishing());
    }
}
