/*
 * Wraps the Tencent SDK for sharing to QQ friends and to Qzone, as a lazily created singleton.
 * init must run first, because both share methods use the Tencent instance and the activity it
 * stores. The host activity must also pass its onActivityResult calls through. Each share target
 * has its own listener, which calls sendResult to post a message with what 32 to the stored
 * Handler. The message carries event 1 for QQ or 2 for Qzone, and result 1 for complete, 2 for
 * cancel or 3 for error.
 */
package com.melvivex.tencent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/*
 * 腾讯接口管理类  
 */
public class QQ {
	/**
	 * Activity and handler are static, so a later init call replaces them for every user of the
	 * singleton.
	 */
	private static QQ mInstance = null;
	private static Activity mActivity;
	private static Handler mHandler;
	
	private Tencent mTencent = null;
	private String mAppId = "YOUR_QQ_APP_ID";	//我们的的ID
	
	public static QQ getInstance(){
		if( mInstance == null ){
			mInstance = new QQ();
		}
		return mInstance;
	}
	//初始化
	public void init( Activity activity, Handler handler ){
		mActivity = activity;
		mHandler = handler;
		//初始化事例
		mTencent = Tencent.createInstance( mAppId, mActivity.getApplicationContext() );
	}
	
	//分享给QQ好友
	public void shareToQQ( String szTitle, String szSummary, String szImgUrl ){
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("targetUrl", "http://m.appchina.com/app/com.example.game");
		// A null or whitespace-only argument falls back to a fixed default; the same rule applies
		// to summary and image.
		params.putString("title", (szTitle == null || szTitle.trim().equals("")) ? "我和好友们都在玩":szTitle);
		params.putString("imageUrl", (szImgUrl == null || szImgUrl.trim().equals(""))? "http://api.game.example:8080/api/Uploads/baec6461b0d69dde1b861aefbe375d8a.jpg":szImgUrl);
		params.putString("summary", (szSummary == null || szSummary.trim().equals("")) ? "我玩这个游戏已经在里面赚到100话费了!一起来玩趣玩赢三张吧!":szSummary);
		params.putString("appName", "趣玩赢三张");
		mTencent.shareToQQ(mActivity, params, new QQUiListener());
	}
	private class QQUiListener implements IUiListener {
		@Override
		public void onCancel() {
			sendResult( 1, 2, "onCancel" );
		}

		@Override
		public void onComplete(Object response) {
			sendResult( 1, 1, "onComplete" );
		}

		@Override
		public void onError(UiError e) {
			sendResult( 1, 3, "onError" );
		}

	}
	
	//分享到QQ空间
	//分享个图片列表或一个
	public void shareToQzone( String szTitle, String szSummary, String szImgUrl ){
		Bundle params = new Bundle();
		params.putInt("req_type", 1);	//分享类型
		//分享到Qzone标题
		params.putString("title", (szTitle == null || szTitle.trim().equals("")) ? "我和好友们都在玩":szTitle);
		//分享到Qzone摘要
		params.putString("summary", (szSummary == null || szSummary.trim().equals("")) ? "我玩这个游戏已经在里面赚到100话费了!一起来玩趣玩赢三张吧!":szSummary);
		//分享Qzone跳转的Url
		params.putString("targetUrl", "http://m.appchina.com/app/com.example.game");
		//图片Url 列表
		ArrayList<String> imageUrl = new ArrayList<String>();
		// With no image given, Qzone gets three default images; otherwise the list holds just the
		// one URL.
		if( szImgUrl == null || szImgUrl.trim().equals("") ){
			imageUrl.add("http://www.game.example/fenxian/share-1.jpg");
			imageUrl.add("http://www.game.example/fenxian/share-3.jpg");
			imageUrl.add("http://www.game.example/fenxian/share-5.jpg");
		}
		else{
			imageUrl.add(szImgUrl);
		}
		params.putStringArrayList("imageUrl", imageUrl);
		
		mTencent.shareToQzone(mActivity, params, new QzoneUiListener());
	}
	private class QzoneUiListener implements IUiListener {

		@Override
		public void onCancel() {
			sendResult( 2, 2, "onCancel" );
		}

		@Override
		public void onComplete(Object response) {
			sendResult( 2, 1, "onComplete" );
		}

		@Override
		public void onError(UiError e) {
			sendResult( 2, 3, "onError" );
		}
		
	}
	
	public void onActivityResult( int requestCode, int resultCode, Intent data ){
		if( mTencent != null ){
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}
	public void sendResult( int event, int result, String content ){
		// Without a handler set by init, results are dropped.
		if( mHandler != null ){
			Bundle bundle = new Bundle();
			bundle.putInt("event", event);
			bundle.putInt("result", result);
			// content is never null in the bundle: null becomes an empty string.
			if( content == null ){
				content = "";
			}
			bundle.putString("content", content);
			Message msg = new Message();
			msg.what = 32;
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
	}
}
