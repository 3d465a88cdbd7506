/*
 * Hosts a native game inside an Android NativeActivity: it loads the audio and game libraries,
 * registers native classes, then creates and initializes the channel, dump, platform, social and
 * push helpers. The activity and the helpers are kept in static fields so that static getters can
 * reach them. These getters need onCreate to have run first. Lifecycle callbacks go to the
 * superclass first, then mostly to the channel helper. The system bars are hidden again on create,
 * resume and focus gain. The app file directory is chosen once and cached: a stamped path if it
 * still exists, else the external files directory if it has 1 GiB free, else the roomiest writable
 * mounted volume.
 */
package com.netease.game;

import android.annotation.TargetApi;
import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.netease.messiah.Channel;
import com.netease.messiah.Dump;
import com.netease.messiah.Platform;
import com.netease.messiah.Push;
import com.netease.messiah.Social;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class MessiahNativeActivity extends NativeActivity {
    private static String TAG = "Messiah Native Activity";

    /**
     * Set in onCreate; every static getter below dereferences it (or dump), so calling them before
     * creation throws NullPointerException.
     */
    private static MessiahNativeActivity instance = null;
	private static Channel channel = null;
	private static Dump dump = null;
	private static Platform platform = null;
	private static Social social = null;
	private static Push push= null;

	/**
	 * Lazy-init flag shared by getAppFileDirectory and getAvailableSize; once true, the directory
	 * search is not repeated while this class stays loaded.
	 */
	private static boolean appFileDirectoryGuard = false;

	private static String appFileDirectory = "";
	/**
	 * File name under getFilesDir() whose first line holds the directory chosen earlier.
	 */
	private static String APP_FILE_DIRECTORY_STAMP = "messiah_app_file_directory";

	/**
	 * 1024 * 1024 * 1024 = 1073741824 bytes, which still fits the int arithmetic before widening
	 * to long.
	 */
	private static long expectFreeSpace = 1024 * 1024 * 1024;
	/**
	 * Set even when dump returns null, so a null map is cached and every later lookup yields "".
	 */
	private static boolean deviceInfoGuard = false;
	private static Map<String, String> deviceInfo = null;

	public static native void NativeRegisterClass();

	static {
		System.loadLibrary("fmodex");
		System.loadLibrary("fmodevent");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		// The game library is loaded here, after the static block's fmod libraries, and before
		// NativeRegisterClass, whose native body must already be loaded to resolve.
		System.loadLibrary("Game");
		NativeRegisterClass();

		instance = this;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setNavigationBarVisibility();

		// Helpers are built and initialized in this order; the lifecycle callbacks below notify
		// only channel, plus platform on destroy.
		channel = new Channel(this);
		channel.initialize();

		dump = new Dump(this);
		dump.initialize();

		platform = new Platform(this);
		platform.initialize();

		social = new Social(this);
		social.initialize();

		push = new Push(this);
		push.initialize();
	}

	static private Semaphore semaphore = new Semaphore(0, true);
	static private String choice = "";

	static String showAlert() {
		return "";
	}

	/**
	 * Returns a Configuration.ORIENTATION_* value, for example 2 for landscape.
	 */
	static int getScreenOrientation() {
		return instance.getResources().getConfiguration().orientation;
	}

	static String getDeviceInfo(String key) {
		if (!deviceInfoGuard) {
			deviceInfo = dump.getDeviceInfoDict();
			deviceInfoGuard = true;
		}
		// A missing key or missing map gives "" rather than null.
		return deviceInfo != null && deviceInfo.containsKey(key) ? deviceInfo
				.get(key) : "";
	}

	static String getAppFileDirectory() {
		if (!appFileDirectoryGuard) {
			appFileDirectory = instance.locateAppFileDirectory();
			appFileDirectoryGuard = true;
		}
		return appFileDirectory;
	}

	static int getAvailableSize() {
		if (!appFileDirectoryGuard) {
			appFileDirectory = instance.locateAppFileDirectory();
			appFileDirectoryGuard = true;
		}
		long size = getVolumeSize(appFileDirectory);
		Log.d(TAG, "getAvailableSize: " + String.valueOf(size) + " "
				+ appFileDirectory);
		// Bytes are truncated to KiB, for example 5368709120 bytes free gives 5242880.
		int ret = (int) (size / 1024);
		Log.d(TAG, "getAvailableSize: " + String.valueOf(ret) + "K "
				+ appFileDirectory);
		return ret;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	void setNavigationBarVisibility(){
		// The layout flags let content draw under the bars, and the hide flags remove them.
		// Android clears hide flags on user interaction, which is why this is reapplied on resume
		// and focus gain.
		int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
    			   View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
    			   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
    			   View.SYSTEM_UI_FLAG_FULLSCREEN;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// Sticky immersive mode (API 19+) lets a swipe show the bars briefly before they hide
			// again.
			flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		getWindow().getDecorView().setSystemUiVisibility(flag);
	}
	
	/**
	 * Falls back to the internal files directory when external storage is removable and not
	 * mounted.
	 */
	String locateAppFileDirectory() {
		String datapath = getFilesDir().getPath();
		String path = datapath;

		// external storage usable: prefer the stamped path, else the largest writable volume
		if (!Environment.isExternalStorageRemovable()
				|| Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				// A missing stamp file throws FileNotFoundException and skips straight to the
				// external search; a stamped path that is no longer a directory also falls
				// through.
				FileReader reader = new FileReader(datapath + "/"
						+ APP_FILE_DIRECTORY_STAMP);

				String stampedPath = null;

				try {
					BufferedReader br = new BufferedReader(reader);
					stampedPath = br.readLine();
					br.close();
				} catch (IOException e) {
					stampedPath = null;
				}

				if (stampedPath != null) {
					File f = new File(stampedPath);
					if (f.exists() && f.isDirectory()) {
						Log.d(TAG,
								"locateAppFileDirectory, path from file: "
										+ stampedPath);
						return stampedPath;
					}
				}
			} catch (FileNotFoundException e) {
			}

			path = getExternalFilesDir(null).getPath();

			// For example, 2 GiB free on the external files volume meets the 1 GiB threshold, so
			// it is recorded and returned at once.
			if (getVolumeSize(path) >= expectFreeSpace) {
				recordAppFileDirectory(datapath, path);
				return path;
			}

			// A scanned volume must beat this baseline strictly to replace the external files
			// directory.
			long currMaxSize = getVolumeSize(path);
			StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
			Method method_getVolumePaths;
			Method method_getVolumeState;

			// getVolumePaths and getVolumeState are looked up by reflection; if either is absent,
			// the external files directory is kept.
			try {
				method_getVolumePaths = sm.getClass().getMethod(
						"getVolumePaths");
				method_getVolumeState = sm.getClass().getMethod(
						"getVolumeState", String.class);
			} catch (NoSuchMethodException e) {
				recordAppFileDirectory(datapath, path);
				return path;
			}

			if (method_getVolumePaths == null || method_getVolumeState == null) {
				recordAppFileDirectory(datapath, path);
				return path;
			}

			try {
				String[] paths = (String[]) method_getVolumePaths.invoke(sm);
				for (int i = 0; i < paths.length; i++) {
					Log.d(TAG, "locateAppFileDirectory, iterate volume: "
							+ paths[i]);
					String status = (String) method_getVolumeState.invoke(sm,
							paths[i]);
					if (status.equals(Environment.MEDIA_MOUNTED)) {
						long volumesize = getVolumeSize(paths[i]);
						Log.d(TAG,
								"locateAppFileDirectory, volume size: "
										+ String.valueOf(volumesize));
						// For example, with the baseline at 500 MB, a writable volume A with 800
						// MB free wins. A later volume B with 700 MB is then skipped because it
						// does not exceed 800 MB.
						if (volumesize > currMaxSize) {
							File dir = new File(paths[i]);
							if (dir.canWrite()) {
								File subdir = new File(dir, getPackageName());
								// A package-named subdirectory is created on the winning volume;
								// the mkdirs result is not checked.
								subdir.mkdirs();
								path = subdir.getPath();
								currMaxSize = volumesize;
								Log.d(TAG,
										"locateAppFileDirectory, create directory: "
												+ path);
							}
						}
					}
				}
			} catch (Exception e) {
			}

			// Reached after the scan or after any exception inside it, keeping the best path found
			// so far.
			recordAppFileDirectory(datapath, path);
			return path;
		}

		// Removable external storage that is not mounted leaves path at the internal files
		// directory.
		recordAppFileDirectory(datapath, path);
		return path;
	}

	/**
	 * Overwrites the stamp with the chosen path. A write failure is only printed, so the next
	 * lookup after a restart searches again.
	 */
	void recordAppFileDirectory(String datapath, String path) {
		File file = new File(datapath, APP_FILE_DIRECTORY_STAMP);
		try {
			FileWriter writer = new FileWriter(file);
			writer.write(path);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	boolean checkExternalStorageEnough(long size) {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long bytesAvailable;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bytesAvailable = stat.getAvailableBlocksLong()
					* stat.getBlockSizeLong();
		} else {
			// Casting before multiplying keeps the int block count and block size from overflowing
			// on older APIs.
			bytesAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();
		}

		return bytesAvailable >= size;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	static long getVolumeSize(String path) {
		StatFs stat = new StatFs(path);
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat
				.getAvailableBlocksLong() * stat.getBlockSizeLong()
				: (long) stat.getAvailableBlocks() * stat.getBlockSize();
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "native activity onPause");
		super.onPause();
		channel.OnPause();
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "native activity onStart");
		super.onStart();
		channel.onStart();
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "native activity onStop");
		super.onStop();
		channel.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "native activity onDestroy");
		super.onDestroy();
		channel.onDestroy();
		// platform is the only helper besides channel that receives a lifecycle callback.
		platform.onDestroy();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "native activity onResume");
		super.onResume();
		channel.onResume();
		setNavigationBarVisibility();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "native activity onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		channel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "native activity onWindowFocusChanged");
		super.onWindowFocusChanged(hasFocus);

		channel.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Focus can return after a dialog or system overlay has shown the bars, so they are
			// hidden again.
			setNavigationBarVisibility();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		Log.d(TAG, "native activity onConfigurationChanged");
		super.onConfigurationChanged(config);

		channel.onConfigurationChanged(config);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "native activity onNewIntent");
		super.onNewIntent(intent);

		channel.onNewIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "native activity onSaveInstanceState");
		super.onSaveInstanceState(outState);

		channel.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "native activity onBackPressed");
		// The default handler finishes the activity before channel is told about the back press.
		super.onBackPressed();

		channel.onBackPressed();
	}
}
