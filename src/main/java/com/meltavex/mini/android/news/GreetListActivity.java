/*
 * Lists greeting conversations from the local database, refreshes them from the server on
 * pull-down, and shows an empty view when there are none. Every database read goes through
 * AccessDbTask, which loads in the background and hands the list to the adapter on the UI thread.
 * onResume and a successful refresh each cancel any running task before starting a new one. A
 * refresh sends the stored last greet id, saves the returned items through GreetDAO, then reloads
 * from the database. Leaving by either back path sets a result saying whether greetings were
 * shown.
 */
package com.meltavex.mini.android.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import android.os.AsyncTask;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class GreetListActivity extends BaseActivity implements ScrollOverListView$OnPullDownListener,GreetListAdapter$DelGreetListener{
    /** 打招呼列表 */
    ScrollOverListView listView;
    /** 打招呼适配器 */
    GreetListAdapter adapter;
    GreetDAO greetDao;
    /** 无打招呼的空页面 */
    private EmptyErrorView emptyView;
    /** 返回键 */
    private ImageView backButton;
    /** 打招呼列表 */
    List<GreetListItem> greetList;
    /**
     * Holds the latest load so onResume and onRefresh can cancel it before starting another.
     */
    AccessDbTask dbTask;
    
    private class AccessDbTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
        	// Runs off the UI thread and only assigns greetList; the adapter is first touched in
        	// onPostExecute.
        	greetList = greetDao.getGreetListItems(GreetListActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	adapter.setData(greetList);
            // The empty view depends on the adapter's new count, so it is rechecked after every
            // reload.
            refreshEmptyView();
            super.onPostExecute(result);
        }

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.greetDao = new GreetDAO();
		adapter = new GreetListAdapter(GreetListActivity.this);
		adapter.setDelGreetListener(this);
		dbTask = new AccessDbTask();
        this.setContentView(R.layout.news_greet_activity);
        backButton = (ImageView) findViewById(R.id.back_btn);
        listView = (ScrollOverListView) findViewById(R.id.conversation_list);
        emptyView = new EmptyErrorView(this, null, listView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that the caller receives it.
                updateResult();
                finish();
            }

        });
        listView.setOnPullDownListener(this);
		listView.setAdapter(adapter);
    }
    
	@Override
	protected void onResume() {
		super.onResume();
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        dbTask = new AccessDbTask();
		dbTask.execute(new Void[0]);
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the result is set just as with the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
    /**
     * Uses Android's result codes. It returns 0 (RESULT_CANCELED) when the empty view is visible
     * and -1 (RESULT_OK) when greetings are listed. Visibility reflects the last refreshEmptyView
     * call.
     */
    void updateResult() {
        if (emptyView.isVisible()) {
            setResult(0);
        } else {
            setResult(-1);
        }
    }
    
    void refreshEmptyView() {
        // With no rows, a missing network shows the no-network icon and message; otherwise the
        // plain empty view is shown.
        if (adapter.getCount() != 0) {
            emptyView.hide();
        } else {
            if (Methods.isNetworkUnavailable()) {
                emptyView.show(R.drawable.common_nonet_icon, R.string.network_exception_message);
            } else {
                emptyView.showAndLogSize();
            }
        }
    }
    
	public final void onIdle() {
		
	}
	/**
	 * @see com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener#onRefresh()
	 */
	@Override
	public final void onRefresh() {
		// The stored id is sent with the request and updated below from the response.
		long id = SettingManager.getInstance().getLastGreetId();
		ServiceProvider.fetchNewsList(new INetResponse() {
            @Override
            public void onResponse(final INetRequest INetRequest, final JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject result = (JsonObject) jsonValue;
                    if (Methods.noError(INetRequest, result, true)) {
                        // 更新最后一条信息的ID
                        JsonArray idArray = result.getJsonArray("news_list");
                        if (null != idArray && idArray.size() > 0) {
                            // Only the first object with a non-empty id array updates the stored
                            // id, taking that array's first element. For example, with news_list
                            // [{id:[]}, {id:[42,43]}, {id:[40]}] the stored id becomes 42. Every
                            // object is still parsed and added, whatever its ids.
                            boolean firstMsg = false;
                            JsonObject[] jsonObject = null;
                            jsonObject = new JsonObject[idArray.size()];
                            idArray.copyTo(jsonObject);
                            final ArrayList<NewsItem> greetItemList = new ArrayList<NewsItem>();
                            for (JsonObject json : jsonObject) {
                                if (!firstMsg) {
                                    JsonArray ids = json.getJsonArray("id");
                                    if (null != ids && ids.size() > 0) {
                                        JsonNum msgId = (JsonNum) ids.get(0);
                                        long id = Long.parseLong(msgId.toString());
                                        SettingManager.getInstance().setLastGreetId(id);
                                        firstMsg = true;
                                    }
                                }
                                NewsItem greet = NewsFactory.parseNewsItem(json);
                                greetItemList.add(greet);
                            }
                            // Insert failures are caught and printed, so the reload below still
                            // runs and shows whatever the database holds.
                            if (greetItemList.size() > 0) {
                                try {
                                    DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.GREET);
                                    GreetDAO.insertNewsItems(greetItemList, RenrenApplication.getContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }                            
                        }
                        // Runs even when news_list was absent or empty, so the list is reloaded
                        // from the database either way. The AsyncTask is started on the UI thread,
                        // as AsyncTask requires.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.refreshComplete();
				        		if (dbTask != null) {
				        			dbTask.cancel(true);
				        			dbTask = null;
				        		}
				        		dbTask = new AccessDbTask();
								dbTask.execute(new Void[0]);
                            }
                    	});
                    } else {
                    	// On an error response the list is not reloaded; the spinner is closed and
                    	// the empty view rechecked.
                    	runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.refreshComplete();
                                refreshEmptyView();
                            }
                    	});
                    }
                }
            }
        }, "1088", 4, id, Variables.lastSyncTimeA, false);
	}
	
	@Override
	public final void onItemDeleted(GreetListItem item) {
		// A null item or a list not yet loaded is ignored. List.remove drops only the first entry
		// equal to the item. The same list is then handed back to the adapter so it redraws.
		if (greetList != null && item != null) {
			greetList.remove(item);
			adapter.setData(greetList);
			refreshEmptyView();
		}
	}
}
