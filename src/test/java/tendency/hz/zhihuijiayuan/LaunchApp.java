/*
 * Helper run by hand: starts the app's launcher activity under Robolectric and follows each
 * activity it starts in turn until one starts nothing. It then prints the view tree of that last
 * activity. print walks the tree depth first, two spaces deeper per level, and shows each visible
 * view's class, resource entry name and text or content description.
 */
package tendency.hz.zhihuijiayuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 在 Robolectric 里启动 App：按清单找到启动界面，像 Android 一样启动，打印随后的界面显示的内容。
 * mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = TestUnits.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // getNextStartedActivity consumes the recorded intent. Each started activity is built
        // through TestUnits.start and its own next intent is followed; the loop ends at the first
        // activity that starts nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = TestUnits.start(next);
        }
        System.out.println("界面 " + activity.getClass().getName());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view returns here, so its whole subtree is skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Ids assigned at runtime have no entry name and throw, which leaves id empty.
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // 代码生成的 id
        }
        // Non-text views fall back to their content description; an empty or null value adds
        // nothing to the printed line.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                + (text == null || text.length() == 0 ? "" : " \"" + text + "\""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
