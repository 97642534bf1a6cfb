/*
 * DrawerLayout subclass that adds no behaviour; its two constructors only pass through, for
 * creation in code or from XML.
 */
package tendency.hz.zhihuijiayuan.weight;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 主页的侧滑菜单
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
