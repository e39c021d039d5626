/*
 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
 * message. Only INIT_FINISH messages are shown, as a long toast whose text is msg.obj cast to
 * String.
 */
package com.lornevan.zjh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** Shows what the MM billing SDK reports through IAPListener. */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH) {
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
