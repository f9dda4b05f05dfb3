/*
 * Shows the greetings one user sent, read from the local database, with a button to open a chat
 * and another that sends a request about that user. start packs the user id and name into a bundle
 * that onCreate reads back. onCreateView wires the list, its pull-down listener and both buttons.
 * LoadGreetsTask does the loading: it first starts with the fragment's animation and restarts on
 * each pull-down. It marks the user's greets read remotely and locally, then reads them back for
 * the adapter.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentActivity;
import com.meltavex.mini.android.dao.GreetDAO;
import android.os.AsyncTask;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.util.List;

public class GreetDetailFragment extends BaseFragment implements View.OnClickListener, ScrollOverListView$OnPullDownListener {
	BaseActivity activity;
	GreetDetailAdapter adapter;
	private GreetDAO greetDao;
	
	private View rootView;
	
	ScrollOverListView listView;
	private LinearLayout chatButton, greetButton;

    /** 当前打招呼详情的用户id，唯一定义 */
    String mUid;

	private String userName;

	/**
	 * Assigned on the background thread and read in onPostExecute; it is replaced wholesale on
	 * each load.
	 */
	List<NewsItem> greets;
	
	/**
	 * Set only by onRefresh, so the list's refresh indicator is closed only after a pull-down
	 * load, not after the first one.
	 */
	boolean refreshing;
	
	/**
	 * These bundle keys must match the ones onCreate reads.
	 */
	public static void start(Context context, String uid, String userName) {
		Bundle bundle = new Bundle();
		bundle.putString("uid", uid);
		bundle.putString("user_name", userName);
		TerminalIAcitvity.startFragment(context, GreetDetailFragment.class, bundle);
	}
	
	public final void onIdle() {
	}
	
	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.news_greet_detail_activity, null);
		listView = (ScrollOverListView) rootView.findViewById(R.id.conversation_list);
		chatButton = (LinearLayout) rootView.findViewById(R.id.chat_button);
		greetButton = (LinearLayout) rootView.findViewById(R.id.greet_button);
		listView.setOnPullDownListener(this);
		// The adapter is created in onCreate, which runs before onCreateView in the fragment
		// lifecycle, so it is already set here.
		listView.setAdapter(adapter);
		chatButton.setOnClickListener(this);
		greetButton.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();
		greetDao = new GreetDAO();
		adapter = new GreetDetailAdapter(activity);
		// Without arguments, mUid and userName stay null.
		if (this.args != null) {
			mUid = args.getString("uid");
			userName = args.getString("user_name");
		}
	}
	
	@Override
	public final String getTitle() {
		return  String.format(activity.getString(R.string.greet_title), userName);
	}
	
    private class LoadGreetsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread and only fills the greets field; the adapter is updated in
            // onPostExecute on the UI thread.
            String ids = GreetDAO.getIdsByUser(activity, mUid);
			// 读取未读消息
            ServiceProvider.readNewsByIds(null, ids);
            //清除数据库未读列表标记
            GreetDAO.clearLatestByUser(activity, mUid);
			// 加载本地DB
			greets = GreetDAO.getNewsItems(activity, mUid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only a pull-down load puts the list into its refreshing state, so only that case
            // calls refreshComplete.
            if (refreshing) {
            	listView.refreshComplete();
            	refreshing = false;
            }
			// setData substitutes an empty list if greets came back null.
			adapter.setData(greets);
            super.onPostExecute(result);
        }

    }
    
    private LoadGreetsTask loadTask;
    
    @Override
    public final void onAnimationStart(Animation arg0) {
    	super.onAnimationStart(arg0);
        // The list stays empty until the fragment's animation starts and this first load finishes.
        loadTask = new LoadGreetsTask();
		loadTask.execute(new Void[0]);
    }
    
	/**
	 * @see com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener#onRefresh()
	 */
	@Override
	public final void onRefresh() {
		refreshing = true;
        // A load still running is cancelled with interruption; a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so only the new task updates the adapter.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    	loadTask = new LoadGreetsTask();
		loadTask.execute(new Void[0]);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_button:
			openChat();
			break;
		case R.id.greet_button:
			sendGreet();
			break;
		default:
			break;
		}
	}
	
	private void openChat() {
       // mUid must parse as a long here.
       ChatContentActivity.startGreet(activity, Long.valueOf(mUid), userName,
                MessageSource.SINGLE, true, ChatAction.NORMAL_MESSAGE);
	}
	
	private void sendGreet() {
		// The callback acts only on a JsonObject response that Methods.noError accepts; otherwise
		// the page stays open and local data is untouched.
		ServiceProvider.addToBlocklist(new INetResponse() {
			
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				if (!(response instanceof JsonObject)) {
					// response failed 
				} else if (Methods.noError(request, (JsonObject) response, true)) {
					// mark this user's greets read and delete them locally
					 String ids = GreetDAO.getIdsByUser(activity, mUid);
					 // Unlike the load task, the read call is skipped here when there are no ids.
					 if (!TextUtils.isEmpty(ids)) {
						 ServiceProvider.readNewsByIds(null, ids);
					 }
					 GreetDAO.deleteByUser(activity, mUid);
					// close this page
					activity.finish();
				} 
			}
		}, String.valueOf(mUid), false);
	}

}
