/*
 * Stores the logged-in phone and token in the "user" preferences file behind a lazily created
 * singleton; NetUnits reads the token for every request.
 */
package tendency.hz.zhihuijiayuan.units;

import android.content.Context;
import android.content.SharedPreferences;

import tendency.hz.zhihuijiayuan.application.MyApplication;
import tendency.hz.zhihuijiayuan.bean.User;

/**
 * 保存在本机的用户信息
 */
public class UserUnits {
    private static UserUnits mInstance;

    public static UserUnits getInstance() {
        if (mInstance == null) {
            mInstance = new UserUnits();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void setAllUserInfo(User user) {
        // Both values are written in one edit, and apply saves them in the background.
        getPreferences().edit().putString("phone", user.getPhone()).putString("token", user.getToken()).apply();
    }

    /**
     * 未登录时为空
     */
    public String getToken() {
        // "" when nobody is logged in.
        return getPreferences().getString("token", "");
    }

    /**
     * 选择的城市，默认杭州市
     */
    public String getSelectCity() {
        return getPreferences().getString("selectCity", "杭州市");
    }
}
