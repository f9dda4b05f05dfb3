/*
 * Sets up the publisher screen for a plain status: attach restores saved content when registerFrom
 * is non-zero and shows the photo and topic icons, and the topic icon inserts an empty "##" pair
 * at the cursor. The click listener logs a publish event, saves a draft, then publishes, using the
 * fragment stored by attach.
 */
package com.meltavex.mini.android.publisher;

import android.text.Editable;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

public class StatusPublisherTheme extends PublisherTheme {
    
	private int imageWidth, imageHeight;

    // 当前页面的实例
    InputPublisherFragment fragment;
    // 当前页面使用的布局
    InputPublisherViews views;

	@Override
	public final void attach(InputPublisherFragment fragment1) {
		
		this.views = fragment1.views;
		this.fragment = fragment1;
		
        views.bottomDividerView.setVisibility(View.VISIBLE);
        if (fragment1.registerFrom != 0) {
        	fragment1.restoreContent();
        }
        
        // 显示图片addPhoto按钮
        views.photoIconView.setVisibility(View.VISIBLE);
        views.topicIconView.setVisibility(View.VISIBLE);
        views.topicIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在光标处插入"##"并把光标放在两个#之间
                final Editable editable = views.contentEditText.getText();
                int cursorIndex = views.contentEditText.getSelectionStart();
                new StringBuilder("cursorIndex = ").append(cursorIndex);
                // The pair is inserted at the selection start and the cursor lands between the
                // marks; with the cursor at 5, "##" fills 5 and 6 and the cursor moves to 6.
                editable.insert(cursorIndex, "##");
                views.contentEditText.setText(editable);
                views.contentEditText.setSelection(cursorIndex + 1);
                Methods.toggleSoftKeyboard();
            }
        });

	}

	@Override
	public final View.OnClickListener getClickListener() {
		return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计
                StatisticsLog.PUBLISH_STATUS.log().setExtra1("4").commit();
                
                // 保存草稿
                fragment.saveStatusDraft();
                fragment.publishStatus();
            }
        };
	}
}
