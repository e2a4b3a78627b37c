/*
 * Immutable data attached to a track marker: its position and its time string. Both are fixed by
 * the constructor, and there are no setters.
 */
package com.pellara.carepro2.entity;

/**
 * Description: 轨迹点标记携带的数据（Marker.setObject）
 */
public class MarkerObj {

    /** 在轨迹中的序号，也是轮播页码 */
    private int position;
    /** 时间戳字符串 */
    private String time;

    public MarkerObj(int position, String time) {
        this.position = position;
        this.time = time;
    }

    public int getPosition() { return position; }
    public String getTime() { return time; }
}
