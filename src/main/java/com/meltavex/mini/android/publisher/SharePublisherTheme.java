/*
 * Sets up the publisher screen for sharing existing content. attach stores the fragment and its
 * views, then shows or hides the photo icon, the sync checkbox and the share-preview views, and
 * fills the preview with the source description and one or several images. attach must run before
 * the click listener or checkbox handler fires, because both read the views and fragment fields
 * that attach sets. The checkbox handler and attach share the mutable forwardSuffix, which moves
 * between the field and the end of the edit text as the box is toggled, and the checked state is
 * persisted through SettingManager.
 */
package com.meltavex.mini.android.publisher;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.RichTextParser;

import java.util.List;

public class SharePublisherTheme extends PublisherTheme {
   
	/**
	 * Read from the fragment arguments in attach; when a single preview image is shown, it decides
	 * whether the close icon appears beside it.
	 */
	private boolean hasMedia = false;
    private String sourceDesc;
    private List<String> imageUrls;
    /**
     * Passed to the multi-image view along with the URL list; Bundle.getInt yields 0 when the key
     * is absent.
     */
    private int imageCount;

    // 转发后缀文字
    CharSequence forwardSuffix;
    // 当前页面使用的布局
    InputPublisherViews views;
    // 当前页面的实例
    InputPublisherFragment fragment;
    
	@Override
	public final void attach(final InputPublisherFragment fragment2) {
		
		this.views = fragment2.views;
		this.fragment = fragment2;

        // Saved content is restored only when registerFrom is non-zero.
        if (fragment2.registerFrom != 0) {
        	fragment2.restoreContent();
        }
        // 类型为4时隐藏图片按钮
        if (this.fragment.mType == 4) {
        	views.photoIconView.setVisibility(View.GONE);
        } else {
        	views.photoIconView.setVisibility(View.VISIBLE);
		}
        // The fragment's reason becomes the forward suffix, and the sync checkbox is shown and
        // wired only when it is non-empty.
        forwardSuffix = fragment2.reason;
        views.bottomDividerView.setVisibility(View.INVISIBLE);
        // 有转发后缀时显示同步选项
        if (!TextUtils.isEmpty(forwardSuffix)) {
            views.syncCheckBox.setVisibility(View.VISIBLE);
            setupForwardCheckBox();
        }
        // 处理分享内容
        Bundle bundle = this.fragment.args;
        // With no arguments the fields keep their defaults, so sourceDesc stays null and the whole
        // preview block below is skipped.
        if (bundle != null) {
            // 是否为多媒体分享
            hasMedia = bundle.getBoolean("share_source_has_media", false);
            // 分享描述
            sourceDesc = bundle.getString("share_source_desc");
            // 图片地址
            imageUrls = bundle.getStringArrayList("share_source_image_urls");
            // 多图总数
            imageCount = bundle.getInt("share_source_image_count");
            // 是否显示分享到第三方
            if (bundle.getBoolean("is_show_share_to_third", false)) {
            	views.shareContainerView.setVisibility(View.VISIBLE);
            }
            
        }
        // The preview, including all image handling, runs only when there is a description; a
        // trailing space is added before rich-text parsing.
        if (!TextUtils.isEmpty(sourceDesc)) {
            views.extraDividerView.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = RichTextParser.getInstance().parseTextWithFlag(
                    this.fragment.activity, sourceDesc + " ", true);
            views.shareTitleView.setText(ssb);
            if (imageUrls != null && imageUrls.size() > 0) {
                // Two or more URLs use the multi-image view and hide the single image, while
                // exactly one URL loads into the single image view at 200 by 200 with stub and
                // failure drawables.
                if (imageUrls.size() > 1) {
                    views.shareMultiImageView.setImages(imageUrls, null, imageCount);
                    views.shareMultiImageView.setVisibility(View.VISIBLE);
                    views.shareImageView.setVisibility(View.GONE);
                } else {
                    String cloudUrl = imageUrls.get(0);
                    views.shareImageView.setVisibility(View.VISIBLE);
                    LoadOptions option = LoadOptions.defaultOption();
                    option.stubImage = 2131232818;
                    option.imageOnFail = 2131232819;
                    option.setSize(200, 200);
                    views.shareImageView.loadImage(cloudUrl, option, null);
                    if (hasMedia) {
                        views.shareCloseIconView.setVisibility(View.VISIBLE);
                    } else {
                        views.shareCloseIconView.setVisibility(View.GONE);
                    }
                }
            } else {
                views.shareImageView.setVisibility(View.GONE);
                views.shareMultiImageView.setVisibility(View.GONE);
            }
        }
	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draft is skipped when mType is 4, the same case in which attach hides the
                // photo icon; publishing runs in every case.
                if (fragment.mType != 4) {
                    fragment.saveStatusDraft();
                }
                fragment.publishShare();
            }
        };
	}
	
	/**
     * 同步选项：选中时追加转发后缀，取消时从"//"处截掉并保存
     */
    private void setupForwardCheckBox() {
        // Checking appends forwardSuffix unless the text already contains it, and leaves the
        // cursor where the suffix begins. Unchecking cuts from the first "//" to the end and keeps
        // that tail as the new forwardSuffix, so the user's edits to it come back on the next
        // check. Example: unchecking "hi//a" finds index 2, stores "//a" and leaves "hi".
        views.syncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final Editable editable = views.contentEditText.getText();
                if (isChecked) {
                    if (TextUtils.isEmpty(editable) || !editable.toString().contains(forwardSuffix)) {
                        int beginSize = editable.length();
                        editable.append(forwardSuffix);
                        views.contentEditText.setText(editable);
                        views.contentEditText.setSelection(beginSize);
                    }
                } else {
                    if (editable != null) {
                        int index = editable.toString().indexOf("//");
                        if (index != -1) {
                            forwardSuffix = editable.subSequence(index, editable.length());
                            editable.delete(index, editable.length());
                            views.contentEditText.setText(editable);
                            views.contentEditText.setSelection(editable.length());
                        }
                    }
                }
                // 记录同步选中状态
                SettingManager.getInstance().setSyncChecked(isChecked);
            }
        });

        // 恢复上次的同步选中状态
        if (SettingManager.getInstance().isSyncChecked()) {
            // The listener is registered first so that restoring the saved state runs it and
            // appends the suffix; no change event fires if the box is already checked.
            views.syncCheckBox.setChecked(true);
        }

    }

}
