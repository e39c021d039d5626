/*
 * Builds an AlertDialog whose buttons run their listener without closing it. Builder records each
 * listener in a field and also passes it to setButton. show then swaps each recorded button's
 * click handler for one that calls the listener directly with that button's id, so AlertDialog's
 * own close-after-click never runs.
 */
package com.fentenix.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The login dialog's window. Its buttons do not close it: the caller does,
 * through LoginDialog.dismiss, once a login is done.
 */
public class AccountDialog extends AlertDialog {
	private OnClickListener positiveListener;
	private OnClickListener negativeListener;

	AccountDialog(Context context) {
		super(context);
	}

	@Override
	public void show() {
		// Must come first: the buttons exist only once the dialog has been shown, and getButton
		// returns null before that.
		super.show();
		keepOpen(BUTTON_POSITIVE, positiveListener);
		keepOpen(BUTTON_NEGATIVE, negativeListener);
	}

	private void keepOpen(final int which, final OnClickListener listener) {
		// A button set with a null listener keeps the stock handler and closes the dialog when
		// clicked.
		if (listener != null) {
			getButton(which).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(AccountDialog.this, which);
				}
			});
		}
	}

	public static class Builder {
		private final AccountDialog dialog;

		public Builder(Context context) {
			dialog = new AccountDialog(context);
		}

		public Builder setTitle(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		public Builder setView(View view) {
			dialog.setView(view);
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			dialog.setCancelable(cancelable);
			return this;
		}

		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			dialog.negativeListener = listener;
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			dialog.positiveListener = listener;
			dialog.setButton(BUTTON_POSITIVE, text, listener);
			return this;
		}

		public AccountDialog create() {
			return dialog;
		}
	}
}
