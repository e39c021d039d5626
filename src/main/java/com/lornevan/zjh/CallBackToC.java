/*
 * Gives Java code static entry points into native code. The three wrappers forward to native
 * methods, and the remaining native methods report payment and QQ share results directly.
 */
package com.lornevan.zjh;

public class CallBackToC {
    // for JNI callback

	public static void payCallBack(int code)
	{
		CpayCallBack(code);
	}
	
	public static void stringCallBack(String _str)
	{
		stringCallBackToC(_str);
	}
	
	public static String getPath()
	{
		// The native side receives null as its argument.
		return getPathFromC(null);
	}
	
	
	public static native int CpayCallBack(int code);
    public static native void stringCallBackToC(String str);
    public static native String getPathFromC(String str);
    public static native void AiBeiPayCallBacK(int state ,String orderId);
    public static native void YDMMPayCallBacK(int state, String orderId);
    public static native void WeiPaiPayCallBacK(int state, String orderId);
    public static native void QQCallBacK(int event, int result, String content);	//分享回调
}
