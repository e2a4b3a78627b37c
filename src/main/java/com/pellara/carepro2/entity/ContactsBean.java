/*
 * Models the contact-book response: a code plus a list of contacts, each Parcelable so that one
 * contact can travel in an Intent. A contact carries ten String fields: user_id, watch_id, phone,
 * nick_name, head_pic, identity, identity_type, is_display, short_is_display and short_horn. The
 * Parcel constructor and writeToParcel must agree on the order of these fields. toString gives the
 * whole response as JSON.
 */
package com.pellara.carepro2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Description: 通讯录
 */
public class ContactsBean {

    private int code;
    /**
     * Gson routes this list through ResultAdapterFactory rather than parsing it straight into the
     * List.
     */
    @JsonAdapter(ResultAdapterFactory.class)
    private List<ResultBean> result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    /**
     * Allocates a new Gson on every call and serialises every contact, so the output grows with
     * the list.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /** 联系人，经 Intent 传给联系人详情 */
    public static class ResultBean implements Parcelable {
        private String user_id;
        private String watch_id;
        private String phone;
        private String nick_name;
        private String head_pic;
        private String identity;
        private String identity_type;
        private String is_display;
        private String short_is_display;
        private String short_horn;

        /**
         * Lets a contact be built in code and filled through setters, separate from the parcel
         * path.
         */
        public ResultBean() {
        }

        /**
         * Reads the ten strings back in the order writeToParcel wrote them, user_id first and
         * short_horn last. A new field must go into both methods at the same position, or every
         * later field shifts by one.
         */
        protected ResultBean(Parcel in) {
            user_id = in.readString();
            watch_id = in.readString();
            phone = in.readString();
            nick_name = in.readString();
            head_pic = in.readString();
            identity = in.readString();
            identity_type = in.readString();
            is_display = in.readString();
            short_is_display = in.readString();
            short_horn = in.readString();
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * Writes the fields in declaration order. Null strings are allowed, because
         * Parcel.writeString and readString carry null through unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(watch_id);
            dest.writeString(phone);
            dest.writeString(nick_name);
            dest.writeString(head_pic);
            dest.writeString(identity);
            dest.writeString(identity_type);
            dest.writeString(is_display);
            dest.writeString(short_is_display);
            dest.writeString(short_horn);
        }

        /**
         * Android finds this public static field by the name CREATOR when unparcelling a contact;
         * newArray supplies typed arrays.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) { return new ResultBean(in); }

            @Override
            public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };

        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getWatch_id() { return watch_id; }
        public void setWatch_id(String watch_id) { this.watch_id = watch_id; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getNick_name() { return nick_name; }
        public void setNick_name(String nick_name) { this.nick_name = nick_name; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getIdentity() { return identity; }
        public void setIdentity(String identity) { this.identity = identity; }
        public String getIdentity_type() { return identity_type; }
        public void setIdentity_type(String identity_type) { this.identity_type = identity_type; }
        public String getIs_display() { return is_display; }
        public void setIs_display(String is_display) { this.is_display = is_display; }
        public String getShort_is_display() { return short_is_display; }
        public void setShort_is_display(String short_is_display) { this.short_is_display = short_is_display; }
        public String getShort_horn() { return short_horn; }
        public void setShort_horn(String short_horn) { this.short_horn = short_horn; }
    }
}
