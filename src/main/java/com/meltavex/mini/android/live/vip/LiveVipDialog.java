/*
 * Shows a purchase dialog for membership goods. onCreate builds the views, then loadData sends one
 * batched request for the membership state and the product list. The product response turns each
 * entry into a LiveVipGood in mItems, applying any discount, and lays the goods out two per row.
 * bindGoodItem labels each card and selects index 0 by default. Selection state is shared with
 * LiveVipDialog$TagClickListener through selectedItemView, selectedIndex and each card's tag_index
 * text. The pay button's text follows the selected price. The tabs set purchaseType, and the pay
 * button passes the selected good and fromType to LiveVipService.purchaseGood, then reacts to its
 * result.
 */
package com.meltavex.mini.android.live.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.GiftGetPromptActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 会员弹层
 *
 */
public class LiveVipDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "LiveVipDialog";

    /**
     * TYPE_FIRST and TYPE_SECOND are the purchaseType values set by the two tabs. TYPE_FOURTH and
     * TYPE_FIFTH are the fromType values that trigger the page refresh broadcast after a purchase.
     */
    private static int TYPE_FIRST = 1;

    private static int TYPE_SECOND = 2;

    private static int TYPE_THIRD = 3;

    private static int TYPE_SIXTH = 6;

    private static int TYPE_SEVENTH = 7;

    private static int TYPE_EIGHTH = 8;

    private static int TYPE_NINTH = 9;

    private static int TYPE_TENTH = 10;

    private static int TYPE_NONE = -1;

    private static int TYPE_FOURTH = 4;

    private static int TYPE_FIFTH = 5;

    /**
     * Used to post view updates from network callbacks and to start the reward screen after a
     * purchase.
     */
    Activity mActivity;
    private Bundle args;

    LayoutInflater mInflater;

    private View loadingView;
    LinearLayout goodsContainer;
    View progressView;
    Button retryButton;
    View retryContainerView;
    //用户提示
    private TextView userNameView;
    private TextView userIdView;

    /**
     * 第一个tab
     */
    private View firstTabView;
    /**
     * 第二个tab
     */
    private View secondTabView;

    private ImageView closeButton;
    private Button payButton;

    private int goodsCount;

    /**
     * 当前支付方式
     */
    private int purchaseType = 2;

    /**
     * Appended to by productListResponse and never cleared. Card positions written into buy_time
     * index into this list, so entries must not move once cards are bound.
     */
    List<LiveVipGood> mItems = new ArrayList<LiveVipGood>();
    /**
     * Keeps at most one decimal and drops a trailing zero: 24.0 becomes "24" and 15.92 becomes
     * "15.9".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.#");

    /**
     * Stays -1 when no arguments were passed. Otherwise initUserInfo overwrites it, and it is
     * forwarded to purchaseGood.
     */
    int fromType = -1;

    /**
     * Chooses the renew wording over the pay wording in updatePayButtonText. The value is read
     * when the text is built, so a button labelled before the state response arrives keeps the
     * older wording.
     */
    boolean autoRenew = false;

    private INetResponse vipStateResponse = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
            int vipState = (int) jsonObject.getNum("liveVipState");
            // A liveVipState of 1 means auto renew. Any other number clears the flag.
            autoRenew = vipState == 1? true : false;

        }

        @Override
        public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            super.onErrorResponse(iNetRequest, jsonValue);
        }
    };


    private static String FROM_TYPE_KEY = "live_vip_from_type_key";

    private INetResponse productListResponse = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
            // Runs on every successful response, even an empty one, so the spinner never stays up
            // after a reply.
            hideProgress();
            JsonArray jsonArray = jsonObject.getJsonArray("livevipProductList");
            // A missing or empty list adds no goods. The UI step below still runs but adds no
            // rows.
            if (jsonArray != null && jsonArray.size() > 0) {
                int length = jsonArray.size();
                LiveVipGood liveVipGood;
                for (int x = 0; x < length; x++) {
                    liveVipGood = new LiveVipGood();
                    JsonObject goodObject = (JsonObject) jsonArray.get(x);
                    liveVipGood.id = (int) goodObject.getNum("id");
                    liveVipGood.isDiscount = goodObject.getBool("isDiscount");
                    goodObject.getString("productName");
                    liveVipGood.monthCount = goodObject.getString("monthCount");
                    // unitPrice arrives as a string. A non-numeric value throws
                    // NumberFormatException and stops the parse at that entry.
                    liveVipGood.unitPrice = Double.parseDouble(goodObject.getString("unitPrice"));
                    liveVipGood.suggest = (int)goodObject.getNum("suggest");
                    if (liveVipGood.isDiscount) {
                        liveVipGood.discount = Double.parseDouble(goodObject.getString("discount"));
                        // The stored price is the discounted one, for example 30 with a discount
                        // of 0.8 gives 24. Every later display and the purchase use this value.
                        liveVipGood.unitPrice = multiplyPrice(liveVipGood.unitPrice, liveVipGood.discount);
                    }
                    goodObject.getString("productDescription");
                    liveVipGood.hasActivity = goodObject.getBool("hasActivity");
                    if (liveVipGood.hasActivity) {
                        goodObject.getString("activityInfo");
                        goodObject.getString("activityAmount");
                    }
                    mItems.add(liveVipGood);
                }

            }
            // View changes must happen on the UI thread. runOnUiThread runs the block at once if
            // the callback is already on it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int length = mItems.size();
                    //每行两个商品
                    for (int x = 0; x < length / 2; x++) {
                        LinearLayout morePanelItem = (LinearLayout) mInflater.inflate(R.layout.live_vip_good_two_item_layout, null);
                        bindGoodItem(morePanelItem.findViewById(R.id.first_item), mItems.get(2 * x), 2 * x);
                        bindGoodItem(morePanelItem.findViewById(R.id.second_item), mItems.get(2 * x + 1), 2 * x + 1);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.bottomMargin = Methods.dpToPx(5);
                        morePanelItem.setLayoutParams(params);
                        goodsContainer.addView(morePanelItem);
                    }

                    if (length % 2 == 1) {
                        LinearLayout morePanelItem = (LinearLayout) mInflater.inflate(R.layout.live_vip_good_two_item_layout, null);
                        bindGoodItem(morePanelItem.findViewById(R.id.first_item), mItems.get(length - 1), length - 1);
                        //隐藏第二个
                        morePanelItem.findViewById(R.id.second_item).setVisibility(View.INVISIBLE);
                        goodsContainer.addView(morePanelItem);
                    }
                }
            });
        }

        @Override
        public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            // Switches to the retry state. Any goods parsed earlier stay in mItems.
            showLoadError();
            super.onErrorResponse(iNetRequest, jsonValue);
        }
    };


    /**
     * Private, so instances come from create.
     */
    private LiveVipDialog(Activity context, int theme, Bundle _args) {
        super(context, theme);
        mActivity = context;
        args = _args;
        // The inflater comes from the application context, not from the dialog's themed context.
        mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Applies the payDialog style. Layout and loading wait for onCreate, which runs when the
	 * dialog is first shown.
	 */
	public static LiveVipDialog create(Activity context, int count, Bundle args) {
        LiveVipDialog d = new LiveVipDialog(context, R.style.payDialog, args);
        return d;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化dialog 的布局
        setContentView(R.layout.live_vip_dialog);
        initViews();
        bindClickListeners();
        initUserInfo();
    }

    private void initUserInfo() {
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without the key yields
            // fromType 0, not -1.
            fromType = args.getInt(FROM_TYPE_KEY);
        }
        //初始化用户信息
        if (!TextUtils.isEmpty(Variables.user_name)) {
            userNameView.setText(Variables.user_name);
        }
        // A user_id of 0 is treated as no signed-in user, and the id label keeps its layout text.
        if (Variables.user_id != 0) {
            userIdView.setText("(" + String.valueOf(Variables.user_id) + ")");
        }
        // Loading starts only after every view is bound, because both responses touch views.
        loadData();
    }

    private void bindClickListeners() {
        secondTabView.setOnClickListener(this);
        firstTabView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Fills one card from a good and gives it index tag. The same index is written into buy_time,
     * which the click listener parses back to find the good.
     */
    private void bindGoodItem(View view, LiveVipGood up, final int tag) {
        //文字描述
        TextView desc = (TextView) view.findViewById(R.id.good_info);
        //商品序号
        TextView time = (TextView) view.findViewById(R.id.buy_time);
        //选中标记
        TextView tagId = (TextView) view.findViewById(R.id.tag_index);
        //单月价格
        TextView priceId = (TextView) view.findViewById(R.id.month_price);
        //辉煌tag
        ImageView vipBrilliance = (ImageView) view.findViewById(R.id.vip_brilliance);
        if(up!=null){
            // For unitPrice 24 and monthCount "3", the text is "24元/3个月". priceStrLen is 4, so
            // "24元/" gets 15sp and the month part gets 9sp.
            String price = priceFormat.format(up.unitPrice)+"元/";
            int priceStrLen = price.length();
            String textStr = price+up.monthCount+"个月";


            SpannableStringBuilder titleSpannable = new SpannableStringBuilder(textStr);
            int line1Len = textStr.length();
            titleSpannable.setSpan(new AbsoluteSizeSpan(15, true), 0, priceStrLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new AbsoluteSizeSpan(9, true), priceStrLen, line1Len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            desc.setText(titleSpannable);

            //计算单月价格
            String priceStr = "";
            String monthCountStr = up.monthCount;
            int monthCount = 0;
            // A non-numeric month count leaves monthCount at 0, which hides the per-month label
            // and rules out the 12-month badge.
            if(isNumeric(monthCountStr)){
                monthCount = Integer.parseInt(up.monthCount);
                int monthPrice = 0;
                if(monthCount>0){
                    // Casting truncates the result. 60 over 12 months shows 5 per month, while 10
                    // over 12 gives 0 and hides the label.
                    monthPrice = (int)(up.unitPrice/(double)monthCount);
                }
                if(monthPrice>0){
                    priceStr = "每月" + monthPrice + "元";
                }
            }
            if(!TextUtils.isEmpty(priceStr)){
                priceId.setText(priceStr);
                priceId.setVisibility(View.VISIBLE);
            }else{
                priceId.setVisibility(View.GONE);
            }

            //显示TAG, 只有两种可能  辉煌 或者 更省钱
            //辉煌
            if(monthCount ==12){
                if (vipBrilliance.getVisibility() == View.GONE) {
                    vipBrilliance.setImageResource(R.drawable.pay_vip_shangtongqian);
                    vipBrilliance.setVisibility(View.VISIBLE);
                }
            }else{
                //更省钱
                if(up.suggest==1){
                    if(vipBrilliance.getVisibility()==View.GONE){
                        vipBrilliance.setImageResource(R.drawable.pay_vip_gengshengqian);
                        vipBrilliance.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(vipBrilliance.getVisibility()==View.VISIBLE){
                        vipBrilliance.setVisibility(View.GONE);
                    }
                }
            }

        }

        // Every card starts unselected, and only index 0 is then marked selected.
        time.setText(String.valueOf(tag));
        tagId.setText("0");
        // The first card becomes the default selection and sets the pay button text. mItems
        // already holds it, because cards are bound only after parsing.
        if (tag == 0) {
            tagId.setText("1");
            view.setBackgroundResource(R.drawable.pay_dialog_item_bg);
            selectedItemView = view;
            selectedIndex = tag;
            updatePayButtonText(priceFormat.format(mItems.get(selectedIndex).unitPrice));
        }
        // Each card gets its own listener, which writes back into this dialog's selection fields.
        view.setOnClickListener(new LiveVipDialog$TagClickListener(this));
    }

    /**
     * Together with selectedIndex, this is written by bindGoodItem and the click listener and
     * cleared through resetSelection. It points at the card currently showing the selected
     * background.
     */
    View selectedItemView;
    /**
     * -1 means no selection. purchase ignores any value outside mItems.
     */
    int selectedIndex = -1;

    private void purchase(){
        // Covers a tap on pay before any goods load, or while resetSelection has left the index at
        // -1.
        if (selectedIndex < 0 || selectedIndex >= mItems.size()) {
            return;
        }
        LiveVipGood up = mItems.get(selectedIndex);
        // The chosen tab's type is written into the shared LiveVipGood, so it is what purchaseGood
        // sees.
        if (purchaseType == TYPE_FIRST) {
            up.purchaseType = TYPE_FIRST;
        } else if (purchaseType == TYPE_SECOND) {
            up.purchaseType = TYPE_SECOND;
        }
        if (up != null) {
            LiveVipService.purchaseGood(mActivity, up, new LiveVipService$ILiveVipCallBack() {
                @Override
                public final void onCheckResult(VipCheckInfo info) {
                    // Only fromType 4 or 5 sends the refresh broadcast. The extra flag goes along
                    // with the intent.
                    if (fromType == TYPE_FOURTH || fromType == TYPE_FIFTH) {
                        Intent intent = new Intent("action.refresh.H5");
                        intent.putExtra("noNeedSetRefreshParam", true);
                        //通知H5页刷新
                        VarComponent.getFallbackActivity().sendBroadcast(intent);
                    }
                    //弹出提示文字
                    if (!TextUtils.isEmpty(info.remark)) {
                        Methods.showToast(info.remark, true);
                        dismiss();
                    }
                    //送星奖励提示
                    if (info.xyGiftCount > 0) {
                        Intent intent = new Intent(mActivity, GiftGetPromptActivity.class);
                        intent.putExtra("starTicketCount", info.xyGiftCount);
                        mActivity.startActivity(intent);

                    }
                }
            }, fromType);
        }
    }

    /**
     * Building each BigDecimal from Double.toString multiplies the decimal forms as written. For
     * example, 30 times 0.8 gives 24.00 and then 24.0.
     */
    public static double multiplyPrice(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * An empty price leaves the button text unchanged.
     */
    final void updatePayButtonText(String price) {
        if (!TextUtils.isEmpty(price)) {
            String prefixTips = autoRenew ? "立即续费":"立即支付";
            int line1Len = prefixTips.length();
            String textStr = prefixTips + price;
            //单位
            int priceStrLen = textStr.length();
            textStr =  textStr + "元";
            Spannable span = new SpannableString(textStr);
            // Only the price is bold. With price "24", the prefix covers 0 to 4, so the span
            // covers 4 to 6, and the unit after it stays plain.
            span.setSpan(new StyleSpan(Typeface.BOLD), line1Len, priceStrLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            payButton.setText(span);
        }
    }

    private void initViews() {
        //初始化容器
        loadingView = findViewById(R.id.loading_view);
        goodsContainer = (LinearLayout)findViewById(R.id.goods_container);
        progressView = findViewById(R.id.progress_view);
        retryContainerView = findViewById(R.id.retry_container);
        retryButton = (Button)findViewById(R.id.retry_btn);
        secondTabView = findViewById(R.id.second_tab);
        firstTabView = findViewById(R.id.first_tab);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        payButton = (Button) findViewById(R.id.pay_btn);
        userNameView = (TextView) findViewById(R.id.user_name);
        userIdView = (TextView) findViewById(R.id.user_id);
    }

    /**判断传入的字符串是不是数字*/
    private static boolean isNumeric(String str) {
        // Requires one or more ASCII digits. "", "-1" and "1.5" all return false.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    private void loadData() {
        // The membership state and the product list go out in one batch, each with its own
        // response handler.
        INetRequest[] requests = {ServiceProvider.getLiveVipInfoRequest(vipStateResponse, true), ServiceProvider.requestProductList(0, 1, productListResponse, true)};
        ServiceProvider.runBatch(requests);
    }

    /**
     * 展示错误提示
     */
    protected final void showLoadError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In the error state the retry button shows, the retry container hides, and the
                // loading view becomes INVISIBLE. hideProgress later checks for that INVISIBLE
                // state.
                if (retryButton.getVisibility() == View.GONE) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (retryContainerView.getVisibility() == View.VISIBLE) {
                    retryContainerView.setVisibility(View.GONE);
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 隐藏进度条
     */
    protected final void hideProgress() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the spinner and brings back a loading view that an earlier error made
                // INVISIBLE.
                if (progressView.getVisibility() == View.VISIBLE) {
                    progressView.setVisibility(View.GONE);
                }
                if (loadingView.getVisibility() == View.INVISIBLE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.retry_btn:
                reload();
                break;
            case R.id.pay_btn:
                // Ignores repeated taps in quick succession, so one purchase is not started twice.
                // The log entry is also skipped for those taps.
                if(TokenMoneyUtil.isRapidClick()){
                    return;
                }
                OpLog.forKey("Hm").setAction("Fd").setSource("Ab").commit();
                purchase();
                break;
            case R.id.first_tab:
                // Re-tapping the active tab does nothing. Switching tabs swaps which of the two
                // backgrounds each tab shows.
                if(purchaseType!=TYPE_FIRST){
                    purchaseType = TYPE_FIRST;
                    firstTabView.setBackgroundResource(R.drawable.pay_dialog_item_bg);
                    secondTabView.setBackgroundResource(R.drawable.pay_dialog_item_select_bg);
                }
                break;
            case R.id.second_tab:
                if (purchaseType != TYPE_SECOND) {
                    purchaseType = TYPE_SECOND;
                    secondTabView.setBackgroundResource(R.drawable.pay_dialog_item_bg);
                    firstTabView.setBackgroundResource(R.drawable.pay_dialog_item_select_bg);
                }
                break;
        }
    }

    private void reload() {
        // Undoes showLoadError's visibility changes before requesting both responses again.
        if (retryButton.getVisibility() == View.VISIBLE) {
            retryButton.setVisibility(View.GONE);
        }

        if (retryContainerView.getVisibility() == View.GONE) {
            retryContainerView.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    /**
     * Only clears the old card. The caller is expected to select a new card right after, as the
     * click listener does.
     */
    void resetSelection() {
        selectedIndex = -1;
        if (selectedItemView != null) {
            selectedItemView.setBackgroundResource(R.drawable.vip_good_item_normal_bg);
            TextView tagId = (TextView) selectedItemView.findViewById(R.id.tag_index);
            tagId.setText("0");
        };
    }
}
