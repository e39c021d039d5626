package com.fentenix.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/** An edit of the password drops the saved one: the typed password is sent. */
final class AccountTextWatcher implements TextWatcher {
	final LoginDialog loginDialog;

	AccountTextWatcher(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.loginDialog.hasSavedPassword = false;
	}
}
