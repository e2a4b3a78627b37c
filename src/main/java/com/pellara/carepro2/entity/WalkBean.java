/*
 * Step-count reply. ResultAdapterFactory turns a string result into a null ResultBean, so check
 * code and null before reading the counts.
 */
package com.pellara.carepro2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;

/**
 * Description: 计步
 */
public class WalkBean {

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

    /**
     * Both counts are strings and must be parsed before computing progress; for example, steps
     * "3000" with target "6000" gives 3000 / 6000 = 50%.
     */
    public static class ResultBean {
        /** 今日步数 */
        private String steps;
        /** 目标步数 */
        private String target_step;

        public String getSteps() { return steps; }
        public void setSteps(String steps) { this.steps = steps; }
        public String getTarget_step() { return target_step; }
        public void setTarget_step(String target_step) { this.target_step = target_step; }
    }
}
