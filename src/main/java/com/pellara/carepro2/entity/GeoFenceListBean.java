/*
 * Models the geofence list: a code plus entries, each describing a fence by centre latitude,
 * longitude and radius, with a name, start and end time, repeat days and fence_switch. Every
 * field, including the coordinates and radius, is a String, so callers must parse them to numbers
 * before using them. Entries are Parcelable, and FenceDetailBean reuses this entry type for a
 * single fence.
 */
package com.pellara.carepro2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 电子围栏列表
 */
public class GeoFenceListBean {

    private int code;
    /**
     * Plain list parsed by Gson's default handling, unlike the detail bean, which sends the same
     * entry type through ResultAdapterFactory.
     */
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean implements Parcelable {
        private String fence_id;
        private String fence_name;
        private String start_time;
        private String end_time;
        private String duplicate_date;
        /**
         * Coordinates are text: "22.5" parses to 22.5 with Double.parseDouble, but null throws
         * NullPointerException and "" throws NumberFormatException, so check before parsing.
         */
        private String latitude;
        private String longitude;
        private String radius;
        private String fence_switch;

        /**
         * Lets a new fence be built in code and filled through setters.
         */
        public ResultBean() {
        }

        /**
         * Reads the nine strings in writeToParcel's order, fence_id first and fence_switch last.
         * Both methods must change together, or latitude and longitude can end up swapped.
         */
        protected ResultBean(Parcel in) {
            fence_id = in.readString();
            fence_name = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            duplicate_date = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            radius = in.readString();
            fence_switch = in.readString();
        }

        /**
         * Returns 0 because the parcel holds only strings.
         */
        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fence_id);
            dest.writeString(fence_name);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(duplicate_date);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(radius);
            dest.writeString(fence_switch);
        }

        /**
         * Android locates this public static field by the name CREATOR; newArray supplies typed
         * arrays of fences.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) { return new ResultBean(in); }

            @Override
            public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };

        public String getFence_id() { return fence_id; }
        public void setFence_id(String fence_id) { this.fence_id = fence_id; }
        public String getFence_name() { return fence_name; }
        public void setFence_name(String fence_name) { this.fence_name = fence_name; }
        public String getStart_time() { return start_time; }
        public void setStart_time(String start_time) { this.start_time = start_time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
        public String getDuplicate_date() { return duplicate_date; }
        public void setDuplicate_date(String duplicate_date) { this.duplicate_date = duplicate_date; }
        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
        public String getRadius() { return radius; }
        public void setRadius(String radius) { this.radius = radius; }
        public String getFence_switch() { return fence_switch; }
        public void setFence_switch(String fence_switch) { this.fence_switch = fence_switch; }
    }
}
