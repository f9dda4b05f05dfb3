/*
 * Adapts one profile info section to a list, and the section type is fixed at construction. Each
 * typed setter replaces the matching backing list and throws IllegalArgumentException when called
 * on an adapter of another type. getCount, getItem and getView switch on the same type to read
 * either string rows, schools or works. String rows hold a label and a value split on a colon, or
 * on a comma for type 3, and are parsed again on every getView. School and work rows build their
 * text from the model objects and show an edit icon only on the user's own profile.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;

import java.util.ArrayList;
import java.util.List;

public class SectionInfoAdapter extends BaseAdapter {
    /**
     * Left at its default value, 0, which is the type of the basic-info section. The switches
     * below use the literals 0–6, so these values must stay equal to those literals.
     */
    private static int                  TYPE_EMPTY;
    private static int                  TYPE_SCHOOL       = 1;
    private static int                  TYPE_WORK         = 2;
    private static int                  TYPE_SPLIT_LIST   = 3;
    private static int                  TYPE_TEXT_LIST    = 4;
    /**
     * 主页-基本信息.
     */
    private static int                  TYPE_PAGE_BASE    = 5;
    /**
     * 主页-详细信息.
     */
    private static int                  TYPE_PAGE_DETAIL  = 6;

    private Context                     mContext;
    private int                         mType;
    /**
     * Decides whether school and work rows show the edit icon.
     */
    private boolean                     isSelfProfile;

    /**
     * One list serves all string types (0, 3, 4, 5 and 6). Each setter clears it and copies the
     * caller's items, so later changes to the caller's list do not reach the adapter.
     */
    private ArrayList<String>           stringItems = new ArrayList<String>();
    private ArrayList<NewSchool>        schools     = new ArrayList<NewSchool>();
    private ArrayList<NewWork>          works       = new ArrayList<NewWork>();
    private EmptyErrorView              emptyView;

    public SectionInfoAdapter(Context context, int type, boolean isSelfProfile) {
        mType = type;
        mContext = context;
        this.isSelfProfile = isSelfProfile;
    }

    public final void setSchools(ArrayList<NewSchool> mData) {
        if (this.mType != TYPE_SCHOOL) {
            throw new IllegalArgumentException("type not equals school");
        }
        // A null list just leaves the section empty. notifyDataSetChanged makes the list redraw
        // with the new rows.
        schools.clear();
        if (mData != null) {
            schools.addAll(mData);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rows of "label:value" text for the basic section (type 0).
     */
    public final void setBasicInfo(ArrayList<String> items) {
        if (this.mType != TYPE_EMPTY) {
            throw new IllegalArgumentException("type not equals basic");
        }
        stringItems.clear();
        if (items != null) {
            stringItems.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rows of text for the likes section (type 4).
     */
    public final void setLikeInfo(ArrayList<String> items) {
        if (this.mType != TYPE_TEXT_LIST) {
            throw new IllegalArgumentException("type not equals text list");
        }
        stringItems.clear();
        if (items != null) {
            stringItems.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rows for the page base-info section (type 5). getView shows everything after the first colon
     * as the value.
     */
    public final void setPageBaseItems(ArrayList<String> items) {
        if (this.mType != TYPE_PAGE_BASE) {
            throw new IllegalArgumentException("type not equals page base");
        }
        stringItems.clear();
        if (items != null) {
            stringItems.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public final void setPageDetailItems(ArrayList<String> items) {
        if (this.mType != TYPE_PAGE_DETAIL) {
            throw new IllegalArgumentException("type not equals page detail");
        }
        stringItems.clear();
        if (items != null) {
            stringItems.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, this one takes no null list. A null mData throws
     * NullPointerException when mData.size() is called.
     */
    public final void setWorks(List<NewWork> mData) {
        if (mType != TYPE_WORK) {
            throw new IllegalArgumentException("type not equals work");
        }
        works.clear();

        // Entries with isForVocation equal to 1 are dropped. For example, flags 0, 1, 0 give two
        // rows.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isForVocation != 1) {
                works.add(mData.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Any type outside 0–6 counts as an empty section.
        switch (mType) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                if (stringItems == null) {
                    return 0;
                }
                return stringItems.size();
            case 1:
                if (schools == null) {
                    return 0;
                }
                return schools.size();
            case 2:
                if (works == null) {
                    return 0;
                }
                return works.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // String types return only the parsed value, while school and work types return the model
        // object itself.
        switch (mType) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                if (stringItems == null) {
                    return null;
                }
                String str = stringItems.get(position);
                // Returns only the part after the first colon: "Name:Tom" gives "Tom" and "a:b:c"
                // gives "b". A string with no colon, or an empty value like "Name:", has no second
                // piece and gives null.
                String[] parts = str.split(":");
                return parts.length > 1 ? parts[1] : null;
            case 1:
                if (schools == null) {
                    return null;
                }
                return schools.get(position);
            case 2:
                if (works == null) {
                    return null;
                }
                return works.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionInfoAdapter$ViewHolder viewHolder;
        // A new row is inflated with no parent, and its holder is stored in the tag. A recycled
        // row reuses the holder, so every view state set below must be set again for each row.
        if (convertView == null) {
            viewHolder = new SectionInfoAdapter$ViewHolder(this);
            convertView = View.inflate(mContext, R.layout.extra_profile_info_section_item, null);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.extra_profile_info_section_item_type);
            viewHolder.contentView = (TextView) convertView
                    .findViewById(R.id.extra_profile_info_section_item_desc);
            viewHolder.dividerLayout = (LinearLayout) convertView
                    .findViewById(R.id.extra_profile_info_section_divider_layout);
            viewHolder.editIcon = (ImageView) convertView
                    .findViewById(R.id.extra_profile_info_section_edit_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SectionInfoAdapter$ViewHolder) convertView.getTag();
        }

        String itemType = "";
        String itemDesc = "";

        switch (mType) {
            case 0:
            case 4:
                //item从字符串数组中获取
                String str = stringItems.get(position);
                // "Age:20" shows "Age" with "20". "Age" or "Age:" gives one piece, because split
                // drops trailing empty strings, and then shows "未填写". Only the second piece is
                // used, so "a:b:c" shows "b". Html.fromHtml turns markup and entities in the value
                // into plain text.
                String strs[] = str.split(":");
                itemType = strs[0];
                if (strs.length == 1) {
                    itemDesc = "未填写";
                } else {
                    itemDesc = Html.fromHtml(strs[1]).toString();
                }
                break;
            case 1:
                // The visibility is set both ways because a recycled row may still carry the state
                // of an earlier row.
                if (isSelfProfile) {
                    viewHolder.editIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.editIcon.setVisibility(View.GONE);
                }

                NewSchool school = schools.get(position);
                if (schools.size() > 0) {
                    // Only the last row hides its divider. With 3 schools, positions 0 and 1 show
                    // a divider and position 2 hides it.
                    if (position == schools.size() - 1) {
                        viewHolder.dividerLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.dividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                //判断主页学校显示
                switch (school.type) {
                    case 0:
                        itemType = "大学";
                        itemDesc = school.describeFull();
                        break;
                    case 1:
                        itemType = "高中";
                        itemDesc = school.describeShort();
                        break;
                    case 2:
                        itemType = "专科技校";
                        itemDesc = school.describeShort();
                        break;
                    case 3:
                        itemType = "初中";
                        itemDesc = school.describeShort();
                        break;
                    case 4:
                        itemType = "小学";
                        itemDesc = school.describeShort();
                        break;
                }
                break;
            case 2:
                if (isSelfProfile) {
                    viewHolder.editIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.editIcon.setVisibility(View.GONE);
                }
                NewWork work = works.get(position);
                if (works.size() > 0) {
                    if (position == works.size() - 1) {
                        viewHolder.dividerLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.dividerLayout.setVisibility(View.VISIBLE);
                    }
                }
                itemType = "公司";
                // workplaceName must be non-null, because trim() is called on it. The period goes
                // on a second line.
                itemDesc = work.workplaceName.trim() + "\n" + work.getWorkPeriod();
                break;
            case 5:
            case 6:
                String mString = stringItems.get(position);
                // Only the first colon separates the label from the value, so "Time:10:30" shows
                // "Time" with "10:30". This differs from getItem, which would return "10".
                String[] splits = mString.split(":");
                // Split gives zero pieces when the row holds only colons, such as "::". A leading
                // colon, as in ":abc", gives an empty label and the value "abc".
                if (splits.length == 0) {
                    itemType = "";
                    itemDesc = "";
                } else if (splits.length == 1) {
                    itemType = splits[0];
                    itemDesc = "";
                } else if (splits.length >= 2) {
                    itemType = splits[0];
                    int splitLen = splits[0].length();
                    itemDesc = mString.substring(splitLen + 1);
                }
                break;
            case 3:
                // Type 3 splits on a comma instead, and only the second piece is shown:
                // "City,Paris" shows "Paris", and "a,b,c" shows "b".
                String mstring = stringItems.get(position);
                String mstrings[] = mstring.split(",");
                itemType = mstrings[0];
                if (mstrings.length == 1) {
                    itemDesc = "未填写";
                } else {
                    itemDesc = Html.fromHtml(mstrings[1]).toString();
                }
                break;
        }
        viewHolder.titleView.setText(itemType);
        // Only the basic section turns the row titled "性别" into an icon. "1" draws the male icon,
        // "0" draws the female icon, and any other value shows the text "未知的性别".
        if (mType == 0) {
            if (itemType.equals("性别")) {
                if (itemDesc.equals("1")) {
                    Drawable d = mContext.getResources().getDrawable(R.drawable.profile_header_male);
                    // setCompoundDrawables needs explicit bounds. Using the intrinsic width for
                    // both sides draws the icon as a square.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicWidth());
                    viewHolder.contentView.setText("");
                    viewHolder.contentView.setCompoundDrawables(d, null, null, null);
                } else if (itemDesc.equals("0")) {
                    Drawable d = mContext.getResources().getDrawable(R.drawable.profile_header_female);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicWidth());
                    viewHolder.contentView.setText("");
                    viewHolder.contentView.setCompoundDrawables(d, null, null, null);
                } else {
                    // The compound drawable is cleared here because a recycled row may still show
                    // a gender icon.
                    viewHolder.contentView.setCompoundDrawables(null, null, null, null);
                    viewHolder.contentView.setText("未知的性别");
                }
            } else {
                viewHolder.contentView.setCompoundDrawables(null, null, null, null);
                viewHolder.contentView.setText(itemDesc);
            }
        } else {
            viewHolder.contentView.setText(itemDesc);
        }
        return convertView;
    }

}
