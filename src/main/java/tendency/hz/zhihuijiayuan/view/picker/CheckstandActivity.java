/*
 * Checkout screen for an order passed from an H5 page. onCreate reads the CardOrder extra and
 * shows its title and amount. The pay button calls BillingClient.pay. When that reports success,
 * the order goes back through the static listener set by setPayResultInter, and the screen closes.
 */
package tendency.hz.zhihuijiayuan.view.picker;

import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import billing.BillingClient;
import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.bean.CardOrder;
import tendency.hz.zhihuijiayuan.inter.PayResultInter;
import tendency.hz.zhihuijiayuan.units.ViewUnits;
import tendency.hz.zhihuijiayuan.view.BaseActivity;

/**
 * 收银台：显示 H5 页面传来的订单，支付成功后把结果交给监听者
 */
public class CheckstandActivity extends BaseActivity {
    /**
     * Static, so it must be set before this screen starts.
     */
    private static PayResultInter mPayResultInter;

    private CardOrder mCardOrder;

    public static void setPayResultInter(PayResultInter payResultInter) {
        mPayResultInter = payResultInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkstand);
        // The extra must be present, because the lines below read it at once.
        mCardOrder = (CardOrder) getIntent().getSerializableExtra("CardOrder");
        ((TextView) findViewById(R.id.text_order_title)).setText(mCardOrder.getTitle());
        ((TextView) findViewById(R.id.text_order_amount)).setText("￥" + mCardOrder.getAmount());
        findViewById(R.id.btn_pay).setOnClickListener(view -> pay());
    }

    private void pay() {
        // On false the screen stays open, so the user can press pay again.
        if (!BillingClient.pay(this, mCardOrder.getBill_no(), mCardOrder.getAmount())) {
            ViewUnits.getInstance().showToast("支付未完成");
            return;
        }
        try {
            // The amount string is wrapped as {"amount": value} to fit the listener's JSONObject
            // parameter.
            JSONObject amount = new JSONObject().put("amount", mCardOrder.getAmount());
            mPayResultInter.getPayResult(mCardOrder.getSerivalNumber(), mCardOrder.getBill_no(), amount, mCardOrder.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached if building the JSON fails, in which case the listener is not called.
        finish();
    }
}
