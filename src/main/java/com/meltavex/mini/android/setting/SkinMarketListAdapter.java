/*
 * Shows the skins listed by SkinModel records and reflects each one's download state. getView
 * looks up any ThemeDownLoadManager task for the skin's id, points it at the displayed model and
 * registers the adapter's handler. That handler redraws the list on message 0, so download
 * progress updates appear. Which control a row shows depends on Variables.isVip, the model's
 * vipOnly flag and state, and whether ThemeManager's current theme is the model's package. The
 * adapter's onClick handles the download button; apply and row taps use listeners created per row.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SkinMarketListAdapter extends BaseAdapter implements
		View.OnClickListener {
	private static String TAG = "SkinMarketListAdapter";
	private Handler handler;
	Context mContext;
	private List<SkinModel> models;

	{
		// Set in an instance initializer, so it exists before any getView registers it with a
		// download task. The no-argument Handler binds to the looper of the constructing thread;
		// what=0 redraws the list and other codes are ignored.
		this.handler = new Handler() {
			@Override
			public void handleMessage(final Message message) {
				switch (message.what) {
				case 0:
					SkinMarketListAdapter.this.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Keeps a reference to the caller's list, so changes the caller makes to it show up after
	 * notifyDataSetChanged.
	 */
	public SkinMarketListAdapter(final List<SkinModel> models,
			final Context mContext) {
		this.models = new ArrayList<SkinModel>();
		this.models = models;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return this.models.size();
	}

	@Override
	public Object getItem(final int n) {
		return null;
	}

	@Override
	public long getItemId(final int n) {
		return 0L;
	}

	@Override
	public View getView(final int n, View inflate, final ViewGroup viewGroup) {
		final SkinModel skinModel = this.models.get(n);
		// Tasks are keyed by skin id. If the list was rebuilt with new SkinModel objects, the task
		// is repointed at the displayed one so its progress updates reach the visible model.
		final ThemeDownLoadManager$DownloadTask downloadTask = ThemeDownLoadManager
				.getInstance().getTaskMap().get(skinModel.id);
		if (downloadTask != null && downloadTask.skinModel != skinModel) {
			downloadTask.skinModel = skinModel;
		}
		ViewHolder viewHolder;
		if (inflate == null) {
			inflate = View.inflate(this.mContext, 2131428408, null);
			viewHolder = new ViewHolder();
			viewHolder.thumbnail = (RoundedImageView) inflate
					.findViewById(2131299064);
			viewHolder.titleView = (TextView) inflate
					.findViewById(2131299065);
			viewHolder.subtitleView = (TextView) inflate
					.findViewById(2131299063);
			viewHolder.newBadge = (ImageView) inflate
					.findViewById(2131301831);
			viewHolder.downloadButton = (TextView) inflate
					.findViewById(2131302455);
			viewHolder.vipLabel = (TextView) inflate
					.findViewById(2131302431);
			viewHolder.progressContainer = (FrameLayout) inflate
					.findViewById(2131297728);
			viewHolder.progressBar = (ImageView) inflate
					.findViewById(2131297729);
			viewHolder.applyButton = (TextView) inflate
					.findViewById(2131302385);
			viewHolder.appliedLabel = (TextView) inflate
					.findViewById(2131302436);
			viewHolder.topContainer = (LinearLayout) inflate
					.findViewById(2131296682);
			viewHolder.bottomContainer = (LinearLayout) inflate
					.findViewById(2131296683);
			inflate.setTag((Object) viewHolder);
		} else
			viewHolder = (ViewHolder) inflate.getTag();

		// Every control is reset before it is shown again, because the row may be recycled from
		// another skin.
		viewHolder.model = skinModel;
		viewHolder.thumbnail.loadImage(models.get(n).tinyThumb);
		viewHolder.titleView.setText((CharSequence) models.get(n).name);
		viewHolder.newBadge.setVisibility(View.GONE);
		viewHolder.subtitleView.setText((CharSequence) models.get(n).describe);
		viewHolder.downloadButton.setVisibility(View.GONE);
		viewHolder.downloadButton.setClickable(false);
		viewHolder.vipLabel.setVisibility(View.GONE);
		viewHolder.vipLabel.setClickable(false);
		viewHolder.progressContainer.setVisibility(View.GONE);
		viewHolder.applyButton.setVisibility(View.GONE);
		viewHolder.appliedLabel.setVisibility(View.GONE);
		// The last row shows bottomContainer; every other row shows topContainer.
		if (n == -1 + this.models.size()) {
			viewHolder.topContainer.setVisibility(View.GONE);
			viewHolder.bottomContainer.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topContainer.setVisibility(View.VISIBLE);
			viewHolder.bottomContainer.setVisibility(View.GONE);
		}
		// Each bind registers the handler with a running task so that task's messages redraw the
		// list.
		if (downloadTask != null)
			downloadTask.addListener(this.handler);
		if (skinModel.vipOnly)
			viewHolder.newBadge.setVisibility(View.VISIBLE);

		// VIP users get a download button for skins in state download or to_be_vip. Non-VIP users
		// get no action control on vipOnly skins, and a download button only in state download.
		if (Variables.isVip) {
			if (skinModel.state == SkinModel.State.download
					|| skinModel.state == SkinModel.State.to_be_vip) {
				viewHolder.downloadButton.setOnClickListener(this);
				viewHolder.downloadButton.setTag(skinModel);
				viewHolder.downloadButton.setVisibility(View.VISIBLE);
			} else if (skinModel.state.equals(SkinModel.State.downloading)) {
				viewHolder.progressContainer.setVisibility(View.VISIBLE);
				// Worked example for the bar width: container 200px, density 2, progress 45 gives
				// (200 - 20) * 45 / 100 + 20 = 101px.
				final int width = viewHolder.progressContainer.getLayoutParams().width;
				final ViewGroup.LayoutParams layoutParams = viewHolder.progressBar
						.getLayoutParams();
				// the bar keeps a minimum width of 10dp
				layoutParams.width = (int) ((width - Variables.density * 10.0f)
						* skinModel.mProgress / 100.0f
						+ Variables.density * 10.0f);
				viewHolder.progressBar.setLayoutParams(layoutParams);
			} else
				if (ThemeManager
						.getInstance()
						.getCurrentTheme()
						.equals(ThemeManager.getInstance().getPackageForModel(
								skinModel))) {
					// Reached when the model's package is the current theme, whatever its state,
					// so the applied label wins over the apply button.
					viewHolder.appliedLabel.setVisibility(View.VISIBLE);
					viewHolder.applyButton.setVisibility(View.GONE);
				} else if (skinModel.state.equals(SkinModel.State.downLoaded)) {
					viewHolder.applyButton.setVisibility(View.VISIBLE);
					viewHolder.appliedLabel.setVisibility(View.GONE);
				}
		} else if (skinModel.vipOnly) {
			viewHolder.applyButton.setVisibility(View.GONE);
			viewHolder.appliedLabel.setVisibility(View.GONE);
		} else {
			if (skinModel.state == SkinModel.State.download) {
				viewHolder.applyButton.setVisibility(View.GONE);
				viewHolder.appliedLabel.setVisibility(View.GONE);
				viewHolder.downloadButton.setOnClickListener(this);
				viewHolder.downloadButton.setTag(skinModel);
				viewHolder.downloadButton.setVisibility(View.VISIBLE);
			} else if (skinModel.state.equals(SkinModel.State.downloading)) {
				viewHolder.applyButton.setVisibility(View.GONE);
				viewHolder.appliedLabel.setVisibility(View.GONE);
				viewHolder.progressContainer.setVisibility(View.VISIBLE);
				final int width2 = viewHolder.progressContainer
						.getLayoutParams().width;
				final ViewGroup.LayoutParams layoutParams2 = viewHolder.progressBar
						.getLayoutParams();
				layoutParams2.width = (int) ((width2 - Variables.density * 10.0f)
						* skinModel.mProgress / 100.0f
						+ Variables.density * 10.0f);
				viewHolder.progressBar.setLayoutParams(layoutParams2);
			} else
				if (ThemeManager
						.getInstance()
						.getCurrentTheme()
						.equals(ThemeManager.getInstance().getPackageForModel(
								skinModel))) {
					viewHolder.appliedLabel.setVisibility(View.VISIBLE);
					viewHolder.applyButton.setVisibility(View.GONE);
				} else if (skinModel.state.equals(SkinModel.State.downLoaded)) {
					viewHolder.appliedLabel.setVisibility(View.GONE);
					viewHolder.applyButton.setVisibility(View.VISIBLE);
				}
		}
		// Set on every bind. A tap on the already applied skin does nothing; otherwise it logs the
		// action, switches the theme, then broadcasts the theme-change event with the dialog flag.
		viewHolder.applyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View view) {
				if (!ThemeManager
						.getInstance()
						.getCurrentTheme()
						.equals(ThemeManager.getInstance().getPackageForModel(
								skinModel))) {
					OpLog.forKey("Hj").setAction("Cc").setExtra(skinModel.name).submit();
					ThemeManager.getInstance().changeTheme(
							ThemeManager.getInstance().getPackageForModel(
									skinModel));
					final Intent intent = new Intent(
							"action_theme_change_finish");
					intent.putExtra("theme_changing_dlg_flag", true);
					SkinMarketListAdapter.this.mContext.sendBroadcast(intent);
				}
			}
		});
		// Tapping the row opens the detail page for the model bound in the clicked row's
		// ViewHolder.
		inflate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				SkinDetailFragment.launch(
						SkinMarketListAdapter.this.mContext,
						((ViewHolder) view.getTag()).model);
			}
		});
		return inflate;
	}

	@Override
	public void onClick(final View view) {
		if (Methods.isConnectedToAnyNetwork()) {
			switch (view.getId()) {
			case 2131302455: {
				final SkinModel skinModel = (SkinModel) view.getTag();
				OpLog.forKey("Hj").setAction("Cb").setExtra(skinModel.name).submit();
				ThemeDownLoadManager.getInstance().download(skinModel);
				skinModel.state = SkinModel.State.downloading;
				break;
			}
			case 2131302431: {
				OpLog.forKey("Hj").setAction("Cd").submit();
				InnerWebViewFragment.show(this.mContext,
						"http://i.app.example/client/home");
				break;
			}
			default:
				break;
			}
		} else
			Methods.showToast(2131756355, false);
	}

	/**
	 * Cached child views for one market row plus the SkinModel it shows; the row click listener
	 * reads the model from here.
	 */
	static class ViewHolder {
		public TextView appliedLabel;
		public TextView applyButton;
		public LinearLayout bottomContainer;
		public TextView downloadButton;
		public FrameLayout progressContainer;
		public ImageView progressBar;
		public ImageView newBadge;
		public TextView subtitleView;
		public RoundedImageView thumbnail;
		public TextView titleView;
		public TextView vipLabel;
		public SkinModel model;
		public LinearLayout topContainer;
	}
}
