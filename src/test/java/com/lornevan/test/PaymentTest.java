/*
 * Tests zjh's three payment entry points and the MM listener's printed query results. Each pay
 * call is followed by an idle so the result reaches the native callback, which lastCall reads as
 * its name plus arguments.
 */
package com.lornevan.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bx.pay.BXPay;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.lornevan.zjh.IAPHandler;
import com.lornevan.zjh.IAPListener;
import com.lornevan.zjh.zjh;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.Purchase;
import nativegame.ShadowCallBackToC;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends GameTestBase {

	@Test
	public void mmPayIsUnpaidUnlessPaidAndOrdersOnlyKnownWares() {
		// Unpaid by default, the callback gets 0 and a null order; once paid it gets 1 and the
		// order; ware 4 produces no callback at all.
		zjh.YDMMPay(1, "MM-1");
		idle();
		assertEquals("YDMMPayCallBacK[0, null]", lastCall());
		Purchase.setPaidForTest(true);
		zjh.YDMMPay(3, "MM-2");
		idle();
		assertEquals("YDMMPayCallBacK[1, MM-2]", lastCall());
		ShadowCallBackToC.calls.clear();
		zjh.YDMMPay(4, "MM-3");
		idle();
		assertEquals(null, lastCall());
	}

	@Test
	public void aiBeiPayChecksTheSign() {
		// The status becomes 1 only when the key set for the test equals zjh.appkey. A different
		// key gives 0 plus the sign-failure toast.
		String info = "appid=&waresid=5&exorderno=AB-1&price=1&cpprivateinfo=2";
		zjh.checkout(5, "AB-1");
		idle();
		assertEquals("AiBeiPayCallBacK[0, " + info + "]", lastCall());
		SDKApi.setPaidForTest(zjh.appkey);
		zjh.checkout(5, "AB-1");
		idle();
		assertEquals("AiBeiPayCallBacK[1, " + info + "]", lastCall());
		SDKApi.setPaidForTest("another key");
		zjh.checkout(5, "AB-1");
		idle();
		assertEquals("AiBeiPayCallBacK[0, " + info + "]", lastCall());
		assertEquals("支付成功，但是验证签名失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiPaiPayMapsWaresAndResults() {
		// Ware 2 maps to pay code 0002 and waresid 2, ware 9 to 0001 and waresid 44. The empty
		// order fails and is reported as 0, a cancel as 2, a success as 1.
		zjh.WeiPaiPay(2, "WP-1");
		idle();
		assertEquals("WeiPaiPayCallBacK[2, cancel: payCode=0002, waresid=2, exorderno=WP-1]", lastCall());
		zjh.WeiPaiPay(9, "");
		idle();
		assertEquals("WeiPaiPayCallBacK[0, fail: payCode=0001, waresid=44, exorderno=]", lastCall());
		BXPay.setPaidForTest(true);
		zjh.WeiPaiPay(3, "WP-2");
		idle();
		assertEquals("WeiPaiPayCallBacK[1, success: payCode=0003, waresid=45, exorderno=WP-2]", lastCall());
	}

	@Test
	public void queryAndUnsubscribeResultsArePrinted() {
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		HashMap<String, String> bought = new HashMap<String, String>();
		bought.put("OrderId", "MM-9");
		bought.put("Paycode", "30000001");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// These results are only printed, so System.out is captured, then restored in finally even
		// if a call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			listener.onQueryFinish(101, bought);
			listener.onQueryFinish(Purchase.NOT_PAID, null);
			listener.onUnsubscribeFinish(Purchase.NOT_PAID);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("查询成功,该商品已购买,OrderID ： MM-9,Paycode:30000001"));
		assertTrue(text, text.contains("查询结果：未付费"));
		assertTrue(text, text.contains("退订结果：未付费"));
	}
}
