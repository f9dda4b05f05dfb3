package com.meltavex.mini.android.videochat.flashSession;

import android.app.Activity;

import com.meltavex.mini.android.videochat.FlashChatSessionDeleteDialog;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;

import java.util.List;

public class FlashSessionGridAdapter extends GeneralAdapter {
    private FlashChatSessionDeleteDialog deleteDialog;
    private FlashSessionHelper helper;
    List<Session> sessionList;
    public RedBubbleRelated redBubble;

    public FlashSessionGridAdapter(Activity activity, List<Session> list) {
        super(activity, list, 2131427606);
        this.sessionList = list;
        this.helper = new FlashSessionHelper(this);
        this.redBubble = new RedBubbleRelated(activity, this, this.sessionList);
    }

    private void setupItemLayout(FlashSessionHolder flashSessionHolder, int i) {
        bindClickListeners(flashSessionHolder.itemContainer, i, new FlashSessionGridAdapter$1(this));
    }

    @Override
    protected final void bindView(GeneralHolder generalHolder, int i) {
        FlashSessionHolder flashSessionHolder = new FlashSessionHolder(generalHolder);
        Session item = (Session) getItem(i);
        bindClickListeners(flashSessionHolder.itemContainer, i, new FlashSessionGridAdapter$1(this));
        this.redBubble.bindBubble(flashSessionHolder, i);
        if (!FlashSessionDB.isValidSession(item)) {
            new Delete().from(Session.class).where("sid = ?", item.sid).execute();
            this.sessionList.remove(i);
            notifyDataSetChanged();
            return;
        }
        this.helper.bindSession(flashSessionHolder, item);
    }

    public final void refreshSessionOnUi(Session session) {
        this.mActivity.runOnUiThread(new FlashSessionGridAdapter$3(this, session));
    }

    public final void showDeleteDialog(int i) {
        if (this.deleteDialog == null) {
            this.deleteDialog = new FlashChatSessionDeleteDialog(this.mActivity, false, new FlashSessionGridAdapter$2(this));
        }
        this.deleteDialog.setIndex(i);
        this.deleteDialog.show();
    }
}
