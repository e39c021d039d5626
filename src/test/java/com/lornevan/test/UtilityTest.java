/*
 * Tests Utility.instance's web views, network check and URL opening inside the started game. Rects
 * given to Utility are in an 800 by 400 space. The test scales them by the smaller screen ratio,
 * centres the result, and expects the view's container to carry the rect as padding.
 */
package com.lornevan.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lornevan.zjh.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class UtilityTest extends GameTestBase {

	@Test
	public void webViewSitsAtTheScaledRectAndLoadsItsUrl() {
		Utility utility = Utility.instance;
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		// Worked example: on a 1600 by 1200 screen, scale = min(2, 3) = 2, so left = (1600 - 1600)
		// / 2 = 0 and top = (1200 - 800) / 2 = 200.
		float scale = Math.min(screenWidth / 800f, screenHeight / 400f);
		int left = (int) (screenWidth - 800 * scale) / 2;
		int top = (int) (screenHeight - 400 * scale) / 2;

		utility.newWebView(7, 100, 50, 200, 100);
		utility.setWebViewUrl(7, "http://news.example/today");
		utility.showView(7);
		WebView webView = (WebView) utility.mViews.get(7);
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals("http://news.example/today", shadowOf(webView).getLastLoadedUrl());
		ViewGroup inner = (ViewGroup) webView.getParent();
		// Left and top padding are the scaled origin plus the centring offset. Right and bottom
		// padding are what remains after the scaled size, e.g. 1600 - 400 - 200 = 1000 on that
		// screen.
		int x = (int) (100 * scale) + left;
		int y = (int) (50 * scale) + top;
		assertEquals(x, inner.getPaddingLeft());
		assertEquals(y, inner.getPaddingTop());
		assertEquals(screenWidth - (int) (200 * scale) - x, inner.getPaddingRight());
		assertEquals(screenHeight - (int) (100 * scale) - y, inner.getPaddingBottom());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(content, inner.getParent().getParent());
		// A second view must not disturb view 7, and resizing view 7 moves it to the corner of the
		// centred area.
		utility.newWebView(9, 0, 0, 800, 400);
		utility.changeWebViewPosAndSize(7, 0, 0, 400, 200);
		assertEquals(left, inner.getPaddingLeft());
		assertEquals(screenWidth - (int) (400 * scale) - left, inner.getPaddingRight());
		assertEquals(screenHeight - (int) (200 * scale) - top, inner.getPaddingBottom());

		utility.hideView(7);
		assertEquals(View.GONE, webView.getVisibility());
		utility.delView(7);
		assertNull(utility.mViews.get(7));
	}

	@Test
	public void backNavigationAfterTwoUrls() {
		Utility utility = Utility.instance;
		utility.newFullScreenWebView(8, 0, 0, 800, 400);
		ShadowWebView engine = shadowOf((WebView) utility.mViews.get(8));
		utility.setWebViewUrl(8, "http://news.example/1");
		// The test WebView keeps no history by itself, so each load is pushed by hand; with only
		// one entry there is nothing to go back to.
		engine.pushEntryToHistory(engine.getLastLoadedUrl());
		assertFalse(utility.canGoBackWebView(8));
		utility.setWebViewUrl(8, "http://news.example/2");
		engine.pushEntryToHistory(engine.getLastLoadedUrl());
		assertTrue(utility.canGoBackWebView(8));
		utility.goBackWebView(8);
		assertEquals(1, engine.getGoBackInvocations());
		assertFalse(utility.canGoBackWebView(8));
	}

	@Test
	public void networkAndOpenUrl() {
		assertTrue(Utility.instance.isNetworkAvailable());
		// With no active network, isNetworkAvailable is false; openUrl must start a VIEW intent
		// for the URL.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(Utility.instance.isNetworkAvailable());

		Utility.instance.openUrl("http://news.example/more");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://news.example/more"), view.getData());
	}
}
