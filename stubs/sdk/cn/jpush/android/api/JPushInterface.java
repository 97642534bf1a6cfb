/*
 * 极光推送 SDK 的替身（stand-in，仓库里没有这个 SDK）：这里没有推送服务，只记下设置的别名。
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    /** 最近设置的别名 */
    public static String alias;

    /**
     * Only stores and logs the alias, whereas JPush registers it with its server.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i("JPushInterface", "alias " + alias + " (sequence " + sequence + ")");
    }
}
