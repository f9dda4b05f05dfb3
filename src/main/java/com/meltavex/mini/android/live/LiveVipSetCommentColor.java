/*
 * Shows a horizontal list of comment colours, either added into a FrameLayout or in a PopupWindow.
 * It loads the colours from the server once and caches them in colorList. Choosing a colour
 * depends on the viewer's vipState: 0 or 2 opens a membership dialog, and 1 sends the colour to
 * the server, highlighting it at once and rolling back if the server rejects it. Each show calls
 * initView and then setupPopup in that order, because setupPopup wraps contentView and sets the
 * adapter on colorListView. The view fields, colorList and selectedColor persist between shows,
 * and network callbacks post UI work through the top activity's runOnUiThread.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class LiveVipSetCommentColor implements AdapterView.OnItemClickListener {
    /**
     * Copy of the model's vipState. Only 1 may change the colour, 0 and 2 show the membership
     * dialog, and other values make clicks do nothing.
     */
    private int colorMode;
    FrameLayout container;
    View contentView;
    public LiveRoomAudienceModel audienceModel;
    LiveCommentColorAdapter colorAdapter;
    /**
     * Colour the adapter highlights. In mode 1 it changes as soon as a colour is picked, before
     * the server confirms, and is reset from audienceModel.commentColor on failure.
     */
    String selectedColor;
    private RenrenConceptDialog vipDialog;
    private Context mContext;
    private PopupWindow popupWindow;
    private View anchorView;
    /**
     * Cached between shows. It is set to an empty list before loading, so a show started while a
     * load is pending finds it empty and starts another request with a new list.
     */
    ArrayList<String> colorList;
    HListView colorListView;
    /**
     * Set true when the view is added, and false only after the posted removal has run.
     */
    boolean showing = false;

    public LiveVipSetCommentColor() {
    }

    public final boolean isShowing() {
        return showing;
    }

    /**
     * A null anchor is a no-op. Each call inflates a new contentView and also creates a
     * PopupWindow that this path does not show. The top margin is the anchor's top minus 1.25
     * times the content height, so top 800 and height 160 give 800 − 200 = 600.
     */
    public final void showInContainer(FrameLayout frameLayout, View view, LiveRoomAudienceModel liveRoomAudienceModel) {
        if (view == null) {
            return;
        }
        anchorView = view;
        mContext = anchorView.getContext();
        audienceModel = liveRoomAudienceModel;
        container = frameLayout;
        initView();
        setupPopup(liveRoomAudienceModel);
        int top = anchorView.getTop();
        // An AT_MOST spec of the largest encodable size lets the view report its natural height
        // before it is attached.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE);
        contentView.measure(makeMeasureSpec, makeMeasureSpec);
        int height = contentView.getMeasuredHeight();
        contentView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.live_comment_color_bg));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = top - ((height * 5) / 4);
        layoutParams.leftMargin = Methods.dpToPx(5);
        container.addView(contentView, layoutParams);
        showing = true;
    }

    /**
     * Must follow showInContainer, which is the only place container is set. Until the posted
     * removal runs, isShowing still returns true.
     */
    public final void removeFromContainer() {
        container.post(new Runnable() {
            @Override
            public void run() {
                container.removeView(contentView);
                showing = false;
            }
        });
    }

    private void showPopup(View view, LiveRoomAudienceModel liveRoomAudienceModel) {
        if (view == null) {
            return;
        }
        anchorView = view;
        mContext = anchorView.getContext();
        audienceModel = liveRoomAudienceModel;
        initView();
        setupPopup(liveRoomAudienceModel);
        int top = anchorView.getTop();
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE);
        contentView.measure(makeMeasureSpec, makeMeasureSpec);
        int height = contentView.getMeasuredHeight();
        // Places the popup above the anchor by two thirds of its height in integer maths, so top
        // 800 and height 160 give 800 − 106 = 694.
        popupWindow.showAtLocation(anchorView, 0, Methods.dpToPx(5), top - ((height * 2) / 3));
    }

    private void setupPopup(LiveRoomAudienceModel liveRoomAudienceModel) {
        colorMode = liveRoomAudienceModel.vipState;
        // Only members see their saved colour preselected, and everyone else starts on white.
        String str = colorMode == 1 ? liveRoomAudienceModel.commentColor : "#FFFFFF";
        selectedColor = str;
        popupWindow = new PopupWindow(contentView, -2, -2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.live_comment_color_bg));
        // With a cached list, the freshly inflated list view just gets a new adapter and no
        // request is made.
        if (colorList != null && colorList.size() != 0) {
            colorAdapter = new LiveCommentColorAdapter(Variables.getTopActivity(), colorList, selectedColor);
            colorListView.setAdapter(colorAdapter);
            return;
        }
        final ArrayList<String> list = new ArrayList<>();
        colorList = list;
        final boolean refreshList = true;
        ServiceProvider.getLiveVipCommentColorListRequest(new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // Drops this response if colorList has been replaced since the request began, so a
                // stale reply cannot fill the wrong list.
                if (list != colorList) {
                    return;
                }
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        JsonArray colorArray = jsonObject.getJsonArray("commentColorList");
                        if (colorArray != null && colorArray.size() > 0) {
                            int size = colorArray.size();
                            for (int i = 0; i < size; i++) {
                                colorList.add(String.valueOf(colorArray.get(i)));
                            }
                        }
                        if (refreshList) {
                            // The network callback posts adapter and view work to the top
                            // activity's UI thread. refreshList is always true.
                            Variables.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    colorAdapter = new LiveCommentColorAdapter(Variables.getTopActivity(), colorList, selectedColor);
                                    colorListView.setAdapter(colorAdapter);
                                    contentView.invalidate();
                                }
                            });
                        }
                    }
                }
            }
        }, false);
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.live_vip_set_comment_color, null);
        colorListView = (HListView) contentView.findViewById(R.id.comment_color_list_view);
        colorListView.setOnItemClickListener(this);
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes colorList directly, so the adapter must hold that same list.
        final String str = colorList.get(position);
        switch (colorMode) {
            case 0:
            case 2:
                if (str.equals(selectedColor)) {
                    Methods.showToast("您的评论已是该颜色", true);
                    return;
                } else {
                    // Non-members get the membership dialog and the popup is dismissed. In
                    // container mode the popup was never shown and the added view stays in place.
                    vipDialog = new RenrenConceptDialog$Builder(Variables.getTopActivity()).setTitle(R.string.remind).setMessage("彩色评论仅限直播会员使用哦~").setMessageGravity(17).setPositiveButton("开通会员", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("live_vip_from_type_key", 8);
                            LiveVipService.showVipDialog(Variables.getTopActivity(), true, null, bundle);
                        }
                    }).setNegativeButton(R.string.cancel, null).setCanceledOnTouchOutside(true).create();
                    vipDialog.show();
                    popupWindow.dismiss();
                    return;
                }
            case 1:
                if (str.equals(selectedColor)) {
                    Methods.showToast("您的评论已是该颜色", true);
                    return;
                }
                // The highlight changes before the server replies. On a true result the model
                // takes the colour, and on a false result or an error it goes back to the model's
                // previous colour.
                selectedColor = str;
                colorAdapter = new LiveCommentColorAdapter(Variables.getTopActivity(), colorList, selectedColor);
                colorListView.setAdapter(colorAdapter);
                ServiceProvider.setLiveVipCommentColor(false, new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        // Unlike the list load, the response is cast without an instanceof check.
                        final JsonObject jsonObject = (JsonObject) jsonValue;
                        if (Methods.noError(iNetRequest, jsonObject)) {
                            final boolean result = jsonObject.getBool("result");
                            Variables.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result) {
                                        Methods.showToast("设置成功", true);
                                        audienceModel.commentColor = selectedColor;
                                        return;
                                    }
                                    selectedColor = audienceModel.commentColor;
                                    colorAdapter = new LiveCommentColorAdapter(Variables.getTopActivity(), colorList, selectedColor);
                                    colorListView.setAdapter(colorAdapter);
                                    Methods.showToast("设置失败", true);
                                }
                            });
                            return;
                        }
                        Variables.getTopActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                selectedColor = audienceModel.commentColor;
                                colorAdapter = new LiveCommentColorAdapter(Variables.getTopActivity(), colorList, selectedColor);
                                colorListView.setAdapter(colorAdapter);
                                // After a rollback for an error response, a toast appears only
                                // when Methods.isGeneralError reports a general error.
                                if (Methods.isGeneralError(jsonObject)) {
                                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.LiveActivity_005), false);
                                }
                            }
                        });
                    }
                }, str);
                return;
            default:
                return;
        }
    }

    /**
     * Sends the same request as mode 1, but with no early highlight and no rollback. On success it
     * copies selectedColor, not str, into the model, so selectedColor must be set to str before
     * the call.
     */
    private void setCommentColor(String str) {
        ServiceProvider.setLiveVipCommentColor(false, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    final boolean result = jsonObject.getBool("result");
                    Variables.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result) {
                                Methods.showToast("设置成功", true);
                                audienceModel.commentColor = selectedColor;
                                return;
                            }
                            Methods.showToast("设置失败", true);
                        }
                    });
                    return;
                }
                Variables.getTopActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Methods.isGeneralError(jsonObject)) {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.LiveActivity_005), false);
                        }
                    }
                });
            }
        }, str);
    }

    /**
     * Same dialog as the inline branch in onItemClick, but it does not dismiss the popup.
     */
    private void showVipDialog() {
        vipDialog = new RenrenConceptDialog$Builder(Variables.getTopActivity()).setTitle(R.string.remind).setMessage("彩色评论仅限直播会员使用哦~").setMessageGravity(17).setPositiveButton("开通会员", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("live_vip_from_type_key", 8);
                LiveVipService.showVipDialog(Variables.getTopActivity(), true, null, bundle);
            }
        }).setNegativeButton(R.string.cancel, null).setCanceledOnTouchOutside(true).create();
        vipDialog.show();
    }

    /**
     * Appends to the current colorList without clearing it and without the stale-list check, so
     * colorList must be non-null and each call adds the full list again.
     */
    private void loadCommentColors(boolean z) {
        final boolean z2 = true;
        ServiceProvider.getLiveVipCommentColorListRequest(new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        JsonArray colorArray = jsonObject.getJsonArray("commentColorList");
                        if (colorArray != null && colorArray.size() > 0) {
                            int size = colorArray.size();
                            for (int i = 0; i < size; i++) {
                                colorList.add(String.valueOf(colorArray.get(i)));
                            }
                        }
                        if (z2) {
                            Variables.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    colorAdapter = new LiveCommentColorAdapter(Variables.getTopActivity(), colorList, selectedColor);
                                    colorListView.setAdapter(colorAdapter);
                                    contentView.invalidate();
                                }
                            });
                        }
                    }
                }
            }
        }, false);
    }
}
