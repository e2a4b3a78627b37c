/*
 * Models the class-time disable list: a code plus entries, each with b_id, b_name, start and end
 * time, repeat days and ban_switch, all as raw strings. Each entry is Parcelable so it can travel
 * in an Intent or Bundle. ForbidDetailBean returns this same entry type for a single item.
 */
package com.pellara.carepro2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 上课禁用列表
 */
public class ForbidBean {

    private int code;
    /**
     * Plain list field parsed by Gson's default handling, unlike ForbidDetailBean, which sends the
     * same entry type through ResultAdapterFactory.
     */
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean implements Parcelable {
        private String b_id;
        private String b_name;
        private String start_time;
        private String end_time;
        private String duplicate_date;
        private String ban_switch;

        /**
         * Lets a new entry be built in code and filled through setters before it is sent.
         */
        public ResultBean() {
        }

        /**
         * Reads the six strings in writeToParcel's order, b_id first and ban_switch last. Both
         * methods must change together, or start_time and end_time can silently swap.
         */
        protected ResultBean(Parcel in) {
            b_id = in.readString();
            b_name = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            duplicate_date = in.readString();
            ban_switch = in.readString();
        }

        /**
         * Returns 0 because only strings are written into the parcel.
         */
        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(b_id);
            dest.writeString(b_name);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(duplicate_date);
            dest.writeString(ban_switch);
        }

        /**
         * Required public static CREATOR that Android uses to rebuild entries from a parcel.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) { return new ResultBean(in); }

            @Override
            public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };

        public String getB_id() { return b_id; }
        public void setB_id(String b_id) { this.b_id = b_id; }
        public String getB_name() { return b_name; }
        public void setB_name(String b_name) { this.b_name = b_name; }
        public String getStart_time() { return start_time; }
        public void setStart_time(String start_time) { this.start_time = start_time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
        public String getDuplicate_date() { return duplicate_date; }
        public void setDuplicate_date(String duplicate_date) { this.duplicate_date = duplicate_date; }
        public String getBan_switch() { return ban_switch; }
        public void setBan_switch(String ban_switch) { this.ban_switch = ban_switch; }
    }
}
