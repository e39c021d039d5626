package com.lornevan.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lornevan.zjh.zjh;

import nativegame.ShadowCallBackToC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, as Android does, and prints what the screen holds
 * and what the native game stand-in received. Not part of the default test run:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		zjh activity = Robolectric.buildActivity(zjh.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println("started: " + activity.getClass().getName()
				+ ", resumed: " + !activity.isFinishing());
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			System.out.println("content view: " + view.getClass().getName());
		}
		System.out.println("init result shown: " + ShadowToast.getTextOfLatestToast());
		System.out.println("native game received: " + ShadowCallBackToC.calls);
	}
}
