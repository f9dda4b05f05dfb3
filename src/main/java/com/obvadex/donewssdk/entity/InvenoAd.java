/*
 * Describes one ad record: size, id, title and duration, a list of event tracks, the creative
 * (Adm) and the interaction data. Every field is private and has no accessor. The nested classes
 * are inner, non-static classes with private constructors. No shown code sets any value, and from
 * outside the class only reflection can.
 */
package com.obvadex.donewssdk.entity;

import java.util.List;

public class InvenoAd {
    private int type;
    private int height;
    private int width;
    private String id;
    private String title;
    private int duration;
    /**
     * Each entry pairs an event type with its track URL.
     */
    private List<EventTrack> eventTracks;
    private String templateId;

    private Adm adm;
    private InteractionObject interactionObject;

    /**
     * As an inner class, each instance needs an enclosing InvenoAd instance to exist.
     */
    public class InteractionObject {
        private String actionType; //交互类型
        private String packageName; //包名
        private String deepLink; //deepLink
        private String url; //点击链接
        private String downloadUrl; //下载链接
        private String appName;//应用名称

        private InteractionObject() {
        }
    }

    public class EventTrack {
        private String eventType;//事件类型
        private String trackUrl; //事件上报

        private EventTrack() {
        }
    }

    /**
     * Carries both nativeAd and nativeObject, two separate creative shapes side by side.
     */
    public class Adm {
        private String adType; //素材类型
        private Adm_native nativeAd;
        private Native nativeObject;

        private String source;

        private Adm() {
        }
    }

    public class Adm_native {
        private String imageUrl; //图片素材
        private String videoUrl;//视频素材
        private List<Imgs> images;
        private String title;
        private String description;
        private String category;
        private String appName;
        private String brand;//品牌
        private String sign;//品牌标识
        private String clickUrl; //第三方点击链接
        private String landingUrl; //第三方落地页

        private Adm_native() {
        }
    }

    public class Native {
        private Imgs image;
        private Title title;
        private String desc;

        private String clickUrl;//点击链接

        private Native() {
        }
    }

    public class Title {
        private String text;

        private Title() {
        }
    }

    /**
     * Used as a list in Adm_native and as a single image in Native.
     */
    public class Imgs {
        private String url;
        private int height;
        private int width;

        private Imgs() {
        }
    }
}
