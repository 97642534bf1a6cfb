/*
 * Device and app helpers behind a lazily created singleton: a persistent device key, a permission
 * check, a running-task lookup and the version name.
 */
package tendency.hz.zhihuijiayuan.units;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.UUID;

import tendency.hz.zhihuijiayuan.application.MyApplication;

/**
 * 设备和应用的基础信息
 */
public class BaseUnits {
    private static BaseUnits mInstance;

    public static BaseUnits getInstance() {
        if (mInstance == null) {
            mInstance = new BaseUnits();
        }
        return mInstance;
    }

    /**
     * 设备码：第一次使用时生成，之后不变
     */
    public String getPhoneKey() {
        // The key lives in the "base" preferences file, so it survives restarts but not a wipe of
        // app data.
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("base", Context.MODE_PRIVATE);
        String key = preferences.getString("phoneKey", null);
        if (key == null) {
            // A random UUID with its hyphens removed, 32 hex characters.
            key = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background, but the returned key is already set, so every caller
            // sees the same value at once.
            preferences.edit().putString("phoneKey", key).apply();
        }
        return key;
    }

    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 界面是否还在本应用的任务栈里
     */
    public boolean isForeground(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 tasks and compares the full class name with each task's top and base
        // activity. A screen therefore counts when it is the task's root, even with another screen
        // on top.
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
            if ((task.topActivity != null && className.equals(task.topActivity.getClassName()))
                    || (task.baseActivity != null && className.equals(task.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }

    public String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "" rather than null.
            return "";
        }
    }
}
