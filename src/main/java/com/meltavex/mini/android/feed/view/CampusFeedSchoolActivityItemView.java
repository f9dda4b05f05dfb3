/*
 * Fills one campus activity row from a PostItem, showing an activity icon before the title, then
 * the activity time and place. Tapping the row opens the campus activity page without passing the
 * item.
 */
package com.meltavex.mini.android.feed.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.ui.CampusActivityMainFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

/**
 * 校园活动列表item View类
 * 
 */

public class CampusFeedSchoolActivityItemView extends CampusBaseFeedView{

	//上下文
	Context mContext;
	
	//校园活动  标题
	private TextView headerText;

	//校园活动  时间
	private TextView titleText2;
	
	//校园活动  地点
	private TextView summaryText;

	//校园活动 数据实体类
	private PostItem postItem;
	
	//View
	private View itemView;
	
	public final void bindSchoolActivity (Context context, PostItem post, View view) {
		
		mContext = context;
		postItem = post;
		itemView = view;
		
		headerText = (TextView)itemView.findViewById(R.id.school_info_header_textview);
		
		SpannableStringBuilder schoolBuilder = new SpannableStringBuilder();
		//添加活动图标
		ImageSpan top_span = new ImageSpan(mContext, R.drawable.campus_school_ico, 1);

		schoolBuilder.append("[activity]");
		// "[activity]" is 10 characters, so the span over 0 to 10 draws the icon in its place,
		// aligned to the baseline.
		schoolBuilder.setSpan(top_span, 0, 10, 1);

		//添加活动标题
		schoolBuilder.append(postItem.activityTitle);
		headerText.setText(schoolBuilder);
				
		titleText2 = (TextView)itemView.findViewById(R.id.school_info_time_textview);
		// Despite its name, titleText2 shows the activity time, and summaryText shows the place.
		titleText2.setText(postItem.activityTime);
		
		summaryText = (TextView)itemView.findViewById(R.id.school_info_summary_textview);
		summaryText.setText(postItem.activityPlace);
		
		//点击跳转到校园活动页面
		itemView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Passing null means no arguments reach the activity page, so it cannot know which
				// row was tapped.
				TerminalIAcitvity.show(mContext, CampusActivityMainFragment.class, null);
			}			
		});
		
	}

}
