/*
 * Drives the login screen by typing a phone and password and clicking the go button. It then
 * checks where the app goes next, what it stores through SPUtils and in the LitePal PhoneBean
 * table, and which toast it shows for refused input. Each test first sets up an account through
 * the inherited loggedIn helper, passing an IMEI when a watch should be bound or null when none.
 * The tests share typeAndGo to fill both fields and submit.
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pellara.carepro2.entity.PhoneBean;
import com.pellara.carepro2.ui.activity.BindActivity;
import com.pellara.carepro2.ui.activity.LoginActivity;
import com.pellara.carepro2.ui.utils.SPUtils;

import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;

/** J2: logging in from the login screen against the watch-server stand-in. */
public class LoginTest extends AppTest {

    /**
     * Starts a fresh LoginActivity on every call, so a second call never types into an earlier
     * screen. The activity is returned so callers can wait for it to finish or read the intent it
     * started.
     */
    private static LoginActivity typeAndGo(String phone, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_num)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_psw)).setText(password);
        // The click starts validation and, for valid input, the server request, so callers that
        // expect navigation must wait for the result.
        activity.findViewById(R.id.btn_go).performClick();
        return activity;
    }

    @Test
    public void registeredAccountReachesMainScreenAndPasswordIsRemembered() throws Exception {
        String[] ids = loggedIn("13800000001", "860000000000001");
        // Clears the id stored by the setup, so the check below proves that login itself wrote it.
        SPUtils.putString("user_id", "");
        LoginActivity activity = typeAndGo("13800000001", "123456");
        waitFor(() -> activity.isFinishing());
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids[0], SPUtils.getString("user_id", ""));
        // The account was set up with one IMEI, so the bound watch count read back is "1".
        assertEquals("1", SPUtils.getString("binding_watch_count", ""));

        // next start: phone and remembered password filled in
        LoginActivity again = start(LoginActivity.class);
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_num)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_psw)).getText().toString());
    }

    @Test
    public void untickingRememberDropsTheStoredPassword() throws Exception {
        // The first login keeps the remember box at its default, which stores the password; the
        // second login then unticks it.
        loggedIn("13800000004", null);
        LoginActivity remembered = typeAndGo("13800000004", "123456");
        waitFor(remembered::isFinishing);
        LoginActivity activity = start(LoginActivity.class);
        ((CheckBox) activity.findViewById(R.id.c1)).setChecked(false);
        ((EditText) activity.findViewById(R.id.et_num)).setText("13800000004");
        ((EditText) activity.findViewById(R.id.et_psw)).setText("123456");
        activity.findViewById(R.id.btn_go).performClick();
        waitFor(activity::isFinishing);
        // A single row shows that logging in again updates the phone's stored row instead of
        // adding a second one.
        List<PhoneBean> rows = LitePal.where("phone = ?", "13800000004").find(PhoneBean.class);
        assertEquals(1, rows.size());
        assertEquals("", rows.get(0).getPassword());
    }

    @Test
    public void accountWithoutWatchGoesToBindScreen() throws Exception {
        // No IMEI is given, so the account has no watch and login leads to the bind screen instead
        // of the main screen.
        loggedIn("13800000002", null);
        LoginActivity activity = typeAndGo("13800000002", "123456");
        waitFor(() -> activity.isFinishing());
        assertEquals(BindActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordEmptyFieldsAndBadPhoneAreRefused() throws Exception {
        loggedIn("13800000003", null);
        LoginActivity activity = typeAndGo("13800000003", "654321");
        // The wrong-password answer comes from the server, so the test waits for its toast and
        // then checks that no screen was started.
        waitFor(() -> "密码错误".equals(lastToast()));
        assertNull(nextStarted(activity));

        // These three toasts are read right after the click with no wait, so the empty and
        // malformed input is refused before any request. An 11-digit number is still refused here.
        typeAndGo("13800000003", "");
        assertEquals(activity.getString(R.string.password_is_null), lastToast());
        typeAndGo("", "123456");
        assertEquals(activity.getString(R.string.phone_number_is_null), lastToast());
        typeAndGo("12345678901", "123456");
        assertEquals(activity.getString(R.string.Illegal_phone_number), lastToast());
    }
}
