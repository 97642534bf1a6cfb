/*
 * 百度定位 SDK 的替身（stand-in）：接收 LocationClient 的每次定位。
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
