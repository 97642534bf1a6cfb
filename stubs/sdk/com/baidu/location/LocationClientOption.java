/*
 * 百度定位 SDK 的替身（stand-in）：LocationClient 的选项。替身只用定位间隔和是否用 GPS，其余选项在这里不起作用。
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored; Baidu's SDK returns coordinates in the type set here.
     */
    public void setCoorType(String type) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    /**
     * 定位间隔（毫秒），小于 1000 时只定位一次
     */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }
}
