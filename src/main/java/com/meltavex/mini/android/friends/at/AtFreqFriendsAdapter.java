/*
 * Binds FriendItem entries to rows showing an avatar, a check icon and a name. Every row but the
 * last shows a friend, with its check icon read from checkedStates, which callers update by uid.
 * The last row shows a fixed "others" label and no check icon. Each avatar's tag holds its row
 * position so a click handler can map the tap back to an entry.
 */
package com.meltavex.mini.android.friends.at;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AtFreqFriendsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FriendItem> friends;
    /**
     * Keyed by FriendItem.uid; only an entry mapped to Boolean.TRUE draws as checked, so a missing
     * key and false both draw unchecked.
     */
    public Map<Long, Boolean> checkedStates = new HashMap<Long, Boolean>();
    /**
     * Shared across getView calls and reassigned on each one, so it only refers to the row
     * currently being bound.
     */
    private ViewHolder holder = null;
    private View.OnClickListener itemClickListener;

    /**
     * 构造函数
     * @param context 上下文
     * @param friendList 好友列表
     */
    public AtFreqFriendsAdapter(Context context, ArrayList<FriendItem> friendList) {
        this.mContext = context;
        this.friends = friendList;
    }

    public final FriendItem getFriendAt(int i) {
        return friends == null ? null : friends.get(i);
    }

    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    public Object getItem(int i) {
        return getFriendAt(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup group) {
        // 初始化View
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 如果view没有缓存就创建新的view，否则从缓存中取出
        if (convertView == null) {

            // Inflated with a null parent; the holder is built only here and is read back from the
            // tag on recycled rows.
            convertView = (LinearLayout) inflater.inflate(R.layout.at_frequency_friends_listitem, null);

            // 声明ViewHolder并初始化view控件
            holder = new ViewHolder();
            holder.avatarView = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.freq_friend_avatar);
            holder.checkView = (ImageView) convertView.findViewById(R.id.freq_friend_check);
            holder.nameView = (TextView) convertView.findViewById(R.id.freq_friend_name);
            // 设置tag为holder
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 当list为空时
        if (friends != null && friends.size() <= 0) {
            return convertView;
        }

        // 当前遍历到的item
        FriendItem friendItem = friends.get(i);

        // 当item非最后一个时
        if (i < friends.size() - 1){
            String headUrl = friendItem.headUrl;
            String name = friendItem.name;
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.bg_round_grey;
            options.imageOnFail = R.drawable.bg_round_grey;
            // A null head URL is passed as an empty string so the stub and failure drawables still
            // apply.
            if (headUrl != null){
                holder.avatarView.loadImage(headUrl,options,null);
            } else {
                holder.avatarView.loadImage("",options,null);
            }
            holder.nameView.setText(name);
            // The position stored here is cast back to Integer by the click handler.
            holder.avatarView.setTag(i);
            holder.avatarView.setOnClickListener(null);
            holder.checkView.setVisibility(View.VISIBLE);
            // 根据checkedState来设置check图标
            if(checkedStates != null && Boolean.TRUE.equals(checkedStates.get(friendItem.uid))){
                holder.checkView.setImageResource(R.drawable.at_frequency_friends_checked);
            } else {
                holder.checkView.setImageResource(R.drawable.at_frequency_friends_unchecked);
            }
        } else {
            // 当item为最后一个时
            if(i == friends.size() - 2){
                holder.avatarView.setImageResource(R.drawable.at_frequency_friends_quote);
            } else {
                holder.avatarView.setImageResource(R.drawable.at_frequency_friends_others);
            }
            // The last entry hides the check icon and caps the label width at 48 dp.
            holder.checkView.setVisibility(View.GONE);
            holder.nameView.setMaxWidth(Methods.dpToPx(48));
            holder.nameView.setText(mContext.getString(R.string.at_freq_friends_others));
            holder.avatarView.setTag(i);
            holder.avatarView.setOnClickListener(null);
        }
        return convertView;
    }
}
