/*
 * Before each test, resets the recorded native calls and the Purchase, SDKApi and BXPay payment
 * switches. These are static, so without the reset one test's state would leak into the next. It
 * then builds zjh through its full lifecycle and idles the main looper so startup work has run.
 */
package com.lornevan.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bx.pay.BXPay;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.lornevan.zjh.zjh;

import mm.purchasesdk.Purchase;
import nativegame.ShadowCallBackToC;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts zjh as Android does, with every billing stand-in unpaid. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected zjh activity;

	@Before
	public void startGame() {
		ShadowCallBackToC.calls.clear();
		Purchase.setPaidForTest(false);
		SDKApi.setPaidForTest(null);
		BXPay.setPaidForTest(false);
		activity = Robolectric.buildActivity(zjh.class).setup().get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last call the native game received, other than getPathFromC. */
	protected static String lastCall() {
		// Searches from the newest entry backwards, skipping getPathFromC. Null means no other
		// call was recorded since the last clear.
		for (int i = ShadowCallBackToC.calls.size() - 1; i >= 0; i--) {
			String call = ShadowCallBackToC.calls.get(i);
			if (!call.startsWith("getPathFromC")) {
				return call;
			}
		}
		return null;
	}
}
