/*
 * Adapter for the draggable big-emotion list. It renders from the kinds reference given to
 * setData, while its edit methods change the static MyLikeEmotionSkinFragment.emotionKinds list
 * and then redraw. The two are the same list once the SUCCESS message has bound it. Rows are
 * EmotionKindView instances, reused when the list view passes one back.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 可拖动表情包列表的适配器
 */
class MyLikeEmotionSkinFragment$EditListAdapter extends BaseAdapter {
    
    private String TAG;

    /**
     * Null until the SUCCESS message binds the loaded list; onCreate sets it to null explicitly.
     */
    private List<MyLikeEmotionSkinFragment$EmotionKind> kinds;
    private MyLikeEmotionSkinFragment owner;

    MyLikeEmotionSkinFragment$EditListAdapter(MyLikeEmotionSkinFragment fragment) {
        
        super();
        this.owner = fragment;
    }

    private void clearKinds() {
        MyLikeEmotionSkinFragment.emotionKinds.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps the row with the one above it, and index 0 is left as it is. For example, index 2 of
     * [a, b, c] gives [a, c, b].
     */
    private void moveUp(int index) {
        if (index == 0) {
            return;
        }
        MyLikeEmotionSkinFragment$EmotionKind kind1 = MyLikeEmotionSkinFragment.emotionKinds.get(index);
        MyLikeEmotionSkinFragment$EmotionKind kind2 = MyLikeEmotionSkinFragment.emotionKinds.get(index - 1);
        MyLikeEmotionSkinFragment.emotionKinds.set(index, kind2);
        MyLikeEmotionSkinFragment.emotionKinds.set(index - 1, kind1);

        notifyDataSetChanged();
    }

    /**
     * Swaps the row with the one below it, and the last index is left as it is.
     */
    private void moveDown(int index) {
        if (index == MyLikeEmotionSkinFragment.emotionKinds.size() - 1) {
            return;
        }
        MyLikeEmotionSkinFragment$EmotionKind kind1 = MyLikeEmotionSkinFragment.emotionKinds.get(index);
        MyLikeEmotionSkinFragment$EmotionKind kind2 = MyLikeEmotionSkinFragment.emotionKinds.get(index + 1);
        MyLikeEmotionSkinFragment.emotionKinds.set(index, kind2);
        MyLikeEmotionSkinFragment.emotionKinds.set(index + 1, kind1);

        notifyDataSetChanged();
    }

    /**
     * Indexes past the last row are ignored.
     */
    private void removeAt(int index) {
        if (index > MyLikeEmotionSkinFragment.emotionKinds.size() - 1) {
            return;
        }

        MyLikeEmotionSkinFragment.emotionKinds.remove(index);

        notifyDataSetChanged();
    }

    /**
     * Removes the first row equal to kind. EmotionKind does not override equals, so only the same
     * instance matches.
     */
    public final void removeKind(MyLikeEmotionSkinFragment$EmotionKind kind) {
        MyLikeEmotionSkinFragment.emotionKinds.remove(kind);
        notifyDataSetChanged();
    }

    /**
     * 插入一个表情
     * 
     * @param kind
     * @param position
     */
    public final void insertKind(MyLikeEmotionSkinFragment$EmotionKind kind, int position) {
        // position may equal the current size, which appends; a larger value makes List.add throw
        // IndexOutOfBoundsException.
        MyLikeEmotionSkinFragment.emotionKinds.add(position, kind);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData gets a list, so the list view can attach this adapter
        // before loading ends.
        if (this.kinds == null) {
            return 0;
        }
        return this.kinds.size();
    }

    @Override
    public Object getItem(int index) {
        return kinds.get(index);
    }

    @Override
    public long getItemId(int index) {

        // The row position doubles as the id, so ids change when rows move.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        MyLikeEmotionSkinFragment$EmotionKind kind = this.kinds.get(index);
        MyLikeEmotionSkinFragment$EmotionKindView itemView = null;
        // Recycled views are cast back to EmotionKindView, the only row type this adapter creates.
        if (view == null) {
            itemView = new MyLikeEmotionSkinFragment$EmotionKindView(this.owner, this.owner.getBaseActivity());
        } else {
            itemView = (MyLikeEmotionSkinFragment$EmotionKindView) view;
        }
        // Size is passed so the row can tell whether it is the last one and switch its footer.
        itemView.bindKind(kind, index, this.kinds.size());

        return itemView;
    }

    /**
     * Keeps the reference without copying, so later in-place changes to that list show after the
     * next redraw.
     */
    public final void setData(List<MyLikeEmotionSkinFragment$EmotionKind> all) {
        this.kinds = all;
    }
}
