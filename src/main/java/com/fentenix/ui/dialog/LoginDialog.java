/*
 * Builds the account login dialog around an input view and wires its text, touch, back-key,
 * register and login handlers. It pre-fills the first cached account. When that account has a
 * stored credential, the password field shows a fixed mask, the credential goes into savedDc and
 * hasSavedPassword is set. ConfirmClickListener then sends the stored value rather than the field
 * text. A caller registers a LoginListener to receive the login request.
 */
package com.fentenix.ui.dialog;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import com.fentenix.openid.AccountBean;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LogUtil;

import java.util.ArrayList;

public class LoginDialog {
	private final static String TAG = LoginDialog.class.getSimpleName();
	Context context;
	AccountDialog dialog;
	AccountInputView inputView;
	public boolean keepAccount = true;
	public boolean hasSavedPassword = false;
	ArrayList<AccountBean> accountList;
	public String savedDc;
	
	private TextWatcher textWatcher = new AccountTextWatcher(this) ;
	private View.OnTouchListener touchListener = new DialogTouchListener(this);
	public LoginDialog(Context context, boolean isVerticalPopup) {
		this.context = context;
		AccountDialog.Builder builder = new AccountDialog.Builder(this.context);
		inputView = new AccountInputView(this.context, 0);
		inputView.addTextWatcher(textWatcher);
		inputView.setTouchListener(touchListener);
		dialog = builder
				.setTitle("爱贝登录")
				.setView(inputView)
				.setCancelable(!isVerticalPopup)
				.setNegativeButton(" 注册", new RegisterClickListener(this))
				.setPositiveButton("登录", new ConfirmClickListener(this))
				.create();
		dialog.setOnKeyListener(new BackKeyListener(this));
		accountList = AccountCacheHelper.getInstance().getAcccountList(
				this.context);
		// Only the first cached entry is used. A null or empty list leaves the fields untouched
		// and hasSavedPassword false.
		if (accountList != null && accountList.size() > 0) {
			String userName = accountList.get(0).getusername();
			String userDC = accountList.get(0).getUserDc();
			if (userDC != null) {
				inputView.setAccount(userName);
				String fake = "************";
				inputView.setPassword(fake);
				// The mask must not be taken as the password; this flag tells the confirm handler
				// to use savedDc instead.
				hasSavedPassword = true;
				savedDc = userDC;
			} else {
				inputView.setAccount(userName);
				inputView.setPassword("");
				hasSavedPassword = false;
			}
			// the saved credential itself is never written to the log
			LogUtil.log("userName:" + userName + "===dc:" + (userDC == null ? null : "***"));
		}
	}

	public final void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Stays null until setLoginListener is called; while it is null, a valid confirm does nothing
	 * further.
	 */
	LoginListener loginListener = null;

	public final void setLoginListener(LoginListener listener) {
		loginListener = listener;
	}
	public final void clearLoginListener() {
		loginListener = null;
	}
	public interface LoginListener {
		public void login(int payType, String name, String pwd,
				boolean hasCheckBox);
	}

}
