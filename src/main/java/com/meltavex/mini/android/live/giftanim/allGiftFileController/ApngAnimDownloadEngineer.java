/*
 * Keeps a local cache of APNG gift animation files filled from a server-supplied URL list, as a
 * single shared instance. start and onNetworkConnected read the names of files already in the
 * cache folder into cachedKeys, request the URL list, drop cached URLs from pendingList and hand
 * the rest to ApngDownloadManager. Download callbacks take each model out of downloadingModels,
 * record its cache key, re-queue failures only while active is set, and post delayed broadcasts on
 * ApngAnimationUtil.updateAction. downloadList downloads a caller's list without retries, and
 * destroy shuts the manager down and clears all shared state.
 */
package com.meltavex.mini.android.live.giftanim.allGiftFileController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.giftanim.ApngDownloadInfo;
import com.meltavex.mini.android.live.giftanim.ApngDownloadManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.assist.FileUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApngAnimDownloadEngineer {
	
	/**
	 * Holder class: the JVM creates the instance when getInstance first touches this class, and
	 * class initialisation makes it happen once.
	 */
	private static class ClassGenerate {
    	public static ApngAnimDownloadEngineer instance = new ApngAnimDownloadEngineer();
    }
	
	private static String dynamicUrlPath = "/gift/getDynamicUrlList";
	static final String TAG=ApngAnimDownloadEngineer.class.getSimpleName();
	/**
	 * Every URL from the server list not yet found in the cache; its size is the "all" count in
	 * progress broadcasts.
	 */
	List<GiftDownLoadModel> pendingList = Collections.synchronizedList(new ArrayList<GiftDownLoadModel>());//加入的的待下载的列表
	/**
	 * MD5 keys of cached files, taken either from file names on disk or from URLs saved in this
	 * session, and compared against the MD5 of a URL.
	 */
	Set<String> cachedKeys=Collections.synchronizedSet(new HashSet<String>());//已经缓存好了的
	Set<GiftDownLoadModel> failedModels=Collections.synchronizedSet(new HashSet<GiftDownLoadModel>());//下载失败的
	/**
	 * Models being fetched now; GiftDownLoadModel equality uses only the url, so add returning
	 * false means that URL is already in flight.
	 */
	Set<GiftDownLoadModel> downloadingModels=Collections.synchronizedSet(new HashSet<GiftDownLoadModel>());//正在下载的
	/**
	 * Set while a download round is going; onNetworkConnected returns early when it is set, and it
	 * is cleared once a notify finds nothing in flight.
	 */
	public AtomicBoolean running = new AtomicBoolean(false);//是否正在下载
	private ApngDownloadManager downloadManager;
	
	/**
	 * Only while this is true does queueDownload restart a failed model; start sets it, while
	 * onNetworkConnected, downloadList, pause and destroy clear it.
	 */
	public AtomicBoolean active = new AtomicBoolean(false);
	/**
	 * 全局控制 发广播延迟时间，无限处理使用
	 */
	public volatile long retryDelay=0;
	public static ApngAnimDownloadEngineer getInstance(){
		return ClassGenerate.instance;
	}
	
	/**
	 * Cache keys must be loaded before the server reply so removeCachedFromPending can filter the
	 * new list; startPendingDownloads here covers what pendingList already holds, and the response
	 * handler calls it again with the fresh list.
	 */
	private void loadCachedAndFetch(){
		loadCachedKeys();
		fetchUrlList();
		startPendingDownloads();
	}
	
	/**
	 * 获取下载的URLlist
	 */
	private void fetchUrlList(){
		UrlListResponse getUrlListResponse=new UrlListResponse(this);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSONObject values are copied into the base parameters as strings by
		// requestDynamicUrls.
		requestDynamicUrls(jsonObject, getUrlListResponse);
	}
	

	private static class UrlListResponse extends INetResponseWrapper{
		private ApngAnimDownloadEngineer engineer;
		UrlListResponse(ApngAnimDownloadEngineer engineer){
			this.engineer=engineer;
		}
		@Override
		public void onSuccessResponse(INetRequest request, JsonObject response) {
			// A flag of 1 replaces the pending list; any other value, including the default 0 when
			// the field is absent, appends to entries left from an earlier round.
			long flag=response.getNum("flag", 0);
			if((int)flag==1){
				engineer.pendingList.clear();
			}
			JsonArray jsonArray = response.getJsonArray("urlList");
			Log.v(TAG, response.toString());
			if(jsonArray==null){
				return;
			}else{
				if (jsonArray.size() <= 0) {
					return;
				}
				for(int i=0;i<jsonArray.size();i++){
					JsonValue jsonValue=jsonArray.get(i);
					if(jsonValue!=null){
						String url=jsonValue.toString();
						Log.v(TAG, url+"");
						// Only non-empty entries containing "http" become models, each starting
						// with a retry count of 0.
						if(!TextUtils.isEmpty(url)&&url.contains("http")){
							GiftDownLoadModel downloadModel=new GiftDownLoadModel();
							downloadModel.withUrl(url);
							downloadModel.retryCount=0;
							engineer.pendingList.add(downloadModel);
						}else{
							continue;
						}
					}
				}
				// Cached URLs are removed before downloads start, so files already on disk are not
				// fetched again.
				engineer.removeCachedFromPending();
				engineer.startPendingDownloads();
			}
		}
		@Override
		public void onErrorResponse(INetRequest request, JsonValue error) {
			super.onErrorResponse(request, error);
		}
	}
	
	/**
	 * 请求服务器获取UrlList
	 * @param params
	 * @param listener
	 */
	private static void requestDynamicUrls(JSONObject params, INetResponse listener){
		// Each key of params is copied into the base parameters as a string via optString, so an
		// int such as 1 is sent as "1".
		JsonObject jsonParams = ServiceProvider.createBaseParams(false);
		if (params.length() > 0) {
			Iterator it = params.keys();
			while(it.hasNext()){
				String key = (String)it.next();
				String value = params.optString(key);
				jsonParams.put(key, value);
			}
		}
		INetRequest request = ServiceProvider.buildRequest(ConstantUrls.mobileApiAliasUrl+dynamicUrlPath, jsonParams, listener);

		HttpProviderWrapper.getInstance().execute(request,true);
	}
	
	/**
	 * 删除已经存储在本地的Url
	 */
	public final void removeCachedFromPending() {
		// After a removal i is stepped back so the element that shifts into slot i is still
		// checked; with [a, b] and a cached, a is removed at index 0, i becomes -1, then index 0
		// checks b. The key is the MD5 of the trimmed URL.
		for(int i=0;i<pendingList.size();i++){
			GiftDownLoadModel downloadModel=pendingList.get(i);
			if(!TextUtils.isEmpty(downloadModel.url)&&cachedKeys.contains(Md5.toMD5(downloadModel.url.trim()))){
				//已经存储
				pendingList.remove(i);
				i--;
			}else{
				continue;
			}
		}
	}
	
	/**
	 * loadCachedKeys--->cachedKeys
	 */
	private void loadCachedKeys(){
		// A key is the file name up to its first dot, so "abc.png" gives "abc"; folders, .nomedia
		// files and names starting with "temp_" are skipped.
		String cacheDir = Methods.getFilesSubDir("apng/.nomedia/");
		File tempFile = new File(cacheDir);
		for(File file:tempFile.listFiles()){
			String fileName = file.getName();
			Log.v(TAG, "文件名称："+file.getAbsolutePath());
			if(file.isDirectory() || fileName.endsWith(".nomedia") || fileName.startsWith("temp_")){
				continue;
			}
			String fileKey = fileName.substring(0, fileName.indexOf("."));
			cachedKeys.add(fileKey);
		}
	}
	
	/**
	 * 发广播通知下载进度
	 */
	public final void notifyBroadcastProgress() {
		// Finished count is pending minus in-flight: 10 pending and 3 downloading gives over 7,
		// all 10. The broadcast is posted on the application handler after retryDelay ms.
		int all = pendingList.size();
		int over = all - downloadingModels.size();
		Log.v(TAG, "发广播 over: "+over+" all: "+all);
		RenrenApplication.getApplicationHandler().postDelayed(new ProgressRunnable(this,over, all),retryDelay);
		if (downloadingModels.size() <= 0) {
			// 没有正在下载的，释放一下
			running.set(false);
		}
	}
	
	/**
	 * 按给定的数目发广播通知下载进度
	 * @param over
	 * @param all
	 */
	private void notifyBroadcastProgress(int over, int all) {
		// Same as the no-argument form, but the caller supplies both counts.
		Log.v(TAG, "发广播 over: "+over+" all: "+all);
		RenrenApplication.getApplicationHandler().postDelayed(new ProgressRunnable(this,over, all),retryDelay);
		if (downloadingModels.size() <= 0) {
			running.set(false);
		}
	}
	
	/**
	 * 开始下载
	 */
	private void startPendingDownloads() {
		Log.v(TAG, "需要下载文件数目"+pendingList.size());
		// With nothing to fetch the round ends at once, so a later onNetworkConnected can start
		// again.
		if (pendingList.size()<=0) {
			// 没有需要下载的文件
			running.set(false);
			return;
		}
		// Loops over a copy, so callbacks that change pendingList during the loop do not disturb
		// it.
		LinkedList<GiftDownLoadModel> snapList = new LinkedList<GiftDownLoadModel>(pendingList);
		// The manager is recreated if destroy has shut it down.
		if (downloadManager == null || downloadManager.isStopped()) {
			downloadManager = new ApngDownloadManager();
		}
		while (snapList.size() > 0) {
			GiftDownLoadModel downloadModel = snapList.pollFirst();
			// The add check keeps a URL already in flight from starting twice when this runs again
			// after the server reply.
			if (!TextUtils.isEmpty(downloadModel.url)&&downloadingModels.add(downloadModel)) {
				downloadModel(downloadModel);
			}
		}
		// Sends the starting progress right after all downloads are queued.
		notifyBroadcastProgress();
	}
	
	/**
	 * 下载单个的model
	 * @param model
	 */
	final void downloadModel(final GiftDownLoadModel model) {
		// The file is written to a temporary path first and moved into the cache in onSaved; a
		// failed move counts as a failure.
		final String url = model.url;
		String savePath = ApngDownloadUtil.createTempFilePath(url);
		ApngDownloadInfo info = new ApngDownloadInfo();
		info.url = url;
		info.name = url;
		if (downloadManager == null || downloadManager.isStopped()) {
			downloadManager = new ApngDownloadManager();
		}
		Log.v(TAG, "添加成功"+url);
		downloadManager.download(info, savePath, new OnApngDownloadFileListener() {
			@Override
			public final void onDownloadProgress(int progress) {
			}
			@Override
			public final void onFileDownloaded(ApngDownloadInfo info) {
				Log.v(TAG, "开始下载 ："+info.url);
			}
			@Override
			public final void onSaved(ApngDownloadInfo info,
					String localPath) {
				Log.v(TAG, "下载成功 ："+info.url);
				// Removed before queueDownload, which adds it back when active, so a retried model
				// is still counted as in flight by the notify that follows.
				downloadingModels.remove(model);
				File moveFile = ApngDownloadUtil.moveToCache(new File(localPath), url);
				// On a failed move the temporary file and any cache file for the URL are deleted,
				// so isCached and getCachedPath do not see a half-written file.
				if (moveFile == null) {
					model.retryCount++;
					failedModels.add(model);
					FileUtils.deleteFile(new File(localPath));
					String path=ApngDownloadUtil.getFileCachePath(url);
					FileUtils.deleteFileByPath(path);
					queueDownload(model);
				} else {
					cachedKeys.add(Md5.toMD5(url));
					// One success resets the broadcast delay built up by earlier failures.
					retryDelay=0;
				}
				notifyBroadcastProgress();
			}
			@Override
			public final void onDownloaded(ApngDownloadInfo info) {
				// The manager reports the file as already present, so the model is only released.
				Log.v(TAG, "已经下载过 ："+info.url);
				downloadingModels.remove(model);
				notifyBroadcastProgress();
			}
			@Override
			public final void onSaveFailed(ApngDownloadInfo info,
					String localPath) {
				Log.v(TAG, "下载失败 ："+info.url);
				FileUtils.deleteFile(new File(localPath));
				failedModels.add(model);
				downloadingModels.remove(model);
				model.retryCount++;
				queueDownload(model);
				// Each failure adds 50 ms to the delay of later broadcasts (three in a row gives
				// 150 ms); the retry itself starts at once.
				retryDelay+=50;
				notifyBroadcastProgress();
			}
		});
	}
	
	/**
	 * 异步下载
	 * @param model
	 */
	private void downloadSilently(final GiftDownLoadModel model){
		// Same start-up as downloadModel, but with DownloadListener, which never re-queues.
		String url = model.url;
		String savePath = ApngDownloadUtil.createTempFilePath(url);
		ApngDownloadInfo info = new ApngDownloadInfo();
		info.url = url;
		info.name = url;

		if (downloadManager == null || downloadManager.isStopped()) {
			downloadManager = new ApngDownloadManager();
		}

		downloadManager.download(info, savePath, new DownloadListener(this,url,model));
	}
	
	/**
	 * Callbacks for downloadList: success and failure update the shared sets like downloadModel,
	 * but failures are not retried and broadcasts carry no counts.
	 */
	private static class DownloadListener implements OnApngDownloadFileListener{
		private String url; 
		private GiftDownLoadModel model;
		private ApngAnimDownloadEngineer engineer;
		DownloadListener(ApngAnimDownloadEngineer engineer,String url,GiftDownLoadModel model){
			this.engineer=engineer;
			this.url=url;
			this.model=model;
		}

		@Override
		public void onDownloadProgress(int progress) {
			Log.v(TAG, "NoWiFi progress ："+progress);
		}
		@Override
		public void onFileDownloaded(ApngDownloadInfo info) {
			Log.v(TAG, "NoWiFi 开始下载 ："+info.url);
			// Sends a broadcast as each file finishes downloading, before it is saved.
			engineer.notifyBroadcastOver();
		}

		@Override
		public void onSaved(ApngDownloadInfo info, String localPath) {
			File moveFile = ApngDownloadUtil.moveToCache(new File(localPath),url);
			if (moveFile == null) {
				model.retryCount++;
				engineer.failedModels.add(model);
				FileUtils.deleteFile(new File(localPath));
				String path=ApngDownloadUtil.getFileCachePath(url);
				FileUtils.deleteFileByPath(path);
			} else {
				engineer.cachedKeys.add(Md5.toMD5(url));
				engineer.retryDelay=0;
			}
			// The model leaves downloadingModels only after the cache move, so isDownloading stays
			// true until the file is in place.
			engineer.downloadingModels.remove(model);
			engineer.notifyBroadcastOver();
		}

		@Override
		public void onDownloaded(ApngDownloadInfo info) {
			engineer.downloadingModels.remove(model);
			engineer.notifyBroadcastOver();
		}

		@Override
		public void onSaveFailed(ApngDownloadInfo info, String localPath) {
			FileUtils.deleteFile(new File(localPath));
			engineer.failedModels.add(model);
			model.retryCount++;
			engineer.downloadingModels.remove(model);
			engineer.retryDelay+=50;
			engineer.notifyBroadcastOver();
		}
	}
	
	/**
	 * 发广播类
	 */
	private static class ProgressRunnable implements Runnable{
		/**
		 * Carries the counts computed when the notify was made, not when the delayed run happens.
		 */
		private int over;
		private int all;
		private ApngAnimDownloadEngineer engineer;
		ProgressRunnable(ApngAnimDownloadEngineer engineer,int over,int all){
			this.over=over;
			this.all=all;
		}
		@Override
		public void run() {
			// 发出广播
			Intent intent = new Intent(ApngAnimationUtil.updateAction);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("over", over);
			intent.putExtra("all", all);
			RenrenApplication.getContext().sendBroadcast(intent);
		}
	}
	
	/**
	 * 无限处理使用
	 */
	public final void notifyBroadcastOver() {
		// Broadcast with no counts, delayed by retryDelay as read at posting time.
		RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 发出广播
					Intent intent = new Intent(ApngAnimationUtil.updateAction);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					RenrenApplication.getContext().sendBroadcast(intent);
			}
		}, retryDelay);
		if (downloadingModels.size() <= 0) {
			// 没有正在下载的，释放一下
			running.set(false);
		}
	}
	
	private static boolean isNetworkAvailable(Context ctx) {
		// Connectivity here is whatever Methods.isWifiConnected reports; onNetworkConnected and
		// onNetworkLost both depend on it.
		return Methods.isWifiConnected(ctx);
	}

	private ApngAnimDownloadEngineer(){
	}
	
	/**
	 * 重置状态并清空所有列表
	 */
	private void clearData() {
		// Resets the same state as destroy, but leaves the download manager running and sends no
		// broadcast.
		active.set(false);
		running.set(false);
		pendingList.clear();
		cachedKeys.clear();
		failedModels.clear();
		downloadingModels.clear();
	}
	
	/**
	 * 无WiFi模式下暂停开始
	 */
	public final void start(){
		// Sets active first so that failures during this round are retried; it does not check
		// running.
		active.set(true);
		loadCachedAndFetch();
	}
	
	/**
	 * 停止下载,未完成的可以丢弃了
	 */
	public final void pause(boolean needNotDel){
		// Only clears active: downloads already in flight go on, but failed ones are no longer
		// retried.
		active.set(false);
	}
	
	/**
	 * 下一个界面的时候
	 */
	public final void stopIfInactive(){
		if(!active.get()){
			destroy();
		}
	}
	
	/**
	 * 开始无限制的下载
	 * @param context
	 */
	public final void onNetworkConnected(Context context){
		// running is set before loading, so a second network event during the round returns here.
		if (running.get()) {
			return;
		}
		if (!isNetworkAvailable(context)) {
			running.set(false);
			return;
		}
		// active is cleared in this mode, so failed downloads are not retried.
		active.set(false);
		running.set(true);
		loadCachedAndFetch();
	}
	
	/**
	 * 断开网络
	 * @param context
	 */
	public final void onNetworkLost(Context context){
		// disconnected
		if(!isNetworkAvailable(context)){
			// Tears down only if the check still reports no connection.
			destroy();
		}
	}
	
	/**
	 * 释放资源，析构
	 */
	public final void destroy() {
		// A shut-down manager is replaced on the next download through the isStopped check;
		// cachedKeys is cleared, so the next round reloads it from disk.
		if(downloadManager!=null){
			downloadManager.shutdown();
		}
		active.set(false);
		running.set(false);
		pendingList.clear();
		cachedKeys.clear();
		failedModels.clear();
		downloadingModels.clear();
		// 全部发出广播啦
		notifyBroadcastOver();
	}
	
	/**
	 * 对需要下载的离线包进行处理
	 * @param resourceList
	 */
	public final void downloadList(ArrayList<String> resourceList) {
		//设置不需要无限
		active.set(false);
		
		// Each URL passes through downloadingModels.add, so URLs already in flight and duplicates
		// in the list are skipped; empty URLs are not filtered here.
		LinkedList<GiftDownLoadModel> snapList = new LinkedList<GiftDownLoadModel>();
		for (String rawUrl : resourceList) {
			GiftDownLoadModel downloadModel = new GiftDownLoadModel().withUrl(rawUrl);
			downloadModel.retryCount = 0;
				if (downloadingModels.add(downloadModel)) {//不包含就加入
					snapList.add(downloadModel);
				}
		}
		while (snapList.size() > 0) {
			GiftDownLoadModel downloadModel = snapList.pollFirst();
			String url = downloadModel.url;
			String savePath = ApngDownloadUtil.createTempFilePath(url);
			ApngDownloadInfo info = new ApngDownloadInfo();
			info.url = url;
			info.name = url;
			if (downloadManager == null || downloadManager.isStopped()) {
				downloadManager = new ApngDownloadManager();
			}
			downloadManager.download(info, savePath, new DownloadListener(this,url,downloadModel));
		}
	}
	
	/**
	 * 是否已经缓存
	 * @param url
	 * @return
	 */
	private boolean isCached(String url) {
		// Compares the MD5 of the untrimmed URL with cachedKeys.
		return !TextUtils.isEmpty(url) && cachedKeys.contains(Md5.toMD5(url));
	}
	
	/**
	 * 仍在无限下载时重新加入下载
	 * @param downloadModel
	 */
	private void queueDownload(GiftDownLoadModel downloadModel) {
		// Retries only while active; the model is put back into downloadingModels before
		// downloadModel starts it again.
		if (!active.get()) {
			return;
		}
		downloadingModels.add(downloadModel);
		downloadModel(downloadModel);
	}
	
	/**
	 * 获取已缓存文件的路径，不存在时返回null
	 * @param url
	 * @return
	 */
	public static String getCachedPath(String url) {
		// Checks the file on disk rather than cachedKeys, so it works with no round started;
		// returns null when no path is known or the file is absent.
		String existPath=ApngDownloadUtil.getFileCachePath(url);
		if(TextUtils.isEmpty(existPath)){
			return null;
		}
		File existFile=new File(existPath);
		if(existFile.exists()){
			return existPath;
		}else{
			return null;
		}
	}

	/**
	 * 对单个文件的检测
	 * @param url
	 * @return
	 */
	public final  boolean isDownloading(String url){
		if(!TextUtils.isEmpty(url)){
			// A throwaway model with the same URL finds the entry, because equality uses only the
			// url.
			return downloadingModels.contains(new GiftDownLoadModel().withUrl(url));
		}
		return false;
	}
}
