/*
 * Receives purchase SDK callbacks for the zjh activity. Each finished billing, query or
 * unsubscribe builds a readable result string and prints it to standard output. A billing result
 * also goes to native code through YDMMPayCallBacK: 1 plus the order id for statuses 102 and 104,
 * and 0 for any other status. Init completion posts the result text to IAPHandler as an
 * INIT_FINISH message.
 */
package com.lornevan.zjh;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private zjh context = null;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The context must be a zjh instance, or this cast throws ClassCastException.
		this.context = (zjh) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int status, HashMap arg1) {
		String msg = "";
		String tradeID = null;
		String orderID = null;
		Log.d(TAG, "billing finish, status code = " + status);
		iapHandler.obtainMessage(10001);
		switch (status) {
		case 102:
		case 104:
		{
			msg = "订购结果：订购成功";
			// Without a result map the success is still reported, with a null order id.
			if (arg1 != null) {
				String left_day = (String) arg1
						.get("LeftDay");
				// Each field is appended only when present and not blank, so the message lists
				// just the values the SDK supplied.
				if ((left_day != null) && (left_day.trim().length() != 0)) {
					msg += ",剩余时间 ： " + left_day;
				}
				orderID = (String) arg1.get("OrderId");
				if ((orderID != null) && (orderID.trim().length() != 0)) {
					msg += ",OrderID ： " + orderID;
				}
				String paycode = (String) arg1
						.get("Paycode");
				if ((paycode != null) && (paycode.trim().length() != 0)) {
					msg += ",Paycode:" + paycode;
				}
				tradeID = (String) arg1.get("TradeID");
				if ((tradeID != null) && (tradeID.trim().length() != 0)) {
					msg += ",tradeID:" + tradeID;
				}

				String ordertype = (String) arg1
						.get("OrderType");
				if ((ordertype != null) && (ordertype.trim().length() != 0)) {
					msg += ",ORDERTYPE:" + ordertype;
				}
			}
			CallBackToC.YDMMPayCallBacK(1, orderID);
		}
			break;
		default: {
			// Purchase.getReason supplies the text for any status other than 102 and 104.
			msg = "订购结果：" + Purchase.getReason(status);
			CallBackToC.YDMMPayCallBacK(0, tradeID);
		}
		}

		System.out.println(msg);
	}

	@Override
	public void onQueryFinish(int status, HashMap arg1) {
		String msg = "";
		Log.d(TAG, "license finish, status code = " + status);
		iapHandler.obtainMessage(10002);
		// Only status 101 reads the result map; any other status uses the SDK's reason text.
		if (status == 101) {
			msg = "查询成功";
			msg += ",该商品已购买";
			String left_day = (String) arg1
					.get("LeftDay");
			if ((left_day != null) && (left_day.trim().length() != 0)) {
				msg += ",剩余时间 ： " + left_day;
			}
			String orderID = (String) arg1.get("OrderId");
			if ((orderID != null) && (orderID.trim().length() != 0)) {
				msg += ",OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if ((paycode != null) && (paycode.trim().length() != 0)) {
				msg += ",Paycode:" + paycode;
			}
		} else {
			msg = "查询结果：" + Purchase.getReason(status);
		}
		System.out.println(msg);
	}

	@Override
	public void onUnsubscribeFinish(int status) {
		String msg = "";
		msg = "退订结果：" + Purchase.getReason(status);
		System.out.println(msg);
	}
	@Override
	public void onInitFinish(int status) {
		Log.d(TAG, "Init finish, status code = " + status);
		Message message =iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(status);
		// The text travels in message.obj for the handler to read.
		message.obj = result;
		message.sendToTarget();
	}
}
