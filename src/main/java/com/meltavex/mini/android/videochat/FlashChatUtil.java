/*
 * Static helpers for the flash chat screens. They open a chat after marking a session read, load
 * images into recycling image views with an optional loading indicator or a tag check against
 * reused views, and turn a server record list into Session objects. They also fetch remote config
 * that overwrites FlashChatRecordFragment's static minLength and sendDelay, and find the first
 * session with unread messages. The class keeps no state of its own; image callbacks that touch
 * views are mostly posted to the application handler.
 */
package com.meltavex.mini.android.videochat;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashSession.FlashSessionDB;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class FlashChatUtil {
    /**
     * Null-tolerant setVisibility, so callers can pass an absent loading indicator and the call
     * does nothing.
     */
    private static void setViewVisibility(final View view, final int i) {
        if (view != null) {
            view.setVisibility(i);
        }
    }

    /**
     * The unread count is cleared before saving so the stored session reads as seen. session.sid
     * must parse as a long, or Long.parseLong throws after the save but before the chat opens.
     */
    public static void openChatSession(Activity activity, Session session) {
        session.unreadCount = 0;
        FlashSessionDB.saveIfValid(session);
        ChatContentFragment.openChat(activity, Long.parseLong(session.sid), session.name, session.source, ChatAction.NORMAL_MESSAGE, false);
    }

    /**
     * Argument i is a fallback drawable resource, with -1 meaning none, and view is an optional
     * loading indicator. An empty URL returns at once, so whatever the view shows now stays in
     * place.
     */
    public static void loadImageWithPlaceholder(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final String str, final int i, final View view) {
        if (autoAttachRecyclingImageView != null) {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            Drawable drawable = autoAttachRecyclingImageView.getDrawable();
            // If the view already holds a recycling drawable for this same URI, the load is
            // skipped and the indicator is left untouched. For example, rebinding a list row to
            // its current URL does nothing.
            if (drawable == null || !(drawable instanceof IRecyclingDrawable) || !str.equals(((IRecyclingDrawable) drawable).getUri())) {
                LoadOptions loadOptions = new LoadOptions();
                // WebP is turned off and isGif is set so animated images can come back as a
                // GifDrawable.
                loadOptions.setRequestWebp(false);
                loadOptions.isGif = true;
                if (i != -1) {
                    loadOptions.imageOnFail = i;
                }
                autoAttachRecyclingImageView.loadImage(str, loadOptions, new BaseImageLoadingListener() {
                    @Override
                    public final void onLoadingComplete(String str2, final RecyclingImageView recyclingImageView, LoadOptions loadOptions2, final Drawable drawable2, boolean z) {
                        // Completion work is posted to the application handler so the view and
                        // indicator changes run on that handler's thread, whatever thread the
                        // listener fires on.
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // 8 is View.GONE, which hides the indicator once loading finishes.
                                setViewVisibility(view, 8);
                                if (drawable2 instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) drawable2;
                                    // In the android-gif-drawable library, a loop count of 0 means
                                    // the animation repeats forever.
                                    gifDrawable.setLoopCount(0);
                                    recyclingImageView.setImageDrawable(gifDrawable);
                                    recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else if (i != -1) {
                                    recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    recyclingImageView.setImageResource(i);
                                }
                            }
                        });
                    }

                    @Override
                    public final void onLoadingFailed(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions2, FailReason failReason) {
                        super.onLoadingFailed(str2, recyclingImageView, loadOptions2, failReason);
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure, the fallback is shown centred without cropping, but
                                // only when one was given. The indicator is hidden in either case.
                                if (i != -1) {
                                    autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    autoAttachRecyclingImageView.setImageResource(i);
                                }
                                setViewVisibility(view, 8);
                            }
                        });
                    }

                    @Override
                    public final void onLoadingStarted(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions2) {
                        super.onLoadingStarted(str2, recyclingImageView, loadOptions2);
                        // 0 is View.VISIBLE. Unlike the other two callbacks, this call is made
                        // directly rather than posted.
                        setViewVisibility(view, 0);
                    }
                });
            }
        }
    }

    public static ImageView createSelectorImageView(BaseActivity baseActivity, int i) {
        SelectorImageView selectorImageView = new SelectorImageView(baseActivity);
        selectorImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectorImageView.setImageResource(2131231550);
        return selectorImageView;
    }

    /**
     * Collects each contact's headUrl in list order, not a display name. A null list gives an
     * empty list, and null headUrl values are added as they are.
     */
    public static List<String> getContactNames(ArrayList<Contact> arrayList) {
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null) {
            Iterator<Contact> it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(it.next().headUrl);
            }
        }
        return arrayList2;
    }

    /**
     * Returns the index of the first session whose regular plus flash unread counts add up to more
     * than zero, or -1 if there is none. For counts [0+0, 0+2] the result is 1. Both counts are
     * unboxed, so each must be non-null.
     */
    public static int indexOfUnreadSession(List<Session> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).unreadCount.intValue() + list.get(i).flashUnreadCount.intValue() > 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a wrap-content ImageView showing drawable resource i.
     */
    private static ImageView createImageView(BaseActivity baseActivity, int i) {
        ImageView imageView = new ImageView(baseActivity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(i);
        return imageView;
    }

    /**
     * The response's "content" field holds a JSON string, which is parsed a second time into the
     * config object. Both numbers are read before either is stored, so an exception while reading
     * either one leaves both static fields unchanged.
     */
    public static INetRequest requestFlashChatConfig(boolean z) {
        return ServiceProvider.getClientConfig(true, "flashchat_902", null, new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                try {
                    JsonObject jsonObject2 = (JsonObject) JsonParser.parseString(jsonObject.getString("content"));
                    new StringBuilder().append(jsonObject.toJsonString()).append(" ").append(jsonObject2);
                    int i = (int) jsonObject2.getNumber("min_length");
                    int i2 = (int) jsonObject2.getNumber("send_delay");
                    // Only positive values are applied, so a zero or negative config value keeps
                    // the fragment's current setting.
                    if (i > 0) {
                        FlashChatRecordFragment.minLength = i;
                    }
                    if (i2 > 0) {
                        FlashChatRecordFragment.sendDelay = i2;
                    }
                    new StringBuilder("onSuccess: length=").append(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty flashChatRecordList yields an empty list. Every kept record becomes a
     * session with chatType 112. The server's unreadCount goes into flashUnreadCount, not
     * unreadCount, which is why indexOfUnreadSession adds the two.
     */
    public static List<Session> parseFlashChatRecords(JsonObject jsonObject) {
        JsonArray recordArray = jsonObject.getJsonArray("flashChatRecordList");
        ArrayList arrayList = new ArrayList();
        if (recordArray != null && recordArray.size() != 0) {
            for (int i = 0; i < recordArray.size(); i++) {
                Session session = new Session();
                // Each array element is cast to JsonObject, so every entry must be an object.
                JsonObject jsonObject2 = (JsonObject) recordArray.get(i);
                int imType = (int) jsonObject2.getNumber("imType");
                session.source = MessageSource.SINGLE;
                // Only imType 2 marks a group session; every other value stays SINGLE.
                if (imType == 2) {
                    session.source = MessageSource.GROUP;
                }
                session.chatType = 112;
                // A missing updateTime falls back to the current time, which sorts the session as
                // recent.
                session.lastMsgTime = jsonObject2.optNumber("updateTime", System.currentTimeMillis());
                session.flashUnreadCount = (int) jsonObject2.optNumber("unreadCount", 0L);
                // For example, {imType: 2, toId: 55, unreadCount: 3} becomes a GROUP session with
                // sid "55" and flashUnreadCount 3, unless 55 is the current user id.
                long toId = jsonObject2.optNumber("toId", 0L);
                // skip records without a peer and records addressed to the current user
                if (toId != 0 && toId != Variables.user_id) {
                    session.sid = Long.toString(toId);
                    arrayList.add(session);
                }
            }
        }
        return arrayList;
    }

    /**
     * The placeholder is shown at once, and the URL is stored as the view tag so late callbacks
     * can tell whether the view has since been rebound. A null or empty URL clears the tag and
     * leaves only the placeholder.
     */
    public static void loadTaggedImage(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final String str) {
        autoAttachRecyclingImageView.setImageResource(2131100396);
        if (str == null || str.equals("")) {
            autoAttachRecyclingImageView.setTag(null);
            return;
        }
        autoAttachRecyclingImageView.setTag(str);
        autoAttachRecyclingImageView.loadImage(str, null, new BaseImageLoadingListener() {
            @Override
            public final void onLoadingComplete(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                // Results are dropped when the tag no longer matches this call's URL, meaning the
                // view was reused for another image before this load finished.
                String str3 = (String) recyclingImageView.getTag();
                if (str3 == null || !str.equals(str3) || recyclingImageView == null) {
                    return;
                }
                Drawable drawable2 = recyclingImageView.getDrawable();
                // If the view already shows this exact drawable, there is nothing to swap.
                if (drawable == drawable2) {
                    return;
                }
                // The result is set directly, with no fade, when async animation is off in the
                // options or when flag z is set.
                if (!loadOptions.animationForAsync || z) {
                    recyclingImageView.setImageDrawable(drawable);
                    return;
                }
                // The fade starts from the current drawable. A transparent ColorDrawable is used
                // instead when there is none or when it is a LayerDrawable, which covers an
                // earlier TransitionDrawable, so transitions are never nested.
                Drawable colorDrawable = (drawable2 == null || (drawable2 instanceof LayerDrawable)) ? new ColorDrawable(0) : drawable2;
                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{colorDrawable, drawable});
                recyclingImageView.setImageDrawable(transitionDrawable);
                // The drawable is read back from the view, and the 150 ms cross-fade starts only
                // if the view really holds a TransitionDrawable.
                Drawable drawable3 = recyclingImageView.getDrawable();
                if (drawable3 instanceof TransitionDrawable) {
                    ((TransitionDrawable) drawable3).startTransition(150);
                }
            }

            @Override
            public final void onLoadingFailed(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                super.onLoadingFailed(str2, recyclingImageView, loadOptions, failReason);
                // A failed load puts back the same placeholder shown at the start.
                recyclingImageView.setImageResource(2131100396);
            }
        });
    }
}
