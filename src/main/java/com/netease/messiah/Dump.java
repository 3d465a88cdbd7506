/*
 * Connects a crash-report handler to native game code. initialize stores this object as the static
 * instance and reads the project id, app key and engine version from native methods through the
 * asset manager. It writes those values to the handler's default post entity, installs a crash
 * callback that attaches the native script stack, starts crash handling and then registers with
 * native code. The other public methods queue small Runnable inner classes on the activity's UI
 * thread, and each Runnable looks up the handler singleton when it runs. getInstance returns null
 * until initialize has run.
 */
package com.netease.messiah;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.netease.androidcrashhandler.AndroidCrashHandler;
import com.netease.androidcrashhandler.DeviceInfo;
import com.netease.androidcrashhandler.MyCrashCallBack;
import com.netease.androidcrashhandler.MyNetworkUtils;
import com.netease.androidcrashhandler.MyPostEntity;

import java.util.Map;

public class Dump
{
	/**
	 * Set only by the constructor. It supplies the asset manager and the UI thread, so every
	 * public method needs it to be non-null.
	 */
	private Activity m_activity;
	private final String TAG = "Messiah Dump";

	/**
	 * Does not create an object. It only logs and returns null when no Dump has run initialize
	 * yet.
	 */
	public static Dump getInstance()
	{
		Log.d("Messiah Dump", "getInstance");
		if (instance == null)
			Log.d("Messiah Dump", "instance is null");
		return instance;

	}

	public class SetResVersionRunnable implements Runnable {
		String _version;

		public SetResVersionRunnable(String version) {
			_version = version;
		}

		public void run() {
			Log.d(TAG, "setResVersion");
			AndroidCrashHandler handler = AndroidCrashHandler.getInstance();
			handler.setResVersion(_version);
		}
	}

	/**
	 * Returns at once. The handler receives the version later, when the UI thread runs the
	 * Runnable.
	 */
	public void setResVersion(String version)
	{
		m_activity.runOnUiThread(new SetResVersionRunnable(version));
	}


	public class PostOtherRunnable implements Runnable {
		String _title;
		String _msg;

		public PostOtherRunnable(String title, String msg) {
			_title = title;
			_msg = msg;
		}

		public void run() {
			Log.d(TAG, "postOther");
			AndroidCrashHandler handler = AndroidCrashHandler.getInstance();
			MyNetworkUtils networkUtils = handler.getNetworkUtils();
			// A new entity is built from the default one, and the error type and file below are
			// set on this new entity, not on the default entity it was built from.
			MyPostEntity postEntity = new MyPostEntity(networkUtils.getDefaultPostEntity());
			postEntity.setParam("error_type", "OTHER");
			// The message becomes the file content and the title names the file, so a title of
			// "login" gives "login.other".
			postEntity.setFile(_msg, _title + ".other", "text/plain");
			networkUtils.post(postEntity);
		}
	}

	public void postOther(String title, String msg)
	{
		Log.d(TAG, "postOther");
		m_activity.runOnUiThread(new PostOtherRunnable(title, msg));
	}

	public class PostScriptErrorRunnable implements Runnable {
		String _filename;
		String _traceback;

		public PostScriptErrorRunnable(String filename, String traceback) {
			_filename = filename;
			_traceback = traceback;
		}

		public void run() {
			Log.d(TAG, "postScriptError");
			AndroidCrashHandler handler = AndroidCrashHandler.getInstance();
			MyNetworkUtils networkUtils = handler.getNetworkUtils();
			MyPostEntity postEntity = new MyPostEntity(networkUtils.getDefaultPostEntity());
			postEntity.setFile(_traceback, _filename + ".script", "text/plain");

			// Unlike PostOtherRunnable, this sets no error_type param and sends through
			// postScriptError instead of post.
			networkUtils.postScriptError(postEntity);
		}
	}

	public void postScriptError(String filename, String traceback)
	{
		m_activity.runOnUiThread(new PostScriptErrorRunnable(filename, traceback));
	}

	public class EntityParamRunnable implements Runnable {
		String _key;
		String _param;

		public EntityParamRunnable(String key, String param) {
			_key = key;
			_param = param;
		}

		public void run() {
			Log.d(TAG, "setEntityParam");
			AndroidCrashHandler handler = AndroidCrashHandler.getInstance();
			MyNetworkUtils network_utils = handler.getNetworkUtils();
			MyPostEntity default_entity = network_utils.getDefaultPostEntity();
			// Writes to the shared default entity itself, which initialize and the crash callback
			// also change.
			default_entity.setParam(_key, _param);
		}
	}

	public void setEntityParam(String key, String param)
	{
		m_activity.runOnUiThread(new EntityParamRunnable(key, param));
    }

	public Dump(Activity context)
	{
		m_activity = context;
    }

	/**
	 * Assigned only in initialize, so construction alone does not make an object reachable through
	 * getInstance.
	 */
	public static Dump instance = null;

	public void initialize()
	{
		// Set before any handler setup, so getInstance returns this object even if a later step
		// throws.
		instance = this;

		AssetManager assetMgr = m_activity.getAssets();

		AndroidCrashHandler handler = AndroidCrashHandler.getInstance();
		final MyNetworkUtils network_utils = handler.getNetworkUtils();
		MyPostEntity default_entity = network_utils.getDefaultPostEntity();

		// At crash time the callback looks up the handler again, attaches the native script stack
		// as a file named after the crash identity plus ".stack", and puts it on the default
		// entity.
		handler.setCallBack(new MyCrashCallBack() {
			@Override
			public void crashCallBack()
			{
				Log.d(TAG, "on crash callback");
				// attach the current script stack to the crash report
				String crashid = AndroidCrashHandler.getInstance().getCrashIdentity();
				MyPostEntity default_entity = AndroidCrashHandler.getInstance().getNetworkUtils().getDefaultPostEntity();
				String scriptStack = NativeGetScriptStack();
				default_entity.setFile(scriptStack, crashid + ".stack", "text/plain");

			}
		});

		String projectid = NativeGetProjectId(assetMgr);
		String appkey = NativeGetAppKey(assetMgr);
		String engineversion = NativeGetEngineVersion(assetMgr);


		Log.d(TAG, projectid);
		Log.d(TAG, appkey);
		Log.d(TAG, engineversion);

		// These two params go on the default entity once, and every later setEntityParam call adds
		// to the same object.
		default_entity.setParam("project", projectid);
		default_entity.setParam("appkey", appkey);

		handler.setEngineVersion(engineversion);

		// A failed start is only logged, so NativeRegisterClass below still runs.
		try
		{
			handler.startCrashHandle(m_activity);
		}
		catch (Exception e)
		{
			Log.d(TAG, "fail to start crash hunter");
		}

  		NativeRegisterClass();

	}


	/**
	 * A null result or any exception becomes an empty string, so callers always get a non-null
	 * value.
	 */
	public String getDeviceInfo()
	{
		try {
			String devinfo = DeviceInfo.getInstance().getDeviceInfoStr(m_activity);
			if(devinfo==null)
				devinfo = "";
			return devinfo;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Unlike getDeviceInfo, an exception here yields null rather than an empty value.
	 */
	public Map<String,String> getDeviceInfoDict()
	{
		try {
			return DeviceInfo.getInstance().getDeviceInfo();
		} catch (Exception e) {
			return null;
		}
	}


	public static native void NativeRegisterClass();
	public static native String NativeGetProjectId(AssetManager assetManager);
	public static native String NativeGetAppKey(AssetManager assetManager);
	public static native String NativeGetEngineVersion(AssetManager assetManager);
	public static native String NativeGetScriptStack();


	static {
		// Runs when the class is first initialized, before any of its static native methods can be
		// called.
		System.loadLibrary("Game");
	}
}
