/*
 * Runs the admin actions for a live-room audience entry: setAdmin and cancelAdmin call GagService
 * directly, while postCancelAdminDialog and showCancelAdminDialog first ask for confirmation in a
 * RenrenConceptDialog. Each network callback checks for result == 1 and shows a toast. It then
 * updates the passed LiveRoomAudienceModel in place (isAdmin, playerCount, players) and, when a
 * ManagerDialog listener is set, asks it to reload the audience. The helper keeps one dialog at a
 * time in the dialog field, which dismissDialog closes and clears.
 */
package com.meltavex.mini.android.live.manager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.GagService;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

public class LiveRoomManagerHelper {
	private Context context;
	/**
	 * Optional; when null, a successful request still updates the model, but no list reload or
	 * player removal is scheduled.
	 */
	ManagerDialog listener;
	private RenrenConceptDialog dialog;

	public LiveRoomManagerHelper(Context context) {
		this.context = context;
	}

	public final void setListener(ManagerDialog listener) {
		this.listener = listener;
	}

	public final void dismissDialog() {
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}

	public final void cancelAdmin(final LiveRoomAudienceModel model) {
		GagService.deleteHelperToPlayer(model.userId, false,
				new INetResponseWrapper() {
					@Override
					public final void onSuccessResponse(INetRequest request,
							JsonObject json) {
						if ((int) json.getNum("result") == 1) {
							Methods.showToast("取消成功！", true);
							model.isAdmin = false;
							model.playerCount--;
							if (LiveRoomManagerHelper.this.listener != null) {
								LiveRoomManagerHelper.this.listener
										.postToCancel(new Runnable() {
											@Override
											public void run() {
												// Removes only the first player whose userId
												// matches. For example, players with ids [7, 12] and
												// model.userId 12 removes index 1, and the return
												// stops the loop before the shifted indices are
												// read. If no id matches, the list is unchanged.
												long userId = model.userId;
												for (int i = 0; i < model.players
														.size(); i++) {
													if (model.players.get(i).userId == userId) {
														model.players.remove(i);
														return;
													}
												}
											}
										});
								LiveRoomManagerHelper.this.listener
										.reloadAudience();
							}
							return;
						}
						Methods.showToast("取消失败！", true);
					}
				});
	}

	public final void postCancelAdminDialog(
			final LiveRoomAudienceModel model) {
		// Defers showing the dialog to a later run of the application handler, so callers such as
		// a row click return before the dialog is built.
		RenrenApplication.getApplicationHandler().post(
				new Runnable() {
					@Override
					public void run() {
						LiveRoomManagerHelper.this.showCancelAdminDialog(model);
					}
				});
	}

	public final void showCancelAdminDialog(
			final LiveRoomAudienceModel model) {
		// dismissDialog clears the field, so the null check below always passes and a fresh dialog
		// is built on every call, with callbacks bound to this model.
		dismissDialog();
		if (this.dialog == null) {
			RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(context);
			builder.setButtonNumber(257);
			builder.setMessage("确认取消管理员权限？");
			builder.setNegativeButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
					LiveRoomManagerHelper.this.dismissDialog();
				}
			});
			builder.setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same request and result handling as cancelAdmin.
					GagService.deleteHelperToPlayer(
							model.userId,
							false,
							new INetResponseWrapper() {
								@Override
								public final void onSuccessResponse(
										INetRequest request, JsonObject json) {
									if ((int) json.getNum("result") == 1) {
										Methods.showToast("取消成功！", true);
										model.isAdmin = false;
										model.playerCount--;
										if (LiveRoomManagerHelper.this.listener != null) {
											LiveRoomManagerHelper.this.listener
													.postToCancel(new Runnable() {

														@Override
														public void run() {
															long userId = model.userId;
															for (int i = 0; i < model.players
																	.size(); i++) {
																if (model.players
																		.get(i).userId == userId) {
																	model.players
																			.remove(i);
																	return;
																}
															}
														}
													});
											LiveRoomManagerHelper.this.listener
													.reloadAudience();
										}
										return;
									}
									Methods.showToast("取消失败！", true);
								}
							});
				}
			});
			this.dialog = builder.create();
		}
		this.dialog.show();
	}

	public final void setAdmin(final LiveRoomAudienceModel model) {
		GagService.addHelperToPlayer(model.userId, model.liveRoomId,
				false, new INetResponseWrapper() {
					@Override
					public final void onSuccessResponse(INetRequest request,
							JsonObject json) {
						if ((int) json.getNum("result") == 1) {
							Methods.showToast("设置管理员成功!", true);
							model.isAdmin = true;
							model.playerCount++;
							if (LiveRoomManagerHelper.this.listener != null) {
								LiveRoomManagerHelper.this.listener
										.reloadAudience();
								return;
							}
							return;
						}
						// Any result other than 1 reaches here. When playerCount is already 5, the
						// failure is reported as the admin limit: a count of 5 shows the limit
						// toast, while a count of 3 shows the generic failure text.
						if (model.playerCount == 5) {
							Methods.showToast("管理员只可以选5个哦~", true);
						} else {
							Methods.showToast("设置管理员失败!", true);
						}
					}
				});
	}
}
