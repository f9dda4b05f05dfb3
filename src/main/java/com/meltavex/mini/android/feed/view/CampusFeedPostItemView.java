/*
 * Fills one row of the hot or latest post list from a PostItem: a title with top and essence
 * icons, a shortened summary, a module label picked from the global module list, the author name,
 * a time, the reply count and up to three photos. bindPostItem must run before any click, because
 * it stores the context and item that both click listeners read. Display mode 2 hides the module
 * label and shows the update time instead of the creation time. Tapping the row pushes the post
 * detail fragment, and tapping the name opens an anonymous or a real profile, depending on the
 * module.
 */
package com.meltavex.mini.android.feed.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.profile.UserFragment;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.ui.AnonymousDataFragment;
import com.meltavex.mini.android.ui.CampusNoteDetailFragement;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

/**
 * 最热／最新列表item View类
 * 
 */

public class CampusFeedPostItemView extends CampusBaseFeedView{

	//上下文
	Context mContext;
	
	//显示类型
	private int displayMode;
	
	//内容
	private TextView contentText;
	
	//图片容器
	private LinearLayout pictureContainer;
	//图片布局
	private CampusHotPostPictureLayout pictureLayout;

	//最热／最新列表数据
	PostItem postItem;
	
	//View类
	private View itemView;
	
	public final void bindPostItem (Context context, PostItem item, View view, int displayType) {
		
		mContext = context;
		postItem = item;
		
		displayMode = displayType;
		itemView = view;
		
		//设置TitleText
		SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
		//设置置顶图片
		if(postItem.isTop()){
			// The last argument 1 is ImageSpan.ALIGN_BASELINE, so the icon sits on the text
			// baseline.
			ImageSpan topSpan = new ImageSpan(mContext, R.drawable.campus_pass_ico, 1);
			titleBuilder.append("[top]");
			// "[top]" is 5 characters, so the span over 0 to 5 draws the icon in place of that
			// placeholder text.
			titleBuilder.setSpan(topSpan, 0, 5, 1);
		}
		//设置精品图片
		if(postItem.isHighlight()){
			ImageSpan topSpan = new ImageSpan(mContext, R.drawable.campus_essence_ico, 1);
			
			titleBuilder.append("[essence]");
			//根据是否置顶选择设置（位置不同）
			if(postItem.isTop()){
				// When the item is also on top, "[top]" takes 0 to 5 and the 9-character
				// "[essence]" follows at 5 to 14; without it, the placeholder starts at 0.
				titleBuilder.setSpan(topSpan, 5, 14, 1);
			}else{
				titleBuilder.setSpan(topSpan, 0, 9, 1);
			}
		}

		
		titleText = (TextView)itemView.findViewById(R.id.images_textview_title);
		// The title is appended after the placeholders, so the icons always come before it.
		titleBuilder.append(postItem.getPostTitle());
		titleText.setText(titleBuilder);
		contentText = (TextView)itemView.findViewById(R.id.images_textview_content);
		String tempstr = postItem.getSummary();
		String summaryString;
		// Only summaries longer than 35 characters are cut: a 50-character summary becomes its
		// first 35 characters plus "...", 38 in all.
		if (tempstr.length() > 35) {
			summaryString = tempstr.substring(0,35)+"...";
		} else {
			summaryString = tempstr;
		}

 		// The context must be a BaseActivity, or this cast throws ClassCastException; the row
 		// click makes the same cast.
 		contentText.setText(LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion((BaseActivity)mContext, summaryString),TextView.BufferType.SPANNABLE);
		
		moduleText = (TextView)itemView.findViewById(R.id.images_textview_module);
		
		//根据moduleId选择模块图标和名称
		
		int temp_moduleId = (int)postItem.getModuleId();
		// Icons are matched by position in moduleList, and only its first four entries have icons.
		// With fewer than four modules, or no match, the label gets no icon and no
		// text.
		Drawable drawlable = null;
		// The label is cleared first so text from an earlier bind of the same view does not stay
		// when no module matches.
		moduleText.setText("");
		if(CampusVariables.moduleInfos != null && CampusVariables.moduleInfos.size()>=4){
			if(temp_moduleId == ((CampusModuleInfo) CampusVariables.moduleInfos.get(0)).moduleId){
				drawlable = mContext.getResources().getDrawable(R.drawable.campus_nearby_ico);
				moduleText.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(0)).moduleName);
				
			}else if(temp_moduleId == ((CampusModuleInfo) CampusVariables.moduleInfos.get(1)).moduleId){
				drawlable = mContext.getResources().getDrawable(R.drawable.campus_handsel_ico);
				moduleText.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(1)).moduleName);
				
			}else if(temp_moduleId == ((CampusModuleInfo) CampusVariables.moduleInfos.get(2)).moduleId){
				drawlable = mContext.getResources().getDrawable(R.drawable.campus_lastdrop_ico);
				moduleText.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(2)).moduleName);
				
			}else if(temp_moduleId == ((CampusModuleInfo) CampusVariables.moduleInfos.get(3)).moduleId){
				drawlable = mContext.getResources().getDrawable(R.drawable.campus_slut_ico);
				moduleText.setText(((CampusModuleInfo) CampusVariables.moduleInfos.get(3)).moduleName);
				
			}
		}
		
		// Passing a null drawable removes any icon left from an earlier bind.
		moduleText.setCompoundDrawablesWithIntrinsicBounds(drawlable, null, null, null);
		if(displayMode == 2){
			moduleText.setVisibility(View.GONE);
		}
		nameText = (TextView)itemView.findViewById(R.id.images_textview_name);
		
		//设置用户名
		String name;
		// The same anonymous-module check runs in the name click listener, so the shown name and
		// the profile it opens agree.
		if (CampusMethods.isAnonymousModule(temp_moduleId)) {
			
			name = postItem.getOwnerFakeName();

		} else {
			name =  postItem.getOwnerRealName();
		}
		nameText.setText(name);
		
		schoolText = (TextView)itemView.findViewById(R.id.images_textview_school);

		//根据显示类型设置时间，类型2使用更新时间
		if(displayMode ==2){
			schoolText.setText(CampusMethods.formatTime(postItem.getUpdateTime()));
		}else{
		schoolText.setText(CampusMethods.formatTime(postItem.getCreateTime()));
		}
		replyCountText = (TextView)itemView.findViewById(R.id.images_textview_replycount);
		// Counts are capped for display: 1500 shows "999+", while 999 shows "999".
		if (postItem.getCommentCount() > 999) {
			replyCountText.setText("999+");
		} else {
			replyCountText.setText("" + postItem.getCommentCount());
		}

		pictureContainer = (LinearLayout)itemView.findViewById(R.id.image_box);
		pictureLayout = (CampusHotPostPictureLayout)itemView.findViewById(R.id.imageviewgroup_pictures);
		ArrayList photos  = postItem.getPhotos();
		if (photos != null && photos.size() > 0) {
			pictureContainer.setVisibility(View.VISIBLE);
			List photoList = new ArrayList();
			// At most three photos are shown; subList returns a view backed by the item's own
			// list, not a copy.
			if (photos.size() >= 3) {
				photoList = photos.subList(0, 3);
			} else {
				photoList = photos;
			}
			pictureLayout.setPhotos(photoList);
		} else {
			pictureContainer.setVisibility(View.GONE);
		}

		
		//图文贴item点击跳转
		itemView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				 Bundle bundle = new Bundle();
				 // putSerializable requires PostItem to be Serializable, since the whole item is
				 // passed to the detail fragment.
				 bundle.putSerializable("value_transfer_to_post_detail", postItem);
				 //	从哪里来的标识
				 bundle.putString("from", "school");
				 ((BaseActivity)mContext).pushFragment( CampusNoteDetailFragement.class, bundle, null) ;
			}			
		});
		// The name view has its own listener, so tapping the name opens the profile instead of the
		// post detail.
		nameText.setOnClickListener(userClickListener);
	}
	/**
	 * The listener is created with the object and reads postItem only when clicked, so it uses the
	 * item from the latest bind.
	 */
	private View.OnClickListener userClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			
			// Only the name view's id is handled; a click from any other view does nothing.
			switch(v.getId())
			{
				case R.id.images_textview_name:
				{
					//该贴是匿名
					if (CampusMethods.isAnonymousModule((int) postItem.getModuleId())) {
						//点击进入匿名个人页面
						AnonymousDataFragment.start(mContext, postItem.getOwnerFakeId());
						
					} else {
							//点击进入实名个人页面
							if(postItem.getOwnerRealId()==Variables.user_id){
								// When the author is the current user, that user's own page opens
								// with the stored id and name instead of the other-user page.
								UserFragment.show(mContext, Variables.user_id, Variables.user_name);
							}else{
								UserGroupsFragmentMini.start(mContext, postItem.getOwnerRealId(), postItem.getOwnerRealName(), null);	
							}
						}
						 
					break;
				}
			}
		}
	};
	
	
};
