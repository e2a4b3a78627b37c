/*
 * Holds the auto-answer contact list: a code plus one entry per contact with user_id, nickname,
 * avatar, phone, short_horn, identity and the auto-answer flag. Every entry field is a String, and
 * the entries are plain objects, not Parcelable.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Description: 自动接听列表
 */
public class AutoAnswerBean {

    private int code;
    /**
     * Gson hands this field to ResultAdapterFactory instead of its default list handling, so the
     * accepted shapes of result are whatever that factory allows.
     */
    @JsonAdapter(ResultAdapterFactory.class)
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    /**
     * Serialises the whole bean back to JSON with a fresh Gson on each call, which makes log
     * output readable.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Plain entry without Parcel support, so it cannot be put into an Intent as a whole.
     */
    public static class ResultBean {
        private String user_id;
        private String nick_name;
        private String head_pic;
        private String phone;
        private String short_horn;
        private String identity;
        /** "1" 自动接听 */
        private String auto_answer_type;

        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getNick_name() { return nick_name; }
        public void setNick_name(String nick_name) { this.nick_name = nick_name; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getShort_horn() { return short_horn; }
        public void setShort_horn(String short_horn) { this.short_horn = short_horn; }
        public String getIdentity() { return identity; }
        public void setIdentity(String identity) { this.identity = identity; }
        public String getAuto_answer_type() { return auto_answer_type; }
        public void setAuto_answer_type(String auto_answer_type) { this.auto_answer_type = auto_answer_type; }
    }
}
