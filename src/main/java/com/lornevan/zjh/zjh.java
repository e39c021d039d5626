/*
 * Bridges a Cocos2d-x game's native code to Android. Native code calls the static methods, which
 * mostly store their arguments in static fields and post a message code to a shared Handler. The
 * handler then opens dialogs, starts the SDKApi, Purchase or BXPay payment flows, or launches the
 * photo picker, camera or package installer. Results come back through onActivityResult and the
 * SDK callbacks and are forwarded to native code through CallBackToC. The static context and
 * mActivity fields set in onCreate must exist before most of these calls, since the handler and
 * helpers read them. The class also offers a plain TCP socket, DES/CBC encryption with hex
 * encoding, and small device queries.
 */
package com.lornevan.zjh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.bx.pay.BXPay;
import com.bx.pay.backinf.PayCallback;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.melvivex.tencent.QQ;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.Key;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Holds its own instance in static fields, so static entry points act on whichever instance ran
 * onCreate last.
 */
public class zjh extends Cocos2dxActivity{
	public static Context context = null;
	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the flows apart by
	 * them, with 4 and 5 used for the crop steps after the gallery and the camera.
	 */
	public static int REQ_CODE_PICTURE = 1;
	public static int REQ_CODE_CAMERA = 2;
	public static int REQ_CODE_STARTAPP = 100;
	//爱贝云计费
	public static int REQ_CODE_AIBEIPAY = 10;
	//移动MM支付
	public static int REQ_CODE_YDMMPAY = 9;
	//微派支付
	public static int REQ_CODE_WEIPAIMMPAY = 20;
	
	
	/**
	 * Set by ShowHeadImage; nothing else in this class reads it.
	 */
	public static int qjwyID = 0;
	/**
	 * Despite its name, handler message 12 uses this as a file path to a package archive.
	 */
	public static String AppPackageName = "";
	Cocos2dxGLSurfaceView mGLView;
	/**
	 * ttempFile is the shared target for camera output and crops, and temp is its directory; both
	 * are static so they last from the dialog to onActivityResult.
	 */
	public static File ttempFile;
	public static File temp;
	/**
	 * Single shared connection: CreateSocket must run before SendSocket or CloseSocket.
	 */
	public static Socket socket;
	public static zjh mActivity;
	public static Purchase purchase;
	static IAPListener mListener;
	private static final String APPID = "";
	private static final String APPKEY = "";
	private static final String PAYCODE_1 = "";
	private static final String PAYCODE_2 = "";
	private static final String PAYCODE_3 = "";
	//爱贝后台分配的appid
	public final static String appid = "";
	//爱贝后台分配的appkey
	public final static String appkey = "";
	/**
	 * Last ware id and order number from checkout, WeiPaiPay or YDMMPay; the handler reads them
	 * only when the message runs, so a second call before then overwrites the first.
	 */
	static int _waresid = 0;
	static String _exorderno = "";

	/**
	 * Load the library
	 */
	static {
		System.loadLibrary("");
	}
	//initialize to be the game's handler
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// Code 0: choose between gallery and camera; both buttons first make sure the
				// photo directory exists so later writes of tempPhoto.jpg have somewhere to go.
				Dialog dialog = new AlertDialog.Builder(context).setIcon(
						android.R.drawable.btn_star)//设置图标
						  .setTitle("").setMessage("选择上传方式")
						.setPositiveButton("相册", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// File names are appended directly to CallBackToC.getPath(), with
								// no separator added.
								ttempFile = new File(CallBackToC.getPath()+  "tempPhoto.jpg");
								temp = new File(CallBackToC.getPath());
								if(!temp.exists()){
									temp.mkdir();
								}
								Intent intent = new Intent();
								intent.setType("image/*");
								// ACTION_GET_CONTENT returns a content Uri to onActivityResult,
								// which then starts a crop into ttempFile.
								intent.setAction(Intent.ACTION_GET_CONTENT);
								((Activity)context).startActivityForResult(intent, REQ_CODE_PICTURE);
							}
						}).setNegativeButton("拍照", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								ttempFile = new File(CallBackToC.getPath()+  "tempPhoto.jpg");
								temp = new File(CallBackToC.getPath());
								if(!temp.exists()){
									temp.mkdir();
								}
								Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                            // The camera writes the full image straight into ttempFile, and
	                            // onActivityResult then crops that same file.
	                            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri
	                            		.fromFile(ttempFile));
	                            i.putExtra("outputFormat", "JPEG");
	                            ((Activity)context).startActivityForResult(i, REQ_CODE_CAMERA);
							}
						}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Toast.makeText(context, "", Toast.LENGTH_LONG).show();
							}
						}).create();// 创建
				// 显示对话框
				dialog.show();
				break;
			}
			case 9:{
				// Code 9: orders through Purchase, using the listener created in onCreate.
				order(context,mListener);
				break;
			}
			case 10:{
				// Code 10: the parameters are signed by genSignedOrdingParams before being handed
				// to SDKApi.startPay; the price is fixed at 1 whatever the ware id.
				PayRequest payRequest = new PayRequest();
				payRequest.addParam("appid", "");  //应用标识
				payRequest.addParam("waresid", _waresid);       //商品编号
				payRequest.addParam("exorderno", _exorderno);     //交易流水号
				payRequest.addParam("price", 1);      //交易价格
				payRequest.addParam("cpprivateinfo", "2");//开发商私有信息
		        String params = payRequest.genSignedOrdingParams("");

		        Log.e("test","");
		        SDKApi.startPay((Activity) context, params,new IPayResultCallback(){
		            @Override
		            public void onPayResult(int resultCode, String signValue, String resultInfo) {
		            	Log.e("test","");
		            	// Only code 1001 with a signature that passes isLegalSign reports 1 to
		            	// native code; success with a null or failing signature, cancel (1003),
		            	// pending (1004) and any other code all report 0 with resultInfo.
		            	if(1001 == resultCode){//支付成功
	            			Log.e("xx","signValue = "+signValue);
	            			if(signValue == null){
		            			Log.e("xx","signValue is null ");
		            			
		            			Toast.makeText(context,"",Toast.LENGTH_LONG).show();
	            			}

	            			//出于安全考虑,建议此步骤在后台完成,而不是在客户端操作,防止数据被篡改或伪造
	            			Log.e("yyy",signValue+" ");
	            			if(signValue != null && PayRequest.isLegalSign(signValue,"")){
	            				Log.e("payexample","islegalsign: true");
	            				Toast.makeText(context,"",Toast.LENGTH_LONG).show();
	            				CallBackToC.AiBeiPayCallBacK(1, resultInfo);
	            			}else{
	            				Toast.makeText(context,"支付成功，但是验证签名失败",Toast.LENGTH_LONG).show();
	            				CallBackToC.AiBeiPayCallBacK(0, resultInfo);
	            			}
	            		}else if (1003 == resultCode) {
	            			Toast.makeText(context,"",Toast.LENGTH_LONG).show();
	            			Log.e("fang","return cancel");
	            			CallBackToC.AiBeiPayCallBacK(0, resultInfo);
	            		}else if (1004 == resultCode) {
	            			Toast.makeText(context,"稍后返回支付结果",Toast.LENGTH_LONG).show();
	            			Log.e("fang","return handling");
	            			CallBackToC.AiBeiPayCallBacK(0, resultInfo);
	            		}else{
	            			Toast.makeText(context,"",Toast.LENGTH_LONG).show();
	            			Log.e("fang","return Error");
	            			CallBackToC.AiBeiPayCallBacK(0, resultInfo);
	            		}
		            }
		        });
				break;
			}
			case 11: {
				// Code 11: confirm exit; finish() alone would leave the process and the native
				// game alive, so System.exit(0) follows it.
				new AlertDialog.Builder(context)
				.setTitle("确认退出吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int i)
						{
							// 退出应用
							((Activity)context).finish();
							System.exit(0);
						}
					})
				.setNegativeButton("取消", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int i){
							
						}
					}).show();
				break;
			}
			case 12: {
				// Code 12: opens the package installer for the archive named by AppPackageName;
				// the outcome arrives in onActivityResult under REQ_CODE_STARTAPP.
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(new File(AppPackageName)), "application/vnd.android.package-archive");	
				((Activity)context).startActivityForResult(intent,REQ_CODE_STARTAPP);  
				break;
			}
			//微派支付
			case 20:{
				//获得付费点的参数设置
				String payCode = "0001";
				String waresid = "44";
				if(_waresid == 1){
					payCode = "0001";
				} else if (_waresid == 2){
					payCode = "0002";
					waresid  = "2";
				} else if(_waresid == 3){
					payCode = "0003";
					waresid = "45";
				}
				BXPay bxPay = new BXPay(context);
				// The order number and ware id travel as developer-private data alongside the
				// payment.
				Map<String, String> devPrivate = new HashMap<String, String>();
				devPrivate.put("exorderno", _exorderno);// 外部订单号
				devPrivate.put("waresid", waresid);
		
				devPrivate.put("cpprivate", "4");
				bxPay.setDevPrivate(devPrivate);
				bxPay.pay(payCode, new PayCallback() {
		
					// 支付返回
					@SuppressWarnings("rawtypes")
					@Override
					public void pay(Map result1) {
						// 支付结果
						String result = (String) result1.get("result");
						//支付信息
						String showMsg=(String) result1.get("showMsg");
						// Native code gets 1 for success, 2 for cancel and 0 for anything else;
						// the comparison ignores case.
						if(result.equalsIgnoreCase("success")){
							//success
							CallBackToC.WeiPaiPayCallBacK(1, showMsg);
						}else if(result.equalsIgnoreCase("cancel")){						
							//Cancel
							CallBackToC.WeiPaiPayCallBacK(2, showMsg);
						}else{
							//error
							CallBackToC.WeiPaiPayCallBacK(0, showMsg);
						}
					}
				});
				break;
			}
			//QQ分享结果处理
			case 32:{
	           		// Code 32 is posted by the QQ helper that received this handler in onCreate;
	           		// its Bundle carries event, result and content, copied into finals so the
	           		// runnable can capture them.
	           		Bundle data = msg.getData();
	           		final int event = data.getInt("event");
	           		final int result = data.getInt("result");
	           		final String content = data.getString("content");
	           		// CallBackToC is invoked on the GL thread, where the native game code runs,
	           		// rather than on this handler's thread.
	           		mActivity.runOnGLThread(new Runnable() {
	    				@Override
	    				public void run() {						
	    					CallBackToC.QQCallBacK(event, result, content);
	    				}
	    			});           		
	           		
		        break;
			}          
			default: {
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// context and mActivity are set before any SDK init because the handler and the static
		// helpers read them.
		context = this;
		
		mActivity = this;
		//爱贝初始化
		SDKApi.init(this, 0, "");//(Context context, int mode, String environment)
		// Passing the handler lets QQ share results come back as message 32.
		QQ.getInstance().init(this, handler);
		SDKApi.preGettingData(this);
		
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//web views: the game's design size fitted into the screen, centred
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Utility.mScreenWidth = dm.widthPixels;
		Utility.mScreenHeight = dm.heightPixels;
		// The scale is the smaller of the two axis ratios, so the whole design fits, and the
		// leftover space is split into equal margins. Example: a 1280x720 screen and a 960x640
		// design give ratios 1.333 and 1.125, so scale 1.125, left (1280-1080)/2 = 100 and top 0.
		Utility.mViewScale = Math.min((float) dm.widthPixels / Utility.mViewWidth, (float) dm.heightPixels / Utility.mViewHeight);
		Utility.mViewLeft = (int) (dm.widthPixels - Utility.mViewWidth * Utility.mViewScale) / 2;
		Utility.mViewTop = (int) (dm.heightPixels - Utility.mViewHeight * Utility.mViewScale) / 2;
		
		// The same listener is used for Purchase.init here and for every later order from handler
		// code 9.
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		
		//////咪咕初始化
		purchase = Purchase.getInstance();
		//设置应用在计费时用于显示的名称
		try {
			// setAppInfo and init sit in separate try blocks, so a failure in the first still lets
			// init run.
			purchase.setAppInfo("", "");
		} catch (Exception e1) {			
			e1.printStackTrace();
		}
		//初始化计费组件
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		//////计费结束
				
	}
	public static Context getContext(){
		return context;
	}
	/**
	 * 获取sd卡的根路径
	 * 
	 * @return
	 */
	public String getSDPath() {
		File sdDir = null;

		// Returns the external storage root as text; unlike the photo code it does not go through
		// CallBackToC.getPath().
		sdDir = Environment.getExternalStorageDirectory();
		return sdDir.toString() + "";

	}
	
	//爱贝支付
	public static String checkout(int waresid, String exorderno){
		// Stores the ware id and order number and posts code 10; the payment runs later on the
		// handler, so this always returns null and the result reaches native code through
		// CallBackToC.AiBeiPayCallBacK.
		_waresid = waresid;
		_exorderno = exorderno;
		
		handler.sendEmptyMessage(REQ_CODE_AIBEIPAY);
		return null;		
	}
	//微派支付
	public static String WeiPaiPay(int waresid, String exorderno){
		// Same pattern as checkout, posting code 20; the result arrives through
		// CallBackToC.WeiPaiPayCallBacK.
		_waresid = waresid;
		_exorderno = exorderno;
		
		handler.sendEmptyMessage(REQ_CODE_WEIPAIMMPAY);
		return null;
	}
	
	/**
	 * Delegates to the QQ helper; the outcome returns later as handler message 32.
	 */
	public static void shareToQQ(String title, String msg, String img_url) {
		QQ.getInstance().shareToQQ(title, msg, img_url);
	}
	
	public static void shareToQzone(String title, String msg, String img_url) {
		QQ.getInstance().shareToQzone(title, msg, img_url);
	}	
	
	//移动MM
	public static String YDMMPay(int waresid, String exorderno) {
		
		// Posts code 9, whose handler calls order with the listener from onCreate.
		_waresid = waresid;
		_exorderno = exorderno;
		handler.sendEmptyMessage(REQ_CODE_YDMMPAY);
		return null;
	}
	//咪咕计费
	public static void order(Context context, OnPurchaseListener listener) {
		try {
			// Only ware ids 1 to 3 start an order, each passing the stored order number; other
			// values do nothing and the listener is not called. Exceptions from the purchase
			// library are printed, not rethrown.
			switch(_waresid){
			case 1:
				purchase.order(context, "", 1,  _exorderno, false, listener);
				break;
			case 2:
				purchase.order(context, "", 1, _exorderno,false, listener);
				break;
			case 3:
				purchase.order(context, "", 1, _exorderno,false, listener);
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {

		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);	
		mGLView = glSurfaceView;
		return glSurfaceView;
	}
	
	public static void ShowGameQuanQuan() {
	}
	
	public static void ShowGameTuiJian() {
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public static void ExitGame(){
		// Posts code 11 so the confirmation dialog is built on the handler's thread.
		handler.sendEmptyMessage(11);
	}
	
	public static void ShowMoreGame(){
	}
	
	public static void startAPP(String appPackageName) {
		// Stored statically because the handler reads it when message 12 runs.
		AppPackageName = appPackageName;
		handler.sendEmptyMessage(12);
	}
	



	/**
	 * 回调
	 * 
	 * @param index
	 */
	public static void ShowBuyDialog(int index) {
		System.out.println(index);
		// Passes the index straight back to native code without showing any dialog.
		CallBackToC.payCallBack(index);
	}

	

	/**
	 * 随机生成的UUID
	 */
	public static String GetAndroidUUID() {
		// A fresh random UUID on every call, so it does not identify the device across calls.
		String uuid = UUID.randomUUID().toString();
		System.out.println(uuid);
		return uuid;
	}

	public static String GetDeviceWYID() {
		StringBuilder deviceId = new StringBuilder();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(TELEPHONY_SERVICE);
		// IMEI，设备唯一标识。需要权限："android.permission.READ_PHONE_STATE"
		String imei = tm.getDeviceId();
		// Returns the IMEI, or an empty string when the telephony service reports none.
		if (imei != null && imei.length() > 0)
			deviceId.append(imei);
		Log.e("getDeviceId : ", deviceId.toString());
		return deviceId.toString();
	}

	public static String GetPackageMetaInfo() {
		return null;
	}
	
	public static String GetAndroidVersionName() {
		// Stays null when the package lookup fails.
		String versionName = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void jniShowCamera(String args) {
		System.out.println(args);
		// The argument is only printed; the same chooser dialog as in ShowHeadImage opens.
		handler.sendEmptyMessage(0);
		
	}

	public static void ShowHeadImage(int index) {
		System.out.println(index);
		qjwyID = index;
		handler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every result is offered to the QQ helper first, whatever its request code, before the
		// photo and installer handling below.
		QQ.getInstance().onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			if (ttempFile == null) {	//进程重建后静态字段已丢失
				ttempFile = new File(CallBackToC.getPath()+  "tempPhoto.jpg");
			}
			// A gallery pick is cropped to a 1:1 square scaled to 200x200, written to ttempFile,
			// and comes back as request 4; a null Uri ends the flow without a callback.
			if (requestCode == REQ_CODE_PICTURE) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(selectedImage, "image/*");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(ttempFile));
					intent.putExtra("outputFormat", "JPEG");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 200);
					intent.putExtra("outputY", 200);
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 4);
					
				}
			} else if(requestCode == REQ_CODE_CAMERA){
	            // The camera flow crops the photo just written to tempPhoto.jpg back onto
	            // ttempFile and returns as request 5.
	            Intent intent = new Intent("com.android.camera.action.CROP");
	            intent.setDataAndType(Uri.fromFile(new File(CallBackToC.getPath()
           			  + "tempPhoto.jpg")), "image/*");
	            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
	            		.fromFile(ttempFile));
	            intent.putExtra("outputFormat", "JPEG");
	            intent.putExtra("crop", "true");
	            intent.putExtra("aspectX", 1);
	            intent.putExtra("aspectY", 1);
	            intent.putExtra("outputX", 200);
	            intent.putExtra("outputY", 200);
	            intent.putExtra("scale", true);
	            intent.putExtra("return-data", true);
	            startActivityForResult(intent, 5);
	        } else if(requestCode == 4){
				// After a crop, native code is told through stringCallBack first, then the cropped
				// image is re-encoded at JPEG quality 50 into s_tempPhoto.jpg in the same
				// directory.
				if(ttempFile.exists()){
					CallBackToC.stringCallBack("null");
					Bitmap bm = BitmapFactory.decodeFile(ttempFile
		            		.getAbsolutePath());
		            try {
		            	File file = new File(CallBackToC.getPath());
		            	if(!file.exists()){
		            		file.mkdir();
		            	}
						FileOutputStream fos = new FileOutputStream(CallBackToC.getPath()
                       			   + "s_tempPhoto.jpg");
                           bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                           try {
								fos.flush();
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						
		            } catch (FileNotFoundException e) {
		            	e.printStackTrace();
		            }
		            Bitmap smallimage = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2, true);
				}
	        }else if(requestCode == 5){
	            // Crops started with return-data also carry the bitmap in their extras, which
	            // sentPicToNext handles.
	            if(data != null)
	            {
	            	sentPicToNext(data);
	            }
				if(ttempFile.exists()){
					CallBackToC.stringCallBack("null");
					Bitmap bm = BitmapFactory.decodeFile(ttempFile
		            		.getAbsolutePath());
		            try {
		            	File file = new File(CallBackToC.getPath());
		            	if(!file.exists()){
		            		file.mkdir();
		            	}
						FileOutputStream fos = new FileOutputStream(CallBackToC.getPath()
                       			   + "s_tempPhoto.jpg");
                           bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                           try {
								fos.flush();
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						
		            } catch (FileNotFoundException e) {
		            	e.printStackTrace();
		            }
		            Bitmap smallimage = BitmapFactory.decodeFile(CallBackToC.getPath()+ "s_tempPhoto.jpg");
		            Bitmap smallimage2 = Bitmap.createScaledBitmap(smallimage, bm.getWidth() / 2, bm.getHeight() / 2, true);
				}
	        }else if(requestCode == REQ_CODE_STARTAPP){
	        	 ((Activity)context).finish();
	             // A successful return from the installer finishes the activity and ends the
	             // process, as the exit dialog does.
	             System.exit(0);
	        }
			
		}else if (resultCode == RESULT_CANCELED) {
			// Backing out of the installer reports code 101 to native code through payCallBack.
			if(requestCode == REQ_CODE_STARTAPP){
				CallBackToC.payCallBack(101);
			}			
		}
		// super runs last, after the QQ helper and the local handling have seen the result.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void sentPicToNext(Intent picdata)
    {
         // The crop result puts its bitmap under the key data when return-data is set; without
         // extras nothing happens.
         Bundle bundle = picdata.getExtras();
         if (bundle != null)
         {
             Bitmap photo = bundle.getParcelable("data") ;  
             ByteArrayOutputStream stream = null;
             try   
             {  
                 stream = new ByteArrayOutputStream();  
                 // The bitmap is compressed to in-memory JPEG bytes at quality 50; only the
                 // array's identity string is printed, not its bytes.
                 photo.compress(Bitmap.CompressFormat.JPEG, 50,stream);//将bitmap压缩成jpg图片        
                 byte[] photodata=stream.toByteArray();//将bitmap转换成字节数组
                 System.out.println(photodata.toString());
             } 
             catch (Exception e) {  
                 e.getStackTrace(); 
             }  
             finally {  
                 // The stream is closed whether or not compression succeeded.
                 if (stream != null)
					try {
						stream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}  
             }  
         }
    }
	
	//Socket
	/**
	 * 建立Socket连接
	 */
	public static void CreateSocket(int _port, String _ip) throws IOException {
		try {
			// The new socket replaces the static reference; errors are printed and then rethrown
			// so the caller still sees them.
			socket = new Socket(_ip, _port);
			
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}		
	}

	public static void SendSocket(String _str) throws IOException {
		// Writes the string's bytes in the platform default charset, with no length prefix or
		// terminator, then flushes so they go out at once.
		DataOutputStream socketOut = new DataOutputStream(socket.getOutputStream());
		byte[] buf = _str.getBytes();
		socketOut.write(buf);
		socketOut.flush();
	}

	/**
	  * 关闭socket 
	  */
	public static void CloseSocket() {		
		try {
			// Needs a prior CreateSocket; close errors are printed, not thrown.
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** 秘钥算法 */
	public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

	
	/**
	  * DES算法，加密
	   *
	   * @param key
	   *            加密私钥，长度不能够小于8位
	   * @param IV
	   *            初始向量
	   * @param data
	   *            待加密字符串
	   * @return 加密后的十六进制字符串
	   * @throws Exception
	   *             异常
	   * */
	public static String encode(String key, String IV, String data) throws Exception {
		// Example: 5 bytes of data pad to one 8-byte block, giving 16 hex characters; exactly 8
		// bytes gain a full padding block, giving 32.
		return byte2hex(encode(key, IV, data.getBytes()));
	}
	
	 /**
	  * DES算法，加密
	   *
	   * @param key
	   *            加密私钥，长度不能够小于8位
	   * @param IV
	   *            初始向量
	   * @param data
	   *            待加密数据
	   * @return 加密后的字节数组
	   * @throws Exception
	   *             异常
	   * */
	public static byte[] encode(String key, String IV, byte[] data) throws Exception{
		 Key secretKey;
		 byte[] cipherByte;
		 try
		 {
		      // DESKeySpec takes the first 8 bytes of the key and throws if there are fewer; CBC
		      // needs an 8-byte IV. Any failure is wrapped in a plain Exception that keeps the
		      // cause.
		      DESKeySpec dks = new DESKeySpec(key.getBytes());
		      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		      secretKey = keyFactory.generateSecret(dks);
		      Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
		      IvParameterSpec iv =new IvParameterSpec(IV.getBytes());
		      cipher.init(Cipher.ENCRYPT_MODE, secretKey,iv);
		      cipherByte = cipher.doFinal(data);
		 } catch (Exception e) {
	         throw new Exception(e);
	     }
		return cipherByte;
	}
		 
	 /**
	  * DES算法，解密
	   * 
	   * @param key
	   *            解密私钥，长度不能够小于8位
	   * @param IV
	   *            初始向量
	   * @param data
	   *            待解密字符串
	   * @return 解密后的字符串
	   * @throws Exception
	   *             异常
	   */
	public static String decode(String key, String IV, String data) throws Exception {
		// Reverses the string form of encode: hex to bytes, decrypt, then build a String in the
		// platform default charset.
		return new String(decode(key,IV,hex2byte(data)));
	}
	
	

	/**
	  * DES算法，解密
	 * 
	  * @param key
	  *            解密私钥，长度不能够小于8位
	  * @param IV
	  *            初始向量
	  * @param data
	  *            待解密数据
	   * @return 解密后的字节数组
	   * @throws Exception
	   *             异常
	   */
	public static byte[] decode(String key, String IV, byte[] data) throws Exception {
		Key secretKey;
		byte[] cipherByte;
		try
		{
		    // Same key and IV rules as encode; a wrong key or damaged data normally fails the
		    // padding check and is rethrown wrapped.
		    DESKeySpec dks = new DESKeySpec(key.getBytes());
		    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		    secretKey = keyFactory.generateSecret(dks);
		    Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
		    IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
		    cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		    cipherByte = cipher.doFinal(data);
		}
		catch (Exception e)
		{
		    throw new Exception(e);
		}
	    
	    return cipherByte;
	}
		
	public static String byte2hex(byte[] b) {
		StringBuffer hs = new StringBuffer(b.length);
		String stmp = "";
		int len = b.length;
		for (int n = 0; n < len; n++) {
			// Masking with 0xFF turns a negative byte into 0..255, and single digits get a leading
			// zero, so each byte is exactly two characters: -1 becomes FF and 10 becomes 0A.
			stmp = Integer.toHexString(b[n] & 0XFF);
			if (stmp.length() == 1) {
				hs = hs.append("0").append(stmp);
			} else {
				hs = hs.append(stmp);
			}
		}
		return hs.toString().toUpperCase();
	}

	public static byte[] hex2byte(String hex) {
		// Reads two characters per byte, so "FF" becomes 255 and then byte -1; an odd length
		// leaves the last character unread, an empty string gives an empty array, and non-hex
		// characters make parseInt throw NumberFormatException.
		byte[] b = new byte[hex.length() / 2];
		for (int n = 0; n < b.length; n++) {
			b[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
		}
		return b;
	}
	
	
	public static boolean currentNetworkTypeIsWifi() {    
		boolean IsWifi = false;
		ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);    
        // With no active network this returns false, as it does for any type other than TYPE_WIFI.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo(); 
        if(activeNetInfo!=null&&activeNetInfo.getType()==ConnectivityManager.TYPE_WIFI)
        {
            IsWifi= true;    
        }
        return IsWifi;    
        
    }
	
	public static void CompressImage(int ImageIndex) {
		
		// Re-encodes <path><index>.jpg at JPEG quality 50 over the same file; for example, index 3
		// reads and rewrites 3.jpg.
		File file0 = new File(CallBackToC.getPath()
       			  + ImageIndex + ".jpg");
 		temp = new File(CallBackToC.getPath());
		if(!temp.exists()){
 			temp.mkdir();
 		}
		// The bitmap is fully decoded before the file is reopened for writing, since opening a
		// FileOutputStream truncates it.
		Bitmap bm = BitmapFactory.decodeFile(file0.getAbsolutePath());
		
       try {
       	File file = new File(CallBackToC.getPath());
       	if(!file.exists()){
       		file.mkdir();
       	}
		FileOutputStream fos = new FileOutputStream(CallBackToC.getPath()
   			   + ImageIndex + ".jpg");
           bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
           try {
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
       } catch (FileNotFoundException e) {
		e.printStackTrace();
       }
       Bitmap smallimage = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2, true);
	}

}
