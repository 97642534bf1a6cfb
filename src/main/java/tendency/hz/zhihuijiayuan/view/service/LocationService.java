/*
 * Runs a Baidu LocationClient for as long as the service is alive and keeps the newest fix as a
 * "latitude,longitude" string. After each fix it sends an empty message 0 to the static handler.
 * onCreate configures and starts the client with a 1000 ms scan span. onBind may replace that span
 * from the "milliSec" extra, then returns a MyBind through which the bound caller reads the stored
 * string. onDestroy stops the client.
 */
package tendency.hz.zhihuijiayuan.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import tendency.hz.zhihuijiayuan.units.FormatUtils;

/**
 * 巡逻定位：持续定位，保存最近一次的“纬度,经度”，每次定位后通知 handler
 */
public class LocationService extends Service {
    /**
     * Static, so one value is shared by every instance. Whoever sets it gets what=0 on each fix;
     * while it is null the notice is skipped.
     */
    public static Handler handler;

    private LocationClient mLocationClient;
    private LocationClientOption mOption = new LocationClientOption();
    /**
     * Stays null until the first fix arrives, so getLocationResult returns null before then.
     */
    private String mLocationResult;

    public class MyBind extends Binder {
        public String getLocationResult() {
            return mLocationResult;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("bd09ll");
        // Scan span in milliseconds; it stays the default unless onBind overrides it.
        mOption.setScanSpan(1000);
        mOption.setOpenGps(true);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.setLocOption(mOption);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Example: latitude 30.25 and longitude 120.125 give "30.25,120.125".
                mLocationResult = bdLocation.getLatitude() + "," + bdLocation.getLongitude();
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
        mLocationClient.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        //巡逻间隔（毫秒），页面没给时仍是 1000
        String milliSec = intent.getStringExtra("milliSec");
        if (!FormatUtils.getIntances().isEmpty(milliSec)) {
            // Integer.valueOf throws NumberFormatException for non-numeric text, and that
            // exception leaves onBind. The changed option is set on the client again after the
            // change.
            mOption.setScanSpan(Integer.valueOf(milliSec));
            mLocationClient.setLocOption(mOption);
        }
        return new MyBind();
    }

    @Override
    public void onDestroy() {
        mLocationClient.stop();
        super.onDestroy();
    }
}
