/*
 * Defines a one-method callback that tells an implementer, through a single boolean, whether
 * recovery is now needed. The interface keeps no state of its own and imposes no order on calls.
 * Each invocation stands alone, and the implementer decides how to react to the value it receives.
 */
package com.meltavex.mini.android.video.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.util.StickerChartLoadCallback;
import com.meltavex.mini.android.video.edit.util.StickerChartLoader;
import com.meltavex.mini.android.video.edit.util.StickerChartUtil;
import com.meltavex.mini.android.video.entity.ChartItem;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.android.view.apng.imageaware.ApngItem;
import com.meltavex.mini.android.view.apng.imageaware.SimpleApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 自定义浮层管理器，监听一下提醒它恢复显示
public interface ChartEditManager$INeedRecoverListener {
        /**
         * The argument is the new state itself, not a toggle, so true and false can each be acted
         * on directly without remembering earlier calls. Nothing here suppresses repeated calls
         * that carry the same value, so an implementation receives every call exactly as it is
         * made.
         */
        void onRecoverChanged(boolean needRecover);
}
