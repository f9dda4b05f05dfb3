/*
 * Sends a single like or unlike request each time the view is clicked, then flips the local like
 * state once the server accepts it. The constructor resolves the Like and its package from
 * likeData and builds clickTask. On each click, onClick stamps startTime, cancels any task queued
 * under taskKey and posts clickTask through LikeExecutor. clickTask reads likeData.isLiked() when
 * it runs and chooses the remove or the add request. Both requests report to responseListener,
 * which writes the opposite state into likeData and syncs it with LikeManager and LikeMonitor.
 * password, source and extra are read when the task runs, not when it is built.
 */
package com.meltavex.mini.android.like;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 大点赞按钮的监听器
 */
public class LikeOnClickListener implements View.OnClickListener {
    int clickCount = 1;
    long startTime;

    private int taskKey;

    LikeData likeData;
    String source;
    String extra;
    String password;
    /**
     * 点赞type
     */
    Like like;
    /**
     * 点赞包
     */
    LikePkg likePkg;
    /**
     * 最多可以动态点赞的数量.
     */
    int maxLikes = Integer.MAX_VALUE;
    
    private Runnable clickTask;
    
    /**
     * Handles the answer to both the add and the remove request sent by clickTask.
     */
    INetResponse responseListener = new INetResponse() {
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            if (response instanceof JsonObject) {
                JsonObject jo = (JsonObject) response;
                if (Methods.noError(request, jo)) {
                    // 取消 点赞
                    boolean isCancel = likeData.isLiked();
                    boolean isLiked = !isCancel;
                    // 同步likeData state
                    LikeDataUpdater.updateLikeState(likeData, like.type, maxLikes, isLiked);
                    
                    LikeManager.getInstance().syncLikeDataWithStatus(likeData);
                    LikeMonitor.getInstance().saveCount();
                } else {
                    jo.getNum("error_code");
                }
            }
        }
    };

    /**
     * 构造一个新的LikeOnClickListener.
     * 
     * @param likeData  点赞的数据
     * @param likeType 未使用.
     */
    public LikeOnClickListener(LikeData likeData, int likeType) {
        if (likeData == null) {
            throw new IllegalArgumentException("LikeData can not be null");
        }
        this.likeData = likeData;
        // The key is the hash of authorId followed by targetId as text, so every listener built
        // for the same author and target queues under the same LikeExecutor key.
        final String code = String.valueOf(likeData.getAuthorId()) + likeData.getTargetId();
        taskKey = code.hashCode();
        // Whatever likeType the caller passes, this listener always uses a cap of 7.
        maxLikes = 7;

        like = LikePkgManager.getLikeByType(LikeHelper.resolveLikeType(this.likeData));
        if (like != null) {
            likePkg = LikePkgManager.getPkgOfLike(like);
        } else {
            like = new Like();
        }
        
        clickTask = new Runnable() {
            @Override
            public void run() {
                // The branch is chosen when the task runs, so a response that already flipped
                // likeData turns the next click into the opposite request.
                if (likeData.isLiked()) {
                    ServiceProvider.requestLikeRemoveUser(likeData.getTargetId(), likeData.getAuthorId(), password, responseListener,
                            false);
                } else {
                    // actionType is 1 only for a package whose limited flag is set; it is 0 when
                    // there is no package or the package is unlimited.
                    int actionType = 0;
                    if (likePkg != null) {
                        if (likePkg.limited) {
                            actionType = 1;
                        } else {
                            actionType = 0;
                        }
                    }
                    final long curTime = System.currentTimeMillis();
                    // clickCount starts at 1; startTime is the value that onClick stored just
                    // before posting.
                    ServiceProvider.addLikeUser(actionType, likeData.getTargetId(), likeData.getAuthorId(), like.type,
                            clickCount, startTime, curTime, password, responseListener, false, buildClickParams(source), 1);
                }
            }
        };
    }

    /**
     * 更新like, like包等点赞时必要数据. 
     */
    private void refreshLike() {
        like = LikePkgManager.getLikeByType(LikeHelper.resolveLikeType(likeData));
        // Unlike the constructor path, nothing here clears likePkg when no Like is found, so the
        // previous package stays in place.
        if (like != null) {
            likePkg = LikePkgManager.getPkgOfLike(like);
        } else {
            like = new Like();
        }
    }
    /**
     * 向点赞执行器中加入一个点赞任务.
     */
    private void postClickTask() {
        if (clickTask != null) {
            // Cancelling first keeps at most one copy of clickTask queued under taskKey before the
            // new post.
            LikeExecutor.SINGLETON.cancel(taskKey, true);
        }
        LikeExecutor.SINGLETON.postInstant(taskKey, clickTask);
    }
    /**
     * 从点赞执行器中removeCallbacks点赞任务.
     */
    private void cancelClickTask() {
        if (clickTask != null) {
            LikeExecutor.SINGLETON.cancel(taskKey, true);
        }
    }
    /**
     * 设置点赞数据. 
     */
    private void setLikeData(LikeData likeData) {
        this.likeData = likeData;
    }
    /**
     * 设置点赞来源.
     */
    private void setSource(String source) {
        this.source = source;
    }
    /**
     * 设置额外参数.
     */
    private void setExtra(String extra) {
        this.extra = extra;
    }
    
    /**
     * 构造点赞参数. 
     */
    private JsonObject buildClickParams(String source) {
        // With no source, no params object is sent. Otherwise the result is, for example, source
        // "feed" and extra "x" giving {source: feed, extra: x, action: click}, with extra left out
        // when it is empty.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        JsonObject params = new JsonObject();
        params.put("source", source);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
        params.put("action", "click");
        return params;
    }

    /**
     * 初始化点赞数据与点赞任务.
     */
    private void init() {
        // Rebuilds like, likePkg and clickTask the same way the constructor does.
        like = LikePkgManager.getLikeByType(LikeHelper.resolveLikeType(likeData));
        if (like != null) {
            likePkg = LikePkgManager.getPkgOfLike(like);
        } else {
            like = new Like();
        }
        
        clickTask = new Runnable() {
            @Override
            public void run() {
                if (likeData.isLiked()) {
                    ServiceProvider.requestLikeRemoveUser(likeData.getTargetId(), likeData.getAuthorId(), password,
                            responseListener, false);
                } else {
                    int actionType = 0;
                    if (likePkg != null) {
                        if (likePkg.limited) {
                            actionType = 1;
                        } else {
                            actionType = 0;
                        }
                    }
                    final long curTime = System.currentTimeMillis();
                    ServiceProvider.addLikeUser(actionType, likeData.getTargetId(), likeData.getAuthorId(), like.type,
                            clickCount, startTime, curTime, password, responseListener, false, buildClickParams(source), 1);
                }
            }
        };
    }
    
    /**
     * 用于验证的密码信息. 
     */
    private void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // The constructor rejects null, but setLikeData can still set likeData to null afterwards.
        if (likeData == null) {
            return;
        }
        // startTime is stamped before posting so that the task sends the time of this click.
        startTime = System.currentTimeMillis();
        if (clickTask != null) {
            LikeExecutor.SINGLETON.cancel(taskKey, true);
        }
        LikeExecutor.SINGLETON.postInstant(taskKey, clickTask);
    }
}
