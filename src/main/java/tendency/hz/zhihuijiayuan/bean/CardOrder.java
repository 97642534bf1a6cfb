/*
 * Payment order handed over by an H5 page and read by Gson, so the field names, spelling included,
 * must match the page's JSON keys. It is Serializable so CheckstandActivity can receive it as the
 * "CardOrder" extra.
 */
package tendency.hz.zhihuijiayuan.bean;

import java.io.Serializable;

/**
 * H5 页面发起支付的订单（由 Gson 从页面的 JSON 读出）
 */
public class CardOrder implements Serializable {
    private String serivalNumber;
    private String bill_no;
    private String title;
    private String amount;
    private String url;

    public String getSerivalNumber() {
        return serivalNumber;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getUrl() {
        return url;
    }
}
