/*
 * Response model for a bind request: an int code plus a nested result holding watch_id as an int.
 * Field names are the JSON keys a name-based mapper reads, so renaming one breaks its mapping.
 */
package com.pellara.carepro2.entity;

/**
 * Description: 绑定手表返回 code 0：去确认绑定
 */
public class AdminSendBindBean {

    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private int watch_id;

        public int getWatch_id() { return watch_id; }
        public void setWatch_id(int watch_id) { this.watch_id = watch_id; }
    }
}
