/*
 * Long-press handler that opens a one-item dialog; choosing the item puts a fixed text on the
 * clipboard and shows a toast.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;

public class LongClickMenuListener implements OnLongClickListener
{
    private Activity activity;

    String            textToCopy;

    ClipboardManager  clipboard;

    public LongClickMenuListener(Activity activity, String textToCopy)
    {
        this.activity = activity;
        this.textToCopy = textToCopy;
		// Takes the clipboard from the activity's system service, so the activity must be non-null
		// here.
		clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

	public LongClickMenuListener(Activity activity, String textToCopy, ClipboardManager clipBoard) {
		this.activity = activity;
        this.textToCopy = textToCopy;
		// Uses the given clipboard, and falls back to the activity's system service when null is
		// passed.
		clipboard = clipBoard != null ? clipBoard : (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	public boolean onLongClick(View v) {

		// No dialog is built for a missing or finishing activity, because its window may already
		// be going away.
		if (activity != null && !activity.isFinishing()) {
			RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(
					activity)
					.setItems(
							new String[] { RenrenApplication.getContext()
									.getResources().getString(
											R.string.status_1) },
							new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// Copies the text captured at construction; position is
									// ignored, since the dialog has only one item.
									clipboard.setText(textToCopy);
									Methods.showToast(RenrenApplication
											.getContext().getResources()
											.getString(R.string.status_2),
											false);
								}
							}, null).create();
			// Lets a tap outside the dialog close it without copying.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

		// The long click is always consumed, even when no dialog was shown, so no normal click
		// follows it.
		return true;
	}

}
