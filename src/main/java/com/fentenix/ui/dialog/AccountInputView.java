package com.fentenix.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The login form, built in code: an account field above a password field. */
public class AccountInputView extends LinearLayout {
	final EditText accountField;
	final EditText passwordField;

	/** @param mode the SDK's form kind; 0, the login form, is the only one here */
	public AccountInputView(Context context, int mode) {
		super(context);
		setOrientation(VERTICAL);
		accountField = new EditText(context);
		accountField.setHint("用户名");
		accountField.setSingleLine();
		passwordField = new EditText(context);
		passwordField.setHint("密码");
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addView(accountField);
		addView(passwordField);
	}

	public void addTextWatcher(TextWatcher watcher) {
		passwordField.addTextChangedListener(watcher);
	}

	public void setTouchListener(View.OnTouchListener listener) {
		passwordField.setOnTouchListener(listener);
	}

	public String getAccount() {
		return accountField.getText().toString();
	}

	public String getPassword() {
		return passwordField.getText().toString();
	}

	public void setAccount(String account) {
		accountField.setText(account);
	}

	public void setPassword(String password) {
		passwordField.setText(password);
	}
}
