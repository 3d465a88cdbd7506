package com.netease.messiah;

import android.app.Activity;
import android.util.Log;

public class Social {
	private Activity m_context;

	/**
	 * Guards initialize() per object. Only this object's repeated calls are ignored.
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
		// Registration happens at construction, before initialize() publishes the instance.
		NativeRegisterClass();

	}

	private static final int MAX_SHARE_SIZE = 1280;
	/**
	 * App type codes passed as app_type.
	 */
	public static final int SOCIAL_SINA_WEIBO = 2;
	public static final int SOCIAL_YIXIN = 1;
	public static final int SOCIAL_WEIXIN = 3;
	private static final int THUMB_SIZE = 150;

	public void initialize() {
		if (!m_is_init) {
			m_is_init = true;

			instance = this;
		}
	}

	public void shareToFriend(int app_type, String title, String message, String image_path, String image_url, String link,
			boolean cycle) {
	}

	public static native void NativeOnShareEnd(int shareType, int result, String error);

	public static native void NativeRegisterClass();
}
