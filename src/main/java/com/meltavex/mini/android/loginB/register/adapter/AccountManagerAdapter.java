/*
 * List adapter for the stored accounts held in a ProfileModel list. In normal mode the last
 * element is drawn as an "add account" entry. In delete mode getCount leaves that last element
 * out, so only real accounts show, each with a delete button that passes its position to the
 * listener. When SettingManager reports profile state -1 for an account's uid, getView requests
 * that profile. On success it fills the model, then saves its privacy data and refreshes the list
 * on the top activity's UI thread.
 */
package com.meltavex.mini.android.loginB.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

public class AccountManagerAdapter extends BaseAdapter
{
	/**
	 * Holds the views of one row after lookup. It is stored as the row's tag, so recycled rows
	 * skip findViewById.
	 */
	class ViewHolder
	{
		RoundedImageView avatarImage;
		ImageView statusIcon;
		TextView nameText;
		RoundedImageView selfBadge;
		TextView selfLabel;
		Button deleteButton;
	}
	
	private Context mContext;
	private LoadOptions imageOptions;
	private List<ProfileModel> accounts;

	/**
	 * Called from each delete button's click handler with the position of that row.
	 */
	OnDeleteAccountListener deleteAccountListener;
	
	public static interface OnDeleteAccountListener
	{
		public void onDeleteAccount(int position);
	}
	
	public final void setOnDeleteAccountListener(OnDeleteAccountListener listener) {
		this.deleteAccountListener = listener;
	}
	
	private boolean deleteMode = false;	
	/**
	 * Calls notifyDataSetChanged so the list runs getCount and getView again, which adds or hides
	 * the trailing add entry and the delete buttons.
	 */
	public final void setDeleteMode(boolean detete) {
		this.deleteMode = detete;
		notifyDataSetChanged();
	}
	
	
	
	/**
	 * Avatars use the default head drawable both while loading and on failure, and are requested
	 * at 50dp square.
	 */
	public AccountManagerAdapter(Context context, List<ProfileModel> accounts)
	{
		this.mContext = context;
		this.accounts = accounts;
		this.imageOptions = new LoadOptions();
		imageOptions.imageOnFail = R.drawable.common_default_head;
		imageOptions.stubImage = R.drawable.common_default_head;
		imageOptions.setSize(Methods.dpToPx(50), Methods.dpToPx(50));
	}

	/**
	 * Requests the profile of model.uid with source "prof". On a response without error it fills
	 * the extra info into the model. It then saves privacy data and notifies the adapter on the UI
	 * thread. It returns the request object.
	 */
	private INetRequest requestProfile(final ProfileModel model)
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.put("source", "prof");

		return ServiceProvider.getProfile(model.uid,
				1152921504606846975L,
				new INetResponse() {

					@Override
					public void onResponse(INetRequest req, JsonValue response) 
					{
						final JsonObject json = (JsonObject) response;
						new StringBuilder("getProfileInfo: ").append(json.toJsonString());

						// The model is updated only when Methods.noError accepts the response. On
						// an error nothing changes and the list is not refreshed.
						if (Methods.noError(req, json)) 
						{
							// 更新信息
							ProfileDataHelper.fillExtraInfo(json, model);
							// 刷新UI
							Variables.getTopActivity().runOnUiThread(
									new Runnable() {

										// The response callback may not run on the main thread,
										// and Android adapters must be notified of changes on the
										// UI thread, so the save and refresh are posted there.
										@Override
										public void run() {
											LoginUtils.savePrivacy(model);
											notifyDataSetChanged();
										}
									});
						}
					}
				}, false, 1, jsonObject);
	}

	/**
	 * Delete mode hides the trailing add entry. For example, two accounts plus the add entry make
	 * 3 elements, so delete mode shows 2 rows and normal mode shows 3.
	 */
	@Override
	public int getCount()
	{
		
		if (deleteMode) {
			return accounts.size() - 1;
		} 
		
		return accounts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is simply the position, because the rows have no stable ids of their own.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.account_manager_item, null);
			holder = new ViewHolder();
			holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.avatar);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.icon_status);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.selfBadge = (RoundedImageView) convertView.findViewById(R.id.self_badge);
			holder.selfLabel = (TextView) convertView.findViewById(R.id.self_label);
			holder.deleteButton = (Button)convertView.findViewById(R.id.delete_button);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// In delete mode every visible position is a real account, because getCount leaves out the
		// last element.
		if (deleteMode) {
			holder.avatarImage.loadImage(accounts.get(position).headUrl, imageOptions, null);
			holder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.avatarImage.setBackgroundResource(2131100333);
			holder.nameText.setText(accounts.get(position).user_name);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.selfBadge.setVisibility(View.INVISIBLE);
			holder.selfLabel.setVisibility(View.INVISIBLE);
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position is captured per binding, so each button reports the row it was
					// last bound to.
					deleteAccountListener.onDeleteAccount(position);
				}
			});
		} else {
			holder.deleteButton.setVisibility(View.INVISIBLE);
			// the last item is the "add account" entry
			if (position + 1 == accounts.size()) {
			// These are new options with only a failure image, the add icon, and the URL passed is
			// empty.
			LoadOptions options = new LoadOptions();
				options.imageOnFail = R.drawable.account_add_icon;
				holder.avatarImage.loadImage("", options, null);
				holder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				holder.avatarImage.setBackgroundResource(R.drawable.account_add_bg);
				holder.nameText.setText("添加账号");
				holder.selfBadge.setVisibility(View.INVISIBLE);
				holder.selfLabel.setVisibility(View.INVISIBLE);
				
			} else{
				holder.avatarImage.loadImage(accounts.get(position).headUrl, imageOptions, null);
				holder.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.avatarImage.setBackgroundResource(2131100333);

				holder.nameText.setText(accounts.get(position).user_name);
				
			
				// The self badge and label are shown only when the row's uid equals
				// Variables.user_id. Both are set every time, so recycled rows do not keep stale
				// visibility.
				if (accounts.get(position).uid == Variables.user_id) {
					holder.selfLabel.setVisibility(View.VISIBLE);
					holder.selfBadge.setVisibility(View.VISIBLE);
				} else {
					holder.selfBadge.setVisibility(View.INVISIBLE);
					holder.selfLabel.setVisibility(View.INVISIBLE);
				}
				
			
			}
		
		}
		

		// Only the last element, the add entry, has no status icon. In delete mode that position
		// is never drawn, so every row takes the else branch.
		if (position + 1 == accounts.size()) {
			holder.statusIcon.setVisibility(View.GONE);
		} else {
			// A state of -1 starts a profile fetch. Each time getView binds such a row, one more
			// request is sent.
			if (SettingManager.getInstance().getProfileState( accounts.get(position).uid  ) == -1) {
				
				ProfileModel model = accounts.get(position);

				
				JsonObject jsonObject = new JsonObject();
				jsonObject.put("source", "prof");

				ServiceProvider.getProfile(model.uid,
						1152921504606846975L,
						new INetResponse() {

							@Override
							public void onResponse(INetRequest req, JsonValue response) 
							{
								final JsonObject json = (JsonObject) response;
								new StringBuilder("getProfileInfo: ").append(json.toJsonString());

								if (Methods.noError(req, json)) 
								{
									// 更新信息
									ProfileDataHelper.fillExtraInfo(json, model);
									// 刷新UI
									Variables.getTopActivity().runOnUiThread(
											new Runnable() {

												@Override
												public void run() {
													LoginUtils.savePrivacy(model);
													notifyDataSetChanged();
												}
											});
								}
							}
						}, false, 1, jsonObject);
			}

			// The badge shown depends on the account's isStar and isRedHost flags.
			ProfileIconUtils.getInstance()
			.setBadgeVisibility(holder.statusIcon, accounts.get(position).isStar, accounts.get(position).isRedHost);
		}
		
		return convertView;
	}

}
