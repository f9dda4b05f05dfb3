/*
 * Shows a user's token-money history as two paged lists, recharge records and consumption records,
 * under a header with the token balance. A title-bar popup switches between the lists.
 * onCreateView finds the views, and onViewCreated builds the footer, adapter, scroll listener and
 * progress dialog; these must exist before onAnimationStart requests the balance and the first
 * recharge page. Each list keeps its own offset, server total and loading flag. Network callbacks
 * post every list and view change to the UI thread, and the scroll listener asks for the next page
 * of whichever list mType selects.
 */
package com.meltavex.mini.android.tokenmoney;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ConsumeListFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ConsumeListFragment";
    private static int initialPage = 1;
    private static int lastLoadedPageUnused = 0;

    BaseActivity activity;
    LinearLayout contentLayout;
    TextView totalCountText;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    ScrollOverListView listView;
    TokenMoneyConsumeAdapter adapter;
    LinearLayout emptyLayout;
    TextView emptyText;
    PopupWindow filterPopup;

    /**
     * Loaded recharge rows, in server order. Pages are appended to this list, and it is cleared
     * only when a response arrives while rechargeOffset is still 0.
     */
    ArrayList<TokenMoneyConsumeData> rechargeList = new ArrayList<>();
    /**
     * Loaded consumption rows. It is filled on the UI thread from rows that were parsed on the
     * callback thread.
     */
    ArrayList<TokenMoneyConsumeData> consumeList = new ArrayList<>();

    private LayoutInflater inflater;
    private TextView titleText11;
    private RenrenConceptProgressDialog progressDialog;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat shortDateFormat;
    private SimpleDateFormat dateTimeFormat;

    // 0 = recharge records, 1 = consumption records
    int mType = 0;
    /**
     * Keeps at most one fractional digit and drops a trailing ".0". For example, 12.0 gives "12"
     * and 3.46 gives "3.5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.#");
    /**
     * This is the server offset of the next recharge page, and 0 means the first page is still
     * pending. It grows by pageIncrement after each non-empty page, whatever the row count: a
     * first page of 7 rows still moves it from 0 to 20.
     */
    int rechargeOffset = 0;
    int consumeOffset = 0;
    /**
     * Number of rows requested per page. It matches pageIncrement, so each offset step covers
     * exactly one requested page.
     */
    private int pageSize = 20;
    int pageIncrement = 20;
    /**
     * Formatted balance shown in the header. It stays "0" until a balance response with a parsable
     * amount arrives.
     */
    String tokenBalance = "0";

    public ConsumeListFragment() {
        new SimpleDateFormat("yyyy");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy年MM月");
    }

    protected int scrollOffset = 0;
    /**
     * Reads TokensAccountResponse.tokensAmount, formats it with decimalFormat, and posts the
     * header update to the UI thread.
     */
    private INetResponseWrapper balanceResponse = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
            // If TokensAccountResponse is absent, the default "0" is formatted instead. If the
            // amount itself comes back null, tokenBalance keeps its previous value.
            String balanceStr = "0";
            JsonObject tokensAccount = jsonObject.getJsonObject("TokensAccountResponse");
            if (tokensAccount != null) {
                balanceStr = tokensAccount.getString("tokensAmount");
            }
            if (balanceStr != null) {
                // A non-numeric amount makes parseDouble throw NumberFormatException before the
                // header is updated.
                tokenBalance = decimalFormat.format(Double.parseDouble(balanceStr));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The span starts at the label's length, so only the number and the unit after
                    // it are bold. For example, with a 3-character label and balance "15.5",
                    // characters 3 to 8 are bold.
                    int startIdx = getResources().getString(R.string.nearby_share_bg_balance_label).length();
                    String displayBalance = getResources().getString(R.string.nearby_share_bg_balance_label) + tokenBalance + "个";
                    SpannableString spannable = new SpannableString(displayBalance);
                    // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                    // edge of the span would not be bolded.
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), startIdx, displayBalance.length(), 33);
                    totalCountText.setText(spannable);
                }
            });
        }

        @Override
        public final void onErrorResponse(INetRequest request, JsonValue response) {
            // Only the wrapper's default error handling runs, and the header keeps whatever text
            // it already had.
            super.onErrorResponse(request, response);
        }
    };

    /**
     * Holds the end position (first visible index plus visible count) from the previous onScroll
     * call, not a first-visible index. It is compared with the current end to fire a load once per
     * arrival at the bottom.
     */
    int lastFirstVisible = -1;
    /**
     * Item count from the previous onScroll call, including the footer view.
     */
    int lastTotalCount = -1;
    /**
     * Server-reported recharge total. It is compared with rechargeList.size() to decide whether
     * another page exists.
     */
    int rechargeTotal = 0;
    int consumeTotal = 0;
    /**
     * Set before a recharge request and cleared on the UI thread after its response, so repeated
     * scroll events while a request is in flight do not start duplicate requests. If the callback
     * never fires, no further recharge pages load.
     */
    boolean rechargeLoading = false;
    boolean consumeLoading = false;

    // Loads the next page when the list is scrolled to its end
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // lastVisible equals totalItemCount when the last item, which is the footer, is on
            // screen. For example, first 15 plus 6 visible equals a total of 21.
            int lastVisible = firstVisibleItem + visibleItemCount;
            if (mType == 0) {
                // The first clause fires when the bottom is reached at a new end position. The
                // second fires when the previous call's end was still short of the previous total,
                // which catches the first arrival at the bottom after the count changed. An empty
                // list never triggers a load here, so initial loads come only from
                // onAnimationStart and onClick.
                if (((lastVisible == totalItemCount && lastVisible != lastFirstVisible) || (lastVisible + 0 >= totalItemCount && lastFirstVisible + 0 < lastTotalCount))
                        && rechargeList != null && rechargeList.size() != 0) {
                    // More rows exist while the server total exceeds what is loaded. For example,
                    // total 45 with 40 loaded requests offset 40, while total 40 with 40 loaded
                    // shows the end-of-list text.
                    if (rechargeTotal > rechargeList.size()) {
                        loadRechargePage(rechargeOffset);
                        ConsumeListFragment.this.footerText.setText("加载更多");
                        ConsumeListFragment.this.footerProgress.setVisibility(View.VISIBLE);
                    } else {
                        ConsumeListFragment.this.footerText.setText("无更多内容");
                        ConsumeListFragment.this.footerProgress.setVisibility(View.GONE);
                    }
                    // When every item fits on screen, the footer is hidden because there is
                    // nothing to scroll for.
                    if (visibleItemCount != totalItemCount) {
                        ConsumeListFragment.this.footerView.setVisibility(View.VISIBLE);
                    } else {
                        ConsumeListFragment.this.footerView.setVisibility(View.GONE);
                    }
                }
            } else if (mType == 1) {
                if (((lastVisible == totalItemCount && lastVisible != lastFirstVisible) || (lastVisible + 0 >= totalItemCount && lastFirstVisible + 0 < lastTotalCount))
                        && consumeList != null && consumeList.size() != 0) {
                    if (consumeTotal > consumeList.size()) {
                        loadConsumePage(consumeOffset);
                        ConsumeListFragment.this.footerText.setText("加载更多");
                        ConsumeListFragment.this.footerProgress.setVisibility(View.VISIBLE);
                    } else {
                        ConsumeListFragment.this.footerText.setText("无更多内容");
                        ConsumeListFragment.this.footerProgress.setVisibility(View.GONE);
                    }
                    if (visibleItemCount != totalItemCount) {
                        ConsumeListFragment.this.footerView.setVisibility(View.VISIBLE);
                    } else {
                        ConsumeListFragment.this.footerView.setVisibility(View.GONE);
                    }
                }
            }
            // Stores this call's end position and count for the edge checks on the next call.
            lastFirstVisible = lastVisible;
            lastTotalCount = totalItemCount;
        }
    };

    /**
     * Builds a new popup on each call. Its two entries route to this fragment's onClick:
     * menu_share selects the recharge list and menu_forward selects the consumption list.
     */
    private void showFilterPopup() {
        View popupView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.consume_list_popup, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        this.filterPopup = new PopupWindow(popupView, -2, -2);
        this.filterPopup.setFocusable(true);
        this.filterPopup.setOutsideTouchable(true);
        // A background drawable, together with being focusable and outside-touchable, lets taps
        // outside the popup or the back key dismiss it.
        this.filterPopup.setBackgroundDrawable(new ColorDrawable());
        // Touches on the popup's own background dismiss it and are consumed. The entry TextViews
        // receive their touches first, so their clicks still reach onClick.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                filterPopup.dismiss();
                return true;
            }
        });
        TextView rechargeItem = (TextView) popupView.findViewById(R.id.menu_share);
        TextView consumeItem = (TextView) popupView.findViewById(R.id.menu_forward);
        rechargeItem.setOnClickListener(this);
        consumeItem.setOnClickListener(this);
    }

    public static void launch(Context context, Bundle bundle) {
        // Starts this fragment in TerminalIAcitvity with null arguments.
        TerminalIAcitvity.startFragment(context, ConsumeListFragment.class, null);
    }

    private void initFooterView() {
        this.footerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.task_head_view_layout, null);
        this.footerText = (TextView) this.footerView.findViewById(R.id.more_text);
        this.footerProgress = (ProgressBar) this.footerView.findViewById(R.id.task_head_progress_bar);
    }

    /**
     * Does nothing before onViewCreated creates the dialog, and does not replace the message of a
     * dialog that is already showing.
     */
    private void showProgress(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    private void initViews(View rootView) {
        listView = (ScrollOverListView) rootView.findViewById(R.id.listView);
        totalCountText = (TextView) rootView.findViewById(R.id.total_earnings_text);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
    }

    /**
     * Requests one recharge page (list type "1") starting at offset. The response handler posts
     * its UI work in order: hide the dialog and empty views, apply the page or failure state, then
     * clear rechargeLoading.
     */
    final void loadRechargePage(int offset) {
        if (rechargeLoading) {
            return;
        }
        rechargeLoading = true;
        ServiceProvider.getTokenChangeList(false, "1", offset, pageSize, new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue response) {
                // The response is cast straight to JsonObject. Any other JsonValue type makes this
                // cast throw.
                final JsonObject jsonObject = (JsonObject) response;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        emptyText.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                });
                if (Methods.noError(request, jsonObject)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This reads the field at run time, not the offset argument, so only a
                            // response applied while the offset is still 0 replaces the list.
                            if (rechargeOffset == 0) {
                                rechargeList.clear();
                            }
                            rechargeTotal = (int) jsonObject.getNum("total");
                            JsonArray infoList = jsonObject.getJsonArray("infoList");
                            // With no infoList on the first page, the empty state "no recharge
                            // records" is shown. On a later page, the footer switches to its
                            // end-of-list text.
                            if (infoList == null) {
                                if (rechargeOffset == 0) {
                                    contentLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyText.setVisibility(View.VISIBLE);
                                    emptyText.setText("当前没有充值记录");
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    footerText.setText("无更多内容");
                                    footerProgress.setVisibility(View.GONE);
                                }
                            } else if (infoList.size() == 0) {
                                if (rechargeOffset == 0) {
                                    contentLayout.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyText.setVisibility(View.VISIBLE);
                                    emptyText.setText("当前没有充值记录");
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    footerText.setText("无更多内容");
                                    footerProgress.setVisibility(View.GONE);
                                }
                            } else {
                                JsonObject[] array = new JsonObject[infoList.size()];
                                infoList.copyTo(array);
                                for (JsonObject infoObj : array) {
                                    TokenMoneyConsumeData data = new TokenMoneyConsumeData();
                                    data.description = infoObj.getString("bizDesc");
                                    String amountStr = infoObj.getString("tokenAmountStr");
                                    // An empty or missing amount leaves count at its
                                    // default. A non-numeric string makes parseDouble throw
                                    // NumberFormatException.
                                    if (!TextUtils.isEmpty(amountStr)) {
                                        data.count = decimalFormat.format(Double.parseDouble(amountStr));
                                    }
                                    data.createTime = infoObj.getString("transTime");
                                    data.transId = infoObj.getString("transId");
                                    data.transStatus = infoObj.getString("transStatus");
                                    data.payAmount = infoObj.getString("payAmount");
                                    data.payType = infoObj.getString("payType");
                                    // The same payType key is read twice: as a string for display
                                    // and as a number for payTypeValue. Only recharge rows set
                                    // payTypeValue.
                                    data.payTypeValue = (int) infoObj.getNum("payType");
                                    rechargeList.add(data);
                                }
                                // The offset advances only after a non-empty page. Empty or failed
                                // pages leave it unchanged, so the next attempt asks for the same
                                // offset.
                                rechargeOffset += pageIncrement;
                                listView.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.VISIBLE);
                                adapter.updateData(rechargeList, mType);
                            }
                        }
                    });
                } else if (rechargeOffset == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText("获取数据失败");
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
                // The loading flag is cleared in a runnable posted after the list update, so a
                // scroll-triggered load cannot see the flag cleared while the offset is still
                // stale.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rechargeLoading = false;
                    }
                });
            }
        });
    }

    /**
     * Requests one consumption page (list type "2"). Unlike loadRechargePage, it parses the rows
     * on the callback's thread and posts only the list and view changes.
     */
    final void loadConsumePage(int offset) {
        if (consumeLoading) {
            return;
        }
        consumeLoading = true;
        ServiceProvider.getTokenChangeList(false, "2", offset, pageSize, new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        emptyText.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                });
                final JsonObject responseObj = (JsonObject) response;
                if (Methods.noError(request, responseObj)) {
                    // Rows are parsed here on the callback's own thread. The list, consumeTotal,
                    // the view changes and the offset advance are all changed on the UI thread.
                    final ArrayList<TokenMoneyConsumeData> pageRows = new ArrayList<>();
                    // The total is captured here and copied into consumeTotal on the UI thread,
                    // even when the page is empty.
                    final int pageTotal = (int) responseObj.getNum("total");
                    JsonArray infoList = responseObj.getJsonArray("infoList");
                    Runnable uiUpdateTask;
                    // A null and an empty infoList are handled the same way. On the first page the
                    // empty state "no consumption records" is shown; on later pages the footer
                    // reports the end.
                    if (infoList == null) {
                        uiUpdateTask = new Runnable() {
                            @Override
                            public void run() {
                                if (consumeOffset == 0) {
                                    listView.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyText.setText("当前没有消费记录");
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    footerText.setText("无更多内容");
                                    footerProgress.setVisibility(View.GONE);
                                }
                            }
                        };
                    } else if (infoList.size() == 0) {
                        uiUpdateTask = new Runnable() {
                            @Override
                            public void run() {
                                if (consumeOffset == 0) {
                                    listView.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyText.setText("当前没有消费记录");
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    footerText.setText("无更多内容");
                                    footerProgress.setVisibility(View.GONE);
                                }
                            }
                        };
                    } else {
                        JsonObject[] array = new JsonObject[infoList.size()];
                        infoList.copyTo(array);
                        for (JsonObject infoObj : array) {
                            TokenMoneyConsumeData data = new TokenMoneyConsumeData();
                            data.description = infoObj.getString("bizDesc");
                            String amountStr = infoObj.getString("tokenAmountStr");
                            if (!TextUtils.isEmpty(amountStr)) {
                                // A non-numeric tokenAmountStr makes parseDouble throw
                                // NumberFormatException on the callback thread, and the page is
                                // then never posted.
                                data.count = decimalFormat.format(Double.parseDouble(amountStr));
                            }
                            data.createTime = infoObj.getString("transTime");
                            data.transId = infoObj.getString("transId");
                            data.transStatus = infoObj.getString("transStatus");
                            data.payAmount = infoObj.getString("payAmount");
                            data.payType = infoObj.getString("payType");
                            infoObj.getNum("toUserId");
                            // Consumption rows carry toUserName; only recharge rows set
                            // payTypeValue.
                            data.toUserName = infoObj.getString("toUserName");
                            pageRows.add(data);
                        }
                        uiUpdateTask = new Runnable() {
                            @Override
                            public void run() {
                                listView.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.VISIBLE);
                                adapter.updateData(consumeList, mType);
                                // The offset advances after the adapter has the new rows. The
                                // runnable that clears consumeLoading is posted later and runs
                                // afterwards, so the next page request sees the new offset.
                                consumeOffset += pageIncrement;
                            }
                        };
                    }
                    // The chosen runnable is copied into a final local so the posted task can call
                    // it.
                    final Runnable pageTask = uiUpdateTask;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears consumeList only for a first-page response, then appends this
                            // page's rows before the view runnable runs. For example, at offset 20
                            // a page of 20 rows brings the list to 40.
                            if (consumeOffset == 0) {
                                consumeList.clear();
                            }
                            consumeTotal = pageTotal;
                            consumeList.addAll(pageRows);
                            pageTask.run();
                        }
                    });
                } else if (consumeOffset == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyText.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            emptyText.setText("获取数据失败");
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        consumeLoading = false;
                    }
                });
            }
        });
    }

    /**
     * Starts the initial loads: it shows the progress dialog, requests the balance, and loads the
     * recharge page at rechargeOffset, which is 0 on first entry. It depends on onViewCreated
     * having created the dialog and the adapter.
     */
    @Override
    public final void onAnimationStart(Animation anim) {
        super.onAnimationStart(anim);
        showProgress("处理中，请稍后...");
        ServiceProvider.getTokensAccount(false, balanceResponse);
        loadRechargePage(rechargeOffset);
    }

    /**
     * Safe to call when no dialog exists or it is already hidden. Both page loaders call it on the
     * UI thread for every response.
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        View titleBarRoot = this.inflater.inflate(R.layout.consume_list_titlebar, null);
        ImageView backBtn = (ImageView) titleBarRoot.findViewById(R.id.nav_button);
        addTitleBarNode(backBtn, R.drawable.normal_back_title, R.drawable.normal_back_title_pressed);
        titleText11 = (TextView) titleBarRoot.findViewById(R.id.title_text11);
        bindTitleText(titleText11);
        // A tap anywhere on the title bar builds and shows the list-switch popup.
        titleBarRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
                // Shifts the popup left by half the title bar's width. For example, a 200 px bar
                // moves it 100 px left of the bar's left edge.
                filterPopup.showAsDropDown(view, -view.getWidth() / 2, 0);
            }
        });
        return titleBarRoot;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_forward:
                titleText11.setText(getResources().getString(R.string.token_money_consume_list_label_2));
                this.filterPopup.dismiss();
                if (mType != 1) {
                    // mType is set before the adapter update and any load, because the scroll
                    // listener, the adapter and the response handlers all read it.
                    mType = 1;
                    listView.setVisibility(View.VISIBLE);
                    adapter.updateData(consumeList, mType);
                    this.emptyText.setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.GONE);
                    // A list that already has rows is shown from memory without a request. An
                    // empty list hides the list view and fetches from its current offset, which is
                    // 0 unless a page once loaded.
                    if (consumeList != null && consumeList.size() != 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        showProgress("处理中，请稍后...");
                        loadConsumePage(consumeOffset);
                    }
                }
                break;
            case R.id.menu_share:
                titleText11.setText(getResources().getString(R.string.token_money_consume_list_label_1));
                this.filterPopup.dismiss();
                if (mType != 0) {
                    // Switching back to recharge mirrors the consumption branch, using
                    // rechargeList and loadRechargePage.
                    mType = 0;
                    listView.setVisibility(View.VISIBLE);
                    adapter.updateData(rechargeList, mType);
                    this.emptyText.setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.GONE);
                    if (rechargeList != null && rechargeList.size() != 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        showProgress("处理中，请稍后...");
                        loadRechargePage(rechargeOffset);
                    }
                }
                break;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.consume_list, null);
        this.listView = (ScrollOverListView) rootView.findViewById(R.id.listView);
        this.totalCountText = (TextView) rootView.findViewById(R.id.total_earnings_text);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        this.emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = this.getBaseActivity();
        // The footer shows either the load-more text with a spinner or the end-of-list text. The
        // scroll listener and the page handlers toggle it.
        this.footerView = LayoutInflater.from(this.getBaseActivity()).inflate(R.layout.task_head_view_layout, null);
        this.footerText = (TextView) this.footerView.findViewById(R.id.more_text);
        this.footerProgress = (ProgressBar) this.footerView.findViewById(R.id.task_head_progress_bar);
        this.listView.setItemsCanFocus(true);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setDivider(null);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setHideHeader();
        // The adapter starts on rechargeList with type 0, matching mType's default. onClick later
        // swaps the list and type through updateData.
        this.adapter = new TokenMoneyConsumeAdapter(this.activity, this.activity, this.rechargeList, 0);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this.scrollListener);
        this.listView.setScrollingCacheEnabled(false);
        this.listView.addFooterView(this.footerView);
        // Until this line runs, progressDialog is null, and showProgress and hideProgress do
        // nothing.
        this.progressDialog = new RenrenConceptProgressDialog(this.getBaseActivity());
    }
}
