/*
 * Shows a list of blocked users, each with a name, an avatar and an unblock control. getView
 * inflates a FriendHolder once per recycled row and rebinds it from the list given to setModes.
 * Tapping the row or avatar opens that user's profile. Tapping the unblock control sends a request
 * through ServiceProvider, and the response is handled on the fragment's UI thread. On success the
 * user is removed from the shared list, the list is redrawn and CheckEmptyListener is told so the
 * owner can react to an empty list.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class ShiledFriendAdapter extends BaseAdapter {
    /**
     * Chooses the name width used in getView and bindView: 145 dp when true, 275 dp when false.
     */
    public boolean compact = true;
    Context context;
    BaseFragment fragment;
    CheckEmptyListener emptyListener;
    /**
     * Holds the caller's list itself, not a copy, so the removal after an unblock and clear() both
     * change the caller's list too. It stays null until setModes is called.
     */
    ArrayList<ShiledFriendMode> modes;

    /**
     * Row view cache: the row layout is inflated and its child views are looked up once, then the
     * holder is stored as the row's tag so a recycled row skips the lookups.
     */
    public class FriendHolder {
        private ShiledFriendAdapter adapter;
        public AutoAttachRecyclingImageView headImage;
        private LayoutInflater inflater;
        public LinearLayout rootView;
        public TextView nameView = null;
        public LinearLayout blockLayout = null;
        public ImageView blockIcon = null;
        public LinearLayout divider = null;

        public FriendHolder(ShiledFriendAdapter adapter) {
            this.inflater = (LayoutInflater) adapter.context.getSystemService("layout_inflater");
            // Inflated with no parent, so the row is not attached here; the list view attaches the
            // returned root itself.
            this.rootView = (LinearLayout) this.inflater.inflate(R.layout.friend_grid_item, (ViewGroup) null);
            this.nameView = (TextView) this.rootView.findViewById(R.id.friend_grid_item_name);
            this.headImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.friend_grid_item_pic);
            this.blockIcon = (ImageView) this.rootView.findViewById(R.id.action_image);
            this.blockLayout = (LinearLayout) this.rootView.findViewById(R.id.shiled_action_layout);
            this.divider = (LinearLayout) this.rootView.findViewById(R.id.friends_item_divider);
        }
    }

    /**
     * Called after a user is removed on a successful unblock, so the owner can switch to an empty
     * state when no users remain.
     */
    public interface CheckEmptyListener {
        void checkEmpty();
    }

    /**
     * The fragment is kept only for its runOnUiThread in the unblock callback; rows appear only
     * once setModes supplies a list.
     */
    public ShiledFriendAdapter(Context context, ShiledFriendFragement shiledFriendFragement, CheckEmptyListener checkEmptyListener) {
        this.context = context;
        this.fragment = shiledFriendFragement;
        this.emptyListener = checkEmptyListener;
    }

    /**
     * Empties the list in place and redraws; does nothing if no list was ever set.
     */
    protected final void clear() {
        if (this.modes != null) {
            this.modes.clear();
            notifyDataSetChanged();
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.modes == null) {
            return 0;
        }
        return this.modes.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        if (this.modes == null) {
            return null;
        }
        // ArrayList.get throws for a position outside 0..size-1.
        return this.modes.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The id is the position, not the uid, so after a removal the ids of later rows shift down
        // by one.
        return position;
    }

    /**
     * Sends the unblock request and handles its response. The list only shrinks when the server
     * reports success; every other outcome redraws the list as it was.
     */
    private void unblockFriend(final ShiledFriendMode mode) {
        INetResponse iNetResponse = new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                // With no fragment there is no UI thread to post to, so the response is dropped
                // without any redraw.
                if (ShiledFriendAdapter.this.fragment == null) {
                    return;
                }
                ShiledFriendAdapter.this.fragment.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        // A missing or non-object body is treated as a failure and only redraws
                        // the rows.
                        if (jsonValue == null || !(jsonValue instanceof JsonObject)) {
                            ShiledFriendAdapter.this.notifyDataSetChanged();
                            return;
                        }
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        // On an error response, the server's error_msg is shown as a toast.
                        if (!Methods.noError(iNetRequest, jsonObject)) {
                            ShiledFriendAdapter.this.notifyDataSetChanged();
                            Methods.showToast(jsonObject.getString("error_msg"), true);
                            return;
                        }
                        // Only a result of exactly 1 counts as success; any other value just
                        // redraws.
                        if ((int) jsonObject.getNum("result") == 1) {
                            // Removes the same object the row was bound to. ShiledFriendMode does
                            // not override equals, so the match is by identity and only that one
                            // entry is removed.
                            ShiledFriendAdapter.this.modes.remove(mode);
                            ShiledFriendAdapter.this.setModes(ShiledFriendAdapter.this.modes);
                            ShiledFriendAdapter.this.notifyDataSetChanged();
                            Methods.showToast(mode.getName() + "取消屏蔽成功", true);
                            ShiledFriendAdapter.this.emptyListener.checkEmpty();
                            return;
                        }
                        ShiledFriendAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        };
        // the special accounts 1703-1705 are unblocked by numeric id
        if (mode.getUid() == 1703L || mode.getUid() == 1704L || mode.getUid() == 1705L) {
            // These uids fit in an int, so the cast keeps the value unchanged.
            ServiceProvider.unblockSpecialUser((int) mode.getUid(), false, iNetResponse);
        } else {
            ServiceProvider.unblockUser(String.valueOf(mode.getUid()), false, iNetResponse);
        }
    }

    public final void openProfile(ShiledFriendMode shiledFriendMode) {
        UserFragment2.startProfileWithHeadUrl(this.context, shiledFriendMode.getUid(), shiledFriendMode.getName(), shiledFriendMode.getHeadUrl());
    }

    /**
     * Wires up the same four listeners that getView sets. Head or row taps open the profile except
     * for uids 1703, 1704 and 1705, which do nothing. Both unblock views call unblockFriend.
     */
    private void bindClickListeners(FriendHolder friendHolder, final ShiledFriendMode mode, View convertView) {
        friendHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (mode.getUid() != 1703L && mode.getUid() != 1704L) {
                    if (mode.getUid() != 1705L) {
                        ShiledFriendAdapter.this.openProfile(mode);
                        return;
                    }
                    return;
                }
                return;
            }
        });
        friendHolder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiledFriendAdapter.this.unblockFriend(mode);
            }
        });
        friendHolder.blockIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiledFriendAdapter.this.unblockFriend(mode);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (mode.getUid() != 1703L && mode.getUid() != 1704L) {
                    if (mode.getUid() != 1705L) {
                        ShiledFriendAdapter.this.openProfile(mode);
                        return;
                    }
                    return;
                }
                return;
            }
        });
    }

    /**
     * Repeats getView's binding on a row that already exists. The view's tag must already be a
     * FriendHolder, or the cast fails.
     */
    private void bindView(View view, final ShiledFriendMode mode, int position) {
        FriendHolder friendHolder = (FriendHolder) view.getTag();
        friendHolder.nameView.setSingleLine();
        friendHolder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        // The dp width is scaled to pixels and rounded by adding 0.5 before truncating. For
        // example, compact at density 2.0 gives 145*2+0.5 = 290.5, which becomes 290 px.
        // Non-compact at density 1.5 gives 412.5+0.5 = 413 px.
        friendHolder.nameView.setMaxWidth((int) ((this.compact ? 145.0f : 275.0f) * Variables.density + 0.5f));
        friendHolder.nameView.setText(mode.getName());
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        if (mode.getHeadUrl() != null) {
            friendHolder.headImage.loadImage(mode.getHeadUrl(), options, null);
        } else {
            friendHolder.headImage.loadImage("", options, null);
        }
        friendHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (mode.getUid() != 1703L && mode.getUid() != 1704L) {
                    if (mode.getUid() != 1705L) {
                        ShiledFriendAdapter.this.openProfile(mode);
                        return;
                    }
                    return;
                }
                return;
            }
        });
        friendHolder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiledFriendAdapter.this.unblockFriend(mode);
            }
        });
        friendHolder.blockIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiledFriendAdapter.this.unblockFriend(mode);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (mode.getUid() != 1703L && mode.getUid() != 1704L) {
                    if (mode.getUid() != 1705L) {
                        ShiledFriendAdapter.this.openProfile(mode);
                        return;
                    }
                    return;
                }
                return;
            }
        });
        // The last row gets the bottom divider style. With three users, positions 0 and 1 get the
        // normal divider and position 2 gets the bottom one.
        if (position != getCount() - 1) {
            friendHolder.divider.setBackgroundResource(R.drawable.shiled_listview_divider);
        } else {
            friendHolder.divider.setBackgroundResource(R.drawable.shiled_listview_divider_bottom);
        }
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount reports 0 while the list is null, so a list view does not ask for rows; this
        // guard covers direct calls.
        if (this.modes == null) {
            return null;
        }
        // A new row creates and tags its holder. A recycled row reuses the holder already stored
        // in its tag.
        if (convertView == null) {
            FriendHolder friendHolder = new FriendHolder(this);
            convertView = friendHolder.rootView;
            convertView.setTag(friendHolder);
        } else {
            convertView.getTag();
        }
        final ShiledFriendMode mode = this.modes.get(position);
        FriendHolder friendHolder3 = (FriendHolder) convertView.getTag();
        friendHolder3.nameView.setSingleLine();
        friendHolder3.nameView.setEllipsize(TextUtils.TruncateAt.END);
        friendHolder3.nameView.setMaxWidth((int) ((this.compact ? 145.0f : 275.0f) * Variables.density + 0.5f));
        friendHolder3.nameView.setText(mode.getName());
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        if (mode.getHeadUrl() != null) {
            friendHolder3.headImage.loadImage(mode.getHeadUrl(), options, null);
        } else {
            friendHolder3.headImage.loadImage("", options, null);
        }
        // Listeners are replaced on every bind, because a recycled row must capture the mode at
        // its new position rather than the one it showed before.
        friendHolder3.headImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (mode.getUid() != 1703L && mode.getUid() != 1704L) {
                    if (mode.getUid() != 1705L) {
                        ShiledFriendAdapter.this.openProfile(mode);
                        return;
                    }
                    return;
                }
                return;
            }
        });
        friendHolder3.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiledFriendAdapter.this.unblockFriend(mode);
            }
        });
        friendHolder3.blockIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ShiledFriendAdapter.this.unblockFriend(mode);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (mode.getUid() != 1703L && mode.getUid() != 1704L) {
                    if (mode.getUid() != 1705L) {
                        ShiledFriendAdapter.this.openProfile(mode);
                        return;
                    }
                    return;
                }
                return;
            }
        });
        // The divider is set on every bind, so a recycled row that was last before an item was
        // removed gets the correct style.
        if (position != getCount() - 1) {
            friendHolder3.divider.setBackgroundResource(R.drawable.shiled_listview_divider);
        } else {
            friendHolder3.divider.setBackgroundResource(R.drawable.shiled_listview_divider_bottom);
        }
        return convertView;
    }

    /**
     * Stores the list by reference and redraws. The unblock handler passes the same list back in
     * after removing an entry.
     */
    public final void setModes(ArrayList<ShiledFriendMode> modes) {
        this.modes = modes;
        notifyDataSetChanged();
    }
}
