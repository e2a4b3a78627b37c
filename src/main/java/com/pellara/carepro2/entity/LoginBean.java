/*
 * Models the login response: a code, then a user record with the RongIM token, user_id, phone,
 * avatar and relation, plus binding_watch_count as a string. fastjson matches JSON keys to the
 * field and setter names, so renaming a setter or field breaks its mapping.
 */
package com.pellara.carepro2.entity;

/**
 * Description: 登录返回（fastjson）
 */
public class LoginBean {

    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private UsersBean users;
        /**
         * Count kept as text: Integer.parseInt turns "2" into 2 but throws on null or an empty
         * string.
         */
        private String binding_watch_count;

        public UsersBean getUsers() { return users; }
        public void setUsers(UsersBean users) { this.users = users; }
        public String getBinding_watch_count() { return binding_watch_count; }
        public void setBinding_watch_count(String binding_watch_count) { this.binding_watch_count = binding_watch_count; }

        public static class UsersBean {
            /**
             * Spelled rongtoken in lowercase here, while RegisterBean uses rongToken; each must
             * match the key of its own response exactly.
             */
            private String rongtoken;
            private String user_id;
            private String phone;
            private String head_pic;
            private String relation;

            public String getRongtoken() { return rongtoken; }
            public void setRongtoken(String rongtoken) { this.rongtoken = rongtoken; }
            public String getUser_id() { return user_id; }
            public void setUser_id(String user_id) { this.user_id = user_id; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public String getRelation() { return relation; }
            public void setRelation(String relation) { this.relation = relation; }
        }
    }
}
