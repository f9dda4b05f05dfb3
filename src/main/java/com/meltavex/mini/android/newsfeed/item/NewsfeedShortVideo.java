package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;

/**
 * A short video feed of the first format (type 1011), shown by the SHORT_VIDEO binder. Comments go
 * to the short video, like those of the newer format (NewsfeedNewShortVideo).
 */
public class NewsfeedShortVideo extends NewsfeedEvent {

    public NewsfeedShortVideo(NewsfeedItem newsfeedItem, MiniPublishFragment publishFragment) {
        super(newsfeedItem, publishFragment);
    }

    @Override
    public final void handleResponse(Message message, INetResponse iNetResponse, long targetId) {
        ServiceProvider.addShortVideoComment(this.mItem.getSourceId(), (String) message.obj, this.mItem.getActorId(),
                targetId, iNetResponse, false, message.arg1,
                Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0),
                buildCommentParams(this, (String) message.obj));
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        return NewsfeedTemplate.SHORT_VIDEO;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return new SpannableStringBuilder(RichTextParser.getInstance().parseString(VarComponent.getFallbackActivity(),
                this.mItem.getTitle()));
    }
}
