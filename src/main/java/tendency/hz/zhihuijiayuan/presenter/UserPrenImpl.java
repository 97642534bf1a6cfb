/*
 * Account requests sent through NetUnits.post. Results reach mView on the main thread, tagged with
 * requestCode. No type is given, so Data always arrives as a plain string. requestCode is the last
 * parameter here, unlike in CardPrenImpl.
 */
package tendency.hz.zhihuijiayuan.presenter;

import tendency.hz.zhihuijiayuan.presenter.prenInter.UserPrenInter;
import tendency.hz.zhihuijiayuan.units.NetUnits;
import tendency.hz.zhihuijiayuan.view.viewInter.AllViewInter;

public class UserPrenImpl implements UserPrenInter {
    private AllViewInter mView;

    public UserPrenImpl(AllViewInter view) {
        mView = view;
    }

    @Override
    public void register(String account, String pwd, String code, int requestCode) {
        // Sends the fields account, password and code.
        NetUnits.getInstance().post("user/register", requestCode, mView, null,
                "account", account, "password", pwd, "code", code);
    }

    /**
     * 登录成功返回 token
     */
    @Override
    public void login(String account, String pwd, int requestCode) {
        NetUnits.getInstance().post("user/login", requestCode, mView, null, "account", account, "password", pwd);
    }
}
