/*
 * Robolectric tests of CardContentActivity2 against the BackendServer. They check which backend
 * paths are requested before the card page loads, what the WebView last loaded, and the
 * cancel-follow flow for both logged-in and anonymous users. They also cover the reloadUrl
 * broadcast, sendMessage, the type 4100 finish, a refused location permission and the "android"
 * JavaScript interface. start builds the activity with a CardItem from the server and a type
 * extra. webView and loadedUrl reach the private Cordova view by reflection. Checks that depend on
 * backend answers wait with TestUnits.waitFor.
 */
package tendency.hz.zhihuijiayuan.view.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.apache.cordova.CordovaWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;
import tendency.hz.zhihuijiayuan.MainActivity;
import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.TestUnits;
import tendency.hz.zhihuijiayuan.bean.User;
import tendency.hz.zhihuijiayuan.units.AndroidForJavascript;
import tendency.hz.zhihuijiayuan.units.BaseUnits;
import tendency.hz.zhihuijiayuan.units.CacheUnits;
import tendency.hz.zhihuijiayuan.units.UserUnits;

@RunWith(RobolectricTestRunner.class)
public class CardContentActivity2Test {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // Kept so tests can seed its tables and read its request list.
        mServer = TestUnits.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private CardContentActivity2 start(String cardId, int type) {
        Intent intent = new Intent().putExtra("cardItem", TestUnits.card(cardId)).putExtra("type", type);
        // The type extra selects the activity's start-up path; these tests use 0, 4099 and 4100.
        return Robolectric.buildActivity(CardContentActivity2.class, intent).setup().get();
    }

    private static WebView webView(CardContentActivity2 activity) {
        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        // The cast holds when the Cordova engine renders into a platform WebView.
        return (WebView) appView.getEngine().getView();
    }

    private static String loadedUrl(CardContentActivity2 activity) {
        // Returns null until something has been loaded.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void previewsThenLoadsTheCardAndShowsItsTitle() throws Exception {
        CardContentActivity2 activity = start("1001", 0);
        // With type 0 the request list shows preview first, then checkCanOperate, before the card
        // page loads.
        TestUnits.waitFor(() -> "http://localhost:18080/card/1001.html".equals(loadedUrl(activity)));
        assertEquals("社区服务", ((TextView) activity.findViewById(R.id.text_card_title)).getText().toString());
        assertEquals("[/card/preview, /card/checkCanOperate]", mServer.requests.toString());
    }

    @Test
    public void type4099LoadsWithoutPreview() throws Exception {
        // Type 4099 skips the preview request, so only checkCanOperate is sent.
        CardContentActivity2 activity = start("1002", 4099);
        TestUnits.waitFor(() -> "http://localhost:18080/card/1002.html".equals(loadedUrl(activity)));
        assertEquals("[/card/checkCanOperate]", mServer.requests.toString());
    }

    @Test
    public void closedCardIsNotLoaded() throws Exception {
        CardContentActivity2 activity = start("1003", 0);
        // Card 1003 is turned away: a toast appears instead of its page.
        TestUnits.waitFor(() -> "该卡片已停用".equals(ShadowToast.getTextOfLatestToast()));
        // String.valueOf turns a null URL into "null", so the check also passes when nothing
        // loaded at all.
        assertFalse(String.valueOf(loadedUrl(activity)).contains("1003"));
    }

    @Test
    public void cancelFollowWhenLoggedIn() throws Exception {
        User user = new User();
        user.setPhone("13800000000");
        user.setToken("token-1");
        UserUnits.getInstance().setAllUserInfo(user);
        // The server maps the token to the phone so requests are tied to this user, who follows
        // only 1002 at first.
        mServer.tokens.put("token-1", "13800000000");
        mServer.follows.put("13800000000", new HashSet<>(Set.of("1002")));

        CardContentActivity2 activity = start("1001", 4099);
        // First click: 1001 is not followed, so the server's message is toasted and the loading
        // dialog is closed.
        activity.findViewById(R.id.btn_cancel_follow).performClick();
        TestUnits.waitFor(() -> "未关注该卡片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once 1001 is added, the second click removes it on the server and finishes the activity.
        mServer.follows.get("13800000000").add("1001");
        activity.findViewById(R.id.btn_cancel_follow).performClick();
        TestUnits.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(Set.of("1002"), mServer.follows.get("13800000000"));
    }

    @Test
    public void cancelFollowWhenAnonymousLeavesTheDeviceCache() throws Exception {
        // No user is set, so cancelling works on the cached card list.
        TestUnits.cacheCards("1001", "1002");
        CardContentActivity2 activity = start("1001", 4099);
        activity.findViewById(R.id.btn_cancel_follow).performClick();
        TestUnits.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The cached id list drops 1001 and keeps 1002; the server's anonymous follower count for
        // 1001 must then read 2.
        assertEquals("1002", CacheUnits.getInstance().getMyCacheCardIds());
        assertEquals(2, mServer.cards.get("1001").anonymousFollowers);
    }

    @Test
    public void reloadUrlBroadcastAndSendMessageLoadIntoThePage() throws Exception {
        CardContentActivity2 activity = start("1001", 4099);
        // The reloadUrl broadcast carries the new page in its "url" extra.
        activity.sendBroadcast(new Intent("reloadUrl").putExtra("url", "http://localhost:18080/card/other.html"));
        TestUnits.waitFor(() -> "http://localhost:18080/card/other.html".equals(loadedUrl(activity)));
        // sendMessage passes the JSON to the page by loading a javascript: URL that calls
        // receiveData with it unchanged.
        activity.sendMessage("{\"city\":\"杭州市\"}");
        TestUnits.waitFor(() -> "javascript:receiveData({\"city\":\"杭州市\"})".equals(loadedUrl(activity)));
    }

    @Test
    public void finishWithType4100OpensMain() {
        CardContentActivity2 activity = start("1001", 4100);
        // With type 4100, finish also starts MainActivity.
        activity.finish();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLocationPermissionIsToasted() {
        CardContentActivity2 activity = start("1001", 4099);
        // A denied grant for request code 2 is answered with a toast.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有定位权限，无法正常使用APP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void javascriptBridgeAnswersTokenAndKeyAndFinishes() {
        User user = new User();
        user.setToken("token-2");
        UserUnits.getInstance().setAllUserInfo(user);
        CardContentActivity2 activity = start("1001", 4099);
        // The bridge is looked up under the name "android". postMessage takes an action and an
        // argument and returns a string: the token for getToken, the phone key for getKey.
        AndroidForJavascript android = (AndroidForJavascript) shadowOf(webView(activity)).getJavascriptInterface("android");
        assertEquals("token-2", android.postMessage("getToken", ""));
        assertEquals(BaseUnits.getInstance().getPhoneKey(), android.postMessage("getKey", ""));
        android.postMessage("finish", "");
        assertTrue(activity.isFinishing());
    }
}
