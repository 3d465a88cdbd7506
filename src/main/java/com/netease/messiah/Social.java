/*
 * Shares text or an image to one of three apps by sending an ACTION_SEND intent addressed to that
 * app's package. Each outcome is reported to native code through NativeOnShareEnd, with result 0
 * when the intent started and 1 otherwise. initialize checks once which apps are installed and
 * keeps the answers in flags. shareToFriend reads only those cached flags, so an app installed
 * after initialize still counts as missing.
 */
package com.netease.messiah;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class Social {
	private Activity m_context;

	/**
	 * Guards initialize, so only the first call checks packages and publishes the instance.
	 */
	private boolean m_is_init = false;

	private boolean m_has_yixin = false;
	private boolean m_has_weibo = false;
	private boolean m_has_weixin = false;

	private final String TAG = "Messiah Social";

	public static Social getInstance() {
		Log.d("Social", "getSocial");
		if (instance == null)
			Log.d("Social", "instance is null");
		return instance;

	}

	public static Social instance = null;

	public Social(Activity context) {
		m_context = context;
		NativeRegisterClass();

	}

	/**
	 * Upper limit on the character count of the combined message and link text.
	 */
	private static final int MAX_SHARE_SIZE = 1280;
	public static final int SOCIAL_SINA_WEIBO = 2;
	public static final int SOCIAL_YIXIN = 1;
	public static final int SOCIAL_WEIXIN = 3;
	private static final int THUMB_SIZE = 150;

	public void initialize() {
		if (!m_is_init) {
			m_is_init = true;

			m_has_weixin = isInstalled(SOCIAL_WEIXIN);
			m_has_weibo = isInstalled(SOCIAL_SINA_WEIBO);
			m_has_yixin = isInstalled(SOCIAL_YIXIN);

			instance = this;
		}
	}

	public void shareToFriend(int app_type, String title, String message, String image_path, String image_url, String link,
			boolean cycle) {
		String pkg = packageOf(app_type);
		// Chooses the cached flag for the type. Any other type ends on the SOCIAL_YIXIN test and
		// gives false, so an app_type of 5 is reported as not installed.
		boolean installed = app_type == SOCIAL_WEIXIN ? m_has_weixin
				: app_type == SOCIAL_SINA_WEIBO ? m_has_weibo
				: app_type == SOCIAL_YIXIN && m_has_yixin;
		if (pkg == null || !installed) {
			Log.d(TAG, "shareToFriend: app " + app_type + " is not installed");
			NativeOnShareEnd(app_type, 1, "app not installed");
			return;
		}

		// A null message becomes empty, and a non-empty link is appended after a space, so a null
		// message with a link yields the link preceded by one space.
		String text = message == null ? "" : message;
		if (link != null && link.length() > 0)
			text = text + " " + link;
		// The text is cut to its first 1280 characters, so a 1300-character text loses its last
		// 20, which may cut off the link.
		if (text.length() > MAX_SHARE_SIZE)
			text = text.substring(0, MAX_SHARE_SIZE);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(pkg);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (image_path != null && image_path.length() > 0) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image_path)));
		} else {
			intent.setType("text/plain");
		}
		// Required when the context cannot be relied on to be an activity task; here it always
		// launches the target in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			m_context.startActivity(intent);
			// Success means only that startActivity returned, not that the other app finished
			// sharing.
			NativeOnShareEnd(app_type, 0, "");
		} catch (Exception e) {
			Log.d(TAG, "shareToFriend: " + e);
			NativeOnShareEnd(app_type, 1, e.toString());
		}
	}

	private static String packageOf(int app_type) {
		switch (app_type) {
		case SOCIAL_WEIXIN:
			return "com.tencent.mm";
		case SOCIAL_SINA_WEIBO:
			return "com.sina.weibo";
		case SOCIAL_YIXIN:
			return "im.yixin";
		default:
			return null;
		}
	}

	private boolean isInstalled(int app_type) {
		try {
			// A missing package raises NameNotFoundException, which is mapped to false.
			m_context.getPackageManager().getPackageInfo(packageOf(app_type), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static native void NativeOnShareEnd(int shareType, int result, String error);

	public static native void NativeRegisterClass();
}
