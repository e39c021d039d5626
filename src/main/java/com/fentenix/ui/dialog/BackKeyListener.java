/*
 * Calls the LoginDialog's dismiss when the back key is released. Press and release both return
 * true, which consumes them, while any other key returns false and passes on.
 */
package com.fentenix.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key closes the dialog. */
final class BackKeyListener implements DialogInterface.OnKeyListener {
	final LoginDialog loginDialog;

	BackKeyListener(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			this.loginDialog.dismiss();
		}
		return true;
	}
}
