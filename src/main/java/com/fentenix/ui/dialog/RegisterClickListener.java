/*
 * Checks the account and password typed into the dialog when its register button is pressed, and
 * passes them to the dialog's login listener only if both are long enough.
 */
package com.fentenix.ui.dialog;

import android.content.DialogInterface;
import android.widget.Toast;

/** Hands the typed account and password to the LoginListener as a registration (payType 1). */
final class RegisterClickListener implements DialogInterface.OnClickListener {
	final LoginDialog loginDialog;

	RegisterClickListener(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String userName = this.loginDialog.inputView.getAccount();
		String pwd = this.loginDialog.inputView.getPassword();
		// Both values need at least six characters. A five-character password shows a toast and
		// sends nothing, and a valid pair with no listener set is also dropped without notice.
		if ((userName.length() < 6) || (pwd.length() < 6)) {
			Toast.makeText(this.loginDialog.context,
					"用户名或密码至少6位，请重新输入", Toast.LENGTH_SHORT).show();
		} else if (this.loginDialog.loginListener != null) {
			this.loginDialog.loginListener.login(1, userName, pwd, false);
		}
	}
}
