/*
 * Last step of sign-up: takes the account and code from the intent, checks that both password
 * entries are filled and equal, then runs a chain through the presenter callbacks. Register (4)
 * leads to login (1), which stores the user and starts card sync (774), and sync success opens
 * MainActivity in a fresh task. The loading dialog shown on click stays up until sync succeeds or
 * any step fails.
 */
package tendency.hz.zhihuijiayuan.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import tendency.hz.zhihuijiayuan.MainActivity;
import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.bean.User;
import tendency.hz.zhihuijiayuan.presenter.CardPrenImpl;
import tendency.hz.zhihuijiayuan.presenter.UserPrenImpl;
import tendency.hz.zhihuijiayuan.presenter.prenInter.CardPrenInter;
import tendency.hz.zhihuijiayuan.presenter.prenInter.UserPrenInter;
import tendency.hz.zhihuijiayuan.units.CacheUnits;
import tendency.hz.zhihuijiayuan.units.FormatUtils;
import tendency.hz.zhihuijiayuan.units.UserUnits;
import tendency.hz.zhihuijiayuan.units.ViewUnits;
import tendency.hz.zhihuijiayuan.view.BaseActivity;
import tendency.hz.zhihuijiayuan.view.viewInter.AllViewInter;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener,AllViewInter {
    //用户业务逻辑
    private UserPrenInter mUserPrenInter;
    //卡片业务逻辑
    private CardPrenInter mCardPrenInter;

    private Button mButtonRegister;
    private EditText mEditTextPwd1;
    private EditText mEditTextPwd2;
    /**
     * From the intent, sent with the password to register and reused for login.
     */
    private String mAccount;
    /**
     * Kept after the click so the login that follows registration reuses it.
     */
    private String mPassWord1;
    private String mPassWord2;
    /**
     * The "code" intent extra, passed unchanged to register.
     */
    private String mCode;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);

        // Presenters must exist before any click can trigger a request.
        initData();
        initView();
        setListener();
    }

    private void initData() {
        mUserPrenInter = new UserPrenImpl(this);
        mCardPrenInter = new CardPrenImpl(this);
        mAccount = super.getIntent().getStringExtra("account");
        mCode = super.getIntent().getStringExtra("code");
    }

    private void initView() {
        mButtonRegister = findViewById(R.id.btn_register);
        mEditTextPwd1 = findViewById(R.id.edt_pwd1);
        mEditTextPwd2 = findViewById(R.id.edt_pwd2);
    }

    private void setListener() {
        mButtonRegister.setOnClickListener(this);
        findViewById(R.id.img_btn_back).setOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.btn_register:
               // Both entries are trimmed, so " abc " and "abc" count as the same password.
               mPassWord1 = mEditTextPwd1.getText().toString().trim();
               mPassWord2 = mEditTextPwd2.getText().toString().trim();
               if (FormatUtils.getIntances().isEmpty(mPassWord1) ||
                       FormatUtils.getIntances().isEmpty(mPassWord2)) {
                   ViewUnits.getInstance().showToast("请补全必要内容");
                   return;
               }
               if (!mPassWord1.equals(mPassWord2)) {
                   ViewUnits.getInstance().showToast("两次密码不一致");
                   return;
               }
               showLoading();
               //开始注册
               mUserPrenInter.register(mAccount,mPassWord1,mCode,4);
               break;
       }
    }

    @Override
    public void onSuccessed(int requestCode, Object data) {
        switch (requestCode){
            case 4://注册成功
                mUserPrenInter.login(mAccount,mPassWord1,1);
                break;
            case 1://登录成功
                User user = new User();
                user.setPhone(mAccount);
                // The login result's text is stored as the token along with the account as phone.
                user.setToken(data.toString());
                UserUnits.getInstance().setAllUserInfo(user);//设置用户信息
                //同步信息
                mCardPrenInter.infoSync(774,CacheUnits.getInstance().getMyCacheCardIds());
                break;
            case 774:
                missLoading();
                //跳转到主页
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops this screen and the earlier sign-up screens from
                // the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ViewUnits.getInstance().showToast("注册成功");
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, Object data) {
        // A failure at any step of the chain ends it here with the message shown and no retry.
        missLoading();
        ViewUnits.getInstance().showToast(data.toString());
    }


}
