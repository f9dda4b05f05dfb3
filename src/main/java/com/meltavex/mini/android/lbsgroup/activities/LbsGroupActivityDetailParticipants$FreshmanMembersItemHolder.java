/*
 * View holder for one participant row. The ViewMapping annotations tie the class to the row layout
 * and each field to a view id; the adapter gets the holder from ViewMapUtil and reads it back from
 * the row's tag.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(R.layout.abl_fresh_student_item)
public class LbsGroupActivityDetailParticipants$FreshmanMembersItemHolder {

    public int index;

    @ViewMapping(R.id.abl_fresh_student_head)
    public AutoAttachRecyclingImageView avatarImage;// 头像

    @ViewMapping(R.id.abl_fresh_student_icon)
    public ImageView genderIcon;// 男女性别icon；

    @ViewMapping(R.id.abl_fresh_student_name)
    public TextView nameText;// 姓名；

    @ViewMapping(R.id.abl_fresh_student_school)
    public TextView schoolText;// 学校名；
}
