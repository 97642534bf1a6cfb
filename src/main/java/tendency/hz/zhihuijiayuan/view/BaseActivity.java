/*
 * Base screen that gives every subclass loading-dialog shortcuts running through ViewUnits.
 */
package tendency.hz.zhihuijiayuan.view;

import androidx.appcompat.app.AppCompatActivity;

import tendency.hz.zhihuijiayuan.units.ViewUnits;

/**
 * 界面基类
 */
public class BaseActivity extends AppCompatActivity {

    public void showLoading() {
        // Always shows the same fixed loading text.
        ViewUnits.getInstance().showLoading(this, "加载中");
    }

    public void missLoading() {
        ViewUnits.getInstance().missLoading();
    }
}
