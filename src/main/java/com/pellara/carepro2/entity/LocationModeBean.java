/*
 * Models the location-mode response: a code, then a result that names the current mode by lm_id
 * and lists the modes on offer, each with id, name and interval. Both levels carry an lm_id, so
 * the current mode can be picked out by matching the outer value against the list entries' ids.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Description: 定位模式
 */
public class LocationModeBean {

    private int code;
    /**
     * Gson parses this object through ResultAdapterFactory.
     */
    @JsonAdapter(ResultAdapterFactory.class)
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ResultBean {
        /** 当前定位模式，"0" 表示未开启 */
        private String lm_id;
        /**
         * Modes on offer; when the outer lm_id is "0", no entry is current.
         */
        private List<ListBean> list;

        public String getLm_id() { return lm_id; }
        public void setLm_id(String lm_id) { this.lm_id = lm_id; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String lm_id;
            private String lm_name;
            /** 定位间隔（分钟） */
            private String timing;

            public String getLm_id() { return lm_id; }
            public void setLm_id(String lm_id) { this.lm_id = lm_id; }
            public String getLm_name() { return lm_name; }
            public void setLm_name(String lm_name) { this.lm_name = lm_name; }
            /**
             * timing is text, so "10" needs Integer.parseInt before it can be used as 10 minutes,
             * and a null value throws.
             */
            public String getTiming() { return timing; }
            public void setTiming(String timing) { this.timing = timing; }
        }
    }
}
