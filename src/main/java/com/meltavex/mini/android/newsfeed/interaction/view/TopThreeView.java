/*
 * Shows up to three ranked users in a vertical layout. The constructor inflates a layout with
 * three item slots, adds a 1-pixel divider below it and keeps the whole view invisible. setData
 * stores the list and the display style, makes the view visible and binds each slot. A slot with
 * no matching list entry is hidden, and the slots that are shown get an avatar, a name, an
 * optional like icon and level badge, and a count shortened by formatCount. Tapping a slot opens
 * the profile of the list entry at the same index.
 */
package com.meltavex.mini.android.newsfeed.interaction.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.math.BigDecimal;
import java.util.List;

/**
 * 前3名布局
 */
public class TopThreeView extends LinearLayout {
    /**
     * 数据源
     */
    List<TopThreeView$TopThreeData> dataList;

    /**
     * 数据数量
     */
    private int dataCount;

    /**
     * 前三个itemLayout
     */
    private RelativeLayout firstItemLayout;
    private RelativeLayout secondItemLayout;
    private RelativeLayout thirdItemLayout;

    /**
     * 前三个头像
     */
    private RoundedImageView firstAvatar;
    private RoundedImageView secondAvatar;
    private RoundedImageView thirdAvatar;

    /**
     * 前三个名字
     */
    private TextView firstNameView;
    private TextView secondNameView;
    private TextView thirdNameView;

    /**
     * 前三个player级别
     */
    private TextView firstLevelView;
    private TextView secondLevelView;
    private TextView thirdLevelView;

    /**
     * 前三个数量(6k 8w之类)
     */
    private TextView firstCountView;
    private TextView secondCountView;
    private TextView thirdCountView;
    
    /**
     * Style 0 shows the outline heart, style 1 shows the filled heart plus the level badge, and
     * any other value shows neither.
     */
    private int displayStyle;


    public TopThreeView(Context context) {
        this(context, null);
    }

    public TopThreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the inflated item row above the divider added below.
        setOrientation(VERTICAL);
        // Inflating with a null root means the layout's own root params are not applied, so
        // addView below supplies explicit ones.
        final View view = View.inflate(getContext(), R.layout.newsfeed_interactive_three_view, null);
        this.firstItemLayout = (RelativeLayout) view.findViewById(R.id.first_item_layout);
        this.firstAvatar = (RoundedImageView) view.findViewById(R.id.first_avatar);
        this.firstNameView = (TextView) view.findViewById(R.id.first_username);
        this.firstLevelView = (TextView) view.findViewById(R.id.first_player_view);
        this.firstCountView = (TextView) view.findViewById(R.id.first_like_count);

        this.secondItemLayout = (RelativeLayout) view.findViewById(R.id.second_item_layout);
        this.secondAvatar = (RoundedImageView) view.findViewById(R.id.second_avatar);
        this.secondNameView = (TextView) view.findViewById(R.id.second_username);
        this.secondLevelView = (TextView) view.findViewById(R.id.second_player_view);
        this.secondCountView = (TextView) view.findViewById(R.id.second_likes_count);

        this.thirdItemLayout = (RelativeLayout) view.findViewById(R.id.third_item_layout);
        this.thirdAvatar = (RoundedImageView) view.findViewById(R.id.third_avatar);
        this.thirdNameView = (TextView) view.findViewById(R.id.third_username);
        this.thirdLevelView = (TextView) view.findViewById(R.id.third_player_view);
        this.thirdCountView = (TextView) view.findViewById(R.id.third_like_count);
        // The content width is fixed to the portrait screen width from Variables rather than to
        // the parent's width.
        addView(view,new LayoutParams(Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT));

        // The divider is 20dp narrower than the content and 1 pixel tall; centring leaves a 10dp
        // margin on each side.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(Variables.screenWidthForPortrait
                - Methods.dpToPx(20),1);
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        final View lineView = new View(getContext());
        lineView.setBackgroundColor(getResources().getColor(R.color.new_line_color));
        addView(lineView,listParams);
        // The view stays hidden until setData receives a non-empty list, so the slots cannot be
        // tapped before dataList is set.
        setVisibility(INVISIBLE);
        
        // Each slot opens the profile of the entry at its own index, passing that entry's uid and
        // avatar URL.
        firstItemLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The size check runs at tap time, so a tap does nothing if the held list has no
                // entry for this slot.
                if(dataList.size()<=0){
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(0).uid, dataList.get(0).avatarUrl);
            }
        });
        
        secondItemLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The second slot needs at least two entries, because it reads index 1.
                if(dataList.size()<2){
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(1).uid, dataList.get(1).avatarUrl);
            }
        });
        
        thirdItemLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The third slot needs at least three entries, because it reads index 2.
                if(dataList.size()<3){
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(2).uid, dataList.get(2).avatarUrl);
            }
        });
    }

    /**
     * Installs the same three guarded listeners as the constructor; a View keeps one click
     * listener, so these replace any listeners set earlier.
     */
    private void bindClickListeners(){
        firstItemLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(dataList.size()<=0){
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(0).uid, dataList.get(0).avatarUrl);
            }
        });
        
        secondItemLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(dataList.size()<2){
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(1).uid, dataList.get(1).avatarUrl);
            }
        });
        
        thirdItemLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(dataList.size()<3){
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(2).uid, dataList.get(2).avatarUrl);
            }
        });
    }

    /**
     * Binds slot 0 from dataList and dataCount, so setData must have stored both first. INVISIBLE
     * rather than GONE keeps the slot's space, so the other slots do not shift.
     */
    private void bindFirstItem(){
        if (dataCount <= 0) {
            this.firstItemLayout.setVisibility(View.INVISIBLE);
        } else {
            this.firstItemLayout.setVisibility(View.VISIBLE);

            final TopThreeView$TopThreeData data = this.dataList.get(0);

            // The default head drawable shows while the avatar loads and stays in place if loading
            // fails.
            LoadOptions options = new LoadOptions();
            options.imageOnFail = R.drawable.common_default_head;
            options.stubImage = R.drawable.common_default_head;

            this.firstAvatar.loadImage(data.avatarUrl, options, null);

            this.firstNameView.setText(data.name);

            // Style 1 uses the filled heart and style 0 the outline heart. Any other style clears
            // the icon and shows only the text count.
            if (this.displayStyle == 0 || this.displayStyle == 1) {
                int drawable_resId = this.displayStyle == 1 ? R.drawable.common_ic_like_filling : R.drawable.common_ic_like;
                Drawable likeDrawable = this.getResources().getDrawable(drawable_resId);
                // setCompoundDrawables draws a drawable only within its bounds, so the icon is
                // sized here to an 8dp square before it is attached.
                likeDrawable.setBounds(0, 0, Methods.dpToPx(8), Methods.dpToPx(8));
                this.firstCountView.setCompoundDrawables(likeDrawable, null, null, null);
            } else {
                this.firstCountView.setCompoundDrawables(null, null, null, null);
            }
            // The consume-level badge appears only in style 1; in other styles it is INVISIBLE and
            // keeps its space.
            if (this.displayStyle == 1) {
                this.firstLevelView.setVisibility(View.VISIBLE);
                ProfileIconUtils.getInstance().setConsumeLevelSmall(data.consumeLevel, this.firstLevelView);
            } else {
                this.firstLevelView.setVisibility(View.INVISIBLE);
            }
            // The count is shortened before it is shown, for example 1500 becomes "1.5k".
            this.firstCountView.setText(formatCount(data.count));
        }
    }

    /**
     * Same binding as bindFirstItem, using index 1; the slot is shown only when there are at least
     * two entries.
     */
    private void bindSecondItem(){
        if (dataCount < 2) {
            this.secondItemLayout.setVisibility(View.INVISIBLE);
        } else {
            this.secondItemLayout.setVisibility(View.VISIBLE);
            final TopThreeView$TopThreeData data = this.dataList.get(1);

            LoadOptions options = new LoadOptions();
            options.imageOnFail = R.drawable.common_default_head;
            options.stubImage = R.drawable.common_default_head;

            this.secondAvatar.loadImage(data.avatarUrl, options, null);

            this.secondNameView.setText(data.name);

            if (this.displayStyle == 0 || this.displayStyle == 1) {
                int drawable_resId = this.displayStyle == 1 ? R.drawable.common_ic_like_filling : R.drawable.common_ic_like;
                Drawable likeDrawable = this.getResources().getDrawable(drawable_resId);
                likeDrawable.setBounds(0, 0, Methods.dpToPx(8), Methods.dpToPx(8));
                this.secondCountView.setCompoundDrawables(likeDrawable, null, null, null);
            } else {
                this.secondCountView.setCompoundDrawables(null, null, null, null);
            }
            if (this.displayStyle == 1) {
                this.secondLevelView.setVisibility(View.VISIBLE);
                ProfileIconUtils.getInstance().setConsumeLevelSmall(data.consumeLevel, this.secondLevelView);
            } else {
                this.secondLevelView.setVisibility(View.INVISIBLE);
            }
            this.secondCountView.setText(formatCount(data.count));
        }
    }

    /**
     * Same binding again, using index 2; the slot is shown only when there are at least three
     * entries.
     */
    private void bindThirdItem(){
        if (dataCount < 3) {
            this.thirdItemLayout.setVisibility(View.INVISIBLE);
        } else {
            this.thirdItemLayout.setVisibility(View.VISIBLE);
            final TopThreeView$TopThreeData data = this.dataList.get(2);

            LoadOptions options = new LoadOptions();
            options.imageOnFail = R.drawable.common_default_head;
            options.stubImage = R.drawable.common_default_head;

            this.thirdAvatar.loadImage(data.avatarUrl, options, null);

            this.thirdNameView.setText(data.name);

            if (this.displayStyle == 0 || this.displayStyle == 1) {
                int drawable_resId = this.displayStyle == 1 ? R.drawable.common_ic_like_filling : R.drawable.common_ic_like;
                Drawable likeDrawable = this.getResources().getDrawable(drawable_resId);
                likeDrawable.setBounds(0, 0, Methods.dpToPx(8), Methods.dpToPx(8));
                this.thirdCountView.setCompoundDrawables(likeDrawable, null, null, null);
            } else {
                this.thirdCountView.setCompoundDrawables(null, null, null, null);
            }
            if (this.displayStyle == 1) {
                this.thirdLevelView.setVisibility(View.VISIBLE);
                ProfileIconUtils.getInstance().setConsumeLevelSmall(data.consumeLevel, this.thirdLevelView);
            } else {
                this.thirdLevelView.setVisibility(View.INVISIBLE);
            }
            this.thirdCountView.setText(formatCount(data.count));
        }
    }
    
    /**
     * Repeats the constructor's setup. Each call adds another inflated layout and another divider
     * as children, points every slot field at the new views, sets the same listeners on them and
     * hides the whole view.
     */
    private void init() {
        setOrientation(VERTICAL);
        final View view = View.inflate(getContext(), R.layout.newsfeed_interactive_three_view, null);
        this.firstItemLayout = (RelativeLayout) view.findViewById(R.id.first_item_layout);
        this.firstAvatar = (RoundedImageView) view.findViewById(R.id.first_avatar);
        this.firstNameView = (TextView) view.findViewById(R.id.first_username);
        this.firstLevelView = (TextView) view.findViewById(R.id.first_player_view);
        this.firstCountView = (TextView) view.findViewById(R.id.first_like_count);

        this.secondItemLayout = (RelativeLayout) view.findViewById(R.id.second_item_layout);
        this.secondAvatar = (RoundedImageView) view.findViewById(R.id.second_avatar);
        this.secondNameView = (TextView) view.findViewById(R.id.second_username);
        this.secondLevelView = (TextView) view.findViewById(R.id.second_player_view);
        this.secondCountView = (TextView) view.findViewById(R.id.second_likes_count);

        this.thirdItemLayout = (RelativeLayout) view.findViewById(R.id.third_item_layout);
        this.thirdAvatar = (RoundedImageView) view.findViewById(R.id.third_avatar);
        this.thirdNameView = (TextView) view.findViewById(R.id.third_username);
        this.thirdLevelView = (TextView) view.findViewById(R.id.third_player_view);
        this.thirdCountView = (TextView) view.findViewById(R.id.third_like_count);
        addView(view,new LayoutParams(Variables.screenWidthForPortrait, LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(Variables.screenWidthForPortrait
                - Methods.dpToPx(20),1);
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        final View lineView = new View(getContext());
        lineView.setBackgroundColor(getResources().getColor(R.color.new_line_color));
        addView(lineView,listParams);
        setVisibility(INVISIBLE);
        firstItemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dataList.size() <= 0) {
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(0).uid, dataList.get(0).avatarUrl);
            }
        });

        secondItemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dataList.size() < 2) {
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(1).uid, dataList.get(1).avatarUrl);
            }
        });

        thirdItemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dataList.size() < 3) {
                    return;
                }
                UserFragment2.startProfileWithName(
                        getContext(),
                        dataList.get(2).uid, dataList.get(2).avatarUrl);
            }
        });
    }

    /**
     * Shortens a count using a "w" suffix for ten-thousands and a "k" suffix for thousands,
     * rounded half-up to one decimal place (rounding mode 4 is ROUND_HALF_UP). Counts below 1000,
     * including zero and negatives, are printed unchanged.
     */
    private static String formatCount(int count) {
        String result;
        // For example, 12345 gives 1.2345, which rounds to 1.2 and prints as "1.2w", and 10000
        // prints as "1.0w".
        if (count >= 10000) {
            final BigDecimal bigDecimal = new BigDecimal(count / 10000.0);
            double d = bigDecimal.setScale(1, 4).doubleValue();
            result = String.valueOf(d) + "w";
        } else if (count >= 1000) {
            final BigDecimal bigDecimal = new BigDecimal(count / 1000.0);
            double d = bigDecimal.setScale(1, 4).doubleValue();
            result = String.valueOf(d) + "k";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    /**
     * Entry point for showing data. A null or empty list returns early, leaving the earlier data,
     * style and visibility exactly as they were.
     */
    public void setData(List<TopThreeView$TopThreeData> dataList,int displayStyle) {
        if(dataList == null){
            return;
        }
        if(dataList.size() == 0){
            return;
        }
        // The style is stored before the bind calls because each of them reads it.
        this.displayStyle = displayStyle;
        this.setVisibility(VISIBLE);
        // The list is kept by reference, so changes the caller makes later affect which profile a
        // tap opens, but the visible slots change only when setData runs again.
        this.dataList = dataList;
        // Lists longer than three are accepted, and only the first three entries are shown.
        this.dataCount = this.dataList.size();
        bindFirstItem();
        bindSecondItem();
        bindThirdItem();
    }
}
