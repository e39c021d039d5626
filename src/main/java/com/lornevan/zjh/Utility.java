/*
 * Manages web views layered over the game activity, keyed by integer handles chosen by the caller.
 * Each view sits in an inner RelativeLayout whose padding positions it, and that layout is wrapped
 * in an outer layout added as activity content; a per-handle Runnable later removes the outer
 * layout. Logical coordinates are mapped to pixels with the shared scale and offsets, then turned
 * into padding against the screen size, so those statics must be set before views are created or
 * moved. Views start hidden, so the usual order is create, setWebViewUrl, showView, and finally
 * delView.
 */
package com.lornevan.zjh;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class Utility
{
	/**
	 * Shared instance; the two maps use the same keys: each handle's view and the action that
	 * removes its layout.
	 */
	public static Utility instance = new Utility();
	public Map< Integer, View > mViews = new HashMap< Integer, View >();
	public Map< Integer, Runnable > mViewsReleaseFunc = new HashMap< Integer, Runnable >();
	/**
	 * Screen size in pixels, used to compute right and bottom padding; this class never assigns
	 * them, so they stay 0 until set elsewhere.
	 */
	public static int mScreenWidth;
	public static int mScreenHeight;
	/**
	 * Default logical size, plus the offset and scale that map logical coordinates onto the
	 * screen.
	 */
	public static int mViewWidth = 800;
	public static int mViewHeight = 400;
	public static int mViewLeft = 0;
	public static int mViewTop = 0;
	public static float mViewScale = 1.f;
	
	/**
	 * Only the most recently created inner layout is held here; older ones are reached through
	 * their views' parents.
	 */
	private RelativeLayout mInnerlayout;
	
	
	public int newWebView( int viewHandle, int x, int y, int w, int h )
	{
		// Back presses go to the game's GL view when one exists, so the game handles them instead
		// of the web history.
		WebView webView = new WebView(zjh.mActivity) {  
	         @Override  
	         public boolean onKeyDown(int keyCode, KeyEvent event) {  
	             if ( keyCode == KeyEvent.KEYCODE_BACK && zjh.mActivity.mGLView != null ) {  
	            	 zjh.mActivity.mGLView.onKeyDown(keyCode, event);
	                 return true;  
	             }   
	             return super.onKeyDown(keyCode, event);  
	         }  
	     }; 
		// Downloads are handed to whatever activity handles ACTION_VIEW for the URL.
		webView.setDownloadListener (
			new DownloadListener () {
		     @Override
		     public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			        Uri uri = Uri.parse(url);  
			        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			        zjh.mActivity.startActivity(intent);
			    }
			}
		);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		
		mInnerlayout = new RelativeLayout(zjh.mActivity);
		mInnerlayout.addView(webView, lp);
		
		// Example with scale 1.5, left 10 and top 0: logical (100, 50, 200, 100) becomes x=160,
		// y=75, w=300, h=150; the casts truncate toward zero.
		x = (int) (x*mViewScale)+mViewLeft;
		y = (int) (y*mViewScale)+mViewTop;
		w = (int) (w*mViewScale);
		h = (int) (h*mViewScale);
		
		// Padding on all four sides confines the view to the rectangle; on a 1280x720 screen with
		// the values above, right padding is 1280-300-160=820 and bottom padding is
		// 720-150-75=495.
		mInnerlayout.setPadding( x, y, mScreenWidth-w-x, mScreenHeight-h-y );
		
		RelativeLayout mainLayout = new RelativeLayout(zjh.mActivity);
		mainLayout.addView( mInnerlayout, lp );
		zjh.mActivity.addContentView( mainLayout, lp );
		
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// Created hidden and transparent, so nothing shows until showView runs.
		webView.setVisibility(View.INVISIBLE);
		webView.setBackgroundColor( 0x00000000 );		//透明
		// Reusing a handle overwrites both map entries for it.
		mViews.put( viewHandle, webView );
		// The release action removes the whole outer layout from its parent, taking the inner
		// layout and web view with it.
		mViewsReleaseFunc.put( viewHandle, new Runnable(){
			@Override
			public void run(){
				((ViewGroup) mainLayout.getParent()).removeView( mainLayout );
			}
		} );
		return viewHandle;
	}
	
	/**
	 * Builds the same layout as newWebView; placement still comes from the given rectangle, not
	 * the whole screen.
	 */
	public int newFullScreenWebView( int viewHandle, int x, int y, int w, int h )
	{
		WebView webView = new WebView(zjh.mActivity){  
	         @Override  
	         public boolean onKeyDown(int keyCode, KeyEvent event) {  
	             if ( keyCode == KeyEvent.KEYCODE_BACK && zjh.mActivity.mGLView != null ) {
	            	 zjh.mActivity.mGLView.onKeyDown(keyCode, event);
	                 return true;  
	             }   
	             return super.onKeyDown(keyCode, event);  
	         }  
	     };  
		webView.setDownloadListener (
			new DownloadListener () {
		     @Override
		     public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			        Uri uri = Uri.parse(url);  
			        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			        zjh.mActivity.startActivity(intent);
			    }
			}
		);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		
		mInnerlayout = new RelativeLayout(zjh.mActivity);
		mInnerlayout.addView(webView, lp);
		
		x = (int) (x*mViewScale)+mViewLeft;
		y = (int) (y*mViewScale)+mViewTop;
		w = (int) (w*mViewScale);
		h = (int) (h*mViewScale);
		
		mInnerlayout.setPadding( x, y, mScreenWidth-w-x, mScreenHeight-h-y );
		
		RelativeLayout mainLayout = new RelativeLayout(zjh.mActivity);
		mainLayout.addView( mInnerlayout, lp );
		zjh.mActivity.addContentView( mainLayout, lp );
		
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webView.setVisibility(View.INVISIBLE);
		webView.setBackgroundColor( 0x00000000 );		//透明
		mViews.put( viewHandle, webView );
		mViewsReleaseFunc.put( viewHandle, new Runnable(){
			@Override
			public void run(){
				((ViewGroup) mainLayout.getParent()).removeView( mainLayout );
			}
		} );
		return viewHandle;
	}
	
	/**
	 * Recomputes the rectangle as at creation and reapplies it as padding on the view's parent,
	 * the inner layout; an unknown handle does nothing.
	 */
	public void changeWebViewPosAndSize( int viewHandle, int x, int y, int w, int h )
	{
		x = (int) (x*mViewScale)+mViewLeft;
		y = (int) (y*mViewScale)+mViewTop;
		w = (int) (w*mViewScale);
		h = (int) (h*mViewScale);
		
		View	view = mViews.get( viewHandle );
		if( view != null ){
			((View) view.getParent()).setPadding( x, y, mScreenWidth-w-x, mScreenHeight-h-y );
		}
	}
	
	/**
	 * Hides the view, then runs its release action, or removes it through the window manager when
	 * no action is stored; both map entries are removed even for an unknown handle.
	 */
	public void delView( int viewHandle )
	{
		View	view = mViews.get(viewHandle);
		Runnable func = mViewsReleaseFunc.get(viewHandle);
		if( view != null ){
			view.setVisibility( View.GONE );
			if( func != null ){
				func.run();
			}
			else {
				zjh.mActivity.getWindowManager().removeView( view );
			}
		}
		mViews.remove( viewHandle );
		mViewsReleaseFunc.remove( viewHandle );
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public void setWebViewUrl( int viewHandle, final String url )
	{
		// Does nothing for an unknown handle; the cast requires the handle to map to a WebView.
		WebView webView = (WebView) mViews.get(viewHandle);
		if( webView != null ){
			webView.setWebViewClient(new WebViewClient() {
				
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					
				}
				
	            @Override
	            public void onPageFinished(WebView view, String mUrl) {
	                super.onPageFinished(view, mUrl);
	                // Focusing after each load lets the view receive key events, including the
	                // back key handled above.
	                view.requestFocus();
	            }
	            
	            @Override
	            public void onPageStarted(WebView view, String url, Bitmap favicon) {
	                super.onPageStarted(view, url, favicon);
	            }
	            
	            // Every link loads in this same view, so navigation stays inside it instead of
	            // opening another app.
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                view.loadUrl(url);
	                return true;
	            }
	        });
			
			webView.setWebChromeClient(new WebChromeClient());
			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);			
			
			WebSettings setting = webView.getSettings(); 
			setting.setJavaScriptEnabled(true);			
			setting.setSupportZoom(false);
			setting.setLoadWithOverviewMode(true);
			setting.setBuiltInZoomControls(false);
			setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			
			webView.loadUrl( url );
		}
	}
	
	/**
	 * Returns false both for an unknown handle and when the view has no history.
	 */
	public boolean canGoBackWebView( int viewHandle )
	{
		WebView webView = (WebView) mViews.get(viewHandle);
		if (webView != null && webView.canGoBack())
		{
	        return true;
	    }
	    return false;
	}
	
	public void goBackWebView( int viewHandle )
	{
		WebView webView = (WebView) mViews.get(viewHandle);
		if( webView != null ){
			webView.goBack();
		}
	}
	
	public void showView( int viewHandle )
	{
		View	view = mViews.get( viewHandle );
		if( view != null ){
			view.setVisibility( View.VISIBLE );
		}
	}
	
	public void hideView( int viewHandle )
	{
		View	view = mViews.get( viewHandle );
		if( view != null ){
			view.setVisibility( View.GONE );
		}
	}
	
	/**
	 * True only when an active network exists and reports itself both available and connected.
	 */
	public boolean isNetworkAvailable()
	{
		boolean ret = false;
        ConnectivityManager cm = (ConnectivityManager) zjh.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE); 
        if( cm != null ){
	        NetworkInfo netinfo = cm.getActiveNetworkInfo();
	        if (netinfo != null && netinfo.isAvailable() && netinfo.isConnected()) { 
	            ret = true;
	        }
        }
        return ret;
    }
	
	/**
	 * If no app can open the URL, the ActivityNotFoundException is caught and nothing happens.
	 */
	public void openUrl( String url )
	{
		try {
			Uri uri = Uri.parse(url);
			if(uri!=null)
			{
				Intent it=new Intent(Intent.ACTION_VIEW, uri);
				zjh.mActivity.startActivity(it);
			}
		}
		catch (ActivityNotFoundException e) {
		}
	}
}
