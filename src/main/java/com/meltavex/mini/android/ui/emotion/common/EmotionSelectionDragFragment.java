/*
 * Drag-to-reorder screen listing the installed emotion packages, backed by one static list that
 * the helper threads, handler, adapter and click listener share. onCreateView sets up an empty
 * adapter and starts a background load. The load reads the saved order from preferences, appends
 * packages from GifData.MAILIST that are not listed yet, then messages the handler to show the
 * list. setEditing and updateEmotionKind change the list on worker threads and end with a redraw
 * message, and onDestroy reports the list and saves its package names back under the same
 * preference key.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmotionSelectionDragFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 更新表情消息
     */
    static final int UPDATE_EMOTION_LIST = 88;

    /**
     * 更新编辑状态消息
     */
    static final int UPDATE_LIST_EDIT_STATE = 106;

    /* 表情list */
    static List emotionKinds;

    /**
     * Static so worker-thread code and the handler can reach the live adapter; each onCreateView
     * replaces it.
     */
    static EmotionSelectionDragFragment$EditListAdapter editAdapter; // view 表情条目数据适配器

    /**
     * Read whenever new kinds are created, so added rows match the current editing state.
     */
    static boolean isEditing;

    /**
     * Given the final list in onDestroy when it is set; if it is null, nothing is reported.
     */
    public static EmotionComponent$DragEmotionListener dragListener = null;

    static Handler mHandler = new EmotionSelectionDragFragment$1(); // 更新用

    /* 拖拽view */
    EmotionDragListview dragListView;

    /**
     * 从配置文件中读取已制定的表情列表<br>
     * <br>
     * 格式为:表情包名+","+表情包名+"" 采用逗号分隔表情包名称;
     */
    private static List loadEmotionKinds(PackageManager pm) {
        SharedPreferences preferences = RenrenApplication.instance.getSharedPreferences("emotion",
                Context.MODE_PRIVATE);
        // A missing or blank value returns null, which makes initEmotionKinds fall back to the
        // order of GifData.MAILIST.
        String str = preferences.getString("emotionList", null);

        if (str == null || "".equals(str.trim())) {
            return null;
        }

        // Example: "a.b, c.d" splits into two names, each trimmed before lookup; a name whose
        // package is not installed is logged and left out.
        String[] names = str.split(",");
        // The static list is replaced here as well as returned.
        emotionKinds = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            EmotionSelectionDragFragment$EmotionKind kind = new EmotionSelectionDragFragment$EmotionKind();
            String name = names[i].trim();
            try {
                kind.setPackageName(names[i].trim());
                PackageInfo info = pm.getPackageInfo(kind.getPackageName(), 8192);
                kind.setCount(getPackageAppName(name));
                kind.setName(info.versionName); // 版本号字段
                kind.setDeletable(false);
                emotionKinds.add(kind);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return emotionKinds;
    }

    /**
     * 加载表情列表并通知界面刷新, 在子线程中调用
     */
    static void initEmotionKinds(EmotionSelectionDragFragment fragment) {
        PackageManager pm = fragment.getHostActivity().getPackageManager();
        emotionKinds = loadEmotionKinds(pm);
        // An absent or empty saved list is rebuilt in the order of GifData.MAILIST; otherwise the
        // saved order is kept and only the missing packages are appended at the end.
        if (emotionKinds == null || emotionKinds.size() <= 0) {
            emotionKinds = new ArrayList();
            for (int i = 0; i < GifData.MAILIST.size(); i++) {
                EmotionSelectionDragFragment$EmotionKind kind = new EmotionSelectionDragFragment$EmotionKind();
                try {
                    String name = GifData.MAILIST.get(i);
                    kind.setPackageName(name);
                    PackageInfo info = pm.getPackageInfo(kind.getPackageName(), 8192);
                    kind.setCount(getPackageAppName(name));
                    kind.setName(info.versionName);
                    kind.setDeletable(false);
                    emotionKinds.add(kind);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else { // emotionKinds 如果不为空 判断是否有新的 emotion 包
            for (String mai : GifData.MAILIST) { // 判断是否有新增表情包
                boolean b = false;
                // Membership test by package name, so N saved kinds and M listed packages take up
                // to N*M comparisons.
                for (Iterator it = emotionKinds.iterator(); it.hasNext();) {
                    EmotionSelectionDragFragment$EmotionKind kind = (EmotionSelectionDragFragment$EmotionKind) it.next();
                    if (mai.equals(kind.getPackageName())) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    try {
                        EmotionSelectionDragFragment$EmotionKind kind = new EmotionSelectionDragFragment$EmotionKind();
                        kind.setPackageName(mai);
                        PackageInfo info = pm.getPackageInfo(kind.getPackageName(), 8192);
                        kind.setCount(getPackageAppName(mai));
                        kind.setName(info.versionName);
                        kind.setDeletable(false);
                        emotionKinds.add(kind);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 通知主线程更新数据
        Message fontMsg = mHandler.obtainMessage();
        // Sent after the list is fully built, so the handler gives the adapter a finished list.
        fontMsg.what = UPDATE_EMOTION_LIST;
        mHandler.sendMessage(fontMsg);
        // Row clicks get their uninstall action only after the load has finished.
        fragment.dragListView.setOnItemClickListener(new EmotionSelectionDragFragment$6(fragment));
    }

    /**
     * 设置编辑状态
     */
    public static void setEditing(boolean isEdit) {
        // The static flag is set at once for code that creates new kinds; the flag on each kind is
        // updated on a worker thread, which then asks for a redraw.
        EmotionSelectionDragFragment.isEditing = isEdit;
        new EmotionSelectionDragFragment$2(isEdit).start();
    }

    /**
     * 更新表情类型
     * 
     * @param packageName 表情包名
     * @param isAdd true 时加入列表, false 时从列表中移除
     */
    public static void updateEmotionKind(String packageName, boolean isAdd) {
        // Returns at once; the list change and the redraw happen on the worker thread.
        new EmotionSelectionDragFragment$3(isAdd, packageName).start(); // 在线程中更新数据
    }

    /** 显示 **/
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EmotionSelectionDragFragment.isEditing = false;
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.emotion_selection_drag_frame, null, false);
        this.dragListView = (EmotionDragListview) view.findViewById(R.id.emotion_drag_listview);
        this.dragListView.setDividerHeight(0); // 表情间没有divider
        // 初始化adapter
        EmotionSelectionDragFragment.editAdapter = new EmotionSelectionDragFragment$EditListAdapter(this);
        // The adapter starts with no list and shows zero rows until the load message delivers one.
        editAdapter.setKinds(null);
        this.dragListView.setAdapter(editAdapter);
        // The load runs on its own thread because it queries preferences and the package manager
        // for each package.
        new EmotionSelectionDragFragment$5(this).start();
        return view;
    }

    @Override
    public final String getTitle() {
        return "我的表情";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onAnimationStart(Animation nextAnim) {
        super.onAnimationStart(nextAnim);
    }

    @Override
    public final void onDestroy() {
        // 返回后更新
        if (dragListener != null) {
            // The listener is handed the shared list reference itself.
            dragListener.onEmotionKindsChanged(emotionKinds);
        }
        /* 保存修改以后的顺序 */
        List kinds = emotionKinds;
        SharedPreferences preferences = RenrenApplication.instance.getSharedPreferences("emotion",
                Context.MODE_PRIVATE);
        StringBuffer buffer = new StringBuffer();
        // Joins package names with commas and no trailing comma, so [a, b, c] becomes a,b,c, the
        // format loadEmotionKinds splits. An empty list saves an empty string, which reads back as
        // no saved order.
        for (int i = 0; i < kinds.size(); i++) {
            if (i != kinds.size() - 1) {
                buffer.append(((EmotionSelectionDragFragment$EmotionKind) kinds.get(i)).getPackageName());
                buffer.append(",");
            } else {
                buffer.append(((EmotionSelectionDragFragment$EmotionKind) kinds.get(i)).getPackageName());
            }
        }
        // 保存
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("emotionList", buffer.toString().trim());
        // commit writes synchronously, so the order is stored before super.onDestroy runs.
        edit.commit();

        super.onDestroy();
    }

    /**
     * 获取指定包的 Context
     */
    static Context createPackageContext(String packageName) {
        Context context = null;
        try {
            // A package that is not installed is logged and yields null instead of an exception,
            // and callers check for null.
            context = RenrenApplication.getInstance().createPackageContext(packageName, Context.CONTEXT_RESTRICTED);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * 从指定包的资源中读取与本应用表情数量描述同名的字符串
     */
    static String getPackageAppName(String packageName) {
        Context context = createPackageContext(packageName);
        String value = "";
        if (context != null) {
            // Takes the resource name of this app's own count string, then looks up a string with
            // the same name in the other package.
            String key = RenrenApplication.getInstance().getResources()
                    .getResourceEntryName(R.string.emotion_package_count_desc);
            int id = context.getResources().getIdentifier(key, "string", packageName);
            try {
                // If the other package lacks that string, getString throws, the exception is
                // swallowed and the empty value stays, so bind shows its fallback text.
                value = context.getResources().getString(id);
            } catch (Exception e) {
            }
        }
        return value;
    }
}
