/*
 * Turns the fragment's displayedMembers into list rows and, in management mode, opens the
 * per-member options menu. The row kind comes from the item id: section titles, real members and
 * empty-section placeholders each get their own holder. Tapping a member's action button records
 * that member in the fragment. It then picks a menu and click listener from the viewer's role, the
 * target's identity and the admin count, and the listener calls back into the fragment's setAdmin,
 * removeAdmin or confirmation dialogs. All state is read from the fragment, so the fragment must
 * update it before calling notifyDataSetChanged.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ViewMapUtil;

class LbsGroupMembersFragment$MembersListAdapter extends BaseAdapter {
    LbsGroupMembersFragment fragment;

    public LbsGroupMembersFragment$MembersListAdapter(LbsGroupMembersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.displayedMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.displayedMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.fragment.displayedMembers.get(position).id;
    }

    /**
     * Ids encode the row kind: 0 for title rows from createSectionItem, positive for real members
     * and negative for empty placeholders. For example, id 0 gives type 0, a member id such as 5
     * gives type 1 and -1 gives type 2. getViewTypeCount must stay at 3 to match.
     */
    @Override
    public int getItemViewType(int position) {
        if(this.fragment.displayedMembers.get(position).id == 0) {
            return 0;
        }

        if(this.fragment.displayedMembers.get(position).id > 0) {
            return 1;
        }

        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FreshmanMembersData data = this.fragment.displayedMembers.get(position);
        // A row is built only when there is no recycled view. Because the list recycles by view
        // type, a reused view already carries the holder class for this position's type, and
        // getTag reads it back below.
        if(null == convertView) {
            convertView = ViewMapUtil.obtainPair((this.getItemViewType(position) == 0 ? this.fragment.getBaseActivity() : (this.getItemViewType(position) == 1 ? this.fragment.getBaseActivity() : this.fragment.getBaseActivity())), (Class<?>) (this.getItemViewType(position) == 0 ? LbsGroupMembersFragment$FreshmanOwnerItemHolder.class : (this.getItemViewType(position) == 1 ? LbsGroupMembersFragment$FreshmanMembersItemHolder.class : LbsGroupMembersFragment$FreshmanTipItemHolder.class)), null).second;
        }

        if(this.getItemViewType(position) == 0) {
            LbsGroupMembersFragment$FreshmanOwnerItemHolder holder = (LbsGroupMembersFragment$FreshmanOwnerItemHolder)convertView.getTag();
            if(holder != null) {
                if(data != null) {
                    holder.nameView.setText(data.name);
                    System.out.println("lhx:holder.name is null");
                }
                else {
                    System.out.println("lhx:data is null");
                }
            }
            else {
                System.out.println("lhx:holder is null");
            }
        }
        else if(this.getItemViewType(position) == 1) {
            LbsGroupMembersFragment$FreshmanMembersItemHolder holder = (LbsGroupMembersFragment$FreshmanMembersItemHolder)convertView.getTag();
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.common_default_head;
            loadOptions.imageOnFail = R.drawable.common_default_head;
            holder.avatarView.setCornerRadius(Methods.dpToPx(35));
            holder.avatarView.loadImage(data.headUrl, loadOptions, null);
            holder.nameView.setText(data.name);
            LbsGroupMembersFragment$MembersListAdapter.setGenderIcon(holder.genderIcon, data.gender);
            holder.infoView.setText(data.universityName + " " + data.institutionName);
            // Action buttons are handled only in management mode. The owner row (identity 1) never
            // gets one, and an admin row (identity 2) gets one only when the viewer is the owner
            // (role 1). Any other identity always gets one. Each bind installs a new listener that
            // holds this row's position.
            if(this.fragment.manageable) {
                if(data.identity == 1) {
                    holder.actionButton.setVisibility(View.GONE);
                }
                else if(data.identity == 2) {
                    if(this.fragment.userRole == 1) {
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LbsGroupMembersFragment$MembersListAdapter.this.showMemberOptions(position);
                            }
                        });
                    }
                    else {
                        holder.actionButton.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LbsGroupMembersFragment$MembersListAdapter.this.showMemberOptions(position);
                        }
                    });
                }
            }
        }
        else {
            LbsGroupMembersFragment$FreshmanTipItemHolder holder = (LbsGroupMembersFragment$FreshmanTipItemHolder)convertView.getTag();
            holder.nameView.setText(data.name);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Gender 1 picks one icon, and every other value picks the other.
     */
    private static void setGenderIcon(ImageView view, int gender) {
        view.setImageResource((gender == 1 ? 2131234332 : 2131234331));
    }

    /**
     * Records the tapped member as the fragment's target before any menu appears, because every
     * later action reads selectedMemberId and selectedMemberName rather than the row. The position
     * handed to the listeners is an index into displayedMembers.
     */
    private void showMemberOptions(int position) {
        final FreshmanMembersData data = this.fragment.displayedMembers.get(position);
        if(null != data) {
            this.fragment.selectedMemberId = data.id;
            this.fragment.selectedMemberName = data.name;
            boolean isEnableDialog = true;
            RenrenConceptDialog$Builder dialogBuilder = null;
            String elements[] = null;

            // For an owner viewer, an admin target gets the demote menu and the owner row gets
            // none. An ordinary member gets the promote menu while fewer than 4 admins exist. For
            // an admin viewer, only ordinary members get the delete-only menu, and any other role
            // gets no menu.
            if(this.fragment.userRole == 1) {
                if(data.identity == 2) {
                    dialogBuilder = this.fragment.dialogBuilder;
                    elements = this.fragment.getResources().getStringArray(2130903075);
                    dialogBuilder.setItems(elements, new LbsGroupMembersFragment$DismissAdminListener(this.fragment, position));
                }
                else if(data.identity == 1) {
                    isEnableDialog = false;
                }
                else if(this.fragment.adminCount < 4) {
                    dialogBuilder = this.fragment.dialogBuilder;
                    elements = this.fragment.getResources().getStringArray(2130903076);
                    dialogBuilder.setItems(elements, new LbsGroupMembersFragment$SetManager(this.fragment, position));
                }
                else {
                    dialogBuilder = this.fragment.dialogBuilder;
                    elements = this.fragment.getResources().getStringArray(2130903077);
                    dialogBuilder.setItems(elements, new LbsGroupMembersFragment$TransferAndDeleteListener(this.fragment, position));
                }
            }
            else if(this.fragment.userRole == 2) {
                if(data.identity == 1) {
                    isEnableDialog = false;
                }
                else if(data.identity == 2) {
                    isEnableDialog = false;
                }
                else {
                    dialogBuilder = this.fragment.dialogBuilder;
                    elements = this.fragment.getResources().getStringArray(2130903074);
                    dialogBuilder.setItems(elements, new LbsGroupMembersFragment$DeleteMemberListener(this.fragment, position));
                }
            }
            else {
                isEnableDialog = false;
            }

            // The shared builder now holds the items set above. When no menu applies, a toast is
            // shown instead.
            if(isEnableDialog) {
                this.fragment.dialogBuilder.create(2131820763).show();
            }
            else {
                Methods.showToast(this.fragment.activity, 2131756110, false);
            }
        }

    }
}
