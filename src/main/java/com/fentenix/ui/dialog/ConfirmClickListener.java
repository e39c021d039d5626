/*
 * Handles the login dialog's positive button. It logs a tracking event and hides the soft
 * keyboard. It then takes the password from the cached credential when one was restored, or from
 * the typed text otherwise. Only when both account and password have at least 6 characters does it
 * pass them to the dialog's login listener.
 */
package com.fentenix.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventTracker;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final LoginDialog loginDialog;

	ConfirmClickListener(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EventTracker.onEvent("24101", null);
		InputMethodManager imm = (InputMethodManager) this.loginDialog.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = this.loginDialog.dialog.getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		String userName = this.loginDialog.inputView.getAccount();
		String pwd;
		// When a saved credential was loaded, the password field holds only a mask, so the cached
		// value is sent instead.
		if(this.loginDialog.hasSavedPassword){
			pwd = this.loginDialog.savedDc;
		}else{
			pwd = this.loginDialog.inputView.getPassword();
		}
		boolean valid = true;
		// Example: account "player1" (7 chars) with password "abc12" (5 chars) fails, so the toast
		// shows and the listener is skipped.
		if ((userName.length() < 6) || (pwd.length() < 6)) {
			Toast.makeText(this.loginDialog.context,
					"用户名或密码至少6位，请重新输入", Toast.LENGTH_SHORT).show();
			valid = false;
		}
		if ((valid) && (this.loginDialog.loginListener != null)) {
			this.loginDialog.loginListener.login(0,userName, pwd,this.loginDialog.hasSavedPassword);
		}
	}

}
