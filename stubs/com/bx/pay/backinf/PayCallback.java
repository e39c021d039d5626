/*
 * Stand-in for the WeiPai billing SDK's callback (the SDK is not part of this
 * project): the result map holds "result" and "showMsg".
 */
package com.bx.pay.backinf;

import java.util.Map;

public interface PayCallback {
	void pay(Map result);
}
