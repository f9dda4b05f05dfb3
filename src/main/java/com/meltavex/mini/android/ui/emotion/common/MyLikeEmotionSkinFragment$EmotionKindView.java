/*
 * One row of the draggable big-emotion list. It inflates a fixed layout and caches its children,
 * and bindKind rebinds them each time the adapter reuses the view. The row shows either a name and
 * count block or a last-row view, and either the built-in preview or the package's banner image.
 * For packages other than the built-in one, its select button carries a delete listener that
 * responds only when the row is checked.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class MyLikeEmotionSkinFragment$EmotionKindView extends LinearLayout {
    private ImageView hiddenIcon;
    /**
     * Fragment this row belongs to; the delete listener sends its broadcast through the fragment's
     * context.
     */
    final MyLikeEmotionSkinFragment owner;
    /** 小幺鸡 其他表情 */
    private AutoAttachRecyclingImageView previewImage;
    private AutoAttachRecyclingImageView bannerImage;
    /** 表情名称 */
    private TextView nameText;
    /** 选择 */
    private ImageView selectButton;
    /**
     * 表情数量
     */
    private TextView countText;
    /** 表情名称 包含数量的父容器 */
    private LinearLayout normalFlagLayout;
    /**
     * Shown only on the last row, in place of normalFlagLayout.
     */
    private View lastFlagView;

    /**
     * Context used for inflation; the adapter passes the fragment's activity.
     */
    private Context context;
    private LinearLayout itemLayout;

    /**
     * Repeats the constructor's inflation; each call adds another inflated copy of the row to this
     * layout.
     */
    private void initView() {
        View itemView = View.inflate(this.context,
                2131428407, null);
        this.itemLayout = (LinearLayout) itemView
                .findViewById(2131297810);
        this.previewImage = (AutoAttachRecyclingImageView) itemView
                .findViewById(2131297817);
        this.bannerImage = (AutoAttachRecyclingImageView) itemView
                .findViewById(2131297818);

        this.selectButton = ((ImageView) itemView
                .findViewById(2131297812));

        this.nameText = ((TextView) itemView
                .findViewById(2131297814));
        this.countText = ((TextView) itemView
                .findViewById(2131297811));

        itemView.findViewById(2131302716);

        // 不包含表情名称 表情数量的父容器 意味着列表的最后一项
        this.lastFlagView = itemView
                .findViewById(2131299322);

        this.normalFlagLayout = ((LinearLayout) itemView
                .findViewById(2131299323));

        addView(itemView);
    }

    /**
     * Inflates the row layout with no parent and adds it as a child, caching the children that
     * bindKind updates on every reuse.
     */
    public MyLikeEmotionSkinFragment$EmotionKindView(MyLikeEmotionSkinFragment owner, Context context) {
        super(context);
        this.owner = owner;
        this.context = context;
        View itemView = View.inflate(this.context,
                2131428407, null);
        this.itemLayout = (LinearLayout) itemView
                .findViewById(2131297810);
        this.previewImage = (AutoAttachRecyclingImageView) itemView
                .findViewById(2131297817);
        this.bannerImage = (AutoAttachRecyclingImageView) itemView
                .findViewById(2131297818);

        this.selectButton = ((ImageView) itemView
                .findViewById(2131297812));

        this.nameText = ((TextView) itemView
                .findViewById(2131297814));
        this.countText = ((TextView) itemView
                .findViewById(2131297811));

        itemView.findViewById(2131302716);

        // 不包含表情名称 表情数量的父容器 意味着列表的最后一项
        this.lastFlagView = itemView
                .findViewById(2131299322);

        this.normalFlagLayout = ((LinearLayout) itemView
                .findViewById(2131299323));

        addView(itemView);

    }
    

    /**
     * 加载emotionKind到view
     * 
     * @param fKind
     * @param postion
     * @param size
     */
    public final void bindKind(final MyLikeEmotionSkinFragment$EmotionKind fKind, int postion, int size) {
        // A null row resets the view to a white placeholder with a default image and empty texts.
        if (fKind == null) {
            this.itemLayout.setBackgroundColor(Color.WHITE);
            this.previewImage.setImageResource(2131231477);
            this.selectButton.setBackgroundColor(Color.WHITE);
            this.nameText.setText("");
            this.countText.setText("");
            return;
        }
        // With size 5, positions 0 to 3 show the name and count block and position 4 shows the
        // last-row view instead.
        if (postion < size - 1) { // 不是列表的最后一项
            this.lastFlagView.setVisibility(View.GONE);
            this.normalFlagLayout.setVisibility(View.VISIBLE);
        }// 是列表的最后一项
        else {
            this.lastFlagView.setVisibility(View.VISIBLE);
            this.normalFlagLayout.setVisibility(View.GONE);
        }

        // A count of "12" reads 共12个表情 (12 emotions in all); a null or empty count leaves the text
        // blank.
        String count = "";
        if (fKind.getCount() != null
                && !fKind.getCount().equals("")) {
            count = "共" + fKind.getCount() + "个表情";
        }
        this.countText.setText(count);
        this.nameText.setText(fKind.getName());
        // The built-in package uses a bundled preview image and a fixed button background, and its
        // button is made unclickable. It returns before a listener is set.
        if (fKind.getPackName().equals("xiaoyaoji")) {
        	   this.previewImage.setVisibility(VISIBLE);
        	   this.bannerImage.setVisibility(GONE);
               this.previewImage.setImageResource(2131234632);
               this.selectButton.setBackgroundResource(2131234463);
               this.selectButton.setClickable(false);
               return;
        }
        this.bannerImage.setVisibility(VISIBLE);
        this.previewImage.setVisibility(GONE);

        // A new listener is bound on each bind so that a recycled view deletes the row it now
        // shows, not the one it showed before.
        this.selectButton
                .setOnClickListener(new MyLikeEmotionSkinFragment$EmotionKindView$1(this, fKind));

        // 设置可见性
        if (fKind.isChecked()) {
            // Checked rows, which edit mode produces, get the active background and accept clicks.
            this.selectButton
                    .setBackgroundResource(2131234462);
            this.selectButton.setClickable(true);
        } else {
            // Unchecked rows share the built-in row's background and ignore clicks, so a delete
            // needs edit mode first.
            this.selectButton
                    .setBackgroundResource(2131234463);
            this.selectButton.setClickable(false);
        }
        // The banner is a file inside the package directory; the built-in package never reaches
        // this line.
        this.bannerImage
                .loadImage(
                        RecyclingUtils$Scheme.FILE
                                .wrap(fKind.getPackName()
                                        + "/preview_banner.png"));
    }
}
