/*
 * Stand-in for the MM billing SDK's listener (the SDK is not part of this
 * project): the callbacks through which Purchase answers.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int status, HashMap result);

	void onQueryFinish(int status, HashMap result);

	void onUnsubscribeFinish(int status);

	void onInitFinish(int status);
}
