/*
 * Backs a list of places (PoiItemDataModel) and places a header and a footer view after the
 * visible places. The filter methods set each place's visible flag and then notify the list.
 * getCount, getView and getVisibleItem count only visible places, so every row position is
 * resolved through getVisibleItem. In select mode, tapping a place either opens group creation, or
 * returns the place as JSON plus a statistic string to the calling activity and finishes it;
 * before finishing it may open the check-in publisher, which posts the check-in with the typed
 * text. Scroll and page counters build up from the owner and are reset on each tapped place.
 */
package com.meltavex.mini.android.lbs;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbs.parser.PoiItemDataModel;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RBaseAdapter;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.LoadMoreViewItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Rows are bound through ViewHolder tags, and click handling is attached to each row in getView,
 * so onItemClick only handles load-more rows and footer taps.
 */
public class CheckInListAdapter extends RBaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * 列表项的布局
     */
    private static final int itemLayoutId = R.layout.checkin_list_item;

    BaseFragment fragment;
    Resources resources;
    int sourceType;

    /**
     * Raised by incrementScrollCount and reset to zero after a place is tapped, so the statistic
     * carries the scrolls since the last pick.
     */
    int scrollCount = 0;// 滚动次数
    /**
     * Raised by incrementPageCount and reset with scrollCount when a place is tapped.
     */
    int pageCount = 0;// 分页次数
    private String distanceUnit;

    private View headerView;// 列表头部
    private View footerView2;// 列表尾部
    private String pendingKeyword;
    private int poiType;
    boolean animateTransition = false;
    /**
     * When false, a tapped place is only logged; when true, the place is handed back or used for
     * group creation.
     */
    boolean selectMode = false;// 标识是否从列表中选择一个地点
    private boolean hideDistance = false; // 隐藏距离
    boolean createGroupMode = false;

    /**
     * Set by the row click before showInputPublisher runs; that method reads poiId, lat, lon and
     * name from it, so it must be non-null by then.
     */
    PoiItemDataModel selectedPoi;// 用于填写所选地点

    /**
     * Compared with the poiId of each row from position 1 on to choose the selected marker;
     * setSelectedPid ignores null, so this stays a string.
     */
    private String selectedPid = "";
    /**
     * Only the row at position 0 is compared with this name; a match marks that row selected and
     * hides its visited text and self check-in icon.
     */
    private String currentPoiName = "";
    /**
     * Run by onItemClick for a footer tap when no load-more row handled it.
     */
    private View.OnClickListener footerClickListener = null;

    public CheckInListAdapter(ArrayList<Object> listItems, View headerView,
            View footerView, Activity context, BaseFragment fragment,
            ListView listView, int sourceType, boolean animateTransition) {
        super(null, null, null, context, listView);
        this.fragment = fragment;
        this.resources = context.getResources();
        this.sourceType = sourceType;
        this.animateTransition = animateTransition;
        this.distanceUnit = context.getString(R.string.checkin_home_distanceunit);
    }

    /**
     * Caches the row's child views in a holder stored as the view's tag, so a recycled row can be
     * rebound without repeated lookups; it also starts the self check-in icon hidden and both
     * texts shown.
     */
    private ViewHolder createViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.divider = view.findViewById(R.id.divide_load_divider);
        holder.nameView = (TextView) view.findViewById(R.id.text);
        holder.visitedView = (TextView) view.findViewById(R.id.text2);
        holder.selfCheckinIcon = (ImageView) view
                .findViewById(R.id.iv_self_checkin);
        holder.statusIcon = (ImageView) view.findViewById(R.id.image_marker);
        holder.selfCheckinIcon.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.VISIBLE);
        holder.visitedView.setVisibility(View.VISIBLE);
        view.setTag(holder);
        return holder;
    }

    /**
     * 只统计可见的地址项
     */
    private int getVisiblePoiCount() {
        int count = 0;
        if (this.items != null) {
            int itemsSize = this.items.size();
            for (int i = 0; i < itemsSize; i++) {
                if (this.items.get(i) instanceof PoiItemDataModel
                        && ((PoiItemDataModel) this.items.get(i)).visible) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Opens the check-in publisher for selectedPoi and, when the user sends text, posts the
     * check-in. The Handler is bound to the calling thread's looper, which is the UI thread when
     * this is reached from a row click.
     */
    private void showInputPublisher() {
        // 处理输入框发送的内容
        Handler completionHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what 0 is handled; it carries the typed text in msg.obj, and a null text
                // ends here without a request.
                switch (msg.what) {
                case 0:
                    String content = (String) msg.obj;// 输入框中的内容
                    if (content == null) {// 输入框中内容为null，直接返回
                        return;
                    }

                    INetResponse listener = new INetResponse() {
                        @Override
                        public final void onResponse(INetRequest request,
                                JsonValue response) {
                            // With no activity left, the callback returns before the toast and
                            // before the publisher is told to finish.
                            if (activity == null) {
                                return;
                            }

                            if (response == null
                                    || !(response instanceof JsonObject)
                                    || !Methods.noError(request,
                                            (JsonObject) response)) {
                            } else {
                                // Only a response that is a JsonObject without error reaches this
                                // branch, which shows the success toast and sets the sent flag on
                                // the UI thread.
                                Methods.showToast(resources
                                        .getString(R.string.publisher_lbs_checkin_success),
                                        true);
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        InputPublisherFragment.markSentFlagOther();
                                    }
                                });
                            }
                            // Reached after success and failure alike, so the publisher is told to
                            // close either way.
                            InputPublisherFragment.markFinishMySelf();
                        }
                    };
                    // 根据来源确定签到的统计类型
                    int type = 0;
                    // Maps the source to a statistic type: 390 gives 400, 391 gives 401, 393 gives
                    // 403 and 394 gives 404; any other source sends 0.
                    if (sourceType == 390) {
                        type = 400;
                    } else if (sourceType == 391) {
                        type = 401;
                    } else if (sourceType == 393) {
                        type = 403;
                    } else if (sourceType == 394) {
                        type = 404;
                    } else if (sourceType == 393) {
                        type = 393;
                    }

                    ServiceProvider.requestPlaceCheckin(
                            selectedPoi.poiId,// 地址的poiId
                            selectedPoi.lat,// 纬度
                            selectedPoi.lon,// 经度
                            0,
                            null,
                            1,
                            content,// 用户输入的内容
                            listener, activity, false, false, type);
                    break;
                }
            }
        };
        // The handler above goes to the publisher so that the sent text comes back to it as a
        // message.
        Methods.logAction("12001");
        InputPublisherActivity
                .showCheckinPublisher(
                        (BaseActivity) activity,
                        resources.getString(R.string.where_are_you),
                        resources.getString(R.string.action_bar_check_in),
                        InputPublisherActivity.maxLengthStatus, completionHandler,
                        1,
                        resources.getString(R.string.here_is_nice),
                        resources.getString(R.string.input_more_text),
                        5,
                        false, selectedPoi.name, selectedPoi.poiId);
    }

    /**
     * Joins the six numbers into a bracketed comma list; for example 390, 3, 2, 20, 45, 4 gives
     * "[390,3,2,20,45,4]".
     */
    private static String buildStatistic(int stype, int scrollNum,
            int page_nums, int page_size, int page_count, int selected_point) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(stype);
        sb.append(",");
        sb.append(scrollNum);
        sb.append(",");
        sb.append(page_nums);
        sb.append(",");
        sb.append(page_size);
        sb.append(",");
        sb.append(page_count);
        sb.append(",");
        sb.append(selected_point);
        sb.append("]");
        return sb.toString();
    }

    /**
     * 获取需要显示的地址
     */
    synchronized final Object getVisibleItem(int index) {
        Object perobj = null;
        if (this.items != null && this.items.size() > 0) {
            int i = 0;
            boolean search = false;
            for (int j = 0; j < items.size(); j++) {
                Object obj = items.elementAt(j);

                if (i == index) {
                    search = true;
                }
                if (obj instanceof PoiItemDataModel) {
                    if (((PoiItemDataModel) obj).visible) {
                        ++i;
                        if (search) {
                            perobj = ((PoiItemDataModel) obj);
                            break;
                        }
                    }
                } else {
                    ++i;
                    if (search) {
                        perobj = obj;
                        break;
                    }
                }

            }
        }
        return perobj;
    }

    public final void setHeaderView(View headerView) {
        // Adding or removing the header changes getCount, so the list is notified.
        this.headerView = headerView;
        this.notifyDataSetChanged();
    }

    public final void setFooterView(View footerView) {
        // Adding or removing the footer changes getCount, so the list is notified.
        this.footerView2 = footerView;
        this.notifyDataSetChanged();
    }

    /**
     * 对滚动次数进行累加
     */
    public final void incrementScrollCount() {
        scrollCount++;

    }

    /**
     * 对请求的分页进行累加
     */
    public final void incrementPageCount() {
        pageCount++;

    }

    public final boolean isSelectMode() {
        return selectMode;
    }

    public final View getHeaderView() {
        return headerView;
    }

    public final void onCountChanged(int cnt) {

    }

    @Override
    public int getCount() {
        // Visible places plus one slot each for a header and a footer that are set; for example, 5
        // visible places with both views give 7.
        int count = getVisiblePoiCount() + (headerView == null ? 0 : 1) + (footerView2 == null ? 0 : 1);

        return count;
    }

    /**
     * 初始化每个item列表项
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        int realCount = getVisiblePoiCount();

        // 超出地址项的位置显示头部或尾部
        if (position >= realCount) {

            if (position == realCount) {
                if (headerView != null) {
                    return headerView;
                } else if (footerView2 != null) {
                    return footerView2;
                }
            }

            if (footerView2 != null) {
                if (position == realCount + 1) {
                    return footerView2;
                }
            }
        }

        View view = convertView;
        ViewHolder holder = null;
        // 无view或无tag时重新创建
        if (view == null
                || (view != null && (holder = (ViewHolder) view.getTag()) == null)) {
            view = mInflater.inflate(itemLayoutId, null);
            holder = createViewHolder(view);
        }

        Object o = getVisibleItem(position);
        if (o instanceof PoiItemDataModel) {
            PoiItemDataModel data = (PoiItemDataModel) o;
            // The name is parsed as HTML, so markup in data.name shows as styled text; the visited
            // line shows totalVisited followed by the distance unit string.
            Spanned name = Html.fromHtml(data.name);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(name);
            if (hideDistance) {
                holder.visitedView.setVisibility(View.GONE);
            } else {
                setTextVisible(holder.visitedView, String.valueOf(data.totalVisited) + distanceUnit);
                holder.visitedView.setVisibility(View.VISIBLE);
            }

            holder.selfCheckinIcon
                    .setVisibility(data.selfCheckin == 0 ? View.GONE
                            : View.VISIBLE);

            // The first row is matched by name against currentPoiName, and later rows by poiId
            // against selectedPid. A first row that doesn't match and has an empty poiId also
            // hides its visited text and self check-in icon.
            if (position == 0) {
                if (data.name.equals(currentPoiName)) {
                    holder.statusIcon
                            .setImageResource(R.drawable.map_click_selected);
                    holder.visitedView.setVisibility(View.GONE);
                    holder.selfCheckinIcon.setVisibility(View.GONE);
                } else {
                    if (!data.poiId.equals("")) {
                        holder.statusIcon
                                .setImageResource(R.drawable.map_click_unselected);
                    } else {
                        holder.statusIcon
                                .setImageResource(R.drawable.map_click_unselected);
                        holder.visitedView.setVisibility(View.GONE);
                        holder.selfCheckinIcon.setVisibility(View.GONE);
                    }
                }
            } else if (position > 0 && data.poiId.equals(selectedPid)) {
                holder.statusIcon
                        .setImageResource(R.drawable.map_click_selected);
            } else if (position > 0) {
                holder.statusIcon
                        .setImageResource(R.drawable.map_click_unselected);
            }

            // The divider is hidden under the last visible place, the row just before any header
            // or footer.
            if (position == realCount - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        if (view != null) {
            // 对签到行为添加点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object o = getVisibleItem(position);
                    if (o instanceof PoiItemDataModel) {
                        selectedPoi = (PoiItemDataModel) o;
                        // 此处的滚动、分页是滚动的总情况
                        String stat = buildStatistic(sourceType, scrollCount,
                                pageCount, 20, items.size(), position);
                        scrollCount = 0;
                        pageCount = 0;

                        if (selectMode) {
                            JsonObject data = new JsonObject();
                            data.put("lat", selectedPoi.lat);
                            data.put("lon", selectedPoi.lon);
                            data.put("poi_name", selectedPoi.name);
                            data.put("address", selectedPoi.address);
                            // pid is left out when poiId is null; local_lat and local_lon are
                            // added only when the owner is a CheckInListFragment.
                            if (selectedPoi.poiId != null) {
                                data.put("pid", selectedPoi.poiId);
                            }
                            if (fragment instanceof CheckInListFragment) {
                                data.put("local_lat",
                                        ((CheckInListFragment) fragment).latGps);
                                data.put("local_lon",
                                        ((CheckInListFragment) fragment).lonGps);
                            }
                            Intent returnIntent = new Intent();
                            // In group creation mode the activity gets no result and is not
                            // finished here; the group creation screen is launched instead.
                            if (createGroupMode) {
                                Bundle bundle = null;
                                LbsGroupCreateFragment.launch(activity, bundle);
                            } else {
                                returnIntent.putExtra("poiData",
                                        data.toJsonString());
                                returnIntent.putExtra("statistic", stat);
                                activity.setResult(Activity.RESULT_OK,
                                        returnIntent);

                                // The publisher is opened after the result is set and reads the
                                // selectedPoi assigned above; the activity is finished in both
                                // cases.
                                if (CheckInListFragment.fromLbsHomeCheckin) {
                                    showInputPublisher();
                                }
                                activity.finish();
                            }
                            // The transition is applied after either branch, that is after the
                            // launch or after finish.
                            if (animateTransition) {
                                activity.overridePendingTransition(
                                        R.anim.new_ui_mainactivity_push_in,
                                        R.anim.new_ui_page_alpah_out);
                            }
                        } else {// 非选择模式只记录日志
                            Methods.logInfo("LBS", "select mode = " + selectMode);
                        }
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {


        System.out.println("position: " + position);
        System.out.println("size: " + this.getCount());

        // A load-more row starts loading by itself; otherwise the footer listener runs only when
        // position equals getCount().
        if (view instanceof LoadMoreViewItem) {
            LoadMoreViewItem listview = (LoadMoreViewItem) view;
            listview.loadMoreIfIdle();

        } else if (position == this.getCount() && footerClickListener != null) {
            footerClickListener.onClick(view);
        }
    }

    public final void setFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }

    public final void setSelectedPid(String pid) {
        // A null pid is ignored and the previous value is kept.
        if (pid != null) {
            this.selectedPid = pid;
        }
    }

    public final void setCurrentPoiName(String name) {
        // A null name is ignored and the previous value is kept.
        if (name != null) {
            this.currentPoiName = name;
        }
    }

    public final void enableSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * 搜索框输入时判断名称和地址是否含有关键字
     */
    public final void filterByNameOrAddress(String keyword) {
        if (items != null) {
            for (Object o : items) {
                if (o instanceof PoiItemDataModel) {
                    ((PoiItemDataModel) o).visible = false;
                }
            }
            for (Object o : items) {
                if (o instanceof PoiItemDataModel) {
                    PoiItemDataModel data = (PoiItemDataModel) o;
                    if (keyword != null && !TextUtils.isEmpty(data.name)
                            && data.name.contains(keyword)) {
                        data.visible = true;
                    }
                    if (keyword != null && !TextUtils.isEmpty(data.address)
                            && data.address.contains(keyword)) {
                        data.visible = true;
                    }

                }
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * 只匹配地址名称
     */
    public final void filterByName(String keyword) {
        if (items != null) {
            for (Object o : items) {
                if (o instanceof PoiItemDataModel) {
                    ((PoiItemDataModel) o).visible = false;
                }
            }
            for (Object o : items) {
                if (o instanceof PoiItemDataModel) {
                    PoiItemDataModel data = (PoiItemDataModel) o;
                    if (keyword != null && !TextUtils.isEmpty(data.name)
                            && data.name.contains(keyword)) {
                        data.visible = true;
                    }
                }
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * When set, getView hides the visited text on every place row.
     */
    public final void enableHideDistance(boolean hideDistance) {
        this.hideDistance = hideDistance;
    }

    public final void enableCreateGroupMode(boolean createGroupMode) {
        this.createGroupMode = createGroupMode;
    }

    /**
     * Stored as a row's tag and filled once by createViewHolder; getView rebinds its fields for
     * each position.
     */
    class ViewHolder {
        public ImageView statusIcon;
        public ImageView selfCheckinIcon;
        public TextView nameView;
        public TextView visitedView;
        public View divider;

    }
}
