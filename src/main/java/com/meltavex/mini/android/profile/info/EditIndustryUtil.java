/*
 * Parses the profile's work JSON into a WorkInfo, then edits a second parsed copy. The copy's
 * vocation entry gets the chosen job title, or a new placeholder entry is put in front when no
 * position is given. The copy is posted as "save_workplace_info". A result of 1 rebuilds the
 * profile's workInfoJson from that copy, refreshes the cached model, notifies the update listener,
 * logs and shows a toast. Any other outcome only drops the placeholder again.
 */
package com.meltavex.mini.android.profile.info;

import android.app.Activity;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

/**
 * Builds a work-info update that sets the job title on the vocation entry and sends it. State
 * lives in static fields; the response callback works on the copy that its own call sent.
 */
public class EditIndustryUtil {
    /**
     * Request kind handed to ServiceProvider.requestUpdateInfoMap with the work-info payload.
     */
    private static int TYPE_WORK = 2;

    /**
     * 基础信息model
     */
    private static ProfileModel profileModel;

    /**
     * profile dataHelper 单例
     */
    static ProfileDataHelper profileHelper;

    private RenrenConceptProgressDialog progressDialog;

    /**
     * work信息modelSet
     */
    private static WorkInfo workInfo;

    /**
     * work信息modelSet拷贝
     */
    static WorkInfo workInfoCopy;

    private static NewWork emptyWork;

    /**
     * Placeholder values for the entry created when position is negative: it joins in January 1900
     * and quits in February 1900, so the quit date is one month after the join date.
     */
    private static String defaultValue = "默认值";
    private static int defaultJoinYear = 1900;
    private static int defaultJoinMonth = 1;
    private static int defaultQuitYear = 1900;
    private static int defaultQuitMonth = 2;
    private Activity activity;

    private void resetState() {
    }

    private void clearState() {
    }

    /**
     * 当前修改的Work信息model
     */
    private static NewWork currentWork;

    /**
     * A non-negative position only selects the edit path; its value is not used as an index,
     * because the entry to edit is found by scanning for isForVocation == 1.
     */
    @SuppressWarnings("unchecked")
    public static void saveWork(final ProfileModel profileModel, long jobId, final int position) {
        EditIndustryUtil.profileHelper = ProfileDataHelper.getInstance();

        workInfo = new WorkInfo();
        workInfo.loadFromJson(profileModel.workInfoJson);

        // Parsed separately from workInfo, so the edits and the prepend below change only this
        // copy.
        workInfoCopy = new WorkInfo();
        workInfoCopy.loadFromJson(profileModel.workInfoJson);
        if (position < 0) { //position < 0,说明用户从未填写过行业信息，需要他们填一个
            currentWork = new NewWork();
            currentWork.workplaceName = defaultValue;
            currentWork.joinYear = defaultJoinYear;
            currentWork.joinMonth = defaultJoinMonth;
            currentWork.quitYear = defaultQuitYear;
            currentWork.quitMonth = defaultQuitMonth;
            currentWork.jobTitleId = jobId;
            currentWork.isForVocation = 1;
        } else {
            // Every entry flagged for vocation gets jobId; when more than one is flagged,
            // currentWork ends on the last of them.
            for (int i = 0; i < workInfoCopy.works.size(); i++) {
                if (workInfoCopy.works.get(i).isForVocation == 1) {
                    currentWork = workInfoCopy.works.get(i);
                    currentWork.jobTitleId = jobId;
                }
            }
        }
        if (position < 0) {
            // Inserting at index 0 is what lets both failure branches undo the placeholder with
            // remove(0).
            workInfoCopy.works.add(0, currentWork);
        }
        final WorkInfo sentWorkInfo = workInfoCopy;
        HashMap<String, String> request = new HashMap<String, String>();
        request.put("save_workplace_info", workInfoCopy.toString());

        ServiceProvider.requestUpdateInfoMap(TYPE_WORK, request, new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                if (Methods.noError(request, result)) {
                    // On success the stored JSON is rebuilt from the object that was actually
                    // sent, so the profile model matches the posted payload.
                    if ((int) result.getNum("result") == 1) {
                        profileModel.workInfoJson = sentWorkInfo
                                .buildWorkJsonArray();
                        RenrenApplication.getContext();
                        // The cache is written before updateListener fires, and the listener call
                        // is skipped when none is set.
                        profileHelper
                                .updateCachedModel(profileModel);
                        if (profileModel.updateListener != null)
                            profileModel.updateListener
                                    .onProfileUpdated();
                        OpLog.forKey("Dl").withValue("Aa")
                                .commit();
                        Methods
                                .showToast(
                                        "修改完成",
                                        false);
                    } else {
                        // Only the placeholder is undone; for an existing entry the new jobTitleId
                        // stays in sentWorkInfo, while profileModel.workInfoJson is left as it
                        // was.
                        if (position < 0)
                            sentWorkInfo.works
                                    .remove(0);
                        Methods.showToast("修改失败",
                                false);
                    }
                } else {
                    // Error branch: same placeholder removal, with no toast raised here.
                    if (position < 0)
                        sentWorkInfo.works.remove(0);
                }
            }

        });
    }
}
