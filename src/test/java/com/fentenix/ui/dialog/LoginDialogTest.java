/*
 * Robolectric tests of the login dialog, driven through its fields and buttons. Each test writes
 * the saved-account file named by AccountCacheHelper before building LoginDialog, so the dialog
 * starts filled from it. The listener records each call as one string, which the assertions
 * compare. Every click is followed by idling the main looper, so posted work finishes before
 * checks.
 */
package com.fentenix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fentenix.openid.AccountCacheHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private Activity activity;
	private String login;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private LoginDialog open(String savedAccounts) throws Exception {
		File saved = new File(activity.getFilesDir(), AccountCacheHelper.FILE_NAME);
		Files.write(saved.toPath(), savedAccounts.getBytes(StandardCharsets.UTF_8));
		LoginDialog loginDialog = new LoginDialog(activity, false);
		loginDialog.setLoginListener(new LoginDialog.LoginListener() {
			@Override
			public void login(int payType, String name, String pwd, boolean hasCheckBox) {
				// Joins payType, name, pwd and hasCheckBox with spaces, e.g. 0 player01
				// saved-dc-01 true, so one assertEquals checks the whole call.
				login = payType + " " + name + " " + pwd + " " + hasCheckBox;
			}
		});
		loginDialog.dialog.show();
		return loginDialog;
	}

	private void press(LoginDialog loginDialog, int button) {
		loginDialog.dialog.getButton(button).performClick();
		// Runs whatever the click posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logInWithTheNewestSavedAccount() throws Exception {
		// Two saved lines. The last line's account is expected prefilled with its password masked,
		// and logging in still sends the saved value with true.
		LoginDialog loginDialog = open("olduser1\told-dc\nplayer01\tsaved-dc-01\n");
		assertEquals("player01", loginDialog.inputView.getAccount());
		assertEquals("************", loginDialog.inputView.getPassword());
		press(loginDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("0 player01 saved-dc-01 true", login);
	}

	@Test
	public void logInWithTypedValuesAfterTheChecks() throws Exception {
		LoginDialog loginDialog = open("player01\tsaved-dc-01\n");
		long now = SystemClock.uptimeMillis();
		// Touching the masked password clears it, and the retyped value is then sent with false.
		loginDialog.inputView.passwordField.dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("", loginDialog.inputView.getPassword());
		loginDialog.inputView.setPassword("typed-pw");
		press(loginDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("0 player01 typed-pw false", login);

		login = null;
		// With the account under six characters the click only toasts: the listener stays
		// uncalled, and the dialog stays open because its buttons never close it.
		loginDialog.inputView.setAccount("short");
		press(loginDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("用户名或密码至少6位，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(login);
		assertTrue(loginDialog.dialog.isShowing());
	}

	@Test
	public void registerThenCloseWithBack() throws Exception {
		LoginDialog loginDialog = open("");
		loginDialog.inputView.setAccount("newplayer");
		loginDialog.inputView.setPassword("new-pass");
		press(loginDialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1 newplayer new-pass false", login);

		loginDialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		loginDialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(loginDialog.dialog.isShowing());
	}
}
