/*
 * Tests SetPasswordActivity, opened with "account" and "code" extras, against the BackendServer.
 * register types the two password fields and clicks the register button. A matching pair
 * registers, logs in, copies cached cards to the server's follows and opens MainActivity as a
 * fresh task. A blank or mismatched pair is refused on the device with a toast. An account the
 * server already holds shows the server's message and the activity stays.
 */
package tendency.hz.zhihuijiayuan.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import backend.BackendServer;
import tendency.hz.zhihuijiayuan.MainActivity;
import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.TestUnits;
import tendency.hz.zhihuijiayuan.units.UserUnits;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    private BackendServer mServer;
    private SetPasswordActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = TestUnits.server();
        Intent intent = new Intent().putExtra("account", "13800000000").putExtra("code", "1234");
        mActivity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
    }

    private void register(String pwd1, String pwd2) {
        ((EditText) mActivity.findViewById(R.id.edt_pwd1)).setText(pwd1);
        ((EditText) mActivity.findViewById(R.id.edt_pwd2)).setText(pwd2);
        mActivity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registersLogsInSyncsCachedCardsAndOpensMain() throws Exception {
        // Cards cached before sign-up are expected on the server as follows afterwards.
        TestUnits.cacheCards("1001", "1002");
        register("secret", "secret");
        TestUnits.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        String token = UserUnits.getInstance().getToken();
        // The token saved by UserUnits must be one the server issued for this phone.
        assertEquals("13800000000", mServer.tokens.get(token));
        assertEquals(Set.of("1001", "1002"), mServer.follows.get("13800000000"));
        Intent main = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Together the two flags make MainActivity the only activity in a new task, so back does
        // not return to the sign-up screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void emptyOrDifferentPasswordsSendNothing() throws Exception {
        // A second field holding only a space is treated as missing.
        register("secret", " ");
        assertEquals("请补全必要内容", ShadowToast.getTextOfLatestToast());
        register("secret", "secret2");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Waits 200 ms so a request sent in the background would have reached the server before
        // the list is checked.
        Thread.sleep(200);
        assertTrue(mServer.requests.isEmpty());
    }

    @Test
    public void registeredAccountShowsTheServersMessage() throws Exception {
        // A stored password marks the phone as already registered.
        mServer.passwords.put("13800000000", "old");
        register("secret", "secret");
        TestUnits.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The token stays empty and nothing is started, so a refused sign-up leaves no login
        // behind.
        assertEquals("", UserUnits.getInstance().getToken());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
