/*
 * Drives the live-preview section of a profile header. The constructor inflates the section and
 * looks up its views. requestPreviewInfo then asks the service for preview data, and
 * responseWrapper hands each successful reply to onPreviewData. onPreviewData switches the section
 * on the UI thread to one of three states: a scheduled preview (showLiveInfo), an invitation for
 * the owner to publish one (showPreviewHint), or hidden. The canPreview and noticeText fields
 * carry the reply's permission state to the owner's click handler.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeFragment;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.VerticalImageSpan;
import com.meltavex.mini.android.view.MarqueeTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileOwn2016LiveForeShowManager {
    static final String TAG = "ProfileOwn2016LiveForeShowManager";
    ProfileModel profileModel;
    View rootView;
    View previewContainer;
    TextView previewButton;
    View placeholderView;
    MarqueeTextView titleText;
    TextView timeText;
    /**
     * Starts false and is set only when a reply arrives on the owner's own profile with an empty
     * preview list; until then a click shows the notice.
     */
    boolean canPreview;
    String noticeText;
    View bottomView;
    /**
     * Only success replies are handled here, and each one is forwarded to onPreviewData.
     */
    private INetResponseWrapper responseWrapper=new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest iNetRequest,final JsonObject jsonObject) {
            onPreviewData(jsonObject);
        }
    };

    public ProfileOwn2016LiveForeShowManager(ProfileModel profilemodel, View view) {
        rootView=view;
        profileModel=profilemodel;
        ((ViewStub) rootView.findViewById(R.id.stub_preview_live)).inflate();
        previewContainer= rootView.findViewById(R.id.preview_live);
        previewButton= (TextView) rootView.findViewById(R.id.tv_live_preview_hint);
        timeText= (TextView) rootView.findViewById(R.id.reserved_time);
        placeholderView=rootView.findViewById(R.id.reserved_placeholder);
        titleText= (MarqueeTextView) rootView.findViewById(R.id.preview_title_text);
        bottomView=rootView.findViewById(R.id.preview_bottom);
        previewContainer.setPadding(0,0,0,0);


        // The extra bottom margin applies only when the profile is the signed-in user's own. The
        // cast requires the container's parent to be a LinearLayout.
        if (profileModel.uid==Variables.user_id){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) previewContainer.getLayoutParams();
            layoutParams.bottomMargin= Methods.dpToPx(10);
            previewContainer.setLayoutParams(layoutParams);
        }
    }
    //显示直播预告
    void showPreviewHint() {
        if(previewContainer==null){
            return;
        }
        if (previewContainer.getVisibility() != View.VISIBLE) {
            previewContainer.setVisibility(View.VISIBLE);
        }
        if (bottomView.getVisibility()!=View.VISIBLE) {
            bottomView.setVisibility(View.VISIBLE);
        }

        if (previewButton.getVisibility() == View.GONE) {
            previewButton.setVisibility(View.VISIBLE);
        }

        if (placeholderView.getVisibility() == View.VISIBLE) {
            placeholderView.setVisibility(View.GONE);
        }

        // Only the owner gets a click handler; on other profiles the hint is display-only.
        if (profileModel.uid==Variables.user_id) {
            previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpLog.create("Dg").append("Ad").submit();
                    // When canPreview is true, the subscribe screen opens. Otherwise the toast
                    // shows noticeText, which may still be null if the reply carried no nextTime
                    // or an unrecognised state.
                    if(canPreview){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMale", profileModel.gender == 1);
                        LiveSubscribeFragment.start(rootView.getContext(), bundle);
                    }else {
                        Methods.showToast(noticeText,true);
                    }
                }
            });
        }




        // The image span replaces the '%' at index 0. The prefix has 6 characters ('%', three
        // spaces and two more), so start is 6. Four characters are appended, so end is 10, and the
        // blue span covers exactly the four characters after the prefix.
        int start="%   发布".length();
        String firstSpan="%   发布" + "直播预告";
        int end=firstSpan.length();
        String finalText=firstSpan + " ,获得更多关注";
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        Bitmap mBitmap = BitmapFactory.decodeResource(rootView.getResources(), R.drawable.icon_bomb);
        VerticalImageSpan verticalImageSpan=new VerticalImageSpan(rootView.getContext(), mBitmap, 1);
        ssb.append(finalText);

        try {

            // Failures from setSpan are caught and logged, so previewButton keeps whatever text it
            // had before.
            ssb.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            previewButton.setText(ssb);
        } catch (IndexOutOfBoundsException e) {
            Methods.logInfo(TAG, "弹幕截取出现数组越界 ");
        }




    }
    //直播预告
    void showLiveInfo(String title,int dayTime,int minutes) {
        if(previewContainer==null){
            return;
        }
        // Turns the section into the scheduled-preview state: the hint button is hidden and the
        // placeholder is shown, which is the reverse of showPreviewHint.
        if (previewContainer.getVisibility() == View.GONE) {
            previewContainer.setVisibility(View.VISIBLE);
        }
        if (bottomView.getVisibility()!=View.VISIBLE) {
            bottomView.setVisibility(View.VISIBLE);
        }
        // An empty title leaves the previous title text in place.
        if(!TextUtils.isEmpty(title)){
            titleText.setText(title);
        }
        if (previewButton.getVisibility() == View.VISIBLE) {
            previewButton.setVisibility(View.GONE);
        }

        if (placeholderView.getVisibility() == View.GONE) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        LiveSubscribeUtils.setScheduleTime(timeText,dayTime, minutes,19);
    }
    public final INetRequest requestPreviewInfo() {
        INetRequest obj = null;
        // A request is sent only when isGuestMode is set. In every other case, the method hides a
        // visible container and returns null, so callers must allow for a null request.
        if (Variables.isGuestMode) {
            if (previewContainer != null) {
                if (previewContainer.getVisibility() == View.GONE) {
                    previewContainer.setVisibility(View.VISIBLE);
                }
            }
            obj = ServiceProvider.requestUserLivePreview(true, responseWrapper, (int) Variables.user_id, (int) profileModel.uid);
        } else if (previewContainer != null && previewContainer.getVisibility() == View.VISIBLE) {
            previewContainer.setVisibility(View.GONE);
        }
        return obj;
    }
    /**
     * Replies may arrive off the main thread, so all view work is posted to rootView's UI-thread
     * queue.
     */
    public final void onPreviewData(final JsonObject json) {
        rootView.post(new Runnable() {

            @Override
            public void run() {
                final JsonArray previewList = json.getJsonArray("livePreviewInfoList");
                // Only the first entry of a non-empty list is shown; any further entries are
                // ignored.
                if (previewList != null && previewList.size() > 0) {
                    JsonObject jsonObject = (JsonObject) previewList.get(0);
                    if (jsonObject != null) {

                        String string = jsonObject.getString("title");

                        // The numbers are narrowed to int before being passed on, so larger values
                        // would be truncated.
                        int dayTime = (int) jsonObject.getNum("dayTime");
                        int minutes = (int) jsonObject.getNum("minutes");

                        showLiveInfo(string, dayTime, minutes);

                    }

                } else if (profileModel.uid == Variables.user_id) {
                    int previewState = (int) json.getNum("canPreview");
                    // A state of 0 means allowed. For any other state, noticeText is built only
                    // when the state is 1 or 2 and nextTime is non-zero; otherwise noticeText
                    // keeps its earlier value.
                    canPreview = previewState == 0 ? true : false;
                    if (!canPreview) {
                        long nextTime = json.optLong("nextTime", 0L);

                        Date nextDate;
                        if (nextTime != 0) {
                            // nextTime is treated as epoch milliseconds and formatted as month and
                            // day in the device's default time zone.
                            nextDate = new Date(nextTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                            if (previewState == 1) {
                                noticeText = "您累计2次未准时开播,该权限将于" + sdf.format(nextDate) + "重新开放";
                            } else if (previewState == 2) {
                                noticeText = "由于直播预告累计被管理员删除2次,您已被禁止预告一周,此权限将于" + sdf.format(nextDate) + "重新开放";
                            }
                        }

                    }
                    showPreviewHint();
                } else {
                    // On someone else's profile with no preview, the container and bottom view are
                    // hidden together, but only if the container is currently visible.
                    if (previewContainer != null) {
                        if (previewContainer.getVisibility() == View.VISIBLE) {
                            previewContainer.setVisibility(View.GONE);
                            bottomView.setVisibility(View.GONE);
                        }
                    }
                }


            }

        });


    }
}
