/*
 * Stand-in for the payment SDK's event tracker (the SDK is not part of this
 * project): events go to the Android log, nowhere else.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

public class EventTracker {
	public static void onEvent(String eventId, String detail) {
		Log.i("fentenix", "event " + eventId + (detail == null ? "" : ": " + detail));
	}
}
