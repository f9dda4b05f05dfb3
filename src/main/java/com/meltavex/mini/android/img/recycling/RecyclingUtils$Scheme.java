package com.meltavex.mini.android.img.recycling;

import java.util.Locale;

/**
 * Uri schemes the recycling loader reads from. wrap puts the "scheme://" prefix before a path and
 * crop takes it off again; ofUri gives UNKNOWN for a null uri or one with no known prefix.
 */
public enum RecyclingUtils$Scheme {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    private final String scheme;
    private final String uriPrefix;

    RecyclingUtils$Scheme(String scheme) {
        this.scheme = scheme;
        this.uriPrefix = scheme + "://";
    }

    public static RecyclingUtils$Scheme ofUri(String uri) {
        if (uri != null) {
            for (RecyclingUtils$Scheme s : values()) {
                if (s != UNKNOWN && s.belongsTo(uri)) {
                    return s;
                }
            }
        }
        return UNKNOWN;
    }

    private boolean belongsTo(String uri) {
        return uri.toLowerCase(Locale.US).startsWith(this.uriPrefix);
    }

    public String wrap(String path) {
        return this.uriPrefix + path;
    }

    public String crop(String uri) {
        if (!belongsTo(uri)) {
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, this.scheme));
        }
        return uri.substring(this.uriPrefix.length());
    }
}
