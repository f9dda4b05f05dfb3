/*
 * Adapts a list of birthday entries for display. getView inflates a row or reuses one, and keeps
 * its child views in a ViewHolder tag. It then fills the name, a subtitle from
 * getBirthdayDayLabel, the avatar, the divider and the wish button from the NewsBirthdayItem at
 * that position in the inherited items list. Each bind gives the wish button a new
 * NewsBirthdayListAdapter$1 listener that opens a chat through the activity field. The list view
 * receives a ListViewScrollListener either in the constructor or in setListView.
 */
package com.meltavex.mini.android.news;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RBaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class NewsBirthdayListAdapter extends RBaseAdapter {
    /**
     * Package-private so that NewsBirthdayListAdapter$1 can read it when starting the chat.
     */
    BaseActivity activity = null;
    private ListView listView;
    private ListViewScrollListener scrollListener;

    /**
     * Creates the scroll listener only when none exists yet and reuses it after that. A null
     * argument clears the stored list but does not detach the listener from a list attached
     * earlier.
     */
    public final void setListView(ListView listView) {
        this.listView = listView;
        if (listView != null) {
            if (this.scrollListener == null) {
                this.scrollListener = new ListViewScrollListener(this);
            }
            listView.setOnScrollListener(this.scrollListener);
            listView.setScrollingCacheEnabled(false);
        }
    }

    /**
     * The first three arguments are not passed to the superclass. The activity is always assigned;
     * the scroll listener is attached when a list view is given here or through setListView.
     */
    public NewsBirthdayListAdapter(ArrayList<Object> arrayList, View emptyView,
            View erroView, BaseActivity activity_, ListView listView) {
        super(null, null, null, activity_, listView);
        this.activity = activity_;
        if (listView != null) {
            this.listView = listView;

            // Unlike setListView, the constructor always creates a new listener, and a later
            // setListView call reuses this one.
            this.scrollListener = new ListViewScrollListener(this);

            this.listView.setOnScrollListener(this.scrollListener);
            this.listView.setScrollingCacheEnabled(false);
        }
    }

    /**
     * Uses the default head drawable both while the image loads and when loading fails, so a
     * missing or bad URL still shows a placeholder.
     */
    private static void loadBirthdayImage(AutoAttachRecyclingImageView imageView, String str) {
        LoadOptions loadOption = new LoadOptions();
        loadOption.stubImage = R.drawable.common_default_head;
        loadOption.imageOnFail = R.drawable.common_default_head;
        imageView.loadImage(str, loadOption, null);
    }

    /**
     * Repeats the binding steps of getView on a row that already exists. The view must already
     * carry the ViewHolder tag that getView sets, otherwise mHolder is null.
     */
    private void bindItem(View view, int position) {
        Button button;
        int background; // R.drawable

        NewsBirthdayListAdapter$ViewHolder mHolder = (NewsBirthdayListAdapter$ViewHolder) view.getTag();
        NewsBirthdayItem birthdayItem = (NewsBirthdayItem) this.items.get(position);
        long userId = birthdayItem.getUserId();
        String userName = birthdayItem.getUserName();
        String birthDay = birthdayItem.getBirthday();
        String headUrl = birthdayItem.getHeadUrl();

        TextView userNameView = mHolder.nameText;
        CharSequence ellipsizeText = "";
        TextView nameText = mHolder.nameText;
        // The width limit is ten times the text size, so at a 14 px text size a name wider than
        // 140 px is cut with an ellipsis at the end. A missing view or an empty name leaves the
        // text empty.
        if (nameText != null && !TextUtils.isEmpty(userName)) {
            TextPaint paint = nameText.getPaint();
            ellipsizeText = TextUtils.ellipsize(
                    userName, paint, 10.0f * paint.getTextSize(),
                    TextUtils.TruncateAt.END);
        }
        setTextVisible(userNameView, ellipsizeText.toString());
        setTextVisible(mHolder.subtitleView,
                getBirthdayDayLabel(birthDay) +
                RenrenApplication.getContext().getString(R.string.is_birth_day));

        loadBirthdayImage(mHolder.avatarImage, headUrl);

        // Only the last row hides its divider. INVISIBLE keeps the divider's space, so the last
        // row has the same height as the others.
        if (position == getCount() - 1) {
            mHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            mHolder.dividerView.setVisibility(View.VISIBLE);
        }

        // Only the value 1 selects the blessed label and background; every other value shows the
        // wish label and background.
        if (birthdayItem.blessed == 1) {
            mHolder.wishButton.setText("已祝福");
            button = mHolder.wishButton;
            background = R.drawable.common_button_news_blessed;
            button.setBackgroundResource(background);
        } else {
            mHolder.wishButton.setText("祝福ta");
            button = mHolder.wishButton;
            background = R.drawable.common_button_news_wish;
            button.setBackgroundResource(background);
        }

        // A new listener is needed on every bind because a recycled row would otherwise keep the
        // previous user's id and name.
        mHolder.wishButton.setOnClickListener(new NewsBirthdayListAdapter$1(this, userId, userName));
    }

    /**
     * These final overrides only pass the call through, which stops subclasses from changing how
     * items are replaced or added.
     */
    @Override
    public final void replaceBirthdayItems(Vector<NewsBirthdayItem> vector) {
        super.replaceBirthdayItems(vector);
    }

    @Override
    public final void addBirthdayItems(Vector<NewsBirthdayItem> vector) {
        super.addBirthdayItems(vector);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button button;
        int background; // R.drawable

        // Only a new row is inflated and given a holder. A recycled row reuses the holder stored
        // in its tag, so the findViewById lookups run once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.v5_0_1_news_birthday_item, null);
            NewsBirthdayListAdapter$ViewHolder holder = new NewsBirthdayListAdapter$ViewHolder(this, (byte) 0);
            holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.item_news_birthday_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_news_birthday_name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.item_news_birthday_subtitle);
            // The avatar does not handle clicks itself.
            holder.avatarImage.setClickable(false);
            holder.wishButton = (Button) convertView.findViewById(R.id.item_news_birthday_info);
            holder.dividerView = (ImageView) convertView.findViewById(R.id.item_news_birthday_divider);
            convertView.setTag(holder);
        }
        
        NewsBirthdayListAdapter$ViewHolder mHolder = (NewsBirthdayListAdapter$ViewHolder) convertView.getTag();
        // The position must be inside items, and every stored item must be a NewsBirthdayItem or
        // the cast fails.
        NewsBirthdayItem birthdayItem = (NewsBirthdayItem) this.items.get(position);
        final long userId = birthdayItem.getUserId();
        final String userName = birthdayItem.getUserName();
        String birthDay = birthdayItem.getBirthday();
        final String headUrl = birthdayItem.getHeadUrl();

        TextView userNameView = mHolder.nameText;
        CharSequence ellipsizeText = "";
        TextView nameText = mHolder.nameText;
        if (nameText != null && !TextUtils.isEmpty(userName)) {
            TextPaint paint = nameText.getPaint();
            ellipsizeText = TextUtils.ellipsize(
                    userName, paint, 10.0f * paint.getTextSize(),
                    TextUtils.TruncateAt.END);
        }
        setTextVisible(userNameView, ellipsizeText.toString());
        setTextVisible(mHolder.subtitleView,
                getBirthdayDayLabel(birthDay) +
                RenrenApplication.getContext().getString(R.string.is_birth_day));

        loadBirthdayImage(mHolder.avatarImage, headUrl);

        if (position == getCount() - 1) {
            mHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            mHolder.dividerView.setVisibility(View.VISIBLE);
        }

        // Same rule as in bindItem: only blessed == 1 shows the blessed state.
        if (birthdayItem.blessed == 1) {
            mHolder.wishButton.setText("已祝福");
            button = mHolder.wishButton;
            background = R.drawable.common_button_news_blessed;
            button.setBackgroundResource(background);
        } else {
            mHolder.wishButton.setText("祝福ta");
            button = mHolder.wishButton;
            background = R.drawable.common_button_news_wish;
            button.setBackgroundResource(background);
        }

        mHolder.wishButton.setOnClickListener(new NewsBirthdayListAdapter$1(this, userId, userName));

        return convertView;
    }

    /**
     * Applies the same ten-times-text-size limit as getView and returns plain text. It returns ""
     * when the view is null or the string is empty.
     */
    private static String ellipsizeText(TextView textView, String str) {
        CharSequence ellipsizeText = "";
        if (textView != null && !TextUtils.isEmpty(str)) {
            TextPaint paint = textView.getPaint();
            ellipsizeText = TextUtils.ellipsize(str, paint,
                    10.0f * paint.getTextSize(), TextUtils.TruncateAt.END);
        }
        return ellipsizeText.toString();
    }

    /**
     * Turns a month-and-day birthday string into a relative label. The current year and the year
     * character are put in front of it. The year, month and day characters then become dashes, and
     * the result is parsed as yyyy-MM-dd.
     */
    private static String getBirthdayDayLabel(String str) {
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Long calendarMillis = null;
        Long curMillis = null;
        // get(1) reads Calendar.YEAR, so the parsed birthday always falls in the current year
        // before the adjustment below.
        String birthdayDashCompat = (Calendar.getInstance().get(1)) + "年"
                + str;
        // The dash left in place of the trailing day character does not matter, because
        // parse(String) needs only a leading match.
        birthdayDashCompat = birthdayDashCompat.replace("年", "-");
        birthdayDashCompat = birthdayDashCompat.replace("月", "-");
        birthdayDashCompat = birthdayDashCompat.replace("日", "-");
        try {
            calendarMillis = dataFormat.parse(birthdayDashCompat).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formatting the current time and parsing it back cuts it to local midnight. Both values
        // are then midnights and their difference is whole days.
        String format = dataFormat.format(new Date());
        try {
            curMillis = dataFormat.parse(format).getTime();
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // an unparseable date keeps the original text
        if (calendarMillis == null || curMillis == null) {
            return str;
        }
        // A birthday that has already passed this year is moved forward one year so that the
        // difference stays non-negative. A birthday that was yesterday ends up about 364 days
        // ahead and falls through to return str.
        if (calendarMillis < curMillis) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(calendarMillis);
            next.add(Calendar.YEAR, 1);
            calendarMillis = next.getTimeInMillis();
        }
        // Dividing by 86400000 ms, which is one day, gives the number of days. For example,
        // 172800000 ms gives 2 and selects the third fixed label. Offsets 0, 1 and 2 each have a
        // fixed label, and any larger offset returns the original text.
        switch ((int) ((calendarMillis - curMillis) / 86400000L)) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
        }
        return str;
    }
}
