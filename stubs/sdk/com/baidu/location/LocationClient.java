/*
 * 百度定位 SDK 的替身（stand-in，仓库里没有这个 SDK）：start() 之后一秒，把 Android LocationManager 里设备最近的位置
 * 交给每个监听者，之后每隔定位间隔一次，直到 stop()。坐标不转换成百度坐标系。
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            Location location = lastKnownLocation();
            // With no cached fix, listeners get no callback, whereas Baidu's client still calls
            // back with a location whose type reports the failure.
            if (location != null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
                }
            }
            if (mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mLocate);
        mHandler.postDelayed(mLocate, 1000);
    }

    public void stop() {
        mHandler.removeCallbacks(mLocate);
    }

    /**
     * Reads a cached fix from the first provider that has one and requests no new fix, unlike
     * Baidu's client, which runs its own positioning.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = mOption.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // 没有权限或设备没有这个定位方式
            }
        }
        return null;
    }
}
