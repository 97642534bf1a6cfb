/*
 * Test helpers shared across the suite. One BackendServer is kept in a static field and reset
 * between tests. A loop runs main-looper messages until a condition holds. Activities are started
 * from an Intent. Card data is copied from the server into CardItem objects or into the "cache"
 * preferences. server must run before card or cacheCards, which both read mServer.
 */
package tendency.hz.zhihuijiayuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import tendency.hz.zhihuijiayuan.bean.CardItem;

/**
 * 测试共用：后台替身（端口取自 App 的后台地址设置）、等待后台的回答、本机缓存的卡片
 */
public class TestUnits {
    /**
     * Null until the first server call, which creates it; later calls reuse it.
     */
    private static BackendServer mServer;

    /** 启动（或清空）后台替身 */
    public static BackendServer server() throws Exception {
        if (mServer == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            // The port comes from the app's server_url string, so the app's requests reach this
            // server; a URL without a port gives -1.
            mServer = new BackendServer(URI.create(url).getPort());
        } else {
            mServer.reset();
        }
        return mServer;
    }

    /** 运行主线程的消息，直到条件成立 */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit. Between checks the loop sleeps 10 ms so work on other threads can post
        // to the main looper before it is idled again.
        long end = System.currentTimeMillis() + 10000;
        // Idles once before the first check, so a condition met by messages already queued passes
        // without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 像 Android 一样按 Intent 启动界面 */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; for an implicit Intent getComponent would be null.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Builds the activity class named in the intent and drives it through the Robolectric
        // lifecycle to a resumed, visible state.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** 后台数据里的卡片 */
    public static CardItem card(String cardId) {
        BackendServer.Card card = mServer.cards.get(cardId);
        // An id missing from mServer.cards leaves card null, so the field reads below throw
        // NullPointerException.
        String json = String.format("{\"ID\":\"%s\",\"CardID\":\"%s\",\"Title\":\"%s\",\"Logo\":\"%s\",\"LogoUrl\":\"%s\",\"CardUrl\":\"%s\"}",
                card.id, card.cardId, card.title, card.logo, card.logoUrl, card.cardUrl);
        return new Gson().fromJson(json, CardItem.class);
    }

    /** 把卡片放进本机缓存 */
    public static void cacheCards(String... cardIds) {
        List<CardItem> cards = new ArrayList<>();
        for (String cardId : cardIds) {
            cards.add(card(cardId));
        }
        // Replaces the whole "cards" entry with a JSON array in argument order. commit writes
        // synchronously, so the cache is in place before the next step reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
                .edit().putString("cards", new Gson().toJson(cards)).commit();
    }
}
