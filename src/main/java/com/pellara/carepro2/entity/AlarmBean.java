/*
 * Models an alarm-list response: a code plus a list of alarms. Each alarm is Parcelable so it can
 * travel in an Intent or Bundle. Every alarm field, including time, repeat days and switch, is
 * kept as the raw string from the server, so callers parse values themselves.
 */
package com.pellara.carepro2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 闹钟列表
 */
public class AlarmBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean implements Parcelable {
        private String clock_id;
        private String clock_name;
        private String clock_time;
        private String duplicate_date;
        private String clock_switch;

        /**
         * Lets code build a blank alarm and fill it through setters.
         */
        public ResultBean() {
        }

        /**
         * Reads the five strings in the exact order writeToParcel writes them. A field that is
         * added, removed or moved must change in both methods, or values land in the wrong fields.
         */
        protected ResultBean(Parcel in) {
            clock_id = in.readString();
            clock_name = in.readString();
            clock_time = in.readString();
            duplicate_date = in.readString();
            clock_switch = in.readString();
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(clock_id);
            dest.writeString(clock_name);
            dest.writeString(clock_time);
            dest.writeString(duplicate_date);
            dest.writeString(clock_switch);
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling;
         * newArray supplies typed arrays of alarms.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) { return new ResultBean(in); }

            @Override
            public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };

        public String getClock_id() { return clock_id; }
        public void setClock_id(String clock_id) { this.clock_id = clock_id; }
        public String getClock_name() { return clock_name; }
        public void setClock_name(String clock_name) { this.clock_name = clock_name; }
        public String getClock_time() { return clock_time; }
        public void setClock_time(String clock_time) { this.clock_time = clock_time; }
        public String getDuplicate_date() { return duplicate_date; }
        public void setDuplicate_date(String duplicate_date) { this.duplicate_date = duplicate_date; }
        public String getClock_switch() { return clock_switch; }
        public void setClock_switch(String clock_switch) { this.clock_switch = clock_switch; }
    }
}
