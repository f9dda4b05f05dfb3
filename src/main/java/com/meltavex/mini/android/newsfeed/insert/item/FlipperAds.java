/*
 * Builds the data for one flipping insert card in the news feed and binds it to a
 * FlipperAdsHolder. The constructor picks a loader by getType(), and for 3902/3906 also by the
 * item's insert type. That loader appends one entry per item to each parallel list it handles
 * (texts, image URLs, click listeners) and sets itemCount to the source list's size. The view
 * layer then reads these lists by 0-based position through bounds-checked getters, which return
 * "", null or -1 when the position is out of range or the card type left that list empty.
 * bindHolder wires the holder's views, indicator dots and flip listener, and
 * FlipperAdsFlipListener calls updateIndicator again on every flip.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.newsfeed.insert.model.AccountData;
import com.meltavex.mini.android.newsfeed.insert.model.ActivityData;
import com.meltavex.mini.android.newsfeed.insert.model.AppData;
import com.meltavex.mini.android.newsfeed.insert.model.PersonData;
import com.meltavex.mini.android.newsfeed.insert.model.RecAccount;
import com.meltavex.mini.android.newsfeed.insert.model.RecBlog;
import com.meltavex.mini.android.newsfeed.insert.model.RecPhoto;
import com.meltavex.mini.android.newsfeed.monitor.MonitorManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.net.INetResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import android.view.View;

public class FlipperAds extends NewsfeedEvent {
    private static int STYLE_ONE = 1;
    private static int STYLE_TWO = 2;
    private static int STYLE_THREE = 3;
    private static int STYLE_FOUR = 4;
    private static int STYLE_FIVE = 5;
    private static int MODE_ONE = 1;
    private static int MODE_TWO = 2;
    /**
     * Set to "订阅" (subscribe) by the account loaders and to "下载" (download) by loadApps; other
     * card types leave it null, and getActionText returns it as is.
     */
    private String actionText;
    /**
     * Stays 0 unless a loader finds a non-null, non-empty source list; bindHolder and
     * updateIndicator use it to decide which indicator dots exist.
     */
    private int itemCount;
    /**
     * What each list holds depends on the loader: app cards put downloadUrl here, and photo cards
     * put imageUrl here only for insert type 1 (other photo types put it in subtitles).
     */
    private ArrayList<String> titles = new ArrayList();
    private ArrayList<String> descriptions = new ArrayList();
    private ArrayList<String> subtitles = new ArrayList();
    private ArrayList<String> extras = new ArrayList();
    /**
     * Filled only by loadRecPhotos, with a null entry for each photo that has no music.
     */
    private ArrayList<AudioModel> audioModels = new ArrayList();
    private ArrayList<String> addresses = new ArrayList();
    private ArrayList<String> infos = new ArrayList();
    /**
     * Holds the activity ids added by loadActivities; getLongValue reads it.
     */
    private ArrayList<Long> longValues = new ArrayList();
    /**
     * Listener at index k was built with position k + 1, because each loader increments its
     * counter before creating the listeners.
     */
    private ArrayList<OnClickListener> primaryClickListeners = new ArrayList();
    private ArrayList<OnClickListener> voiceClickListeners = new ArrayList();
    private ArrayList<OnClickListener> secondaryClickListeners = new ArrayList();
    private ArrayList<String> texts;
    private ArrayList<String> actionLabels = new ArrayList();
    private ArrayList<String> imageUrls = new ArrayList();
    /**
     * The list object taken from the item itself, so getPerson returns the same PersonData
     * instances whose company field loadPersons overwrote with a distance text.
     */
    private ArrayList<PersonData> persons;
    /**
     * Both strings are read from the application resources when the card is constructed;
     * showConfirmDialog uses them for the network-error dialog.
     */
    String positiveText = RenrenApplication.getContext().getResources().getString(R.string.desktop_push_confirm);
    String confirmMessage = RenrenApplication.getContext().getResources().getString(R.string.desktop_push_network_error);
    /**
     * Filled only by buildSummary, one entry per person, so index k matches persons index k.
     */
    private ArrayList<String> summaries = new ArrayList();

    /**
     * Loads all per-item data at construction time, so the lists are complete before any getter or
     * bindHolder call.
     */
    public FlipperAds(final NewsfeedItem newsfeedItem, MiniPublishFragment miniPublishFragment) {
        super(newsfeedItem, miniPublishFragment);
        // Unknown types leave every list empty and itemCount at 0. So do null or empty source
        // lists, and insert types outside 1 to 5 under 3902/3906.
        switch (getType()) {
            case 3901:
            case 32100000:
                loadActivities(newsfeedItem);
                return;
            case 3902:
            case 3906:
                if (newsfeedItem.getInsertType() == 1 || newsfeedItem.getInsertType() == 2 || newsfeedItem.getInsertType() == 3) {
                    loadRecPhotos(newsfeedItem);
                    return;
                } else if (newsfeedItem.getInsertType() == 4) {
                    loadRecBlogs(newsfeedItem);
                    return;
                } else if (newsfeedItem.getInsertType() == 5) {
                    loadRecAccounts(newsfeedItem);
                    return;
                } else {
                    return;
                }
            case 3904:
                loadPersons(newsfeedItem);
                return;
            case 8030:
            case 34000000:
                loadApps(newsfeedItem);
                return;
            case 8031:
                loadAccounts(newsfeedItem);
                return;
            case 8120:
            case 34200000:
                loadApps(newsfeedItem);
                return;
            default:
                return;
        }
    }

    /**
     * Posts through the publish fragment's runOnUiThread, so the chat screen is started on the UI
     * thread whatever thread the subscribe response arrives on.
     */
    void openChatForAccount(final AccountData accountData) {
        this.mPublishFragment.runOnUiThread(new FlipperAdsOpenChatRunnable(this, accountData));
    }

    /**
     * Builds one " | "-joined line per person and appends it to summaries. When tags exist, they
     * are used alone. Otherwise the first match wins: a positive age shown as "<n>个共同好友" (n mutual
     * friends); else the school plus the sign if present; else the city. Example: with no tags,
     * age 0, school "X" and sign "Y", the result is "X | Y".
     */
    private void buildSummary(PersonData person) {
        int i = 0;
        ArrayList arrayList = new ArrayList();
        if (person.tags == null || person.tags.length <= 0) {
            String str;
            // The age field is rendered as a mutual-friend count, e.g. age 3 gives "3个共同好友".
            if (person.age > 0) {
                str = person.age + "个共同好友";
                arrayList.add(str);
            } else if (!TextUtils.isEmpty(person.school)) {
                if (!TextUtils.isEmpty(person.school)) {
                    arrayList.add(person.school);
                }
                if (!TextUtils.isEmpty(person.sign)) {
                    str = person.sign;
                    arrayList.add(str);
                }
            } else if (!TextUtils.isEmpty(person.city)) {
                str = person.city;
                arrayList.add(str);
            }
        } else {
            // Tags are copied in array order, so tags ["A", "B", "C"] later become "A | B | C".
            for (int i2 = 0; i2 < person.tags.length; i2++) {
                arrayList.add(person.tags[i2]);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (arrayList.size() > 0) {
            // Separator goes between entries only: for 3 entries it is appended after indexes 0
            // and 1 but not after 2.
            while (true) {
                int i3 = i;
                if (i3 >= arrayList.size()) {
                    break;
                }
                stringBuilder.append((String) arrayList.get(i3));
                if (i3 != arrayList.size() - 1) {
                    stringBuilder.append(" | ");
                }
                i = i3 + 1;
            }
        }
        // Always adds exactly one entry, "" when nothing matched, which keeps summaries aligned
        // with persons.
        this.summaries.add(stringBuilder.toString());
    }

    /**
     * Only deletable items get a delete action. Types 34000000, 34200000 and 32100000 use the
     * ad-specific delete listener; every other type uses the generic item action listener.
     */
    @Override
    protected final void onContentReady() {
        if (this.mItem.deleteEnabled && this.mItem.canDelete()) {
            if (this.mItem.getType() != 34000000 && this.mItem.getType() != 34200000 && this.mItem.getType() != 32100000) {
                this.mActionMap.put(ACTION_DELETE, createItemActionListener(this.mItem));
                return;
            }
            this.mActionMap.put(ACTION_DELETE, createAdDeleteListener(this.mItem));
        }
    }

    /**
     * Built on the current top activity rather than the fragment; the app download and open
     * listeners call it when no network is available. Auto-dismiss is turned off before the dialog
     * is shown.
     */
    void showConfirmDialog() {
        RenrenConceptDialog create = new RenrenConceptDialog$Builder(VarComponent.getTopActivity()).setMessage(this.confirmMessage).setPositiveButton(this.positiveText, new FlipperAdsEmptyClickListener(this)).create();
        create.setAutoDismiss(false);
        create.show();
    }

    /**
     * The card cannot be commented on, is reported as not enabled, and always renders with the
     * INSERT_AD template.
     */
    @Override
    public final boolean canComment() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.INSERT_AD;
    }

    /**
     * Network responses routed to this feed event are ignored; the subscribe flow handles its own
     * reply in FlipperAdsSubscribeResponse.
     */
    @Override
    public final void handleResponse(Message msg, INetResponse response, long responseTime) {
    }

    /**
     * No rich-text body: every visible text comes from the per-position getters.
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    /**
     * Repeats the constructor's dispatch, except that the 8031 account case is written out in
     * place with the same steps as loadAccounts. Like the loaders, it only appends to the lists
     * and sets itemCount from the source list size.
     */
    private void loadItems(final NewsfeedItem newsfeedItem) {
        switch (getType()) {
            case 3901:
            case 32100000:
                loadActivities(newsfeedItem);
                return;
            case 3902:
            case 3906:
                if (newsfeedItem.getInsertType() == 1 || newsfeedItem.getInsertType() == 2 || newsfeedItem.getInsertType() == 3) {
                    loadRecPhotos(newsfeedItem);
                    return;
                } else if (newsfeedItem.getInsertType() == 4) {
                    loadRecBlogs(newsfeedItem);
                    return;
                } else if (newsfeedItem.getInsertType() == 5) {
                    loadRecAccounts(newsfeedItem);
                    return;
                } else {
                    return;
                }
            case 3904:
                loadPersons(newsfeedItem);
                return;
            case 8030:
            case 34000000:
                loadApps(newsfeedItem);
                return;
            case 8031:
                this.actionText = "订阅";
                final ArrayList accounts = newsfeedItem.getAccounts();
                if (accounts != null && accounts.size() > 0) {
                    this.itemCount = accounts.size();
                    int i = 0;
                    while (i < accounts.size()) {
                        AccountData accountData = (AccountData) accounts.get(i);
                        i++;
                        this.descriptions.add(accountData.sign);
                        this.titles.add(accountData.userName);
                        this.subtitles.add(accountData.timestamp > 0 ? "已有超过" + accountData.timestamp + "人订阅" : "");
                        this.imageUrls.add(accountData.avatarUrl);
                        this.primaryClickListeners.add(new FlipperAdsAccountClickListener(this, accountData, i));
                        this.secondaryClickListeners.add(new FlipperAdsSubscribeClickListener(this, accountData, i));
                    }
                    return;
                } else {
                    return;
                }
            case 8120:
            case 34200000:
                loadApps(newsfeedItem);
                return;
            default:
                return;
        }
    }

    /**
     * Converts each person's score into a distance text, stores it in personData.company, and adds
     * a profile listener, a chat listener and a summary line per person.
     */
    private void loadPersons(final NewsfeedItem newsfeedItem) {
        this.persons = newsfeedItem.getPersons();
        if (this.persons != null && this.persons.size() > 0) {
            this.itemCount = this.persons.size();
            int i = 0;
            while (i < this.persons.size()) {
                final PersonData personData = this.persons.get(i);
                double d = personData.score;
                String str;
                // Scores between 0 and 1000 are shown in metres and scores of 1000 or more in
                // kilometres, with at most two decimals. For example, 850 gives "距离850米" and 2500
                // gives "距离2.5公里". A score of 0 or below gives "".
                if (d < 1000.0d && d > 0.0d) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    StringBuilder stringBuilder = new StringBuilder("距离");
                    stringBuilder.append(decimalFormat.format(d));
                    stringBuilder.append("米");
                    str = stringBuilder.toString();
                } else if (d >= 1000.0d) {
                    DecimalFormat decimalFormat2 = new DecimalFormat("#.##");
                    StringBuilder stringBuilder2 = new StringBuilder("距离");
                    stringBuilder2.append(decimalFormat2.format(d / 1000.0d));
                    stringBuilder2.append("公里");
                    str = stringBuilder2.toString();
                } else {
                    str = "";
                }
                personData.company = str;
                // Incremented before the listeners are built, so the first person's listeners get
                // position 1.
                i++;
                this.primaryClickListeners.add(new FlipperAdsPersonClickListener(this, personData, i));
                this.secondaryClickListeners.add(new FlipperAdsPersonChatListener(this, personData, i));
                // Called once per person so summaries stays index-aligned with persons.
                buildSummary(personData);
            }
        }
    }

    /**
     * Fills image, title, description and subtitle (the userName) per account, plus a primary
     * listener only; getSecondaryClickListener returns null for these cards.
     */
    private void loadRecAccounts(final NewsfeedItem newsfeedItem) {
        final ArrayList recAccounts = newsfeedItem.getRecAccounts();
        if (recAccounts != null && recAccounts.size() > 0) {
            this.itemCount = recAccounts.size();
            int i = 0;
            while (i < recAccounts.size()) {
                final RecAccount recAccount = (RecAccount) recAccounts.get(i);
                this.imageUrls.add(recAccount.avatarUrl);
                this.titles.add(recAccount.title);
                this.descriptions.add(recAccount.description);
                this.subtitles.add(recAccount.userName);
                i++;
                this.primaryClickListeners.add(new FlipperAdsRecAccountClickListener(this, recAccount, i));
            }
        }
    }

    /**
     * Fills image, title and description per blog, plus a primary listener; no subtitles are
     * added.
     */
    private void loadRecBlogs(final NewsfeedItem newsfeedItem) {
        final ArrayList recBlogs = newsfeedItem.getRecBlogs();
        if (recBlogs != null && recBlogs.size() > 0) {
            this.itemCount = recBlogs.size();
            int i = 0;
            while (i < recBlogs.size()) {
                final RecBlog recBlog = (RecBlog) recBlogs.get(i);
                this.imageUrls.add(recBlog.avatarUrl);
                this.titles.add(recBlog.title);
                this.descriptions.add(recBlog.description);
                i++;
                this.primaryClickListeners.add(new FlipperAdsRecBlogClickListener(this, recBlog, i));
            }
        }
    }

    /**
     * The insert type chosen in the constructor (1, 2 or 3) decides which lists get the image URL
     * and which text goes to descriptions. It is also handed to each click listener.
     */
    private void loadRecPhotos(final NewsfeedItem newsfeedItem) {
        final ArrayList recPhotos = newsfeedItem.getRecPhotos();
        final long insertType = newsfeedItem.getInsertType();
        if (recPhotos != null && recPhotos.size() > 0) {
            this.itemCount = recPhotos.size();
            int i = 0;
            while (i < recPhotos.size()) {
                final RecPhoto recPhoto = (RecPhoto) recPhotos.get(i);
                i++;
                // The displayed image URL is built by NewsfeedImageHelper from the photo's
                // description field with PhotoType.MULTI.
                String buildPhotoUrl = NewsfeedImageHelper.getInstance().buildPhotoUrl(PhotoType.MULTI, recPhoto.description);
                this.imageUrls.add(buildPhotoUrl);
                // One audio entry is added per photo, null when the photo has no music, so
                // audioModels and voiceClickListeners stay aligned with photo positions.
                if (recPhoto.music != null) {
                    this.audioModels.add(recPhoto.music);
                    // The statistics URL carries the photo owner's id, the 1-based position and
                    // action code 4.
                    FlipperAdsVoiceClickListener voiceClickListener = new FlipperAdsVoiceClickListener(recPhoto.music, ServiceProvider.buildSpreadUrl(this.mItem.getSpreadId(), this.mItem.getSpreadType(), recPhoto.userId + "", i, 0, 4, ""));
                    this.voiceClickListeners.add(voiceClickListener);
                } else {
                    this.audioModels.add(null);
                    this.voiceClickListeners.add(null);
                }
                // Insert type 1 fills titles and descriptions (thumbUrl), while types 2 and 3 fill
                // subtitles and descriptions (tag), so only one of titles/subtitles has entries
                // for a given card.
                if (insertType == 1) {
                    this.titles.add(recPhoto.imageUrl);
                    this.descriptions.add(recPhoto.thumbUrl);
                } else {
                    this.subtitles.add(recPhoto.imageUrl);
                    this.descriptions.add(recPhoto.tag);
                }
                this.primaryClickListeners.add(new FlipperAdsRecPhotoClickListener(this, recPhoto, insertType, i));
            }
        }
    }

    /**
     * Fills one entry per activity in titles, descriptions, subtitles, addresses, infos, imageUrls
     * and longValues, plus a primary listener.
     */
    private void loadActivities(final NewsfeedItem newsfeedItem) {
        ArrayList activities = newsfeedItem.getActivities();
        if (activities != null && activities.size() > 0) {
            this.itemCount = activities.size();
            int i = 0;
            while (i < activities.size()) {
                final ActivityData activityData = (ActivityData) activities.get(i);
                i++;
                this.titles.add(activityData.title);
                this.descriptions.add(activityData.description);
                this.subtitles.add(!TextUtils.isEmpty(activityData.category) ? activityData.category : "");
                this.addresses.add(activityData.address);
                this.infos.add(activityData.location);
                // The activity's startTime field is what the card receives as its image URL.
                this.imageUrls.add(activityData.startTime);
                this.longValues.add(Long.valueOf(activityData.activityId));
                this.primaryClickListeners.add(new FlipperAdsActivityClickListener(this, activityData, i));
            }
        }
    }

    /**
     * Same data as the 8031 branch of loadItems: a profile-style primary listener and a subscribe
     * secondary listener per account.
     */
    private void loadAccounts(final NewsfeedItem newsfeedItem) {
        this.actionText = "订阅";
        final ArrayList accounts = newsfeedItem.getAccounts();
        if (accounts != null && accounts.size() > 0) {
            this.itemCount = accounts.size();
            int i = 0;
            while (i < accounts.size()) {
                AccountData accountData = (AccountData) accounts.get(i);
                i++;
                this.descriptions.add(accountData.sign);
                this.titles.add(accountData.userName);
                // A positive timestamp is shown as a subscriber count, e.g. 500 gives
                // "已有超过500人订阅"; 0 or below gives "".
                this.subtitles.add(accountData.timestamp > 0 ? "已有超过" + accountData.timestamp + "人订阅" : "");
                this.imageUrls.add(accountData.avatarUrl);
                FlipperAdsAccountClickListener flipperAdsAccountClickListener = new FlipperAdsAccountClickListener(this, accountData, i);
                this.primaryClickListeners.add(flipperAdsAccountClickListener);
                FlipperAdsSubscribeClickListener flipperAdsSubscribeClickListener = new FlipperAdsSubscribeClickListener(this, accountData, i);
                this.secondaryClickListeners.add(flipperAdsSubscribeClickListener);
            }
        }
    }

    /**
     * Fills version, download URL, md5, an action label, a count text and an icon per app, and
     * registers each app with MonitorManager before building its download and open listeners.
     */
    private void loadApps(final NewsfeedItem newsfeedItem) {
        this.actionText = "下载";
        final ArrayList apps = newsfeedItem.getApps();
        if (apps != null && apps.size() > 0) {
            this.itemCount = apps.size();
            int i = 0;
            while (i < apps.size()) {
                final AppData appData = (AppData) apps.get(i);
                i++;
                this.descriptions.add(appData.version);
                this.titles.add(appData.downloadUrl);
                this.extras.add(appData.md5);
                this.actionLabels.add("下载");
                // setFreshParams receives the ad id, app name and 1-based position for each app in
                // turn.
                final MonitorManager instance = MonitorManager.getInstance(VarComponent.getTopActivity());
                instance.setFreshParams(newsfeedItem.getAdId(), appData.appName, i);
                // A positive sizeBytes is shown as a download count, e.g. 1200 gives
                // "已有超过1200人下载"; 0 or below gives "".
                this.subtitles.add(appData.sizeBytes > 0 ? "已有超过" + appData.sizeBytes + "人下载" : "");
                this.imageUrls.add(appData.iconUrl);
                OnClickListener downloadListener = new FlipperAdsAppDownloadListener(this, appData, instance, false, newsfeedItem, i);
                this.primaryClickListeners.add(downloadListener);
                // The installed flag is passed as false to both listeners built here.
                this.secondaryClickListeners.add(new FlipperAdsAppOpenListener(this, false, appData, instance, newsfeedItem, i));
            }
        }
    }

    public final int getCount() {
        return this.itemCount;
    }

    /**
     * Only person cards fill summaries, so other card types always get "".
     */
    public final String getSummary(int position) {
        return (position < 0 || position >= this.summaries.size()) ? "" : this.summaries.get(position);
    }

    public final OnClickListener getPrimaryClickListener(int position) {
        if (position < 0 || position >= this.primaryClickListeners.size()) {
            return null;
        }
        return this.primaryClickListeners.get(position);
    }

    /**
     * Returns null both for photos without music and for every non-photo card type.
     */
    public final OnClickListener getVoiceClickListener(int position) {
        if (position < 0 || position >= this.voiceClickListeners.size()) {
            return null;
        }
        return this.voiceClickListeners.get(position);
    }

    public final OnClickListener getSecondaryClickListener(int position) {
        if (position < 0 || position >= this.secondaryClickListeners.size()) {
            return null;
        }
        return this.secondaryClickListeners.get(position);
    }

    public final String getActionLabel(int position) {
        return (position < 0 || position >= this.actionLabels.size()) ? "" : this.actionLabels.get(position);
    }

    public final String getTitle(int position) {
        if (this.titles == null || this.titles.size() == 0) {
            return "";
        }
        return (position < 0 || position >= this.titles.size()) ? "" : this.titles.get(position);
    }

    public final String getDescription(int position) {
        if (this.descriptions == null || this.descriptions.size() == 0) {
            return "";
        }
        return (position < 0 || position >= this.descriptions.size()) ? "" : this.descriptions.get(position);
    }

    public final String getSubtitle(int position) {
        if (this.subtitles == null || this.subtitles.size() == 0) {
            return "";
        }
        return (position < 0 || position >= this.subtitles.size()) ? "" : this.subtitles.get(position);
    }

    public final String getExtra(int position) {
        if (this.extras == null || this.extras.size() == 0) {
            return "";
        }
        return (position < 0 || position >= this.extras.size()) ? "" : this.extras.get(position);
    }

    public final String getImageUrl(int position) {
        return (position < 0 || position >= this.imageUrls.size()) ? "" : this.imageUrls.get(position);
    }

    public final String getAddress(int position) {
        return (position < 0 || position >= this.addresses.size()) ? "" : this.addresses.get(position);
    }

    public final String getInfo(int position) {
        return (position < 0 || position >= this.infos.size()) ? "" : this.infos.get(position);
    }

    /**
     * -1 marks an out-of-range position, including every position on non-activity cards.
     */
    public final long getLongValue(int position) {
        if (position < 0 || position >= this.longValues.size()) {
            return -1;
        }
        return this.longValues.get(position).longValue();
    }

    public final AudioModel getAudioModel(int position) {
        if (position < 0 || position >= this.audioModels.size()) {
            return null;
        }
        return this.audioModels.get(position);
    }

    /**
     * Null when the card is not a person card, because persons is assigned only by loadPersons.
     */
    public final PersonData getPerson(int position) {
        return (this.persons == null || position < 0 || position >= this.persons.size()) ? null : this.persons.get(position);
    }

    /**
     * May be null for card types other than apps and accounts.
     */
    public final String getActionText() {
        return this.actionText;
    }

    /**
     * Resets every child to the normal dot, then marks the child at currentPosition. For example,
     * with itemCount 3 and currentPosition 1, child 1 is chosen and the rest stay normal. The
     * layout must have at least itemCount children, since getChildAt returns null past its end.
     */
    final void updateIndicator(LinearLayout layout, int currentPosition) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setBackgroundResource(R.drawable.flipper_indicator_normal_icon);
        }
        // A position outside 0 to itemCount - 1 leaves every dot in the normal state.
        if (currentPosition >= 0 && currentPosition < this.itemCount) {
            layout.getChildAt(currentPosition).setBackgroundResource(R.drawable.flipper_indicator_chosen_icon);
        }
    }

    /**
     * Same thresholds and wording as the inline conversion in loadPersons: 850 gives "距离850米",
     * 2500 gives "距离2.5公里", and 0 or less gives "".
     */
    private static String formatDistance(double distance) {
        String stringBuilder;
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (distance < 1000.0d && distance > 0.0d) {
            StringBuilder stringBuilder2 = new StringBuilder("距离");
            stringBuilder2.append(decimalFormat.format(distance));
            stringBuilder2.append("米");
            stringBuilder = stringBuilder2.toString();
        } else if (distance >= 1000.0d) {
            StringBuilder stringBuilder3 = new StringBuilder("距离");
            stringBuilder3.append(decimalFormat.format(distance / 1000.0d));
            stringBuilder3.append("公里");
            stringBuilder = stringBuilder3.toString();
        } else {
            stringBuilder = "";
        }
        return stringBuilder;
    }

    /**
     * Binds this card into a (possibly reused) holder, then sets indicator dots, layout margins,
     * listeners, header texts and the type icon.
     */
    public final void bindHolder(final FlipperAdsHolder flipperAdsHolder) {
        // Handed to the flip layout before the indicator is updated, so getCurrentIndex reflects
        // the layout now showing this card.
        flipperAdsHolder.flipAdLayout.setFlipperAds(this);
        updateIndicator(flipperAdsHolder.flipperLayout, flipperAdsHolder.flipAdLayout.getCurrentIndex());
        // Dots are shown only when there is more than one item. For example, itemCount 3 with 5
        // dots shows dots 0 to 2 and hides dots 3 and 4.
        for (int i = 0; i < flipperAdsHolder.flipperLayout.getChildCount(); i++) {
            if (i < this.itemCount && this.itemCount > 1) {
                flipperAdsHolder.flipperLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                flipperAdsHolder.flipperLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // A single item hides the whole indicator row. With 0 items the row stays visible but
        // every dot inside is already gone.
        if (this.itemCount == 1) {
            flipperAdsHolder.flipperLayout.setVisibility(View.GONE);
        } else {
            flipperAdsHolder.flipperLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Types 8120 and 34200000 get no top margin;
        // all others get 10dp.
        if (getType() == 8120 || getType() == 34200000) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
            marginLayoutParams.setMargins(0, 0, 0, 0);
            layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams2 = new ViewGroup.MarginLayoutParams(-1, -2);
            marginLayoutParams2.setMargins(0, DisplayUtil.dipToPx(10.0f), 0, 0);
            layoutParams = new LinearLayout.LayoutParams(marginLayoutParams2);
        }
        flipperAdsHolder.flipAdLayout.setLayoutParams(layoutParams);
        // Each flip updates the dots of this same holder through updateIndicator.
        flipperAdsHolder.flipAdLayout.setOnFlipListener(new FlipperAdsFlipListener(this, flipperAdsHolder));
        // Taps on the header area are handled by FlipperAdsIconClickListener according to the item
        // type.
        flipperAdsHolder.adInfoLayout.setOnClickListener(new FlipperAdsIconClickListener(this));
        if (!TextUtils.isEmpty(this.mItem.getAdTitle())) {
            flipperAdsHolder.adTitleText.setText(this.mItem.getAdTitle());
            flipperAdsHolder.adTitleText.setVisibility(View.VISIBLE);
        } else {
            flipperAdsHolder.adTitleText.setVisibility(View.GONE);
        }
        flipperAdsHolder.adDescriptionText.setText(this.mItem.getTitle());
        // The header icon follows the same type grouping as the constructor's dispatch; unknown
        // types keep whatever icon the holder already shows.
        switch (this.mItem.getType()) {
            case 3901:
            case 32100000:
                flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_activity_icon);
                return;
            case 3902:
            case 3906:
                // Insert types 1 and 2 share the photo icon, 3 uses the position icon, 4 the blog
                // icon and 5 the public-account icon.
                switch ((int) this.mItem.getInsertType()) {
                    case 1:
                    case 2:
                        flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_photo_icon);
                        return;
                    case 3:
                        flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_position_icon);
                        return;
                    case 4:
                        flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_recommend_blog_icon);
                        return;
                    case 5:
                        flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_public_icon);
                        return;
                    default:
                        return;
                }
            case 3904:
                flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_more_icon);
                return;
            case 8030:
            case 34000000:
                flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_app_icon);
                return;
            case 8031:
                flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_public_icon);
                return;
            case 8120:
            case 34200000:
                flipperAdsHolder.adIconImage.setImageResource(R.drawable.newsfeed_insert_app_icon);
                return;
            default:
                return;
        }
    }
}
