/*
 * History-track reply: a code plus a list of points whose coordinates and time all arrive as
 * strings, so callers parse them before doing any arithmetic.
 */
package com.pellara.carepro2.entity;

import java.util.List;

/**
 * Description: 历史轨迹
 */
public class TrailBean {

    private int code;
    /**
     * There is no adapter on this field, so the list is null when the key is missing; check it
     * before iterating.
     */
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean {
        private String latitude;
        private String longitude;
        /** 时间戳（秒） */
        private String create_time;

        public String getLatitude() { return latitude; }
        public void setLatitude(String latitude) { this.latitude = latitude; }
        public String getLongitude() { return longitude; }
        public void setLongitude(String longitude) { this.longitude = longitude; }
        public String getCreate_time() { return create_time; }
        /**
         * The parsed seconds value must be multiplied by 1000 before it goes to Java millisecond
         * APIs; for example "60" becomes 60000.
         */
        public void setCreate_time(String create_time) { this.create_time = create_time; }
    }
}
