/*
 * Stand-in for the QQ open SDK's listener (the SDK is not part of this project).
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
