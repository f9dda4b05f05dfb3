/*
 * Stand-in for the KSY live streaming SDK (com.ksyun.media.streamer; a camera pusher, a device that
 * no registry serves): a plain stand-in. Holds the chain of video filters; it is kept, not
 * run.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgTexFilterMgt {
    private List<ImgFilterBase> filters = Collections.emptyList();
    private ImgFilterBase extraFilter;
    private int builtInFilter;

    /** One filter, or none for null. */
    public void setFilter(ImgFilterBase filter) {
        builtInFilter = 0;
        filters = filter == null ? Collections.<ImgFilterBase>emptyList() : Collections.singletonList(filter);
    }

    public void setFilter(List<? extends ImgFilterBase> filters) {
        builtInFilter = 0;
        this.filters = filters == null ? Collections.<ImgFilterBase>emptyList() : new ArrayList<ImgFilterBase>(filters);
    }

    /** One of the SDK's own filters by its type (0 for none). */
    public void setFilter(GLRender glRender, int type) {
        filters = Collections.emptyList();
        builtInFilter = type;
    }

    /** A filter that runs after the chain. */
    public void setExtraFilter(ImgFilterBase filter) {
        extraFilter = filter;
    }

    public List<ImgFilterBase> getFilter() {
        return filters;
    }

    public ImgFilterBase getExtraFilter() {
        return extraFilter;
    }

    public int getBuiltInFilter() {
        return builtInFilter;
    }
}
