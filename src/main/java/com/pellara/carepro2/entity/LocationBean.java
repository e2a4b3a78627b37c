/*
 * Stores watch location fixes in the LitePal database, one row per fix. Each row has watchId,
 * time, accuracy, battery level, fix type, coordinates and address. Unlike the server beans, its
 * fields use camelCase names and numeric types, so time, accuracy and coordinates need no string
 * parsing.
 */
package com.pellara.carepro2.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Description: 手表定位（推送 1040，LitePal）
 */
public class LocationBean extends LitePalSupport {

    /**
     * Kept as text. Rows for different watches share the table and are told apart only by this
     * column.
     */
    private String watchId;
    /** 定位时间（毫秒） */
    private long time;
    /** 精度（米） */
    private float accuracy;
    /** 电量 */
    private int level;
    /** 1 GPS，5 WiFi，6 基站 */
    private int locationType;
    /**
     * Stored as doubles rather than strings, so they can be used as map coordinates directly.
     */
    private double latitude;
    private double longitude;
    private String address;

    public String getWatchId() { return watchId; }
    public void setWatchId(String watchId) { this.watchId = watchId; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int locationType) { this.locationType = locationType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
