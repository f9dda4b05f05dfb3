/*
 * Click handler that toggles a tag on one tag page and keeps the adapter's shared selectedTags
 * list capped at two titles. The tapped cell's title view holds the selection state in its
 * selected flag, and the tag's title is added to or removed from selectedTags to match.
 */
package com.meltavex.mini.android.video;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.publish.TagInfoItem;

import java.util.List;

class VideoTagAdapter$1 implements AdapterView.OnItemClickListener {
    private VideoTagAdapter adapter;
    /**
     * Holds only this page's sublist, so pos indexes within the page, not across all tags.
     */
    private List tags;

    VideoTagAdapter$1(VideoTagAdapter videoTagAdapter, List list) {
        this.adapter = videoTagAdapter;
        this.tags = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        TextView tagNameTextView = (TextView) view
                .findViewById(R.id.tag_item_title);
        // With two tags already chosen, only deselection is allowed; tapping a third tag shows the
        // limit toast and changes nothing.
        if (adapter.selectedTags.size() < 2) {
            if (!tagNameTextView.isSelected()) {
                tagNameTextView.setSelected(true);
                adapter.selectedTags.add(((TagInfoItem) tags.get(pos)).title);
            } else {
                tagNameTextView.setSelected(false);
                adapter.selectedTags.remove(((TagInfoItem) tags.get(pos)).title);
            }
        } else {
            if (tagNameTextView.isSelected()) {
                tagNameTextView.setSelected(false);
                adapter.selectedTags.remove(((TagInfoItem) tags.get(pos)).title);
            } else {
                Methods.showToast("最多只能选择2个标签", false);
            }
        }

    }

}
