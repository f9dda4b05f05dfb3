/*
 * Feeds a list view with profile rows whose data source and parsing depend on a type fixed at
 * construction. Schools and works come from typed lists, and every other type comes from strings
 * that hold a label and a value. getCount and getItem pick the backing list by that type, and
 * getView splits each entry into name and value text, caching child views in a holder kept on the
 * row's tag. Each set method replaces the one list that matches the type, throws
 * IllegalArgumentException for any other type, and calls notifyDataSetChanged so the list redraws.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SectionInterestAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Row type, 0 to 6, matching the TYPE_ constants: types 0, 3, 4, 5 and 6 read stringItems, 1
     * reads schools, 2 reads works, and any other value gives no rows.
     */
    private int mType;
    /**
     * Only school and work rows read this flag, which shows or hides each row's icon.
     */
    private boolean showIcon;
    private static int TYPE_BASIC;
    private static int TYPE_SCHOOL = 1;
    private static int TYPE_WORK = 2;
    private static int TYPE_INTEREST = 3;
    private static int TYPE_PAGE_LIST = 4;
    private static int TYPE_PAGE_BASE = 5;
    private static int TYPE_PAGE_DETAIL = 6;
    private ArrayList<NewSchool> schools = new ArrayList<NewSchool>();
    private ArrayList<NewWork> works = new ArrayList<NewWork>();
    private ArrayList<String> stringItems = new ArrayList<String>();

    /**
     * Replaces the school list, and a null argument just empties it. It throws before touching the
     * list when the adapter is not of the school type.
     */
    private void setSchools(ArrayList<NewSchool> schools) {
        if (this.mType != TYPE_SCHOOL) {
            throw new IllegalArgumentException("type not equals school");
        } else {
            this.schools.clear();
            if (schools != null) {
                this.schools.addAll(schools);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Page-base and page-detail rows share stringItems, so each of these setters accepts only its
     * own type and replaces the whole list.
     */
    private void setPageBases(ArrayList<String> stringItems) {
        if (this.mType != TYPE_PAGE_BASE) {
            throw new IllegalArgumentException("type not equals page base");
        } else {
            this.stringItems.clear();
            if (stringItems != null) {
                this.stringItems.addAll(stringItems);
            }
            notifyDataSetChanged();
        }
    }

    private void setPageDetails(ArrayList<String> stringItems) {
        if (this.mType != TYPE_PAGE_DETAIL) {
            throw new IllegalArgumentException("type not equals page detail");
        } else {
            this.stringItems.clear();
            if (stringItems != null) {
                this.stringItems.addAll(stringItems);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Requires a non-null list, since the argument goes straight to addAll after the old works are
     * cleared.
     */
    private void setWorks(List<NewWork> works) {
        if (this.mType != TYPE_WORK) {
            throw new IllegalArgumentException("type not equals work");
        } else {
            this.works.clear();
            this.works.addAll(works);
            notifyDataSetChanged();
        }
    }

    /**
     * The type is set here and nowhere else, which lets each setter check it and lets getView
     * branch on it for every row.
     */
    private SectionInterestAdapter(Context context, int type, boolean showIcon) {
        this.mType = type;
        this.mContext = context;
        this.showIcon = showIcon;
    }

    @Override
    public int getCount() {
        switch (this.mType) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                return this.stringItems == null ? 0 : this.stringItems.size();
            case 1:
                return this.schools == null ? 0 : this.schools.size();
            case 2:
                return this.works == null ? 0 : this.works.size();
            default:
                return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        Object item;
        // School and work types return the model object itself, while string types return only the
        // parsed value.
        switch (this.mType) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                // Returns only the text between the first and second ':', or null when there is
                // none. For example, "a:b:c" gives "b".
                item = this.stringItems == null ? null : textAfterFirstColon(this.stringItems.get(position));
                break;
            case 1:
                item = this.schools == null ? null : this.schools.get(position);
                break;
            case 2:
                item = this.works == null ? null : this.works.get(position);
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    /**
     * split drops trailing empty strings, so "a:", "a" and "" all give null, while ":b" keeps a
     * leading empty part and gives "b".
     */
    private static String textAfterFirstColon(String row) {
        String[] parts = row.split(":");
        return parts.length > 1 ? parts[1] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionInterestAdapter$ViewHolder holder;
        View itemView;
        // A fresh row is inflated, its views are looked up once, and the holder is stored as its
        // tag. A recycled convertView brings its holder back through getTag, so every branch below
        // must reset any view state it changes.
        if (convertView == null) {
            holder = new SectionInterestAdapter$ViewHolder(this);
            itemView = View.inflate(this.mContext, 2131428624, null);
            holder.nameView = (TextView) itemView.findViewById(2131302157);
            holder.valueView = (TextView) itemView.findViewById(2131302164);
            holder.divider = (LinearLayout) itemView.findViewById(2131299624);
            holder.iconView = (ImageView) itemView.findViewById(2131297809);
            itemView.setTag(holder);
        } else {
            holder = (SectionInterestAdapter$ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // Types with no matching branch, and school types outside 0 to 4, keep these empty texts.
        String name = "";
        String value = "";
        switch (this.mType) {
            case 0:
            case 4: {
                // Items are "label:value"; the value may contain HTML
                String[] parts = this.stringItems.get(position).split(":");
                name = parts[0];
                // Extra colons are ignored, so "a:b:c" gives name "a" and value "b". An item with
                // no value gets the fixed placeholder text.
                if (parts.length == 1) {
                    value = "\u672a\u586b\u5199";
                } else {
                    // Html.fromHtml turns the markup into styled text, and toString keeps only its
                    // characters, so "x &amp; y" shows as "x & y".
                    value = Html.fromHtml(parts[1]).toString();
                }
                break;
            }
            case 1: {
                // Visibility is set on every call because a recycled row may still carry the other
                // state.
                if (this.showIcon) {
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
                NewSchool school = this.schools.get(position);
                // The last row hides its divider
                if (this.schools.size() > 0) {
                    if (position == this.schools.size() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }
                // The school's type picks a fixed label. Type 0 uses describeFull and types 1 to 4
                // use describeShort.
                switch (school.type) {
                    case 0:
                        name = "\u5927\u5b66";
                        value = school.describeFull();
                        break;
                    case 1:
                        name = "\u9ad8\u4e2d";
                        value = school.describeShort();
                        break;
                    case 2:
                        name = "\u4e13\u79d1\u6280\u6821";
                        value = school.describeShort();
                        break;
                    case 3:
                        name = "\u521d\u4e2d";
                        value = school.describeShort();
                        break;
                    case 4:
                        name = "\u5c0f\u5b66";
                        value = school.describeShort();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                if (this.showIcon) {
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
                NewWork work = this.works.get(position);
                if (this.works.size() > 0) {
                    if (position == this.works.size() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }
                name = "\u516c\u53f8";
                value = work.workplaceName.trim() + "\n" + work.getWorkPeriod();
                break;
            }
            case 3: {
                // Items are "label,value"; the value may contain HTML
                String[] parts = this.stringItems.get(position).split(",");
                name = parts[0];
                // Works like the colon case but with commas: "a,b,c" gives "a" and "b", and a lone
                // "a" gets the placeholder.
                if (parts.length == 1) {
                    value = "\u672a\u586b\u5199";
                } else {
                    value = Html.fromHtml(parts[1]).toString();
                }
                break;
            }
            case 5:
            case 6: {
                // Everything after the first ':' is the value
                String item = this.stringItems.get(position);
                String[] parts = item.split(":");
                // ":" and "::" split to an empty array, so both fields are blank. A lone "a" or
                // "a:" gives name "a" and no value.
                if (parts.length == 0) {
                    name = "";
                    value = "";
                    break;
                }
                if (parts.length == 1) {
                    name = parts[0];
                    value = "";
                    break;
                }
                if (parts.length >= 2) {
                    name = parts[0];
                    // Taking the substring keeps later colons: "a:b:c" gives name "a" and value
                    // "b:c", and ":b" gives name "" and value "b".
                    value = item.substring(name.length() + 1);
                }
                break;
            }
            default:
                break;
        }
        holder.nameView.setText(name);
        // Only the basic type can show the gender icon, so only it clears compound drawables for
        // reuse. Other types only set text.
        if (this.mType == 0) {
            // The gender row shows an icon instead of text
            if (name.equals("\u6027\u522b")) {
                Resources resources;
                int drawableId;
                // A value of "1" or "0" picks a drawable. Anything else clears the icon and shows
                // fixed text instead.
                if (value.equals("1")) {
                    resources = this.mContext.getResources();
                    drawableId = 2131231793;
                } else {
                    if (!value.equals("0")) {
                        holder.valueView.setCompoundDrawables(null, null, null, null);
                        holder.valueView.setText("\u672a\u77e5\u7684\u6027\u522b");
                        return itemView;
                    }
                    resources = this.mContext.getResources();
                    drawableId = 2131231791;
                }
                Drawable drawable = resources.getDrawable(drawableId);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                // must be set first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicWidth());
                // The text is cleared so the row shows only the icon.
                holder.valueView.setText("");
                holder.valueView.setCompoundDrawables(drawable, null, null, null);
                return itemView;
            }
            // Clears an icon left behind by a recycled gender row before showing plain text.
            holder.valueView.setCompoundDrawables(null, null, null, null);
            holder.valueView.setText(value);
            return itemView;
        }
        holder.valueView.setText(value);
        return itemView;
    }
}
