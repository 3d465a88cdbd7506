/*
 * Exposes push registration and local alarm scheduling to native code through static methods. The
 * constructor registers the class with the native side, and initialize starts the push manager and
 * then publishes the static instance. The alarm methods pass their arguments unchanged to
 * NativePushManager, each alarm is identified by a string ID, and each method returns that call's
 * boolean result. getWeekConstant turns day names into a bit mask.
 */
package com.netease.messiah;

import android.app.Activity;
import android.util.Log;

import com.netease.push.utils.PushConstants;
import com.netease.pushclient.NativePushManager;
import com.netease.pushclient.PushManager;

import java.util.HashMap;
import java.util.Map;

public class Push {
	
	private static final String TAG = "Messiah Push";
	
	private Activity m_activity;

	/**
	 * Returns null until initialize has finished, and only logs that case.
	 */
	public static Push getInstance() {
		Log.i(TAG, "getSocial");
		if (instance == null)
			Log.i(TAG, "instance is null");
		return instance;

	}

	public static Push instance = null;

	/**
	 * Native registration happens here at construction, whereas Dump does it at the end of
	 * initialize.
	 */
	public Push(Activity context) {
		m_activity = context;
		
		NativeRegisterClass();
		
	}

	public void initialize() {
		// init comes before startService, and the instance is published only after both return, so
		// an exception from either leaves getInstance returning null.
		PushManager.init(m_activity);
		PushManager.startService();

		instance = this;
		
    	
	}

	/**
	 * Static, so it works without an instance, but it reads from PushManager, which initialize
	 * sets up.
	 */
	public static String getPushDevId() {
		Log.i(TAG, "getPushDevId");
		String devId = PushManager.getDevId();
		Log.i(TAG, devId);
		return devId;
	}
	
	public static boolean newAlarm(String ID, String title, String message, String ext) {
		return NativePushManager.newAlarm(ID, title, message, ext);
	}
	
	public static boolean setAlarmTime(String ID, int hour, int minute, int second, String timeZone) {
		return NativePushManager.setAlarmTime(ID, hour, minute, second, timeZone);
	}
	
	public static boolean setWeekRepeat(String ID, int weeks) {
		return NativePushManager.setWeekRepeat(ID, weeks);
	}
	
	public static boolean setMonthRepeat(String ID, int months) {
		return NativePushManager.setMonthRepeat(ID, months);
	}
	
	public static boolean setMonthRepeatBackwards(String ID, int backwardsDaysOfMonth) {
		return NativePushManager.setMonthRepeatBackwards(ID, backwardsDaysOfMonth);
	}
	
	public static boolean setOnce(String ID, int year, int month, int day) {
		return NativePushManager.setOnce(ID, year, month, day);
	}
	
	public static boolean setOnceLater(String ID, int seconds) {
		return NativePushManager.setOnceLater(ID, seconds);
	}
	
	public static boolean startAlarm(String ID) {
		return NativePushManager.startAlarm(ID);
	}
	
	public static boolean stopPush(String ID) {
		return NativePushManager.stopPush(ID);
	}
	
	public static boolean removeAlarm(String ID) {
		return NativePushManager.removeAlarm(ID);
	}
	
	public static boolean removeAllAlarms() {
		return NativePushManager.removeAllAlarms();
	}
	
	/**
	 * Each day has its own bit, and the groups are ORs of those bits: WEEKEND 0x60 is SATURDAY
	 * 0x20 | SUNDAY 0x40, WORKDAY 0x1f is MONDAY to FRIDAY, and EVERYDAY 0x7f is all seven. An
	 * unknown or null key returns 0. The map is rebuilt on every call.
	 */
	public static int getWeekConstant(final String key) {
		Map<String, Integer> enumNumber = new HashMap<String, Integer>() {{
			put("MONDAY", 0x01);
			put("TUESDAY", 0x02);
			put("WEDNESDAY", 0x04);
			put("THURSDAY", 0x08);
			put("FRIDAY", 0x10);
			put("SATURDAY", 0x20);
			put("SUNDAY", 0x40);
			
			put("WEEKEND", 0x60);
			put("WORKDAY", 0x1f);
			put("EVERYDAY", 0x7f);
		}};
		return enumNumber.containsKey(key) ? enumNumber.get(key) : 0;
	}
	
	/**
	 * Passes the day straight to PushConstants, and the same holds for the range variant below.
	 */
	public static int getMonthDay(int day) {
		return PushConstants.MONTH_DAY(day);
	}
	
	public static int getMonthDayRange(int fromday, int endday) {
		return PushConstants.MONTH_DAY_RANGE(fromday, endday);
	}

	public static native void NativeRegisterClass();

	static {
		System.loadLibrary("Game");
	}
}
