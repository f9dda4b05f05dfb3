package com.meltavex.filter.gpuimage.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Device checks based on Build.BRAND and Build.MODEL. A single instance is held by the holder
 * class.
 */
public class PhoneDeviceHelper {

	private ArrayList<String> knownModels = new ArrayList<String>();
	private String nexus6Model;
	private String oppoR7tModel;
	private String samsungN9006Model;
	private ArrayList<String> lteModels;

	private PhoneDeviceHelper() {
		/**
		 * init known model
		 */
		knownModels.add("MI 3");
		knownModels.add("PLK-CL00");
		knownModels.add("GT-I9300");
		knownModels.add("M351");

		nexus6Model = "Nexus 6";

		oppoR7tModel = "OPPO R7t";

		samsungN9006Model = "SM-N9006";

		lteModels = new ArrayList<String>();
		lteModels.add("MI 4LTE");
		lteModels.add("Che1-CL20");
	}

	// Lets the holder class reach the private constructor.
	PhoneDeviceHelper(byte marker) {
		this();
	}

	public static PhoneDeviceHelper getInstance() {
		// The holder class is initialized on the first call, so the model lists are built once and
		// only when needed.
		return PhoneDeviceHelper$InstanceGen.instance;
	}

	private static boolean isHuaweiBrand() {
		String brand = Build.BRAND;
		// A null brand is treated as empty, so it matches neither brand.
		brand = brand == null ? "" : brand;
		brand = brand.toLowerCase();
		boolean isHuawei = brand.equals("huawei") || brand.equals("honor");
		return isHuawei;
	}

	public static boolean isHuaweiOrHonor() {
		return isHuaweiBrand();
	}
	public final boolean isKnownModel() {
		String model = Build.MODEL;
		boolean contains = false;
		for (String knownModel: knownModels) {
			// Substring match: a model such as "MI 3W" counts as "MI 3".
			contains = model.contains(knownModel);
			if (contains) {
				break;
			}
		}
		return contains;
	}
	
	public final boolean isNexus6() {
		String model = Build.MODEL;
		if (TextUtils.isEmpty(model))
			return false;
		// Exact, case-sensitive match, unlike the substring checks in isKnownModel and isLteModel.
		return model.equals(nexus6Model);
	}
	
	public final boolean isOppoR7t() {
		String model = Build.MODEL;
		if (TextUtils.isEmpty(model)) {
			return false;
		}
		return model.equals(oppoR7tModel);
	}
	
	public final boolean isSamsungN9006() {
		String model = Build.MODEL;
		if (TextUtils.isEmpty(model))
			return false;
		return model.equals(samsungN9006Model);
	}
	
	public final boolean isLteModel() {
		String model = Build.MODEL;
		boolean contains = false;
		for (String lteModel: lteModels) {
			// Substring match, as in isKnownModel.
			contains = model.contains(lteModel);
			if (contains) {
				break;
			}
		}
		return contains;
	}

	/**
	 * The known models are older devices that get the light filter chains and no face
	 * detection.
	 */
	public final boolean isLowEndDevice() {
		return isKnownModel();
	}

	/**
	 * On the OPPO R7t and the Samsung N9006 dynamic stickers are applied a second time after a
	 * short delay, since the first apply can be lost while the GL surface settles.
	 */
	public final boolean needsStickerReload() {
		return isOppoR7t() || isSamsungN9006();
	}
}
