/*
 * Hosts the message-center screen: a pull-to-refresh list of news items built from the local
 * helper's read and unread lists, plus two synthetic cells, the notify cell (type -1000) and the
 * birthday cell (type -1001). newsList is the Vector the adapter shows. pendingNewsList holds
 * unread entries kept back while the footer is visible, and clicking the footer merges them in.
 * onCreate registers three broadcast receivers and the helper's refresh listener; onViewCreated
 * builds the list, footer and handler, loads from the database or server and fills newsList, and
 * onResume resyncs newsList with the cache. Changes to newsList are published through
 * notifyListChanged, which posts an adapter refresh, a title-button update and an empty-view
 * toggle to the UI thread.
 */
package com.meltavex.mini.android.news;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.dao.PullUpdateTimeDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageFragment extends BaseFragment implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback, ScrollOverListView$OnPullDownListener {
   /**
    * Assigned in onViewCreated from the activity's notification service; the push receiver cancels
    * notifications through it.
    */
   protected static NotificationManager notificationManager;
   /**
    * Broadcast action whose intents carry SYNC_NEWS_IDS_EXTRA and SYNC_IS_DELETE_EXTRA; the first
    * receiver in onCreate listens for it and starts an UpdateNewsStatusThread.
    */
   public static String NEWS_SYNC_STATUS_ACTION = "concept_synchronize_news_status";
   public static String SYNC_NEWS_IDS_EXTRA = "concept_extra_synchronized_news_ids";
   public static String SYNC_IS_DELETE_EXTRA = "concept_extra_synchronized_is_delete";
   /**
    * Filled in onCreate with popupLabelOne, popupLabelTwo and popupLabelThree, in that order.
    */
   private String[] tabLabels = new String[3];
   private Handler mHandler;
   private NewsFrame newsFrame;
   /**
    * Static, so every instance shares it; onResume sets it true and onPause sets it false, each
    * inside synchronized(this).
    */
   public static boolean resumed = false;
   /**
    * Becomes true once a load has run, and onViewCreated checks it to choose between loading and
    * only restoring savedPosition. clear() nulls the reference, after which resetLoadState skips
    * it.
    */
   private AtomicBoolean newsLoaded;
   private ImageView backButton;
   private TextView titleText;
   private View titleBarView;
   public static String statusLabel;
   public static String photoLabel;
   public static String blogLabel;
   public static String giftLabel;
   public static String friendRequestLabel;
   public static String eventLabel;
   public static String visitLabel;
   public static String groupLabel;
   public static String albumLabel;
   public static String guestbookLabel;
   public static String commentLabel;
   public static String shareLabel;
   public static String likeLabel;
   public static String birthdayLabel;
   public static String noticeLabel;
   public static String pokeLabel;
   public static String replyLabel;
   public static String unreadLabel;
   /** The one item of a news row's long-press menu, which deletes the news. */
   public static String friendLabel = "删除消息";
   protected static String birthdayLabe;
   protected static String alarmLabel;
   protected static String atLabel;
   protected String pullDownHint;
   /**
    * The Vector backing the adapter; the update and push paths lock on it, and
    * updateNewsListAdapter refills this same instance.
    */
   Vector newsList = new Vector();
   /**
    * Unread entries held back while footerVisible is true; the footer click prepends them to
    * newsList and then empties this list.
    */
   Vector pendingNewsList = new Vector();
   /**
    * Lets the list header show a network error once; the error branch of requestNewsList clears it
    * and onRefresh sets it again.
    */
   Boolean firstLoad = true;
   /**
    * Copied at construction; a positive value makes onViewCreated request from the server directly
    * instead of going through loadNewsFromServer.
    */
   private final int startupMode = Variables.newsStartupMode;
   private BroadcastReceiver receiver;
   private BroadcastReceiver pushReceiver;
   private BroadcastReceiver birthdayReceiver;
   private View rightTitleView;
   NewsListAdapter newsListAdapter;
   ScrollOverListView mListView;
   BaseActivity activity;
   EmptyErrorView emptyErrorView;
   PullUpdateTimeDAO pullUpdateTimeDAO;
   /**
    * True while the footer is shown and unread items wait in pendingNewsList. onViewCreated
    * decides the initial value, and updateFooterVisibility or the footer click can only turn it
    * off.
    */
   boolean footerVisible = false;
   /**
    * Set by onRefresh. loadNewsFromServer uses it to pick a server request over a database-only
    * reload, and the response handler clears it once the list exists.
    */
   boolean refreshing = false;
   /**
    * Read from the "position" key of a saved-state bundle and applied as the list selection when
    * news is already loaded.
    */
   int savedPosition = 0;
   private View footerView;
   View footerLayout;
   private String popupLabelOne;

   private String popupLabelTwo;
   private String popupLabelThree;
   /**
    * Registered with LocalMessageHelper in onCreate and onResume and set back to null in
    * onDestroy.
    */
   private LocalMessageHelper$RefreshListener refreshListener;

   /**
    * Under the list's lock, finds entries in newsList with the item's id and either copies its
    * read state onto them or removes them, then publishes. The refresh listener's
    * onNewsStateChanged calls this on the UI thread.
    */
   private void updateNewsItem(NewsItem item, boolean isDelete) {
      if (newsList != null && newsList.size() > 0) {
         synchronized (newsList) {
            for (int i = 0; i < newsList.size(); ++i) {
               NewsItem listItem = (NewsItem) newsList.get(i);
               if (listItem.getId() == item.getId()) {
                  if (!isDelete) {
                     listItem.setReadState(item.getReadState());
                     newsList.set(i, listItem);
                  } else {
                     newsList.remove(i);
                  }
               }
            }
         }
      }

      notifyListChanged();
   }

   /**
    * Keeps the vector in ascending getTime() order by scanning from the end and placing the item
    * just after the first element older than it. For example, with times [10, 20, 30] and an item
    * at 25, the scan stops at index 1 (time 20) and inserts at index 2, giving [10, 20, 25, 30]. A
    * null vector is replaced by a new one, and a null item leaves the vector unchanged.
    */
   private Vector insertNewsItemSorted(Vector vector, NewsItem item) {
      int i;
      if (vector == null) {
         vector = new Vector(50);
      }

      for (i = vector.size() - 1; i >= 0; i--) {
         if (item != null && item.getTime() > ((NewsItem) vector.get(i)).getTime()) {
            vector.add(i + 1, item);
            updateFooterVisibility();
            break;
         }
      }

      // Reached with the item still absent only when no element had a smaller time, which includes
      // an empty vector; for example, an item at 5 added to [10, 20] gives [5, 10, 20].
      if (item != null && vector != null && !vector.contains(item)) {
         vector.add(0, item);
         updateFooterVisibility();
         Methods.logInfo("MessageFragment", "time 最小， add NotifyCell position = 0");
      }

      return vector;
   }

   /**
    * Asks the push side to cancel one news notification by broadcasting the desktop news-push
    * action with the news id. The type argument picks the "type" extra: 256 or 581 give 17, 663 or
    * 661 give 18, and other types up to 300000 except 541 and 1032 give 16. All remaining types
    * give 19. For example, 700 gives 16, while 541 and 300001 give 19.
    */
   public static void cancelNotification(Context context, long notificationId, int type) {
      Intent intent = new Intent();
      intent.putExtra("cancel_notification_id", notificationId);
      if (type == 256 || type == 581) {
         intent.putExtra("type", 17);
      } else if (type == 663 || type == 661) {
         intent.putExtra("type", 18);
      } else if (type <= 300000 && type != 541 && type != 1032) {
         intent.putExtra("type", 16);
      } else {
         intent.putExtra("type", 19);
      }

      intent.putExtra("isDelete", false);
      // This tag differs from "news_push_service", so this fragment's own pushReceiver, registered
      // for the same action, skips these intents.
      intent.putExtra("from", "news_notification_cancel");
      intent.setAction("com.meltavex.mini.android.desktop.newspush");
      if (type != 256 && type != 581) {
         context.sendBroadcast(intent);
      }

   }

   // Type -1000 is the notify cell, type -1001 the birthday cell.
   private static boolean hasNewsOfType(Vector vector, int type) {
      // Only the two cell types are recognised; for any other type argument the loop runs to the
      // end and the result is false. A null or empty vector also gives false.
      boolean found = false;
      if (vector != null && vector.size() > 0) {
         Iterator iterator = vector.iterator();

         while (iterator.hasNext()) {
            NewsItem item = (NewsItem) iterator.next();
            if (type == -1000 && item.getType() == -1000) {
               found = true;
               break;
            }

            if (type == -1001 && item.getType() == -1001) {
               found = true;
               break;
            }
         }
      }

      return found;
   }

   /**
    * Removes at most one entry of the given cell type, the last one found scanning from the end,
    * and rechecks the footer. As in hasNewsOfType, only -1000 and -1001 match, and any other value
    * returns the vector untouched.
    */
   private Vector removeNewsOfType(Vector vector, int i) {
      if (hasNewsOfType(vector, i)) {
         int j = vector.size() - 1;
         while (j >= 0) {
            NewsItem item = (NewsItem) vector.get(j);
            if (i == -1000 && item.getType() == -1000) {
               vector.remove(j);
               updateFooterVisibility();

               break;
            }

            if (i == -1001 && item.getType() == -1001) {
               vector.remove(j);
               updateFooterVisibility();
               break;
            }

            --j;
         }
      }

      return vector;
   }

   /**
    * Aligns the birthday cell in the vector with NewsBirthdayHelper's current item and returns the
    * vector, or a new one if null was passed. An empty list gets the item at index 0. An existing
    * cell is removed when the helper has none, replaced in place when the item is unread (state
    * 0), or moved to its time-sorted position when read (state 1). Otherwise the item is inserted
    * by time.
    */
   private Vector updateBirthdayCell(Vector vector, boolean skipUnread) {
      Methods.logInfo("MessageFragment", ">>updateBirthdayCell() ");
      NewsItem birthdayItem = NewsBirthdayHelper.getInstance().getBirthdayItem();
      Vector list;
      if (vector != null) {
         list = vector;
      } else {
         list = new Vector(50);
      }

      if (list.size() == 0 && birthdayItem != null) {
         // The item is added unless all three of these hold: skipUnread, the footer is shown, and
         // the item is unread; in that case unread entries belong in pendingNewsList.
         if (!skipUnread || !this.footerVisible || birthdayItem.getReadState() != 0) {
            list.add(0, birthdayItem);
            updateFooterVisibility();
         }

         return list;
      } else if (hasNewsOfType(list, -1001)) {
         for (int i = 0; i < list.size(); ++i) {
            NewsItem listItem = (NewsItem) list.get(i);
            if (listItem.getType() == -1001) {
               if (birthdayItem == null) {
                  list.remove(i);
                  return list;
               }

               if (birthdayItem.getReadState() == 0) {
                  list.set(i, birthdayItem);
                  return list;
               }

               // State 1 takes the cell out of its slot and puts it back at its time-sorted
               // position via insertNewsItemSorted.
               if (birthdayItem.getReadState() == 1) {
                  list.remove(i);
                  updateFooterVisibility();
                  list = this.insertNewsItemSorted(list, birthdayItem);
               }

               return list;
            }
         }

         return list;
      } else {
         if (birthdayItem != null && (!skipUnread || !this.footerVisible || birthdayItem.getReadState() != 0)) {
            list = this.insertNewsItemSorted(list, birthdayItem);
         }

         return list;
      }
   }

   /**
    * Reads the stored pull time under the "news_all" key; the DAO lookup only assigns the field,
    * and the read itself is a static call. A missing DAO gives 0.
    */
   private long getLastPullUpdateTime() {
      long updateTime;
      try {
         this.pullUpdateTimeDAO = (PullUpdateTimeDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PULL_UPDATE_TIME);
         updateTime = PullUpdateTimeDAO.getUpdateTime(this.activity, "news_all");
      } catch (NotFoundDAOException e) {
         e.printStackTrace();
         updateTime = 0L;
      }
      return updateTime;
   }

   /**
    * Requests from the server only when refreshing is true, which onRefresh sets. Otherwise it
    * reloads news from the database and dismisses the progress bar on the UI thread. In both cases
    * newsLoaded is then set.
    */
   private void loadNewsFromServer() {
      this.resetLoadState();
      if (!this.refreshing) {
         LocalMessageHelper.getInstance().loadNewsFromDb();
         this.runOnUiThread(new Runnable() {
               public void run() {
                  if (isProgressBarShowing()) {
                     MessageFragment.this.dismissProgressBar();
                  }

               }
            });
      } else {
         this.requestNewsList();
      }

      this.newsLoaded.set(true);
   }

   /**
    * Fetches the news list newer than SettingManager's last news time. If the response is a JSON
    * object that passes checkResponse, a background thread stores the current time as the
    * "news_all" pull time and the UI thread handles news_list: the whole response goes to the
    * common processor and the array to the push broadcast, then each parsed item goes through
    * addPushedNewsItem. If the check fails, the network-error hint is shown when firstLoad allows.
    * For any response, null included, the progress bar is dismissed and the pull-down completes.
    */
   private synchronized void requestNewsList() {
      long lastNewsTime = SettingManager.getInstance().getLastNewsTime();
      ServiceProvider.getNewsList(new INetResponse() {

      @Override
      public void onResponse(INetRequest request, final JsonValue jsonValue) {
         if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.checkResponse(request, jsonObject)) {
                // The saved time is taken when the response arrives, not when the request was
                // sent.
                final long time = new Date().getTime();
                new Thread() {
                   @Override
                   public void run() {
                      try {
                         pullUpdateTimeDAO = (PullUpdateTimeDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PULL_UPDATE_TIME);
                         PullUpdateTimeDAO.setUpdateTime(activity, "news_all", time);
                      } catch (Exception e) {
                         e.printStackTrace();
                      }

                   }
                }.start();
                runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                      JsonArray newsArray = jsonObject.getJsonArray("news_list");
                      if (newsArray != null) {
                         Methods.logInfo("MessageFragment", "newsGet = " + newsArray.toJsonString());
                         int size = newsArray.size();
                         if (size > 0) {
                            ProcessCommonNewsDataHelper.getInstance().processNewsList(jsonObject, activity);
                            GetNewsListHelper.getInstance();
                            GetNewsListHelper.sendNewsPushBroadcast(newsArray);
                            // Walks from the last element down, so the array's final entry is the
                            // first one offered to newsList.
                            for (int i = size - 1; i >= 0; i--) {
                               NewsItem newsItem = NewsFactory.parseNewsItem((JsonObject) newsArray.get(i));
                               addPushedNewsItem(newsItem);
                            }
                         }
                      } else {
                         Methods.logInfo("specialPush", "newsGet = null");
                      }

                   }
                });
            } else {
               runOnUiThread(new Runnable() {
                     public void run() {
                        if (Methods.isNetworkError(jsonObject) && firstLoad && mListView != null) {
                           mListView.showRefreshError(pullDownHint);
                           firstLoad = false;
                        }

                     }
                  });
            }
         }
         // Sits outside the response checks, so a null or non-object response still ends the
         // refresh; refreshing is cleared only when the list view exists.
         runOnUiThread(new Runnable() {
               public void run() {
                  if (isProgressBarShowing()) {
                     dismissProgressBar();
                  }

                  if (mListView != null) {
                     mListView.refreshComplete();
                     refreshing = false;
                  }

               }
            });
         }
      }, "16,17,18,19,27,28,129,501,502,537,100001,100002,100003,100004,100005,100006,100007,100008,100009,100010,170,171,172,173,175,196,197,100011,100012,100013,100014,100015,100016,100017,100018,100019,100020, 142,635,541, 100100,100101, 100027,100028, 1065, 1066, 1070, 1071", 5, lastNewsTime, Variables.newsListOption, false);
   }

   @Override
   public final void returnTop() {
      if (this.mListView != null) {
         this.mListView.setSelection(0);
      }
   }

   /**
    * Cancels each id queued in NewsConstant.pendingIdsA with the system notification manager, then
    * empties the queue, so a second call does nothing.
    */
   final void cancelAllNotifications() {
      for (int i = 0; i < NewsConstant.pendingIdsA.size(); ++i) {
         ((NotificationManager) this.getBaseActivity().getSystemService("notification")).cancel(NewsConstant.pendingIdsA.get(i).intValue());
      }

      NewsConstant.pendingIdsA.removeAllElements();
   }

   /**
    * Works from any thread because all the work is posted to the UI thread. The empty view is
    * decided from the helper's counts through isNewsEmpty, not from newsList itself.
    */
   final void notifyListChanged() {

      this.runOnUiThread(new Runnable() {
         public void run() {
            if (newsListAdapter != null) {
               newsListAdapter.prependItems(newsList);
            }

            updateRightTitleEnabled();

            showEmptyView(isNewsEmpty());
         }
      });

   }

   /**
    * Empty means the helper has no unread and no read normal news and the birthday count is zero
    * or less; the notify cell is not considered.
    */
   private boolean isNewsEmpty() {
      LocalMessageHelper.getInstance();
      Vector unreadNews = LocalMessageHelper.getUnreadNormalNews();
      Vector readNews = LocalMessageHelper.getReadNormalNews();
      return (unreadNews == null || unreadNews.size() <= 0) && (readNews == null || readNews.size() <= 0) && SettingManager.getInstance().getBirthdayNewsCount() <= 0;
   }

   private void showEmptyView(final boolean isEmpty) {
      // Posted to the UI thread so that the push receiver and worker paths can call it.
      this.runOnUiThread(new Runnable() {
         public void run() {
            if (isEmpty) {
               emptyErrorView.show(R.drawable.common_ico_emptydata, R.string.empty_no_data_tip);
            } else {
               emptyErrorView.hide();
            }
         }
      });
   }

   // Pushed items of ordinary types are added to the list; the others refresh the notify cell.
   private void addPushedNewsItem(NewsItem item) {
      // Ordinary here means a type up to 300000 other than 1032 and 541, the same bounds as
      // cancelNotification's third branch. An ordinary item is ignored if newsList already has its
      // id, and it is appended only when LocalMessageHelper.newsList also holds that id.
      if (item.getType() <= 300000 && item.getType() != 1032 && item.getType() != 541) {
         if (newsList == null) {
            newsList = new Vector(50);
         }

         synchronized (newsList) {
            for (int i = 0; i < newsList.size(); ++i) {
               if (((NewsItem) newsList.get(i)).getId() == item.getId()) {
                  return;
               }
            }

            for (int i = 0; i < LocalMessageHelper.newsList.size(); ++i) {
               if (((NewsItem) LocalMessageHelper.newsList.get(i)).getId() == item.getId()) {
                  newsList.add(newsList.size(), item);
                  notifyListChanged();
               }
            }
            // Returning inside the lock means the notify-cell refresh below runs only for items
            // that are not ordinary.
            return;
         }
      }

      updateNotifyCell(newsList, true);
      notifyListChanged();
   }

   /**
    * Cancels the helper's common-news and notify notifications; it is called from the push
    * receiver, onViewCreated and onDestroy.
    */
   static void resetLocalMessageState() {
      LocalMessageHelper.getInstance().cancelCommonNewsNotification();
      LocalMessageHelper.getInstance().cancelNotifyNotification();
   }

   /**
    * Reloads news from the database into the helper and marks news as loaded, unless clear() has
    * nulled newsLoaded.
    */
   final void resetLoadState() {
      LocalMessageHelper.getInstance().loadNewsFromDb();
      Long.valueOf(this.getLastPullUpdateTime()).longValue();

      if (this.newsLoaded != null) {
         this.newsLoaded.set(true);
      }

   }

   /**
    * Only hides the footer and never shows it. When footerVisible is true, it turns false and the
    * footer goes away once nothing unread is left: no unread normal news, and neither the notify
    * summary nor the birthday item has read state 0. Each cell insert or removal calls it, so the
    * footer goes as soon as the last unread entry does.
    */
   private void updateFooterVisibility() {
      if (footerVisible) {
         LocalMessageHelper.getInstance();
         Vector unreadNews = LocalMessageHelper.getUnreadNormalNews();
         NewsItem notifyItem = LocalMessageHelper.getInstance().getLatestNewsSummary();
         NewsItem birthdayItem = NewsBirthdayHelper.getInstance().getBirthdayItem();
         if ((unreadNews == null || (unreadNews != null && unreadNews.size() == 0)) && (notifyItem == null || (notifyItem != null && notifyItem.getReadState() != 0)) && (birthdayItem == null || (birthdayItem != null && birthdayItem.getReadState() != 0))) {
            footerVisible = false;
            footerLayout.setVisibility(View.GONE);
         }
      }
   }

   static {
      // Runs once when the class is loaded, so the application context must already exist before
      // this class is first touched.
      RenrenApplication.getContext().getResources().getString(2131362602);
      RenrenApplication.getContext().getResources().getString(2131362579);
      RenrenApplication.getContext().getResources().getString(2131362601);
      RenrenApplication.getContext().getResources().getString(2131362580);
      RenrenApplication.getContext().getResources().getString(2131362589);
      RenrenApplication.getContext().getResources().getString(2131362577);
      RenrenApplication.getContext().getResources().getString(2131362587);
      RenrenApplication.getContext().getResources().getString(2131362600);
      RenrenApplication.getContext().getResources().getString(2131362603);
      guestbookLabel = RenrenApplication.getContext().getResources().getString(2131362578);
      RenrenApplication.getContext().getResources().getString(2131362581);
      RenrenApplication.getContext().getResources().getString(2131362582);
      likeLabel = RenrenApplication.getContext().getResources().getString(2131362584);
      RenrenApplication.getContext().getResources().getString(2131362583);
      noticeLabel = RenrenApplication.getContext().getResources().getString(2131362588);
      RenrenApplication.getContext().getResources().getString(2131362585);
      RenrenApplication.getContext().getResources().getString(2131362606);
      RenrenApplication.getContext().getResources().getString(2131362605);
      birthdayLabe = RenrenApplication.getContext().getResources().getString(2131362590);
      RenrenApplication.getContext().getResources().getString(2131362593);
      alarmLabel = RenrenApplication.getContext().getResources().getString(2131362607);
      RenrenApplication.getContext().getResources().getString(2131362608);
      atLabel = RenrenApplication.getContext().getResources().getString(2131362586);
      RenrenApplication.getContext().getResources().getString(2131362604);
  }

    /**
     * Creates the newsLoaded flag and the refresh listener that LocalMessageHelper calls back.
     * onNewsChanged cancels the notification of each unread news with the item's source id and
     * type. onNewsStateChanged forwards to updateNewsItem, and the other two callbacks do nothing.
     */
    public MessageFragment() {
      this.newsLoaded = new AtomicBoolean(false);
      this.refreshListener = new LocalMessageHelper$RefreshListener() {
            @Override
            public final void onNewsChanged(NewsItem item) {
               Vector unreadNews;

               try {
                  unreadNews = ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                        .getUnreadNewsBySourceId(activity, item.getSourceId(), item.getType());
               } catch (Exception e) {
                  e.printStackTrace();
                  // A DAO lookup or query failure leaves unreadNews null, so no notification is
                  // cancelled.
                  unreadNews = null;
               }

               if (unreadNews != null && unreadNews.size() > 0) {
                  for (int i = 0; i < unreadNews.size(); ++i) {
                     NewsItem unreadItem = (NewsItem) unreadNews.get(i);
                     long id = unreadItem.getId();
                     int type = unreadItem.getType();
                     cancelNotification(activity, id, type);
                  }
               }
            }

            @Override
            public final void onNewsStateChanged(final NewsItem item, final boolean isDelete) {
               Methods.logInfo("MessageFragment", ">> onUpdateNewsItem()>>");
               // Posting keeps the newsList edit on the UI thread, where the adapter reads the
               // list.
               MessageFragment.this.runOnUiThread(new Runnable() {
                     public void run() {
                        MessageFragment.this.updateNewsItem(item, isDelete);
                     }
                  });
            }

            @Override
            public final void onNewsListChanged() {
            }

            @Override
            public final void onSpecialNewsCleared() {
            }
         };
   }

   /**
    * Applies the updateBirthdayCell rules to type -1000, using LocalMessageHelper's latest news
    * summary. With skipUnread and the footer shown, an unread summary is not added. An empty
    * vector takes the summary at index 0. An existing cell is dropped if there is no summary,
    * replaced if the summary is unread, or moved to its time position if read (state 1); otherwise
    * the summary is inserted by time. Callers that pass newsList and ignore the result rely on
    * newsList being non-null, so the edits land in place.
    */
   private Vector updateNotifyCell(Vector vector, boolean skipUnread) {
      Methods.logInfo("MessageFragment", ">>updateNotifyCell() ");
      NewsItem newsItem = LocalMessageHelper.getInstance().getLatestNewsSummary();
      if (vector == null) {
         vector = new Vector(50);
      }
      if (vector.size() == 0 && newsItem != null) {
         if (!skipUnread || !footerVisible || newsItem.getReadState() != 0) {
            vector.add(0, newsItem);
            updateFooterVisibility();
         }
      } else {
         if (hasNewsOfType(vector, -1000)) {
            for (int i = 0; i < vector.size(); i++) {
               if (((NewsItem) vector.get(i)).getType() == -1000) {
                  if (newsItem == null) {
                     vector.remove(i);
                     return vector;
                  }
                  if (newsItem.getReadState() == 0) {
                     vector.set(i, newsItem);
                     return vector;
                  }
                  if (newsItem.getReadState() == 1) {
                     vector.remove(i);
                     updateFooterVisibility();
                     vector = insertNewsItemSorted(vector, newsItem);
                  }
                  return vector;
               }
            }
            return vector;
         }
         if (newsItem != null && (!skipUnread || !footerVisible || newsItem.getReadState() != 0)) {
            vector = insertNewsItemSorted(vector, newsItem);
         }
      }
      return vector;
   }

   /**
    * Rebuilds newsList from the helper. With the footer shown, newsList gets only read news plus
    * read notify and birthday cells, while unread news and unread cells go into pendingNewsList
    * for the footer click. Without the footer, unread news and unread cells come first, then read
    * news and read cells. Because each cell step inserts by time or at the front, a cell need not
    * sit in its group's block.
    */
   private synchronized void updateNewsListAdapter() {
      Methods.logInfo("MessageFragment", ">>updateNewsListAdapter()");
      new Vector(50);
      new Vector(50);
      LocalMessageHelper.getInstance();
      Vector notifyFeedVector = LocalMessageHelper.getUnreadNormalNews();
      LocalMessageHelper.getInstance();
      Vector normalNewsList = LocalMessageHelper.getReadNormalNews();
      NewsItem notifyNewsItem = LocalMessageHelper.getInstance().getLatestNewsSummary();
      NewsItem birthdayNewsItem = NewsBirthdayHelper.getInstance().getBirthdayItem();
      Vector dataSource = new Vector(50);
      if (footerVisible) {
         if (normalNewsList != null && normalNewsList.size() > 0) {
            dataSource.addAll(normalNewsList);
        }
         if (notifyNewsItem != null && notifyNewsItem.getReadState() == 1) {
             dataSource = updateNotifyCell(dataSource, false);
         }
         if (birthdayNewsItem != null && birthdayNewsItem.getReadState() == 1) {
             dataSource = updateBirthdayCell(dataSource, false);
         }

         if (notifyFeedVector != null && notifyFeedVector.size() > 0) {
             pendingNewsList.addAll(notifyFeedVector);
         }
         if (notifyNewsItem != null && notifyNewsItem.getReadState() == 0) {
             pendingNewsList = updateNotifyCell(pendingNewsList, false);
         }
         if (birthdayNewsItem != null && birthdayNewsItem.getReadState() == 0) {
             pendingNewsList = updateBirthdayCell(pendingNewsList, false);
         }
     } else {
         if (notifyFeedVector != null && notifyFeedVector.size() > 0) {
            dataSource.addAll(notifyFeedVector);
         }
         if (notifyNewsItem != null && notifyNewsItem.getReadState() == 0) {
             dataSource = updateNotifyCell(dataSource, false);
         }
         if (birthdayNewsItem != null && birthdayNewsItem.getReadState() == 0) {
             dataSource = updateBirthdayCell(dataSource, false);
         }
         if (normalNewsList != null && normalNewsList.size() > 0) {
            dataSource.addAll(normalNewsList);
         }
         if (notifyNewsItem != null && notifyNewsItem.getReadState() == 1) {
             dataSource = updateNotifyCell(dataSource, false);
         }
         if (birthdayNewsItem != null && birthdayNewsItem.getReadState() == 1) {
             dataSource = updateBirthdayCell(dataSource, false);
         }
     }

     if (newsList == null) {
        newsList = new Vector(50);
      }
     // clear plus addAll keeps the same Vector instance that the adapter and the synchronized
     // paths hold, instead of assigning dataSource.
     if (newsList != null) {
        newsList.clear();
        newsList.addAll(dataSource);
     }
     notifyListChanged();
   }


   /**
    * Disables the title button when there is no read normal news, no special news, and the
    * birthday item is absent or unread; otherwise enables it. It needs rightTitleView, which
    * createLeftView creates.
    */
   final synchronized void updateRightTitleEnabled() {
      new Vector(50);
      new Vector(50);
      LocalMessageHelper.getInstance();
      Vector readNewsVector = LocalMessageHelper.getReadNormalNews();
      LocalMessageHelper.getInstance();
      Vector notifyNewsVector = LocalMessageHelper.getSpecialNews();
      NewsItem birthdayNewsItem = NewsBirthdayHelper.getInstance().getBirthdayItem();
      if ((readNewsVector == null || (readNewsVector != null && readNewsVector.size() == 0)) && ((notifyNewsVector == null || (notifyNewsVector != null && notifyNewsVector.size() == 0)) && (birthdayNewsItem == null || (birthdayNewsItem != null && birthdayNewsItem.getReadState() == 0)))) {
         this.rightTitleView.setEnabled(false);
      } else {
            this.rightTitleView.setEnabled(true);
      }
   }

   /**
    * Opens this fragment through TerminalIAcitvity; a null context throws here with a clear
    * message instead of inside the show call.
    */
   public static void launch(Context context) {
      if (context == null) {
         throw new NullPointerException("Context must not be null!");
      } else {
         TerminalIAcitvity.show(context, MessageFragment.class, null, null);
      }
   }

   @Override
   public final void onRefresh() {
		  refreshing = true;
		  firstLoad = true;
		  this.loadNewsFromServer();
   }

   @Override
   public final void onMore() {
   }

   /**
    * Builds the title bar's text button, using a literal label on API level 10 and below and the
    * resource string above that. Clicking it clears unread news in the helper, refreshes the
    * notify cell in newsList, clears the birthday count, refreshes the birthday cell and publishes
    * the list. It then cancels the queued notifications and shows a toast. Both cell refreshes
    * pass skipUnread.
    */
   @Override
   public final View createLeftView(Context context, ViewGroup group) {
      String ignoreText = this.getBaseActivity().getResources().getString(2131362576);
      this.rightTitleView = TitleBarUtils.createTextButton(context, Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 ? "忽略" : ignoreText);
      this.rightTitleView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            LocalMessageHelper.getInstance().clearUnreadNews(false);
            updateNotifyCell(newsList, true);
            NewsBirthdayHelper.getInstance();
            NewsBirthdayHelper.clearNewCount();
            updateBirthdayCell(newsList, true);
            notifyListChanged();
            cancelAllNotifications();
            Toast.makeText(RenrenApplication.getContext(), "操作成功", Toast.LENGTH_SHORT).show();
         }
      });
      return this.rightTitleView;
   }

   @Override
   public final View createCenterView(Context context, ViewGroup group) {
      if (titleBarView == null) {
         titleBarView = TitleBarUtils.createTitleBar();
         backButton = (ImageView)titleBarView.findViewById(R.id.title_back);
         backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               getBaseActivity().goBack();
            }
         });
         titleText = (TextView)titleBarView.findViewById(R.id.title_text);
         titleText.setText("消息中心");
      }
      return titleBarView;
   }

   @Override
   public final void clear() {
      if (this.newsLoaded != null) {
         this.newsLoaded = null;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = getBaseActivity();
      LocalMessageHelper.getInstance();
      LocalMessageHelper.setRefreshListener(this.refreshListener);
      Resources resources = this.activity.getResources();
      pullDownHint = resources.getString(2131362564);
      resources.getString(2131362570);
      resources.getString(2131362608);
      resources.getString(2131362607);
      resources.getString(2131362625);
      resources.getString(2131362613);
      resources.getString(2131362618);
      resources.getString(2131362572);
      resources.getString(2131362617);
      resources.getString(2131362614);
      resources.getString(2131362619);
      resources.getString(2131362616);
      resources.getString(2131362571);
      resources.getString(2131362609);
      popupLabelOne = resources.getString(2131362628);
      popupLabelTwo = resources.getString(2131362626);
      popupLabelThree = resources.getString(2131362627);
      resources.getString(2131362631);
      resources.getString(2131362630);
      popupLabelOne = resources.getString(2131362628);
      resources.getString(2131362629);
      resources.getString(2131362624);
      tabLabels[0] = popupLabelOne;
      tabLabels[1] = popupLabelTwo;
      tabLabels[2] = popupLabelThree;

      this.receiver = new BroadcastReceiver()   {
         @Override
         public void onReceive(Context context, Intent intent) {
            if(intent != null) {
               String newsIds = intent.getStringExtra(SYNC_NEWS_IDS_EXTRA);
               boolean isDelete = intent.getBooleanExtra(SYNC_IS_DELETE_EXTRA, false);
               // The sync is handed to a new thread so the database reload does not run inside
               // onReceive.
               new MessageFragment$UpdateNewsStatusThread(MessageFragment.this, newsIds, isDelete).start();
            }

         }
       };
      this.pushReceiver = new BroadcastReceiver()   {
         @Override
         public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if(extras != null && extras.getString("from").equals("news_push_service")) {
               resetLoadState();

               LocalMessageHelper.getInstance().loadNewsFromDb();
               showEmptyView(isNewsEmpty());
               try {
                  JsonArray pushList = (JsonArray)JsonParser.parse(extras.getString("news_push_list_data"));
                  // Walks from the last element down, like the server response in requestNewsList.
                  int size = pushList.size() - 1;

                  for(; size >= 0; --size) {
                     JsonArray idArray = ((JsonObject)pushList.get(size)).getJsonArray("id");
                     NewsItem pushedItem = NewsFactory.parseNewsItem((JsonObject)pushList.get(size));
                     addPushedNewsItem(pushedItem);

                     // The first element of the item's id array, parsed as a long and narrowed to
                     // int, becomes the notification id to cancel.
                     int notificationId = (int)Long.parseLong(((JsonNum)idArray.get(0)).toString());
                     ActivityManager activityManager = (ActivityManager)activity.getSystemService("activity");
                     List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(5);
                     boolean otherAppOnTop;
                     // The notification is cancelled unless the base activity of the top running
                     // task belongs to another package. An empty or null task list counts as this
                     // app being on top.
                     if(runningTasks != null && runningTasks.size() > 0 && !runningTasks.get(0).baseActivity.getPackageName().equals("com.meltavex.mini.android")) {
                        otherAppOnTop = true;
                     } else {
                        otherAppOnTop = false;
                     }

                     if(!otherAppOnTop) {
                        MessageFragment.notificationManager.cancel(notificationId);
                     }
                  }

                  resetLocalMessageState();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         }
      };
      this.birthdayReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            updateBirthdayCell(newsList, true);
            notifyListChanged();
         }
      };
      IntentFilter syncFilter = new IntentFilter(NEWS_SYNC_STATUS_ACTION);
      Methods.registerAppReceiver(this.activity, this.receiver, syncFilter);
      IntentFilter pushFilter = new IntentFilter("com.meltavex.mini.android.desktop.newspush");
      Methods.registerAppReceiver(this.activity, this.pushReceiver, pushFilter);
      IntentFilter birthdayFilter = new IntentFilter("action_update_news_birthday_list");
      Methods.registerAppReceiver(this.activity, this.birthdayReceiver, birthdayFilter);
   }

   @Override
   protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.newsFrame = (NewsFrame)inflater.inflate(R.layout.news_message_frame, (ViewGroup) null, false);
      this.initProgressBar(this.newsFrame);
      return this.newsFrame;
   }

   @Override
   public final void onDestroy() {
      try {
         this.activity.unregisterReceiver(this.receiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (this.mListView != null) {
         this.mListView = null;
      }

      if (this.newsFrame != null) {
         this.newsFrame = null;
      }

      try {
         this.activity.unregisterReceiver(this.pushReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         this.activity.unregisterReceiver(this.birthdayReceiver);
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (this.mHandler != null) {
         this.mHandler.removeCallbacksAndMessages((Object)null);
      }

      this.cancelAllNotifications();
      resetLocalMessageState();
      LocalMessageHelper.getInstance();
      LocalMessageHelper.setRefreshListener(null);
      if (this.hasProgressBar()) {
         this.dismissProgressBar();
      }

      super.onDestroy();
   }

   @Override
   public final void onPause() {
      super.onPause();
      synchronized (this) {
         resumed = false;
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      Methods.logInfo("MessageFragment", ">>onResume()");
      synchronized (this) {
         resumed = true;
      }
      if (this.newsFrame != null) {
         this.newsFrame.requestLayout();
      }

      NewsItem.inMessageCenter = true;
      LocalMessageHelper.getInstance();
      LocalMessageHelper.setRefreshListener(this.refreshListener);
      LocalMessageHelper.getInstance().loadNewsFromDb();
      LocalMessageHelper.getInstance().loadNewsFromDb();
      LocalMessageHelper.getInstance().refreshNewsList();
      newsList = LocalMessageHelper.syncWithCache(newsList);
      updateNotifyCell(newsList, true);
      updateBirthdayCell(newsList, true);

      notifyListChanged();
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.mListView = (ScrollOverListView) this.newsFrame.findViewById(R.id.news_list_view);
      this.mListView.setOnPullDownListener(this);
      this.mListView.setItemsCanFocus(true);
      this.mListView.setFadingEdgeLength(0);
      this.mListView.setVerticalFadingEdgeEnabled(false);
      this.mListView.setDivider((Drawable) null);
      this.footerView = LayoutInflater.from(this.getBaseActivity()).inflate(R.layout.news_message_footer, (ViewGroup) null);
      this.mListView.addFooterView(this.footerView);
      this.emptyErrorView = new EmptyErrorView(this.activity, this.newsFrame, this.mListView);
      this.footerLayout = (RelativeLayout)this.footerView.findViewById(R.id.news_message_footer_layout);
      // Hides the footer and merges pendingNewsList at the front of newsList. It first removes
      // from the pending list any notify or birthday cell already present in newsList, so no cell
      // shows twice.
      this.footerView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            footerLayout.setVisibility(View.GONE);
            footerVisible = false;
            if (hasNewsOfType(newsList, -1000)) {
                pendingNewsList = removeNewsOfType(pendingNewsList, -1000);
            }
            if (hasNewsOfType(newsList, -1001)) {
                pendingNewsList = removeNewsOfType(pendingNewsList, -1001);
            }
            newsList.addAll(0, pendingNewsList);
            if (pendingNewsList != null) {
                pendingNewsList.clear();
            }

            notifyListChanged();
         }
      });
      this.refreshing = false;
      notificationManager = (NotificationManager)this.activity.getSystemService("notification");
      // Handles messages posted by NewsListAdapter: the three codes lead to deleteNews,
      // updateNewsInList with true, and updateNewsInList with false, and any other code is
      // ignored.
      this.mHandler = new Handler() {
         @Override
         public void handleMessage(Message message) {
            switch(message.what) {
             case 2:
                NotificationInfo notificationInfo = (NotificationInfo)message.obj;
                LocalMessageHelper.getInstance().deleteNews(notificationInfo.getNewsItem(), false);
                break;
             case 2131230757:
                notificationInfo = (NotificationInfo)message.obj;
                LocalMessageHelper.getInstance().updateNewsInList(notificationInfo.getNewsItem(), true);
                break;
             case 2131230758:
                notificationInfo = (NotificationInfo)message.obj;
                LocalMessageHelper.getInstance().updateNewsInList(notificationInfo.getNewsItem(), false);
                break;
             default:
                break;
            }

         }
      };
      this.newsListAdapter = new NewsListAdapter(null, null, null, this.activity, this.mListView, 0, this.mHandler);
      this.mListView.setAdapter(this.newsListAdapter);

      // With a network, the progress bar is shown for the coming load. Without one, the network
      // error appears only if newsList is still empty, and the bar is dismissed.
      if (Methods.isNetworkAvailable(this.getBaseActivity(), false)) {
         this.newsListAdapter.setListView(this.mListView);
         this.showProgressBar();
         this.view.requestLayout();
      } else {
         if (this.newsList != null && this.newsList.size() == 0) {
            this.emptyErrorView.showNetworkError();
         }

         this.dismissProgressBar();
      }

      if (savedInstanceState != null) {
         this.savedPosition = savedInstanceState.getInt("position");
      }

      if (!newsLoaded.get()) {
         runOnUiThread(new Runnable() {
            public void run() {
               if (hasProgressBar()) {
                  showProgressBar();
               }
            }
         });
         if (startupMode > 0) {
            resetLoadState();
            LocalMessageHelper.getInstance().loadNewsFromDb();
            requestNewsList();
         } else {
            loadNewsFromServer();
         }
      } else {
         runOnUiThread(new Runnable() {
            public void run() {
               mListView.setSelection(savedPosition);
               mListView.invalidate();
            }
         });
      }

      resetLocalMessageState();
      LocalMessageHelper.getInstance();
      Vector unreadNews = LocalMessageHelper.getUnreadNormalNews();
      NewsItem notifyItem = LocalMessageHelper.getInstance().getLatestNewsSummary();
      NewsItem birthdayItem = NewsBirthdayHelper.getInstance().getBirthdayItem();
      // Unlike updateFooterVisibility, this can also show the footer: any unread normal news, or a
      // notify or birthday item with read state 0, makes it visible.
      if ((unreadNews == null || (unreadNews != null && unreadNews.size() <= 0)) && (notifyItem == null || (notifyItem != null && notifyItem.getReadState() != 0)) && (birthdayItem == null || (birthdayItem != null && birthdayItem.getReadState() != 0))) {
         this.footerVisible = false;
         this.footerLayout.setVisibility(View.GONE);
      } else {
         this.footerVisible = true;
         this.footerLayout.setVisibility(View.VISIBLE);
      }

      // Must run after footerVisible is set above, because that flag decides whether unread items
      // go to pendingNewsList or straight into newsList.
      updateNewsListAdapter();
   }

}
