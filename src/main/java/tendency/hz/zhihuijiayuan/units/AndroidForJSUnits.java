/*
 * Cordova plugin that answers JavaScript calls by action name in execute and returns values such
 * as the selected city, device key and version text through the CallbackContext. Coordinates come
 * from three sources: a static Baidu LocationClient, configured by getBaiduMapInstance for
 * one-shot or repeating fixes, a bound LocationService that pushes results through mHandler, and
 * the platform LocationManager. QR scanning and payment launch activities, register this plugin as
 * their static result listener and keep the CallbackContext so a later result can be sent back.
 * Because the Baidu client and option are static, every plugin instance shares them, and endPatrol
 * stops the client and drops the option.
 */
package tendency.hz.zhihuijiayuan.units;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.tencent.bugly.beta.Beta;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tendency.hz.zhihuijiayuan.application.MyApplication;
import tendency.hz.zhihuijiayuan.bean.CardOrder;
import tendency.hz.zhihuijiayuan.inter.PayResultInter;
import tendency.hz.zhihuijiayuan.inter.QrCodeScanInter;
import tendency.hz.zhihuijiayuan.qrcode.QrCodeActivity;
import tendency.hz.zhihuijiayuan.view.card.CardContentActivity2;
import tendency.hz.zhihuijiayuan.view.picker.CheckstandActivity;
import tendency.hz.zhihuijiayuan.view.service.LocationService;

public class AndroidForJSUnits extends CordovaPlugin implements QrCodeScanInter, PayResultInter {
    private static final String TAG = "AndroidForJSUnits--";


    /**
     * Context of the latest qrScan or pay call; each such call replaces it, and it stays null
     * until one runs.
     */
    private CallbackContext mCallbackContext;

    private Gson mGson = new Gson();


    private Criteria mCriteria = null;
    private LocationManager manager = null;
    private Location mLocation = null;


    private static int locationNum = 1;
    private static int gpsNum      = 1;


    private static boolean isPatroling    = false;
    private static boolean isHasGps       = false;
    private static boolean isFirstLocation = true;
    private static boolean isSpeakBegin = false;
    private static boolean hasSpreak    = false;

    /**
     * Last position seen by beginPatrol2. The values are static, so they survive across plugin
     * instances, and they start at 0,0.
     */
    private static double lastLatitude = 0D;
    private static double lastLongitude = 0D;


    /**
     * Receives one position as a "latitude,longitude" string, for example "30.5,120.1".
     */
    public interface GetCoordinateInter {
        void getCoordinate(String coordinate);
    }

    /**
     * Set by beginPatrol and invoked by mHandler for each message the service posts.
     */
    private GetCoordinateInter mListener;

    /**
     * Binder from LocationService; it is null until onServiceConnected runs.
     */
    private LocationService.MyBind mMyBind;

    /**
     * Created lazily and shared, so listeners from getBaiduCoordinate and beginPatrol2 attach to
     * the same client.
     */
    private static LocationClient mBaiduLocationClient;
    private static LocationClientOption mBaiduOption;


    /**
     * 获取位置
     */
    public String getLocation() {
        // Returns the user's selected city, not a measured position.
        return UserUnits.getInstance().getSelectCity();
    }

    /**
     * 获取手机唯一码
     */
    public String getDeviceId() {
        return BaseUnits.getInstance().getPhoneKey();
    }

    /**
     * 扫描二维码
     */
    public void qrScan() {
        // The application base context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
        // for startActivity to succeed.
        Intent intent = new Intent(MyApplication.getInstance().getBaseContext(), QrCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Registered before the activity starts, so the scan result reaches getQrCodeScanResult.
        QrCodeActivity.setQrCodeScanInter(this);
        MyApplication.getInstance().getBaseContext().startActivity(intent);
    }

    /**
     * 调起支付页面
     */
    public void pay(CardOrder order) {
        Intent intent = new Intent(MyApplication.getInstance().getBaseContext(), CheckstandActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the order under "CardOrder" with an empty "CallBack" extra, and registers this
        // plugin for the pay result.
        intent.putExtra("CardOrder", order);
        intent.putExtra("CallBack", "");
        CheckstandActivity.setPayResultInter(this);
        MyApplication.getInstance().getBaseContext().startActivity(intent);
    }

    /**
     * 获取百度定位
     */
    public void getBaiduCoordinate(GetCoordinateInter listener) {
        // Requests fixes every 1000 ms, but the listener unregisters itself on the first result,
        // so this caller gets a single coordinate.
        getBaiduMapInstance("1000").registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //只定位一次
                mBaiduLocationClient.unRegisterLocationListener(this);
                // Stopping the shared client also ends any beginPatrol2 updates in progress.
                mBaiduLocationClient.stop();
                listener.getCoordinate(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
            }
        });
        // Calls getBaiduMapInstance again, which returns the same client with the same options
        // before starting it.
        getBaiduMapInstance("1000").start();
    }


    /**
     * 开始巡逻
     */
    public void beginPatrol2(String milliSec, GetCoordinateInter listener) {
        // The listener stays registered, so the caller receives a coordinate on every fix at the
        // milliSec interval until endPatrol stops the client.
        getBaiduMapInstance(milliSec).registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The stored position changes only when it moves, but the callback below fires on
                // every fix.
                if (lastLatitude != bdLocation.getLatitude() || lastLongitude != bdLocation.getLongitude()) {
                    lastLatitude = bdLocation.getLatitude();
                    lastLongitude = bdLocation.getLongitude();
                }
                listener.getCoordinate(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
            }
        });
        getBaiduMapInstance(milliSec).start();
    }

    /**
     * 开始巡逻
     */
    public void beginPatrol(String milliSec, GetCoordinateInter listener) {
        this.mListener = listener;
        // Passes the interval to the service as the "milliSec" extra. Results arrive through
        // mHandler rather than through the binder directly.
        Intent intent = new Intent(MyApplication.getInstance(), LocationService.class);
        intent.putExtra("milliSec", milliSec);
        MyApplication.getInstance().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Replacing the static handler means only the latest beginPatrol caller receives updates.
        // endPatrol compares against this reference to decide whether to unbind.
        LocationService.handler = mHandler;
    }

    /**
     * 获取百度地图实例
     */
    private LocationClient getBaiduMapInstance(String milliSec) {
        // Rebuilds the option only after endPatrol has cleared it, and reapplies every setting on
        // each call, so the scan span from the latest call applies to all listeners on the shared
        // client.
        if (mBaiduLocationClient == null) {
            mBaiduLocationClient = new LocationClient(MyApplication.getInstance());
        }
        if (mBaiduOption == null) {
            mBaiduOption = new LocationClientOption();
        }
        mBaiduOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置高精度定位模式
        mBaiduOption.setCoorType("bd09ll");//设置百度经纬度坐标
        mBaiduOption.setIgnoreKillProcess(true);//设置定位sdk被杀死的情况下是否继续定位
        // When FormatUtils reports milliSec empty, the span is 1000 ms. Otherwise the value must
        // parse as an integer: "5000" gives 5 s, while "abc" throws NumberFormatException.
        mBaiduOption.setScanSpan(FormatUtils.getIntances().isEmpty(milliSec) ? 1000 : Integer.valueOf(milliSec));//设置定位间隔
        mBaiduOption.setOpenGps(true); //打开GPS定位模式
        mBaiduLocationClient.setLocOption(mBaiduOption);
        return mBaiduLocationClient;
    }


    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the binder that mHandler reads from.
            mMyBind = (LocationService.MyBind) service;
        }
    };

    /**
     * Bound to the looper of the thread that constructs the plugin. The message content is
     * ignored, and each message triggers one read of the binder's latest result.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mListener.getCoordinate(mMyBind.getLocationResult());
        }

    };

    /**
     * 结束巡逻
     */
    public void endPatrol() {
        // Stopping the shared client ends beginPatrol2 updates and any pending getBaiduCoordinate
        // request. Clearing the option makes the next getBaiduMapInstance call build a new one.
        if (mBaiduLocationClient != null) {
            mBaiduLocationClient.stop();
        }
        mBaiduOption = null;
        //停止 beginPatrol 绑定的定位服务
        if (LocationService.handler == mHandler) {
            LocationService.handler = null;
            MyApplication.getInstance().unbindService(connection);
        }
    }



    /**
     * 获取本地定位
     */
    @SuppressLint("MissingPermission")
    public void getNativeCoordinate(GetCoordinateInter listener) {
        Criteria criteria = new Criteria();
        criteria.setBearingAccuracy(Criteria.ACCURACY_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        manager = (LocationManager) MyApplication.getInstance().getBaseContext().getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers. A null result is covered by the
        // isEmpty check.
        String provider = manager.getBestProvider(criteria, true);
        mLocation = null;
        if (!TextUtils.isEmpty(provider))
            mLocation = manager.getLastKnownLocation(provider);

        if (mLocation == null) {
            // Uses only the first enabled provider in the order GPS, network, passive, so a null
            // cached fix from an enabled GPS provider does not fall through to network.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                mLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                mLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            else if (manager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER))
                mLocation = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

        }
        // With no cached fix, requests GPS updates (1000 ms, 1 m) and answers on the first one.
        // The listener removes itself so later fixes are not delivered.
        if (mLocation == null) {
            //没有缓存的位置：等第一次定位结果，收到后停止定位
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, new LocationListener() {
                @Override
                public void onLocationChanged(Location nLocation) {
                    manager.removeUpdates(this);
                    mLocation = nLocation;
                    listener.getCoordinate(nLocation.getLatitude() + "," + nLocation.getLongitude());
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            });
            return;
        }
        //解析地址信息
        Geocoder geocoder = new Geocoder(MyApplication.getInstance().getBaseContext(), Locale.CHINESE);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            int maxLines = addresses.size();
            if (maxLines > 0) {
                Address adr = addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reports the cached fix even if geocoding throws IOException, because the catch only
        // prints the trace.
        listener.getCoordinate(mLocation.getLatitude() + "," + mLocation.getLongitude());
    }



    /**
     * 计时器
     */
    private CountDownTimer mTimer = new CountDownTimer(62000, 1000) {
        @Override
        public void onTick(long l) {
            locationNum++;
        }

        @Override
        public void onFinish() {
        }
    };

    private CountDownTimer mGPSTimer = new CountDownTimer(22000, 1000) {
        @Override
        public void onTick(long l) {
            gpsNum++;
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Returns true for every recognised action, including those that answer later through a stored
     * or captured context. Unknown actions return false, which Cordova reports as an invalid
     * action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        switch (action) {
            case "spreak":
                Log.e(TAG, args.toString());
                String text = args.getString(0);
                callbackContext.success("finish");
                return true;
            case "getLocation":
                callbackContext.success(getLocation());
                return true;
            case "getDeviceId":
                callbackContext.success(getDeviceId());
                return true;
            case "qrScan":
                // The answer is sent later by getQrCodeScanResult through this stored context.
                mCallbackContext = callbackContext;
                qrScan();
                return true;
            case "finish":
                // Closes the current CardContentActivity2 instance if one exists, and sends no
                // result to JavaScript.
                if (CardContentActivity2.getInstance() != null) {
                    CardContentActivity2.getInstance().finish();
                }
                return true;
            case "getGaodeCoordinate":
                return true;
            case "getBaiduCoordinate":
                getBaiduCoordinate((coordinate) -> {
                    callbackContext.success(coordinate);
                });
                return true;
            case "getCurrentCity":
                // Converts the selected city's name into its id through ConfigUnits.
                callbackContext.success(ConfigUnits.getInstance().getCityIdByName(UserUnits.getInstance().getSelectCity()));
                return true;
            case "getNatvieCoordinate":
                getNativeCoordinate((coordinate) -> {
                    callbackContext.success(coordinate);
                });
                return true;
            case "beginPatrol":
                // With no arguments the interval defaults to "1000"; otherwise args[0] is used as
                // the milliseconds string.
                beginPatrol(args.length() == 0 ? "1000" : args.getString(0), (coordinate) -> {
                    //巡逻持续回传坐标，保留回调
                    PluginResult result = new PluginResult(PluginResult.Status.OK, coordinate);
                    // Keeping the callback lets Cordova deliver many results on one callback id.
                    // Without it, JavaScript would receive only the first coordinate.
                    result.setKeepCallback(true);
                    callbackContext.sendPluginResult(result);
                });
                return true;
            case "endPatrol":
                endPatrol();
                callbackContext.success("结束巡逻");
                return true;
            case "pay":
                // Turns args[0] into text and reparses it as a JSONObject, which throws
                // JSONException for non-object input. Gson then maps it to CardOrder.
                CardOrder order = mGson.fromJson(new JSONObject(String.valueOf(args.get(0))).toString(), CardOrder.class);
                mCallbackContext = callbackContext;
                pay(order);
                return true;
            case "getVersionNO":
                callbackContext.success("v." + BaseUnits.getInstance().getVerName(MyApplication.getInstance()));
                return true;
            case "versionUpdate":
                // Starts an upgrade check and sends nothing back to JavaScript.
                Beta.checkUpgrade();
                return true;
        }
        return false;
    }

    /**
     * 二维码回调
     */
    @Override
    public void getQrCodeScanResult(String content, String from) {
        // Sends the scanned content as a single success, which completes the stored callback. The
        // from value is not used.
        mCallbackContext.success(content);
    }

    /**
     * 支付回调
     */
    @Override
    public void getPayResult(String serivalNumber, String bill_no, JSONObject amount, String url) {
    }
}
