/*
 * Runs the token recharge page. It loads the account balance and the token products, lets the user
 * pick a preset product or type an amount, and places a recharge order with the current payType.
 * Network replies go to callback objects built in the constructor: $12 for the balance, $13 for
 * the products, $14 for the order and $15 for the result query. View updates run through
 * runOnUiThread runnables or mHandler. selectItem, clearSelection and the amount watcher keep
 * selectedIndex, selectedItemView and amountValid in step, so picking a preset cancels a typed
 * amount and typing an amount cancels the preset. requestData reloads both lists when the entry
 * animation starts, on pull-down refresh and when the extra panel opens.
 */
package com.meltavex.mini.android.tokenmoney;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TokenMoneyRechargeFragment extends BaseFragment implements View.OnClickListener, ScrollOverListView$OnPullDownListener {
    private static final String TAG = "TokenMoneyRechargeFragment";
    /**
     * Bundle key whose int value becomes fromPage in onViewCreated.
     */
    private static String pageFromOriginKey = "page_from_origin";
    private int pageIndex;
    private int pageSize;
    private RenrenConceptProgressDialog progressDialog;
    private View payTypeLeftView;
    private View payTypeRightView;
    private int payStatus;
    private double price;
    private DecimalFormat decimalFormat;
    private int iconWidth;
    private int iconMargin;
    private boolean loading;
    private FrameLayout rootView;
    private TextWatcher amountWatcher;
    /**
     * Row bound at position 0 by bindMoneyItem; the $1 handler selects it again after a successful
     * result message.
     */
    View firstItemView;
    TextView headerText;
    TextView rechargeCountText;
    View promoView;
    private static int defaultPayType = 1;
    /**
     * 默认是1
     */
    int payType;
    /**
     * 页面入口，默认为-1
     */
    int fromPage;
    /**
     * Last parsed typed amount; the watcher rewrites any value outside 1 to 10000 to the nearest
     * bound.
     */
    int inputAmount;
    LinearLayout tokenListLayout;
    ScrollView scrollView;
    LayoutInflater mInflater;
    /**
     * Row view last highlighted by selectItem; clearSelection resets its look but keeps the
     * reference.
     */
    View selectedItemView;
    /**
     * Holder for the typed-amount order. The watcher divides by its price and stores the count in
     * its mCount, and submitRecharge sends that count with this holder's id.
     */
    TokenMoneyRechargeFragment$TokensMoney selectedItem;

    /**
     * Index into mItems of the chosen preset, or -1 when none is chosen; submitRecharge checks it
     * only after amountValid.
     */
    int selectedIndex;

    ImageView leftIcon;
    ImageView rightIcon;
    List<TokenMoneyRechargeFragment$TokensMoney> mItems;
    /**
     * The $12 instance passed to getTokensAccount by requestData and by the $1 handler.
     */
    INetResponseWrapper balanceCallback;
    DecimalFormat priceFormat;
    private TextView priceHintText;

    //更多充值方式
    View moreHintView;
    private TextView helpText;
    BaseActivity activity;

    TextView statusText;
    // 输入充值金额的输入框和背景
    EditText amountInput = null;
    View inputBackground = null;
    /**
     * Header text last set by the $12$1 runnable.
     */
    String displayTitle;
    private static int sourceLiveRoom = 1000;
    private static int sourceProfileTab = 1001;
    private static int sourceThirdParty = 1002;

    /**
     * Hidden panel that showExpandPanel and the expand-button click reveal, hiding expandButton at
     * the same time.
     */
    View expandedPanel;
    Button expandButton;
    private INetResponseWrapper priceCallback;
    private INetResponse payResponse;
    TokenMoneyRechargeData rechargeData;

    /**
     * Text that the $12$1 runnable writes into the header in bold; it starts as "0".
     */
    String defaultAmountText;

    /**
     * True only while the typed amount is within range. submitRecharge tests it before any preset,
     * so a valid typed amount wins.
     */
    boolean amountValid;
    boolean amountOutOfRange;

    boolean pendingSubmit;
    String requestTag;
    /**
     * The $1 handler; onActivityResult sends it message 1.
     */
    Handler mHandler;

    /**
     * Callback objects are created here, before any view exists; the amount watcher is attached to
     * the input only later, in initView.
     */
    public TokenMoneyRechargeFragment() {
        this.fromPage = -1;
        this.inputAmount = 0;
        this.mItems = new ArrayList<TokenMoneyRechargeFragment$TokensMoney>();
        this.selectedItem = new TokenMoneyRechargeFragment$TokensMoney();
        this.selectedIndex = -1;
        this.payType = 1;
        this.priceFormat = new DecimalFormat("0.#");
        this.displayTitle = "";
        new DecimalFormat("0.#");
        this.rechargeData = new TokenMoneyRechargeData();
        this.defaultAmountText = "0";
        this.amountValid = false;
        this.amountOutOfRange = false;
        this.pendingSubmit = false;
        this.requestTag = "";
        this.mHandler = new TokenMoneyRechargeFragment$1(this);
        this.amountWatcher = new TokenMoneyRechargeFragment$11(this);
        this.balanceCallback = new TokenMoneyRechargeFragment$12(this);
        this.priceCallback = new TokenMoneyRechargeFragment$13(this);
        this.payResponse = new TokenMoneyRechargeFragment$14(this);
    }

    private void readFromPage() {
        if (args != null) {
            // Bundle.getInt gives 0 for a missing key, so without the key fromPage becomes 0
            // rather than staying -1.
            fromPage = args.getInt(pageFromOriginKey);
        }
    }

    public static void launch(Context context, Bundle bundle) {
        // Opens this fragment inside TerminalIAcitvity, handing the bundle on to startFragment.
        TerminalIAcitvity.startFragment(context, TokenMoneyRechargeFragment.class, bundle);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.recharge_title);
    }

    /**
     * 请求充值结果
     *
     * @param chargeId
     * @param currentAmount
     */
    private void submitOrder(long chargeId, final String currentAmount) {
        // Queries the server for the result of charge chargeId with currentAmount; a new $15 bound
        // to this fragment handles the reply.
        ServiceProvider.queryRechargeResult(false, new TokenMoneyRechargeFragment$15(this), chargeId, currentAmount);
    }

    /**
     * 发起支付前的埋点统计
     */
    private void logPaymentClick() {
        // Only entries 1000 and 1001 are logged, each with its own category under key Hm.
        if (fromPage == 1000) {
            OpLog.forKey("Hm").setCategory("Ba").submit();
            Methods.logInfo(TAG, "直播间埋点统计");
        } else if (fromPage == 1001) {
            OpLog.forKey("Hm").setCategory("Aa").submit();
            Methods.logInfo(TAG, "个人Tab埋点统计");
        }
    }

    /**
     * 展开更多充值方式
     */
    private void showExpandPanel() {
        // Takes the same steps as the expand-button branch of onClick: show the panel, hide the
        // button, then reload. The reload runs even if the panel was already open.
        if (expandButton.getVisibility() == View.VISIBLE) {
            expandButton.setVisibility(View.GONE);
        }
        if (expandedPanel.getVisibility() == View.GONE) {
            expandedPanel.setVisibility(View.VISIBLE);
        }
        requestData();
    }

    /**
     * 清空，让之前的元素失去选定
     */
    final void clearSelection() {
        // Resetting the index first means submitRecharge falls through to the toasts unless
        // amountValid is set. The old row's background and counter go back to normal and "0".
        selectedIndex = -1;
        if (selectedItemView != null) {
            selectedItemView.setBackgroundResource(R.drawable.token_recharge_background_normal);
            TextView indexText = (TextView) selectedItemView.findViewById(R.id.down_selected_times);
            indexText.setText("0");
        }
    }

    /**
     * 加载充值果歘和账户总果歘
     */
    private void requestData() {
        // Builds the balance request and the product request (with argument 1) and runs both as
        // one batch; replies land in balanceCallback and priceCallback.
        ServiceProvider.batchRun(new INetRequest[]{ServiceProvider.getTokensAccount(true, this.balanceCallback), ServiceProvider.requestTokenProduct(true, this.priceCallback, 1)});
    }


    /**
     * 选中某个充值项并更新状态
     *
     * @param view
     */
    final void selectItem(View view) {
        if (view != null) {
            TextView timesTextView = (TextView) view.findViewById(R.id.down_selected_times);
            // Clearing the input first fires the amount watcher with empty text, which resets
            // amountValid and the hint. The preset's price hint is set last, so it replaces that
            // empty hint.
            amountInput.getText().clear();
            clearSelection();
            timesTextView.setText("1");
            view.setBackgroundResource(R.drawable.token_recharge_background_selected);
            selectedItemView = view;
            // bindMoneyItem wrote the row's position into this text, so the third bound row gives
            // 2, which indexes mItems for the price.
            selectedIndex = Integer.parseInt(((TextView) selectedItemView.findViewById(R.id.token_recharge_unit_index)).getText().toString());
            setPriceHint(priceFormat.format(mItems.get(selectedIndex).price));
        }
    }

    /**
     * 支付渠道埋点统计
     *
     * @param payType
     */
    private static void logPayChannel(int payType) {
        // Maps pay channel codes 1001, 1002 and 1005 to 1007 to log actions; any other code logs
        // nothing.
        switch (payType) {
            case 1001:
                OpLog.forKey("Hm").setCategory("Ea").setAction("zfb").submit();
                return;
            case 1002:
                OpLog.forKey("Hm").setCategory("Ea").setAction("wx").submit();
                return;
            case 1005:
                OpLog.forKey("Hm").setCategory("Ec").setAction("3").submit();
                return;
            case 1006:
                OpLog.forKey("Hm").setCategory("Ec").setAction("4").submit();
                return;
            case 1007:
                OpLog.forKey("Hm").setCategory("Ec").setAction("5").submit();
                return;
            default:
                return;
        }
    }

    public static double multiplyPrice(double a, double b) {
        // Each double goes through Double.toString, so BigDecimal sees its short decimal form: 0.1
        // times 3 gives 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static int divideRounded(double a, double b) {
        // Scale 0 with ROUND_DOWN truncates toward zero: 25 divided by 6 gives 4, and 9.9 divided
        // by 10 gives 0. A divisor of 0 throws ArithmeticException.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 0, BigDecimal.ROUND_DOWN).intValue();
    }

    /**
     * 设置价格提示
     *
     * @param price
     */
    final void setPriceHint(String price) {
        // A null or empty price shows the empty-hint string instead. Otherwise only the price
        // digits are bold: a four-character prefix plus "6" bolds the range 4 to 5, and "元" stays
        // plain.
        if (!TextUtils.isEmpty(price)) {
            //首先获取价格前缀提示文本
            String hintText = getResources().getString(R.string.token_price_hint);
            //记录前缀文本的长度，后续使用到
            int startOfPriceNumber = hintText.length();
            //将价格添加到前缀文本的后面
            hintText += price;
            //记录到此为止文本的长度，后续使用到
            int endOfPriceNumber = hintText.length();
            //在后面添加“元”字
            hintText += "元";
            SpannableString str = new SpannableString(hintText);
            //价格部分加粗
            str.setSpan(new StyleSpan(1), startOfPriceNumber, endOfPriceNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceHintText.setText(str);
            return;
        }
        priceHintText.setText(getResources().getString(R.string.token_price_empty_hint));
    }

    private void showProgress(String message) {
        // The message is set only when the dialog is not already up, so a second call while it is
        // showing keeps the first message.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(message);
            this.progressDialog.show();
        }
    }

    /**
     * Needs rootView inflated first, which is why onCreateView calls it right after inflating. It
     * also attaches the amount watcher and the $5 to $9 listeners.
     */
    private void initView() {
        this.progressDialog = new RenrenConceptProgressDialog(this.activity);
        this.tokenListLayout = (LinearLayout) this.rootView.findViewById(R.id.token_recharge_list);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.token_recharge_scroll_list);
        this.amountInput = (EditText) this.rootView.findViewById(R.id.token_recharge_edit);
        this.inputBackground = this.rootView.findViewById(R.id.custom_token_recharge_unit_background);
        this.headerText = (TextView) this.rootView.findViewById(R.id.custom_token_recharge_unit_title);
        this.priceHintText = (TextView) this.rootView.findViewById(R.id.token_price_hint_text);
        this.payTypeLeftView = this.rootView.findViewById(R.id.token_pay_alipay_container);
        this.payTypeRightView = this.rootView.findViewById(R.id.token_pay_alipay_center_layout);
        this.leftIcon = (ImageView) this.rootView.findViewById(R.id.token_pay_icon);
        this.rightIcon = (ImageView) this.rootView.findViewById(R.id.token_pay_icon_right);
        this.moreHintView = this.rootView.findViewById(R.id.token_recharge_more_hint);
        this.expandedPanel = this.rootView.findViewById(R.id.token_recharge_expand_area_container);
        this.expandButton = (Button) this.rootView.findViewById(R.id.token_recharge_expand_button);
        this.statusText = (TextView) this.rootView.findViewById(R.id.balance);
        this.rechargeCountText = (TextView) this.rootView.findViewById(R.id.amount);
        this.promoView = this.rootView.findViewById(R.id.token_recharge_promo);
        this.promoView.setOnClickListener(this);
        this.expandButton.setOnClickListener(this);
        this.payTypeLeftView.setOnClickListener(new TokenMoneyRechargeFragment$5(this));
        this.payTypeRightView.setOnClickListener(new TokenMoneyRechargeFragment$6(this));
        this.priceHintText.setOnClickListener(this);
        this.amountInput.setOnClickListener(this);
        this.amountInput.setOnTouchListener(new TokenMoneyRechargeFragment$7(this));
        this.amountInput.addTextChangedListener(this.amountWatcher);
        this.amountInput.setOnEditorActionListener(new TokenMoneyRechargeFragment$8(this));
        this.helpText = (TextView) this.rootView.findViewById(R.id.about_pay);
        this.helpText.setOnClickListener(new TokenMoneyRechargeFragment$9(this));
    }

    /**
     * Reads the entry page from args, then looks up views and attaches listeners on the rootView
     * that onCreateView inflated.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取参数中的页面跳转源
        if (args != null) {
            fromPage = args.getInt(pageFromOriginKey);
        }
        //初始化界面
        this.progressDialog = new RenrenConceptProgressDialog(this.activity);
        this.tokenListLayout = (LinearLayout) this.rootView.findViewById(R.id.token_recharge_list);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.token_recharge_scroll_list);
        this.amountInput = (EditText) this.rootView.findViewById(R.id.token_recharge_edit);
        this.inputBackground = this.rootView.findViewById(R.id.custom_token_recharge_unit_background);
        this.headerText = (TextView) this.rootView.findViewById(R.id.custom_token_recharge_unit_title);
        this.priceHintText = (TextView) this.rootView.findViewById(R.id.token_price_hint_text);
        this.payTypeLeftView = this.rootView.findViewById(R.id.token_pay_alipay_container);
        this.payTypeRightView = this.rootView.findViewById(R.id.token_pay_alipay_center_layout);
        this.leftIcon = (ImageView) this.rootView.findViewById(R.id.token_pay_icon);
        this.rightIcon = (ImageView) this.rootView.findViewById(R.id.token_pay_icon_right);
        this.moreHintView = this.rootView.findViewById(R.id.token_recharge_more_hint);
        this.expandedPanel = this.rootView.findViewById(R.id.token_recharge_expand_area_container);
        this.expandButton = (Button) this.rootView.findViewById(R.id.token_recharge_expand_button);
        this.statusText = (TextView) this.rootView.findViewById(R.id.balance);
        this.rechargeCountText = (TextView) this.rootView.findViewById(R.id.amount);
        this.promoView = this.rootView.findViewById(R.id.token_recharge_promo);
        this.promoView.setOnClickListener(this);
        this.expandButton.setOnClickListener(this);
        this.payTypeLeftView.setOnClickListener(new TokenMoneyRechargeFragment$5(this));
        this.payTypeRightView.setOnClickListener(new TokenMoneyRechargeFragment$6(this));
        this.priceHintText.setOnClickListener(this);
        this.amountInput.setOnClickListener(this);
        this.amountInput.setOnTouchListener(new TokenMoneyRechargeFragment$7(this));
        this.amountInput.addTextChangedListener(this.amountWatcher);
        this.amountInput.setOnEditorActionListener(new TokenMoneyRechargeFragment$8(this));
        this.helpText = (TextView) this.rootView.findViewById(R.id.about_pay);
        this.helpText.setOnClickListener(new TokenMoneyRechargeFragment$9(this));
    }

    protected final void updateView() {
        // runOnUiThread runs $3 at once on the main thread and otherwise posts it there, so
        // callers on other threads can use this.
        runOnUiThread(new TokenMoneyRechargeFragment$3(this));
    }

    protected final void postStateUpdate() {
        // Same as updateView, but for the $4 runnable.
        runOnUiThread(new TokenMoneyRechargeFragment$4(this));
    }

    /**
     * 根据tokensMoney的内容信息绑定单个充值项
     *
     * @param view
     * @param tokensMoney
     * @param position    该项在列表中的位置
     */

    final void bindMoneyItem(View view, TokenMoneyRechargeFragment$TokensMoney tokensMoney, int position) {
        //果歘数量
        TextView mCountView = (TextView) view.findViewById(R.id.token_amount);
        //果歘价格（¥???）
        TextView priceView = (TextView) view.findViewById(R.id.token_price);
        //描述
        TextView descView = (TextView) view.findViewById(R.id.token_unit_desc);
        //该项的位置
        TextView index = (TextView) view.findViewById(R.id.token_recharge_unit_index);
        TextView selectedTimes = (TextView) view.findViewById(R.id.down_selected_times);
        final AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.icon_tokens);
        //首先是金额部分：
        priceView.setText("¥" + this.priceFormat.format(tokensMoney.price));
        String valueOf;
        // Type 0 shows a description only for featured items, filling highlightDesc into the %s of
        // desc. Other types show desc with its icon and make promoView visible.
        if (tokensMoney.productType == 0) {
            if (tokensMoney.isFeatured) {
                if (!TextUtils.isEmpty(tokensMoney.desc) && !TextUtils.isEmpty(tokensMoney.highlightDesc)) {
                    String desc = tokensMoney.desc;
                    // Without a %s in desc, or with desc or highlightDesc empty, nothing here
                    // changes the row's description or icon visibility.
                    if (desc.lastIndexOf("%s") != -1) {
                        // For example, desc "extra %s" and highlightDesc "10" give "extra 10".
                        String text = String.format(desc, tokensMoney.highlightDesc);
                        SpannableString ss = new SpannableString(text);
                        descView.setText(ss);
                        imageView.setVisibility(View.VISIBLE);
                        descView.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                imageView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(tokensMoney.desc)) {
                descView.setText(tokensMoney.desc);
                descView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tokensMoney.iconUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.loadImage(tokensMoney.iconUrl);
                }
            }
            // Any bound row with a non-zero type reveals promoView; nothing here hides it again.
            if (promoView.getVisibility() != View.VISIBLE) {
                promoView.setVisibility(View.VISIBLE);
            }
        }


        int screenWidth = Variables.screenWidthForPortrait;
        int textSize = 10;
        // Portrait widths over 720 get 12sp and others get 10sp: 1080 gives 12, 720 gives 10.
        if (screenWidth > 720) {
            textSize = 12;
        }
        //根据不同的屏幕宽度显字体
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        valueOf = Integer.toString(tokensMoney.tokenAmount);
        String content = valueOf + "果";
        SpannableString spannableString = new SpannableString(content);
        mCountView.setText(spannableString);
        // selectItem later parses this text to find the row's entry in mItems.
        index.setText(String.valueOf(position));
        selectedTimes.setText("0");
        // Each row gets its own TagClickListener bound to this fragment.
        view.setOnClickListener(new TokenMoneyRechargeFragment$TagClickListener(this));
        // Binding position 0 selects that row at once and keeps it for the refresh handler.
        if (position == 0) {
            selectItem(view);
            this.firstItemView = view;
        }
    }


    @Override
    public void onClick(View view) {
        // Handles three views: the price hint text pays, the expand button opens the panel and
        // reloads, and the promo view opens a web page. Other ids, such as amountInput's, do
        // nothing.
        int id = view.getId();
        if (id != R.id.token_price_hint_text) {
            if (id != R.id.token_recharge_expand_button) {
                if (id == R.id.token_recharge_promo) {
                    BaseWebViewFragment.openUrl(activity, "春节红包活动", "http://events.example/common/activity/newYear2017/getRedPackageStatusJSP");
                    return;
                }
                return;
            }
            if (expandButton.getVisibility() == View.VISIBLE) {
                expandButton.setVisibility(View.GONE);
            }
            if (expandedPanel.getVisibility() == View.GONE) {
                expandedPanel.setVisibility(View.VISIBLE);
            }
            requestData();
            return;
        }
        //点击充值时候的监听设置：
        if (!TokenMoneyUtil.isRapidClick()) {
            // Reached only when TokenMoneyUtil.isRapidClick reports false. Pay type 2 also needs
            // the app check to pass; otherwise a toast asks the user to install the app.
            if (payType == 2) {
                if (TokenMoneyUtil.isWeChatAvailable(activity)) {
                    submitRecharge();
                    return;
                }
                Methods.showToast("暂未安装微信客户端，请先安装微信", true);
                return;
            }
            submitRecharge();
        }
    }

    /**
     * Precedence runs from a valid typed amount, to a chosen preset, to the out-of-range toast, to
     * a prompt to choose. Both order paths log and show the progress dialog before calling
     * createRechargeOrder, whose reply goes to payResponse.
     */
    private void submitRecharge() {
        // 若手动输入了果歘数量，且数量有效时
        if (amountValid) {
            // 埋点统计
            logPaymentClick();
            // 弹出处理框
            showProgress("处理中，请稍候...");
            // 调用接口发起支付请求
            ServiceProvider.createRechargeOrder(false, payResponse, selectedItem.id
                    , selectedItem.mCount, payType, "");
            return;
        }
        // 若选择了固定的充值金额时
        if (selectedIndex != -1) {
            // 埋点统计
            logPaymentClick();
            // 弹出处理框
            showProgress("处理中，请稍候...");
            // 调用接口发起支付请求
            TokenMoneyRechargeFragment$TokensMoney item = mItems.get(selectedIndex);
            // The preset path sends the id and mCount of the mItems entry, not those of
            // selectedItem.
            ServiceProvider.createRechargeOrder(false, payResponse, item.id
                    , item.mCount, payType, "");
            return;
        }
        // 输入充值数量不正确时
        if (amountOutOfRange) {
            Methods.showToast("请输入1-100000之内的整数", false);
            return;
        }
        // 都没选择时
        Methods.showToast("请选择充值金额", true);
    }

    /**
     * 返回结果成功时发送刷新消息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode -1 is Activity.RESULT_OK. With request code 1 and non-null data, message 1
        // makes the $1 handler close the dialog, reselect the first row and refresh the balance.
        if (requestCode == 1 && resultCode == -1 && data != null) {
            this.mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 关闭处理框
     */

    public final void dismissProgress() {
        // Dismisses only a dialog that is showing, so calling it with no dialog up does nothing.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * 创建左侧的view
     *
     * @param context
     * @param container
     * @return
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // Left title text whose clicks go to the $2 listener.
        TextView textView = TitleBarUtils.createSizedTextView(activity, "我的账单", Color.parseColor("#282828"), 0);
        textView.setOnClickListener(new TokenMoneyRechargeFragment$2(this));

        return textView;
    }

    /**
     * 创建中间的view
     *
     * @param context
     * @param container
     * @return
     */

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // Its clicks reach $10, which calls goBack on the activity.
        View mThemedIconView = TitleBarUtils.createThemedIconView(context);
        mThemedIconView.setOnClickListener(new TokenMoneyRechargeFragment$10(this));
        return mThemedIconView;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.mInflater = inflater;
        // activity must be set before initView, which builds the progress dialog from it.
        this.activity = getBaseActivity();
        //防止软键盘遮挡TextView
        this.activity.getWindow().setSoftInputMode(18);
        // Inflated with no parent and not attached; the returned rootView is what initView
        // searches.
        this.rootView = (FrameLayout) inflater.inflate(R.layout.token_money_recharge_layout, null, false);
        initView();
        return rootView;
    }

    public final void onLeave() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Data loads when the page's animation starts rather than on creation.
        super.onAnimationStart(animation);
        requestData();
    }

    @Override
    public final void onRefresh() {
        requestData();
    }
}
