/*
 * 百度定位 SDK 的替身（stand-in，仓库里没有这个 SDK）：一次定位的位置。
 */
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
