/*
 * Hosts a Cordova web view under a title bar that shows a card's logo, its title and a
 * cancel-follow button. onCreate reads plugins and preferences from the config parser, builds the
 * Cordova interface and web view, and places the view in the layout container. Callers then use
 * setData, loadUrl and setCordovaListener. Lifecycle events, activity results and permission
 * results are forwarded to appView or cordovaInterface, so appView must exist before any of them
 * run. Resource ids are looked up by name through MyResource.
 */
package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.cordova.inter.CordovaOnClickListener;
import org.apache.cordova.utils.MyResource;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * 本项目的 Cordova 界面：标题栏（卡片的图标、标题、取消关注）下面是 Cordova 的网页，
 * 插件来自 res/xml/config.xml。资源按名字查找（MyResource），因为它属于 Cordova 库。
 */
public class CordovaActivity extends AppCompatActivity {
    private static final String TAG = "CordovaActivity";

    protected CordovaWebView appView;
    protected boolean keepRunning = true;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;

    private CordovaOnClickListener mCordovaListener;
    private SimpleDraweeView mImageLogo;
    private TextView mTextTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        // Intent extras are laid over the config preferences, so a caller can override a
        // preference for one launch.
        preferences.setPreferencesBundle(getIntent().getExtras());
        pluginEntries = parser.getPluginEntries();
        cordovaInterface = new CordovaInterfaceImpl(this);
        // Saved Cordova state is restored before the web view and plugins are created.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }

        setContentView(getId("layout", "activity_cordova"));
        mImageLogo = findViewById(getId("id", "img_card_logo"));
        mTextTitle = findViewById(getId("id", "text_card_title"));
        // The click does nothing until setCordovaListener has supplied a listener.
        findViewById(getId("id", "btn_cancel_follow")).setOnClickListener(view -> {
            if (mCordovaListener != null) {
                mCordovaListener.onCancelFollow();
            }
        });

        appView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(this, preferences));
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(getId("id", "layout_web"))).addView(appView.getView());
        appView.init(cordovaInterface, pluginEntries, preferences);
        // Runs after init, which received the plugin entries, so the plugin manager passed here is
        // the one serving this page.
        cordovaInterface.onCordovaInit(appView.getPluginManager());
    }

    /**
     * Looks up a resource id by its type and name, e.g. ("id", "layout_web").
     */
    private int getId(String type, String name) {
        return MyResource.getIdByName(this, type, name);
    }

    public void setCordovaListener(CordovaOnClickListener listener) {
        mCordovaListener = listener;
    }

    /**
     * 标题栏：卡片图标和标题
     */
    public void setData(String logo, String title) {
        // A null logo leaves the current image in place, while the title is always replaced. Call
        // this only after onCreate, which finds these views.
        if (logo != null) {
            mImageLogo.setImageURI(logo);
        }
        mTextTitle.setText(title);
    }

    public void loadUrl(String url) {
        // The true flag is Cordova's recreatePlugins argument, applied to the newly loaded page.
        appView.loadUrlIntoView(url, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // keepRunning is never changed in this class, so pause and resume always get true.
        appView.handlePause(keepRunning);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appView.handleResume(keepRunning);
    }

    @Override
    protected void onStart() {
        super.onStart();
        appView.handleStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appView.handleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appView.handleDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        appView.onNewIntent(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The request code is recorded before the activity starts, so cordovaInterface can match
        // the later result in onActivityResult.
        cordovaInterface.setActivityResultRequestCode(requestCode);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cordova state is written into outState before super saves the rest.
        cordovaInterface.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A JSONException from the plugins' permission handling is only logged; the activity
        // carries on.
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            LOG.d(TAG, "JSONException: Parameters fed into the method are not valid");
        }
    }
}
