/*
 * Keeps one queue of voice uploads, with or without a photo, keyed by each request's startTime,
 * and mirrors state changes into the QueueSoundPhotoDAO store. addRequest and loadQueueFromDao
 * fill requestMap and requestIds. resendPendingRequests then hands enabled waiting or failed
 * entries to sendRequest, which starts a Net_TaskManager task with this object as listener.
 * onResult parses the JSON reply, stores the returned image and voice URLs, updates the
 * notification, and either removes the request or opens a share dialog. A read-write lock groups
 * changes to requestMap. QueueCommend.dialogLock and sharingDialogShowing hold back a second share
 * dialog while one is flagged open.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueSoundPhotoDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.queue.QueueBroadcastReceiver;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.service.GetVoiceIdReceiver;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 处理并维护发送队列（单例类）
 */

public class SoundQueueHelper implements NetMessageUpdata {
    
    private static final String TAG = "SoundQueueHelperLog";
    /**
     * Send states kept on each Http_RequestData and written to the DAO. showNotification switches
     * on the same values written as the literals 2 to 7, so changing a value here also needs its
     * case label changed.
     */
    private static int STATE_WAITING     = 1;// 等待发送
    private static int STATE_SENDING     = 2;// 正在发送
    private static int STATE_SENT        = 3;// 已发送
    private static int STATE_FAILED      = 4;// 发送失败
    private static int STATE_CANCELED    = 5;// 被取消
    /**
     * A request gets STATE_PENDING_SHARE when its upload succeeded and it has a share task, but
     * the app was in the background. resendPendingRequests later opens the share dialog for it.
     */
    private static int STATE_PENDING_SHARE = 6;// 待分享
    private static int STATE_SHARE_DONE  = 7;
    
    private int maxRetryCount;
    private int retryCount;
    // 上传类
    private Net_TaskManager netTaskManager;
    private int maxConcurrentSends;
    private int activeSendCount;
    
    /**
     * Groups multi-step reads and updates of requestMap. The map is also wrapped by
     * Collections.synchronizedMap, so each single call is atomic already; the lock turns
     * check-then-act sequences, such as the status test in sendRequest, into one step.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    
    // 队列数据发生变化时，队列对象将会受到通知
    private SoundQueueHelper$SoundFateFeedListener feedListener = null;
    
    // requestId 到请求的映射
    private Map<Long, Http_RequestData> requestMap;
    // 队列中请求的id，按加入顺序保存
    private ArrayList<Long> requestIds;
    // 保存已开始发送的request的key
    private ArrayList<String> sentRequestIds;
    /**
     * When true, an error reply from the server is also shown as a long Toast of the JSON text.
     * Nothing in this class sets it to false.
     */
    private boolean showErrorToast = true;
    /**
     * Application context, taken once in the constructor and used for the DAO, notifications,
     * resources and the multipart form.
     */
    private Context mContext;
    /**
     * Main-looper handler, so the delayed notification cancel in postCancelNotification runs on
     * the UI thread whatever thread delivered the result.
     */
    private Handler mHandler;
    private String uploadSessionKey;
    private String uploadApiKey;
    private static SoundQueueHelper sInstance;
    
    /**
     * Creates the instance on the first call and returns the same one afterwards. The constructor
     * needs the application context to exist by then.
     */
    public static final SoundQueueHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SoundQueueHelper();
        }
        return sInstance;
    }
    
    private SoundQueueHelper() {
        // LinkedHashMap keeps insertion order. requestIds holds the same keys in the order they
        // were added, and the loops walk that list.
        requestMap = Collections.synchronizedMap(new LinkedHashMap<Long, Http_RequestData>());
        requestIds = new ArrayList<Long>();
        sentRequestIds = new ArrayList<String>();
        mContext = RenrenApplication.getContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 将传进来的Http_RequestData对象加入队列
     * 
     * @param request
     *            需要加入队列的Http_RequestData
     */
    public final void addRequest(Http_RequestData request) {
        long startTime = request.startTime;
        // startTime is the queue key, so a request whose startTime is already present is neither
        // stored again nor announced. resendPendingRequests still runs in both cases.
        if (!requestMap.containsKey(startTime)) {
            lock.writeLock().lock();
            requestMap.put(startTime, request);
            lock.writeLock().unlock();
            // requestIds keeps the add order that resendPendingRequests, getRequests and
            // clearAllRequests follow.
            requestIds.add(startTime);
            // Code 6 reaches onRequestAdded through notifyFeedListener, which also refreshes
            // QueueDataHelper.
            notifyFeedListener(request, 6);
            Methods.logInfo("SoundQueueHelperLog",
                    "add PicPath = " + getPicPath(request));
        }
        // 唤醒队列中的请求
        resendPendingRequests();
    }
        
    /**
     * Builds a signed multipart upload from one Sound_Pic_Data. A non-empty photoPath selects the
     * photos/uploadbin call, with the photo as the data part and Message.what 10. Otherwise it
     * builds status/createVoice with only the voice file and what 20. The Message carries
     * soundPicData in obj, which onResult reads back. startTime is copied only when greater than
     * zero, so 0 or a negative value leaves the new object's own default.
     */
    Http_RequestData buildRequest(Sound_Pic_Data soundPicData,long startTime){
        Http_RequestData http_requestData = new Http_RequestData();
        Message message = null;
        String url = null;
        Multipart_Form form = null;

        // Keys are read at build time, so a request rebuilt by loadQueueFromDao is signed with the
        // current session key.
        String apiKey = ServiceProvider.apiKey;
        String secretKey = ServiceProvider.secretKey;
        String sessionKey = ServiceProvider.sessionKey;

        // 有图发表声音
        if (!TextUtils.isEmpty(soundPicData.photoPath)) {
            
            url = ConstantUrls.mobileApiAliasUrl + "/photos/uploadbin";
            // voice_size is sent as -1 when there is no voice path. For a path with no file behind
            // it, File.length returns 0.
            long length = -1;
            String path = soundPicData.getVoicePath();
            if (path != null) {
                length = new File(path).length();
            }
            
            // The pair supplies one extra parameter, signed like the rest. Its name (first) goes
            // into the key list and its value (second) into the value list, both at index 8.
            Pair<String, String> currentPair = ServiceProvider.getSignaturePair();
            String csrfCode = currentPair.first;
            String currentF = currentPair.second;

            // param_keys and param_values are parallel arrays of 18 entries. A new parameter must
            // go at the same index in both, and sig must stay last because its slot is filled
            // after signing.
            String param_keys[] = { "api_key", "call_id", "session_key",
                    "format", "aid", "caption", "upload_type", "v", csrfCode,
                    "misc", "place_data", "default_album_switch",
                    "voice_length", "voice_size", "voice_rate", "htf",
                    "watermarkinfo", "sig" };

            String param_values[] = {
                    apiKey,
                    String.valueOf(System.currentTimeMillis()),
                    sessionKey,
                    "JSON",
                    "",
                    soundPicData.content == null ? ""
                            : soundPicData.content, "1", "1.0",
                    currentF,
                    buildUploadParams(soundPicData.htf, soundPicData.soundTime, true),
                    "", "2", "" + soundPicData.soundTime, "" + length,
                    "" + soundPicData.voiceRate, "" + soundPicData.htf,
                    soundPicData.watermarkInfo == null ? ""
                            : soundPicData.watermarkInfo, "" };

            // 签名时 value 超过50个字符的部分截掉，sig 本身不参与签名
            String param_signature[] = new String[param_keys.length - 1];
            // Each signed pair is key=value, with the value cut to its first 50 characters, while
            // the form still sends the full value. For example, an 80-character caption is signed
            // as caption= plus its first 50 characters. Stopping at length - 1 leaves sig out, and
            // a null value would be signed as the text null.
            for (int i = 0, n = param_keys.length - 1; i < n; ++i) {
                String curVal = param_values[i];
                if (curVal != null && curVal.length() > 50) {
                    curVal = param_values[i].substring(0, 50);
                }
                param_signature[i] = param_keys[i] + "=" + curVal;
            }

            // signParams turns the 17 pairs and secretKey into the sig value, which fills the
            // empty last slot.
            param_values[param_keys.length - 1] = ServiceProvider
                    .signParams(param_signature, secretKey);

            // All 18 text parts, sig included, go into the form in key order before the file
            // parts.
            form = Multipart_Form.create("UTF-8", mContext);
            for (int i = 0, n = param_keys.length; i < n; ++i) {
                form.addTextPart(param_keys[i], param_values[i]);
            }

            // 增加data
            form.addFilePart("data", soundPicData.photoPath, "image/jpg", null);
            // 增加底层voicedata二进制
            if (soundPicData.getVoicePath() != null) {
                // 后缀名
                String suf = ".mp3";
                // The voice file is optional in this branch and is sent as audio/mpeg with a .mp3
                // suffix. The photo part above is always added.
                form.addFilePart("voicedata",
                        soundPicData.getVoicePath(), "audio/mpeg", suf);
            }

            form.finish();
            message = Message.obtain();
            message.what = 10;
            message.obj = soundPicData;
            if (startTime > 0) {
                http_requestData.startTime = startTime;
            }
            
        } else {
            // 无图发声音
            url = ConstantUrls.mobileApiAliasUrl + "/status/createVoice";
            String voicePath = soundPicData.getVoicePath();
            // This branch needs a non-null voice path, since new File(null) throws
            // NullPointerException.
            long length = new File(voicePath).length();

            Pair<String, String> currentPair = ServiceProvider.getSignaturePair();
            String csrfCode = currentPair.first;
            String currentF = currentPair.second;

            // Same layout as the photo branch, with 14 entries and sig last. The text goes in
            // content instead of caption, and there are no aid, album or watermark fields.
            String param_keys[] = { "api_key", "call_id", "session_key",
                    "format", "v", csrfCode, "misc", "place_data",
                    "voice_length", "voice_size", "voice_rate", "content",
                    "htf", "sig" };

            String param_values[] = {
                    ServiceProvider.apiKey,
                    String.valueOf(System.currentTimeMillis()),
                    ServiceProvider.sessionKey,
                    "JSON",
                    "1.0",
                    currentF,
                    buildUploadParams(soundPicData.htf,
                            soundPicData.soundTime, true),
                    "", "" + soundPicData.soundTime, "" + length,
                    "" + soundPicData.voiceRate,
                    soundPicData.content == null ? ""
                            : soundPicData.content,
                    "" + soundPicData.htf, "" };

            // 签名时 value 超过50个字符的部分截掉，sig 本身不参与签名
            String param_signature[] = new String[param_keys.length - 1];
            // Same 50-character cut for signing as in the photo branch, applied to the first 13
            // pairs.
            for (int i = 0, n = param_keys.length - 1; i < n; ++i) {
                String curVal = param_values[i];
                if (curVal != null && curVal.length() > 50) {
                    curVal = param_values[i].substring(0, 50);
                }
                param_signature[i] = param_keys[i] + "=" + curVal;
            }

            param_values[param_keys.length - 1] = ServiceProvider
                    .signParams(param_signature, secretKey);

            form = Multipart_Form.create("UTF-8", mContext);
            for (int i = 0, n = param_keys.length; i < n; ++i) {
                form.addTextPart(param_keys[i], param_values[i]);
            }

            // 增加底层voicedata二进制
            // 后缀名
            String suf = ".mp3";
            // Here the voice file is the only file part, and it is always added.
            form.addFilePart("voicedata", soundPicData.getVoicePath(),
                    "audio/mpeg", suf);
            form.finish();
            message = Message.obtain();
            message.what = 20;
            message.obj = soundPicData;
            if (startTime > 0) {
                http_requestData.startTime = startTime;
            }
        }
        // 将url、form、message等放入http_RequestData
        http_requestData.setRequest(url, form, 1, message, soundPicData);
        return http_requestData;
    }
        
    /**
     * Builds the misc value: trigger, network flag, connection flag and 1:duration, joined by
     * commas. For example, trigger 3 on an available wifi network with duration 12 gives
     * "3,0,1,1:12". With no active network, both checks fall to their defaults and the result is
     * "3,1,1,1:12".
     */
    private String buildUploadParams(int trigger, int duration,
            boolean isWhiteVoice) {
        StringBuilder sb = new StringBuilder();
        sb.append(trigger).append(",");
        sb.append(isNetworkAvailable() ? "0," : "1,");
        // 没有网络信息时按wifi处理
        boolean isWifi = true;
        NetworkInfo info = ((ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            } else {
                isWifi = false;
            }
        }
        sb.append(isWifi ? "1," : "2,");
        sb.append("1:").append(duration).toString();
        return sb.toString();
    }
        
    /**
     * Returns false for a missing ConnectivityManager, no active network or any exception;
     * otherwise it returns the active network's isAvailable value.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                return false;
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) {
                    return false;
                } else {
                    return info.isAvailable();
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the same rule as buildUploadParams: no active network info counts as wifi.
     */
    private boolean isWifiConnected() {
        boolean isWifi = false;
        NetworkInfo info = ((ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info != null) {
            isWifi = info.getType() == ConnectivityManager.TYPE_WIFI;
        } else {
            isWifi = true;// 默认返回wifi
        }
        return isWifi;
    }
    
    /**
     * Releases the request's Sound_Pic_Data, then deletes the file at photoPath through FileTools
     * when that path is non-empty. A null request does nothing.
     */
    private static void deleteSoundFile(Http_RequestData photo) {
        if (photo == null) {
            return;
        }

        photo.getSoundPicData().release();

        // 删除保存的原图。
        if (photo.getSoundPicData() != null
                && !TextUtils.isEmpty(photo.getSoundPicData().photoPath)) {
            String path = photo.getSoundPicData().photoPath;
            FileTools tools = FileTools
                    .getInstance(RenrenApplication.getContext());
            tools.deletePath(path);
        }
    }
    
    /**
     * Writes one status to the stored row for requestId, which is the request's startTime. If the
     * DAO cannot be found, the stack trace is printed and the in-memory status stays as already
     * set.
     */
    private void updateSendStatusInDao(long requestId, int status) {
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.updateSendStatusByRequestId(mContext, requestId, status);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
    }

    private void updateAllSendStatusInDao(int status) {
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.updateSendStatusByUserId(mContext, 5);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
    }
        
    /**
     * 取消发送请求
     * 
     * @param requestId
     *            需要取消的请求
     */
    public final void cancelRequest(long requestId) {
        if (requestMap == null) {
            return;
        }
        // For a queued request, the order is: mark it canceled, drop it from requestMap and
        // requestIds under the write lock, store the canceled status, tell the listener (code 16),
        // then delete the stored row and the photo file.
        if (requestMap.containsKey(requestId)) {
            // 待取消的Http_RequestData对象
            Http_RequestData rmRequest = requestMap.get(requestId);

            // 先更新状态继而更新DATA
            rmRequest.setSendStatus(STATE_CANCELED);
            if (rmRequest.getSendStatus() == STATE_SENDING) {
                sentRequestIds.remove("" + requestId);
            }

            lock.writeLock().lock();
            requestMap.remove(requestId);
            // requestId is a long, so this call boxes it and resolves to remove(Object), which
            // removes the matching id rather than an element at an index.
            requestIds.remove(requestId);
            lock.writeLock().unlock();

            updateSendStatusInDao(requestId, STATE_CANCELED);
            notifyFeedListener(rmRequest, 16);
            deleteRequestFromDao(requestId);
            deleteSoundFile(rmRequest);
        } else {
            // A request not held in memory still has its stored row marked canceled and then
            // deleted, so cancelling also works for entries that exist only in the DAO.
            updateSendStatusInDao(requestId, STATE_CANCELED);
            deleteRequestFromDao(requestId);
        }
    }
    /**
     * Deletes the stored row keyed by reqId. A missing DAO only prints the stack trace.
     */
    private void deleteRequestFromDao(long reqId) {
        Methods.logInfo(TAG, ">>>>remove from DAO");
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.deleteHttpRequestDataByRequestId(mContext, reqId);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 发送队列中的一个请求
     * 
     * @param requestId
     *            需要发送队列中的请求
     */
    public final void sendRequest(long requestId) {
        // 网络请求类，第一次使用时创建
        if (netTaskManager == null) {
            // The task manager is created on the first send, using the application context.
            netTaskManager = Net_TaskManager.create(mContext);
        }
        Http_RequestData sendData = null;
        // 获得本次发送的data
        lock.writeLock().lock();
        // The lookup and the switch to STATE_SENDING happen under one write lock. A second call
        // for a request that is already sending therefore gets sendData null and starts no second
        // upload.
        if (requestMap.containsKey(requestId)) {
            sendData = requestMap.get(requestId);
            if (sendData.getSendStatus() != STATE_SENDING) {
                sendData.setSendStatus(STATE_SENDING);
                // sentRequestIds stores ids as strings and skips ids already present.
                if (!sentRequestIds.contains(requestId + "")) {
                    sentRequestIds.add(requestId + "");
                }
                Methods.logInfo(TAG, " send PicPath = " + getPicPath(sendData));
            } else {
                sendData = null;
            }
        }
        lock.writeLock().unlock();
        // showNotification runs after the lock is released. It also writes STATE_SENDING to the
        // DAO and notifies the listener.
        if (sendData != null) {
            showNotification(sendData,
                    STATE_SENDING, requestId);
            // 调用netTaskManager发送这个请求
            if (netTaskManager == null) {
                netTaskManager = Net_TaskManager.create(RenrenApplication.getContext());
            }
            // onResult later receives the task and casts its tag to a Message whose obj is a
            // Sound_Pic_Data, matching what buildRequest stores.
            netTaskManager.newTask(SoundQueueHelper.this, sendData);
        }
    }
    
    /**
     * Turns one upload result into queue state. Codes 1 to 5 are kept, 6 sets tips, and any other
     * code becomes 5. Only code 3 with no tips goes on to parsing; every other result ends in a
     * STATE_FAILED notification. For example, code 9 becomes 5 and takes the failure branch at the
     * end.
     */
    @Override
    public final void onResult(Http_ResponseData http_responseData,
            NetTask netTask, Object tag) {
        Message msg = (Message) tag;
        String tips = null;
        Sound_Pic_Data soundPicData = (Sound_Pic_Data) msg.obj;
        // 根据返回的异常状态分类
        switch (http_responseData.responseCode) {
        case 1:
            break;
        case 2:
            break;
        case 3:
            break;
        case 4:
            break;
        case 5:
            break;
        case 6:
            tips = "已经cancel";
            break;
        default:
            http_responseData.responseCode = 5;
            break;
        }
        if (tips == null && http_responseData.responseCode == 3) {
            byte[] result = (byte[]) http_responseData.result;
            try {
                // GZIP.inflate is tried first. If it throws, the bytes are used as received, so
                // both compressed and plain bodies can be read.
                result = GZIP.inflate(result);
            } catch (Exception e) {
            }
            String resultStr = null;
            try {
                resultStr = new String(result, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                resultStr = new String(result);
            } catch (OutOfMemoryError e) {
                // 发送失败，设置状态
                soundPicData.release();
                showNotification(netTask.getRequestData(),
                        STATE_FAILED, http_responseData.timestamp);
                return;
            }

            Methods.log(resultStr);
            
            JsonValue json = JsonParser.parseString(resultStr);
            int type = msg.what;
            JsonObject obj = (JsonObject) json;
            
            boolean isWhiteVoice = msg.what == 2131301867
                    || msg.what == 2131301866;
            long timestamp = http_responseData.timestamp;
            boolean bool_result = false;
            Context context = RenrenApplication.getContext();
            // A null object fails. error_code 102 posts SoundQueueHelper$5 to the main looper and
            // fails. Any other non-zero code, or any error_msg, calls Methods.noError and fails.
            // For example, error_code 0 with an error_msg still fails.
            if (obj != null) {
                Context mContext2 = RenrenApplication.getContext();
                int code = (int) obj.getNum("error_code");
                String msgInside = obj.getString("error_msg");
                if (code == 102) {
                    // session key 失效，回到登录页
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new SoundQueueHelper$5(this, mContext2));
                    bool_result = true;
                } else if (code != 0 || msgInside != null) {
                    Methods.noError(obj);
                    bool_result = true;
                }
            } else {
                bool_result = true;
            }
            // The Toast needs a non-null object because it shows obj.toString().
            if (showErrorToast && bool_result && obj != null) {
                final String result_ = obj.toString();
                new Handler(Looper.getMainLooper()).post(
                        new SoundQueueHelper$2(this, context, result_));
            }
            // The STATE_FAILED status written here is one of the two states resendPendingRequests
            // sends again, if the request is enabled.
            if (bool_result) {
                showNotification(netTask.getRequestData(),
                        STATE_FAILED, timestamp);
                return;
            }
            
            Methods.logInfo(TAG, "parseJson obj = " + obj);
            // img_large is optional and becomes an empty string when absent. voice_url and
            // voice_id come from a nested voice object when it is present, otherwise from the top
            // level.
            String imgUrl = obj.containsKey("img_large") ? obj.getString("img_large"): "" ;
            JsonObject jsonObj_voice;
            String soundUrl;
            long soundId;
            if (obj.containsKey("voice")) {
                jsonObj_voice = obj.getJsonObject("voice");
                soundUrl = jsonObj_voice.getString("voice_url");
                soundId = jsonObj_voice.getNum("voice_id");
            } else {
                soundUrl = obj.getString("voice_url");
                soundId = obj.getNum("voice_id");
            }
            // Without photo_id, the data keeps its earlier photoId, which is then used as the
            // source id below.
            if (obj.containsKey("photo_id")) {
                soundPicData.photoId = obj.getNum("photo_id");
            }
            
            // A non-empty adId also reports the image URL, voice URL, content and soundTime
            // through saveBrandAdvertise, with a callback whose onResponse is empty.
            if (!TextUtils.isEmpty(soundPicData.adId)) {
                new StringBuilder("sounddata.soundTime =").append(soundPicData.soundTime);
                new StringBuilder("soundUrl =").append(soundUrl);
                new StringBuilder("img_large =").append(imgUrl);
                ServiceProvider.saveBrandAdvertise(new SoundQueueHelper$3(this),
                        Variables.user_id, soundPicData.adId,
                        imgUrl, soundUrl, soundPicData.content,
                        Long.valueOf(soundPicData.soundTime).longValue());
            }
            
            long sourceId = soundPicData.photoId;
            // updateImageUrl sets the imageUrl that every share method requires, and both URLs are
            // stored before the STATE_SENT notification.
            updateImageUrl(netTask, imgUrl, sourceId);
            updateSoundUrl(netTask, soundUrl);
            showNotification(netTask.getRequestData(), STATE_SENT,timestamp);
            
            Methods.logInfo(TAG, "sounddata.hasShareTask() = " + soundPicData.hasShareTask());
            // There are three outcomes. With no share task, the request is removed with its row
            // and photo. With a share task while the app is in the background, STATE_PENDING_SHARE
            // is stored for resendPendingRequests. In the foreground, the share dialog opens now.
            if (!soundPicData.hasShareTask()) {
                removeSoundRequest(netTask.getRequestData().startTime, true);
            } else if (!Methods.isAppInForeground(RenrenApplication.getContext())){
                if (soundPicData.hasShareTask()
                        && !Methods.isAppInForeground(RenrenApplication.getContext())) {
                    netTask.getRequestData().setSendStatus(STATE_PENDING_SHARE);
                    updateSendStatusInDao(timestamp, STATE_PENDING_SHARE);
                }
            }else {
                showShareDialog(netTask.getRequestData().startTime, soundPicData);
            }
                
            // The voice id is broadcast only when isWhiteVoice holds and the id is positive.
            if (!isWhiteVoice) {
                return;
            }
            if (soundId > 0) {
                GetVoiceIdReceiver
                        .broadcastVoiceId(context, soundId);
            }
        } else {
            showNotification(netTask.getRequestData(),
                    STATE_FAILED, http_responseData.timestamp);
        }
    }

    /**
     * 解析发送结果并更新队列状态
     */
    private void parseResult(NetTask netTask, JsonObject obj,
            Sound_Pic_Data soundPicData, boolean isWhiteVoice, long timestamp) {
        // Repeats the success handling of onResult for an already parsed object, with error
        // detection delegated to hasError. The foreground check comes first here, but the three
        // share outcomes are the same.
        Context context = RenrenApplication.getContext();
        boolean bool_result = hasError(obj);
        if (showErrorToast && bool_result && obj != null) {
            final String result_ = obj.toString();
            new Handler(Looper.getMainLooper()).post(
                    new SoundQueueHelper$2(this, context, result_));
        }
        if (bool_result) {
            showNotification(netTask.getRequestData(),
                    STATE_FAILED, timestamp);
            return;
        }

        Methods.logInfo(TAG, "parseJson obj = " + obj);
        String imgUrl = obj.containsKey("img_large") ? obj.getString("img_large") : "";
        String soundUrl;
        long soundId;
        if (obj.containsKey("voice")) {
            JsonObject jsonObj_voice = obj.getJsonObject("voice");
            soundUrl = jsonObj_voice.getString("voice_url");
            soundId = jsonObj_voice.getNum("voice_id");
        } else {
            soundUrl = obj.getString("voice_url");
            soundId = obj.getNum("voice_id");
        }
        if (obj.containsKey("photo_id")) {
            soundPicData.photoId = obj.getNum("photo_id");
        }

        if (!TextUtils.isEmpty(soundPicData.adId)) {
            new StringBuilder("sounddata.soundTime =").append(soundPicData.soundTime);
            new StringBuilder("soundUrl =").append(soundUrl);
            new StringBuilder("img_large =").append(imgUrl);
            ServiceProvider.saveBrandAdvertise(new SoundQueueHelper$3(this),
                    Variables.user_id, soundPicData.adId,
                    imgUrl, soundUrl, soundPicData.content,
                    Long.valueOf(soundPicData.soundTime).longValue());
        }

        long sourceId = soundPicData.photoId;
        updateImageUrl(netTask, imgUrl, sourceId);
        updateSoundUrl(netTask, soundUrl);
        showNotification(netTask.getRequestData(), STATE_SENT, timestamp);

        Methods.logInfo(TAG, "sounddata.hasShareTask() = " + soundPicData.hasShareTask());
        if (!soundPicData.hasShareTask()) {
            removeSoundRequest(netTask.getRequestData().startTime, true);
        } else if (Methods.isAppInForeground(RenrenApplication.getContext())) {
            showShareDialog(netTask.getRequestData().startTime, soundPicData);
        } else if (soundPicData.hasShareTask()
                && !Methods.isAppInForeground(RenrenApplication.getContext())) {
            netTask.getRequestData().setSendStatus(STATE_PENDING_SHARE);
            updateSendStatusInDao(timestamp, STATE_PENDING_SHARE);
        }

        if (!isWhiteVoice) {
            return;
        }
        if (soundId > 0) {
            GetVoiceIdReceiver.broadcastVoiceId(context, soundId);
        }
    }

    /**
     * 返回结果是否有错误；session key 失效时回到登录页
     */
    private boolean hasError(JsonObject obj) {
        // A null object is an error. Otherwise, error_code 0 with no error_msg is success. Code
        // 102 posts SoundQueueHelper$5 and returns true without calling Methods.noError. Any other
        // case calls Methods.noError and returns true; for example, code 0 with an error_msg of
        // "x" returns true.
        if (obj == null) {
            return true;
        }
        Context context = RenrenApplication.getContext();
        int code = (int) obj.getNum("error_code");
        String msgInside = obj.getString("error_msg");
        if (code == 0 && msgInside == null) {
            return false;
        }
        if (code == 102) {
            new Handler(Looper.getMainLooper()).post(new SoundQueueHelper$5(this, context));
            return true;
        }
        Methods.noError(obj);
        return true;
    }
    
    /**
     * Writes the image URL and photo id to the stored row for requestId.
     */
    private void saveImageUrl(long requestId, String img_url, long photoId) {
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.updateImageUrlByRequestId(mContext, requestId, img_url,
                    photoId);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
    }
    
    /**
     * Acts only when the task, its request data and its Sound_Pic_Data exist and the URL is
     * non-empty. It sets imageUrl, which the share methods require, calls
     * RecyclingUtils.saveOuterImageToDiskCache with the local photo path and the returned URL, and
     * stores the URL and photo id in the row keyed by startTime.
     */
    private void updateImageUrl(NetTask netTask, String img_url, long photoId) {
        if (netTask != null && netTask.getRequestData() != null
                && netTask.getRequestData().getSoundPicData() != null
                && !TextUtils.isEmpty(img_url)) {
            netTask.getRequestData().getSoundPicData().imageUrl = img_url;

            RecyclingUtils.saveOuterImageToDiskCache(
                    netTask.getRequestData().getSoundPicData().photoPath, img_url);
            long startTime = netTask.getRequestData().startTime;
            try {
                QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                        .getInstance()
                        .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
                dao.updateImageUrlByRequestId(mContext, startTime, img_url,
                        photoId);
            } catch (NotFoundDAOException e1) {
                e1.printStackTrace();
            }
        }
    }
    
    
    /**
     * Writes the voice URL to the stored row for requestId.
     */
    private void updateSoundUrlInDao(long requestId, String soundUrl) {
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.updateSoundUrlByRequestId(mContext, requestId, soundUrl);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Same guards as updateImageUrl. It sets soundUrl in memory and in the row keyed by startTime,
     * with no disk-cache step.
     */
    private void updateSoundUrl(NetTask netTask, String soundUrl) {
        if (netTask != null && netTask.getRequestData() != null
                && netTask.getRequestData().getSoundPicData() != null
                && !TextUtils.isEmpty(soundUrl)) {
            netTask.getRequestData().getSoundPicData().soundUrl = soundUrl;
            long startTime = netTask.getRequestData().startTime;
            try {
                QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                        .getInstance()
                        .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
                dao.updateSoundUrlByRequestId(mContext, startTime, soundUrl);
            } catch (NotFoundDAOException e1) {
                e1.printStackTrace();
            }
        }
    }
    
    public final void resendPendingRequests() {
        // Walks requestIds by index. removeSoundRequest leaves requestIds untouched, so ids whose
        // map entry is gone are skipped here.
        for (int j = 0; j < requestIds.size(); j++) {
            // 遍历当前用户相关的请求
            long key = requestIds.get(j);
            Http_RequestData request = null;
            lock.readLock().lock();
            request = requestMap.get(key);
            lock.readLock().unlock();
            if (request == null) {
                continue;
            }
            // 等待或已经失败的请求，启动
            if (request.isEnabled()
                    && (request.getSendStatus() == STATE_WAITING
                    || request.getSendStatus() == STATE_FAILED)) {
                // Enabled requests in STATE_WAITING or STATE_FAILED are sent. sendRequest itself
                // ignores one that is already in STATE_SENDING.
                sendRequest(key);
            } else if (request.getSendStatus() == STATE_SENT
                    && request.getSoundPicData().hasShareTask() || request.getSendStatus() == STATE_PENDING_SHARE) {
                // && binds tighter than ||, so this runs for a sent request with a share task, or
                // for any STATE_PENDING_SHARE request, enabled or not.
                showShareDialog(key,request.getSoundPicData());
            }
        }
    }
    /**
     * Returns at once when there is no fallback activity. Inside dialogLock, if a dialog is
     * flagged open, the caller waits until the cancel listener or the delayed dismiss runnable
     * calls notifyAll; otherwise it sets the flag itself. Either way, it then posts
     * SoundQueueHelper$4 to the UI thread to build and show the dialog. An interrupt during the
     * wait also leads there.
     */
    private void showShareDialog(final long requestId, final Sound_Pic_Data data) {
        if (VarComponent.getFallbackActivity() == null)
            return;
        synchronized (QueueCommend.dialogLock) {
            // 已有分享对话框时等待其关闭
            if (QueueCommend.sharingDialogShowing) {
                try {
                    QueueCommend.dialogLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                QueueCommend.sharingDialogShowing = true;
            }
            VarComponent.getFallbackActivity().runOnUiThread(
                    new SoundQueueHelper$4(this, data, requestId));
        }
    }
    /**
     * Each share method sends a Bundle to WXEntryActivity on the fallback activity. The Bundle
     * holds type photo, share_type 8, the text as title, imageUrl as img_url, photoId as both
     * photo_id and source_id, the user id, and from dtfb; this one uses share_to wx_wb. Nothing
     * happens while imageUrl is empty, that is, before updateImageUrl has set it.
     */
    static void shareToWxWb(Sound_Pic_Data data) {
        if (!TextUtils.isEmpty(data.imageUrl)) {
            String img_url = data.imageUrl;
            String content = data.content;
            Bundle bundle = new Bundle();
            bundle.putString("type", "photo");
            bundle.putString("share_to", "wx_wb");
            bundle.putInt("share_type", 8);
            bundle.putString("title", content);
            bundle.putString("img_url", img_url);
            bundle.putLong("photo_id", data.photoId);
            bundle.putLong("source_id", data.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            bundle.putString("from", "dtfb");
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
    /**
     * Same Bundle, with share_to wb_web.
     */
    static void shareToWbWeb(Sound_Pic_Data data) {
        if (!TextUtils.isEmpty(data.imageUrl)) {
            String img_url = data.imageUrl;
            String content = data.content;
            Bundle bundle = new Bundle();
            bundle.putString("type", "photo");
            bundle.putString("from", "dtfb");
            bundle.putString("share_to", "wb_web");
            bundle.putInt("share_type", 8);
            bundle.putString("title", content);
            bundle.putString("img_url", img_url);
            bundle.putLong("photo_id", data.photoId);
            bundle.putLong("source_id", data.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
    
    /**
     * Same Bundle, with share_to pyq.
     */
    static void shareToPyq(Sound_Pic_Data data) {
        if (!TextUtils.isEmpty(data.imageUrl)) {
            String img_url = data.imageUrl;
            String content = data.content;
            Bundle bundle = new Bundle();
            bundle.putString("type", "photo");
            bundle.putString("share_to", "pyq");
            bundle.putInt("share_type", 8);
            bundle.putString("title", content);
            bundle.putString("img_url", img_url);
            bundle.putLong("photo_id", data.photoId);
            bundle.putLong("source_id", data.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            bundle.putString("from", "dtfb");
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
    /**
     * Same Bundle with the given share_to value, such as qq or wx_wb_qq from the share dialog.
     */
    static void shareToPlatform(Sound_Pic_Data data, String shareType) {
        if (!TextUtils.isEmpty(data.imageUrl)) {
            String img_url = data.imageUrl;
            String content = data.content;
            Bundle bundle = new Bundle();
            bundle.putString("type", "photo");
            bundle.putString("share_to", shareType);
            bundle.putInt("share_type", 8);
            bundle.putString("title", content);
            bundle.putString("img_url", img_url);
            bundle.putLong("photo_id", data.photoId);
            bundle.putLong("source_id", data.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            bundle.putString("from", "dtfb");
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
    /**
     * Log helper: returns the photo path, or a single space when the request, its data or the path
     * is null.
     */
    private static String getPicPath(Http_RequestData request) {
        // 测试Log显示路径
        if (request != null) {
            Sound_Pic_Data photoData = request.getSoundPicData();
            if (photoData != null && photoData.photoPath != null) {
                return photoData.photoPath;
            } else {
                return " ";
            }
        } else {
            return " ";
        }
    }
    
    /**
     * 重新加载Queue从数据库
     * 
     */
    public final void loadQueueFromDao() {
        // Rebuilds every stored item with buildRequest, keeping its startTime, so call_id, keys
        // and sig are fresh, then adds it. A missing DAO leaves the list empty. Each addRequest
        // calls resendPendingRequests, so sending starts while loading, and items already in
        // memory are skipped by the startTime check.
        Vector<Http_RequestData> requestDataList = new Vector<Http_RequestData>();
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            requestDataList = dao.getQueueSoundPhotoItems(mContext);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
        if (requestDataList != null) {
            Iterator<Http_RequestData> iter = requestDataList.iterator();
            while (iter.hasNext()) {
                Http_RequestData data = iter.next();
                if (data == null)
                    continue;
                Http_RequestData request = buildRequest(data.getSoundPicData(),
                        data.startTime);
                addRequest(request);
            }
        }
    }
    

    /**
     * 返回当前队列的大小
     * 
     * @return 队列的大小
     */
    public final int getQueueSize() {
        // Counts requestIds, which can still hold ids that removeSoundRequest took out of
        // requestMap.
        return requestIds.size();
    }

    public final ArrayList<Long> getRequestIds() {
        // Returns the list object itself, not a copy, so a caller's changes alter the queue's
        // order and membership.
        return requestIds;
    }
    
    /**
     * 返回当前队列中的所有请求
     * 
     * @return 队列中的所有请求
     */
    public final Vector<Http_RequestData> getRequests() {
        // Takes a snapshot in add order under the read lock; ids with no map entry are left out.
        Vector<Http_RequestData> reqList = new Vector<Http_RequestData>();
        lock.readLock().lock();
        for (int i = 0; i < requestIds.size(); i++) {
            long reqKey = requestIds.get(i);

            Http_RequestData req = requestMap.get(reqKey);
            if (req != null)
                reqList.add(req);
        }
        lock.readLock().unlock();
        return reqList;
    }

    /**
     * 根据requestId，返回当前队列中特定的一个请求
     * 
     * @return 该请求，不在队列中时为null
     */
    public final Http_RequestData getRequest(long requestId) {
        lock.readLock().lock();
        Http_RequestData data = null;
        // A request is returned only when its id is both in requestIds and in requestMap.
        if (requestIds.contains(requestId)) {
            data = requestMap.get(requestId);
        }
        lock.readLock().unlock();

        return data;
    }
    
    /**
     * 显示Notification
     * 
     * @param requestData
     * @param state
     */
    private void showNotification(Http_RequestData requestData, int state, long requestId) {
        // Sets and stores the new state, then replaces this request's notification. The old
        // notification is cancelled, a STATE_SENT one is scheduled to go away after 5 seconds, and
        // the text, icons and listener code are picked from the state. requestId is the DAO key;
        // the notification id comes separately from requestData.startTime.
        String content = null;
        int icon = 2131234355;
        Bitmap largeIcon = null;

        Methods.logInfo(TAG,
                ">> userNotification PicPath = " + getPicPath(requestData));

        boolean isWhiteVoice = false;
        if (requestData != null) {
            Sound_Pic_Data data = requestData.getSoundPicData();
            // A non-empty photoPath selects the photo variant of each text; a voice-only request
            // uses the other string.
            if (data != null && data.photoPath != null
                    && !TextUtils.isEmpty(data.photoPath)) {
                isWhiteVoice = true;
            }else{
                isWhiteVoice =false;
            }
        }
        
        requestData.setSendStatus(state);
        // 更新状态到 Data
        updateSendStatusInDao(requestId, state);
        // 获得当前Notification管理器
        int notification_id = (int) requestData.startTime;
        // The notification id is startTime cast to int, which keeps its low 32 bits.
        // cancelNotifications and clearAllRequests use the same cast, so their ids match.
        NotificationManager manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notification_id);
        // is_send_success是否发送成功
        boolean is_send_success = (state == STATE_SENT);
        postCancelNotification(is_send_success, notification_id);

        switch (state) {
        case 2:
            if (isWhiteVoice) {
                content = mContext.getResources().getString(2131757086);
            } else {
                content = mContext.getResources().getString(2131757083);
            }

            largeIcon = BitmapFactory.decodeResource(mContext.getResources(),
                    2131234352);
            notifyFeedListener(requestData, 7);
            icon = 2131234353;
            break;
        case 3:
            if (isWhiteVoice) {
                content = mContext.getResources().getString(2131757089);
            } else {
                content = mContext.getResources().getString(2131757084);
            }
            
            largeIcon = BitmapFactory.decodeResource(mContext.getResources(), 
                    2131234354);
            notifyFeedListener(requestData, 8);
            break;
        case 4:
            if (isWhiteVoice) {
                content = mContext.getResources().getString(2131757085);
            } else {
                content = mContext.getResources().getString(2131757082);
            }
            
            largeIcon = BitmapFactory.decodeResource(mContext.getResources(),
                    2131234350);
            notifyFeedListener(requestData, 9);
            icon = 2131234351;
            break;
        // A canceled request gets no new text. Its notification is cancelled, the listener gets
        // code 16, and the case falls through to default, which clears both icons.
        case 5:// 处理取消请求
            cancelNotifications(Integer.valueOf((int) requestId));
            notifyFeedListener(requestData, 16);
            // 继续按默认情况处理
        default:
            largeIcon = null;
            icon = 0;
            break;
        // States 6 and 7 set text only for photo requests; a voice-only request gets null content.
        case 6:
            if (isWhiteVoice) {
                content = mContext.getResources().getString(2131757087);
            }
            largeIcon = BitmapFactory.decodeResource(mContext.getResources(),
                    2131234350);
            icon = 2131234351;
            break;

        case 7:
            if (isWhiteVoice) {
                content = mContext.getResources().getString(2131757088);
            }
            largeIcon = BitmapFactory.decodeResource(mContext.getResources(),
                    2131234354);
            break;
        }

        long when = System.currentTimeMillis();

        Intent ermintent = new Intent(mContext, QueueBroadcastReceiver.class);
        if (state == STATE_SENT) {
            ermintent.putExtra("isSendSuccess", true);
        } else {
            ermintent.putExtra("isSendSuccess", false);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share one
        // PendingIntent, so the isSendSuccess extra from the latest call applies to all of them.
        PendingIntent permintent = PendingIntent.getBroadcast(mContext, 0,
                ermintent, PendingIntent.FLAG_UPDATE_CURRENT);
        // TickerText是notification滚动的字符串
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)          
                .setSmallIcon(icon)
                .setTicker(content)
                .setWhen(when)
                .setAutoCancel(true)
                .setContentIntent(permintent)
                .setContentTitle(
                        mContext.getResources().getString(2131757429))
                .setContentText(content);
        if (largeIcon != null) {
            mBuilder.setLargeIcon(largeIcon);
        }
        // Posting with the same id replaces this request's earlier notification.
        manager.notify(notification_id, mBuilder.getNotification());
    }

    /**
     * Holds one listener at a time; a new call replaces the old one. Null is allowed because every
     * call site checks for it.
     */
    public final void setFeedListener(SoundQueueHelper$SoundFateFeedListener listener) {
        this.feedListener = listener;
    }

    /**
     * 清空Map与队列
     * @param clearDbData 是否要清空Dao数据库
     */
    public final void clearAllRequests(boolean clearDbData) 
    {
        // For each queued request, it cancels the notification, stores STATE_CANCELED, tells the
        // listener (code 16), and removes the request from the map, deleting its row and photo
        // only when clearDbData is true; then it releases the data. Afterwards, both collections
        // are emptied under the write lock and the table is cleared if asked. Code -1 only
        // refreshes QueueDataHelper. Any Throwable is logged and swallowed.
        try {
            if (requestMap != null) {
                for (int i = 0; i < requestIds.size(); i++) {
                    long requestId = requestIds.get(i);
                    Http_RequestData rawPhoto = requestMap.get(requestId);
                    if (rawPhoto != null) {
                        long startTime = rawPhoto.startTime;
                        //cancel notifications of sending process
                        cancelNotifications(Integer.valueOf((int) startTime));
                        rawPhoto.setSendStatus(STATE_CANCELED);
                        updateSendStatusInDao(startTime, STATE_CANCELED);
                        notifyFeedListener(rawPhoto, 16);
                        removeSoundRequest(startTime, clearDbData);
                        rawPhoto.getSoundPicData().release();
                    }
                }
                
                lock.writeLock().lock();
                requestMap.clear();
                requestIds.clear();
                lock.writeLock().unlock();
                // 清空数据库
                if (clearDbData) {
                    long cId = Variables.user_id;
                    clearQueueInDao();
                }
            } else if (clearDbData) {
                // 清空数据库
                try {
                    QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                            .getInstance()
                            .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
                    dao.updateSendStatusByUserId(mContext, STATE_CANCELED);
                } catch (NotFoundDAOException e1) {
                    e1.printStackTrace();
                }
                long cId = Variables.user_id;
                clearQueueInDao();
            }
            notifyFeedListener(null, -1);
        } catch (Throwable e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }
    }
    
    /**
     * Removes all rows from the sound-photo queue table through the DAO.
     */
    private void clearQueueInDao() {
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory
                    .getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.clearQueueSoundPhotoItemList(mContext);
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
    }

    /** 发送成功时延时取消对应的通知 */
    private void postCancelNotification(boolean is_send_success,
            final int notification_id) {
        // Only a successful send schedules the cancel, 5000 ms later on the main handler. Other
        // states keep their notification until it is tapped or replaced.
        if (is_send_success) {
            mHandler.postDelayed(new SoundQueueHelper$1(this, notification_id), 5000);// 延时五秒取消
        }
    }

    /**
     * 取消指定的通知；为null时取消队列中所有请求的通知
     */
    public final void cancelNotifications(Integer requestId) {
        // A given id cancels only that notification. Null cancels the notification of every id in
        // requestIds, using the same int cast as showNotification.
        NotificationManager manager = (NotificationManager) RenrenApplication.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (requestId != null) {
            manager.cancel(requestId.intValue());
        } else {
            if (requestIds.size() > 0) {
                Iterator<Long> it = requestIds.iterator();
                while (it.hasNext()) {
                    long reqId = it.next();
                    manager.cancel((int) reqId);
                }
            }
        }
    }
    /**
     * Maps codes to callbacks: 6 added, 7 onSendSuccess, 8 onSendFailed, 9 onSendCanceled, 16
     * removed. Other codes, such as -1, call none. QueueDataHelper is refreshed in every case,
     * even with no listener set.
     */
    private void notifyFeedListener(Http_RequestData requestData, int state) {
        switch (state) {
        case 6:
            if (feedListener != null)
                feedListener.onRequestAdded(requestData);
            break;
        case 7:
            if (feedListener != null)
                feedListener.onSendSuccess(requestData);
            break;
        case 8:
            if (feedListener != null)
                feedListener.onSendFailed(requestData);
            break;
        case 9:
            if (feedListener != null)
                feedListener.onSendCanceled(requestData);
            break;
        case 16:
            if (feedListener != null)
                feedListener.onRequestRemoved(requestData);
            break;
        default:
            break;
        }
        QueueDataHelper.getInstance().refreshData();
    }

    /**
     * 从队列中移除请求
     * @param requestId
     *            移除对象的请求id
     * @param deleteFile
     *            是否同时删除数据库记录与本地文件
     */
    final void removeSoundRequest(long requestId, boolean deleteFile) {
        // Takes the request out of requestMap only; its id stays in requestIds, where later null
        // checks skip it. The queue data is refreshed, and with deleteFile the stored row and the
        // photo file are deleted too. An id not in the map does nothing.
        Methods.logInfo(TAG, ">> removeSoundRequest "
                + "发送成功后删除任务 request Id = " + requestId);
        if (requestMap.containsKey(requestId)) {
            Http_RequestData request = requestMap.get(requestId);
            lock.writeLock().lock();
            requestMap.remove(requestId);
            lock.writeLock().unlock();
            QueueDataHelper.getInstance().refreshData();

            if (deleteFile) {
                deleteRequestFromDao(requestId);
                deleteSoundFile(request);
            }

        }
    }
    /**
     * Inserts the request as a new row through the DAO; a missing DAO prints the stack trace.
     * addRequest does not store requests in the DAO itself.
     */
    public final void insertIntoDao(Http_RequestData request) {
        try {
            QueueSoundPhotoDAO dao = (QueueSoundPhotoDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO);
            dao.insertQueue(request, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
