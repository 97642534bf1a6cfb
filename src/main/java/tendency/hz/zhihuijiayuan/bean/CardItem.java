/*
 * Card record that Gson reads from the server's JSON. Field names match the JSON keys exactly,
 * capitals included, so renaming a field breaks parsing. It is Serializable so it can go into
 * Intent extras.
 */
package tendency.hz.zhihuijiayuan.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 卡片（字段名与后台返回的一致）
 */
public class CardItem implements Serializable {
    private String ID;
    private String CardID;
    private String Title;
    private String Logo;
    private String LogoUrl;
    private String CardUrl;

    public String getID() {
        return ID;
    }

    public String getCardID() {
        return CardID;
    }

    public String getTitle() {
        return Title;
    }

    public String getLogo() {
        return Logo;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getCardUrl() {
        return CardUrl;
    }

    @Override
    public String toString() {
        // Uses a new Gson each call; a card with only Title "A" prints {"Title":"A"}, since Gson
        // skips null fields by default.
        return new Gson().toJson(this);
    }
}
