/*
 * Points nativeLibraryDir at a folder under java.io.tmpdir, creating the folder if needed. This
 * has to happen before super.onCreate, where Fresco is set up.
 */
package tendency.hz.zhihuijiayuan.application;

import java.io.File;

/**
 * Robolectric 使用的应用：Robolectric 不给 nativeLibraryDir，Fresco 初始化时需要它
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
        super.onCreate();
    }
}
