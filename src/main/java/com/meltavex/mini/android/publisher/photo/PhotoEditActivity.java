package com.meltavex.mini.android.publisher.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.InputFrameLayout;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditView;
import com.meltavex.mini.android.publisher.photo.stamp.StampViewContainer;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo editor: the photo at "index" of "photo_info_list" is shown with three tools below it,
 * filters and adjustments, stamps and smear. Done saves the edited image next to the original,
 * records the stamps in the photo's model and returns the list as the result.
 */
public class PhotoEditActivity extends FragmentActivity
        implements PhotoFilterAndParamsEditable, PhotoSmearEditable, PhotoStampEditable, OnClickStampListener {
    private ArrayList<PhotoInfoModel> photoInfoList;
    private PhotoInfoModel photoInfo;
    private String imagePath;
    private Bitmap originBitmap;
    private Bitmap sourceBitmap;

    private ImageView imageView;
    private StampViewContainer stampContainer;
    private View touchView;
    private FrameLayout panelContainer;
    private TextView valueTipView;
    private View filterToggleView;
    private ProgressBar progressBar;
    private HListView stampList;
    private HListView textList;
    private TextView countText;
    private LinearLayout childPanel;
    private EditText textInput;
    private LinearLayout textPanel;
    private InputFrameLayout inputFrameLayout;
    private StampEditView.OnOutsideTouchListener outsideTouchListener;

    private PhotoEditFunction[] functions;
    private View[] functionViews;
    private PhotoEditFunction currentFunction;
    private PhotoStampEditFunction stampFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        photoInfoList = intent.getParcelableArrayListExtra("photo_info_list");
        int index = intent.getIntExtra("index", 0);
        if (photoInfoList == null || photoInfoList.isEmpty()) {
            finish();
            return;
        }
        photoInfo = photoInfoList.get(Math.max(0, Math.min(index, photoInfoList.size() - 1)));
        imagePath = photoInfo.filePath;
        originBitmap = decode(imagePath);
        if (originBitmap == null) {
            Methods.showToast("图片无法打开", false);
            finish();
            return;
        }
        sourceBitmap = originBitmap;
        setContentView(buildLayout());
        showBitmap(sourceBitmap);
        PhotoEditFunction.prepare();
        stampFunction = new PhotoStampEditFunction(this, this);
        functions = new PhotoEditFunction[]{new PhotoFilterAndParamsEditFunction(this, this), stampFunction, new PhotoSmearEditFunction(this, this)};
        functionViews = new View[functions.length];
        for (PhotoEditFunction function : functions) {
            function.onCreate(intent.getExtras());
        }
        showFunction(0);
    }

    /**
     * Decodes the file scaled down to at most the screen width.
     */
    private static Bitmap decode(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(Variables.screenWidthForPortrait, 720);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private View buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = titleButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView done = titleButton("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEditing();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(0, Methods.dpToPx(48), 1));
        // The filter tool's own button (a random filter; long press: the plain photo), apart from the
        // tool tabs, whose clicks switch tools.
        filterToggleView = titleButton("随机");
        filterToggleView.setId(R.id.gs_icon_fl_container);
        titleBar.addView(filterToggleView, new LinearLayout.LayoutParams(0, Methods.dpToPx(48), 1));
        titleBar.addView(done, new LinearLayout.LayoutParams(0, Methods.dpToPx(48), 1));
        root.addView(titleBar);

        FrameLayout imageFrame = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageFrame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stampContainer = new StampViewContainer(this);
        imageFrame.addView(stampContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        touchView = new View(this);
        touchView.setVisibility(View.GONE);
        imageFrame.addView(touchView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        valueTipView = new TextView(this);
        valueTipView.setTextColor(Color.WHITE);
        valueTipView.setTextSize(24);
        valueTipView.setVisibility(View.GONE);
        imageFrame.addView(valueTipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        imageFrame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outsideTouchListener != null) {
                    outsideTouchListener.onOutsideTouch();
                }
            }
        });
        root.addView(imageFrame, new LinearLayout.LayoutParams(-1, 0, 1));

        panelContainer = new FrameLayout(this);
        root.addView(panelContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Views the stamp tool drives: the used-stamp strip, the text stamp editor and its input.
        stampList = new HListView(this);
        textList = new HListView(this);
        countText = new TextView(this);
        // A stamp group's panel (getPanelView): its count button and its stamps (the strip), over the photo's foot.
        childPanel = new LinearLayout(this);
        childPanel.addView(countText);
        childPanel.addView(stampList, new LinearLayout.LayoutParams(0, Methods.dpToPx(60), 1));
        childPanel.setVisibility(View.GONE);
        imageFrame.addView(childPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        textInput = new EditText(this);
        textPanel = new LinearLayout(this);
        textPanel.setOrientation(LinearLayout.VERTICAL);
        textPanel.addView(textInput);
        textPanel.addView(textList, new LinearLayout.LayoutParams(-1, Methods.dpToPx(60)));
        textPanel.setVisibility(View.GONE);
        inputFrameLayout = new InputFrameLayout(this, null);
        inputFrameLayout.addView(textPanel);
        root.addView(inputFrameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout tabs = new LinearLayout(this);
        String[] names = {"滤镜", "贴纸", "涂鸦"};
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            TextView tab = titleButton(names[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFunction(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, Methods.dpToPx(48), 1));
        }
        root.addView(tabs);
        return root;
    }

    private TextView titleButton(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void showFunction(int position) {
        if (currentFunction == functions[position]) {
            return;
        }
        if (currentFunction != null) {
            currentFunction.dismiss();
        }
        panelContainer.removeAllViews();
        if (functionViews[position] == null) {
            functionViews[position] = functions[position].createView();
        }
        if (functionViews[position] != null) {
            ViewGroup parent = (ViewGroup) functionViews[position].getParent();
            if (parent != null) {
                parent.removeView(functionViews[position]);
            }
            panelContainer.addView(functionViews[position]);
        }
        currentFunction = functions[position];
        currentFunction.show();
    }

    /**
     * Saves the edited image, keeps the stamps with the photo and returns the list.
     */
    private void finishEditing() {
        // The open tool writes its settings (the filter and its levels) to the photo, as a switch of tools does.
        currentFunction.refresh();
        StampEditView.refreshStampInfo(stampContainer);
        ArrayList<Stamp> stamps = new ArrayList<Stamp>();
        for (int i = 0; i < stampContainer.getChildCount(); i++) {
            View child = stampContainer.getChildAt(i);
            if (child instanceof StampEditView) {
                stamps.add(((StampEditView) child).getStamp());
            }
        }
        photoInfo.stampList = stamps;
        if (sourceBitmap != originBitmap) {
            String editedPath = Methods.getAppPicturesDir(null) + File.separator + "edited_" + System.currentTimeMillis() + ".jpg";
            if (PhotoEditFunction.saveBitmap(sourceBitmap, editedPath)) {
                photoInfo.filePath = editedPath;
                photoInfo.editCount++;
            }
        }
        Intent data = new Intent();
        if (getIntent().getExtras() != null) {
            data.putExtras(getIntent().getExtras());
        }
        data.putParcelableArrayListExtra("photo_info_list", photoInfoList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (functions != null) {
            for (PhotoEditFunction function : functions) {
                function.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        if (functions != null) {
            for (PhotoEditFunction function : functions) {
                function.onPause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (functions != null) {
            for (PhotoEditFunction function : functions) {
                function.onDestroy();
            }
        }
        super.onDestroy();
    }

    // PhotoEditable

    @Override
    public PhotoInfoModel getPhotoInfoModel() {
        return photoInfo;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public void updateImagePath(String imagePath) {
        this.imagePath = imagePath;
        photoInfo.filePath = imagePath;
    }

    @Override
    public Bitmap getOriginBitmap() {
        return originBitmap;
    }

    @Override
    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            sourceBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap != null ? bitmap : sourceBitmap);
    }

    @Override
    public boolean getFilterConfig() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return Variables.user_id != 0;
    }

    @Override
    public void showProcessing() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProcessing() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setProgressPopupShowing(boolean showing) {
        progressBar.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPanelShowing(boolean showing) {
        panelContainer.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    // PhotoFilterAndParamsEditable

    @Override
    public TextView getValueTipView() {
        return valueTipView;
    }

    @Override
    public View getFilterToggleView() {
        return filterToggleView;
    }

    // PhotoSmearEditable

    @Override
    public View getTouchView() {
        return touchView;
    }

    // PhotoStampEditable

    @Override
    public View getPanelView() {
        return childPanel;
    }

    @Override
    public HListView getStampList() {
        return stampList;
    }

    @Override
    public TextView getCountText() {
        return countText;
    }

    @Override
    public View getStampListContainer() {
        return stampList;
    }

    @Override
    public HListView getTextList() {
        return textList;
    }

    @Override
    public View getTextPanel() {
        return textPanel;
    }

    @Override
    public EditText getTextInput() {
        return textInput;
    }

    @Override
    public View getTextContainer() {
        return textPanel;
    }

    @Override
    public InputFrameLayout getInputFrameLayout() {
        return inputFrameLayout;
    }

    @Override
    public StampViewContainer getStampContainer() {
        return stampContainer;
    }

    @Override
    public void setOutsideTouchListener(StampEditView.OnOutsideTouchListener touchListener) {
        this.outsideTouchListener = touchListener;
    }

    // OnClickStampListener: the stamp pages hand their taps to the stamp tool.

    @Override
    public void onStampSelected(Stamp stamp) {
        stampFunction.onStampSelected(stamp);
    }

    @Override
    public void onStampClearRequested() {
        stampFunction.onStampClearRequested();
    }

    @Override
    public void onStampRemoved(Stamp stamp) {
        stampFunction.onStampRemoved(stamp);
    }
}
