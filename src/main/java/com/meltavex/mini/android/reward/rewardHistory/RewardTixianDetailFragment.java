/*
 * Shows the details of one transaction record. onCreate reads an integer type and a serialized
 * RewardHistoryData record from the fragment arguments. onCreateView inflates the layout, binds
 * its rows and fills them in a branch chosen by type. For type 0 records whose own data.type is 1,
 * 2 or 5, a network request runs first, and its callback fills the rows on the UI thread, either
 * from the response or from the record's own fields. bindViews, fillViews and the three request
 * methods lay out the binding, filling and request steps as separate methods. fillViews writes to
 * the fields that bindViews assigns, so bindViews must run first. targetUserId is the state shared
 * between the type 2 fill and the counterpart click listener.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RewardTixianDetailFragment extends BaseFragment {
    /**
     * Record passed in the arguments under the key "data". Every fill branch dereferences it, so
     * any type that reaches a branch needs a non-null record.
     */
    RewardHistoryData data;
    /**
     * Chooses the fill branch: 2, 3, 1, 0 or 4. onCreate sets it to -1 when the "type" key is
     * absent, and -1 matches no branch, so the layout is shown as inflated.
     */
    int type;
    TextView typeView;
    TextView statusView;
    TextView timeView;
    TextView amountView;
    TextView orderView;
    TextView titleView;
    private TextView contentView;
    private LinearLayout contentLayout;
    private LinearLayout noteLayout;
    private TextView noteView;
    private TextView counterpartView;
    private TextView counterpartLabel;
    private LinearLayout extraLayout;
    /**
     * Profile id opened by the counterpart click listener. Only the type 2 fill assigns it, and
     * the listener reads whatever value it holds at click time.
     */
    long targetUserId;
    /**
     * Formats the createTime / create_time values from the detail responses, read as epoch
     * milliseconds, in the device's default zone. It is only called inside the runnables posted
     * with runOnUiThread, so every use runs on the UI thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Reads the arguments before any view exists, because onCreateView branches on type and data
     * straight away.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When args is null both reads are skipped: type keeps the int default 0 and data stays
        // null.
        if (args != null) {
            // A missing key gives -1, which no branch in onCreateView or fillViews handles.
            type = args.getInt("type", -1);
            // The record comes back through getSerializable, so RewardHistoryData must be
            // Serializable for this cast to succeed.
            data = (RewardHistoryData) args.getSerializable("data");
        }
    }

    /**
     * Inflates, binds every row, registers the counterpart listener and then fills by type. For
     * the three networked type 0 cases it returns before any data arrives, and the callbacks fill
     * the rows later.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // container. The returned view is attached by the fragment machinery, not here.
        View view = inflater.inflate(2131428339, null);

        titleView = (TextView) view.findViewById(R.id.amount_title);
        amountView = (TextView) view.findViewById(R.id.amount);
        typeView = (TextView) view.findViewById(R.id.text7);
        statusView = (TextView) view.findViewById(R.id.text2);
        timeView = (TextView) view.findViewById(R.id.time);
        counterpartLabel = (TextView) view.findViewById(R.id.text5);
        counterpartView = (TextView) view.findViewById(R.id.text6);
        orderView = (TextView) view.findViewById(R.id.order_num);
        contentView = (TextView) view.findViewById(R.id.content);
        contentLayout = (LinearLayout) view.findViewById(R.id.layout11);
        noteLayout = (LinearLayout) view.findViewById(R.id.layout8);
        extraLayout = (LinearLayout) view.findViewById(R.id.type_and_icon_layout);
        noteView = (TextView) view.findViewById(R.id.note);
        // The listener is registered for every type, but it checks type when clicked, so only a
        // type 2 record navigates.
        counterpartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    UserFragment2.startProfileWithHeadUrl(getHostActivity(), targetUserId, "", "");
                }
            }
        });
        // Type 2 is a tip between two users: it shows the note row, the counterpart name and
        // optional message content.
        if (type == 2) {
            noteLayout.setVisibility(View.VISIBLE);
            // The note text is set only when typeLabel is non-empty; otherwise the note row shows
            // whatever the layout holds.
            if (!TextUtils.isEmpty(data.typeLabel)) {
                noteView.setText(data.typeLabel);
            }
            titleView.setText("交易金额");
            amountView.setText("¥ " + data.bonus);
            // Prefixing with "" turns a null into the literal text "null" instead of an empty row.
            orderView.setText("" + data.detailUrl);
            // Direction is decided by comparing the sender with the signed-in user. For example,
            // fromUserId 100 with Variables.user_id 100 takes the outgoing labels and shows
            // toUserName; any other sender takes the incoming labels and fromUserName.
            if (data.fromUserId == Variables.user_id) {
                //支出
                typeView.setText("打赏");
                counterpartLabel.setText("被打赏人");
                // On the outgoing side the profile opened on click is taken from data.orderId.
                targetUserId = data.orderId;
                counterpartView.setText("" + data.toUserName);
            } else {
                // On the incoming side the click opens the sender's profile.
                targetUserId = data.fromUserId;
                typeView.setText("收到打赏");
                counterpartLabel.setText("打  赏  人");
                counterpartView.setText("" + data.fromUserName);
            }

            // The bold and colour are applied in both directions, so the counterpart row looks the
            // same whichever side the user is on.
            counterpartView.getPaint().setFakeBoldText(true);
            counterpartView.setTextColor(getResources().getColor(2131100268));
            statusView.setText("" + data.statusText);
            timeView.setText("" + data.createTime);
            // The content row is made visible only for a non-empty message; an empty or null
            // content leaves its visibility as inflated.
            if (!TextUtils.isEmpty(data.content)) {
                contentLayout.setVisibility(View.VISIBLE);
                contentView.setText(data.content);
            }
        } else if (type == 3) {
            counterpartLabel.setText("提现账户");
            counterpartView.setText(data.reason + "(" + data.remark + ")");
            orderView.setText("" + data.detailUrl);
            titleView.setText("提现金额");
            // Withdrawals show cashAmount, where tips show bonus and types 1 and 4 show amount.
            amountView.setText("¥ " + data.cashAmount);
            typeView.setText("提现");
            statusView.setText("" + data.displayText);
            timeView.setText("" + data.createTime);
        } else if (type == 1) {
            extraLayout.setVisibility(View.GONE);
            typeView.setText("人气收益");
            orderView.setText("" + data.detailUrl);
            titleView.setText("交易金额");
            amountView.setText("¥ " + data.amount);
            statusView.setText("已存入余额");
            timeView.setText("" + data.income);
        } else if (type == 0) {
            extraLayout.setVisibility(View.GONE);
            if (data.type == 1) {
                // Passes data.extraInfo and the current user id to the request. The callback wraps
                // all view work in runOnUiThread so the TextViews are only touched from the UI
                // thread.
                ServiceProvider.getRecallRewardDetail(false, new INetResponse() {

                    @Override
                    public void response(INetRequest request, JsonValue response) {
                        // The cast assumes the response is a JSON object; any other JsonValue
                        // subtype would throw ClassCastException here.
                        JsonObject resultObj = (JsonObject) response;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // Methods.noError decides between the two fills. On success the
                                // rows come from the response, and on failure from the record's
                                // own detailUrl, bonus and income.
                                if (Methods.noError(request, resultObj)) {
                                    // A null result, or a missing recallRewardDetail object,
                                    // returns without touching the rows, so they keep their
                                    // inflated text.
                                    if (resultObj == null) {
                                        return;
                                    } else {
                                        JsonObject recallRewardDetail = resultObj.getJsonObject("recallRewardDetail");
                                        if (recallRewardDetail == null) {
                                            return;
                                        }
                                        String rewardCount = recallRewardDetail.getString("rewardCount");
                                        String orderNo = recallRewardDetail.getString("orderNo");
                                        // These two getLong calls discard their results; only the
                                        // count, order number and creation time reach the screen.
                                        recallRewardDetail.getLong("fromUserId");
                                        recallRewardDetail.getLong("toUserId");
                                        long createTime = recallRewardDetail.getLong("createTime");
                                        // createTime is taken as epoch milliseconds; for example,
                                        // 1000 formats as "1970-01-01 00:00:01" when the device
                                        // zone is UTC.
                                        Date date = new Date(createTime);
                                        String time = dateFormat.format(date);
                                        // The type row uses the record's description when it is
                                        // non-empty and a fixed reward label otherwise. This
                                        // choice is repeated in every type 0 fill.
                                        if (!TextUtils.isEmpty(data.description)) {
                                            typeView.setText(data.description);
                                        } else {
                                            typeView.setText("活动奖励");
                                        }
                                        orderView.setText("" + orderNo);
                                        titleView.setText("交易金额");
                                        amountView.setText("¥ " + rewardCount);
                                        statusView.setText("已存入余额");
                                        timeView.setText("" + time);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(data.description)) {
                                        typeView.setText(data.description);
                                    } else {
                                        typeView.setText("活动奖励");
                                    }
                                    orderView.setText("" + data.detailUrl);
                                    titleView.setText("交易金额");
                                    amountView.setText("¥ " + data.bonus);
                                    statusView.setText("已存入余额");
                                    timeView.setText("" + data.income);
                                }
                            }
                        });
                    }
                }, data.extraInfo, Variables.user_id);
            } else if (data.type == 2) {
                // Subtype 2 has the same shape but reads the "hongBaoRewardDetail" object with
                // snake_case keys: "reward_count", "order" and "create_time".
                ServiceProvider.getHongbaoDetail(false, new INetResponse() {

                    @Override
                    public void response(INetRequest request, JsonValue response) {
                        JsonObject resultObj = (JsonObject) response;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // Same split as the subtype 1 callback: response fields on
                                // success, record fields on failure.
                                if (Methods.noError(request, resultObj)) {
                                    if (resultObj == null) {
                                        return;
                                    } else {
                                        JsonObject hongBaoRewardDetail = resultObj.getJsonObject("hongBaoRewardDetail");
                                        if (hongBaoRewardDetail == null) {
                                            return;
                                        }
                                        String rewardCount = hongBaoRewardDetail.getString("reward_count");
                                        // The status value is read and discarded; the status row
                                        // is always the fixed deposited text.
                                        hongBaoRewardDetail.getLong("status");
                                        String orderNo = hongBaoRewardDetail.getString("order");
                                        hongBaoRewardDetail.getLong("fromUserId");
                                        hongBaoRewardDetail.getLong("toUserId");
                                        long createTime = hongBaoRewardDetail.getLong("create_time");
                                        Date date = new Date(createTime);
                                        String time = dateFormat.format(date);

                                        if (!TextUtils.isEmpty(data.description)) {
                                            typeView.setText(data.description);
                                        } else {
                                            typeView.setText("活动奖励");
                                        }
                                        orderView.setText("" + orderNo);
                                        titleView.setText("交易金额");
                                        amountView.setText("¥ " + rewardCount);
                                        statusView.setText("已存入余额");
                                        timeView.setText("" + time);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(data.description)) {
                                        typeView.setText(data.description);
                                    } else {
                                        typeView.setText("活动奖励");
                                    }
                                    orderView.setText("" + data.detailUrl);
                                    titleView.setText("交易金额");
                                    amountView.setText("¥ " + data.bonus);
                                    statusView.setText("已存入余额");
                                    timeView.setText("" + data.income);

                                }
                            }

                        });

                    }
                }, data.extraInfo, Variables.user_id);
            } else if (data.type == 5) {
                // Subtype 5 reads "tokensStarRewardDetail" and takes its amount from
                // "earnings_count", not "reward_count".
                ServiceProvider.getTokensStarRewardDetail(false, new INetResponse() {
                    @Override
                    public void response(INetRequest request, JsonValue response) {
                        JsonObject resultObj = (JsonObject) response;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // A null result returns early, just like a missing detail object
                                // below.
                                if (Methods.noError(request, resultObj)) {
                                    if (resultObj == null)
                                        return;
                                    else {
                                        JsonObject hongBaoRewardDetail = resultObj.getJsonObject("tokensStarRewardDetail");
                                        // When the detail object is missing, the screen stays as
                                        // inflated.
                                        if (hongBaoRewardDetail == null) {
                                            return;
                                        }
                                        String rewardCount = hongBaoRewardDetail.getString("earnings_count");
                                        hongBaoRewardDetail.getLong("status");
                                        String orderNo = hongBaoRewardDetail.getString("order");
                                        hongBaoRewardDetail.getLong("fromUserId");
                                        hongBaoRewardDetail.getLong("toUserId");
                                        long createTime = hongBaoRewardDetail.getLong("create_time");
                                        Date date = new Date(createTime);
                                        String time = dateFormat.format(date);

                                        if (!TextUtils.isEmpty(data.description)) {
                                            typeView.setText(data.description);
                                        } else {
                                            typeView.setText("活动奖励");
                                        }
                                        orderView.setText("" + orderNo);
                                        titleView.setText("交易金额");
                                        amountView.setText("¥ " + rewardCount);
                                        statusView.setText("已存入余额");
                                        timeView.setText("" + time);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(data.description)) {
                                        typeView.setText(data.description);
                                    } else {
                                        typeView.setText("活动奖励");
                                    }
                                    orderView.setText("" + data.detailUrl);
                                    titleView.setText("交易金额");
                                    amountView.setText("¥ " + data.bonus);
                                    statusView.setText("已存入余额");
                                    timeView.setText("" + data.income);

                                }
                            }
                        });

                    }
                }, data.extraInfo, Variables.user_id);

            } else {
                // Other type 0 subtypes make no request and fill straight from the record.
                if (!TextUtils.isEmpty(data.description)) {
                    typeView.setText(data.description);
                } else {
                    typeView.setText("活动奖励");
                }
                // Unlike the other rows there is no "" prefix here, so a null detailUrl makes
                // TextView show empty text rather than "null".
                orderView.setText(data.detailUrl);
                titleView.setText("交易金额");
                amountView.setText("¥ " + data.amount);
                statusView.setText("已存入余额");
                timeView.setText("" + data.income);
            }

        } else if (type == 4) {
            noteLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.typeLabel)) {
                noteView.setText(data.typeLabel);
            }
            extraLayout.setVisibility(View.GONE);
            typeView.setText("抽奖消费");
            orderView.setText("" + data.detailUrl);
            titleView.setText("交易金额");
            amountView.setText("¥ " + data.amount);
            // displayText is set without a prefix, so a null value shows as empty text.
            statusView.setText(data.displayText);
            timeView.setText("" + data.income);
        }
        // For an unmatched type, such as the -1 default, the view is returned exactly as inflated.
        return view;
    }

    /**
     * The fragment title is a fixed string, whatever the record type.
     */
    @Override
    public final String getTitle() {
        return "交易详情";
    }

    /**
     * 按交易类型填充已绑定的视图
     */
    private void fillViews() {
        // Requires bindViews to have run and data to be non-null. The branches match onCreateView,
        // except that the three networked type 0 subtypes call the request methods below.
        if (type == 2) {
            noteLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.typeLabel)) {
                noteView.setText(data.typeLabel);
            }
            titleView.setText("交易金额");
            amountView.setText("¥ " + data.bonus);
            orderView.setText("" + data.detailUrl);
            if (data.fromUserId == Variables.user_id) {
                //支出
                typeView.setText("打赏");
                counterpartLabel.setText("被打赏人");
                targetUserId = data.orderId;
                counterpartView.setText("" + data.toUserName);
            } else {
                targetUserId = data.fromUserId;
                typeView.setText("收到打赏");
                counterpartLabel.setText("打  赏  人");
                counterpartView.setText("" + data.fromUserName);
            }

            counterpartView.getPaint().setFakeBoldText(true);
            counterpartView.setTextColor(getResources().getColor(2131100268));
            statusView.setText("" + data.statusText);
            timeView.setText("" + data.createTime);
            if (!TextUtils.isEmpty(data.content)) {
                contentLayout.setVisibility(View.VISIBLE);
                contentView.setText(data.content);
            }
        } else if (type == 3) {
            counterpartLabel.setText("提现账户");
            counterpartView.setText(data.reason + "(" + data.remark + ")");
            orderView.setText("" + data.detailUrl);
            titleView.setText("提现金额");
            amountView.setText("¥ " + data.cashAmount);
            typeView.setText("提现");
            statusView.setText("" + data.displayText);
            timeView.setText("" + data.createTime);
        } else if (type == 1) {
            extraLayout.setVisibility(View.GONE);
            typeView.setText("人气收益");
            orderView.setText("" + data.detailUrl);
            titleView.setText("交易金额");
            amountView.setText("¥ " + data.amount);
            statusView.setText("已存入余额");
            timeView.setText("" + data.income);
        } else if (type == 0) {
            extraLayout.setVisibility(View.GONE);
            // Each of these request methods returns at once; the rows are filled later in its
            // callback.
            if (data.type == 1) {
                requestRecallDetail();
            } else if (data.type == 2) {
                requestHongBaoDetail();
            } else if (data.type == 5) {
                requestTokensStarDetail();
            } else {
                if (!TextUtils.isEmpty(data.description)) {
                    typeView.setText(data.description);
                } else {
                    typeView.setText("活动奖励");
                }
                orderView.setText(data.detailUrl);
                titleView.setText("交易金额");
                amountView.setText("¥ " + data.amount);
                statusView.setText("已存入余额");
                timeView.setText("" + data.income);
            }
        } else if (type == 4) {
            noteLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.typeLabel)) {
                noteView.setText(data.typeLabel);
            }
            extraLayout.setVisibility(View.GONE);
            typeView.setText("抽奖消费");
            orderView.setText("" + data.detailUrl);
            titleView.setText("交易金额");
            amountView.setText("¥ " + data.amount);
            statusView.setText(data.displayText);
            timeView.setText("" + data.income);
        }
    }

    /**
     * 请求 tokensStar 奖励的详细信息
     */
    private void requestTokensStarDetail() {
        // Sends the tokens-star detail request with data.extraInfo and the current user id, then
        // fills the rows on the UI thread from "tokensStarRewardDetail" or, on error, from the
        // record.
        ServiceProvider.getTokensStarRewardDetail(false, new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue response) {
                JsonObject resultObj = (JsonObject) response;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // When the response passes noError but holds no detail object, the rows
                        // stay unchanged rather than falling back to the record.
                        if (Methods.noError(request, resultObj)) {
                            if (resultObj == null) {
                                return;
                            } else {
                                JsonObject hongBaoRewardDetail = resultObj.getJsonObject("tokensStarRewardDetail");
                                if (hongBaoRewardDetail == null) {
                                    return;
                                }
                                String rewardCount = hongBaoRewardDetail.getString("earnings_count");
                                hongBaoRewardDetail.getLong("status");
                                String orderNo = hongBaoRewardDetail.getString("order");
                                hongBaoRewardDetail.getLong("fromUserId");
                                hongBaoRewardDetail.getLong("toUserId");
                                long createTime = hongBaoRewardDetail.getLong("create_time");
                                Date date = new Date(createTime);
                                // The timestamp is formatted inside the UI-thread runnable, which
                                // keeps every use of the shared dateFormat on one thread.
                                String time = dateFormat.format(date);

                                if (!TextUtils.isEmpty(data.description)) {
                                    typeView.setText(data.description);
                                } else {
                                    typeView.setText("活动奖励");
                                }
                                orderView.setText("" + orderNo);
                                titleView.setText("交易金额");
                                amountView.setText("¥ " + rewardCount);
                                statusView.setText("已存入余额");
                                timeView.setText("" + time);
                            }
                        } else {
                            if (!TextUtils.isEmpty(data.description)) {
                                typeView.setText(data.description);
                            } else {
                                typeView.setText("活动奖励");
                            }
                            orderView.setText("" + data.detailUrl);
                            titleView.setText("交易金额");
                            amountView.setText("¥ " + data.bonus);
                            statusView.setText("已存入余额");
                            timeView.setText("" + data.income);

                        }
                    }
                });

            }
        }, data.extraInfo, Variables.user_id);
    }

    /**
     * Sends the recall reward request and fills the rows from "recallRewardDetail" keys in
     * camelCase: rewardCount, orderNo and createTime.
     */
    private void requestRecallDetail() {
        ServiceProvider.getRecallRewardDetail(false, new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                JsonObject resultObj = (JsonObject) response;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // On success only a null result returns early; the detail object's fields
                        // are then read directly.
                        if (Methods.noError(request, resultObj)) {
                            if (resultObj == null) {
                                return;
                            } else {
                                JsonObject recallRewardDetail = resultObj.getJsonObject("recallRewardDetail");
                                String rewardCount = recallRewardDetail.getString("rewardCount");
                                String orderNo = recallRewardDetail.getString("orderNo");
                                recallRewardDetail.getLong("fromUserId");
                                recallRewardDetail.getLong("toUserId");
                                long createTime = recallRewardDetail.getLong("createTime");
                                Date date = new Date(createTime);
                                String time = dateFormat.format(date);
                                if (!TextUtils.isEmpty(data.description)) {
                                    typeView.setText(data.description);
                                } else {
                                    typeView.setText("活动奖励");
                                }
                                orderView.setText("" + orderNo);
                                titleView.setText("交易金额");
                                amountView.setText("¥ " + rewardCount);
                                statusView.setText("已存入余额");
                                timeView.setText("" + time);
                            }
                        } else {
                            // The error path falls back to the record's detailUrl, bonus and
                            // income, like the other type 0 callbacks.
                            if (!TextUtils.isEmpty(data.description)) {
                                typeView.setText(data.description);
                            } else {
                                typeView.setText("活动奖励");
                            }
                            orderView.setText("" + data.detailUrl);
                            titleView.setText("交易金额");
                            amountView.setText("¥ " + data.bonus);
                            statusView.setText("已存入余额");
                            timeView.setText("" + data.income);
                        }
                    }
                });


            }
        }, data.extraInfo, Variables.user_id);

    }

    /**
     * Sends the hongbao detail request and fills the rows from "hongBaoRewardDetail" on success,
     * or from the record on error.
     */
    private void requestHongBaoDetail() {
        ServiceProvider.getHongbaoDetail(false, new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                JsonObject resultObj = (JsonObject) response;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Success reads "reward_count", "order" and "create_time"; only a null
                        // result returns early.
                        if (Methods.noError(request, resultObj)) {
                            if (resultObj == null) {
                                return;
                            } else {
                                JsonObject hongBaoRewardDetail = resultObj.getJsonObject("hongBaoRewardDetail");
                                String rewardCount = hongBaoRewardDetail.getString("reward_count");
                                hongBaoRewardDetail.getLong("status");
                                String orderNo = hongBaoRewardDetail.getString("order");
                                hongBaoRewardDetail.getLong("fromUserId");
                                hongBaoRewardDetail.getLong("toUserId");
                                long createTime = hongBaoRewardDetail.getLong("create_time");
                                Date date = new Date(createTime);
                                String time = dateFormat.format(date);

                                if (!TextUtils.isEmpty(data.description)) {
                                    typeView.setText(data.description);
                                } else {
                                    typeView.setText("活动奖励");
                                }
                                orderView.setText("" + orderNo);
                                titleView.setText("交易金额");
                                amountView.setText("¥ " + rewardCount);
                                statusView.setText("已存入余额");
                                timeView.setText("" + time);
                            }
                        } else {
                            // The failure fallback is the same record-based fill used by the other
                            // two request methods.
                            if (!TextUtils.isEmpty(data.description)) {
                                typeView.setText(data.description);
                            } else {
                                typeView.setText("活动奖励");
                            }
                            orderView.setText("" + data.detailUrl);
                            titleView.setText("交易金额");
                            amountView.setText("¥ " + data.bonus);
                            statusView.setText("已存入余额");
                            timeView.setText("" + data.income);

                        }
                    }
                });

            }
        }, data.extraInfo, Variables.user_id);
    }

    /**
     * Looks up every row by id in v and stores it in the fields that fillViews and the request
     * callbacks write to. It also registers the counterpart click listener, so it must run before
     * any of them.
     */
    private void bindViews(View v) {
        titleView = (TextView) v.findViewById(R.id.amount_title);
        amountView = (TextView) v.findViewById(R.id.amount);
        typeView = (TextView) v.findViewById(R.id.text7);
        statusView = (TextView) v.findViewById(R.id.text2);
        timeView = (TextView) v.findViewById(R.id.time);
        counterpartLabel = (TextView) v.findViewById(R.id.text5);
        counterpartView = (TextView) v.findViewById(R.id.text6);
        orderView = (TextView) v.findViewById(R.id.order_num);
        contentView = (TextView) v.findViewById(R.id.content);
        contentLayout = (LinearLayout) v.findViewById(R.id.layout11);
        noteLayout = (LinearLayout) v.findViewById(R.id.layout8);
        extraLayout = (LinearLayout) v.findViewById(R.id.type_and_icon_layout);
        noteView = (TextView) v.findViewById(R.id.note);
        // Registering the listener here means any view bound by this method navigates only for
        // type 2 records.
        counterpartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 2 opens a profile on click, using targetUserId as it stands at click
                // time.
                if (type == 2) {
                    UserFragment2.startProfileWithHeadUrl(getHostActivity(), targetUserId, "", "");
                }
            }
        });
    }
}
