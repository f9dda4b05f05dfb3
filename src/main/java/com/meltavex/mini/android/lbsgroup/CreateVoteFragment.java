/*
 * Form screen for creating a vote in a group. It has a title, an editable list of options held by
 * CreateVoteFragment$VoteAdapter, and switches for anonymous voting, a multi-choice limit and a
 * deadline. The companion CreateVoteFragment$ listener classes share state through this fragment's
 * package-private fields (calendar, limitSet, selectedLimit, deadlineSet, dateHandled, lastMinute,
 * timeAdjusting), and each edit calls updateSubmitButton. A limit or deadline counts as set only
 * after its dialog sequence finishes, and the dialog then turns its switch on. Submit is handled
 * by CreateVoteFragment$4, which queues the request and leaves. Back presses go through back(),
 * which asks for confirmation once anything has been typed.
 */
package com.meltavex.mini.android.lbsgroup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.lbsgroup.util.LinearLayoutForListView;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 创建投票界面
 */
@ViewMapping(2131428718)
public class CreateVoteFragment extends BaseFragment {
    private static final String TAG = "CreateVoteFragment";
    private static int maxOptionLength = 20;
    private static int typeOption = 0;
    private static int typeAddRow = 1;
    private static int maxOptionCount = 10; // 最大选项个数
    /**
     * Two empty options plus the add row give 3 rows at start, which is exactly the minimum the
     * remove rules allow.
     */
    private static int initialOptionCount = 2; // 初始选项个数
    private static int maxTitleLength = 50; // 最大输入文字长度

    // 控件
    @ViewMapping(2131302766)
    SelectionEditText titleEdit;
    @ViewMapping(2131297258)
    TextView titleLengthHint;
    @ViewMapping(2131301022)
    Button submitButton;
    @ViewMapping(2131297797)
    SlipButton anonymousSwitch;
    @ViewMapping(2131299886)
    TextView limitText;
    @ViewMapping(2131299887)
    FrameLayout limitRow;
    @ViewMapping(2131302761)
    FrameLayout deadlineRow;
    @ViewMapping(2131302760)
    TextView deadlineText;
    @ViewMapping(2131302762)
    SlipButton deadlineSwitch;
    @ViewMapping(2131299888)
    SlipButton limitSwitch;
    @ViewMapping(2131297031)
    LinearLayoutForListView optionListView;

    // 成员变量
    BaseActivity activity;
    /**
     * Holds the deadline being picked. It is created in onCreate, set by the date and time
     * callbacks, and read again at submit.
     */
    Calendar calendar;
    CreateVoteFragment$VoteAdapter voteAdapter;
    View backView;
    /**
     * Read from the "group_id" argument in onCreateView; it stays 0 without arguments.
     */
    long groupId;
    /**
     * The value sent as the limit: 2 to 5, or -1 from the last dialog row. Submit sends it only
     * while limitSet is true, and otherwise sends 0.
     */
    int selectedLimit = 0;
    boolean deadlineSet = false;

    /**
     * Enables submit only with a non-empty title of at most 50 characters and every option
     * non-empty and at most 20 characters.
     */
    private boolean isFormValid() {
        return !TextUtils.isEmpty(titleEdit.getText())
                && titleEdit.getText().length() <= 50 && voteAdapter.allOptionsValid();
    }

    /**
     * Returns true when the title or any option has text, so a true result means something has
     * been entered.
     */
    private boolean isContentEmpty() {
        return !TextUtils.isEmpty(titleEdit.getText()) || voteAdapter.hasAnyContent();
    }

    private void bindListeners() {
        // 标题
        titleEdit.setDisallowInterceptTouchEvent(true);
        titleEdit.addTextChangedListener(new CreateVoteFragment$5(this));
        // 选择截止日期
        deadlineRow.setOnClickListener(new CreateVoteFragment$6(this));
        // 选择多选限制
        limitRow.setOnClickListener(new CreateVoteFragment$7(this));
    }

    final void back() {
        // With nothing entered, the screen closes at once; otherwise the dialog below asks first.
        // Its positive button is CreateVoteFragment$11, and its negative button just dismisses it.
        if (!isContentEmpty()) {
            Methods.hideKeyboard(view);
            getBaseActivity().goBack();
            return;
        }
        // 检查内容，以确认是否显示确认放弃编辑的对话框
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                getBaseActivity());
        builder.setMessage(2131757412);
        builder.setPositiveButton(2131756428, new CreateVoteFragment$11(
                this));
        builder.setCanceledOnTouchOutside(true);
        builder.setNegativeButton(2131756427, null);
        builder.create().show();
    }

    /**
     * 标题栏的返回按钮
     */
    @Override
    public final View createCenterView(Context context, ViewGroup group) {
        // Built once and cached, so repeated title-bar requests reuse the same view and listener.
        if (backView == null) {
            backView = TitleBarUtils.createThemedIconView(context);
            backView.setOnClickListener(new CreateVoteFragment$10(this));
        }
        return backView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        // A fresh calendar is made for each fragment instance; showDatePicker resets it on the
        // first pick.
        calendar = new GregorianCalendar();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceStateForKb) {
        // Inflates the layout named by the class's @ViewMapping annotation. The annotated view
        // fields are used right after this call.
        View rootView = ViewMapUtil.inflateWithInflater(this, inflater, null);
        // 是否匿名投票
        anonymousSwitch
                .setOnChangedListener(new CreateVoteFragment$1(this));
        // args may be null, in which case groupId stays 0.
        if (args != null) {
            groupId = args.getLong("group_id");
        }
        // 多选
        limitSwitch
                .setOnChangedListener(new CreateVoteFragment$2(this));
        // 截止日期
        deadlineSwitch
                .setOnChangedListener(new CreateVoteFragment$3(this));
        // 提交
        submitButton.setOnClickListener(new CreateVoteFragment$4(this, rootView));
        // listview
        voteAdapter = new CreateVoteFragment$VoteAdapter(this);
        optionListView.setAdapter(voteAdapter);
        // 初始投票项
        List<CreateVoteFragment$VoteItem> initialData = new ArrayList<CreateVoteFragment$VoteItem>();
        for (int i = 0; i < initialOptionCount; i++) {
            CreateVoteFragment$VoteItem item = new CreateVoteFragment$VoteItem();
            item.type = typeOption;
            initialData.add(item);
        }
        CreateVoteFragment$VoteItem addItem = new CreateVoteFragment$VoteItem();
        addItem.type = typeAddRow;
        initialData.add(addItem);
        // After setData, items is this same list, so edits through the adapter change initialData
        // too.
        voteAdapter.setData(initialData);
        // 标题
        titleEdit.setDisallowInterceptTouchEvent(true);
        titleEdit.addTextChangedListener(new CreateVoteFragment$5(this));
        // 选择截止日期
        deadlineRow.setOnClickListener(new CreateVoteFragment$6(this));
        // 选择多选限制
        limitRow.setOnClickListener(new CreateVoteFragment$7(this));

        titleEdit.requestFocus();

        // Fills the option list once at start; later changes go through refreshState.
        optionListView.populateViews();
        return rootView;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131757415);
    }

    void showChoiceDialog() {
        // The builder is made once and reused, but each call creates and shows a new dialog from
        // it.
        if (limitDialogBuilder == null) {
            limitDialogBuilder = new RenrenConceptDialog$Builder(
                    activity);
            limitDialogBuilder
                    .setItems(
                            getResources().getStringArray(2130903114),
                            new CreateVoteFragment$9(this));
        }
        limitDialogBuilder.create().show();
    }

    RenrenConceptDialog$Builder limitDialogBuilder;

    /**
     * Minute the 5-minute stepping in CreateVoteFragment$MyTimePickerDialog counts from; it is
     * seeded in CreateVoteFragment$8.
     */
    int lastMinute = 0;
    void showDatePicker(boolean initial) {
        // On the first pick the calendar starts at the next whole hour, so 14:37 becomes 14:00 and
        // then 15:00. Later picks from the row keep the deadline already chosen.
        if (initial) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.MINUTE, 0);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        final CreateVoteFragment$MyDatePickerDialog dateTimePickerDialog = new CreateVoteFragment$MyDatePickerDialog(
                this, getBaseActivity(), new CreateVoteFragment$8(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Cleared before showing so that CreateVoteFragment$8 accepts exactly one date for this
        // dialog.
        dateHandled = false;
        dateTimePickerDialog.show();
    }

    /**
     * Opaque red span shared by the title hint and every option count, marking the number that
     * goes over the limit.
     */
    public ForegroundColorSpan overLimitSpan = new ForegroundColorSpan(0xffff0000);

    void updateSubmitButton() {
        if (isFormValid()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * True only after a pick in the limit dialog. CreateVoteFragment$2 clears it, and submit reads
     * it.
     */
    boolean limitSet = false;

    /**
     * Guards CreateVoteFragment$8 so that one date-picker opening leads to at most one time
     * picker.
     */
    boolean dateHandled = false;
    /**
     * Deadline label format, with minute precision in 24-hour time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * True while the time picker applies its own 5-minute correction, so that the re-entrant
     * onTimeChanged call is not treated as a user step.
     */
    boolean timeAdjusting = false;

    @Override
    public final boolean onBackPressed() {
        // Always consumes the back press; whether the screen closes is up to back().
        back();
        return true;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Toggles the soft keyboard when the fragment's animation starts.
        Methods.toggleSoftKeyboard();
    }
}
