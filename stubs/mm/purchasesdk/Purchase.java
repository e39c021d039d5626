/*
 * Stand-in for the MM billing SDK (not part of this project). It takes no
 * money: every order is answered unpaid, unless a test's own call to
 * setPaidForTest says otherwise.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int QUERY_OK = 101;
	public static final int ORDER_OK = 102;
	public static final int ORDERED = 104;
	public static final int NOT_PAID = 401;
	public static final int APP_INFO_MISSING = 402;

	private static Purchase instance;
	private static boolean paid = false;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** Only for tests: the next orders are paid (true) or not (false). */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public void setAppInfo(String appId, String appKey) throws Exception {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) throws Exception {
		listener.onInitFinish(appId != null && appKey != null ? INIT_OK : APP_INFO_MISSING);
	}

	public void order(Context context, String paycode, int count, String userData,
			boolean needInput, OnPurchaseListener listener) throws Exception {
		if (!paid) {
			listener.onBillingFinish(NOT_PAID, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", userData);
		result.put("Paycode", paycode);
		result.put("TradeID", UUID.randomUUID().toString());
		listener.onBillingFinish(ORDER_OK, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case QUERY_OK:
			return "查询成功";
		case ORDER_OK:
			return "订购成功";
		case ORDERED:
			return "已订购";
		case NOT_PAID:
			return "未付费";
		case APP_INFO_MISSING:
			return "未设置应用信息";
		default:
			return "未知结果(" + code + ")";
		}
	}
}
