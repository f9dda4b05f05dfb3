/*
 * Static helpers for the live-video screens: they format dates and durations, throttle repeated
 * clicks, check the device model and platform version, decrypt a payload with two chained AES
 * steps, filter EditText input, handle the end-of-stream dialog and touch hit-tests, and load a
 * viewer's guard list. Two click timestamps hold state across calls. isRepeatedClick and
 * isRepeatedClickLong share lastClickTime, while isShortRepeatedClick and isDoubleClickRepeated
 * share lastClick, so an accepted call to either one of a pair restarts the window for the other.
 * decryptParts builds on decryptPayload, which gets each key from deriveKey, and installTextFilter
 * depends on filterInvalidChars.
 */
package com.meltavex.mini.android.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.newsfeed.monitor.utils.SecureKit;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class LiveVideoUtils {
    private static int typeFirst = 1;
    private static int typeSecond = 2;
    private static int currentType = 0;
    /**
     * isSupportedDevice checks only indexes 0 to 9 of this array, by a fixed loop bound, so the
     * array must keep at least 10 entries. Entries are matched as substrings of Build.MODEL.
     */
    private static String blockedModels[] = {"Lenovo A6800", "SM-N900", "M356", "SCH-I959", "LA2-SN", "LA2-S", "Coolpad 8702D", "M355", "Lenovo A3900", "M353"};
    /**
     * isNotBlockedModel reads exactly 17 entries by a fixed bound, so the length must stay at
     * least 17.
     */
    private static String blockedModelsExtended[] = {"GT-I9500", "GT-I9505", "GT-I9508", "GT-I9508V", "GT-I959", "GT-I9502", "GT-I9507V", "Lenovo A6800", "SM-N900", "M356", "SCH-I959", "LA2-SN", "LA2-S", "Coolpad 8702D", "M355", "Lenovo A3900", "M353"};

    private static final String AES_ALGORITHM = "AES";
    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String CHARSET_NAME = "UTF-8";
    private static final int AES_KEY_LENGTH = 16;

    private static long interval = 5000;
    /**
     * Shared by isShortRepeatedClick and isDoubleClickRepeated, and holds the elapsedRealtime of
     * the last call either one accepted.
     */
    private static long lastClick = 0;

    public LiveVideoUtils() {
    }

    private static String formatTime(long l) {
        return TimeUtils.formatHourMinuteSecond(l);
    }

    /**
     * Uses the default time zone. Only a leading zero in the month is removed and the day keeps
     * its zero, so 7 March gives "03/07" and then "3/07", while 12 May stays "12/05".
     */
    public static String formatMonthDay(long j) {
        Date date = new Date(j);
        String format = new SimpleDateFormat("MM/dd").format(date);
        return "0".equals(String.valueOf(format.charAt(0))) ? format.replaceFirst("0", "") : format;
    }

    /**
     * 解密后按"_"拆分为两部分
     * @param encryptType 加密类型
     * @param tick 参与生成密钥的数值
     * @param encryptedData 加密数据
     * @param firstEncryptedData 一次加密数据
     * @return 两个元素的数组，格式不符时均为空字符串
     */
    private static String[] decryptParts(int encryptType, long tick, String encryptedData, String firstEncryptedData) {
        // decryptPayload returns "" on failure, and "".split("_") yields one element, so both
        // parts stay empty. Input with zero or several underscores, such as "a_b_c", also gives
        // two empty strings, and "a_" splits to ["a"], which gives empties too.
        String decrypted = decryptPayload(encryptType, tick, encryptedData, firstEncryptedData);

        String first = "";
        String last = "";
        String[] split = decrypted.split("_");
        if (split.length == 2) {
            first = split[0];
            last = split[1];
        }

        return new String[]{first, last};
    }

    /**
     * Only a boxed Integer is converted. Null and every other type, including Long or the String
     * "5", give -1, so -1 cannot tell a real -1 apart from a rejected value.
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return -1;
        }
        if (obj instanceof Integer) {
            return Integer.parseInt(obj.toString());
        }
        return -1;

    }

    /**
     * Used only by isRepeatedClickLong, separately from lastClick, so the two pairs of click
     * checks do not affect each other.
     */
    private static long lastClickTime;

    /** True when called again within a second of the last accepted click. */
    public static synchronized boolean isRepeatedClick() {
        return isRepeatedClickLong(1);
    }

    /** True when called again within the given seconds of the last accepted click. */
    public static synchronized boolean isRepeatedClickLong(double seconds) {
        long now = android.os.SystemClock.elapsedRealtime();
        // The timestamp moves only when a click is accepted, so steady tapping does not stretch
        // the window. With seconds 1.5, a last accepted click at 10000 ms and a call at 11200 ms,
        // 1200 < 1500 returns true and the stored time stays 10000.
        boolean repeated = (now - lastClickTime) < seconds * 1000.0;
        if (!repeated) {
            lastClickTime = now;
        }
        return repeated;
    }

    /**
     * The back key is consumed and routed to response.close() instead of dismissing the dialog,
     * and outside touches are disabled, so the dialog ends only through its response. The key
     * action is not checked, so close runs on both the down and the up event of one press.
     */
    public static void checkClose(Context context, LiveRoomInfo LiveRoomInfo, final boolean normalQuit, final LiveVideoOverDialog$LiveVideoOverResponse response, int reason) {
        LiveVideoOverDialog liveVideoOverDialog = new LiveVideoOverDialog.Builder(context).create(LiveRoomInfo, 0);
        liveVideoOverDialog.setOverResponse(response);
        liveVideoOverDialog.setCanceledOnTouchOutside(false);
        liveVideoOverDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    // 关闭按钮
                    response.close();
                    return true;
                }
                return false;
            }
        });
        liveVideoOverDialog.show();
    }

    //判断点击的地方为不可点击区域
    public static boolean isOutside(MotionEvent event, List<View> list) {
        if (list != null && list.size() > 0) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            int size = list.size();
            int[] iArr = {0, 0};
            for (int i = 0; i < size; i++) {
                View view = list.get(i);
                if (view == null || view.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // getLocationOnScreen and getRawX/getRawY both use screen coordinates, which makes
                // the comparison valid. The same two-element array is overwritten for each view.
                view.getLocationOnScreen(iArr);
                final int localY = iArr[1] + view.getHeight();
                final int width = iArr[0] + view.getWidth();
                if (!(rawX > iArr[0] && rawX < width && rawY > iArr[1] && rawY < localY)) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fixed one-second version of isDoubleClickRepeated, and it updates the same lastClick only
     * when the click is accepted.
     */
    public static synchronized boolean isShortRepeatedClick() {
        boolean isFastClick = false;
        synchronized (LiveVideoUtils.class) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastClick < 1000L) {
                isFastClick = true;
            } else {
                lastClick = currentTime;
            }
            return isFastClick;
        }
    }

    public static synchronized boolean isDoubleClickRepeated(double d) {
        boolean isDoubleVideoCall = false;
        synchronized (LiveVideoUtils.class) {
            long currentTime = SystemClock.elapsedRealtime();
            // The window is given in seconds and compared in milliseconds. With d = 0.5, a call
            // 300 ms after the last accepted one is reported as a repeat.
            if (((double) (currentTime - lastClick)) < d * 1000.0d) {
                isDoubleVideoCall = true;
            } else {
                lastClick = currentTime;
            }
            return isDoubleVideoCall;
        }
    }

    public static String createLivePicturePath() {
        // The name carries only a millisecond timestamp, so two calls in the same millisecond
        // return the same path.
        return Methods.getRenrenPicturesDir(null) + "/renren_live_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Requires API 19 or higher and a model containing none of the first 10 blocked names.
     * Matching is by substring, so a model "SM-N9005" is rejected because of "SM-N900".
     */
    public static boolean isSupportedDevice() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        String[] presentView = blockedModels;
        for (int i = 0; i < 10; i++) {
            if (Build.MODEL.contains(presentView[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the longer model list and performs no platform-version check.
     */
    public static boolean isNotBlockedModel()
    {
        String[] presentView = blockedModelsExtended;
        for (int i= 0; i < 17; i = i + 1){
            if(Build.MODEL.contains(presentView[i]))
                return false;
        }
        return true;
    }

    @TargetApi(19)
    public static boolean isSupportedOnKitKat() {
        // The same API 19 check runs again inside isSupportedDevice, so the result is identical to
        // calling it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return isSupportedDevice();
        }
        return false;
    }

    /**
     * 两次AES解密：先用type和tick生成的密钥解出中间密钥，再用由它生成的新密钥解密数据
     * @param encryptType 加密类型
     * @param tick 参与生成密钥的数值
     * @param encryptedData 加密数据
     * @param firstEncryptedData 一次加密数据
     * @return 解密结果，失败时返回空字符串
     */
    public static String decryptPayload(int encryptType, long tick, String encryptedData, String firstEncryptedData) {
        // 用type和tick产生种子，作为第一次解码的密钥
        String seed = String.valueOf(encryptType) + String.valueOf(tick);
        // 利用种子生成解码密钥
        byte[] secretKey = deriveKey(seed);
        // Each key is the seed text hashed by deriveKey. For type 2 and tick 1700 the first seed
        // is "21700". Every listed checked exception results in an empty string.
        try
        {
            // The same Cipher object serves both stages, and the second init resets it with the
            // new key before it is reused.
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            SecretKey keySpec = new SecretKeySpec(secretKey, AES_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // 第一次解密
            byte[] bytes = SecureKit.parseBytes(firstEncryptedData);
            byte[] decryptResult = cipher.doFinal(bytes);
            // The first plaintext is read as UTF-8 and becomes part of the second seed. With type
            // 3, inner text "ab" and tick 42 the seed is "3ab42".
            String innerSecret = new String(decryptResult, CHARSET_NAME);

            // 用返回信息产生新种子，第二次解码
            seed = String.valueOf(encryptType) + innerSecret + String.valueOf(tick);
            secretKey = deriveKey(seed);
            // 利用新种子，第二次解密
            keySpec = new SecretKeySpec(secretKey, AES_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            bytes = SecureKit.parseBytes(encryptedData);
            decryptResult = cipher.doFinal(bytes);

            return new String(decryptResult, CHARSET_NAME);
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (NoSuchPaddingException e) {
            return "";
        } catch (IllegalBlockSizeException e) {
            return "";
        } catch (BadPaddingException e) {
            return "";
        } catch (InvalidKeyException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private static void installTextFilter(EditText editText) {
        // A one-element array lets the anonymous watcher change the flag. It blocks the setText
        // call below from filtering again when it fires this watcher recursively.
        final boolean[] zArr = {true};
        if (editText != null) {
            final EditText editText2 = editText;
            editText.addTextChangedListener(new TextWatcher() {
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (zArr[0]) {
                        zArr[0] = false;
                        String obj = editText2.getText().toString();
                        // Replacing the text resets the cursor. afterTextChanged then sets the
                        // flag again and moves the selection to the end.
                        editText2.setText(filterInvalidChars(obj));
                    }
                }

                public final void afterTextChanged(Editable editable) {
                    zArr[0] = true;
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
            });
        }
    }

    public static boolean isPortrait(Context context) {
        if (context == null) {
            return false;
        }
        // The value 1 is Configuration.ORIENTATION_PORTRAIT. A null context returns false.
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * Pads each field to two digits. 3725 gives 1 hour, remainder 125, 2 minutes and 5 seconds, so
     * "01:02:05". Hours above 99 keep all their digits, as in "100:00:00". Input is expected to be
     * non-negative, since -5 gives "00:00:0-5".
     */
    public static String formatSeconds(int totalSeconds) {
        int hour = totalSeconds / 3600;
        String hours = (hour > 9) ? String.valueOf(hour) : ("0" + hour);
        int quarter = totalSeconds % 3600;
        int minute = quarter / 60;
        String minutes = (minute > 9) ? String.valueOf(minute) : ("0" + minute);
        int seconds = quarter % 60;
        String second = (seconds > 9) ? String.valueOf(seconds) : ("0" + seconds);
        return hours + ":" + minutes + ":" + second;
    }

    private static byte[] deriveKey(String paramString) {
        // getBytes uses the platform default charset, so seeds with non-ASCII text depend on it.
        byte[] sdb = SecureKit.digest(paramString.getBytes());
        byte[] arrayOfByte = new byte[16];
        // Keeps the first 16 digest bytes as an AES-128 key. The digest must be at least 16 bytes
        // long, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(sdb, 0, arrayOfByte, 0, 16);
        return arrayOfByte;
    }

    private static String filterInvalidChars(final String str) {
        String str2 = new String();
        int i = 0;
        // Tests one UTF-16 unit at a time and keeps only ASCII digits, ASCII letters and the CJK
        // ideograph range U+4E00–U+9FA5. "a b,1中!" becomes "ab1中". A character stored as a
        // surrogate pair is dropped.
        while (i < str.length()) {
            int i2 = i + 1;
            String substring = str.substring(i, i2);
            if (Pattern.compile("[0-9]*").matcher(substring).matches()) {
                str2 = str2 + substring;
            }
            if (Pattern.compile("[a-zA-Z]").matcher(substring).matches()) {
                str2 = str2 + substring;
            }
            if (Pattern.compile("[一-龥]").matcher(substring).matches()) {
                str2 = str2 + substring;
            }
            i = i2;
        }
        return str2.trim();
    }

    public static INetRequest requestGuardList(final LiveRoomAudienceModel audienceModel) {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // Runs when the request completes. Each matching guard entry sets isGuard, which
                // is never cleared here, and levelTitle is replaced with the names joined by "、",
                // such as "A、B、C". An empty array gives "".
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (!LiveMethods.noError(iNetRequest, jsonObject)) {
                    return;
                }
                JsonArray jsonArray2 = jsonObject.getJsonArray("guardInfolist");
                if (jsonArray2 == null) {
                    return;
                }
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JsonObject jsonObject2 = (JsonObject) jsonArray2.get(i);
                    if (jsonObject2.getNum("wardId") == audienceModel.playerId) {
                        audienceModel.isGuard = true;
                    }
                    sb.append(jsonObject2.getString("wardName"));
                    if (i != jsonArray2.size() - 1) {
                        sb.append("、");
                    }
                }
                audienceModel.levelTitle = sb.toString();
            }
        };
        // The guard list is fetched by userId, but the match above is against playerId.
        return ServiceProvider.getGuardWardList(audienceModel.userId, true, iNetResponse);
    }
}
