/*
 * Reply to a command pushed to a watch. Because result uses ResultAdapterFactory, a string result
 * becomes a null ResultBean, so callers check code and null before reading res or online.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

/**
 * Description: 下发手表指令的返回
 */
public class SendLocationBean {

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
        private String res;
        /** 手表是否在线，false 表示离线 */
        private boolean online;

        public String getRes() { return res; }
        public void setRes(String res) { this.res = res; }
        public boolean isOnline() { return online; }
        public void setOnline(boolean online) { this.online = online; }
    }
}
