/*
 * Drives the smear editing panel over a photo that is being edited. createView inflates and caches
 * the panel. show, which needs createView to have run first, takes the host's touch view and
 * builds a fresh SmearEditManager on the source bitmap with the saved smear setting. It then wires
 * the reset and apply buttons and shows the panel. Live results come back through onSmearResult as
 * preview bitmaps, and reset or apply hides the panel and rebinds the manager to the source
 * bitmap, with apply also saving the result to a new image file.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 涂鸦编辑功能实现。
 * 
 */
public class PhotoSmearEditFunction extends PhotoEditFunction implements
        View.OnClickListener, SmearEditManager$OnSmearProcessListener {
    private static final String TAG = "PhotoSmearEditFunction";
    /** 涂鸦功能相关View */
    private View rootView;
    private TextView brushSizeText;
    private TextView hardnessText;
    private TextView opacityText;
    private TextView colorText;
    private TextView alphaText;
    private TextView flowText;
    private SeekBar brushSeekBar;
    private ImageView colorPreview; // 颜色预览
    private ImageView eraserIcon;
    private View panelView; // 涂鸦控制条
    private View resetButton;
    private View applyButton;
    /**
     * Comes from the host in show, not from the layout, so dismiss relies on show having run.
     */
    private View touchView;

    /**
     * Rebuilt on every show, so brush state from an earlier session is not kept.
     */
    private SmearEditManager smearManager;

    /**
     * Held here typed as the smear interface, so the touch view and panel state are reachable
     * without casts.
     */
    private PhotoSmearEditable editable3;

    public PhotoSmearEditFunction(Activity activity,
            PhotoSmearEditable editable3) {
        super(activity, editable3);
        this.editable3 = editable3;
    }

    private void showPanel() {
        panelView.setVisibility(View.VISIBLE);
        // Keeps the host's panel-showing state in step with the panel's visibility.
        editable3.setPanelShowing(true);
    }

    private void hidePanel() {
        panelView.setVisibility(View.INVISIBLE);
        editable3.setPanelShowing(false);
    }

    /**
     * 保存涂鸦图片
     */
    private void saveSmearBitmap() {
        // Nothing is written when the manager is empty, unmodified or yields no bitmap, so the
        // image path stays unchanged.
        if (smearManager.isEmpty()) {
            return;
        }

        if (!smearManager.isModified()) {
            return;
        }
            
        //保存图片
        String smearImagePath = MultiImageManager.getImagePathByName("smear_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        // The file name uses a second-resolution timestamp, so two saves in the same second get
        // the same name.
        Bitmap stampBitmap = smearManager.getResultBitmap();
        if (stampBitmap == null) {
            return;
        }
        
        // EXIF is copied before updateImagePath, because getImagePath still returns the original
        // file at that point; a failed save leaves the path alone.
        if (saveBitmap(stampBitmap, smearImagePath)) {
            MultiImageManager.copyExifAttributes(this.editable3.getImagePath(), smearImagePath);
            this.editable3.updateImagePath(smearImagePath);
        }
    }

    @Override
    public final void onSmearResult(Bitmap bitmap) {
        // A null result leaves the current preview in place.
        if (bitmap != null) {
            editable3.setPreviewBitmap(bitmap);
        }
    }

    @Override
    public final View createView() {
        if (rootView == null) {
            // Inflated once and reused, so later calls return the same view and references.
            rootView = LayoutInflater.from(activity).inflate(
                    R.layout.edit_panel_smear, null);
            brushSeekBar = (SeekBar) rootView.findViewById(R.id.brush_seekbar);
            brushSizeText = (TextView) rootView.findViewById(R.id.brush_size_text);
            hardnessText = (TextView) rootView.findViewById(R.id.hardness_text);
            opacityText = (TextView) rootView.findViewById(R.id.opacity_text);
            colorText = (TextView) rootView.findViewById(R.id.color_text);
            alphaText = (TextView) rootView.findViewById(R.id.alpha_text);
            flowText = (TextView) rootView.findViewById(R.id.flow_text);
            panelView = rootView.findViewById(R.id.smear_panel);
            colorPreview = (ImageView) rootView
                    .findViewById(R.id.stamp_color_preview);
            eraserIcon = (ImageView) rootView.findViewById(R.id.eraser_icon);
            resetButton = rootView.findViewById(R.id.stamp_reset_btn);
            applyButton = rootView.findViewById(R.id.stamp_apply_btn);
            
            // The panel starts hidden; onEditRequested, called from show, shows it.
            panelView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public final void refresh() {
    }
    
    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    public final void onEditRequested(View host) {
        // show always passes touchView, so a null host happens only for other callers.
        if (host != null) {
            showPanel();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Hides the smear surface and removes its touch listener.
        touchView.setVisibility(View.GONE);
        touchView.setOnTouchListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.stamp_reset_btn:
            // Reset shows the untouched source bitmap and saves nothing.
            editable3.showBitmap(editable3.getSourceBitmap());
            break;

        case R.id.stamp_apply_btn:
            // The result is shown before it is saved, so it stays visible even if the save fails.
            editable3.showBitmap(smearManager.getResultBitmap());
            saveSmearBitmap();
            break;

        default:
            // Other ids return here so they do not hide the panel or reset the manager.
            return;
        }
        hidePanel();
        // Both buttons end the session: the manager goes back to the source bitmap and is unbound
        // from the touch view.
        smearManager.setBitmap(editable3.getSourceBitmap());
        smearManager.bindView(null);
    }

    @Override
    public final void show() {
        // The parent's show runs before the touch view is taken and made visible.
        super.show();
        touchView = editable3.getTouchView();
        touchView.setVisibility(View.VISIBLE);
        
        smearManager = new SmearEditManager(activity, touchView, brushSizeText, hardnessText, opacityText, 
                colorText, alphaText, flowText, colorPreview, eraserIcon, brushSeekBar);
        smearManager.setBitmap(editable3.getSourceBitmap());
        // Smear settings come from the shared SettingManager instance.
        smearManager.setSmearSetting(SettingManager.getInstance().getSmearSetting());
        smearManager.setOnSmearProcessListener(this);
        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // The touch view is non-null here, so the panel is always shown.
        onEditRequested(touchView);
    }
}
