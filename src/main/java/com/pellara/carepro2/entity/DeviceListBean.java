/*
 * Models the device list response: a code plus one entry per watch with watch_id, nickname,
 * avatar, IMEI, identity, push id and phone, all as strings. Entries are plain objects, not
 * Parcelable, and toString dumps the whole response as JSON.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Description: 设备列表
 */
public class DeviceListBean {

    private int code;
    /**
     * Gson defers parsing of this list to ResultAdapterFactory.
     */
    @JsonAdapter(ResultAdapterFactory.class)
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    /**
     * Builds a new Gson for each call; the output includes every device entry.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ResultBean {
        private String watch_id;
        private String nick_name;
        private String w_head_pic;
        private String imei_number;
        /** "0" 管理员，"1" 普通成员 */
        private String identity;
        private String w_push_id;
        /**
         * w_phone has a getter but no setter, so only the JSON mapper, which writes fields
         * directly, fills it.
         */
        private String w_phone;

        public String getWatch_id() { return watch_id; }
        public void setWatch_id(String watch_id) { this.watch_id = watch_id; }
        public String getNick_name() { return nick_name; }
        public void setNick_name(String nick_name) { this.nick_name = nick_name; }
        public String getW_head_pic() { return w_head_pic; }
        public void setW_head_pic(String w_head_pic) { this.w_head_pic = w_head_pic; }
        public String getImei_number() { return imei_number; }
        public void setImei_number(String imei_number) { this.imei_number = imei_number; }
        public String getIdentity() { return identity; }
        public void setIdentity(String identity) { this.identity = identity; }
        public String getW_push_id() { return w_push_id; }
        public void setW_push_id(String w_push_id) { this.w_push_id = w_push_id; }
        public String getW_phone() { return w_phone; }
    }
}
