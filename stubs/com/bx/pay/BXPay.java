/*
 * Stand-in for the WeiPai billing SDK (not part of this project). It takes no
 * money: a request without a pay code or an order number fails, any other is
 * cancelled, unless a test's own call to setPaidForTest makes it a success.
 */
package com.bx.pay;

import android.content.Context;

import com.bx.pay.backinf.PayCallback;

import java.util.HashMap;
import java.util.Map;

public class BXPay {
	private static boolean paid = false;
	private Map<String, String> devPrivate = new HashMap<String, String>();

	/** Only for tests: the next payments succeed (true) or not (false). */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public BXPay(Context context) {
	}

	public void setDevPrivate(Map<String, String> devPrivate) {
		this.devPrivate = devPrivate;
	}

	public void pay(String payCode, PayCallback callback) {
		String order = devPrivate.get("exorderno");
		String result;
		if (payCode == null || payCode.isEmpty() || order == null || order.isEmpty()) {
			result = "fail";
		} else {
			result = paid ? "success" : "cancel";
		}
		Map<String, String> answer = new HashMap<String, String>();
		answer.put("result", result);
		answer.put("showMsg", result + ": payCode=" + payCode + ", waresid="
				+ devPrivate.get("waresid") + ", exorderno=" + order);
		callback.pay(answer);
	}
}
