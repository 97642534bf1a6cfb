/*
 * Maps layout resource ids and root view tags to binding classes for the data binding runtime.
 * getLayoutId turns a tag such as "layout/activity_main_0" into a layout id. getDataBinder then
 * turns that id and the inflated root view into the matching binding object. Layouts not listed
 * here give an empty result: 0 from getLayoutId, null from getDataBinder.
 */
package android.databinding;

import android.view.View;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.databinding.ActivityFindpwdStep1Binding;
import tendency.hz.zhihuijiayuan.databinding.ActivityFindpwdStep2Binding;
import tendency.hz.zhihuijiayuan.databinding.ActivityMainBinding;
import tendency.hz.zhihuijiayuan.databinding.ActivityRegisterBinding;
import tendency.hz.zhihuijiayuan.databinding.ActivitySetpasswordBinding;

/**
 * 布局与绑定类的对应（通常由数据绑定编译器生成）
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 22;

    /**
     * An id missing from the switch falls through to return null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_setpassword:
                return ActivitySetpasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_register:
                return ActivityRegisterBinding.bind(view, bindingComponent);
            case R.layout.activity_findpwd_step1:
                return ActivityFindpwdStep1Binding.bind(view, bindingComponent);
            case R.layout.activity_findpwd_step2:
                return ActivityFindpwdStep2Binding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Returns null for every id; only the single-view overload above maps layouts to bindings.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a missing tag becomes "" and
        // ends at return 0 like any unknown tag.
        switch (tag == null ? "" : tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_setpassword_0":
                return R.layout.activity_setpassword;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_findpwd_step1_0":
                return R.layout.activity_findpwd_step1;
            case "layout/activity_findpwd_step2_0":
                return R.layout.activity_findpwd_step2;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
