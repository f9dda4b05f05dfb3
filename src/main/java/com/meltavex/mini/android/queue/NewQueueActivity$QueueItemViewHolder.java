/*
 * Holds the child views of one inflated queue row, so getView looks them up once per new row and
 * then reuses them through the row's tag.
 */
package com.meltavex.mini.android.queue;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;

class NewQueueActivity$QueueItemViewHolder {
    private NewQueueActivity activity;

    LinearLayout container;

    TextView contentText;

    TextView dateText;

    AutoAttachRecyclingImageView imageView;

    Button statusButton;

    Button primaryButton;

    Button secondaryButton;

    CoolEmotionLayout emotionLayout;

    /**
     * The constructor stores nothing; the adapter fills every view field right after creating the
     * holder.
     */
    NewQueueActivity$QueueItemViewHolder(NewQueueActivity activity) {

    }
}
