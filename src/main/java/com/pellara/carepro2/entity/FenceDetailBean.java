/*
 * Wraps a single fence-detail response. It reuses GeoFenceListBean.ResultBean, so a fence from the
 * detail call has the same fields as one from the list. Gson parses result through
 * ResultAdapterFactory.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

/**
 * Description: 电子围栏详情
 */
public class FenceDetailBean {

    private int code;
    @JsonAdapter(ResultAdapterFactory.class)
    private GeoFenceListBean.ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public GeoFenceListBean.ResultBean getResult() { return result; }
    public void setResult(GeoFenceListBean.ResultBean result) { this.result = result; }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
