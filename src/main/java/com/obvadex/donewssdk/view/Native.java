/*
 * Holds one native ad's data and carries it across Android Parcels: text and image fields, size,
 * type, click and impression URLs, several monitoring URLs, and nested EventTrack,
 * InteractionObject and Video records that are Parcelable themselves. Values are filled in through
 * the public final setters or the two convenience constructors, and most getters are private.
 * writeToParcel and the Parcel constructor move 25 values in one fixed sequence, and CREATOR
 * rebuilds an instance from that sequence. xunfei, video, interactionObject and eventTracks are
 * outside that sequence, so they come back null after a round trip.
 */
package com.obvadex.donewssdk.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvadex.donewssdk.entity.Xunfei;

import java.util.List;

public class Native implements Parcelable {

    /**
     * Public and read or written directly by callers. It is not written to the Parcel, so it is
     * lost when a Native passes through one.
     */
    public Xunfei xunfei;
    /**
     * Public like xunfei but, unlike it, parceled as the very last value.
     */
    public String extraInfo;
    /**
     * Parceled with writeStringList, so a null list comes back null and an empty list comes back
     * empty.
     */
    private List<String> impressionUrls;
    private String clickUrl;
    private String icon;
    private String title;
    private String text;
    private String picture;
    /**
     * width and height stay 0 unless the eight-argument constructor or setWidth and setHeight set
     * them. type likewise defaults to 0.
     */
    private int width;
    private int height;
    private int type;
    private String mid;
    private String aid;
    private String description;
    private String url;
    private int information;
    private int playCount;
    /**
     * Tracking URLs held as plain strings. All five are parceled, but toString prints only wnUrl,
     * monitorWnUrl and monitorClUrl.
     */
    private String wnUrl;
    private String monitorWnUrl;
    private String monitorClUrl;
    private String monitorImpUrl;
    private String clickMonitorUrl;
    private int duration;
    private String landingUrl;
    /**
     * video, interactionObject and eventTracks live only in memory, because writeToParcel writes
     * none of them.
     */
    private Video video;
    private String iconAlt;
    private InteractionObject interactionObject;
    private List<EventTrack> eventTracks;
    /**
     * Parceled just before extraInfo. The two are separate strings and are never merged.
     */
    private String extra;

    /**
     * Leaves every field at null or 0, to be filled in through the setters.
     */
    public Native() {
    }

    /**
     * Sets the six core display fields. width, height and every other field stay 0 or null.
     */
    public Native(List<String> impressionUrls, String clickUrl, String icon, String title, String text, String picture) {
        this.impressionUrls = impressionUrls;
        this.clickUrl = clickUrl;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.picture = picture;
    }

    /**
     * Same as the six-argument constructor, plus the image size.
     */
    public Native(List<String> impressionUrls, String clickUrl, String icon, String title, String text, String picture, int width, int height) {
        this.impressionUrls = impressionUrls;
        this.clickUrl = clickUrl;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.picture = picture;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later value, so strings and ints get read from the
     * wrong slots.
     */
    protected Native(Parcel in) {
        // createStringArrayList pairs with writeStringList and yields an ArrayList, whatever List
        // type was written.
        impressionUrls = in.createStringArrayList();
        clickUrl = in.readString();
        icon = in.readString();
        title = in.readString();
        text = in.readString();
        picture = in.readString();
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
        description = in.readString();
        mid = in.readString();
        aid = in.readString();
        url = in.readString();
        information = in.readInt();
        playCount = in.readInt();
        wnUrl = in.readString();
        monitorWnUrl = in.readString();
        monitorClUrl = in.readString();
        monitorImpUrl = in.readString();
        clickMonitorUrl = in.readString();
        duration = in.readInt();
        landingUrl = in.readString();
        iconAlt = in.readString();
        extra = in.readString();
        extraInfo = in.readString();
    }

    /**
     * Video can be attached only through this private setter, from inside Native.
     */
    private void setVideo(Video video) {
        this.video = video;
    }

    private void setPicture(String picture) {
        this.picture = picture;
    }

    private void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * These accessors are private and callable only inside Native. Other classes reach the data
     * through the public final setters, the two public fields, toString and the Parcelable
     * methods.
     */
    private String getAid() {
        return aid;
    }

    private String getDescription() {
        return description;
    }

    private String getText() {
        return text;
    }

    private String getTitle() {
        return title;
    }

    private String getUrl() {
        return url;
    }

    private int getWidth() {
        return width;
    }

    private int getHeight() {
        return height;
    }

    private String getIconAlt() {
        return iconAlt;
    }

    private List<EventTrack> getEventTracks() {
        return eventTracks;
    }

    private InteractionObject getInteractionObject() {
        return interactionObject;
    }

    private int getType() {
        return type;
    }

    private Video getVideo() {
        return video;
    }

    private String getPicture() {
        return picture;
    }

    private List<String> getImpressionUrls() {
        return impressionUrls;
    }

    private String getClickUrl() {
        return clickUrl;
    }

    private String getIcon() {
        return icon;
    }

    private String getMonitorClUrl() {
        return monitorClUrl;
    }

    private String getMonitorWnUrl() {
        return monitorWnUrl;
    }

    private String getMid() {
        return mid;
    }

    private int getInformation() {
        return information;
    }

    private int getPlayCount() {
        return playCount;
    }

    private String getWnUrl() {
        return wnUrl;
    }

    private String getMonitorImpUrl() {
        return monitorImpUrl;
    }

    private String getClickMonitorUrl() {
        return clickMonitorUrl;
    }

    private int getDuration() {
        return duration;
    }

    private String getLandingUrl() {
        return landingUrl;
    }

    private void setText(String text) {
        this.text = text;
    }

    /**
     * The public setters are final, so a subclass cannot change how a value is stored.
     */
    public final void setInteractionObject(InteractionObject interactionObject) {
        this.interactionObject = interactionObject;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWidth(int w) {
        this.width = w;
    }

    public final void setHeight(int h) {
        this.height = h;
    }

    public final void setInformation(int information) {
        this.information = information;
    }

    /**
     * Stores the value in playCount; toString prints it under the label m_play.
     */
    public final void setPlayCount(int m_play) {
        this.playCount = m_play;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setMonitorWnUrl(String monitorWnUrl) {
        this.monitorWnUrl = monitorWnUrl;
    }

    public final void setMonitorClUrl(String monitorClUrl) {
        this.monitorClUrl = monitorClUrl;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setWnUrl(String wnUrl) {
        this.wnUrl = wnUrl;
    }

    public final void setMonitorImpUrl(String monitorImpUrl) {
        this.monitorImpUrl = monitorImpUrl;
    }

    public final void setClickMonitorUrl(String clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public final void setIconAlt(String iconAlt) {
        this.iconAlt = iconAlt;
    }

    /**
     * 0 means the parcel carries no file descriptors. writeToParcel writes only strings, ints and
     * a string list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this Native.
     */
    public final void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    /**
     * Stored only in memory; like video and interactionObject, it is not parceled.
     */
    public final void setEventTracks(List<EventTrack> eventTracks) {
        this.eventTracks = eventTracks;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the display and tracking fields under short keys such as impurls, pic, w and h.
        // type, description, monitorImpUrl, clickMonitorUrl, duration, landingUrl, iconAlt, extra,
        // extraInfo and the nested objects are left out.
        return "Native{" +
                "impurls=" + impressionUrls +
                ", click_url='" + clickUrl + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", pic='" + picture + '\'' +
                ", w=" + width +
                ", h=" + height +
                ", mid=" + mid +
                ", aid=" + aid +
                ", url='" + url + '\'' +
                ", information=" + information +
                ", m_play=" + playCount +
                ", wn_url='" + wnUrl + '\'' +
                ", monitor_wn_url='" + monitorWnUrl + '\'' +
                ", monitor_cl_url='" + monitorClUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is a string list, five strings, three ints, four strings, two ints, five
        // strings, one int and four strings. The Parcel constructor must read the same sequence.
        dest.writeStringList(impressionUrls);
        dest.writeString(clickUrl);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(picture);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeString(mid);
        dest.writeString(aid);
        dest.writeString(url);
        dest.writeInt(information);
        dest.writeInt(playCount);
        dest.writeString(wnUrl);
        dest.writeString(monitorWnUrl);
        dest.writeString(monitorClUrl);
        dest.writeString(monitorImpUrl);
        dest.writeString(clickMonitorUrl);
        dest.writeInt(duration);
        dest.writeString(landingUrl);
        dest.writeString(iconAlt);
        dest.writeString(extra);
        dest.writeString(extraInfo);
    }

    /**
     * Android locates a Parcelable's creator through a public static field named CREATOR, so the
     * name and modifiers must stay. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<Native> CREATOR = new Creator() {
        public final Native createFromParcel(Parcel source) {
            return new Native(source);
        }

        // Returns an array of the requested size with every slot null, for Parcel to fill when it
        // reads arrays of Native.
        public final Native[] newArray(int size) {
            return new Native[size];
        }
    };

    /**
     * A tracking event stored as a type and a URL, both public strings. It is parceled in the
     * order type, then url, and the Parcel constructor reads in that same order.
     */
    public static class EventTrack implements Parcelable {
        public String type;
        public String url;

        public EventTrack() {
        }

        protected EventTrack(Parcel in) {
            type = in.readString();
            url = in.readString();
        }

        private String getType() {
            return type;
        }

        private String getUrl() {
            return url;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(url);
        }

        public static final Creator<EventTrack> CREATOR = new Creator() {
            @Override
            public EventTrack createFromParcel(Parcel source) {
                return new EventTrack(source);
            }

            @Override
            public EventTrack[] newArray(int size) {
                return new EventTrack[size];
            }
        };

    }

    /**
     * Data for a user interaction: a URL, a deeplink, a phone number, a title, a description and
     * an extra string. The six strings are parceled in declaration order, and the Parcel
     * constructor mirrors that order.
     */
    public static class InteractionObject implements Parcelable {
        public String url;
        public String deeplink;
        public String phone;
        public String title;
        public String desc;
        public String extra;

        public InteractionObject() {
        }

        protected InteractionObject(Parcel in) {
            url = in.readString();
            deeplink = in.readString();
            phone = in.readString();
            title = in.readString();
            desc = in.readString();
            extra = in.readString();
        }

        private String getPhone() {
            return phone;
        }

        private String getUrl() {
            return url;
        }

        private String getDeeplink() {
            return deeplink;
        }

        private String getTitle() {
            return title;
        }

        private String getDesc() {
            return desc;
        }

        private String getExtra() {
            return extra;
        }

        public final void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final void setExtra(String extra) {
            this.extra = extra;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final void setPhone(String phone) {
            this.phone = phone;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(deeplink);
            dest.writeString(phone);
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(extra);
        }

        public static final Creator<InteractionObject> CREATOR = new Creator() {
            @Override
            public InteractionObject createFromParcel(Parcel source) {
                return new InteractionObject(source);
            }

            @Override
            public InteractionObject[] newArray(int size) {
                return new InteractionObject[size];
            }
        };
    }

    /**
     * Package-private record of a video URL, a cover and a time string. Its only constructor reads
     * from a Parcel, so instances here come from CREATOR, and its setters are private.
     */
    static class Video implements Parcelable {
        private String url;
        private String cover;
        private String time;

        /**
         * Reads url, cover and time in the same order that writeToParcel writes them.
         */
        protected Video(Parcel in) {
            url = in.readString();
            cover = in.readString();
            time = in.readString();
        }

        private void setCover(String cover) {
            this.cover = cover;
        }

        private String getTime() {
            return time;
        }

        private String getUrl() {
            return url;
        }

        private String getCover() {
            return cover;
        }

        private void setTime(String time) {
            this.time = time;
        }

        private void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(cover);
            dest.writeString(time);
        }

        public static final Creator<Video> CREATOR = new Creator() {
            @Override
            public Video createFromParcel(Parcel source) {
                return new Video(source);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };

    }
}
