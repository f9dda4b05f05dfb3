/*
 * Runs a screen that uploads the phone's address book through ContactManager and can later delete
 * the uploaded data. A sync starts from the confirm dialog. startSync then hands ContactManager a
 * response object that sorts the returned contacts, merges them and launches
 * ContactSyncInfoResultContentFragment. Meanwhile a progress listener drives the bar:
 * progressRunnable fills the first SYNC_PHASE_PROGRESS percent on a fixed interval, merge progress
 * fills the rest, and a 15-second Timer watches for a stall at that boundary. Deleting runs
 * ContactManager.deleteContacts on a worker thread that reports back through a listener, and both
 * flows share the handler field, the syncing and deleting flags and the contact lists.
 */
package com.meltavex.mini.android.contact;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PicDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通讯录同步
 */
@BackTop(method = "returnTop")
public class ContactSyncInfoContentFragment extends MiniPublishFragment {
    Activity activity;
    private FrameLayout rootView;

    /**
     * Obtained in createContentView; startSync, the timeout task and the cancel dialog each skip
     * their ContactManager calls when it is null.
     */
    ContactManager contactManager;
    Resources resources;
    SharedPreferences preferences;
    /**
     * Created by startTimeoutTimer once the bar reaches SYNC_PHASE_PROGRESS. It is cancelled by
     * merge progress above 30, by either finish path, by the cancel dialog, by onSyncCancelled and
     * by clear.
     */
    protected Timer timer;
    // 是否上传高质量头像
    boolean useHqPhoto = false;
    // 记录当前是否正在同步
    boolean syncing = false;
    // 记录当前是否正在删除
    boolean deleting = false;

    // 有人人账号的结果
    ArrayList<Contact> commonContacts = new ArrayList<Contact>();
    // 更新之后的结果
    ArrayList<Contact> uploadContacts = new ArrayList<Contact>();
    // 跳过不同步的结果
    ArrayList<Contact> skippedContacts = new ArrayList<Contact>();
    // 补足头像的结果
    ArrayList<Contact> photoSaveContacts = new ArrayList<Contact>();
    // 取得的头像
    ArrayList<Contact> photoContacts = new ArrayList<Contact>();
    // 有人人账号的朋友
    ArrayList<Contact> namedContacts = new ArrayList<Contact>();

    private static final int MAX_PROGRESS = 100;
    /**
     * Share of the bar filled by progressRunnable before real progress arrives; onSyncProgress
     * maps merge progress onto the remaining 100 minus this value.
     */
    private static final int SYNC_PHASE_PROGRESS = 30;
    /**
     * Delay in milliseconds between progressRunnable steps, so climbing from 1 to 30 takes 29
     * steps, about 17.4 seconds.
     */
    private static final int PROGRESS_INTERVAL = 600;

    /**
     * 请求同步的Dialog
     */
    private Dialog confirmDialog;

    /**
     * 同步是否已完成
     */
    boolean finishedSync = false;

    /**
     * 用于更新同步progress的任务，每隔PROGRESS_INTERVAL毫秒会执行一次此任务，
     * 每次将进度加一。 直到进度达到SYNC_PHASE_PROGRESS。进度最多不超过 SYNC_PHASE_PROGRESS。
     */
    Runnable progressRunnable = new Runnable() {

        // Runs on handler's thread, so it reads and writes the bar directly; starting from the 1
        // set in onSyncStart, each run adds one until the bar shows 30.
        @Override
        public void run() {
            // 设置progress属性。
            int progress = syncProgressBar.getProgress() + 1;
            syncProgressBar.setProgress(progress);
            String process = resources.getString(R.string.syn_progress, progress)
                    + resources.getString(R.string.synchronizing);
            syncProgressText.setText(process);
            // PROGRESS_INTERVAL毫秒后再执行一次任务。
            handler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
            /**
             * 如果进度达到SYNC_PHASE_PROGRESS 则启动timer计时。如果超过15秒没有响应则提示"同步超时"。
             * timer会在同步进度继续变化时被取消（注意只取消此处的timer）。
             */
            if (syncProgressBar.getProgress() == SYNC_PHASE_PROGRESS) {
                // Fires only on the run that lands exactly on 30, so one timeout timer is created
                // per climb; if onSyncProgress has already pushed the bar past 30, the equality
                // fails and no timer starts.
                startTimeoutTimer();
            }
            // 如果进度大于SYNC_PHASE_PROGRESS。不在运行progressRunnable。
            if (syncProgressBar.getProgress() >= SYNC_PHASE_PROGRESS) {
                // The removal comes after postDelayed so it cancels the run just queued; with the
                // two lines swapped, one more tick would run and push the bar to 31.
                handler.removeCallbacks(progressRunnable);
            }
        }
    };

    /**
     * 待显示的朋友<br>
     * 同页面传值
     */
    Contact[] resultNamedContacts;
    /**
     * 已同步的朋友
     */
    Contact[] resultCommonContacts;
    /**
     * 要补充头像的朋友 <br>
     * 同页面传值
     */
    Contact[] resultPhotoContacts;
    /**
     * 被处理过的朋友总数
     */
    int count;
    /**
     * Built once by showSyncConfirmDialog and reused; onSyncResult dismisses it if it is still
     * open when the merge completes.
     */
    RenrenConceptDialog syncDialog;
    FrameLayout deleteLayout;
    ProgressBar deleteProgressBar;
    TextView deleteProgressText;
    Button deleteButton;
    TextView hqOptionText;
    CheckBox hqCheckBox;
    LinearLayout hqOptionLayout;
    // 同步进度控件
    ProgressBar syncProgressBar;
    // 同步进度信息文字
    TextView syncProgressText;
    // 同步按钮
    Button syncButton;

    /**
     * Replaced by a fresh Handler on every startSync and startDelete call, and those run from
     * dialog clicks, so it posts to the UI thread; clear removes progressRunnable from whichever
     * handler is current.
     */
    Handler handler;
    /**
     * Set from onDeleteStart and used by onDeleteFinished to draw the bar full, since the bar's
     * max is the row count rather than 100.
     */
    int deleteTotal;
    /**
     * Read from the fragment arguments under "htf" with 583 as the fallback and passed unchanged
     * to ContactManager.startSync; it stays 0 when there are no arguments.
     */
    int syncThreshold;

    /**
     * 显示取消同步的对话框
     */
    private void showSyncConfirmDialog() {
        // Local handler bound to the thread that first builds the dialog; because the dialog is
        // cached, later showings keep posting through this first handler rather than the field.
        final Handler handler = new Handler();
        if (syncDialog == null) {
            syncDialog = new RenrenConceptDialog$Builder(activity)
                    .setMessage(resources.getString(R.string.cancel_synchronizing))
                    .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 取消同步
                            if (timer != null) {
                                // Stopping the timer first keeps the 15-second timeout from firing
                                // a second reset after the user has cancelled.
                                timer.cancel();
                            }
                            if (syncProgressBar != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        syncButton.setVisibility(View.VISIBLE);
                                        syncProgressBar.setProgress(0);
                                    }
                                });
                            }
                            if (contactManager != null) {
                                // ContactManager is told the sync is over while the widget resets
                                // are posted rather than run inline.
                                contactManager.notifySyncFinished();
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setButtonsEnabled(true, true);
                                }
                            });
                        }
                    }).setNegativeButton(resources.getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).create();
        }
        syncDialog.show();
    }

    /**
     * 显示高清头像取消的对话框。
     */
    private void showCancelSyncDialog() {

        // Shown each time the high-quality option is ticked; the positive button keeps the choice,
        // while the negative button and a back-press cancel both untick it and reset useHqPhoto.
        AlertDialog syncDialog = new AlertDialog.Builder(activity)
                .setTitle(resources.getString(R.string.dialog_title))
                .setMessage(resources.getString(R.string.cancel_hq_msg))
                .setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unticking also fires the check listener in initViews, which sets
                        // useHqPhoto to false again but does not reopen this dialog because it
                        // only opens on a checked state.
                        useHqPhoto = false;
                        hqCheckBox.setChecked(false);
                    }
                }).create();
        syncDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                useHqPhoto = false;
                hqCheckBox.setChecked(false);
            }
        });
        syncDialog.show();
    }

    /**
     * 启动同步<br>
     * 设置各个控件的状态，申请同步。
     */
    private void startSync() {
        // Set before anything else so a back key press during the first moments already routes to
        // showSyncConfirmDialog.
        syncing = true;
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                setButtonsEnabled(true, false);
            }
        });
        // Every callback posts its widget work through handler, so ContactManager may invoke it
        // from any thread.
        ContactManager$ContactSyncProgressListener progressListener = new ContactManager$ContactSyncProgressListener() {
            @Override
            public void onSyncProgress(final int i, final int total) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Maps count processed over total onto 30..100; here i is the total and
                        // total the count, as onSyncResult calls onSyncProgress(size, count). With
                        // 10 contacts after 5 merges: 100*5/10f = 50, times 70/100 gives 35, plus
                        // 30 gives 65. The product 100*total is integer math before the float
                        // division.
                        int progress = (int) ((100 * total / (float) i) * ((float) (100 - SYNC_PHASE_PROGRESS) / 100) + SYNC_PHASE_PROGRESS);
                        // Clamps anything over 100; with count never above the list size the
                        // formula tops out at exactly 100.
                        if (progress >= 100) {
                            progress = 100;
                        }
                        // Any value past the first phase means the merge is moving, so the stall
                        // timer is stopped.
                        if (progress > 30) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                        syncProgressBar.setProgress(progress);
                        String process = resources.getString(R.string.syn_progress, progress)
                                + resources.getString(R.string.synchronizing);
                        syncProgressText.setText(process);
                    }
                });
            }

            @Override
            public void onSyncFailed() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Stops the automatic climb so it cannot overwrite the reset bar after
                        // failure.
                        handler.removeCallbacks(progressRunnable);
                        if (syncProgressBar != null) {
                            syncProgressBar.setProgress(0);
                            if (syncing) {
                                syncing = false;
                            }
                        }
                        syncButton.setVisibility(View.VISIBLE);
                        setButtonsEnabled(true, true);
                    }
                });

            }

            @Override
            public void onSyncFinished() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (timer != null) {
                            timer.cancel();
                        }
                        syncing = false;
                        handler.removeCallbacks(progressRunnable);
                        // On this path the text shows the get_data_fail string and the bar returns
                        // to 0 with the sync button visible again.
                        syncProgressText.setText(resources.getString(R.string.get_data_fail));
                        syncProgressBar.setProgress(0);
                        syncButton.setVisibility(View.VISIBLE);
                        setButtonsEnabled(true, true);
                    }
                });
            }

            @Override
            public void onSyncSucceeded() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeCallbacks(progressRunnable);
                        // Jumps straight to the end of the automatic phase and stops its climb, so
                        // merge progress continues from 30 regardless of how far the runnable got.
                        syncProgressBar.setProgress(SYNC_PHASE_PROGRESS);

                        String process = resources.getString(R.string.syn_progress, SYNC_PHASE_PROGRESS)
                                + resources.getString(R.string.synchronizing);
                        syncProgressText.setText(process);
                    }
                });
            }

            @Override
            public void onSyncStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        syncProgressBar.setProgress(1);
                        String process = resources.getString(R.string.syn_progress, 1)
                                + resources.getString(R.string.synchronizing);
                        syncProgressText.setText(process);
                    }
                });

                // Queued after the post that sets the bar to 1, so the first automatic step, 600
                // ms later, raises it to 2.
                handler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
            }

            @Override
            public void onSyncCancelled() {
                if (timer != null) {
                    timer.cancel();
                }
                // onSyncResult calls this once the merge loop ends; it stores the finish time and
                // a synced flag under keys prefixed with the user id, then shows the canceled_sync
                // text and resets the bar for the next run.
                preferences.edit().putLong(Variables.user_id + "_date", System.currentTimeMillis()).commit();
                preferences.edit().putBoolean(Variables.user_id + "_synced", true).commit();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bar is drawn full and then returned to 0 within the same post.
                        syncProgressBar.setProgress(100);
                        syncProgressText.setText(resources.getString(R.string.canceled_sync));
                        syncButton.setVisibility(View.VISIBLE);
                        syncProgressBar.setProgress(0);
                    }
                });
            }
        };

        // 调用ContactManager同步通讯录。
        if (contactManager != null) {
            // The response receives the raw contact list and does the sorting and merging itself;
            // the listener built above is handed over so ContactManager can pass it back into
            // onSyncResult.
            contactManager.startSync(new ContactManager$ContactSyncResponse() {
                // Set by onSyncFinished below and read between merges in onSyncResult and in the
                // final UI runnable; cleared when a cancel is honoured or an error arrives while
                // syncing.
                boolean isCancelled = false;

                // Synchronized on the response object, so two results cannot interleave their
                // clearing and filling of the shared lists; each list is emptied first so a
                // repeated sync does not carry contacts over from the last one.
                @Override
                public synchronized void onSyncResult(ArrayList<Contact> contactList, ContactManager$ContactSyncProgressListener progressListener) {
                    uploadContacts.clear();
                    photoSaveContacts.clear();
                    commonContacts.clear();
                    skippedContacts.clear();
                    namedContacts.clear();
                    photoContacts.clear();

                    // sourceType picks the bucket: 1 goes to be merged, 2 goes straight to the
                    // photo list, 3 is looked up in the local address book and kept only if a
                    // display name is found, 4 goes to the common list; any other value is
                    // dropped.
                    for (Contact contact : contactList) {
                        switch (contact.sourceType) {
                        case 1:
                            uploadContacts.add(contact);
                            break;
                        case 2:
                            photoContacts.add(contact);
                            break;
                        case 3:
                            // Runs two content-resolver queries per contact on the calling thread
                            // and may fill userName and headUrl before the name check below.
                            loadContactPhoto(contact);
                            if (!TextUtils.isEmpty(contact.userName)) {
                                photoContacts.add(contact);
                            }
                            break;
                        case 4:
                            commonContacts.add(contact);
                            break;
                        default:
                            break;
                        }
                    }
                    // Local tally of merged contacts; it shadows the field until copied into
                    // ContactSyncInfoContentFragment.this.count after the loop.
                    int count = 0;
                    // 1. 调用mergeContact来合并。
                    for (Contact contact : uploadContacts) {
                        // Checked before each merge, so a cancel takes effect between contacts;
                        // the flag is cleared so the next sync starts fresh, and the listener's
                        // onSyncFinished resets the widgets.
                        if (isCancelled) {
                            isCancelled = false;
                            progressListener.onSyncFinished();
                            return;
                        }
                        count++;
                        // mergeContact returns the contact to keep; its checked flag marks it for
                        // photo saving and a non-empty userName adds it to the names shown on the
                        // result page.
                        contact = contactManager.mergeContact(contact, useHqPhoto);
                        if (contact.checked) {
                            photoSaveContacts.add(contact);
                        }
                        if (!TextUtils.isEmpty(contact.userName)) {
                            namedContacts.add(contact);
                        }
                        Methods.logDebugMessage(null, "synContact", "2 UPdate Size --" + uploadContacts.size());
                        Methods.logDebugMessage(null, "synContact", "With Name Size---" + namedContacts.size());
                        // Passing size then count matches the parameter order the formula in
                        // onSyncProgress expects.
                        progressListener.onSyncProgress(uploadContacts.size(), count);
                    }
                    // Reached only when every contact was merged without a cancel; this callback
                    // records the sync time in preferences and resets the bar.
                    progressListener.onSyncCancelled();
                    if (photoSaveContacts.size() > 0) {
                        // The worker thread gets its own list, so later clearing of
                        // photoSaveContacts, by a new sync or by clear, does not change what it
                        // iterates.
                        final ArrayList<Contact> toSave = new ArrayList<Contact>(photoSaveContacts);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ContactManager.saveContacts(toSave, useHqPhoto, true);
                            }
                        }).start();
                    }
                    // Stored on the field so onResume can pass the same number when the result
                    // page is launched later.
                    ContactSyncInfoContentFragment.this.count = count;
                    // 4. 同步完成后，通过launch方法进入结果页面。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The lists are copied into fixed arrays before launching, and these
                            // arrays are what onResume reuses if the launch is deferred.
                            resultNamedContacts = new Contact[namedContacts.size()];
                            resultCommonContacts = new Contact[commonContacts.size()];
                            resultPhotoContacts = new Contact[photoContacts.size()];
                            namedContacts.toArray(resultNamedContacts);
                            commonContacts.toArray(resultCommonContacts);
                            photoContacts.toArray(resultPhotoContacts);
                            // isCancelled may have been set after the loop finished; in that case
                            // the arrays are filled but no page opens and no preference is
                            // written.
                            if (!isCancelled) {
                                if (syncDialog != null && syncDialog.isShowing()) {
                                    syncDialog.dismiss();
                                }
                                preferences.edit()
                                        .putBoolean(Variables.user_id + "_useHQPoto", useHqPhoto)
                                        .commit();
                                Methods.incrementActionLog("10359");
                                // When state equals 3 the result page opens at once; any other
                                // state sets finishedSync so onResume opens it instead.
                                if (state == 3) {
                                    ContactSyncInfoResultContentFragment
                                            .launch((BaseActivity) activity, ContactSyncInfoContentFragment.this.count,
                                                    useHqPhoto, resultNamedContacts, resultCommonContacts,
                                                    resultPhotoContacts);
                                } else {
                                    finishedSync = true;
                                }
                            }
                        }
                    });
                }

                @Override
                public void onSyncFinished() {
                    // Only raises the flag; the merge loop notices it before the next contact,
                    // while the button reset is posted here right away.
                    isCancelled = true;
                    syncing = false;
                    handler.removeCallbacks(progressRunnable);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setButtonsEnabled(true, true);
                        }
                    });
                }

                @Override
                public void onSyncError(long code, String errormsg) {
                    // Only code -1 shows the given message as a toast; other codes go straight to
                    // the reset below.
                    if (code == -1) {
                        Methods.showToast(errormsg, true);
                    }
                    // The reset runs only while a sync is marked as running.
                    if (syncing) {
                        isCancelled = false;
                        syncing = false;
                        handler.removeCallbacks(progressRunnable);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setButtonsEnabled(true, true);
                            }
                        });
                    }
                }

            }, progressListener, syncThreshold);
        }

    }

    /**
     * 显示同步删除对话框
     */
    protected final void showDeleteConfirmDialog() {
        new AlertDialog.Builder(activity).setTitle(resources.getString(R.string.delete_title))
                .setMessage(resources.getString(R.string.delete_msg))
                .setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete button is hidden during deletion and shown again by
                        // onDeleteFinished.
                        deleteButton.setVisibility(View.INVISIBLE);
                        // 启动Delete过程。
                        startDelete();
                    }
                }).setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * 调用ContactManager来删除同步数据
     */
    private void startDelete() {
        deleting = true;
        // Created on the dialog's click thread, the UI thread, so the worker's callbacks below
        // land there.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Disables the sync button and the high-quality option while rows are removed.
                setButtonsEnabled(false, false);
            }
        });
        final ContactManager$ContactDeleInfoProgressListener progressListener = new ContactManager$ContactDeleInfoProgressListener() {
            @Override
            public void onDeleteFinished() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deleteProgressBar.setProgress(deleteTotal);
                        deleteProgressText.setText(resources.getString(R.string.deleted_progress, 100));
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteProgressBar.setProgress(0);
                        deleteLayout.setVisibility(View.INVISIBLE);
                        deleting = false;
                        setButtonsEnabled(false, true);
                        Methods.showToast(resources.getString(R.string.deleted_progress, 100), false);
                    }
                });
            }

            @Override
            public void onDeleteProgress(final int totalRows, final int deletedRows) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Percentage for the text, rounded to nearest: 3 of 7 rows gives 300/7f =
                        // 42.86, shown as 43; with 0 rows the division yields NaN and Math.round
                        // gives 0. The bar itself takes the raw row count because its max is
                        // totalRows.
                        int progress = Math.round((deletedRows * 100) / (float) (totalRows));
                        String proStr = resources.getString(R.string.sync_record_del, progress)
                                + resources.getString(R.string.synchronizing);
                        deleteProgressText.setText(proStr);
                        deleteProgressBar.setProgress(deletedRows);
                    }

                });
            }

            @Override
            public void onDeleteStart(final int totalRows) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Max becomes the row count so onDeleteProgress can set deletedRows
                        // directly; the total is kept for onDeleteFinished.
                        deleteProgressBar.setMax(totalRows);
                        deleteTotal = totalRows;
                        String proStr = resources.getString(R.string.sync_record_del, 0)
                                + resources.getString(R.string.synchronizing);
                        deleteProgressText.setText(proStr);
                    }
                });
            }

        };
        if (contactManager != null) {
            // deleteContacts is a static call; the null check on contactManager only gates whether
            // deletion starts.
            new Thread() {
                @Override
                public void run() {
                    ContactManager.deleteContacts(progressListener);
                }
            }.start();
        }
    }

    /**
     * 启动同步计时器。如果超过15s仍然没有任何响应则提示同步超时。 该Timer会在同步进度到达30%后建立。
     * 如果进度在同步进行的过程中继续变化，这个timer会被取消。
     */
    private void startTimeoutTimer() {
        // Replaces the field, so later cancel calls reach only the newest timer.
        timer = new Timer();
        // Handler bound to the thread running progressRunnable, which lets the TimerTask, running
        // on the Timer's own thread, hand widget changes back.
        final Handler handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 提示同步超时
                Methods.showToast(resources.getString(R.string.time_out), true);

                if (syncProgressBar != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            syncButton.setVisibility(View.VISIBLE);
                            syncProgressBar.setProgress(0);
                        }
                    });

                }
                // The manager is told the sync is over from the Timer thread; the visible reset
                // follows through posts.
                if (contactManager != null) {
                    contactManager.notifySyncFinished();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setButtonsEnabled(true, true);
                    }
                });

            }
        }, 15000);
    }

    /**
     * 显示确认同步的Dialog，确认且网络可用时开始同步
     */
    protected final void showStopDialog() {
        // Built once and reused; a positive click with no network just closes the dialog and the
        // sync button stays visible.
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(activity).setTitle(resources.getString(R.string.dialog_title))
                    .setMessage(resources.getString(R.string.stop_sync_msg))
                    .setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.getApplicationContext();
                            // Sync starts only if the network check passes; the button is hidden
                            // first so it cannot be pressed again during the run.
                            boolean isActive = Methods.isNetworkAvailable();
                            if (isActive) {
                                syncButton.setVisibility(View.INVISIBLE);
                                startSync();
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        confirmDialog.show();
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Every field set here is read by the dialogs and callbacks, and initViews reads
        // preferences, so it must run after these assignments.
        activity = this.getHostActivity();
        contactManager = ContactManager.getInstance(activity);
        preferences = activity.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        resources = activity.getResources();
        if (this.args != null) {
            syncThreshold = this.args.getInt("htf", 583);
        }
        // Inflated without attaching; the caller adds the returned view.
        rootView = (FrameLayout) inflater.inflate(R.layout.person_contact, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public final void clear() {
        // Run from onDestroy: each list is emptied and dropped, the stall timer stopped and the
        // automatic progress step removed from the current handler.
        if (namedContacts != null) {
            namedContacts.clear();
            namedContacts = null;
        }
        if (commonContacts != null) {
            commonContacts.clear();
            commonContacts = null;
        }
        if (uploadContacts != null) {
            uploadContacts.clear();
            uploadContacts = null;
        }
        if (skippedContacts != null) {
            skippedContacts.clear();
            skippedContacts = null;
        }
        if (photoSaveContacts != null) {
            photoSaveContacts.clear();
            photoSaveContacts = null;
        }
        if (photoContacts != null) {
            photoContacts.clear();
            photoContacts = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
        if (resources != null) {
            resources = null;
        }
    }

    /**
     * 获取头像
     */
    public final void loadContactPhoto(Contact contact) {
        // The first phone number serves both as the key under which the image is stored and as the
        // contact's headUrl, so phones must hold at least one entry.
        String phoenNum = contact.phones.get(0).getNumber();
        String _id = String.valueOf(contact.serialNumber);
        // Looks up the contact by serialNumber as its row id, only if it has a display name; when
        // no row matches, userName stays as it was.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID }, "_id = ? AND display_name is not null", new String[] { _id }, null);
        if (cursor.moveToFirst()) {
            contact.userName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String photoid = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
            if (!TextUtils.isEmpty(photoid)) {
                // data15 is the blob column of a photo data row; the lookup needs the row id from
                // PHOTO_ID and the photo MIME type.
                Cursor photo = activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO }, "_id = ? AND mimetype = ? AND data15 is not null ", new String[] { photoid, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE }, null);
                if (photo.moveToFirst()) {
                    byte[] photoBytes = photo.getBlob(photo.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
                    if (photoBytes != null) {
                        try {
                            PicDAO dao = (PicDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PIC);
                            // A missing DAO only prints the stack trace; headUrl is still set
                            // below even though the image was not saved.
                            dao.saveImage(photoBytes, phoenNum);
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                        contact.headUrl = phoenNum;
                    }

                }
                // The photo cursor is closed inside the branch that opened it; the outer cursor is
                // closed on every path.
                photo.close();
            }
        }
        cursor.close();
    }

    @Override
    public final void onDestroy() {
        clear();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Consumes a result that finished while state was not 3, opening the result page once with
        // the stored arrays and count.
        if (finishedSync) {
            finishedSync = false;
            ContactSyncInfoResultContentFragment.launch((BaseActivity) activity, count, useHqPhoto, resultNamedContacts, resultCommonContacts, resultPhotoContacts);
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.contact_sync_info_title);
    }

    /**
     * 设置Button是否可点及各控件状态
     * 
     * @param isSyncButton 为true时设置删除按钮，否则设置同步按钮
     * @param enabled 是否可用
     */
    private void setButtonsEnabled(boolean isSyncButton, boolean enabled) {
        // Only one button changes per call, but the high-quality option always follows enabled and
        // is greyed out when false.
        if (isSyncButton) {
            deleteButton.setEnabled(enabled);
        } else {
            syncButton.setEnabled(enabled);
        }
        hqOptionLayout.setEnabled(enabled);
        hqOptionText.setTextColor(enabled ? resources.getColor(R.color.black_color) : resources
                .getColor(R.color.grey_color));
        hqCheckBox.setEnabled(enabled);
    }

    @ProguardKeep
    public void returnTop() {
    }

    private void initViews(View rootView) {
        hqOptionText = (TextView) rootView.findViewById(R.id.hq_option_label);
        hqCheckBox = (CheckBox) rootView.findViewById(R.id.setting_checkbox);
        // The saved choice is keyed by the current user id, the same key onSyncResult writes after
        // a completed sync.
        useHqPhoto = preferences.getBoolean(Variables.user_id + "_useHQPoto", false);
        hqCheckBox.setChecked(useHqPhoto);
        hqCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useHqPhoto = isChecked;
                // Ticking opens the warning dialog; unticking only updates the flag.
                if (isChecked) {
                    showCancelSyncDialog();
                }
            }
        });
        hqOptionLayout = (LinearLayout) rootView.findViewById(R.id.hq_option_container);
        hqOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking anywhere on the row toggles the box, which runs the listener above.
                hqCheckBox.performClick();
            }
        });
        syncButton = (Button) rootView.findViewById(R.id.button_set_phone_func_on);
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示同步对话框
                showStopDialog();
            }
        });
        syncProgressBar = (ProgressBar) rootView.findViewById(R.id.phone_sync_progressBar);
        syncProgressText = (TextView) rootView.findViewById(R.id.phone_sync_progress_text);

        deleteLayout = (FrameLayout) rootView.findViewById(R.id.delete_phone_contact_item);
        if (contactManager != null) {
            // The delete area shows only when ContactManager reports earlier uploaded data.
            deleteLayout.setVisibility(ContactManager.hasRenrenData() ? View.VISIBLE : View.INVISIBLE);
        }

        deleteButton = (Button) rootView.findViewById(R.id.button_remove_phone_msg);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmDialog();
            }
        });

        deleteProgressText = (TextView) rootView.findViewById(R.id.delete_phone_sync_progress_text);
        deleteProgressBar = (ProgressBar) rootView.findViewById(R.id.delete_sync_progressBar);

        // The root must hold focus for the key listener below to receive the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // During a sync, back opens the cancel question instead of leaving; during
                    // deletion back is swallowed with no dialog, and otherwise the key falls
                    // through.
                    if (syncing) {
                        showSyncConfirmDialog();
                        return true;
                    }
                    if (deleting) {

                        return true;
                    }
                }
                return false;
            }
        });
    }

}
