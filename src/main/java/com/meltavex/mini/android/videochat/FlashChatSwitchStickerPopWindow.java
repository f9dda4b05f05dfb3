package com.meltavex.mini.android.videochat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.statisticsLog.OpLog;

import java.util.ArrayList;
import java.util.List;

/**
 * switch_sticker外接贴纸框的 popwindow: a grid of the sticker pictures. A tap selects the
 * sticker (the same one again clears it) and tells the callback; closing tells it too.
 */
public class FlashChatSwitchStickerPopWindow extends PopupWindow {

    //选中某个贴纸的回调接口，当消失时调用
    public interface SwitchStickerCallBack {
        /** model is null when the sticker was cleared. */
        void onStickerSelected(FlashChatStickerDataModel model, int index);

        void onDismissed();
    }

    private final Activity mActivity;
    private final List<FlashChatStickerDataModel> stickers = new ArrayList<>();
    FlashChatStickerDataModel selectedModel;
    SwitchStickerCallBack switchStickerCallBack;
    private final StickerAdapter adapter = new StickerAdapter();

    public FlashChatSwitchStickerPopWindow(Activity activity, FlashChatStickerDataModel selected) {
        super();
        mActivity = activity;
        selectedModel = selected;
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(5);
        gridView.setPadding(16, 16, 16, 16);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        setContentView(gridView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Like the sound popup, it closes only through the toggle or dismiss.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0xB3000000));
    }

    public void setSwitchStickerCallBack(SwitchStickerCallBack callBack) {
        this.switchStickerCallBack = callBack;
    }

    public void setStickerList(List<FlashChatStickerDataModel> list) {
        stickers.clear();
        if (list != null) {
            stickers.addAll(list);
        }
        for (FlashChatStickerDataModel model : stickers) {
            model.selected = selectedModel != null && model.url != null && model.url.equals(selectedModel.url);
        }
        adapter.notifyDataSetChanged();
    }

    final void select(int index) {
        FlashChatStickerDataModel model = stickers.get(index);
        boolean clear = model.selected;
        for (FlashChatStickerDataModel other : stickers) {
            other.selected = false;
        }
        model.selected = !clear;
        selectedModel = clear ? null : model;
        OpLog.forKey("Ge").withAction("Bd").withValue(String.valueOf(index)).submit();
        adapter.notifyDataSetChanged();
        if (switchStickerCallBack != null) {
            switchStickerCallBack.onStickerSelected(selectedModel, clear ? -1 : index);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (switchStickerCallBack != null) {
            switchStickerCallBack.onDismissed();
        }
    }

    class StickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stickers.size();
        }

        @Override
        public Object getItem(int position) {
            return stickers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AutoAttachRecyclingImageView view = (AutoAttachRecyclingImageView) convertView;
            if (view == null) {
                view = new AutoAttachRecyclingImageView(mActivity);
                view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 120));
                view.setPadding(8, 8, 8, 8);
            }
            FlashChatStickerDataModel model = stickers.get(position);
            view.loadImage(model.picUrl);
            view.setBackgroundColor(model.selected ? 0x66FFFFFF : Color.TRANSPARENT);
            return view;
        }
    }
}
