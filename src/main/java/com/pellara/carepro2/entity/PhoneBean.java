/*
 * Saves each account used to log in as a LitePal row holding phone, password and the
 * remember-password flag, one row per saved account.
 */
package com.pellara.carepro2.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Description: 登录过的账号（LitePal）
 */
public class PhoneBean extends LitePalSupport {

    private String phone;
    private String password;
    /** 是否记住密码 */
    private boolean checked;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
