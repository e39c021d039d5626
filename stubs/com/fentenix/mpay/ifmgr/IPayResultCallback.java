/*
 * Stand-in for the AiBei billing SDK's result callback (the SDK is not part
 * of this project).
 */
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
