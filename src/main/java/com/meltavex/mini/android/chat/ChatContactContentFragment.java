/*
 * A contact picker screen for chat: it shows the user's friends in a sectioned list, lets them
 * check friends into a horizontal selection bar, and then acts on that selection according to an
 * action mode taken from the arguments. onCreate reads "action_type" and the extras for that mode
 * and sets the selection limit; onViewCreated binds the views and calls reloadData, which starts
 * the DB and friend-list loads; filterFriends drops friends who are already in the target room,
 * group or single chat. Each tap goes through onFriendItemSelected, which keeps selectedIds,
 * selectedContacts and dataHolder.checkedUidMap in step and then redraws the bar through
 * updateSelectedView. createRoom, inviteMembers and startSingleChat act on the finished selection.
 * A finish broadcast receiver lives from onCreate to onDestroy.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.BaseCommonFriendListFragment;
import com.meltavex.mini.android.friends.CommonFriendListAdapter;
import com.meltavex.mini.android.friends.CommonFriendListDataHolder;
import com.meltavex.mini.android.friends.CommonFriendListLayoutHolder;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.FriendSelectAdapter;
import com.meltavex.mini.android.friends.FriendSelectAdapter$OnFriendItemSelectListener;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.InviteSomeone;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@BackTop(method = "returnTopScroll")
public class ChatContactContentFragment extends BaseCommonFriendListFragment
  implements FriendSelectAdapter$OnFriendItemSelectListener,
  ScrollOverListView$OnPullDownListener {
    /**
     * Bound in onCreateView. hideKeyboard, onResume, updateSelectedView and the list's search box
     * (layoutHolder.searchBox) all use it, so those paths need the view to exist.
     */
    protected SearchEditText searchEdit;
    /**
     * A second cap that applies only in MODE_ACCOUNT and MODE_GROUP and is enforced in
     * onFriendItemSelected on top of maxSelectCount: reaching it shows a dialog, and a pick beyond
     * it is rolled back.
     */
    private static final int MAX_CONTACTS = 10;
    /**
     * Starts at 100 and is lowered in onCreate: 99 for most modes, 98 in single-contact mode, and
     * it stays 100 in room mode, saved-bundle mode or when there are no arguments. It is compared
     * with selectedIds.size() before an add, so with 99 the hundredth pick is refused.
     */
    int maxSelectCount = DEFAULT_MAX_COUNT;
    /**
     * Selected uids in tap order, kept parallel to selectedContacts; every add and remove in
     * onFriendItemSelected updates both lists together.
     */
    List<Long> selectedIds = new ArrayList<Long>();
    FriendSelectAdapter friendAdapter;
    private TextView selectedCountView;
    private AutoAttachRecyclingImageView emptyImage;
    LinearLayout selectedBar;
    HorizontalScrollView selectedScroll;
    GridView selectedGrid;
    TextView confirmButton;
    CommonFriendListLayoutHolder layoutHolder;
    CommonFriendListDataHolder dataHolder;
    /**
     * Created in onViewCreated. onResume and updateSelectedView use it without a null check, so
     * they rely on the view already being set up; refreshAdapters does check for null.
     */
    private ChatContactContentFragment$SelectContactGridAdapter selectedAdapter;

    Room room;
    Contact singleContact;
    Bundle savedArgs;
    MessageHistory forwardMessage;
    public LinearLayout topHeaderLeft;
    public LinearLayout topHeaderRight;
    private String defaultTitle;
    View leftHeaderIcon;
    View rightHeaderIcon;
    TextView emptyText;
    View mEmptyView;
    ViewGroup rootView;
    View clickableHeader;
    EmptyErrorView errorView;
    /**
     * The Contact objects shown in the selection grid and passed to createRoom and inviteMembers;
     * startSingleChat reads only the first entry.
     */
    ArrayList<Contact> selectedContacts = new ArrayList<Contact>();
    /**
     * Looked up before Contact.getOrCreate when a friend is picked; on a miss the contact is built
     * from the item's uid, name and head URL.
     */
    private HashMap<Long, Contact> contactCache = new HashMap<Long, Contact>();
    GroupInfo groupInfo;
    int hashCode;
    FriendsDAO friendsDao = null;
    String fromFragment;

    boolean isFromChat = false;

    /**
     * These mode values match the "action_type" extra and the case labels in onCreate and
     * filterFriends. Because they are non-final statics they are not compile-time constants, so
     * the switch statements have to use the bare literals, and a value changed here must also be
     * changed in those cases.
     */
    private static int MODE_DEFAULT = 1;
    /**
     * 聊天室 <2>
     */
    private static int MODE_ROOM = 2;
    /**
     * 单方聊天 <3>
     */
    private static int MODE_SINGLE_CONTACT = 3;
    /**
     * 转发 <4>
     */
    private static int MODE_FORWARD = 4;
    /**
     * 转发给朋友feed <5>
     */
    private static int MODE_FEED = 5;
    /**
     * 群 <6>
     */
    private static int MODE_GROUP = 6;
    /**
     * <7>
     */
    private static int MODE_ACCOUNT = 7;
    /**
     * 保存的Bundle <8>
     */
    private static int MODE_SAVED_BUNDLE = 8;
    /**
     * 发起会话 <11>
     */
    private static int MODE_EMPTY_SELECTION = 11;

    /**
     * Broadcast action that finishReceiver is registered for in onCreate.
     */
    private static String ACTION_FINISH_SELF = "chatcontact_finish_self_action";
    private static boolean sPendingReload;
    /**
     * Created when the class is initialized; a Handler built with no arguments binds to the Looper
     * of whichever thread first initializes the class, and it is shared by every instance.
     */
    public static final Handler mHandler = new Handler();
    private static int DEFAULT_MAX_COUNT = 100;
    /**
     * 群成员ID的List
     **/
    ArrayList<String> memberIds;

    public String sourceFilter = null;
    public long feedId = 0;

    /**
     * Defaults to MODE_DEFAULT when there are no arguments; with arguments, Bundle.getInt returns
     * 0 for a missing key, and 0 falls through every switch to the default branch.
     */
    int actionType = 1;
    String accountName;
    int feedModel;
    /**
     * 默认：是否需要加载
     */
    private boolean shouldLoad = true;
    String accountHeadUrl;
    long accountUid;
    String accountIntro;

    private BroadcastReceiver finishReceiver = new ChatContactContentFragment$1(this);
    /**
     * setEmpty replaces it with a fresh empty list and hands that list to the data holder.
     */
    List<FriendItem> sortedFriends = new ArrayList<FriendItem>();
    /**
     * 是否正在刷新
     */
    boolean isRefreshing = false;

    /**
     * Pixel sizes computed in onViewCreated from 10dp and 35dp; updateSelectedView uses them to
     * size the selection grid.
     */
    private int itemSpacing;
    private int itemWidth;

    /**
     * Hands a task to runOnUiThread so the list state is changed on the UI thread.
     */
    private void resetListState() {
        runOnUiThread(new ChatContactContentFragment$20(this));
    }


    /**
     * The null check covers calls made before onCreateView has bound the search box; onPause calls
     * this before super.onPause().
     */
    private void hideKeyboard() {
        if (searchEdit != null) {
            Binder token = (Binder) searchEdit.getWindowToken();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Runs at the end of every reloadData; passes false to requestFriendList, and the $24 request
     * object receives the result.
     */
    final void loadFriendList() {
        ChatContactContentFragment$24 request = new ChatContactContentFragment$24(this);
        MyFriendsDataManager.getInstance().requestFriendList(request, false);
    }

    /**
     * Posts the contact query as a DBEvent task instead of running it on the calling thread;
     * reloadData skips it during a pull-to-refresh.
     */
    private void loadContactsFromDb() {
        DBEvent.post(new ChatContactContentFragment$25(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must run first because the code below uses its activity and args fields.
        super.onCreate(savedInstanceState);
        // Registered once, so a paused picker (under My Groups) still gets the finish broadcast.
        activity.registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH_SELF));
        Bundle bundle = args;

        if (bundle != null) {
            // Checked once, before the switch; forward, feed, default and empty-selection modes
            // turn it into shouldLoad.
            boolean cached = MyFriendsDataManager.getInstance().hasCachedFriends(
                    (MyFriendsDataManager$ILoadFriendListRequest) null);

            actionType = bundle.getInt("action_type");
            bundle.getLong("orgin_userid");

            // The case labels are the MODE_ values: 2 room, 3 single contact, 4 forward, 5 feed, 6
            // group, 7 account, 8 saved bundle, and 1 and 11 default and empty selection.
            switch (actionType) {
                case 2:
                    room = (Room) bundle.getSerializable("room");

                    // Room mode also starts a DB task as soon as the room has been read from the
                    // arguments.
                    DBEvent.post(new ChatContactContentFragment$2(this));

                    break;

                case 3:
                    singleContact = (Contact) bundle.getSerializable("contact");
                    // Subtracting 2 from 100 leaves 98 selectable friends in single-contact mode.
                    maxSelectCount -= 2;
                    break;

                case 4:
                    maxSelectCount--;
                    forwardMessage = (MessageHistory) bundle.getSerializable("forward_message");
                    shouldLoad = !cached;
                    break;

                case 5:
                    maxSelectCount--;
                    sourceFilter = bundle
                            .getString("source_filter");
                    feedId = bundle.getLong("feed_id");
                    forwardMessage = (MessageHistory) bundle.getSerializable("feed_message");
                    feedModel = bundle.getInt("model");
                    hashCode = bundle.getInt("hash_code");
                    shouldLoad = !cached;
                    break;
                case 6:
                    //设置群组数据
                    maxSelectCount--;
                    groupInfo = (GroupInfo) bundle.getSerializable("group_info");
                    isFromChat = bundle.getBoolean("is_from_chat");
                    memberIds = bundle.getStringArrayList("member_id_list");
                    fromFragment = bundle.getString("from_fragment");
                    break;

                case 7:
                    maxSelectCount--;
                    accountName = bundle
                            .getString("account_name");
                    accountHeadUrl = bundle
                            .getString("account_head_url");
                    accountUid = bundle
                            .getLong("account_uid");
                    accountIntro = bundle
                            .getString("account_intro");
                    break;

                case 8:
                    // Keeps the whole bundle and leaves maxSelectCount at 100.
                    savedArgs = bundle;
                    break;
                // Default and empty-selection modes share one branch: the limit drops to 99 and
                // loading follows the friend cache.
                case 1:
                case 11:
                    maxSelectCount--;
                    shouldLoad = !cached;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens this screen in single-contact mode; onCreate reads the "contact" key in case 3. The
     * "type" key is set to MODE_ACCOUNT but onCreate never reads it.
     */
    public static void startWithContact(BaseActivity activity, Contact contact) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId",
                Variables.user_id);
        bundle.putInt("type",
                MODE_ACCOUNT);
        bundle.putInt("action_type",
                MODE_SINGLE_CONTACT);
        bundle.putSerializable("contact",
                contact);
        activity.startFragment(ChatContactContentFragment.class, bundle, null);
    }

    /**
     * Opens this screen in room mode with the room serialized under "room", which onCreate reads
     * in case 2.
     */
    public static void startWithRoom(BaseActivity activity, Room room) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId",
                Variables.user_id);
        bundle.putInt("type",
                MODE_ACCOUNT);
        bundle.putInt("action_type",
                MODE_ROOM);
        bundle.putSerializable("room",
                room);
        activity.startFragment(ChatContactContentFragment.class, bundle, null);
    }

    /**
     * Scans the whole list and removes at most one entry, the last one whose userId equals str;
     * when nothing matches, remove(null) finds no null entry and removes nothing.
     */
    static void removeContactById(
            ArrayList<Contact> contacts, String str) {
        Contact contact = null;
        for (Contact c : contacts) {
            if (c.userId.equals(str)) {
                contact = c;
            }
        }
        contacts.remove(contact);
    }
    /**
     * 设置加载中和加载完成的样式
     */
    final void setLoadingState(final boolean isLoading) {
        if (isLoading) {
            showNormalBar();
        }
        else {
            showActionBar();
        }
    }

    /**
     * Shows the empty view with the chat__empty text when isinit is true and hides it otherwise;
     * emptyImage keeps the hidden state set in initEmptyView.
     */
    final void updateEmptyView(final boolean isinit) {
        if (isinit) {
            mEmptyView.setVisibility(View.VISIBLE );
            int i = R.string.chat__empty;
            emptyText.setText(i);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 界面更新
     * @param eventDisplay
     */
    private void updateListUi(final boolean eventDisplay) {
          runOnUiThread(new ChatContactContentFragment$22(this, false));
    }

    /**
     * Needs rootView from onCreateView; the empty view and its image both start hidden.
     */
    private void initEmptyView() {
        mEmptyView = rootView.findViewById(R.id.chat_contact_empty_view);
        emptyImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.chat_contact_empty_image);
        emptyText = (TextView) rootView.findViewById(R.id.chat_contact_empty_text);
        mEmptyView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }

    /**
     * 邀请已选联系人加入聊天室
     */
    final void inviteMembers() {
        ChatContactContentFragment$14 callback = new ChatContactContentFragment$14(this, room, selectedContacts);
        ArrayList<String> userIds = new ArrayList<String>();
        for (Contact contact : selectedContacts) {
            userIds.add(contact.userId);
        }
        showProgressBar();
        new ChatContactContentFragment$15(this, InviteSomeone.buildInviteIq(room.roomId, userIds), callback).send();
    }

    /**
     * 与第一个已选联系人开始单聊，没有会话时新建一个
     */
    final void startSingleChat() {
        Contact contact = selectedContacts.get(0);
        Session session = (Session) new Select().from(Session.class).where("sid = ?", contact.userId).executeSingle();
        if (session == null) {
            session = new Session();
            session.sid = contact.userId;
            session.source = MessageSource.SINGLE;
            session.name = contact.userName;
            session.headUrls.clear();
            session.headUrls.add(contact.headUrl);
            session.chatType = 112;
        }
        FlashChatUtil.openChatSession(getBaseActivity(), session);
        activity.finish();
    }

    /**
     * Edits the list in place. Room and group modes compare members as strings: uid 12345 matches
     * "12345" but not "012345". Single-contact mode instead parses the contact's userId to a long.
     * Forward, feed, default, empty-selection, account and saved-bundle modes keep every friend.
     */
    private void filterFriends(List<FriendItem> friendModels) {

        List<FriendItem> removes = new ArrayList<FriendItem>();
        switch (actionType) {
            case 3: {
                for (FriendItem item : friendModels) {
                    if (item.uid == Long.parseLong(singleContact.userId)) {
                        removes.add(item);
                    }
                }
            }
            break;
            case 1:
            case 4:
            case 5:
                removes.clear();
                break;
            case 2: {
                Set<String> memberIdSet = new HashSet<String>();
                for (String id : room.getMemberUserIds()) {
                    memberIdSet.add(id);
                }
                for (FriendItem item : friendModels) {
                    if (memberIdSet.contains(String.valueOf(item.uid))) {
                        removes.add(item);
                    }
                }
            }
            break;

            case 6: {
                removes.clear();
                Set<String> memberIdSet = new HashSet<String>();
                for (String id : memberIds) {
                    memberIdSet.add(id);
                }
                for (FriendItem item : friendModels) {
                    if (memberIdSet.contains(String.valueOf(item.uid))) {
                        removes.add(item);
                    }
                }
            }
            break;
            case 11: {
                removes.clear();
            }
            break;
            default:
                break;
        }
        // Removing only after the scan avoids changing the list while the for-each loop is
        // iterating over it.
        friendModels.removeAll(removes);

        // An empty result, whether from filtering or from the load itself, clears the adapter and
        // data holder through setEmpty.
        if (friendModels.size() == 0) {
            setEmpty();
        }
    }


    public final void onLoadComplete() {
        // Clearing the global flag lets the next reloadData post its DB task again.
        Variables.isLoadingMore = false;
        layoutHolder.friendListView.refreshComplete();
        // The friends were just handed to the data holder (on a loader thread): the loading cover
        // (reloadData's) goes and the list shows them.
        layoutHolder.friendListView.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressBar();
                getAdapter().refreshData();
            }
        });
    }


    @Override
    public final CommonFriendListAdapter getAdapter()  {
        if (friendAdapter == null) {
            friendAdapter=  new FriendSelectAdapter(activity,dataHolder,layoutHolder.friendListView,layoutHolder);
            friendAdapter
                    .setOnFriendItemSelectListener(this);
        }
        return friendAdapter;
    }

    @Override
    public final CommonFriendListLayoutHolder getLayoutHolder() {
        if (layoutHolder == null) {
            layoutHolder =  new CommonFriendListLayoutHolder();
        }
        return layoutHolder;
    }

    @Override
    public final CommonFriendListDataHolder getDataHolder()  {
        if (dataHolder == null) {
            dataHolder =  new CommonFriendListDataHolder();
            dataHolder.setType(7);
        }
        return dataHolder;
    }

    /**
     * 创建聊天室
     */
    protected final void createRoom() {

        Methods.logDebugMessage(null, "chatcontact", "idList size " + selectedIds.size());
        ChatContactContentFragment$12 callback = new ChatContactContentFragment$12(this, selectedContacts);
        showProgressBar();
        new ChatContactContentFragment$13(this, CreateRoom.buildCreateRoomIq(selectedContacts), callback).send();
    }

    /**
     * Null-safe, so it can run before the adapters have been created.
     */
    public final void refreshAdapters() {
        if (friendAdapter != null) {
            friendAdapter.notifyDataSetChanged();
        }
        if (selectedAdapter != null) {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View createLeftView(final Context context, ViewGroup parent) {
        if (actionType == MODE_EMPTY_SELECTION) {
            View view = FlashChatUtil.createSelectorImageView(activity, R.drawable.topbar_back_normal);
            view.setPadding(0, 0, Methods.dpToPx(15), 0);
            view.setOnClickListener(new ChatContactContentFragment$23(this));
            return view;
        }
        return super.createLeftView(context, parent);
    }

    @Override
    public final void onFriendItemSelected(FriendItem item) {

        Map<Long, Boolean> checkedUidMap = dataHolder.checkedUidMap;
        if (checkedUidMap != null) {
            if (item == null) {
                return;
            }
            boolean isSlelected;
            if (checkedUidMap.containsKey(item.uid)) {
                isSlelected = !checkedUidMap.get(item.uid).booleanValue();
            } else {
                isSlelected = true;
            }
            Contact contactTemp;
            if (isSlelected) {
                // 选择事件
                if (!selectedIds.contains(item.uid)) {
                    // An uid already in selectedIds is skipped, so a repeated tap cannot add the
                    // same contact twice.
                    Methods.logDebugMessage(null, "chatcontact", "idList size " + selectedIds.size());
                    // The limit is checked before the add, so the list never grows past
                    // maxSelectCount; the toast explains the refusal and the checked flag is left
                    // unchanged.
                    if (selectedIds.size() >= maxSelectCount) {
                        Methods.showToast(RenrenApplication.getContext(), R.string.chat_contact_select_reach_max, true);
                        return;
                    }
                    selectedIds.add(Long.valueOf(item.uid));
                    contactTemp = contactCache.get(item.uid);
                    if (contactTemp == null) {
                        contactTemp = Contact.getOrCreate(String.valueOf(item.uid), item.name, item.headUrl);
                    }
                    // The dialog appears when the list already holds 10 contacts, but the add
                    // below still runs; the check after the if/else then undoes it.
                    if ((actionType == MODE_ACCOUNT || actionType == MODE_GROUP)
                            && selectedContacts.size() == ChatContactContentFragment.MAX_CONTACTS) {
                        final String maxNumber = RenrenApplication.getContext().getResources()
                                .getString(R.string.max_select_num, Integer.valueOf(ChatContactContentFragment.MAX_CONTACTS));
                        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
                        builder.setMessage(maxNumber);
                        builder.setPositiveButton(RenrenApplication.getContext().getResources()
                                .getString(R.string.max_select_num_know), new ChatContactContentFragment$16(this));
                        RenrenConceptDialog dialog = builder.create();
                        dialog.setCancelOnTouchOutside(false);
                        dialog.show();
                    }
                    selectedContacts.add(contactTemp);
                }

            } else {
                // 取消事件
                selectedIds.remove(Long.valueOf(item.uid));
                removeContactById(selectedContacts, String.valueOf(item.uid));
            }
            // 超过上限时撤销本次选择，否则记录选中状态
            if ((actionType == MODE_ACCOUNT || actionType == MODE_GROUP) && selectedContacts.size() == (MAX_CONTACTS + 1)) {
                // Worked case: in group mode with 10 contacts picked, an eleventh tap shows the
                // dialog, the list reaches 11, and this branch removes the new uid again.
                // checkedUidMap is not updated, so the row stays unchecked. Boxing to Long makes
                // List.remove remove by value and not by index.
                selectedIds.remove(Long.valueOf(item.uid));
                removeContactById(selectedContacts, String.valueOf(item.uid));
            } else {
                // Setting the flag only when no rollback happened keeps the list's checkmarks in
                // step with selectedContacts.
                dataHolder.checkedUidMap.put(item.uid, isSlelected);
            }
            // The selection bar and the friend list are both redrawn after every change, including
            // a rollback.
            updateSelectedView();
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFragmentResult(int resultCode, Bundle data) {
    }

    @Override
    public final void clear() {
        selectedContacts.clear();
        selectedIds.clear();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) mInflater.inflate(R.layout.common_friend_select_layout, null);
        clickableHeader = rootView.findViewById(R.id.friend_select_empty_header);
        searchEdit = (SearchEditText) rootView.findViewById(R.id.common_friend_select_search_edit);
        topHeaderLeft = (LinearLayout) mInflater.inflate(R.layout.local_contact_friend_select_header, null);
        topHeaderRight = (LinearLayout) mInflater.inflate(R.layout.recently_contact_and_group_chat, null);
        leftHeaderIcon = topHeaderLeft.findViewById(R.id.local_contact_icon);
        rightHeaderIcon = topHeaderRight.findViewById(R.id.recent_contact_icon);
        clickableHeader.setOnClickListener(new ChatContactContentFragment$4(this));
        defaultTitle = activity.getResources().getString(R.string.chat_select_contact);
        initProgressBar(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ChatContactContentFragment$5(this));
        return rootView;
    }

    /**
     * Pairs with the registration in onCreate. Checked flags are set to false rather than removed,
     * so the map keeps its keys.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(finishReceiver);
        if (hasProgressBar()) {
            dismissProgressBar();
        }
        // Search results are reset so the shared data holder does not keep a filtered list.
        dataHolder.resetSearchResults();

        for (Map.Entry<Long, Boolean> selectMap : dataHolder.checkedUidMap.entrySet()) {
            selectMap.setValue(false);
        }
    }

    @Override
    public final void onPause() {
        // Hiding the keyboard before the base pause runs, while the search box still has its
        // window token.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public final void onRefresh() {
        setLoadingState(false);
        isRefreshing = true;
        selectedIds.clear();
        selectedContacts.clear();
        for (Map.Entry<Long, Boolean> selectMap : dataHolder.checkedUidMap.entrySet()) {
            selectMap.setValue(false);
        }
        updateSelectedView();
        reloadData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Needs onViewCreated to have run, because selectedAdapter and searchEdit are set up
        // there.
        selectedAdapter.notifyDataSetChanged();
        searchEdit.clearFocus();
        DBEvent.post(new ChatContactContentFragment$3(this, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first because everything below reads views held by layoutHolder.
        getLayoutHolder().bindViews(view);
        // Room and single-contact modes, and any value not listed here, get no header rows.
        if (actionType == MODE_FEED || actionType == MODE_GROUP || actionType == MODE_SAVED_BUNDLE
                || actionType == MODE_DEFAULT || actionType == MODE_EMPTY_SELECTION || actionType == MODE_FORWARD
                || actionType == MODE_ACCOUNT) {
            layoutHolder.friendListView.addHeaderView(topHeaderRight);
            layoutHolder.friendListView.addHeaderView(topHeaderLeft);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutHolder.letterListView
                    .getLayoutParams();
            // The letter index is pushed to the right edge: at 1080px portrait width and density
            // 3, the left margin is 1080 − 72 = 1008px, with a 288px top margin and a 30px bottom
            // margin.
            layoutParams.setMargins(Variables.screenWidthForPortrait - DisplayUtil.dipToPx(24.0f),
                    DisplayUtil.dipToPx(96.0f), 0, DisplayUtil.dipToPx(10.0f));
            layoutHolder.letterListView.setLayoutParams(layoutParams);
        }
        DBEvent.post(new ChatContactContentFragment$6(this, null));
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0f, getResources().getDisplayMetrics());
        selectedBar = (LinearLayout) rootView.findViewById(R.id.select_grid_bar);
        ((FriendsFrameLayout) rootView).setSizeChangeCallBack(new ChatContactContentFragment$7(this));
        topHeaderLeft.setOnClickListener(new ChatContactContentFragment$8(this));
        topHeaderRight.setOnClickListener(new ChatContactContentFragment$9(this));
        selectedScroll = (HorizontalScrollView) selectedBar.findViewById(R.id.scroll_view);
        selectedGrid = (GridView) selectedBar.findViewById(R.id.select_grid);
        confirmButton = (TextView) selectedBar.findViewById(R.id.btn_ok);
        selectedCountView = (TextView) selectedBar.findViewById(R.id.btn_count);
        selectedCountView.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new ChatContactContentFragment$10(this));
        // The confirm button stays unclickable until updateSelectedView finds at least one contact
        // selected.
        confirmButton.setClickable(false);
        selectedScroll.setSmoothScrollingEnabled(true);
        // Starts with no data; updateSelectedView later passes it selectedContacts.
        selectedAdapter = new ChatContactContentFragment$SelectContactGridAdapter(this, (byte) 0);
        selectedAdapter.setData(null);
        selectedGrid.setAdapter(selectedAdapter);
        selectedGrid.setColumnWidth(itemWidth);
        selectedGrid.setClickable(false);
        selectedGrid.setAddStatesFromChildren(true);
        selectedGrid.setVerticalFadingEdgeEnabled(false);
        selectedGrid.setCacheColorHint(0);
        selectedGrid.setScrollingCacheEnabled(false);
        selectedGrid.setDrawingCacheEnabled(false);
        selectedGrid.setAlwaysDrawnWithCacheEnabled(false);
        // Caching and fading are turned off for the selection grid, whose columns and width change
        // on every selection.
        selectedGrid.setWillNotCacheDrawing(true);

        // The data holder must exist before getAdapter() builds the adapter from it.
        getDataHolder();
        getLayoutHolder().setAdapters(activity, getAdapter());
        layoutHolder.friendListView.setOnPullDownListener(this);
        initOverlay();
        setLetterChangeListener();
        searchEdit.addTextChangedListener(new ChatContactContentFragment$11(this));
        layoutHolder.searchBox = searchEdit;
        searchEdit.setHint(RenrenApplication.getContext().getText(R.string.hint_search));
        errorView = new EmptyErrorView(activity, rootView, layoutHolder.friendListView);
        initEmptyView();
        // A newly created view always starts with a full load: the progress cover when allowed,
        // then the DB contacts and then the friend list.
        isRefreshing = false;
        reloadData();
    }

    /**
     * Position 0 is the first list row, which is a header row in the modes that add headers.
     */
    public final void returnTop() {
        if (layoutHolder.friendListView != null) {
            layoutHolder.friendListView.setSelection(0);
        }
    }

    /**
     * Clears the adapter's header and section keys, gives the data holder a fresh empty list and
     * clears the pinyin cache before the UI-thread update.
     */
    public final void setEmpty() {
        friendAdapter.headerKeys.clear();
        friendAdapter.sectionKeys.clear();
        sortedFriends = new ArrayList<FriendItem>();
        dataHolder.setFriendsSorted(sortedFriends);

        PinyinUtils.clearCache();
        runOnUiThread(new ChatContactContentFragment$21(this));

    }

    @Override
    public final String getTitle() {
        return actionType == MODE_EMPTY_SELECTION ? "发起会话" : defaultTitle;
    }

    public final void updateTitleBar() {
    }

    /**
     * The grid has one column more than the number of selected contacts. For example, with 3
     * contacts at density 2 there are 4 columns of (70 + 20) px, which gives a width of 360px.
     */
    final void updateSelectedView() {
        selectedAdapter.setData(selectedContacts);
        selectedAdapter.notifyDataSetChanged();
        confirmButton.setClickable(selectedContacts.size() > 0);
        if (selectedContacts.size() > 0) {
            selectedCountView.setVisibility(View.VISIBLE);
            selectedCountView.setText(selectedContacts.size() + "");
        } else {
            selectedCountView.setVisibility(View.GONE);
        }
        int numColumns = selectedContacts.size() + 1;
        selectedGrid.setNumColumns(numColumns);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) selectedGrid.getLayoutParams();
        p.width = (itemWidth + itemSpacing) * numColumns;
        selectedGrid.setLayoutParams(p);

        // Posted with a 10ms delay so that it runs after the new layout parameters have been
        // applied.
        RenrenApplication.getApplicationHandler().postDelayed(new ChatContactContentFragment$17(this), 10);
        Methods.hideKeyboard(searchEdit);
    }


    /**
     * 重新加载 即刷新
     */
    private void reloadData() {
        // Variables.isLoadingMore is a global flag, so this task is posted only when no other load
        // has set it (onLoadComplete clears it).
        if (!Variables.isLoadingMore) {
            Variables.isLoadingMore = true;
            DBEvent.post(new ChatContactContentFragment$18(this));
        }
        // Runs whether or not the DB task was posted just above.
        setLoadingState(false);
        // The cover appears only on a first load (not a refresh), when shouldLoad is true and a
        // progress bar exists; the letter index is hidden while it is up.
        if (hasProgressBar() && !isRefreshing && shouldLoad) {
            showProgressBar();
            updateListUi(false);
            //hide section
            layoutHolder.letterListView.setVisibility(View.GONE);
        }
        if (!isRefreshing) {
            loadContactsFromDb();
        }
        // The friend list is requested on every call, even when the DB task was skipped because
        // the global flag was still set.
        loadFriendList();
    }

    /**
     * Asks the server for the current user's groups and passes the result to the $19 response; the
     * zeros and false are passed as they are.
     */
    final void fetchFriendsFromServer() {
        ServiceProvider.getGroupsForUser((INetResponse) new ChatContactContentFragment$19(this),
                Variables.user_id, 0L, 0L, false);
    }
}
