/*
 * Sets up the publisher screen for sharing a status. attach reads the fragment's views, reason and
 * arguments, shows the photo icon and mCheckBox, wires the sync checkbox when there is a reason,
 * and fills a preview with the source description and at most one image. When the reason contains
 * topic links, removeHashMarkers trims their markup before the reason is used as the forward
 * suffix. The checkbox handler and attach share forwardSuffix, and the click listener saves a
 * draft and then publishes through the fragment that attach stored.
 */
package com.meltavex.mini.android.publisher;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.RichTextParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class ShareStatusTheme extends PublisherTheme {

	/**
	 * Read from the arguments; it controls whether the close icon appears with the preview image.
	 */
	private boolean hasMedia = false;
	
    private String sourceDesc;
    private List<String> imageUrls;
    /**
     * Starts as the fragment's reason, possibly with topic markers removed, and is replaced by the
     * cut tail whenever the sync box is unchecked.
     */
    CharSequence forwardSuffix;
	// 当前页面使用的布局
    InputPublisherViews views;
    // 当前页面的实例
    InputPublisherFragment fragment;

	@Override
	public final void attach(InputPublisherFragment fragment1) {
		
		this.views = fragment1.views;
		this.fragment = fragment1;
		
        views.bottomDividerView.setVisibility(View.INVISIBLE);
        forwardSuffix = fragment1.reason;
        views.photoIconView.setVisibility(View.VISIBLE);
        views.mCheckBox.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(forwardSuffix)) {
            views.syncCheckBox.setVisibility(View.VISIBLE);
            // Only a reason that the parser reports as holding a topic link is rewritten; any
            // other reason is used exactly as given.
            if (RichTextParser.getInstance().hasTopicLink(forwardSuffix.toString())) {
                forwardSuffix = ShareStatusTheme.removeHashMarkers(forwardSuffix.toString());
            }
            setupForwardCheckBox();
        }
        
        // 处理分享内容
        Bundle bundle = this.fragment.args;
        // Missing arguments leave sourceDesc null, which skips the preview below.
        if (bundle != null) {
            // 是否为多媒体分享
            hasMedia = bundle.getBoolean("share_source_has_media", false);
            // 分享描述
            sourceDesc = bundle.getString("share_source_desc");
            // 图片地址
            imageUrls = bundle.getStringArrayList("share_source_image_urls");
        }
        // The preview runs only with a non-empty description, and the text gets a trailing space
        // before rich-text parsing.
        if (!TextUtils.isEmpty(sourceDesc)) {
        	views.extraDividerView.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = RichTextParser.getInstance().parseTextWithFlag(
                    this.fragment.activity, sourceDesc + " ", true);
            views.shareTitleView.setText(ssb);

            // Only the first URL is shown even when several are supplied, loaded at 200 by 200
            // with stub and failure drawables.
            if (imageUrls != null && imageUrls.size() > 0) {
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
            } else {
            	views.shareImageView.setVisibility(View.GONE);
            }
        }

	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draft is always saved before the status is published.
                fragment.saveStatusDraft();
                fragment.publishStatus();
            }
        };
	}
	

	/**
     * 同步选项：选中时追加转发后缀，取消时从"转自"处截掉并保存
     */
    private void setupForwardCheckBox() {
        // Checking appends forwardSuffix if the text lacks it and puts the cursor where the suffix
        // begins. Unchecking cuts from the first "转自" marker to the end and keeps that tail as the
        // new suffix for the next check.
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

                        int index = editable.toString().indexOf("转自");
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
            // Because the listener is already registered, restoring the saved checked state
            // appends the suffix.
            views.syncCheckBox.setChecked(true);
        }

    }
    
    /**
     * 去掉话题匹配中从"#("之后到匹配结尾后一位的部分
     */
    private static String removeHashMarkers(String inText) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(inText)) {
            return inText;
        }
        Matcher matcher = RichTextParser.topicPattern.matcher(inText);
        List<Pair<Integer, Integer>> ranges = new ArrayList<Pair<Integer, Integer>>();
        // Each match containing "#(" adds one range to drop. An exception while handling a single
        // match is printed and skipped, so later matches are still collected.
        while (matcher.find()) {
            try {
                String result = matcher.group();
                if (TextUtils.isEmpty(result)) {
                    continue;
                }
                int offset = result.indexOf("#(");

                if (offset < 0) {
                    continue;
                }
                int start = matcher.start();
                int end = matcher.end();
                // A range starts just after the '#' of "#(" and ends one past the match end, so
                // the '#' stays while the '(' through the character after the match is dropped.
                // Example: a match from 2 to 7 with "#(" at offset 0 gives first 3 and last 8.
                int first = start + offset + 1;
                int last = end + 1;
                ranges.add(new Pair(first, last));
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ranges.size() > 0) {
            StringBuilder resultStr = new StringBuilder();
            int lastPosition = 0;
            for (Pair<Integer, Integer> range : ranges) {
                int first = range.first;
                int last = range.second;
                // Ranges arrive in match order. A range starting at or before lastPosition copies
                // nothing before it, so overlapping ranges are merged.
                if (first > lastPosition) {
                    resultStr.append(inText.substring(lastPosition, first));
                }
                lastPosition = last;
            }
            // Text after the final range is kept. Example: if the pattern matched indexes 2 to 7
            // of "ab#(cd)ef", the range is 3 to 8, giving "ab#" plus "f", or "ab#f".
            if (lastPosition < inText.length()) {
                resultStr.append(inText.substring(lastPosition, inText.length()));
            }
            inText = resultStr.toString();
        }
        return inText;
    }

}
