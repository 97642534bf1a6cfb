/*
 * Register and login requests; here requestCode is the last parameter.
 */
package tendency.hz.zhihuijiayuan.presenter.prenInter;

/**
 * 用户业务逻辑
 */
public interface UserPrenInter {
    void register(String account, String pwd, String code, int requestCode);

    void login(String account, String pwd, int requestCode);
}
