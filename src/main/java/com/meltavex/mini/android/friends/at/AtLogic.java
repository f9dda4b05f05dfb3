/*
 * Drives @-mentions in a SelectionEditText. The host forwards text changes to handleTextChanged
 * and handleTextRemoved, which keep a filter state of atStart (index of the active '@', -1 when
 * none) and atQuery (the text typed after it). While that state is active, filterFriends narrows
 * the friends into the adapter, and AtLogic$1 replaces '@' plus the query with "@name(uid) " when
 * a row is tapped. Every constructor runs init, which registers a broadcast receiver and starts
 * the load task, so destroy must be called to cancel the task and unregister the receiver.
 * setFriendsInfo sets or requests privacyLevel, which gates the @ button. Friends picked in
 * AtFriendsFragment come back by broadcast to insertAtFriends, which merges them with the mentions
 * already in the text.
 */
package com.meltavex.mini.android.friends.at;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.friends.DynamicAtAdapter;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.miniPublisher.SelectionEditText.OnSelectionChangedListener;
import com.meltavex.mini.android.publisher.InputPublisherViews;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.PinyinSearch;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 *         处理@好友的逻辑。
 * 
 *         预先加载好友列表，输入@后根据输入内容筛选好友，
 *         选择好友后在@的位置插入@XXX(id) 串。
 * 
 */
public class AtLogic implements SelectionEditText.OnSelectionChangedListener {
	/**
	 * Values of AtFriendsInfo.mType that choose the privacy request: 1 sends setBlogPrivacy, 2 and
	 * 3 send setPhotoPrivacy with 0 and 1.
	 */
	private static int typeFriend = 1;
	private static int typeGroup = 2;
	private static int typeNone = 3;
	private static int pendingPrivacy = 0;
	private static int initialMode = 1;

	private View rootView;

	SelectionEditText editText; // 输入框
	LinearLayout resultLayout; // 结果显示UI
	LinearLayout emptyLayout; // 空界面
	private TextView emptyView;
	private HListView listView; // 列表
	DynamicAtAdapter adapter; // 好友列表适配器
	Context mContext;

	private AtLogic$LoadFriendsTask loadTask = null; // 后台加载任务
	int privacyLevel = -1; // @隐私状态，-1 未知；0、1 可以@好友
	ArrayList<String> atNames = new ArrayList<String>(); // 需要发送的好友名字列表
	public ArrayList<Long> atUserIds = new ArrayList<Long>(); // 从输入内容中解析出的@好友ID
	/**
	 * Replaced with a new 14-slot array by the @ button handler each time the picker is opened.
	 */
	long[] atIds; // 需要保存的好友id列表
	/**
	 * Set by checkAtLimit and by the @ button handler from countAtMentions.
	 */
	int atCount; // 已经@的好友总数
	long mUserId; // 用户id
	/**
	 * The text handlers filter only after LoadFriendsTask has set this; the task then runs one
	 * filter itself for any query typed while it was loading.
	 */
	AtomicBoolean friendsLoaded = new AtomicBoolean(false); // 好友列表加载状态

	public boolean flagged;
	/**
	 * Every place that ends filtering sets this to -1 and replaces atQuery at the same time, so
	 * the query is only read while this is 0 or more.
	 */
	public int atStart = -1; // 最后一个出现的@出现的位置，-1代表当前没有处于筛选好友状态
	public StringBuilder atQuery = new StringBuilder(); // 用于筛选的输入内容
	/**
	 * LoadFriendsTask points this at the friendsList object itself when no recent friends are
	 * found.
	 */
	ArrayList<FriendItem> allFriends = new ArrayList<FriendItem>(); // 最近@过的好友列表，为空时使用全部好友
	ArrayList<FriendItem> friendsList = new ArrayList<FriendItem>(); // 全部好友
	/**
	 * Reused as the output list of PinyinSearch.search, and cleared by onChanged when it hides the
	 * list.
	 */
	private ArrayList<FriendItem> filteredFriends = new ArrayList<FriendItem>(); // 经过筛选后的好友
	private BroadcastReceiver freqFriendReceiver; // 频繁TA好友接收
	private FriendsDAO friendsDao;
	
	// 是否可用
	private boolean enabled = true;
	// 记录点击的位置
	private int lastSelection;
	// 类型，发布动态，写日志
	String sourceTag = "";
	// 后缀名，属于预设附加语，处理时应忽略
	String suffix;

	/**
	 * Every constructor stores the views and then calls init, which calls methods on listView, so
	 * the list view must not be null.
	 */
	public AtLogic(Context mContext, SelectionEditText editText,
			ViewGroup resultLayout, HListView listView,
			ViewGroup emptyLayout, TextView emptyView) {
		this.mContext = mContext;
		this.rootView = null;
		this.editText = editText;
		this.resultLayout = (LinearLayout) resultLayout;
		this.listView = listView;
		this.emptyLayout = (LinearLayout) emptyLayout;
		this.emptyView = emptyView;

		init();
	}

	/**
	 * Looks the views up by id under rootView. findViewById returns null for an id it can't find,
	 * and a missing list view would make init fail.
	 */
	public AtLogic(View rootView, SelectionEditText et, Context mContext) {
		this.mContext = mContext;
		this.rootView = rootView;
		this.editText = et;
		resultLayout = (LinearLayout) this.rootView
				.findViewById(R.id.extrusion_list_layout);
		emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.emptyLayout);
		listView = (HListView) this.rootView.findViewById(R.id.at_list);
		emptyView = (TextView) this.rootView.findViewById(R.id.at_list_empty);
		init();
	}

	/**
	 * The publisher's photo layout serves as the empty layout, so it is what becomes visible
	 * whenever the friend list is hidden.
	 */
	public AtLogic(InputPublisherViews views, Context mContext) {
		this.mContext = mContext;
		this.rootView = null;
		this.editText = views.contentEditText;
		this.resultLayout = views.atListLayout;
		this.listView = views.atListView;
		this.emptyLayout = views.photoLayout;
		this.emptyView = views.atTipTextView;
		init();
	}

	private void loadFriends() {
		// Kept in loadTask so that destroy can cancel it; any earlier reference is replaced.
		loadTask = new AtLogic$LoadFriendsTask(this);
		loadTask.execute();
	}

	private void refreshView() {
		// Posted instead of run at once, so the refresh runs on the editor's UI thread after the
		// current event.
		editText.post(new AtLogic$2(this));
	}
	
	/**
	 * 设置好友信息
	 */
	private void applyFriendsInfo(AtFriendsInfo info) {
		AtLogic$4 getAtStatusListener = new AtLogic$4(this);
		mUserId = info.mUserId;
		long timerUnit = info.latestAtTime;
		int type = info.mType;
		// Integer.MIN_VALUE means the state is unknown: a request chosen by type is sent, and
		// AtLogic$4 fills privacyLevel later. Any other atState is used directly. Unlike
		// setFriendsInfo, this does not check info for null.
		if (info.atState == Integer.MIN_VALUE) {
			if (type == typeGroup) {
				ServiceProvider.setPhotoPrivacy(getAtStatusListener, 0, timerUnit, info.mUserId, false);
			} else if (type == typeNone) {
				ServiceProvider.setPhotoPrivacy(getAtStatusListener, 1, timerUnit, info.mUserId, false);
			} else if (type == typeFriend) {
				ServiceProvider.setBlogPrivacy(getAtStatusListener, timerUnit, info.mUserId, false);
			} else {
				privacyLevel = 0;
			}
		} else {
			privacyLevel = info.atState;
		}
	}

	final void filterFriends(final String query) {
		// Searches friendsList, not allFriends, so typing after '@' covers every friend even when
		// only recent ones were shown at first. The query is trimmed, so "@ li" and "@li" search
		// with the same string.
		filteredFriends = PinyinSearch.search(query.trim(), friendsList,
				filteredFriends);
		adapter.setItems(filteredFriends);

		// With no match the list is hidden and the empty layout shown. With a match only the
		// result layout is made visible again; the empty layout is left as it is.
		if (filteredFriends.size() == 0) {
			resultLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else if (resultLayout.getVisibility() == View.GONE) {
			resultLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @Function @方法提交前对人数限制的判断
	 * @param text
	 *            最终发布的内容
	 * @param showFlag
	 *            是否提示
	 * @return true 通过检查，false 不通过
	 */
	private boolean checkAtLimit(String text, boolean showFlag) {
		// A privacyLevel of -1 fails whatever showFlag is. The cap of 10 mentions only applies
		// when showFlag is true, so 12 mentions with showFlag false still return true.
		atCount = AtFreqFriendsTools.countAtMentions(text);

		if (privacyLevel == -1) { // 还未获取到隐私信息
			Methods.showToast(mContext.getResources().getString(
					R.string.at_unload_data), false);
			return false;
		} else if (atCount >= 10 && showFlag) { // 最多添加限制
			Methods.showToast(mContext.getResources().getString(
					R.string.at_over_default_length), false);
			return false;
		}
		return true;
	}

	/**
	 * 初始化列表、广播接收器并加载好友
	 */
	private void init() {
		// The adapter is set before the load task starts, because the task's onPostExecute may
		// call filterFriends, which uses the adapter. The receiver registered here is the one
		// destroy unregisters.
		freqFriendReceiver = new AtLogic$FreqFriendReceiver(this);
		listView.setEmptyView(emptyView);
		adapter = new DynamicAtAdapter(mContext);
		listView.setAdapter(adapter);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.meltavex.mini.android.at_freq_friends_back");
		// From Android 13 (API 33), registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED
		// keeps broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(freqFriendReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(freqFriendReceiver, filter);
		}
		loadTask = new AtLogic$LoadFriendsTask(this);
		loadTask.execute();
		// item点击后将好友插入editText
		listView.setOnItemClickListener(new AtLogic$1(this));
	}

	
	/**
	 * Function
	 * 判断是否可以@好友
	 * */
	public final boolean canAtFriends() {
		// Only levels 0 and 1 allow mentions. -1 (not loaded yet) and any other value from the
		// server return false, which matches the checks in the @ button handler.
		if (privacyLevel == 0 || privacyLevel == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Function 输入框为空时重置筛选状态
	 * */
	public final void resetOnEmpty(Editable s) {
		if (!enabled)
			return;
		// Clearing the whole text ends any filter, because atStart would otherwise point past the
		// end of the text.
		if (TextUtils.isEmpty(s.toString())) {
			atStart = -1;
			atQuery = new StringBuilder();
		}
	}

	/**
	 * Function 将点击事件绑定给button
	 * */
	public final void bindClick(ImageView atBtn, Object imageLogic) {
		// A null button is ignored. imageLogic goes to AtLogic$3, which only uses it when it is a
		// MiniPublisherMode.
		if (atBtn == null) {
			return;
		}
		atBtn.setOnClickListener(new AtLogic$3(this, imageLogic));
	}

	/**
	 * Function 记录好友信息
	 * */
	public final void setFriendsInfo(AtFriendsInfo atUser) {
		// Without an AtFriendsInfo, level 0 is set at once and no request is sent.
		if (atUser == null) {
			privacyLevel = 0;
			return;
		}
		AtLogic$4 getAtStatusListener = new AtLogic$4(this);
		mUserId = atUser.mUserId;
		long timerUnit = atUser.latestAtTime;
		int type = atUser.mType;
		// MIN_VALUE marks an unknown state. The request for this mType is sent, and AtLogic$4 sets
		// privacyLevel when the reply arrives. Until then the level stays -1 and the @ button
		// shows the not-loaded toast. An unrecognised mType just sets level 0.
		if (atUser.atState == Integer.MIN_VALUE) {
			if (type == typeGroup) {
				ServiceProvider.setPhotoPrivacy(getAtStatusListener, 0, timerUnit, atUser.mUserId, false);
			} else if (type == typeNone) {
				ServiceProvider.setPhotoPrivacy(getAtStatusListener, 1, timerUnit, atUser.mUserId, false);
			} else if (type == typeFriend) {
				ServiceProvider.setBlogPrivacy(getAtStatusListener, timerUnit, atUser.mUserId, false);
			} else {
				privacyLevel = 0;
			}
		} else {
			privacyLevel = atUser.atState;
		}
	}

	/**
	 * Function 文本变化后进行逻辑处理
	 * */
	public final void handleTextChanged(CharSequence s, int start, int before,
			int count) {
		new StringBuilder("in ").append(s).append("  从 ").append(start).append("开始 ")
				.append(count).append("个字符替换了").append(before).append("个字符");
		if (!enabled)
			return;
		// Saved so that onChanged can tell a cursor move caused by typing from one made some other
		// way.
		lastSelection = editText.getSelectionStart();
		// 小于atStart的任何修改直接取消筛选
		if (lastSelection <= atStart) {
			atStart = -1;
			atQuery = new StringBuilder();
		}
		String textAll = s.toString();
		// Recomputed on each call from the full text, so atUserIds matches the mentions present
		// after this change.
		atUserIds = AtFreqFriendsTools.getAtUids(textAll);
		/**
		 * 有输入，不是删除引发的onTextChanged
		 * */
		if (count == 1) { // 单字符输入或替换
			// This is start, the index of the typed character, also when it replaces a selection;
			// typing at index 5 gives 5. A negative value returns early.
			int curAtStart = start + count - 1; // 处理光标选中文字情况
			if (curAtStart < 0) {
				return;
			}

			// '@', newline, tab, carriage return and NUL skip this block. '@' may start a new
			// filter; the others return without touching atQuery or ending the filter.
			char cur = textAll.charAt(curAtStart);
			if (cur != '@' && cur != '\n' && cur != '\t' && cur != '\r'
					&& cur != '\0') {
				if (atStart >= 0) { // 当前处于筛选好友输入位置逻辑,对新输入字符进行逻辑处理
					// With count 1 this appends the one typed character, so query "li" plus a
					// typed "u" becomes "liu".
					atQuery.append(textAll.substring(start, count + start));
					// 好友加载完成后才进行筛选
					if (friendsLoaded.get())
						filterFriends(atQuery.toString());
				}
				return;
			}
			// 输入@时进入筛选状态并显示好友列表
			if (cur == '@') {
				// A new filter only starts while the result list is not visible; an '@' typed
				// while the list is showing leaves atStart as it was.
				if (resultLayout != null
						&& resultLayout.getVisibility() != View.VISIBLE) {
					atStart = curAtStart;
					atQuery = new StringBuilder();
					editText.post(new AtLogic$2(this)); // 强制刷新列表，好友列表包含最近联系人
				}
			}
			return;
		} else if (count > 1 && atStart >= 0) { // 筛选状态中的多字符输入
			if(start == atStart){ // 在@的位置处替换，退出筛选状态
				resultLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				atStart = -1;
				atQuery = new StringBuilder();
			}else{
				// Pasting "abc" at index 2 after "@l", with atStart 0, appends substring(2, 5) and
				// the query becomes "labc".
				atQuery.append(textAll.substring(start, count + start));
				// 操作区域增加在@后面
				// 好友加载完成后才进行筛选
				if (friendsLoaded.get())
					filterFriends(atQuery.toString());
			}
		}
	}

	/**
	 * @Function
	 * @param s
	 *            当前的Editable对象
	 * @param start
	 *            当前删除的开始位置
	 * @param before
	 *            删除范围
	 * @param count
	 *            删除的字符数
	 */
	public final void handleTextRemoved(CharSequence s, int start, int before,
			int count) {
		if (!enabled)
			return;
		lastSelection = editText.getSelectionStart();
		/**
		 * 无输入无删除
		 * */
		if (before == 0 && count == 0) {
			return;
		}
		/**
		 * 有删除
		 * */
		if (count == 0) {
			String textContent = s.toString();
			int len = textContent.length();
			// After a deletion, start is the index of the character that now follows the removed
			// range.
			char cur = textContent.charAt(start);
			if (cur == '@') {
				// 删除了筛选状态的@，退出筛选状态
				if (atStart == start) {
					atStart = -1;
					atQuery = new StringBuilder();
					if (resultLayout != null
							&& resultLayout.getVisibility() != View.GONE) {
						resultLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
				}
			}
			// 在筛选状态中，进行删除筛选内容处理
			if (atStart >= 0) {
				// As many characters as were deleted (before) are dropped from the end of the
				// query.
				int last = atQuery.length() - 1;
				// An empty query is left alone. Otherwise, query "liu" with before 2 keeps "l",
				// and Math.max empties the query when before exceeds its length.
				if (last >= 0) {
					atQuery.delete(Math.max(0, atQuery.length() - before), atQuery.length());
					// 好友加载完成后才进行筛选
					if (friendsLoaded.get())
						filterFriends(atQuery.toString());
				}
			}
		}
	}

	/**
	 * Function 禁用@好友筛选
	 * */
	public final void disable(boolean discard) {
		// After this, resetOnEmpty, handleTextChanged and handleTextRemoved return at once; no
		// method in this class sets enabled back to true.
		enabled = false;
	}

	/**
	 * Function 消除后台线程
	 * */
	public final void destroy() {
		// Call this once per instance. init registered the receiver, and unregistering it a second
		// time throws IllegalArgumentException.
		if (atNames != null) {
			atNames.clear();
		}
		// Cancelling a task that has not finished means onPostExecute does not run, so
		// friendsLoaded stays false.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}

		mContext.unregisterReceiver(freqFriendReceiver);
	}

	/**
	 * Function 将@好友的Str插入到editText等控件里边 
	 * */
	public final void insertAtFriends(String at) {
		if (editText == null) {
			return;
		}
		if(TextUtils.isEmpty(at)){ // @好友内容为空时，清除输入框中所有的@好友
			int selection = editText.getSelectionStart();
			String textLeft = editText.getText().subSequence(0, selection).toString(); //获取光标左边的内容
			String textRight = editText.getText().subSequence(selection, editText.length()).toString();
			ArrayList<Long> userIdLeft = AtFreqFriendsTools.getAtUids(textLeft); //左侧的@好友
			ArrayList<Long> userIdRight = AtFreqFriendsTools.getAtUids(textRight); //右侧的@好友
			if(userIdLeft.size() > 0){
				for(int i = 0; i < userIdLeft.size(); i++){
					long theId = userIdLeft.get(i);
					textLeft = AtFreqFriendsTools.removeAtMention(textLeft, theId);
				}
			}
			if(userIdRight.size() > 0){
				for(int i = 0; i < userIdRight.size(); i++){
					long theId = userIdRight.get(i);
					textRight = AtFreqFriendsTools.removeAtMention(textRight, theId);
				}
			}
			// The text is rebuilt from the two cleaned halves so that the caret can be placed at
			// the end of the cleaned left half.
			SpannableString spannable = AtFreqFriendsTools.createAtSpannable(mContext, textLeft + textRight);
			editText.setText(spannable);
			editText.setSelection(textLeft.length()); //光标移动到原来的位置
			return;
		}
		
		// Here at is the set of mentions chosen in the picker, and the loops below make the text
		// end up with exactly that set. Example: the text has uids 1 and 2 and at has 2 and 3.
		// oldClone ends as [1] and newClone as [2], so @2 is removed from at, the rest of at is
		// inserted at the cursor, and @1 is then removed, leaving mentions 2 and 3.
		int selection = editText.getSelectionStart();
		String origin = editText.getText().toString();
		ArrayList<Long> oldList = AtFreqFriendsTools.getAtUids(origin);
		ArrayList<Long> oldClone = new ArrayList<Long>();
		oldClone.addAll(oldList);
		ArrayList<Long> newList = AtFreqFriendsTools.getAtUids(at);
		ArrayList<Long> newClone = new ArrayList<Long>();
		newClone.addAll(newList);
		long tempId;
		// 只保留原文中有、新内容中没有的id
		for (int i = 0; i < oldClone.size(); i++) {
			tempId = oldClone.get(i);
			if (newList.contains(tempId)) {
				// Long.valueOf makes remove take an object, so it removes the first equal element
				// rather than the element at index tempId.
				oldClone.remove(Long.valueOf(tempId));
				// Steps the index back so the element that shifted into this slot is not skipped.
				i--;
			}
		}
		// 只保留新内容中已存在于原文的id
		for (int j = 0; j < newClone.size(); j++) {
			tempId = newClone.get(j);
			if (!oldList.contains(tempId)) {
				newClone.remove(Long.valueOf(tempId));
				j--;
			}
		}
		// 去掉新内容中已存在于原文的@好友，避免重复
		if (newClone.size() != 0) {
			String ats = at;
			for (int i = 0; i < newClone.size(); i++) {
				tempId = newClone.get(i);
				ats = AtFreqFriendsTools.removeAtMention(ats, tempId);
			}
			at = ats;
		}
		String value = origin.substring(0, selection) + at
				+ origin.substring(selection, origin.length());
		// 去掉原文中不在新列表里的@好友
		if (oldClone.size() != 0) {
			String valued = value;
			for (int j = 0; j < oldClone.size(); j++) {
				tempId = oldClone.get(j);
				valued = AtFreqFriendsTools.removeAtMention(valued, tempId);
			}
			value = valued;
		}

		SpannableString spannableString = AtFreqFriendsTools
				.createAtSpannable(mContext, value);

		editText.setText(spannableString);
		// 光标移动到插入的@好友内容之后
		if (at == null || at.length() == 0) {
			// at can be empty here when every picked mention was already in the text and has been
			// removed from at; the caret then goes to the end.
			editText.setSelection(value.length());
		} else {
			// The caret goes just after the first occurrence of the inserted text in the rebuilt
			// value.
			int index = value.indexOf(at) + at.length();
			editText.setSelection(index);
		}
	}

	/**
	 * Function 接收调用方发送过来的参数，进行设置
	 * */
	public final void setSourceTag(String tag) {
		this.sourceTag = tag;
	}

	/**
	 * Function 设置后缀名，属于预先设置的附加语
	 * */
	public final void setSuffix(String suffix) {
		// The @ button handler cuts the text at the last occurrence of this suffix before counting
		// and parsing mentions.
		this.suffix = suffix;
	}

	@Override
	public final void onChanged() {
		// The text handlers store lastSelection as they run, so a mismatch here means the caret
		// moved without going through them, and an active filter is dropped and the list hidden.
		int curSelection = editText.getSelectionStart();
		if (curSelection != lastSelection) {
			// Selection被其他控件改变了，必须重置状态
			if (atStart >= 0) {
				lastSelection = curSelection;
				atStart = -1;
				atQuery = new StringBuilder();
				if (resultLayout != null
						&& resultLayout.getVisibility() != View.GONE) {
					resultLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					filteredFriends.clear();
				}
			}
		}
		// With the caret at 0 and text that isNotReply rejects, the reply prefix is stripped. The
		// caret is put back at 0, and lastSelection is set to match it.
		if (curSelection == 0 && !AtFreqFriendsTools.isNotReply(editText.getText().toString())) {
			editText.setText(AtFreqFriendsTools.removeReplyPrefix(editText.getText().toString()));
			lastSelection = 0;
			editText.setSelection(0);
		}
	}
}
