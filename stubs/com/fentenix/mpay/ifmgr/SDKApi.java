/*
 * Stand-in for the AiBei billing SDK (not part of this project). It takes no
 * money: every payment is answered unpaid (cancelled), unless a test's own call
 * to setPaidForTest makes the next ones paid, signed with the key it gives.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.content.Context;

import com.fentenix.mpay.tools.PayRequest;

public class SDKApi {
	public static final int PAY_SUCCESS = 1001;
	public static final int PAY_CANCEL = 1003;

	private static String paidKey = null;

	/** Only for tests: payments are paid and signed with key, or unpaid when key is null. */
	public static void setPaidForTest(String key) {
		paidKey = key;
	}

	public static void init(Context context, int mode, String environment) {
	}

	public static void preGettingData(Context context) {
	}

	public static void startPay(Activity activity, String params, IPayResultCallback callback) {
		int end = params.lastIndexOf(PayRequest.SIGN);
		String transdata = end < 0 ? params : params.substring(0, end);
		if (paidKey == null) {
			callback.onPayResult(PAY_CANCEL, null, transdata);
		} else {
			callback.onPayResult(PAY_SUCCESS, PayRequest.sign(transdata, paidKey), transdata);
		}
	}
}
