/*
 * Feeds the helper's ticketOptions price strings to the horizontal ticket list and draws each row.
 * The row at the helper's selectedIndex gets the half panel background and the selected text
 * color; every other row gets the full panel and the normal color. A price of 0 shows the word for
 * free at 12 sp with no icon, and any other price shows its own text at 13 sp with an icon on the
 * right and 5 dp of padding.
 */
package com.meltavex.mini.android.live.guessgame;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class LiveGuessGameViewHelperForRecorder$TicketListAdapter extends BaseAdapter {
    private LiveGuessGameViewHelperForRecorder helper;

    public LiveGuessGameViewHelperForRecorder$TicketListAdapter(LiveGuessGameViewHelperForRecorder liveGuessGameViewHelperForRecorder) {
        this.helper = liveGuessGameViewHelperForRecorder;
    }

    /**
     * A null list counts as empty, so the list view shows no rows.
     */
    public int getCount() {
        if (this.helper.ticketOptions == null) {
            return 0;
        }
        return this.helper.ticketOptions.size();
    }

    public Object getItem(int position) {
        if (this.helper.ticketOptions == null) {
            return null;
        }
        return this.helper.ticketOptions.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses convertView when one is given and otherwise inflates without a parent. The entry must
     * parse as an int, or Integer.valueOf throws.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Drawable drawable;
        if (convertView == null) {
            convertView = this.helper.mInflater.inflate(R.layout.layer_guess_game_item_ticket_list, null);
        }
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.layout);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        int ticket = Integer.valueOf(this.helper.ticketOptions.get(position)).intValue();
        if (this.helper.selectedIndex == position) {
            layout.setBackgroundResource(R.drawable.live_guessgame_start_panel_half);
            textView.setTextColor(this.helper.mContext.getResources().getColor(R.color.live_guess_game_ticket_text_color_selected));
            // Every branch sets both the text size and the compound drawables, because a recycled
            // row may still hold the other branch's values.
            if (ticket == 0) {
                textView.setText("免费");
                textView.setTextSize(12.0f);
                textView.setCompoundDrawables(null, null, null, null);
                return convertView;
            }
            textView.setText((CharSequence) this.helper.ticketOptions.get(position));
            textView.setTextSize(13.0f);
            drawable = this.helper.mContext.getResources().getDrawable(R.drawable.inputbox_delete_3x);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(Methods.dpToPx(5));
            return convertView;
        }
        layout.setBackgroundResource(R.drawable.live_guessgame_start_panel_full);
        textView.setTextColor(this.helper.mContext.getResources().getColor(R.color.live_guess_game_ticket_text_color));
        if (ticket == 0) {
            textView.setText("免费");
            textView.setTextSize(12.0f);
            textView.setCompoundDrawables(null, null, null, null);
            return convertView;
        }
        textView.setText((CharSequence) this.helper.ticketOptions.get(position));
        textView.setTextSize(13.0f);
        drawable = this.helper.mContext.getResources().getDrawable(R.drawable.common_ico_ii);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(Methods.dpToPx(5));
        return convertView;
    }
}
