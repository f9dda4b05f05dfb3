/*
 * List adapter for the queue screen. Its constructor registers a QueueDataHelper callback, which
 * passes each new item map and id list back through setTasks and setTaskIds on the UI thread.
 * getView walks taskIds from the back, looks each id up in the map, and binds the text, date,
 * background, button visibility, images, emotion tag and per-type click handlers. The scrolling
 * flag it sets belongs to the activity and gates those updates. Rows are recycled through a view
 * holder kept as each view's tag.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class NewQueueActivity$UploadTaskAdapter extends BaseAdapter {
    /**
     * Owning activity; the binding and callbacks reach its scrolling flag, list view, resources
     * and dialog through this field.
     */
    final NewQueueActivity activity;

    /**
     * Source of row order: one id per row, read back to front by getView and replaced as a whole
     * by setTaskIds.
     */
    private ArrayList<Long> taskIds = new ArrayList<Long>();

    /**
     * Items keyed by id. Rows are ordered by taskIds, so this map only serves lookups.
     */
    private Map<Long, QueueItem> tasks = new LinkedHashMap<Long, QueueItem>();

    private LayoutInflater mInflater;

    public NewQueueActivity$UploadTaskAdapter(NewQueueActivity activity) {
        this.activity = activity;
        mInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Until the first callback arrives both collections are empty, so getCount returns 0 and
        // the list shows no rows.
        QueueDataHelper.getInstance().setSendingStatusChangedCallback(
                new NewQueueActivity$UploadTaskAdapter$1(this, activity));
    }

    /**
     * Copies the ids into the adapter's own list rather than keeping the caller's, so later
     * changes to the caller's list do not shift rows. A null argument throws from addAll.
     */
    public final void setTaskIds(ArrayList<Long> taskIds) {
        if (this.taskIds == null) {
            this.taskIds = new ArrayList<Long>();
        } else {
            this.taskIds.clear();
        }
        this.taskIds.addAll(taskIds);
    }

    @Override
    public final int getCount() {
        if (taskIds == null) {
            return 0;
        }
        // The row count is the id count, so an id with no matching item still takes a row, which
        // getView returns unbound.
        return taskIds.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Builds or reuses one row and binds it to the item whose id sits at the mirrored index in
     * taskIds. A row whose id is 0, is absent from tasks, or maps to null comes back without new
     * binding and may still show a recycled row's content.
     */
    @Override
    public final View getView(final int position, View convertView,
            ViewGroup parent) {
        NewQueueActivity$QueueItemViewHolder viewHolder;
        // New rows are inflated and every child view is looked up once; storing the holder as the
        // tag lets recycled rows skip these lookups.
        if (convertView == null) {
            viewHolder = new NewQueueActivity$QueueItemViewHolder(activity);
            convertView = mInflater.inflate(2131428659, null);
            viewHolder.container = (LinearLayout) convertView
                    .findViewById(2131301099);
            viewHolder.contentText = (TextView) convertView
                    .findViewById(2131300012);
            viewHolder.dateText = (TextView) convertView
                    .findViewById(2131302003);
            viewHolder.secondaryButton = (Button) convertView
                    .findViewById(2131302001);
            viewHolder.statusButton = (Button) convertView
                    .findViewById(2131302005);
            viewHolder.primaryButton = (Button) convertView
                    .findViewById(2131301994);
            viewHolder.imageView = (AutoAttachRecyclingImageView) convertView
                    .findViewById(2131300288);
            viewHolder.emotionLayout = (CoolEmotionLayout) convertView
                    .findViewById(2131301100);
            convertView.setTag(viewHolder);
        }
        // count equals taskIds.size() here, so the index check below fails only for a position
        // outside the list's range.
        int count = getCount();

        // 列表按倒序显示
        if (this.taskIds != null && taskIds.size() > 0) {
            // With 3 ids, position 0 maps to index 2 and position 2 maps to index 0, so the last
            // id in taskIds is drawn at the top.
            final int i = count - 1 - position;
            if (i >= 0 && i < taskIds.size()) {
                final long itemId = this.taskIds.get(i);
                // An id of 0 is treated as having no item, and the row is left unbound.
                if (this.tasks != null && itemId != 0
                        && this.tasks.containsKey(itemId)) {
                    final QueueItem item = this.tasks.get(itemId);

                    if (item == null) {
                        return convertView;
                    } else {
                        // The holder is read back from the tag because, for a recycled
                        // convertView, the local viewHolder was never assigned above.
                        viewHolder = (NewQueueActivity$QueueItemViewHolder) convertView
                                .getTag();
                        // One-entry label array for the long-press menu, built again on every
                        // bind.
                        final String[] values = new String[] { activity
                                .getResources().getString(
                                        2131756778) };
                        // 长按弹出操作菜单
                        if (item.getCount() != 2131302105) {
                            // Rows whose getCount() is 2131302105 get their long-press listener
                            // cleared, so a recycled row does not keep the menu of its previous
                            // item.
                            convertView
                                    .setOnLongClickListener(new NewQueueActivity$5(
                                            activity, values, viewHolder,
                                            item, itemId));
                        } else {
                            convertView.setOnLongClickListener(null);
                        }

                        // The text is parsed by RichTextParser and set as SPANNABLE so the parsed
                        // spans stay in the TextView.
                        SpannableStringBuilder builder = RichTextParser
                                .getInstance().parseString(activity,
                                        item.getText());
                        // 发布队列中要显示的内容
                        viewHolder.contentText.setText(builder,
                                TextView.BufferType.SPANNABLE);

                        // item发送队列的时间
                        if (!TextUtils.isEmpty(item.getDate())) {
                            viewHolder.dateText.setVisibility(View.VISIBLE);
                            viewHolder.dateText.setText(item.getDate());
                        } else {
                            // A null or empty date hides the text but keeps its space in the
                            // layout.
                            viewHolder.dateText.setVisibility(View.INVISIBLE);
                        }

                        // Image and emotion views are hidden on every bind, so a recycled row
                        // loses the previous item's media unless the checks below show it again.
                        viewHolder.imageView.setVisibility(View.GONE);
                        viewHolder.emotionLayout.setVisibility(View.GONE);

                        // 根据item在不同的位置，来给item设置背景图
                        if (position != count - 1) {
                            // 不是最后一条
                            viewHolder.container
                                    .setBackgroundResource(2131234395);
                        } else {
                            // 加载队列中最后一条item的背景图
                            viewHolder.container
                                    .setBackgroundResource(2131234394);

                        }
                        // This switch sets all three buttons for the four listed getCount()
                        // values. Any other value leaves the buttons as the recycled row had them.
                        switch (item.getCount()) {
                            case 2131302099:
                                viewHolder.statusButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.primaryButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.secondaryButton
                                        .setVisibility(View.VISIBLE);
                                viewHolder.secondaryButton
                                        .setText(2131756769);
                                break;
                            case 2131302087:
                                viewHolder.primaryButton
                                        .setVisibility(View.VISIBLE);
                                viewHolder.secondaryButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.statusButton
                                        .setVisibility(View.INVISIBLE);
                                break;
                            case 2131302101:
                                viewHolder.statusButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.primaryButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.secondaryButton
                                        .setVisibility(View.VISIBLE);
                                viewHolder.secondaryButton
                                        .setText(2131756770);
                                break;
                            case 2131302105:
                                // The status text is replaced only when getLinkExtra() is
                                // non-empty; otherwise the button keeps its previous text.
                                if (!TextUtils.isEmpty(item.getLinkExtra())) {
                                    viewHolder.statusButton.setText(item
                                            .getLinkExtra());
                                }
                                viewHolder.secondaryButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.primaryButton
                                        .setVisibility(View.INVISIBLE);
                                viewHolder.statusButton
                                        .setVisibility(View.VISIBLE);

                                break;
                        }

                        // 设置发送队列中的图片
                        if (!TextUtils.isEmpty(item.getLinkUrl())) {
                            ArrayList<String> list = new ArrayList<String>();
                            // Only the first comma-separated piece is loaded: for "a.jpg,b.jpg"
                            // the view loads a.jpg.
                            String[] imageUrls = item.getLinkUrl().split(",");
                            for (int j = 0; j < imageUrls.length; j++) {
                                list.add(imageUrls[j]);
                            }
                            // split drops trailing empty strings, so a value of "," yields an
                            // empty array and no image is shown.
                            if (list.size() > 0) {
                                String bigImageUrl = list.get(0);
                                viewHolder.imageView
                                        .setVisibility(View.VISIBLE);
                                viewHolder.imageView
                                        .loadImage(bigImageUrl);
                            }
                        }

                        if (item.getSubText() != null) {
                            if (item.getSubText().endsWith(".jps")) {
                                viewHolder.imageView
                                        .setVisibility(View.VISIBLE);
                                String bigImageUrl = null;
                                final File file = new File(
                                        item.getSubText());
                                if (file.exists()) {
                                    Uri uri = Uri.fromFile(file);
                                    bigImageUrl = uri.toString();
                                }
                                viewHolder.imageView
                                        .loadImage(bigImageUrl);
                            }
                        }

                        if (item.getSubText() != null) {
                            viewHolder.imageView.setVisibility(View.VISIBLE);
                            String bigImageUrl = RecyclingUtils$Scheme.FILE
                                    .wrap(item.getSubText());
                            viewHolder.imageView.loadImage(bigImageUrl);
                        }

                        // A null link title becomes an empty string so the substring call below
                        // never runs on null.
                        String emotionSourceText = item.getLinkTitle();
                        // 处理表情
                        if (emotionSourceText == null) {
                            emotionSourceText = "";
                        }
                        // The tag is the tail of the title from the index that
                        // Methods.findColonValueStart returns; the emotion view is shown and
                        // loaded only when Methods.isBracketedTag accepts it.
                        int start = Methods
                                .findColonValueStart(emotionSourceText);
                        String tag = emotionSourceText.substring(start);
                        if (Methods.isBracketedTag(tag)) {
                            viewHolder.emotionLayout
                                    .setVisibility(View.VISIBLE);
                            viewHolder.emotionLayout.load(tag);
                        } else {
                            viewHolder.emotionLayout
                                    .setVisibility(View.GONE);
                        }

                        // 按钮点击事件
                        switch (item.getType()) {
                            // Listeners are set only for the three listed getType() values; a row
                            // of any other type keeps whatever listeners its recycled view had.
                            // New listener objects are created on every bind.
                            case 2131302478:
                                // The primary button opens a cancelModel confirmation, and the
                                // secondary button calls deleteRequest at once.
                                viewHolder.primaryButton
                                        .setOnClickListener(new NewQueueActivity$8(
                                                activity, itemId));
                                viewHolder.secondaryButton
                                        .setOnClickListener(new NewQueueActivity$9(
                                                activity, itemId));
                                break;
                            // The primary button confirms a cancelSoundTask, and the secondary
                            // button deletes the sound task at once.
                            case 2131302479:
                                viewHolder.primaryButton
                                        .setOnClickListener(new NewQueueActivity$6(
                                                activity, itemId));
                                viewHolder.secondaryButton
                                        .setOnClickListener(new NewQueueActivity$7(
                                                activity, itemId));
                                break;
                            // The primary button confirms removal from VideoQueueHelper, and the
                            // secondary button starts uploadVideo at once.
                            case 2131302480:
                                viewHolder.primaryButton
                                        .setOnClickListener(new NewQueueActivity$10(
                                                activity, itemId));
                                viewHolder.secondaryButton
                                        .setOnClickListener(new NewQueueActivity$11(
                                                activity, itemId));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Writes the activity's flag, not adapter state; the UI-thread update runnable reads it to
     * skip updates during a scroll.
     */
    public final void setScrolling(boolean scrolling) {
        this.activity.scrolling = scrolling;

    }

    /**
     * Copies the entries into the adapter's own map, so the caller can reuse its map. A null
     * dataList throws from putAll.
     */
    public final void setTasks(Map<Long, QueueItem> dataList) {
        if (tasks == null) {
            tasks = new LinkedHashMap<Long, QueueItem>();
        } else {
            tasks.clear();
        }
        tasks.putAll(dataList);
        Methods.logInfo("NewQueueActivityLog", ">> setDataList() list.size = "
                + tasks.size());
    }

}
