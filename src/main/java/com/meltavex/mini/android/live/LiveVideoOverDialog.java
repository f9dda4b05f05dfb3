package com.meltavex.mini.android.live;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * Shown when the room's live has ended, with the room's host and how many watched it. playerStatus
 * tells whom it is shown to, as LiveRoomDialogHelper maps it: 0 a viewer of the live, 1 the anchor
 * at the end of the broadcast (the console passes 0), 2 a viewer of a replay, 3 the anchor watching
 * the replay. Only the anchor gets the button that goes to prepare a new live.
 */
public class LiveVideoOverDialog extends Dialog {

    private final View contentView;
    private final TextView titleText;
    private final TextView infoText;
    private final TextView closeButton;
    private final TextView newLiveButton;
    private LiveVideoOverDialog$LiveVideoOverResponse response;

    LiveVideoOverDialog(Context context, LiveRoomInfo roomInfo, int playerStatus) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.live_video_over_dialog, null);
        titleText = (TextView) contentView.findViewById(R.id.live_video_over_title);
        infoText = (TextView) contentView.findViewById(R.id.live_video_over_info);
        closeButton = (TextView) contentView.findViewById(R.id.live_video_over_close);
        newLiveButton = (TextView) contentView.findViewById(R.id.live_video_over_new_live);
        setContentView(contentView);
        titleText.setText("直播已结束");
        if (roomInfo != null && roomInfo.hostName != null) {
            infoText.setText(roomInfo.hostName);
        }
        if (roomInfo != null) {
            ((TextView) contentView.findViewById(R.id.live_video_over_viewers)).setText("观看人数 " + roomInfo.totalViewerCount);
        }
        newLiveButton.setVisibility(playerStatus == 1 || playerStatus == 3 ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (response != null) {
                    response.close();
                }
            }
        });
        newLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (response != null) {
                    response.onGoToPreRoom();
                }
            }
        });
    }

    public void setResponse(LiveVideoOverDialog$LiveVideoOverResponse response) {
        this.response = response;
    }

    public void setOverResponse(LiveVideoOverDialog$LiveVideoOverResponse response) {
        setResponse(response);
    }

    /** The content, handed out to be laid over the room itself (BaseLiveRoomFragment.endLive adds it there). */
    public View getContentView() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LiveVideoOverDialog create(LiveRoomInfo roomInfo, int playerStatus) {
            return new LiveVideoOverDialog(context, roomInfo, playerStatus);
        }
    }
}
