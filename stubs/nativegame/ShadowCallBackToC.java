/*
 * Stand-in for the native game's side of CallBackToC: the game library is not
 * part of this project. Registered with Robolectric (robolectric.properties),
 * it records every native call it receives, in order and with its arguments,
 * prints it, and answers getPathFromC with a writable folder of the app.
 */
package nativegame;

import com.lornevan.zjh.CallBackToC;
import com.lornevan.zjh.zjh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CallBackToC.class)
public class ShadowCallBackToC {
	/** Each call as its name and arguments, e.g. "CpayCallBack[3]". */
	public static final List<String> calls = new ArrayList<String>();

	private static void receive(String name, Object... args) {
		String call = name + Arrays.toString(args);
		calls.add(call);
		System.out.println("native game <- " + call);
	}

	@Implementation
	protected static int CpayCallBack(int str) {
		receive("CpayCallBack", str);
		return 0;
	}

	@Implementation
	protected static void stringCallBackToC(String str) {
		receive("stringCallBackToC", str);
	}

	@Implementation
	protected static String getPathFromC(String str) {
		receive("getPathFromC", str);
		return zjh.getContext().getFilesDir().getPath() + "/";
	}

	@Implementation
	protected static void AiBeiPayCallBacK(int state, String orderId) {
		receive("AiBeiPayCallBacK", state, orderId);
	}

	@Implementation
	protected static void YDMMPayCallBacK(int state, String orderId) {
		receive("YDMMPayCallBacK", state, orderId);
	}

	@Implementation
	protected static void WeiPaiPayCallBacK(int state, String orderId) {
		receive("WeiPaiPayCallBacK", state, orderId);
	}

	@Implementation
	protected static void QQCallBacK(int event, int result, String content) {
		receive("QQCallBacK", event, result, content);
	}
}
