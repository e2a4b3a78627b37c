/*
 * Models the chat group list response as code, then result, then a group list, then per-group
 * member lists. Each group carries its id, name, latest content and time as strings. toString
 * dumps the whole tree as JSON.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * Description: 聊天（群组）列表
 */
public class ChatListBean {

    private int code;
    /**
     * Gson parses this object through ResultAdapterFactory rather than its default reflection.
     */
    @JsonAdapter(ResultAdapterFactory.class)
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    /**
     * Creates a new Gson each call and prints the full nested tree, members included.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Wrapper object, so the group list sits under a "group" key inside result rather than
     * directly under result.
     */
    public static class ResultBean {
        private List<GroupBean> group;

        public List<GroupBean> getGroup() { return group; }
        public void setGroup(List<GroupBean> group) { this.group = group; }

        /**
         * One chat group; content and time are kept as the server's strings, ready for display
         * without conversion.
         */
        public static class GroupBean {
            private String group_id;
            private String group_name;
            private String content;
            private String time;
            private List<MemberBean> member;

            public String getGroup_id() { return group_id; }
            public void setGroup_id(String group_id) { this.group_id = group_id; }
            public String getGroup_name() { return group_name; }
            public void setGroup_name(String group_name) { this.group_name = group_name; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public List<MemberBean> getMember() { return member; }
            public void setMember(List<MemberBean> member) { this.member = member; }

            /** 群成员，watch_id 不为空的是手表 */
            public static class MemberBean {
                private String nick_name;
                private String head_pic;
                private String watch_id;

                public String getNick_name() { return nick_name; }
                public void setNick_name(String nick_name) { this.nick_name = nick_name; }
                public String getHead_pic() { return head_pic; }
                public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
                public String getWatch_id() { return watch_id; }
                public void setWatch_id(String watch_id) { this.watch_id = watch_id; }
            }
        }
    }
}
