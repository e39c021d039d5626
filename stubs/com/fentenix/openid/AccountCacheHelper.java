/*
 * Stand-in for the payment SDK's account cache (the SDK is not part of this
 * project). The accounts saved on this device are the lines of the app's file
 * "accounts", oldest first, each a user name, then a tab and its saved
 * credential when there is one.
 */
package com.fentenix.openid;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class AccountCacheHelper {
	public static final String FILE_NAME = "accounts";
	private static final AccountCacheHelper instance = new AccountCacheHelper();

	public static AccountCacheHelper getInstance() {
		return instance;
	}

	/** The saved accounts, newest first; empty when none are saved. */
	public ArrayList<AccountBean> getAcccountList(Context context) {
		ArrayList<AccountBean> accounts = new ArrayList<AccountBean>();
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (!file.exists()) {
			return accounts;
		}
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.isEmpty()) {
					String[] fields = line.split("\t", 2);
					accounts.add(0, new AccountBean(fields[0], fields.length > 1 ? fields[1] : null));
				}
			}
		} catch (IOException e) {
			LogUtil.log("cannot read " + file + ": " + e);
		}
		return accounts;
	}
}
