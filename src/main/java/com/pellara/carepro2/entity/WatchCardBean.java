/*
 * Watch profile card reply, with every detail kept as a string: avatar, nickname, relation, phone,
 * gender, age, school and home. Because result uses ResultAdapterFactory, an error reply whose
 * result is a string yields a null ResultBean. toString renders the whole bean as JSON for
 * logging.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

/**
 * Description: 手表卡片信息
 */
public class WatchCardBean {

    private int code;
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
        private String w_head_pic;
        private String nick_name;
        private String relation;
        private String w_phone;
        /** "1" 男，"2" 女 */
        private String gender;
        /** "0" 表示未填 */
        private String age;
        private String school_address;
        private String grade;
        private String school_class;
        private String home_address;
        private String watch_short_horn;

        public String getW_head_pic() { return w_head_pic; }
        public void setW_head_pic(String w_head_pic) { this.w_head_pic = w_head_pic; }
        public String getNick_name() { return nick_name; }
        public void setNick_name(String nick_name) { this.nick_name = nick_name; }
        public String getRelation() { return relation; }
        public void setRelation(String relation) { this.relation = relation; }
        public String getW_phone() { return w_phone; }
        public void setW_phone(String w_phone) { this.w_phone = w_phone; }
        /**
         * Returns the raw code string; values other than the two documented codes, including null
         * when the key is absent, have no meaning defined here.
         */
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        /**
         * Kept as text, so check for null, which a missing key leaves, before parsing it with
         * Integer.parseInt.
         */
        public String getAge() { return age; }
        public void setAge(String age) { this.age = age; }
        public String getSchool_address() { return school_address; }
        public void setSchool_address(String school_address) { this.school_address = school_address; }
        public String getGrade() { return grade; }
        public void setGrade(String grade) { this.grade = grade; }
        public String getSchool_class() { return school_class; }
        public void setSchool_class(String school_class) { this.school_class = school_class; }
        public String getHome_address() { return home_address; }
        public void setHome_address(String home_address) { this.home_address = home_address; }
        public String getWatch_short_horn() { return watch_short_horn; }
        public void setWatch_short_horn(String watch_short_horn) { this.watch_short_horn = watch_short_horn; }
    }
}
