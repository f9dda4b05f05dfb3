/*
 * Offers actions for a phone number found in chat text. A tap shows an options dialog whose items
 * open the dialer, open a second dialog for saving the number as a contact, or close. Both dialogs
 * are built once in the constructor and share one title formatted with the number. Both report
 * item picks to this same object, which tells them apart by comparing dialog references.
 * addPhoneSpans creates one per matched number.
 */
package com.meltavex.mini.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class RichTextParser$TelephoneClickListener implements
		View.OnClickListener, DialogInterface.OnClickListener {

	private Context mContext;
	private String mPhoneNum;
	private String mTitle;
	private AlertDialog optionsDialog;
	private AlertDialog contactDialog;

	public RichTextParser$TelephoneClickListener(Context context, String phoneNum) {
		this.mContext = context;
		this.mPhoneNum = phoneNum;

		this.mTitle = this.mContext.getString(2131755521,
				mPhoneNum);

		this.optionsDialog = new AlertDialog.Builder(mContext).setTitle(mTitle)
				.setItems(2130903044, this).create();

		this.contactDialog = new AlertDialog.Builder(mContext).setTitle(mTitle)
				.setItems(2130903045, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog == optionsDialog) {
			switch (which) {
			// Dashes are stripped before dialing, so "010-1234-5678" becomes "tel:01012345678".
			// ACTION_DIAL only fills in the dialer and does not place the call.
			case 0:
				// 拨打电话
				Intent intent = new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:" + mPhoneNum.replaceAll("-", "")));
				mContext.startActivity(intent);
				break;
			case 1:
				// 创建联系人
				contactDialog.show();
				break;
			case 2:
				// 取消
				dialog.dismiss();
				break;
			default:
				break;
			}
		} else if (dialog == contactDialog) {
			// Contact dialog items: 0 inserts a new contact, 1 adds to or edits an existing one,
			// and 2 closes. Both insert paths pass the number unchanged, dashes included, as the
			// "phone" extra.
			Intent contactIntent = null;
			switch (which) {
			case 0:
				// 插入到新建
				contactIntent = new Intent(
						android.content.Intent.ACTION_INSERT);
				// 标记为插入到手机通讯录里
				contactIntent.setType("vnd.android.cursor.dir/contact");
				contactIntent.putExtra("phone", mPhoneNum);
				mContext.startActivity(contactIntent);
				break;
			case 1:
				// 添加到已有联系人
				contactIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
				contactIntent.setType("vnd.android.cursor.item/contact");
				contactIntent.putExtra("phone", mPhoneNum);
				mContext.startActivity(contactIntent);
				break;
			case 2:
				// 取消
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		optionsDialog.show();
	}
}
