/*
 * Refreshes the like package in use and the common like list in the background. It gives up when
 * either session credential is empty, or when no package is current while random mode is on.
 * Requests for the current package's detail and for the common likes go out together in one batch.
 * Their callbacks load a new package, fall back to the default, update and merge the current one,
 * or load new common likes.
 */
package com.meltavex.mini.android.like.type;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

public class LikePkgService extends IntentService {
    public LikePkgService() {
        super("LikePkgService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Without both session keys no request is built.
        if (TextUtils.isEmpty(ServiceProvider.secretKey)) {
            return;
        }
        if (TextUtils.isEmpty(ServiceProvider.sessionKey)) {
            return;
        }
        final LikePkg currentPkg = LikePkgManager.getCurrentLikePkg();

        if (currentPkg == null) {
            if (LikePkgManager.isInRandom()) {
                return;
            }
        }
        // With no current package, id 1 is requested; id 1 is also the one package this service
        // never deletes.
        int localId;
        if (currentPkg == null) {
            localId = 1;
        } else {
            localId = currentPkg.id;
        }
        final LikeParser parser = new LikeParser();
        INetRequest pkgDetailRequest = ServiceProvider.getLikeIconPackageDetail(true, localId,
                new INetResponseWrapper() {

                    @Override
                    public void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                        LikePkg inUsePkg = parser.parsePkg(jsonObject);
                        if (inUsePkg == null) {
                            return;
                        }
                        // No package was in use, so the one returned by the server is loaded.
                        if (currentPkg == null) {
                            LikeLoader.loadPkg(inUsePkg);
                        } else if (!currentPkg.equals(inUsePkg)) {
                            LikePkgManager.useDefaultPkg();
                            if (1 != localId) {
                                LikePkgManager.deletePkg(currentPkg, false);
                            }
                        } else {
                            // 检查是否需要更新
                            if (LikePkgManager.isPkgChanged(currentPkg, inUsePkg)) {
                                Methods.logInfo("LikePkgManager",
                                        "=====update in use pkg begin=====");
                                Methods.logInfo("LikePkgManager", "before:" + currentPkg);
                                LikePkgManager.updatePkg(currentPkg, inUsePkg, true);
                                Methods.logInfo("LikePkgManager", "after:" + currentPkg);
                                Methods.logInfo("LikePkgManager", "=====update in use pkg end=====");
                            }
                            // 不管需要不需更新内部表情
                            LikePkgManager.mergePkgLikes(currentPkg, inUsePkg);
                        }
                    }
                });

        // Read before the request so the callback filters against the common likes as they were
        // when the request was built.
        final List<Like> commonLikes = LikePkgManager.getCommonLikes();
        INetRequest commonLikesRequest = ServiceProvider.getLikeIconList(true,
                new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
                        List<Like> likes = LikeParser.parseLikes(jsonObject);
                        if (Methods.isCollectionEmpty(likes)) {
                            return;
                        }
                        // removeAll relies on Like.equals, so only likes not already among the
                        // common ones are loaded.
                        likes.removeAll(commonLikes); // 删除掉公共表情
                        LikeLoader.loadLikes(likes);
                    }
                });

        // Both requests are sent together as one batch.
        ServiceProvider.runBatch(pkgDetailRequest, commonLikesRequest);
    }
}
