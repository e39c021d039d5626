/*
 * Tests QQ and Qzone sharing. Each share starts an activity for a result, and the test answers it.
 * The game then gets a QQCallBacK whose first number is the target (1 QQ, 2 Qzone) and whose
 * second is the outcome (1 complete, 2 cancel).
 */
package com.lornevan.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lornevan.zjh.zjh;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class QQShareTest extends GameTestBase {

	/**
	 * Takes the activity zjh started for a result, answers it with the given code and idles so the
	 * callback is delivered. Returns the request's extras for checking.
	 */
	private Bundle answer(int resultCode) {
		IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(share.intent, resultCode, new Intent());
		idle();
		return share.intent.getExtras();
	}

	@Test
	public void shareToQQTakesDefaultsAndReportsTheAnswer() {
		// Empty, blank and null arguments all fall back to the default title, summary and image.
		zjh.shareToQQ("", " ", null);
		Bundle request = answer(Activity.RESULT_OK);
		assertEquals("我和好友们都在玩", request.getString("title"));
		assertEquals("我玩这个游戏已经在里面赚到100话费了!一起来玩趣玩赢三张吧!", request.getString("summary"));
		assertEquals("http://api.game.example:8080/api/Uploads/baec6461b0d69dde1b861aefbe375d8a.jpg",
				request.getString("imageUrl"));
		assertEquals("QQCallBacK[1, 1, onComplete]", lastCall());

		zjh.shareToQQ("Win", "Come", "http://img.example/a.jpg");
		request = answer(Activity.RESULT_CANCELED);
		assertEquals("Win", request.getString("title"));
		assertEquals("http://img.example/a.jpg", request.getString("imageUrl"));
		assertEquals("QQCallBacK[1, 2, onCancel]", lastCall());
	}

	@Test
	public void shareToQzoneSendsTheImageList() {
		// An empty image gives Qzone a list of three default images; a given image replaces the
		// whole list.
		zjh.shareToQzone("Win", "Come", "");
		Bundle request = answer(Activity.RESULT_OK);
		assertEquals(Arrays.asList("http://www.game.example/fenxian/share-1.jpg",
				"http://www.game.example/fenxian/share-3.jpg", "http://www.game.example/fenxian/share-5.jpg"),
				request.getStringArrayList("imageUrl"));
		assertEquals("QQCallBacK[2, 1, onComplete]", lastCall());

		zjh.shareToQzone("Win", "Come", "http://img.example/b.jpg");
		request = answer(Activity.RESULT_CANCELED);
		assertEquals(Arrays.asList("http://img.example/b.jpg"), request.getStringArrayList("imageUrl"));
		assertEquals("QQCallBacK[2, 2, onCancel]", lastCall());
	}
}
