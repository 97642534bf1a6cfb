/*
 * Robolectric tests of the start path. The launcher hands off to MainActivity, which lists the
 * cards read from the local cache or shows its no-card layout when there are none. Tapping a card
 * opens CardContentActivity2 with that CardItem. The last test inflates five data-binding layouts
 * and checks one generated field in each. setUp starts or resets the backend server before every
 * test; TestUnits.cacheCards needs it for card data.
 */
package tendency.hz.zhihuijiayuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tendency.hz.zhihuijiayuan.bean.CardItem;
import tendency.hz.zhihuijiayuan.databinding.ActivityFindpwdStep1Binding;
import tendency.hz.zhihuijiayuan.databinding.ActivityFindpwdStep2Binding;
import tendency.hz.zhihuijiayuan.databinding.ActivityMainBinding;
import tendency.hz.zhihuijiayuan.databinding.ActivityRegisterBinding;
import tendency.hz.zhihuijiayuan.databinding.ActivitySetpasswordBinding;
import tendency.hz.zhihuijiayuan.view.card.CardContentActivity2;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        // TestUnits.card reads from this server's card table, so this call has to come before
        // cacheCards.
        TestUnits.server();
    }

    /** 启动页 -> 主页列出缓存的卡片 -> 点卡片打开卡片页 */
    @Test
    public void launcherShowsCachedCardsAndOpensOne() throws Exception {
        // Stores two cards in the "cache" preferences before the launcher runs, so MainActivity
        // should find both.
        TestUnits.cacheCards("1001", "1002");
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        Activity launcher = TestUnits.start(launch);
        // The launcher is expected to start MainActivity itself; the test then builds that
        // recorded intent by hand.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = (MainActivity) TestUnits.start(main);
        RecyclerView recycler = mainActivity.findViewById(R.id.recycler_card_main);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, mainActivity.findViewById(R.id.layout_no_card).getVisibility());
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        // Position 1 is the second cached id, 1002, which the extra check below expects.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent card = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(CardContentActivity2.class.getName(), card.getComponent().getClassName());
        assertEquals("1002", ((CardItem) card.getSerializableExtra("cardItem")).getCardID());
    }

    @Test
    public void mainShowsNoCardLayoutWhenCacheIsEmpty() {
        // Nothing is cached in this test, so the no-card layout should be visible.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, mainActivity.findViewById(R.id.layout_no_card).getVisibility());
    }

    @Test
    public void bindingsBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent and attach false only builds the binding; a null field
        // would mean the layout has no view with that id.
        ActivityMainBinding main = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        assertNotNull(main.recyclerCardMain);
        assertNotNull(main.textLoginName);
        ActivitySetpasswordBinding setPassword = DataBindingUtil.inflate(inflater, R.layout.activity_setpassword, null, false);
        assertNotNull(setPassword.btnRegister);
        ActivityRegisterBinding register = DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false);
        assertNotNull(register.edtSmsReigster);
        ActivityFindpwdStep1Binding step1 = DataBindingUtil.inflate(inflater, R.layout.activity_findpwd_step1, null, false);
        assertNotNull(step1.btnNext);
        ActivityFindpwdStep2Binding step2 = DataBindingUtil.inflate(inflater, R.layout.activity_findpwd_step2, null, false);
        assertNotNull(step2.btnChange);
    }
}
