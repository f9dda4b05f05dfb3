/*
 * Shows a form for creating a group activity in a room passed in the fragment arguments, with
 * title, content, place, date, time and reminder fields. createContentView reads the room, then
 * initView sets a shared Calendar to the next whole hour and wires picker dialogs that write back
 * into that same Calendar and refresh the date and time fields. Tapping the title-bar create
 * button runs submitActivity, which checks the inputs, queues a GroupActivityRequestModel and
 * leaves the screen at once. The response arrives later and schedules a local reminder through
 * RenCalendar, posts an activity message to the room chat and broadcasts a refresh.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.friends.nearby.BaseNearbyUserFragment;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupActivityRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.node.Address;
import com.meltavex.mobile.android.network.talk.xmpp.node.Id;
import com.meltavex.mobile.android.network.talk.xmpp.node.LbsActivity;
import com.meltavex.mobile.android.network.talk.xmpp.node.Location;
import com.meltavex.mobile.android.network.talk.xmpp.node.Subject;
import com.meltavex.mobile.android.network.talk.xmpp.node.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

@ViewMapping(R.layout.lbs_group_create_activity)
public class LbsGroupCreateActivityFragment extends BaseNearbyUserFragment {
    /**
     * Formats the date field with Chinese year, month and day markers and no zero padding, so
     * month 3 day 7 shows as 3月7日 after the year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
    @ViewMapping(R.id.time_text)
    private EditText timeEditText;
    @ViewMapping(R.id.date_text)
    private EditText dateEditText;
    @ViewMapping(R.id.reminder_text)
    private EditText reminderEditText;
    @ViewMapping(R.id.title_text)
    private EditText titleEditText;
    @ViewMapping(R.id.content_text)
    private SelectionEditText contentEditText;
    @ViewMapping(R.id.place_text)
    private EditText placeEditText;

    /** 新活动所属的房间 */
    Room              room;
    /**
     * Single source for the chosen date and time: the pickers, the date and time fields,
     * validation, the request and the reminder trigger all read or write this instance; it stays
     * null until resetCalendar runs from initView.
     */
    Calendar         calendar;
    /** 所选的提醒时间  单位:分钟 */
    int reminderMinutes=0;

    /** 隐藏软键盘 */
    final void hideKeyboard() {
        ((InputMethodManager) getBaseActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(placeEditText
                .getWindowToken(), 0);
    }

    /** 校验用户输入，若有错显示Toast并请求用户重新输入 */
    private boolean validateInput() {
        // Checks run in a fixed order and only the first failure is reported, so at most one toast
        // appears; the emptiness checks trim, but the length limits count the raw text, so a
        // ten-letter title with a trailing space fails as too long.
        boolean valid = true;
        int msgId = 0;

        if (TextUtils.isEmpty(titleEditText.getText().toString().trim())) {
            valid = false;
            msgId = R.string.activity_has_no_title_hint;
            // A whitespace-only field is emptied before it takes focus, so the user starts from a
            // blank field.
            titleEditText.getText().clear();
            titleEditText.requestFocus();
        } else if (titleEditText.length() > 10) {
            valid = false;
            msgId = R.string.activity_too_long_title_hint;
            titleEditText.requestFocus();
        } else if (contentEditText.getText().toString().trim().length() == 0) {
            valid = false;
            msgId = R.string.activity_has_no_content_hint;
            contentEditText.getText().clear();
            contentEditText.requestFocus();
        } else if (contentEditText.length() > 50) {
            valid = false;
            msgId = R.string.activity_too_long_content_hint;
            contentEditText.requestFocus();
        } else if (TextUtils.isEmpty(placeEditText.getText().toString()
                .trim())) {
            valid = false;
            msgId = R.string.activity_has_no_place_hint;
            placeEditText.getText().clear();
            placeEditText.requestFocus();
        } else if (placeEditText.length() > 15) {
            valid = false;
            msgId = R.string.activity_too_long_place_hint;
            placeEditText.requestFocus();
        }
        else if (calendar.getTime().getTime() < System
                .currentTimeMillis()) {
            // Runs last, so a past time is reported only once every text field passes; the
            // comparison includes the calendar's seconds and milliseconds.
            valid = false;
            msgId = R.string.activity_has_no_legal_next_day_hint;
        }

        if (!valid && msgId != 0) {
            Methods.showToast(getBaseActivity().getString(msgId), false);
        }

        return valid;
    }

    /** 从参数中读取room对象 */
    private void loadRoomFromArgs() {
        // Without arguments room stays null, and submitActivity then does nothing.
        if (args != null) {
            room = (Room) args.getSerializable(ROOM_KEY_ARG);
        }
    }

    /** 重置时间选择控件 */
    private void resetCalendar() {
        // Starts from the current moment, drops the minutes and adds an hour, so 14:37 becomes
        // 15:00 the same day and 23:20 becomes 00:00 the next day; seconds and milliseconds keep
        // their current values.
        calendar = new GregorianCalendar();
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
    }

    /** 更新日期显示 */
    final void updateDateText() {
        dateEditText.setText(dateFormat.format(calendar.getTime()));
    }

    /** 更新时间显示 */
    final void updateTimeText() {
        // %tR prints the calendar as 24-hour HH:MM, so 9:05 in the morning shows as 09:05.
        timeEditText.setText(String.format("%tR", calendar));
    }

    /** 创建按钮的响应 */
    private void submitActivity() {
        hideKeyboard();
        int msgId = 0;
        // Without a room or a non-empty group id the tap has no effect: no toast and no request.
        if(room!=null && !TextUtils.isEmpty(room.groupId)){
            final LbsActivity activity = new LbsActivity();
            activity.id = new Id();
            activity.time = new Time();
            activity.subject = new Subject();
            activity.location = new Location();
            activity.location.address = new Address();
            // The activity node carries the time as text in yyyy-MM-dd HH:mm, while the request
            // below receives the Date itself; both come from the same calendar.
            activity.time.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
            activity.subject.setValue(this.titleEditText.getText().toString().trim());
            activity.location.address.setValue(this.placeEditText.getText().toString().trim());
            boolean valid = true;

            // Same checks in the same order as validateInput: the first failing field gets focus
            // and one toast, and the method returns before anything is logged or queued.
            if (TextUtils.isEmpty(titleEditText.getText().toString().trim())) {
                valid = false;
                msgId = R.string.activity_has_no_title_hint;
                titleEditText.getText().clear();
                titleEditText.requestFocus();
            } else if (titleEditText.length() > 10) {
                valid = false;
                msgId = R.string.activity_too_long_title_hint;
                titleEditText.requestFocus();
            } else if (contentEditText.getText().toString().trim().length() == 0) {
                valid = false;
                msgId = R.string.activity_has_no_content_hint;
                contentEditText.getText().clear();
                contentEditText.requestFocus();
            } else if (contentEditText.length() > 50) {
                valid = false;
                msgId = R.string.activity_too_long_content_hint;
                contentEditText.requestFocus();
            } else if (TextUtils.isEmpty(placeEditText.getText().toString()
                    .trim())) {
                valid = false;
                msgId = R.string.activity_has_no_place_hint;
                placeEditText.getText().clear();
                placeEditText.requestFocus();
            } else if (placeEditText.length() > 15) {
                valid = false;
                msgId = R.string.activity_too_long_place_hint;
                placeEditText.requestFocus();
            }
            else if (calendar.getTime().getTime() < System
                    .currentTimeMillis()) {
                valid = false;
                msgId = R.string.activity_has_no_legal_next_day_hint;
            }

            if (!valid && msgId != 0) {
                Methods.showToast(getBaseActivity().getString(msgId), false);
            }
            if (!valid) {
                return;
            }
            // This statistics entry is recorded only after every check has passed.
            StatisticsLog.ACTIVITY.log().setExtra1("5").commit();
            showLoadingView();
            // groupId must parse as a long here; the content is passed untrimmed, while title and
            // place are the trimmed values already stored in activity.
            GroupActivityRequestModel model = new GroupActivityRequestModel(System.currentTimeMillis(),
                        Long.parseLong(room.groupId),
                        this.calendar.getTime(),
                        activity.subject.getValue(),
                        contentEditText.getText().toString(),
                        activity.location.address.getValue(), "",reminderMinutes);
            model.buildRequests();
            model.setCreateTime(System.currentTimeMillis());
            model.setRequestType(32);
            // The listener runs when the queue receives a response, after goBack below has already
            // left this screen, so it works from the captured room, activity and calendar and
            // reads the field views' current text.
            model.setOnResponseListener(new QueueCommend$OnResponseListener() {
                @Override
                public final void onResponse(BaseRequest req,
                        JsonValue response,
                        BaseRequestModel<?> model) {

                    new StringBuilder("request  ").append(req.toString()).toString();
                    dismissLoading();
                    if (response instanceof JsonObject
                            && Methods.noError(req,
                                    (JsonObject) response)) {
                        // The returned activity_id becomes the id of the chat activity node and
                        // the activity id of the reminder.
                        long ux = ((JsonObject) response)
                                .getLong("activity_id");
                        activity.id.setValue(Long.toString(ux));
                        /** 设置提醒 */
                        CalendarData data = new CalendarData();
                        data.activityId=ux;
                        data.groupId= Long.valueOf(room.groupId);
                        new StringBuilder("before insert ").
                            append(room.groupId).
                            append("  getid ").append(room.getId()).
                        toString();
                        // type holds the reminder trigger time in epoch milliseconds, the start
                        // time minus the offset, so 60 minutes puts it 3,600,000 ms earlier; the
                        // largest offset, 2880 minutes, is 172,800,000 ms and fits in int
                        // arithmetic, and scheduleReminder skips a trigger time that is not in the
                        // future.
                        data.type = calendar.getTimeInMillis()-reminderMinutes*60*1000;
                        data.title = titleEditText.getText().toString();
                        data.content = contentEditText.getText().toString();
                        data.groupName = room.roomName;
                        RenCalendar.getInstance().scheduleReminder(data);

                        if(activity.location!=null){
                            ChatMessageModel.addActivityMessage(room,activity);
                        }
                // 发出广播
                        Intent intent = new Intent("com.meltavex.activity.refresh");
                        getBaseActivity().sendBroadcast(intent);
                        return;
                    } else if (response instanceof JsonObject
                            && (((JsonObject) response)
                            .getLong("error_code")) == 27506) {
                        // Here model is the listener's own parameter, not the request model built
                        // above; cancelModel receives that parameter's group id.
                        QueueManager.getInstance().cancelModel(
                                model.getGroupId());
                    }
                }
            });
            // The request goes to the shared queue and the screen closes right away without
            // waiting; the loading view shown above is dismissed in the listener.
            QueueManager.getInstance().addModel(model, false);
            getBaseActivity().goBack();
        }
    }

    /**
     * The activity must be a BaseActivity; the room travels as a Serializable under ROOM_KEY_ARG
     * and is read back by loadRoomFromArgs.
     */
    public static void launch(Activity activity, Room room){
        Bundle data = new Bundle();
        data.putSerializable(ROOM_KEY_ARG, room);
        ((BaseActivity) activity).startFragment(LbsGroupCreateActivityFragment.class,
                data,null);
    }

    /**
     * Runs the picker both on click and when the field gains focus, so the dialog opens however
     * the field is entered.
     */
    private void bindPickerAction(EditText text, final Runnable action) {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    action.run();
                }
            }
        });
    }

    /** 日期选择 */
    private Runnable  showDatePickerAction = new Runnable() {
        @Override
        public void run() {
            new DatePickerDialog(getBaseActivity(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                int monthOfYear, int dayOfMonth) {
                            // Only year, month and day change, so the hour and minute chosen
                            // earlier stay; monthOfYear is zero-based like Calendar.MONTH.
                            calendar.set(year, monthOfYear, dayOfMonth);
                            updateDateText();
                        }
                    }, calendar.get(Calendar.YEAR), calendar
                            .get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    };
    /** 提醒时间设置 */
    static final private int[] REMINDER_MINUTES = {0, 5, 15, 30, 60, 2*60, 60*24,2*60*24};
    /**
     * Labels shown in the reminder dialog; row i maps to REMINDER_MINUTES[i], so row 4 is 60
     * minutes and row 7 is two days, 2880 minutes.
     */
    static final private int REMINDER_OPTIONS_RES = R.array.reminder_options;
    final void selectReminder(int option) {
        // Skips the update once the fragment is detached, since the labels are loaded through the
        // base activity.
        if (isDetached()) {
            return;
        }
        CharSequence[] options =     getBaseActivity().getResources().getTextArray(REMINDER_OPTIONS_RES);
        // Label and minutes are range-checked separately, so an index that fits one array but not
        // the other updates only that one, and a negative index changes nothing.
        if (option >= 0 && option < options.length) {
            reminderEditText.setText(options[option]);
        }
        if (option >= 0 && option < REMINDER_MINUTES.length) {
            reminderMinutes = REMINDER_MINUTES[option];
        }
    }
    /** 参数变量的key */
    static final private String ROOM_KEY_ARG = "room_key";

    /**
     * Changes only hour and minute; the dialog uses the 24-hour clock and opens at the calendar's
     * current time.
     */
    private Runnable showTimePickerAction = new Runnable() {
        @Override
        public void run() {
            new TimePickerDialog(getBaseActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    updateTimeText();
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar
                    .get(Calendar.MINUTE), true).show();
        }
    };
    private Runnable showReminderAction = new Runnable(){
        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
            builder.setTitle("提醒设置");
            builder.setItems(REMINDER_OPTIONS_RES, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    // which is the tapped row index, passed unchanged to selectReminder.
                    selectReminder(which);
                }
            });
            AlertDialog mReminderDialog = builder.create();
            mReminderDialog.show();
        }
    };
    /** 初始化界面控件 */
    private void initView() {
        contentEditText.setDisallowInterceptTouchEvent(true);
        // The calendar must exist before the text updates and before any picker reads it.
        resetCalendar();
        updateDateText();
        updateTimeText();
        // The default reminder is row 4, one hour before the start.
        selectReminder(4);
        bindPickerAction(dateEditText, showDatePickerAction);
        bindPickerAction(timeEditText, showTimePickerAction);
        bindPickerAction(reminderEditText, showReminderAction);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        // No create button is returned when the fragment has no base activity.
        if(this.getBaseActivity()==null){
            return null;
        }
        View leftView = TitleBarUtils.createSelectorTextView(context, "创建");

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitActivity();
            }
        });
        return leftView;
    }

    /**
     * The room is read before the layout is built, and initView runs only after the superclass has
     * created the view because it uses the field widgets.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // 加载房间信息
        loadRoomFromArgs();
        // 加载界面
        View contentView = super.createContentView(inflater, container,
                savedInstanceState);
        // 初始化界面
        initView();
        return contentView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        View centerView = super.createCenterView(context, parent);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        	// Leaves the screen, then hides the keyboard through the place field's window token.
        	getBaseActivity().goBack();
        	hideKeyboard();
            }
        }); 
        return centerView;
    }

    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        TextView rightView = TitleBarUtils.createEllipsizedTextView(context);
        rightView.setText("创建活动");
        return rightView;
    }
}
