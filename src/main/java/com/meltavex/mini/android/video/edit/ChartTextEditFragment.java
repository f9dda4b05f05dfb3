/*
 * Full-screen editor for a text chart's caption. onCreate reads ChartParams from the fragment
 * arguments and derives maxLength, and onViewCreated wires the back and complete buttons and a
 * length watcher to the edit field. The complete button submits the text to a server check, and
 * the result reaches the host activity through close, which returns originalText: empty at first,
 * or the checked text after an accepted check. Leaving with edits that differ from originalText
 * goes through a discard dialog.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.TopToast;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.video.entity.ChartParams;
import com.meltavex.mini.android.video.entity.TxtChartParams;

public class ChartTextEditFragment extends BaseFragment {
    Activity mActivity ;
    private View rootView;
    TopToast.Option toastOption;
    /**
     * Last accepted text, empty until a server check succeeds; compared with the field to choose
     * between closing and the discard dialog.
     */
    String originalText = "";
    /**
     * 16 applies only when no ChartParams arrive; any ChartParams replaces it, with zero when its
     * list of text charts is empty.
     */
    int maxLength = 16;
    EditText mEditText;
    private ChartParams chartParams;

    /**
     * Opens the editor inside TerminalIAcitvity for a result, with request code 1 and the given
     * bundle.
     */
    public static void launch(Context context, Bundle bundle, int i) {
        TerminalIAcitvity.showFragmentForResult(context, ChartTextEditFragment.class, bundle, 1);
    }

    /**
     * Derives maxLength from the chart params by the same rule as onCreate.
     */
    private void initData() {
        if(args != null){
            chartParams = (ChartParams) args.getSerializable("text_chart_params");
            if(chartParams != null){
                this.maxLength = 0;
                if(chartParams.chartType != TextChartType.TYPE5){
                    int size = chartParams.textCharts.size();
                    for(int i = 0; i < size; i++){
                        TxtChartParams tempParams = chartParams.textCharts.get(i);
                        this.maxLength += tempParams.maxNum;
                    }
                }else{
                    if(chartParams.textCharts.size() > 0){
                        this.maxLength = chartParams.textCharts.get(0).maxNum;
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Kept for the dialog, toast and keyboard calls, which all need the host activity.
        mActivity = getHostActivity();
        if(args != null){
            chartParams = (ChartParams) args.getSerializable("text_chart_params");
            if(chartParams != null){
                // maxLength is the sum of every text chart's maxNum, except for TYPE5, which takes
                // only the first chart's maxNum. Charts with maxNum 8 and 6 give 14; as TYPE5 the
                // same list gives 8.
                this.maxLength = 0;
                if(chartParams.chartType != TextChartType.TYPE5){
                    int size = chartParams.textCharts.size();
                    for(int i = 0; i < size; i++){
                        TxtChartParams tempParams = chartParams.textCharts.get(i);
                        this.maxLength += tempParams.maxNum;
                    }
                }else{
                    if(chartParams.textCharts.size() > 0){
                        this.maxLength = chartParams.textCharts.get(0).maxNum;
                    }
                }
            }
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are dropped and the
        // container decides the size.
        rootView = inflater.inflate(R.layout.fragment_chart_text_edit, null);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hiding the keyboard here relies on mActivity and mEditText having been set in onCreate
        // and onViewCreated.
        hideKeyboard();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button but hides the keyboard before
        // either outcome; the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            if (mEditText.getText().toString().equals(this.originalText)) {
                this.close();
            }else{
                this.showDiscardDialog();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same setup as onViewCreated: toast styling, button listeners and the length watcher.
     */
    private void initViews() {
        toastOption = new TopToast.Option();
        toastOption.textColor = Color.WHITE;
        toastOption.backgroundColor = 0xFFFF2f60;
        
        this.setTitleBarShown(false);
        mEditText = (EditText) rootView.findViewById(R.id.chart_text_text);
        ImageView chartTextBack = (ImageView) rootView.findViewById(R.id.chart_text_back);
        
        TextView chartTextComplete = (TextView) rootView.findViewById(R.id.chart_text_complete);

        chartTextBack.setOnClickListener(new ChartTextEditFragment$1(this));
        chartTextComplete.setOnClickListener(new ChartTextEditFragment$2(this));
        
        mEditText.addTextChangedListener(new ChartTextEditFragment$3(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.setTitleBarShown(false);

        // The length-limit toast uses white text on this background colour.
        toastOption = new TopToast.Option();
        toastOption.textColor = Color.WHITE;
        toastOption.backgroundColor = 0xFFFF2f60;
        
        // 初始化控件
        this.setTitleBarShown(false);
        mEditText = (EditText) rootView.findViewById(R.id.chart_text_text);
        ImageView chartTextBack = (ImageView) rootView.findViewById(R.id.chart_text_back);
        
        TextView chartTextComplete = (TextView) rootView.findViewById(R.id.chart_text_complete);

        chartTextBack.setOnClickListener(new ChartTextEditFragment$1(this));
        chartTextComplete.setOnClickListener(new ChartTextEditFragment$2(this));
        
        mEditText.addTextChangedListener(new ChartTextEditFragment$3(this));
    }

    /**
     * Asks whether to discard the edit: yes closes and returns originalText, no leaves the editor
     * open.
     */
    final void showDiscardDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(mActivity);
        builder.setMessage("是否取消编辑");
        builder.setPositiveButton("是", new ChartTextEditFragment$6(this));
        builder.setNegativeButton("否", new ChartTextEditFragment$5(this));
        builder.create().show();
    }

    /**
     * Same request as the complete button, without hiding the keyboard first.
     */
    private void submitText(){
        String content = mEditText.getText().toString();
        this.showProgressBar();
        ServiceProvider.checkTieTuWords(content, new ChartTextEditFragment$4(this, content), false);
    }
    
    /**
     * Returns originalText as chart_content with RESULT_OK even after a discard, so the caller
     * receives the last accepted text; without a host activity nothing happens.
     */
    final void close(){
        if(getHostActivity() != null){
            Intent data = new Intent();
            data.putExtra("chart_content",originalText);
            getHostActivity().finishWithResult(Activity.RESULT_OK,data);
        }
    }

    
    /**
     * Hides the soft keyboard attached to the edit field's window.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
