/*
 * Stand-in for the QQ open SDK (not part of this project) and the QQ app it
 * talks to: a share that lacks a title, target url or image is refused with
 * onError; any other starts the QQ app's share screen for result with the
 * request in the intent, and that result answers the kept listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int REQUEST_SHARE = 3001;
	public static final int ERROR_PARAM = -6;

	private final String appId;
	private IUiListener listener;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener, "qq");
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, params, listener, "qzone");
	}

	private void share(Activity activity, Bundle params, IUiListener listener, String target) {
		for (String key : new String[] { "title", "targetUrl", "imageUrl" }) {
			Object value = params.get(key);
			if (value == null || value.toString().trim().isEmpty()
					|| (value instanceof List && ((List<?>) value).isEmpty())) {
				listener.onError(new UiError(ERROR_PARAM, "missing " + key, target));
				return;
			}
		}
		this.listener = listener;
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE);
		intent.putExtras(params);
		intent.putExtra("appId", appId);
		intent.putExtra("shareTo", target);
		activity.startActivityForResult(intent, REQUEST_SHARE);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_SHARE || listener == null) {
			return false;
		}
		IUiListener answered = listener;
		listener = null;
		if (resultCode == Activity.RESULT_OK) {
			answered.onComplete(data);
		} else {
			answered.onCancel();
		}
		return true;
	}
}
