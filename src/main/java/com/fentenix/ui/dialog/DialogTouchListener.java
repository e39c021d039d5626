/*
 * Empties the password on every touch event, of any action, while hasSavedPassword is set.
 * Returning false leaves the touch to the view's own handling.
 */
package com.fentenix.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

/** Touching the masked saved password clears it for typing. */
final class DialogTouchListener implements View.OnTouchListener {
	final LoginDialog loginDialog;

	DialogTouchListener(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (this.loginDialog.hasSavedPassword) {
			this.loginDialog.inputView.setPassword("");
		}
		return false;
	}
}
