/*
 * Generic server reply whose result stays a plain string, so any message text is kept rather than
 * dropped; toString renders the bean as JSON for the presenters' logs.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;

/**
 * Description: 通用返回：code + 文字结果
 */
public class SendCodeBean {

    private int code;
    private String result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
