/*
 * Models the register response read by fastjson: a code, then result.data holding the new user's
 * RongIM token, user_id, push_id and phone. The extra data level and the camelCase rongToken
 * differ from LoginBean, so the two responses are read through separate classes.
 */
package com.pellara.carepro2.entity;

/**
 * Description: 注册返回（fastjson）
 */
public class RegisterBean {

    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() { return data; }
        public void setData(DataBean data) { this.data = data; }

        public static class DataBean {
            private String rongToken;
            private String user_id;
            /**
             * push_id comes back here, while LoginBean's user record has no such field.
             */
            private String push_id;
            private String phone;

            public String getRongToken() { return rongToken; }
            public void setRongToken(String rongToken) { this.rongToken = rongToken; }
            public String getUser_id() { return user_id; }
            public void setUser_id(String user_id) { this.user_id = user_id; }
            public String getPush_id() { return push_id; }
            public void setPush_id(String push_id) { this.push_id = push_id; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
        }
    }
}
