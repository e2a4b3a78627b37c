/*
 * Holds the reply code and, under result, the relation string of a bind request that is still
 * waiting for approval.
 */
package com.pellara.carepro2.entity;

/**
 * Description: 绑定手表返回 code 31：等待管理员同意
 */
public class WaitSendBindBean {

    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String relation;

        public String getRelation() { return relation; }
        public void setRelation(String relation) { this.relation = relation; }
    }
}
