/*
 * Answers questions about the device and the running process. isArmDevice combines the primary ABI
 * reported by Build with the text of /proc/cpuinfo and checks both for ARM markers. The process
 * helpers match the current pid against the ActivityManager's list of running app processes. The
 * brand helpers compare Build.BRAND case-insensitively.
 */
package com.meltavex.mini.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public class SysUtils {
    /**
     * Lower-case substrings; a match anywhere in the tested text counts, so "arm64-v8a" matches
     * both "arm64" and "arm64-v8a".
     */
    private final static String[] armAbiMarkers = new String[]{"armv7", "armv8", "arm64", "aarch32", "aarch64",
            "armeabi-v7a", "arm64-v8a"};

    private static boolean containsArmMarker(String info) {
        if (TextUtils.isEmpty(info)) {
            return false;
        }

        // Lowercasing makes the match case-insensitive; null or empty text never counts as ARM.
        String cpuType = info.toLowerCase();
        for (int i = 0; i < armAbiMarkers.length; i++) {
            if (cpuType.contains(armAbiMarkers[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isArmDevice() {
        String abi = "";
        // Before Lollipop only CPU_ABI is available; from Lollipop on, the first entry of
        // SUPPORTED_ABIS is the preferred ABI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            abi = Build.CPU_ABI;
        } else {
            abi = Build.SUPPORTED_ABIS[0];
        }

        String abi2 = readCpuInfo();

        // Either source is enough, so an "x86" ABI still yields true if the cpuinfo text contains
        // a marker.
        return containsArmMarker(abi2) || containsArmMarker(abi);
    }

    public static String getProcessName(Context context) {
        return getCurrentProcessName(context);
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        // Returns null when no running process has this pid.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses
                ()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    private static String readCpuInfo() {
        String cpu = "";
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text;
            while ((text = br.readLine()) != null) {
                // Lines are lowercased and joined with no separator; a read error is printed, and
                // the text read so far, or an empty string, is returned.
                cpu += text.toLowerCase();
            }
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cpu;
    }

    public static boolean isMainProcess(Context context) {

        android.app.ActivityManager am = ((android.app.ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // True only when this pid's process name equals the package name exactly, so a process
            // running under any other name returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static String getInfo() {
        String abi;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            abi = Build.CPU_ABI;
        } else {
            abi = Build.SUPPORTED_ABIS[0];
        }
        return abi;
    }

    public static boolean isBrand(String brand) {
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        // Case-insensitive exact match; an empty or null argument returns false.
        if (brand.toLowerCase().equals(Build.BRAND.toLowerCase())) {
            return true;
        }
        return false;

    }

    public static boolean isHuaweiOrHonor() {
        String brand = Build.BRAND;
        // A null brand is treated as empty, so it matches neither name.
        if (brand == null) {
            brand = "";
        }
        brand = brand.toLowerCase();
        return brand.equals("huawei") || brand.equals("honor");
    }
}
