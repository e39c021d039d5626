/*
 * Stand-in for the payment SDK's saved account (the SDK is not part of this
 * project): a user name and its saved credential, which may be null.
 */
package com.fentenix.openid;

public class AccountBean {
	private final String username;
	private final String userDc;

	public AccountBean(String username, String userDc) {
		this.username = username;
		this.userDc = userDc;
	}

	public String getusername() {
		return username;
	}

	public String getUserDc() {
		return userDc;
	}
}
