/*
 * Wraps one disable-period detail response. Its result reuses ForbidBean.ResultBean, so list and
 * detail share one entry type, and Gson hands result to ResultAdapterFactory.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

/**
 * Description: 上课禁用详情
 */
public class ForbidDetailBean {

    private int code;
    @JsonAdapter(ResultAdapterFactory.class)
    private ForbidBean.ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ForbidBean.ResultBean getResult() { return result; }
    public void setResult(ForbidBean.ResultBean result) { this.result = result; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
