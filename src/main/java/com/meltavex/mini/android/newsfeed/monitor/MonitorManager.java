/*
 * Routes download, install, activation, click and exposure reports to AppStatusReport, chosen by a
 * page code and an action code. Callers first store the values a report needs with setFreshParams,
 * setBigPicParams or reportForPackage. Then dispatchReport runs, directly or through
 * reportFreshClick or reportForPackage, and returns without reporting when a value its page and
 * action need is empty. getInstance builds a new manager on every call, so the setters and the
 * dispatch must run on the same object.
 */
package com.meltavex.mini.android.newsfeed.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.newsfeed.monitor.report.AppStatusReport;
import com.meltavex.mini.android.utils.Methods;

/**
 * 监控上报管理器，按页面和动作分发下载、安装、激活、点击、展示等上报
 */

public class MonitorManager {

    /**
     * dispatchReport switches on the literal numbers 4001 to 4005, not on these fields, so a value
     * changed here no longer reaches its case.
     */
    private static int REPORT_SEND = 4001;

    private static final String TAG = "MonitorManager";
    private static int ALL = 3000; //暂时没用
    private static int PAGE_FRESH = 3001; // 新鲜事
    private static int PAGE_APP_CENTER = 3002; // 应用中心
    private static int PAGE_BIG_PIC = 3003; // 大图、小图
    private static int ACTION_APP_STATUS = 4002; // 应用安装 激活 动作
    private static int ACTION_ACTIVITY = 4003;//激活

    private static int CLICK = 4004;
    private static int ACTION_SHOW = 4005;// 展示
    //包名
    private String packageName;
    /**
     * 监控器相关参数
     **/
    private AppStatusReport statusReport; // 监控器相关，根据包名检测激活安装
    /**
     * 新鲜事 相关
     **/
    private String freshId;
    private String freshSource; // 新鲜事的来源
    private int freshType; // 新鲜事的动作
    //应用中心 相关
    private String appCenterId;
    private String appCenterType;
    private String appCenterSource;
    private String appCenterUrl;
    /**
     * 大,小图 相关
     **/
    private String bigPicId;
    private String bigPicSource; // 图片的来源
    private String bigPicUrl;
    //点击位置
    private int clickPosition;

    /**
     * 私有构造函数
     *
     * @param context
     */
    private MonitorManager(Context context) {
        statusReport = AppStatusReport.getInstance(context);
    }

    /**
     * 获取监控器的实例
     *
     * @param context
     * @return
     */
    public static MonitorManager getInstance(Context context) {
        // Returns null for a null context, and otherwise a fresh manager each time, with no stored
        // parameters.
        return context == null ? null : new MonitorManager(context);
    }

    /**
     * 设置应用中心上报需要的四个参数
     */
    private void setAppCenterInfo(String id, String from, String source, String browserUrl) {
        appCenterId = id;
        appCenterSource = source;
        appCenterType = from;
        appCenterUrl = browserUrl;
    }

    /**
     * 上报新鲜事的点击属性
     */
    public final void reportFreshClick(int page, int action, int fristClickPosition) {
        clickPosition = fristClickPosition;
        dispatchReport(PAGE_FRESH, CLICK);
    }

    /**
     * 触发状态收集
     */
    public final void flushReports() {
        statusReport.startGather();
    }

    /**
     * 具体执行上报的分发流程
     *
     * @param page
     * @param action
     */
    public final void dispatchReport(int page, int action) {
        // Unknown action codes, and pages that no branch handles, are ignored silently. For
        // example, action 4004 on page 3001 with freshId "f1" and an empty freshSource returns
        // before reporting.
        switch (action) {
            case 4005://展示
                if (page == PAGE_FRESH) {
                    if (TextUtils.isEmpty(freshId)) {
                        return;
                    }
                    statusReport.reportExposure(freshId, freshSource, freshType);
                }
                break;
            case 4004://点击
                if (page == PAGE_FRESH) {
                    if (TextUtils.isEmpty(freshId) || TextUtils.isEmpty(freshSource)) {
                        return;
                    }
                    statusReport.reportClick(freshId, freshSource, freshType, clickPosition);
                }
                break;
            case 4002://页面安装，激活检测
                // packageName is not checked here; it is whatever reportForPackage last stored on
                // this instance, or null if it never ran.
                statusReport.reportInstalled(page, packageName);
                break;
            case 4001://页面下载，激活检测
                // Each page branch checks its own required values, then logs and returns when one
                // is empty; bigPicUrl is passed on without a check.
                if (page == PAGE_APP_CENTER) {
                    if (TextUtils.isEmpty(appCenterId) || TextUtils.isEmpty(appCenterSource) || TextUtils.isEmpty(appCenterUrl) ||
                            TextUtils.isEmpty(appCenterType)) {
                        Methods.logInfo("robin", "应用中心汇报参数设置错误");
                        return;
                    }
                    statusReport.reportAppCenterDownload(appCenterId, appCenterSource, appCenterUrl, appCenterType, packageName);
                } else if (page == PAGE_FRESH) {
                    if (TextUtils.isEmpty(freshId) || TextUtils.isEmpty(freshSource)) {
                        Methods.logInfo("robin", "新鲜事汇报参数设置错误");
                        return;
                    }
                    statusReport.reportDownload(freshId, freshSource, freshType, packageName);
                } else if (page == PAGE_BIG_PIC) {
                    if (TextUtils.isEmpty(bigPicId) || TextUtils.isEmpty(bigPicSource)) {
                        Methods.logInfo("robin", "大小图汇报参数设置错误");
                        return;
                    }
                    statusReport.reportDownloadAfter(bigPicUrl, bigPicId, bigPicSource, packageName);
                }
                break;
            case 4003://页面手动触发激活检测
                Methods.logInfo("robin", "---report ACTIVITIED---");
                statusReport.reportByType(page);
                break;
        }
    }

    /**
     * 设置包名后分发上报
     *
     * @param packageName 包名
     */
    public final void reportForPackage(int page, int action, String packageName) {
        // For the action codes in this check, an empty packageName stops the call before dispatch.
        // Otherwise the name is kept for later dispatches on this instance, and other actions use
        // the name stored earlier.
        if (action == ACTION_APP_STATUS || action == REPORT_SEND || action == PAGE_BIG_PIC) {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            this.packageName = packageName;
        }
        dispatchReport(page, action);
    }

    /**
     * These values feed the download branch for page 3003, where id and from must be non-empty.
     */
    public final void setBigPicParams(String id, String from, String url) {
        bigPicId = id;
        bigPicSource = from;
        bigPicUrl = url;
    }

    /**
     * 设置新鲜事上报的三个参数
     */
    public final void setFreshParams(String feedId, String source, int haha) {
        // The third value is stored as freshType and passed to every fresh-page exposure, click
        // and download report.
        freshId = feedId;
        freshSource = source;
        freshType = haha;
    }
}
