/*
 * Stores the device's followed cards as one JSON array under "cards" in the "cache" preferences
 * file. Every method reads the whole list again, and delete writes the whole list back, so no copy
 * is kept in memory.
 */
package tendency.hz.zhihuijiayuan.units;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tendency.hz.zhihuijiayuan.application.MyApplication;
import tendency.hz.zhihuijiayuan.bean.CardItem;

/**
 * 本机缓存的卡片（未登录时关注的卡片也在这里）
 */
public class CacheUnits {
    private static CacheUnits mInstance;

    private Gson mGson = new Gson();

    public static CacheUnits getInstance() {
        if (mInstance == null) {
            mInstance = new CacheUnits();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public List<CardItem> getMyCacheCards() {
        List<CardItem> cards = mGson.fromJson(getPreferences().getString("cards", "[]"),
                new TypeToken<List<CardItem>>() {}.getType());
        // An absent key parses "[]" into an empty list; Gson can still return null for blank or
        // "null" text, which also becomes an empty list.
        return cards == null ? new ArrayList<>() : cards;
    }

    /**
     * 缓存卡片的 CardID，用逗号隔开
     */
    public String getMyCacheCardIds() {
        StringBuilder ids = new StringBuilder();
        for (CardItem cardItem : getMyCacheCards()) {
            // A comma goes before every id except the first: cards A and B give "A,B", and no
            // cards give "".
            ids.append(ids.length() == 0 ? "" : ",").append(cardItem.getCardID());
        }
        return ids.toString();
    }

    public void deleteMyCacheCardById(String cardId) {
        List<CardItem> cards = getMyCacheCards();
        // Walks backwards so removing index i does not shift items not yet checked; every card
        // with that id is removed, duplicates included.
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (cards.get(i).getCardID().equals(cardId)) {
                cards.remove(i);
            }
        }
        // The list is written back even when nothing matched.
        getPreferences().edit().putString("cards", mGson.toJson(cards)).apply();
    }
}
