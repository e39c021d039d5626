/*
 * Tests zjh's static calls from the native game: the startup view and billing toast, buy and
 * install requests, the exit prompt, head-image picking and cropping, and device queries. Calls
 * that post work are followed by idle. Results are fed back to the activity with receiveResult,
 * and then lastCall shows what the native game was passed.
 */
package com.lornevan.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.lornevan.zjh.CallBackToC;
import com.lornevan.zjh.zjh;

import java.io.File;
import java.io.FileOutputStream;

import nativegame.ShadowCallBackToC;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ZjhTest extends GameTestBase {

	@Test
	public void startShowsTheGameViewAndTheBillingInitResult() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showBuyDialogTellsTheGame() {
		// Reports straight back with CpayCallBack and the same number, with no idle needed.
		zjh.ShowBuyDialog(7);
		assertEquals("CpayCallBack[7]", lastCall());
	}

	@Test
	public void startAppAsksToInstallAndReportsACancel() {
		zjh.startAPP("/sdcard/game.apk");
		idle();
		IntentForResult install = shadowOf(activity).getNextStartedActivityForResult();
		// Install is started for a result with request code 100. A cancelled result reports 101 to
		// the game and leaves the activity running.
		assertEquals(100, install.requestCode);
		assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/game.apk")), install.intent.getData());
		assertEquals("application/vnd.android.package-archive", install.intent.getType());
		shadowOf(activity).receiveResult(install.intent, Activity.RESULT_CANCELED, null);
		assertEquals("CpayCallBack[101]", lastCall());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitGameAsksAndCancelKeepsPlaying() {
		zjh.ExitGame();
		idle();
		// The exit prompt's negative button closes it, and the game keeps running.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void headImageFromGalleryOrCameraIsCroppedAndSaved() throws Exception {
		// Both routes must write s_tempPhoto.jpg under the path CallBackToC reports. The gallery
		// route via jniShowCamera crops with code 4. The camera route via ShowHeadImage crops with
		// code 5 and uses tempPhoto.jpg as the capture target.
		String path = CallBackToC.getPath();
		zjh.jniShowCamera("upload");
		IntentForResult pick = choose(AlertDialog.BUTTON_POSITIVE, "相册");
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		cropAndSave(pick, new Intent().setData(Uri.parse("content://media/images/1")), 4, path);

		zjh.ShowHeadImage(2);
		IntentForResult shot = choose(AlertDialog.BUTTON_NEGATIVE, "拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		assertEquals(Uri.fromFile(new File(path + "tempPhoto.jpg")),
				shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		cropAndSave(shot, null, 5, path);
	}

	/**
	 * Idles so the chooser dialog appears, checks the button's label, clicks it and returns the
	 * activity that click started.
	 */
	private IntentForResult choose(int button, String label) {
		idle();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(label, chooser.getButton(button).getText().toString());
		chooser.getButton(button).performClick();
		idle();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private void cropAndSave(IntentForResult source, Intent result, int cropCode, String path)
			throws Exception {
		// Deleting the old output first means the length check proves this run wrote the file.
		new File(path + "s_tempPhoto.jpg").delete();
		zjh.ttempFile = null; // the process was recreated while the picker was open
		shadowOf(activity).receiveResult(source.intent, Activity.RESULT_OK, result);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(cropCode, crop.requestCode);
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// Writes a 40 by 40 JPEG where the crop output would be, since no crop app runs here.
		try (FileOutputStream out = new FileOutputStream(path + "tempPhoto.jpg")) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ShadowCallBackToC.calls.clear();
		// Cleared again before the crop result, so both result handlers are checked without a file
		// kept in that field.
		zjh.ttempFile = null;
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// Saving reports to the game as stringCallBackToC with null.
		assertEquals("stringCallBackToC[null]", lastCall());
		assertTrue(new File(path + "s_tempPhoto.jpg").length() > 0);
	}

	@Test
	public void deviceInfo() {
		// Two calls give different values, and each has the 36 characters of the hyphenated UUID
		// form.
		assertNotEquals(zjh.GetAndroidUUID(), zjh.GetAndroidUUID());
		assertEquals(36, zjh.GetAndroidUUID().length());

		// With phone-state permission granted, GetDeviceWYID returns the telephony device id.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530900000001");
		assertEquals("867530900000001", zjh.GetDeviceWYID());
		assertEquals("1.0", zjh.GetAndroidVersionName());
		assertEquals(Environment.getExternalStorageDirectory().toString(), activity.getSDPath());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The check follows the active network's type: Wi-Fi gives true, mobile gives false.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(zjh.currentNetworkTypeIsWifi());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(zjh.currentNetworkTypeIsWifi());
	}
}
