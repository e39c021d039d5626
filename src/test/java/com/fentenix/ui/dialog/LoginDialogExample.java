package com.fentenix.ui.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shows the login dialog with a LoginListener that prints what it gets, types
 * an account and presses 登录. Not part of the default test run:
 * mvn test -Dtest=LoginDialogExample
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogExample {

	@Test
	public void showAndLogIn() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LoginDialog loginDialog = new LoginDialog(host, false);
		loginDialog.setLoginListener(new LoginDialog.LoginListener() {
			@Override
			public void login(int payType, String name, String pwd, boolean hasCheckBox) {
				System.out.println("login: payType=" + payType + ", name=" + name
						+ ", password=" + pwd + ", saved=" + hasCheckBox);
			}
		});
		loginDialog.dialog.show();
		System.out.println("showing: " + loginDialog.dialog.isShowing());
		loginDialog.inputView.setAccount("example1");
		loginDialog.inputView.setPassword("secret-1");
		loginDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		loginDialog.dismiss();
		System.out.println("showing: " + loginDialog.dialog.isShowing());
	}
}
