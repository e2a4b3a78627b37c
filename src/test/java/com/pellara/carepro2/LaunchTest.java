/*
 * Checks that the app's home-screen entry opens the login screen under Robolectric. launch() turns
 * the package manager's launch intent into an activity class and builds that activity through
 * setup(). The test then checks the SDK level and the application type, launches, and checks that
 * the activity is LoginActivity. It prints the visible texts with the server URL and checks that
 * the number, password and go views are shown.
 */
package com.pellara.carepro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.pellara.carepro2.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J1: starts the app the way the home screen does (the launch intent of the package manager) and prints
 * what the screen shows. The README's start command runs it.
 */
public class LaunchTest extends AppTest {

    /**
     * Resolves the MAIN/LAUNCHER entry at run time, so a change of launcher in the manifest is
     * followed without editing the test. setup() drives the activity through create, start and
     * resume, so its views are laid out before they are read.
     */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        // Pins the emulated SDK level to 35. A run configured for another level fails here, before
        // anything is launched.
        assertEquals(35, Build.VERSION.SDK_INT);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        Activity activity = launch();
        assertEquals(LoginActivity.class, activity.getClass());
        String texts = visibleTexts(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getComponentName().flattenToShortString() + " (server " + SERVER.url() + ")\n" + texts);
        assertTrue(activity.findViewById(R.id.et_num).isShown());
        assertTrue(activity.findViewById(R.id.et_psw).isShown());
        assertTrue(activity.findViewById(R.id.btn_go).isShown());
    }
}
