/*
 * Row view for the emotion drag list, inflated once from a layout and rebound for each kind. For a
 * null kind, bind draws an add placeholder. Otherwise it fills in the count text, name and
 * background, switches the delete icon by the deletable flag, and loads the icon from the
 * package's own resources when a context for that package can be created.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;

/** 自定义的排序view **/
public class EmotionSelectionDragFragment$EmotionKindView extends LinearLayout {
    private Context context;
    private ImageView deleteIcon;
    private LinearLayout container;
    private AutoAttachRecyclingImageView iconView;
    private TextView nameView;
    private TextView countView;
    private EmotionSelectionDragFragment fragment;

    public EmotionSelectionDragFragment$EmotionKindView(EmotionSelectionDragFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        this.context = context;
        // The inflated layout becomes the only child of this LinearLayout, and the lookups below
        // find their views inside that inflated tree.
        View contentView = View.inflate(this.context, R.layout.gif_mail_list_item_view, null);
        this.container = (LinearLayout) contentView.findViewById(R.id.emotion_container);
        this.iconView = (AutoAttachRecyclingImageView) contentView.findViewById(R.id.emotion_picview);
        this.deleteIcon = (ImageView) contentView.findViewById(R.id.emotion_delicon);
        this.nameView = (TextView) contentView.findViewById(R.id.emotion_name);
        this.countView = (TextView) contentView.findViewById(R.id.emotion_count);
        this.addView(contentView);
    }

    public final void bind(EmotionSelectionDragFragment$EmotionKind kind) {
        // A null kind shows the add icon, blanks both texts and resets the backgrounds to white,
        // so a recycled row keeps none of its earlier look.
        if (kind == null) {
            this.container.setBackgroundColor(Color.WHITE);
            this.iconView.setImageResource(R.drawable.common_emotion_zone_add);
            this.deleteIcon.setBackgroundColor(Color.WHITE);
            this.nameView.setText("");
            this.countView.setText("");
        } else {
            String mainCount = "共许多个表情";
            // A missing or empty count keeps the fixed fallback text; otherwise the count is
            // wrapped into the phrase, so a count of "12" gives 共12个表情.
            if (kind.getCount() != null && !kind.getCount().equals("")) {
                mainCount = "共" + kind.getCount() + "个表情";
            }
            this.countView.setText(mainCount);
            this.nameView.setText(kind.getName());
            this.container.setBackgroundResource(R.drawable.auditing_pic_bg);
            // Fetched before the branch below because the icon load needs that package's
            // resources.
            Context context = EmotionSelectionDragFragment.createPackageContext(kind.getPackageName());

            // The drag-choice background set here replaces the one set just above, so only
            // deletable rows get it.
            if (kind.isDeletable()) {
                this.deleteIcon.setBackgroundResource(R.drawable.common_emotion_zone_delete);
                this.container.setBackgroundResource(R.drawable.common_emotion_drag_choice);
            } else {
                this.deleteIcon.setBackgroundResource(R.drawable.common_emotion_zone_delete_nor);
            }
            // Without a context for the package there are no resources to load from, so the icon
            // load is skipped.
            if (context != null) {
                LoadOptions lOptions = new LoadOptions();
                lOptions.stubImage = R.drawable.common_default_head;
                RecyclingImageLoader.loadImageFromPackage(iconView, R.drawable.emotion_default, lOptions,
                        kind.getPackageName(), fragment.getHostActivity().getResources(), context.getResources());
            }
        }

    }
}
