/*
 * Robolectric tests of the launch path: the splash screen with its consent dialog, the values it
 * stores through SPUtils, and the login gate in front of a guarded screen. Each test builds
 * activities with Robolectric and drives them by clicking their views. The inherited nextStarted
 * and isA helpers check which activity each step opens. The value stored under "ysxy" decides
 * whether the consent dialog appears, so a test that sets it must do so before building
 * SplashActivtiy. The exit test swaps the JVM SecurityManager and restores it in a finally block,
 * so later tests run with the one they had before.
 */
package com.lansario.newword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.dialog.YsDialog;
import com.lansario.newword2.http.request.GetUserInfoReq;
import com.lansario.newword2.ui.activity.HotkeyActivity;
import com.lansario.newword2.ui.activity.MainActivity;
import com.lansario.newword2.ui.activity.SplashActivtiy;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;


public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentAndAgreeReachesMain() throws Exception {
        // The channel under "app_channel_no" is already "huawei" before the splash screen is
        // built.
        assertEquals("huawei", SPUtils.getInstance().getString("app_channel_no"));
        Robolectric.buildActivity(SplashActivtiy.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YsDialog && dialog.isShowing());

        // Agreeing stores "1" under "ysxy" and moves on to MainActivity. The later-launch test
        // relies on that same value to skip the dialog.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        assertTrue(isA(nextStarted(), MainActivity.class));
        // the switches stored are the stand-in server's data
        assertEquals("0", SPUtils.getInstance().getString("app.ad.switch"));
        assertEquals("customad", SPUtils.getInstance().getString("app.ad.type"));
        assertEquals("0", SPUtils.getInstance().getString("app.pay.switch"));
        // The filing switch is checked through waitFor rather than asserted at once, so it may be
        // written only after MainActivity has been started.
        waitFor(() -> "0".equals(SPUtils.getInstance().getString("app.filing.switch")));
    }

    @Test
    public void laterLaunchSkipsConsent() throws Exception {
        // A stored "1" under "ysxy" marks consent as already given, so the splash screen must not
        // show the dialog.
        SPUtils.getInstance().put("ysxy", "1");
        Robolectric.buildActivity(SplashActivtiy.class).setup();
        // Either no dialog was created in this test or the latest one is not showing. Both count
        // as the dialog being skipped.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(isA(nextStarted(), MainActivity.class));

        // a failed switch answer skips the ad and still opens the main screen
        override("/api/fw/config", 200, "{\"code\":\"500\"}");
        Robolectric.buildActivity(SplashActivtiy.class).setup();
        assertTrue(isA(nextStarted(), MainActivity.class));
    }

    @Test
    public void disagreeEndsTheApp() {
        Robolectric.buildActivity(SplashActivtiy.class).setup();
        // The current SecurityManager is kept so the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only checkExit changes behaviour.
        // It turns System.exit into a SecurityException carrying the status, so exit(0) gives the
        // message "exit 0".
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
            // Reached only if the click returned without calling System.exit.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Declining leaves "ysxy" unset or "0". The default of "0" covers the unset case.
        assertEquals("0", SPUtils.getInstance().getString("ysxy", "0"));
    }

    @Test
    public void guardedScreenAsksForLoginAndOpensAfterIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no login, opening HotkeyActivity makes it finish itself, and MainActivity starts
        // the login page instead.
        Activity hotkey = Robolectric.buildActivity(HotkeyActivity.class).setup().get();
        assertTrue(hotkey.isFinishing());
        Intent login = nextStarted();
        assertTrue(isA(login, LoginBaseActivity.class));
        // The login page is started for a result with request code 2457. receiveResult below hands
        // the page's result back under that same login intent.
        assertEquals(2457, shadowOf(main.get()).getNextStartedActivityForResult().requestCode);

        Activity page = Robolectric.buildActivity(LoginBaseActivity.class, login).setup().get();
        Button signIn = page.findViewById(android.R.id.button1);
        // A click with the phone field empty must keep the page open. Only after a number is typed
        // does the second click finish it.
        signIn.performClick();
        assertTrue(!page.isFinishing());
        ((EditText) page.findViewById(android.R.id.input)).setText("13800000001");
        signIn.performClick();
        waitFor(page::isFinishing);
        // The login page's result code and intent are passed to MainActivity through
        // receiveResult; the token is read only after that.
        shadowOf(main.get()).receiveResult(login, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        String token = LoginUtils.getUserToken();
        assertFalse(token.isEmpty());

        // The user info fetched with the new token holds the number typed on the login page.
        String account = answer(GetUserInfoReq::getUserInfo);
        assertTrue(account.contains("13800000001"));
        // With a token now stored, a fresh HotkeyActivity stays open.
        assertFalse(Robolectric.buildActivity(HotkeyActivity.class).setup().get().isFinishing());
    }
}
