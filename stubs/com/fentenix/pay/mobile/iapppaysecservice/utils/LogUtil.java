/*
 * Stand-in for the payment SDK's logger (the SDK is not part of this
 * project): it writes to the Android log.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

public class LogUtil {
	public static void log(String msg) {
		Log.d("fentenix", msg);
	}
}
