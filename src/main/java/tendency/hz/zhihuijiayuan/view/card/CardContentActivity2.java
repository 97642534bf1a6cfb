/*
 * Shows one card's page in a Cordova web view, first fetching card details through the presenter
 * and then loading the card URL. onCreate reads the CardItem and jump type from the intent,
 * attaches the "android" JavaScript bridge, registers a permission-guarded "reloadUrl" receiver
 * and starts either a preview (775) or an operability check (1281). Presenter results come back to
 * onSuccessed keyed by request code: 775 chains into 1281, and 1281 loads the URL and passes logo
 * and title to setData. The static mInstance and isRunning let other code reach the live instance
 * and see whether it is resumed. finish picks the screen to return to from the jump type and from
 * whether MainActivity is in the foreground.
 */
package tendency.hz.zhihuijiayuan.view.card;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import java.util.Random;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.inter.CordovaOnClickListener;

import tendency.hz.zhihuijiayuan.MainActivity;
import tendency.hz.zhihuijiayuan.bean.CardItem;
import tendency.hz.zhihuijiayuan.presenter.CardPrenImpl;
import tendency.hz.zhihuijiayuan.presenter.prenInter.CardPrenInter;
import tendency.hz.zhihuijiayuan.units.AndroidForJavascript;
import tendency.hz.zhihuijiayuan.units.BaseUnits;
import tendency.hz.zhihuijiayuan.units.CacheUnits;
import tendency.hz.zhihuijiayuan.units.FormatUtils;
import tendency.hz.zhihuijiayuan.units.UserUnits;
import tendency.hz.zhihuijiayuan.units.ViewUnits;
import tendency.hz.zhihuijiayuan.view.SlpashActivity;
import tendency.hz.zhihuijiayuan.view.viewInter.AllViewInter;

/**
 * 卡片功能主界面
 */
public class CardContentActivity2 extends CordovaActivity implements AllViewInter, CordovaOnClickListener {
    private static final String TAG = "CardContentActivity---";
    private static final String LIFECYCLE_TAG = "ActivityListener---";
    /**
     * True only between onResume and onPause.
     */
    public static  boolean isRunning = false;


    //卡片item
    private CardItem mCardItem;
    //卡片业务逻辑
    private CardPrenInter mCardPrenInter;
    //实例
    public static CardContentActivity2 mInstance;
    //过滤器
    private IntentFilter mFilter = new IntentFilter();
    /**
     * Filled by setValues and handed to setData once request 1281 succeeds.
     */
    private String logo;
    private String title;
    /**
     * From the "type" intent extra, default 0: 4099 skips the preview, and 4100 makes finish open
     * MainActivity.
     */
    private int mJumpType;

    /**
     * Reloads the web view with the "url" extra of each matching broadcast.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("reloadUrl")) {
                String url = intent.getStringExtra("url");
                loadUrl(url);
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(LIFECYCLE_TAG, "onCreate---");
        // Set before anything else so getInstance works during setup; onDestroy clears it only if
        // it still points here.
        mInstance = this;//设置当前
        //H5 通过 android.postMessage 调用原生
        ((WebView) appView.getEngine().getView()).addJavascriptInterface(new AndroidForJavascript(this), "android");
        //注册广播接收者
        mFilter.addAction("reloadUrl");
        // Senders must hold this app's RELOAD_URL permission; the receiver is unregistered in
        // onDestroy.
        registerReceiver(mBroadcastReceiver, mFilter, getPackageName() + ".permission.RELOAD_URL", null);

        //初始化业务逻辑
        mCardPrenInter = new CardPrenImpl(this);
        setCordovaListener(this);//设置当前的按钮监听
        //初始化数据
        initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // should pause or resume
            boolean shouldPauseOrResume = bundle.getBoolean("cdvStartInBackground",false);
            if (shouldPauseOrResume) {
                this.moveTaskToBack(true);
            }
        }
        
        // With 4099 the check runs at once; otherwise the preview's 775 success triggers the same
        // check, so both paths reach 1281.
        if (mJumpType == 4099) {
            //查询该卡片是否可以操作
            mCardPrenInter.checkCanOperate(1281, mCardItem.getCardID());
        } else {
            //先预览卡片
            mCardPrenInter.previewCard(775, mCardItem.getCardID());
        }
        checkPermission();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(LIFECYCLE_TAG, "onResume---");
        // The sequence number is random in 100..999, since nextInt(900) gives 0..899 and 100 is
        // added.
        JPushInterface.setAlias(this, new Random().nextInt(900) + 100, BaseUnits.getInstance().getPhoneKey());
        isRunning = true;
    }


    /**
     * 检测定位权限
     */
    private void checkPermission() {
        //检测是否有定位权限
        if (!BaseUnits.getInstance().checkPermission(CardContentActivity2.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request code 2 is the one onRequestPermissionsResult looks for.
            ActivityCompat.requestPermissions(CardContentActivity2.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
    }

    public static CardContentActivity2 getInstance() {
        return mInstance;
    }

    /**
     * 向H5传递数据
     */
    public void sendMessage(String message) {
        // A background thread waits one second, then posts the call to the UI thread; message goes
        // into the javascript: URL unquoted, so it must already be a JavaScript expression, e.g.
        // {"a":1} yields javascript:receiveData({"a":1}).
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                runOnUiThread(() -> loadUrl("javascript:receiveData(" + message + ")"));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }


    private void initData() {
        mCardItem = (CardItem) super.getIntent().getSerializableExtra("cardItem");
        mJumpType = super.getIntent().getIntExtra("type", 0);
        setValues(mCardItem);
    }


    /**
     * 取消关注
     *
     * @param cardItem
     */
    private void deleteItem(CardItem cardItem) {
        ViewUnits.getInstance().showLoading(this, "取消关注中");
        // With no token the follow is cancelled anonymously (781); otherwise the server record is
        // deleted by item ID and card ID (776).
        if (FormatUtils.getIntances().isEmpty(UserUnits.getInstance().getToken())) {
            mCardPrenInter.anonymousCancel(781, cardItem.getCardID());
        } else {
            mCardPrenInter.deleteCard(776, cardItem.getID(), cardItem.getCardID());
        }
    }


    @Override
    public void onSuccessed(int requestCode, Object data) {
        switch (requestCode) {
            case 775:
                Log.e(TAG, "object为：" + data.toString());
                // setValues updates only title and logo, so mCardItem, and the card ID and URL
                // used below, stay as they came from the intent.
                CardItem cardItem = (CardItem) data;
                Log.e(TAG, "cardItem为：" + cardItem.toString());
                setValues(cardItem);
                //查询该卡片是否可以操作
                mCardPrenInter.checkCanOperate(1281, mCardItem.getCardID());
                break;
            case 1281:
                // Runs on the UI thread whatever thread the presenter calls back on.
                runOnUiThread(() -> {
                    //刷新界面
                    loadUrl(mCardItem.getCardUrl());
                    Log.e(TAG, "cardUrl为：" + mCardItem.getCardUrl());
                    Log.e(TAG, "logo地址为：" + logo);
                    Log.e(TAG, "title为：" + title);
                    setData(logo, title);
                });
                break;
            case 776: // 取消关注
                ViewUnits.getInstance().missLoading();
                ViewUnits.getInstance().showToast("取消成功");
                finish();
                break;
            case 781:
                ViewUnits.getInstance().missLoading();
                // Anonymous cancel also drops the card from the local cache by card ID.
                CacheUnits.getInstance().deleteMyCacheCardById(mCardItem.getCardID());
                ViewUnits.getInstance().showToast("取消成功");
                finish();
                break;
        }
    }


    /**
     * 给变量赋值
     *
     * @param cardItem
     */
    private void setValues(CardItem cardItem) {
        Log.e(TAG, "赋值CardItem" + cardItem.toString());
        title = cardItem.getTitle();
        // getLogoUrl wins whenever it is non-null, even if empty; getLogo is used only when it is
        // null.
        logo = cardItem.getLogoUrl() == null ? cardItem.getLogo() : cardItem.getLogoUrl();
    }

    @Override
    public void onFailed(int requestCode, Object data) {
        switch (requestCode) {
            // Failures of 777 are ignored; every other code hides the loading dialog and shows
            // data's text.
            case 777:
                break;
            default:
                ViewUnits.getInstance().missLoading();
                ViewUnits.getInstance().showToast(data.toString());
                break;
        }
    }

    @Override
    public void onCancelFollow() {
        deleteItem(mCardItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(LIFECYCLE_TAG, "onPause");
        isRunning = false;
    }

    @Override
    protected void onStop() {
        Log.e(LIFECYCLE_TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(LIFECYCLE_TAG, "onDestroy");
        unregisterReceiver(mBroadcastReceiver);
        // A newer instance that has already replaced mInstance keeps its reference.
        if (mInstance == this) mInstance = null;
    }

    @Override
    public void finish() {
        // 4100 always opens MainActivity; otherwise the activity just closes when MainActivity is
        // in the foreground, and opens SlpashActivity first when it is not.
        if (mJumpType == 4100) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            super.finish();
            return;
        } else {
            if (BaseUnits.getInstance().isForeground("tendency.hz.zhihuijiayuan.MainActivity", this)) {
                Log.e(TAG, "正在运行");
                super.finish();
            } else {
                Log.e(TAG, "没有在运行");
                Intent intent = new Intent(this, SlpashActivity.class);
                startActivity(intent);
                super.finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a single denied result for request 2 shows the toast; other codes and grants do
        // nothing.
        if (requestCode == 2 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ViewUnits.getInstance().showToast("没有定位权限，无法正常使用APP");
        }
    }


}
