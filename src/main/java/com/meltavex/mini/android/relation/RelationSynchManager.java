/*
 * Keeps a process-wide registry of relation-change listeners keyed by string and fans relation
 * changes out to them. Screens call addListener with a key, notifyRelationChanged walks every
 * entry and calls each listener that has not been collected, and removeListener drops an entry by
 * key. The registry is static, so it is shared no matter how the singleton is obtained.
 * Registering under an existing key replaces the earlier listener.
 */
package com.meltavex.mini.android.relation;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class RelationSynchManager
{
  /**
   * A concurrent map lets registration and removal happen while notifyRelationChanged iterates;
   * its iterator is weakly consistent and does not throw on concurrent change.
   */
  private static ConcurrentMap<String, WeakReference<RelationSynchManager$IRelationChangedListener>> sListeners = new ConcurrentHashMap<>();
  private static String KEY_SCHOOLMATE_OR_MAYKNOWN = "key_schoolmate_or_mayknown";
  private static String KEY_ADDRESS = "key_address";
  private static String KEY_NEW_FRIEND = "key_new_friend";
  private static String KEY_DISCOVER_RELATION = "key_discover_relation";
  private static String KEY_DISCOVER_RELATION_SCHOOLMATE = "key_discover_relation_schoolmate";
  private static String KEY_DISCOVER_RELATION_MAY_KNOW = "key_discover_relation_may_know";
  private static String KEY_LIVE_AGGREGATE = "key_live_aggregate";
  private static String KEY_SEARCH_FRIEND = "key_key_search_friend";
  private static String KEY_PHOTO_GRAPHER = "key_photo_grapher";
  private static String KEY_BASE_COMMENT_FRAGMENT = "key_base_comment_fragment";
  private static String KEY_LIKE_RANKING_TAB_0 = "key_like_ranking_tab_0";
  private static String KEY_LIKE_RANKING_TAB_1 = "key_like_ranking_tab_1";
  private static String KEY_LIKE_RANKING_TAB_2 = "key_like_ranking_tab_2";
  private static String KEY_GIFT_RANKING_IN_LIVE_ROOM = "key_gift_ranking_in_live_room";
  private static String KEY_GIFT_RANKING_IN_LIVE_RECORDER = "key_gift_ranking_in_live_recorder";
  private static String KEY_GIFT_RANKING_TAB_0 = "key_gift_ranking_tab_0";
  private static String KEY_GIFT_RANKING_TAB_1 = "key_gift_ranking_tab_1";
  private static String KEY_GIFT_RANKING_TAB_2 = "key_gift_ranking_tab_2";
  private static String KEY_DISCOVER_ONLINESTAR = "key_discover_onlinestar";
  private static RelationSynchManager sInstance = null;
  private static String KEY_LIVE_STAR_PERSON_LIST = "key_live_star_person_list";
  private static String KEY_GIFT_STAR_DETAIL_LIST = "gift_star_detail_list";
  private static String KEY_LIVE_VIDEO_NAMECARD = "live_video_namecard";

  private RelationSynchManager()
  {
  }

  public static RelationSynchManager getInstance()
  {
    // The unlocked check skips the lock once the instance exists, and the second check inside the
    // lock stops two threads that both saw null from each creating an instance.
    if (sInstance == null)
      synchronized (RelationSynchManager.class)
      {
        if (sInstance == null)
          sInstance = new RelationSynchManager();
        return sInstance;
      }
    return sInstance;
  }

  public static void removeListener(String key)
  {
    sListeners.remove(key);
  }

  public static void addListener(String key, RelationSynchManager$IRelationChangedListener listener)
  {
    // A null or empty key and a null listener are both ignored without error, so nothing is
    // registered.
    if (!TextUtils.isEmpty(key))
    {
      if (listener == null)
        return;
      // Listeners are held weakly so registered screens can still be collected
      sListeners.put(key, new WeakReference<>(listener));
    }
  }

  /**
   * Listeners are called on the calling thread in the map's iteration order, which is not the
   * order they were added.
   */
  public static void notifyRelationChanged(long userId, RelationStatus oldStatus, RelationStatus newStatus)
  {
    Iterator<WeakReference<RelationSynchManager$IRelationChangedListener>> it = sListeners.values().iterator();
    while (it.hasNext())
    {
      WeakReference<RelationSynchManager$IRelationChangedListener> reference = it.next();
      RelationSynchManager$IRelationChangedListener listener = reference.get();
      // A cleared reference is skipped, but its entry stays in the map until removeListener is
      // called with that key or the key is reused.
      if (listener != null)
        listener.onRelationChanged(userId, oldStatus, newStatus);
    }
  }
}
