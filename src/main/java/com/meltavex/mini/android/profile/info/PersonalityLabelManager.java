/*
 * Lets the user edit personality tags inside one EditText, where each selected tag is a single "*"
 * character carrying a TagImageSpan. Unselected suggestions appear as clickable TextViews in a
 * FlowLayout. bindProfile posts the model setup, refreshViews posts a rebuild of both views,
 * commitInputLabel turns typed text into a tag, and savePersonality sends the joined labels when
 * they changed. The listener classes share interestModels and cursorPosition, and all posts go to
 * one container, so they run in posting order.
 */
package com.meltavex.mini.android.profile.info;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑个性标签
 * <p/>
 * 使用bindProfile设置个性数据 使用refreshViews更新视图 使用savePersonality保存个性
 */
public class PersonalityLabelManager {

    private static final int PERSONALITY_REQUEST_TYPE = 16384;

    static final String TAG = "PersonalityLabelManager";

    /**
     * Cursor index that rebuildEditText restores. -1 means after the last tag, and values past the
     * text length are clamped to it.
     */
    int cursorPosition         = -1;
    private TagImageSpan pendingSpan;
    private View.OnClickListener tagClickListener      = new PersonalityLabelManager$5(this);
    /**
     * Model of the tag just before the cursor. findPreviousSpanEnd records it, and
     * commitInputLabel uses it to choose where to insert.
     */
    private InterestSingleModel selectedModel;
    private EditText            editText;
    private FlowLayout          labelLayout;
    private ViewGroup           container;

    public ProfileModel       profile;
    InterestModelList<InterestSingleModel>          interestModels;
    private SpannableStringBuilder labelText       = new SpannableStringBuilder();
    private INetResponseWrapper    personalityResponseListener  = new PersonalityLabelManager$6(this);
    private Activity              mActivity;

    /**
     * The container's context must be an Activity. The container must also hold the
     * personality_node EditText and the label_layout FlowLayout that initViews looks up.
     */
    public PersonalityLabelManager(ProfileModel profileModel, ViewGroup container) {
        this.profile = profileModel;
        this.container = container;
        mActivity = (Activity) container.getContext();
        initViews();
    }

    /**
     * 创建标签TextView的背景
     */
    private static GradientDrawable createTagBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#ebecf1"));
        drawable.setCornerRadius(Methods.dpToPx(25));
        return drawable;
    }

    private void loadInterests() {
        interestModels.setModels(InterestDataHelper.parse(profile.interestJson, 2));
    }

    /**
     * 返回光标之前的标签字串
     */
    private CharSequence getTextBeforeCursor() {

        Editable editable = editText.getText();
        if (editable == null) {
            return null;
        }
        // Each tag occupies exactly one character, so a span count equal to the length means no
        // typed text remains, and null is returned.
        int len = editable.length();
        if (editable.getSpans(0, len, TagImageSpan.class).length == editable.length()) {
            return null;

        }
        // Also sets cursorPosition to the end of the nearest tag before the cursor. Example: in
        // "**ab" with the cursor at 4, that tag ends at 2, so "ab" is returned and cursorPosition
        // becomes 2.
        int startCursor = findPreviousSpanEnd(editText);
        // 光标位置设为前一个标签之后的位置
        this.cursorPosition = startCursor;
        CharSequence content = editable.subSequence(startCursor, editText.getSelectionStart());

        return content;
    }

    private int findPreviousSpanEnd(EditText editText) {
        // 查找光标前面的第一个span，获得它的位置及模型，供提交的时候使用
        TagImageSpan span = null;
        int startCursor = 0;
        Editable editable = editText.getText();
        TagImageSpan[] imageSpans = editable.getSpans(0, editable.length(), TagImageSpan.class);
        if (imageSpans == null || imageSpans.length == 0) {
            return startCursor;
        }
        // dis holds the smallest non-negative distance from the cursor back to a span end, and -1
        // means none has been found yet.
        int dis = -1;
        int end = editText.getSelectionEnd();// 取光标位置而不是span的尾部位置
        if (end < 0) {
            end = 0;// 如果光标位置为负数，也从0开始
        }
        for (TagImageSpan imageSpan : imageSpans) {
            int spanEnd = editable.getSpanEnd(imageSpan);
            if (spanEnd < 0) {
                spanEnd = 0;// getSpanEnd可能返回负数
            }
            int d = end - spanEnd;
            // Spans ending after the cursor give a negative d and are ignored. On equal distances,
            // the first span in getSpans order wins.
            if (d >= 0 && (dis == -1 || d < dis)) {
                dis = d;
                span = imageSpan;
                startCursor = spanEnd;
            }
        }
        if (span == null) {
            return 0;
        }
        selectedModel = span.getModel();
        return startCursor;
    }

    private void appendLabelSpan(InterestSingleModel sm) {

        CharSequence text = sm.label;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Builds the same one-character "*" tag that rebuildEditText builds, appends it to
        // labelText and copies the whole buffer into the EditText.
        SpannableString sb = new SpannableString("*");
        String content = text.toString().trim();
        TagImageSpan span = createTagSpan(content);
        span.setModel(sm);
        sb.setSpan(span, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelText.append(sb);
        editText.setText(labelText);
    }

    private void initViews() {
        editText = (EditText) container.findViewById(R.id.personality_node);
        labelLayout = (FlowLayout) container.findViewById(R.id.label_layout);
        editText.setOnEditorActionListener(new PersonalityLabelManager$1(this));

        // 处理删除，光标位于span末尾时按删除键删除该span
        editText.setOnKeyListener(new PersonalityLabelManager$2(this));
    }

    /**
     * 生成标签span
     */
    private TagImageSpan createTagSpan(String content) {
        return TagImageSpan.create(mActivity, content);
    }

    /**
     * 调用后更新界面，通过post执行
     */
    public final void refreshViews() {
        // Posting defers both rebuilds until earlier posts have run, such as the model setup from
        // bindProfile.
        container.post(new PersonalityLabelManager$4(this));

    }

    /**
     * 提交待输入的label
     */
    public final void commitInputLabel() {
        CharSequence content = getTextBeforeCursor();
        if (content == null) {
            return;
        }
        // Labels over 20 weighted units are rejected with a toast and stay in the field as typed
        // text.
        if (InterestDataHelper.getWeightedLength(content) > 20) {
            Methods.showToast("每个标签最多10个中文字符或20个英文字符", true);
            return;
        }
        if (!TextUtils.isEmpty(content.toString())) {
            boolean result;

            // A cursor at the very end passes 0 to insertModel. Otherwise the new model goes into
            // the slot after selectedModel in selectedModels, or 0 when there is no selectedModel
            // or it is not found.
            if (editText.getText().length() == editText.getSelectionEnd()) {
                result = interestModels.insertModel(InterestSingleModel.getOrCreateSelected(content
                        .toString().trim()), 0);

            } else {
                int mark = 0;
                if (selectedModel != null) {
                    // 插入到光标前一个标签之后
                    int index = -1;
                    for (int i = 0; i < interestModels.selectedModels.size(); i++) {
                        if (selectedModel.equals(interestModels.selectedModels.get(i))) {
                            index = i;
                            break;
                        }
                    }
                    // Example: with selectedModels [A, B] and selectedModel B, index is 1 and mark
                    // is 2. A model that is not found gives -1, so mark is 0.
                    mark = index + 1;
                }
                selectedModel = null;
                result = interestModels.insertModel(
                        InterestSingleModel.getOrCreateSelected(content.toString().trim()),
                        mark);

            }
            // 顺带重设光标位置，加一个字符
            if (result) {
                // cursorPosition was set to where the typed text began, so one more places it just
                // after the new tag. Example: "**ab" with cursor 2 becomes "***" with the cursor
                // at 3.
                cursorPosition++;
            }
            refreshViews();
        }
    }

    /**
     * 重建推荐标签视图
     */
    public final void rebuildLabelViews() {
        // The layout stays hidden unless at least one model passes the filter below.
        labelLayout.removeAllViews();
        labelLayout.setVisibility(View.GONE);
        for (InterestSingleModel sm : interestModels.allModels) {
            // Skips empty labels and type-2 models. Type 2 is the type bindProfile gives saved
            // labels and the click listener gives clicked suggestions.
            if (TextUtils.isEmpty(sm.label) || sm.type == 2) {
                continue;
            }
            labelLayout.setVisibility(View.VISIBLE);
            TextView tv = new TextView(container.getContext());

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.leftMargin = Methods.dpToPx(5);
            params.rightMargin = Methods.dpToPx(5);

            tv.setPadding(Methods.dpToPx(15), Methods.dpToPx(5), Methods.dpToPx(15),
                    Methods.dpToPx(5));
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(sm.label);
            tv.setBackgroundDrawable(PersonalityLabelManager.createTagBackground());
            tv.setOnClickListener(tagClickListener);
            labelLayout.addView(tv, params);
        }
    }

    /**
     * 重建内容（即所有标签）并恢复光标位置
     */
    public final void rebuildEditText() {
        if (!TextUtils.isEmpty(editText.getText())) {
            editText.setText("");
        }
        labelText.clear();
        // labelState ends as 1 if any selected model has a non-empty label, and 0 otherwise.
        // notifyChanged runs once per such model, and not at all in the 0 case.
        if(profile.personalityState!= null)
            profile.personalityState.labelState = 0;

        for (InterestSingleModel sm : interestModels.selectedModels) {
            if (sm == null || TextUtils.isEmpty(sm.label)) {
                continue;
            }
            if(profile.personalityState!= null) {
                profile.personalityState.labelState = 1;
                profile.personalityState.notifyChanged();
            }

            CharSequence text = sm.label;
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            SpannableString sb = new SpannableString("*");
            String content = text.toString().trim();
            TagImageSpan span = createTagSpan(content);
            span.setModel(sm);
            sb.setSpan(span, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelText.append(sb);
            editText.setText(labelText);
        }
        // Example: with three tags and cursorPosition 5, the cursor is clamped to 3; -1 puts it
        // after the last tag.
        if (cursorPosition == -1) {
            editText.setSelection(labelText.length());
        } else {
            if (cursorPosition > labelText.length()) {
                cursorPosition = labelText.length();
            }
            editText.setSelection(cursorPosition);
        }
    }

    /**
     * 保存个性修改
     */
    public final void savePersonality() {
        String personality = InterestDataHelper.join(interestModels.selectedModels);

        boolean needModify = false;
        // A request is sent when the new text is blank but the stored one is not. It is also sent
        // when the new text is non-blank and the stored one is blank or differs exactly. Blank
        // means empty after removing all whitespace.
        if (TextUtils.isEmpty(personality.replaceAll("\\s*", ""))) { // personality is empty
            if (profile.personality == null
                    || TextUtils.isEmpty(profile.personality.replaceAll("\\s*",""))) {
                needModify = false;
            } else {
                needModify = true;
            }
        } else { // personality is not empty
            if (profile.personality == null
                    || TextUtils.isEmpty(profile.personality.replaceAll("\\s*",""))
                    || !personality.equals(profile.personality)) {
                needModify = true;
            } else {
                needModify = false;
            }
        }

        if (needModify) {
            HashMap<String,String> params = new HashMap<String,String>();
            com.meltavex.mini.utils.json.JsonObject attrJson = new com.meltavex.mini.utils.json.JsonObject();
            attrJson.put("personality", personality);
            // The success handler reads this same personality_haunt JSON back from the request to
            // update profile.personality.
            params.put("personality_haunt", attrJson.toJsonString());

            ServiceProvider.updateProfile(PERSONALITY_REQUEST_TYPE,
                    params, personalityResponseListener);
        }
    }

    public final void clearData() {
        // Requires interestModels, which only the runnable posted by bindProfile creates.
        interestModels.destroy();
    }

    public final void bindProfile(ProfileModel profile){
        this.profile = profile;
        // Without defaultMessage, the new profile is kept, but no models are set up and no refresh
        // is posted.
        if(this.profile.defaultMessage == null)
            return;
        // Default labels are parsed with type 0 and saved ones with type 2. Both go to the posted
        // runnable, which resets or creates interestModels.
        ArrayList defaultList = InterestDataHelper.parse(this.profile.defaultMessage.defaultPersonality, 0);
        ArrayList savedList = InterestDataHelper.parse(this.profile.personality, 2);
        container.post(new PersonalityLabelManager$3(this, savedList, defaultList));



        // Posted after the model setup, so the rebuild runs on the new models.
        refreshViews();

    }
}
