/*
 * Phone and token pair that UserUnits.setAllUserInfo writes to the "user" preferences file.
 */
package tendency.hz.zhihuijiayuan.bean;

/**
 * 用户
 */
public class User {
    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
