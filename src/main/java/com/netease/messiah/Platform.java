/*
 * Keeps one process-wide Platform for the host activity: the constructor registers the class with
 * the native library, initialize() publishes the object in the static field and onDestroy() clears
 * it.
 */
package com.netease.messiah;

import android.app.Activity;
import android.util.Log;

public class Platform {
	private static final String TAG = "Messiah Platform";

	private Activity m_activity;

	public static Platform instance = null;

	/**
	 * Returns null until initialize() has run, and again after onDestroy().
	 */
	public static Platform getInstance() {
		Log.d(TAG, "getInstance");
		if (instance == null)
			Log.d(TAG, "instance is null");
		return instance;
	}

	public Platform(Activity context) {
		m_activity = context;

		NativeRegisterClass();
	}

	public void initialize() {
		instance = this;
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		instance = null;
	}

	public static native void NativeRegisterClass();

	static {
		// Runs when the class first loads, before any constructor's native call.
		System.loadLibrary("Game");
	}
}
