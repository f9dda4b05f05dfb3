/*
 * Shows address-book contacts as list rows and lets the user add or invite each one. Each row
 * holds a LoginFreeItem and shows either a matched account or a plain contact, with an action
 * button chosen by the item's relation status, an avatar, and an optional horizontal photo strip.
 * The constructor attaches a scroll listener to the host fragment's list. For GetFriendsFragment
 * it also registers for relation changes, which update the matching item and refresh the list
 * through a Handler. getView reuses rows through a Holder tag and calls bindItem. Button taps log
 * statistics, may open an SMS composer, then call addFriend, whose callback stores the new status
 * and refreshes. setItems supplies the data and clear detaches the list and drops references.
 */
package com.meltavex.mini.android.friends.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.friends.contact.adapter.ContactFriendPhotoListAdapter;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginfree.LoginFreeItem;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * BaseAdapter over a shared list of entries; rows are built in getView and filled by bindItem.
 */
public class GetFriendsAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Set only through setItems and held by reference, so clear() empties the caller's list too.
     * Entries are treated as LoginFreeItem wherever they are bound or updated.
     */
    ArrayList<Object> items;
    private ListView listView;
    Handler handler;
    /**
     * Created and registered under the key "key_address" only when the host is a
     * GetFriendsFragment; otherwise it stays null.
     */
    private RelationSynchManager$IRelationChangedListener mIRelationChangedListener;
    public boolean mSelectionMode = false;
    private ListViewScrollListener mViewScrollListener;
    BaseFragment mainActivity;
    Resources resources;
    /**
     * Installed for SINGLE_WATCH rows so the button is still clickable but tapping does nothing.
     */
    private View.OnClickListener mNoopListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
        }
    };
    /**
     * Installed for APPLY_WATCH rows; a tap shows a fixed message resource instead of sending
     * another request.
     */
    private View.OnClickListener mApplyListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            RelationUtils.showMessage(2131756484);
        }
    };

    /**
     * The host fragment decides which list gets the scroll listener. A null or other fragment type
     * leaves listView and the relation listener unset, and clear() then has nothing to detach.
     */
    public GetFriendsAdapter(Context context, BaseFragment mainActivity) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.resources = this.context.getResources();
        if (mainActivity != null) {
            this.mainActivity = mainActivity;
            if (mainActivity instanceof GetFriendsFragment) {
                this.listView = ((GetFriendsFragment) this.mainActivity).getListView();
                this.mViewScrollListener = new ListViewScrollListener(this);
                this.listView.setOnScrollListener(this.mViewScrollListener);
                this.mIRelationChangedListener = new RelationSynchManager$IRelationChangedListener() {
                    @Override // com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener
                    public final void onRelationChanged(long uid, RelationStatus relationOld, RelationStatus relationNew) {
                        // Linear scan by user id; a null or empty list ignores the event.
                        if (GetFriendsAdapter.this.items != null && GetFriendsAdapter.this.items.size() > 0) {
                            for (int i = 0; i < GetFriendsAdapter.this.items.size(); i++) {
                                LoginFreeItem item = (LoginFreeItem) GetFriendsAdapter.this.items.get(i);
                                // The change is applied only when the stored status equals the old
                                // one and differs from the new one, so stale or repeated events
                                // are ignored. For example, uid 42 stored as NO_WATCH with an
                                // event NO_WATCH→SINGLE_WATCH is updated, while a second identical
                                // event is skipped.
                                if (item.getUserId() == uid && item.relationStatus == relationOld && item.relationStatus != relationNew) {
                                    item.relationStatus = relationNew;
                                    // Relation events may arrive off the UI thread, so the refresh
                                    // is posted to the Handler rather than called directly.
                                    GetFriendsAdapter.this.handler.post(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public void run() {
                                            GetFriendsAdapter.this.notifyDataSetChanged();
                                        }
                                    });
                                    // Stops at the first match, so a uid that appears twice in the
                                    // list updates only its earlier entry.
                                    return;
                                }
                            }
                        }
                    }
                };
                RelationSynchManager.getInstance().addListener("key_address", this.mIRelationChangedListener);
            } else if (mainActivity instanceof InviteContactToFriendsFragment) {
                this.listView = ((InviteContactToFriendsFragment) this.mainActivity).getListView();
                this.mViewScrollListener = new ListViewScrollListener(this);
                this.listView.setOnScrollListener(this.mViewScrollListener);
            }
        }
        // Handler() binds to the Looper of the thread running this constructor; posts from the
        // relation listener run there.
        this.handler = new Handler();
    }

    /**
     * Fills a recycled row from items[position]. The row's Holder must already be set as its tag,
     * which getView does before calling this.
     */
    private void bindItem(int position, View layout) {
        Holder holder = (Holder) layout.getTag();
        // The row may be recycled, so the old avatar and click listeners are cleared first. A row
        // that returns early below keeps no stale handlers from a previous item.
        if (holder.avatar != null) {
            holder.avatar.setImageDrawable(null);
        }
        holder.actionButton.setOnClickListener(null);
        layout.setOnClickListener(null);
        LoginFreeItem item = (LoginFreeItem) this.items.get(position);
        if (item == null) {
            return;
        }
        String name = item.getUserName();
        // An item with an empty name leaves the row blank apart from the reset above.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String headUrl = item.getHeadUrl();
        String renrenName = item.renrenName;
        // A non-zero user id means the contact matched an account. The sync section shows a fixed
        // prefix plus the contact name, and nameText shows renrenName. Id 0 shows only the contact
        // name in the add section.
        if (item.getUserId() != 0) {
            holder.syncContainer.setVisibility(View.VISIBLE);
            holder.syncStatusText.setText("\u901a\u8baf\u5f55\u597d\u53cb\uff1a" + name);
            holder.nameText.setText(renrenName);
            holder.addContainer.setVisibility(View.GONE);
        } else {
            holder.addContainer.setVisibility(View.VISIBLE);
            holder.syncContainer.setVisibility(View.GONE);
            holder.addStatusText.setText(name);
        }
        // RelationUtils sets the button's base look first; the switch then overrides style and
        // text only for NO_WATCH and sets the click handler per status.
        RelationUtils.setRelationButton(holder.actionButton, item.relationStatus);
        switch (item.relationStatus) {
            case NO_WATCH:
                holder.actionButton.setEnabled(true);
                // contacts without an account get an invite button, others an add-friend button
                if (item.getUserId() == 0) {
                    holder.actionButton.setTextAppearance(RenrenApplication.getContext(), 2131820999);
                    holder.actionButton.setBackgroundResource(2131231091);
                    holder.actionButton.setText(2131756164);
                } else {
                    holder.actionButton.setTextAppearance(RenrenApplication.getContext(), 2131821014);
                    holder.actionButton.setBackgroundResource(2131231102);
                    holder.actionButton.setText(2131756165);
                }
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        // Id 0 logs source "9" plus an extra OpLog entry, while account holders
                        // log source "5".
                        if (item.getUserId() == 0) {
                            StatisticsLog.ADD_FRIEND.log().setCount(1).setSource("9").setTargetId(String.valueOf(item.getUserId())).commit();
                            OpLog.create("Bg").setAction("Ac").submit();
                        } else {
                            StatisticsLog.ADD_FRIEND.log().setCount(1).setSource("5").setTargetId(String.valueOf(item.getUserId())).commit();
                        }
                        // For a contact without an account, the SMS composer opens with an invite
                        // body that includes the current user's name. Then, with network,
                        // addFriend also sends an invite through ServiceProvider.
                        if (item.getUserId() == 0) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SENDTO");
                            intent.setData(Uri.parse("smsto:" + item.getPhoneNumber()));
                            intent.putExtra("sms_body", GetFriendsAdapter.this.resources.getString(2131755593, Variables.user_name));
                            GetFriendsAdapter.this.context.startActivity(intent);
                        }
                        if (Methods.checkNetwork()) {
                            GetFriendsAdapter.this.addFriend(item);
                        }
                    }
                });
                break;
            case SINGLE_WATCH:
                holder.actionButton.setOnClickListener(this.mNoopListener);
                break;
            case APPLY_WATCH:
                holder.actionButton.setOnClickListener(this.mApplyListener);
                break;
            default:
                break;
        }
        loadAvatar(holder.avatar, headUrl);
        // Tapping the row opens a profile only for matched accounts; id 0 rows ignore taps.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (item.getUserId() != 0) {
                    StatisticsLog.SEARCH.log().setCount(1).setSource("3").commit();
                    GetFriendsAdapter.this.openUserProfile(item.getUserId(), item.getUserName());
                }
            }
        });
        // The photo adapter created in getView is reused. It is pointed at this item's photos and
        // refreshed, and the container background differs between the with-photos and
        // without-photos cases.
        if (item.photoList != null && item.photoList.size() > 0) {
            holder.photoContainer.setBackgroundResource(2131234617);
            holder.photoList.setVisibility(View.VISIBLE);
            ContactFriendPhotoListAdapter adapter = (ContactFriendPhotoListAdapter) holder.photoList.getAdapter();
            adapter.item = item;
            adapter.photoList = adapter.item.photoList;
            adapter.notifyDataSetChanged();
            return;
        }
        holder.photoContainer.setBackgroundResource(2131233739);
        holder.photoList.setVisibility(View.GONE);
    }

    /**
     * The same drawable is shown while loading and on failure.
     */
    private static void loadAvatar(AutoAttachRecyclingImageView view, String url) {
        LoadOptions options = new LoadOptions();
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        view.loadImage(url, options, null);
    }

    /**
     * Passes click statistic 5 along with the profile launch.
     */
    private void openUserProfile(long uid, String name) {
        UserFragment2.startProfile(this.context, uid, name, null, NewsfeedUtils.buildClickStat(5));
    }

    /**
     * Detaches the scroll listener and drops references to the host, inflater and resources. It
     * also empties the items list in place and refreshes. Any later getView or addFriend call
     * would then reach null fields.
     */
    protected final void clear() {
        if (this.listView != null) {
            this.listView.setOnScrollListener(null);
            this.listView = null;
        }
        if (this.mViewScrollListener != null) {
            this.mViewScrollListener = null;
        }
        if (this.mainActivity != null) {
            this.mainActivity = null;
        }
        if (this.resources != null) {
            this.resources = null;
        }
        if (this.items != null) {
            this.items.clear();
            notifyDataSetChanged();
        }
        if (this.inflater != null) {
            this.inflater = null;
        }
        if (this.mainActivity != null) {
            this.mainActivity = null;
        }
        if (this.resources != null) {
            this.resources = null;
        }
    }

    /**
     * Replaces the list by reference and redraws; passing null makes getCount return 0.
     */
    public final void setItems(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across data changes.
        return (long) position;
    }

    /**
     * Reads the item before checking layout, so position must be valid for a non-null items list.
     */
    @Override // android.widget.Adapter
    public View getView(int position, View layout, ViewGroup parent) {
        Holder holder;
        Object item = this.items.get(position);
        // New rows inflate the layout and look up every child view once into a Holder. Each row
        // gets its own ContactFriendPhotoListAdapter, whose data bindItem replaces later.
        if (layout == null) {
            holder = new Holder();
            layout = this.inflater.inflate(2131427373, (ViewGroup) null);
            holder.avatar = (AutoAttachRecyclingImageView) layout.findViewById(R.id.avatar);
            holder.nameText = (TextView) layout.findViewById(R.id.name);
            holder.syncStatusText = (TextView) layout.findViewById(R.id.contact_name);
            holder.actionButton = (TextView) layout.findViewById(R.id.apply);
            holder.photoList = (HListView) layout.findViewById(R.id.horiz_list);
            holder.photoContainer = (RelativeLayout) layout.findViewById(R.id.friend_photo_container);
            holder.syncContainer = (RelativeLayout) layout.findViewById(R.id.sync_address_container);
            holder.addContainer = (RelativeLayout) layout.findViewById(R.id.add_address_container);
            holder.addStatusText = (TextView) layout.findViewById(R.id.add_address_status);
            holder.photoList.setAdapter(new ContactFriendPhotoListAdapter(RenrenApplication.getContext(), null));
        } else {
            holder = (Holder) layout.getTag();
        }
        // The tag is set on both paths because bindItem reads the Holder back from the row.
        layout.setTag(holder);
        // Entries of other types return the row unbound, possibly still showing a recycled item's
        // content.
        if (item instanceof LoginFreeItem) {
            bindItem(position, layout);
        }
        return layout;
    }

    /**
     * Null items are ignored.
     */
    public final void addFriend(LoginFreeItem item) {
        if (item == null) {
            return;
        }
        long userId = item.getUserId() != 0 ? Variables.user_id : 0;
        String string = this.resources.getString(2131756304, Variables.user_name);
        // Contacts without an account, and an entry matching the logged-in user, get a
        // phone-number invite instead of a friend request.
        if (item.getUserId() == 0 || item.getUserId() == Variables.user_id) {
            ServiceProvider.sendInvite(item.getPhoneNumber(), null, false);
            return;
        }
        // The context must be an Activity here, otherwise the cast fails. The activity is used for
        // the request and to run the refresh on its UI thread.
        Activity activity = (Activity) this.context;
        RelationUtils.sendFriendRequest(activity, item.getUserId(), true, new IRelationCallback() {
            @Override // com.meltavex.mini.android.relation.IRelationCallback
            public final void onRelationResult(boolean success, RelationStatus newRelation, JsonObject json) {
                // On failure the stored status stays as it was and nothing is redrawn.
                if (success) {
                    item.relationStatus = newRelation;
                    activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            GetFriendsAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, "3G_ANDROID_ADDRESSBOOK");
    }

    /**
     * Caches one row's child views so bindItem avoids repeated findViewById calls.
     */
    class Holder {
        public TextView actionButton;
        public RelativeLayout addContainer;
        public TextView addStatusText;
        public AutoAttachRecyclingImageView avatar;
        public TextView nameText;
        public HListView photoList;
        public RelativeLayout photoContainer;
        public RelativeLayout syncContainer;
        public TextView syncStatusText;

        Holder() {
        }

        /**
         * Drops only the avatar image; other views keep their content until rebound.
         */
        final void clear() {
            if (this.avatar != null) {
                this.avatar.setImageDrawable(null);
            }
        }
    }
}
