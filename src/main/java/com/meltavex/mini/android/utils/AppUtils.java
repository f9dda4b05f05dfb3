/*
 * Shows toasts and inflates layouts through the application context from RenrenApplication, so
 * callers need no Activity. Every public wrapper ends either in showToast with the short duration
 * or in inflateLayout. Inflation uses no parent, so the layout parameters of the XML root are not
 * applied.
 */
package com.meltavex.mini.android.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;

public class AppUtils {

	
	/**
	 * Android requires a toast to be shown from a thread with a Looper, normally the main thread.
	 */
	private static void showToast(String message, int duration) {
		Toast.makeText(RenrenApplication.getContext(), message, duration).show();
	}

	private static <T extends View> T inflate(int id, ViewGroup root) {
		return  (T) LayoutInflater.from(RenrenApplication.getContext()).inflate(id, null, false);
	}

	public static void showShortToast(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	private static void showLongToast(String message) {
		showToast(message, Toast.LENGTH_LONG);
	}

	/**
	 * resId must name a string resource, or getString throws Resources.NotFoundException.
	 */
	private static void showShortToastResId(int resId) {
		showToast(RenrenApplication.getContext().getResources().getString(resId), Toast.LENGTH_SHORT);
	}

	private static void showLongToastResId(int resId) {
		showToast(RenrenApplication.getContext().getResources().getString(resId), Toast.LENGTH_LONG);
	}

	/**
	 * The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
	 * assignment, not here.
	 */
	public static <T extends View> T inflateLayout(int resId) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(RenrenApplication.getContext());
		return (T) mLayoutInflater.inflate(resId, null, false);
	}

	

	/*
	 * Other names the callers use.
	 */
	public static <T extends View> T inflateView(int resId) {
		return inflateLayout(resId);
	}

	public static void showMessage(String message) {
		showShortToast(message);
	}

	public static void showToast(String message) {
		showShortToast(message);
	}
}
