/*
 * Keeps a static reference to the application and sets up image loading and crash reporting when
 * the process starts.
 */
package tendency.hz.zhihuijiayuan.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.Bugly;

import tendency.hz.zhihuijiayuan.R;

/**
 * 应用：初始化图片加载（Fresco）和崩溃上报、升级（Bugly）
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs; the units classes use it for their
        // preferences and resources.
        mInstance = this;
        Fresco.initialize(this);
        Bugly.init(this, getString(R.string.bugly_app_id), false);
    }
}
