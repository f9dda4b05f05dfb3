/*
 * Reacts to XMPP Message nodes of type "live_pk": matches accepts them, and handle passes them to
 * dispatchMessage, which picks a question, answer or final-result payload, sends it as an app
 * broadcast and reports the event to the "/winbonus" endpoint. Static helpers also build share
 * images, one from an inflated layout and one drawn on a canvas. Both print
 * Variables.lastHeartbeatTime as an invite code, so fetchInviteCode's response must have been
 * stored first for a real code to appear.
 */
package com.meltavex.mini.android.livetv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.livetv.question.model.AnswerData;
import com.meltavex.mini.android.livetv.question.model.AnswerModel;
import com.meltavex.mini.android.livetv.question.model.QuestionModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.http.HttpRequestWrapper;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.LiveAnswerNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveAnswerAction extends Action {
    public LiveAnswerAction() {
        super(Message.class);
    }

    /**
     * 接口上报
     *
     * @param flowType      上报的流
     * @param finalJsonData 上报的json数据
     */
    public static void reportFlow(String flowType, String finalJsonData) {
        // dispatchMessage calls this for every recognized push; the request carries no commit
        // time.
        postBonusRequest(new LiveAnswerAction$3(flowType, finalJsonData));
    }

    /**
     * 时间上报
     *
     * @param flowType      上报的流
     * @param finalJsonData 上报的json数据
     */
    public static void reportFlowWithTime(String flowType, String finalJsonData) {
        // Like reportFlow, but the params also get commitTime, the current device time in
        // formatCommitTime's pattern, stamped when the params are filled.
        postBonusRequest(new LiveAnswerAction$2(flowType, finalJsonData));
    }

    /**
     * Builds and sends one report request with no response handler, so its outcome is never
     * checked. Keys go in this order: base params and userId first, then the caller's fields, then
     * the "gz" flag.
     */
    private static void postBonusRequest(LiveAnswerAction$JasonObjectArgs args) {
        try {
            JsonObject params = ServiceProvider.createBaseParams(false);
            params.put("userId", Variables.user_id);
            args.fillParams(params);
            params.put("gz", "compression");
            INetRequest request = new HttpRequestWrapper();
            request.setJsonParams(params);
            request.setUrl(ConstantUrls.iosApiUrl + "/winbonus");
            request.setResponse(null);
            ServiceProvider.sendRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void handle(XMPPNode node) {
        Message messageNode = (Message) node;
        dispatchMessage(messageNode);
    }

    /**
     * Only one payload is handled per message, checked in the order question, answer, final
     * result; a node carrying both a question and an answer is broadcast and reported only as a
     * question.
     */
    private void dispatchMessage(Message messageNode) {
        //如果是空，控制返回
        if (messageNode == null) {
            return;
        }
        // All three values come from the node's pkInfo child; which one is non-empty decides the
        // kind of push.
        LiveAnswerNode answerNode = messageNode.pkInfo;
        String question = answerNode.question.getValue();
        String answer = answerNode.answer.getValue();
        String result = answerNode.gameResult.getValue();
        new StringBuilder("question = ").append(question);
        new StringBuilder("answer = ").append(answer);
        new StringBuilder("result = ").append(result);
        String event = "";
        String finalJsonData = "";
        //收到题目
        if (!TextUtils.isEmpty(question)) {
            event = "talk_question";
            finalJsonData = question;
            broadcastQuestion(question);
        }
        //收到答案
        else if (!TextUtils.isEmpty(answer)) {
            event = "talk_anwser";
            finalJsonData = answer;
            broadcastAnswer(answer);
        } else if (!TextUtils.isEmpty(result)) {
            event = "talk_isNeedDisplayFinalPeople";
            finalJsonData = result;
            broadcastFinalResult(result);
        }
        //判空

        if (!TextUtils.isEmpty(event)) {
            reportFlow(event, finalJsonData);
        }
    }

    /**
     * Formats a millisecond time in the default locale and time zone; hh is the 12-hour clock, so
     * the trailing a marker separates morning from evening, and SSS gives milliseconds as three
     * digits. A new formatter is made on each call.
     */
    public static String formatCommitTime(long time) {
        Date time1 = new Date(time);
        return new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss SSS a").format(time1);
    }

    @Override
    public final boolean matches(XMPPNode node) {
        Message messageNode = (Message) node;
        return isLivePkMessage(messageNode);
    }

    /**
     * Only the exact, case-sensitive type "live_pk" matches.
     */
    private static boolean isLivePkMessage(Message messageNode) {
        return messageNode.type.equals("live_pk");
    }

    /**
     * Saves the raw question JSON in SettingManager before parsing, then broadcasts the parsed
     * QuestionModel; if the text is not a JSON object, the model sent is null.
     */
    private static void broadcastQuestion(String data) {
        SettingManager.getInstance().saveQuestionData(data);
        QuestionModel model = parseQuestionModel(data);
        Intent intent = new Intent();
        intent.setAction("com.meltavex.android.mobile.question_receiver");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.meltavex.android.mobile.question_get_data_string", model);
        intent.putExtras(bundle);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Turns an answer push into AnswerData and broadcasts it on the answer action with result type
     * 1, which tells receivers it is an answer and not a final result (type 2, from
     * broadcastFinalResult).
     */
    private static void broadcastAnswer(String data) {
        AnswerData answerData = new AnswerData();
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(data);
        // selectedIndexes is cleared and then filled with the vote counts for options A, B and C
        // in that order, so index 0 holds A's count.
        answerData.selectedIndexes.clear();
        answerData.selectedIndexes.add((int) jsonObject
                .getNum("aCount"));
        answerData.selectedIndexes.add((int) jsonObject
                .getNum("bCount"));
        answerData.selectedIndexes.add((int) jsonObject
                .getNum("cCount"));
        answerData.optionIndex = (int) jsonObject.getNum("seq");
        answerData.text = jsonObject.getString("correct");
        answerData.questionId = jsonObject.getNum("roomId");
        // isRevive is true only when revive is exactly 1; a revive of 2 gives false here, while
        // parseQuestionModel treats any nonzero revive as selected.
        int reviveCount = (int) jsonObject.getNum("revive");

        Intent intent = new Intent();
        intent.setAction("com.meltavex.android.mobile.answer_receiver");
        Bundle bundle = new Bundle();

        bundle.putSerializable("com.meltavex.android.mobile.answer_get_data_string", answerData);
        bundle.putInt("com.meltavex.android.mobile.result_type", 1);

        bundle.putBoolean("isRevive", (reviveCount == 1));

        intent.putExtras(bundle);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Broadcasts the end-of-game result on the same answer action as broadcastAnswer, marked with
     * result type 2 so receivers can tell the two apart.
     */
    private static void broadcastFinalResult(String finalResult) {
        JsonObject jsonObject = (JsonObject) JsonParser
                .parseString(finalResult);

        Intent intent = new Intent();
        intent.setAction("com.meltavex.android.mobile.answer_receiver");
        Bundle bundle = new Bundle();

        // result is true only when getString returns exactly "true" in lowercase; "True" gives
        // false.
        bundle.putBoolean("result",
                jsonObject.getString("result").equals("true"));
        bundle.putInt("status",
                (int) jsonObject.getNum("status"));
        bundle.putString("reward",
                jsonObject.getString("reward"));
        bundle.putInt("com.meltavex.android.mobile.result_type", 2);

        intent.putExtras(bundle);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Returns null when no question is stored (the parser yields JsonNull). Otherwise answers
     * always holds three entries, for optionA, optionB and optionC in that order.
     */
    public static QuestionModel parseQuestionModel(String questionData) {
        QuestionModel model = new QuestionModel();
        JsonValue parsed = JsonParser.parseString(questionData);
        if (!(parsed instanceof JsonObject)) {
            return null;
        }
        JsonObject jsonObject = (JsonObject) parsed;
        // A status of 1 marks the question as answered; any other value, 0 included, leaves it
        // unanswered.
        model.optionIndex = (int) jsonObject.getNum("seq");
        model.answered = jsonObject.getNum("status") == 1 ? true : false;
        model.title = jsonObject.getString("title");
        model.questionId = jsonObject.getNum("roomId");
        // A revive of 0 gives selected false, and any other value, negative included, gives true.
        int reviveCount = (int) jsonObject.getNum("revive");
        if (reviveCount == 0) {
            model.selected = false;
        } else {
            model.selected = true;
        }

        String optionA = jsonObject.getString("optionA");
        String optionB = jsonObject.getString("optionB");
        String optionC = jsonObject.getString("optionC");
        model.answers.clear();
        AnswerModel answerModel = new AnswerModel();
        answerModel.countText = optionA;
        model.answers.add(answerModel);

        answerModel = new AnswerModel();
        answerModel.countText = optionB;
        model.answers.add(answerModel);

        answerModel = new AnswerModel();
        answerModel.countText = optionC;
        model.answers.add(answerModel);
        return model;
    }

    /**
     * 生成答题结束图片
     */
    public static Bitmap renderResultBitmap(String resultText) {
        // Builds the game-end share card off screen: the layout is inflated without a parent,
        // given three texts, measured and laid out at exactly the portrait screen size, then
        // captured through the view's drawing cache.
        LayoutInflater inflater = (LayoutInflater) RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View answerFailureView = inflater.inflate(
                R.layout.share_live_tv_answer_failure, null);
        TextView queueLengthTextView = (TextView) answerFailureView
                .findViewById(R.id.answer_failure_queue_length);
        // The headline is fixed text, bold italic over its whole length.
        SpannableString queueText = new SpannableString("机智如我，通过所有答题!");
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        queueText.setSpan(styleSpan, 0, queueText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        queueLengthTextView.setText(queueText);

        TextView resultCountTextView = (TextView) answerFailureView
                .findViewById(R.id.answer_failure_result_length);

        //添加文字
        SpannableStringBuilder resultCountFinalText = buildResultText(resultText);
        resultCountTextView.setText(resultCountFinalText);
        TextView inviteCodeTextView = (TextView) answerFailureView
                .findViewById(R.id.answer_failure_use_invite_code);
        //添加文字
        SpannableStringBuilder inviteCodeFinalText = buildInviteCodeText();
        // The invite line embeds Variables.lastHeartbeatTime, so it shows whatever value
        // fetchInviteCode last stored.
        inviteCodeTextView.setText(inviteCodeFinalText);
        //添加布局属性
        int screenWidth = Variables.screenWidthForPortrait;
        int screenHeight = Variables.screenHeightForPortrait;
        // EXACTLY specs force the root to the portrait screen size whatever the layout asks for;
        // without measure and layout the view would have zero size and nothing to capture.
        answerFailureView.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight,
                        View.MeasureSpec.EXACTLY));
        answerFailureView.layout(0, 0, answerFailureView.getMeasuredWidth(),
                answerFailureView.getMeasuredHeight());

        answerFailureView.setDrawingCacheEnabled(true);
        answerFailureView.buildDrawingCache(true);
        Bitmap bitmap = answerFailureView.getDrawingCache();
        if (bitmap != null) {
            // The copy is taken before caching is turned off, since turning it off releases the
            // view's cached bitmap.
            Bitmap bmp = Bitmap.createBitmap(bitmap);
            answerFailureView.setDrawingCacheEnabled(false);
            return bmp;
        }
        // null when the view produced no drawing cache.
        return null;
    }

    /**
     * resultText must be non-null, because its length bounds the spans. Each piece gets two spans
     * over its full length: bold plus the key appearance for resultText, normal plus the normal
     * appearance for "果"; "A" yields "A果" styled as two runs.
     */
    private static SpannableStringBuilder buildResultText(String resultText) {
        SpannableStringBuilder resultCountFinalText = new SpannableStringBuilder();
        SpannableString resultClickText = new SpannableString(resultText);
        StyleSpan resultClickStyleSpan = new StyleSpan(Typeface.BOLD);
        resultClickText.setSpan(resultClickStyleSpan, 0, resultText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan resultClickTextAppearanceSpan = new TextAppearanceSpan(
                RenrenApplication.getContext(),
                R.style.live_tv_answer_share_result_key_text_view);
        resultClickText.setSpan(resultClickTextAppearanceSpan, 0, resultText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        resultCountFinalText.append(resultClickText);

        SpannableString resultNormalText = new SpannableString("果");
        StyleSpan resultNormalStyleSpan = new StyleSpan(Typeface.NORMAL);
        resultNormalText.setSpan(resultNormalStyleSpan, 0, "果".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan resultNormalTextAppearanceSpan = new TextAppearanceSpan(
                RenrenApplication.getContext(),
                R.style.live_tv_answer_share_result_normal_text_view);
        resultNormalText.setSpan(resultNormalTextAppearanceSpan, 0, "果".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        resultCountFinalText.append(resultNormalText);
        return resultCountFinalText;
    }

    /**
     * Produces "使用我的邀请码", then the code padded with one space on each side in the invite-code
     * appearance, then "获得复活卡"; a stored value of 12345 becomes " 12345 ", and the span covers all
     * 7 characters, spaces included.
     */
    private static SpannableStringBuilder buildInviteCodeText() {
        SpannableStringBuilder inviteCodeFinalText = new SpannableStringBuilder();
        SpannableString inviteCodeNormalText = new SpannableString("使用我的邀请码");
        inviteCodeFinalText.append(inviteCodeNormalText);

        String inviteCode = " " + Variables.lastHeartbeatTime + " ";
        SpannableString inviteCodeClickText = new SpannableString(inviteCode);

        TextAppearanceSpan inviteCodeClickTextAppearanceSpan = new TextAppearanceSpan(
                RenrenApplication.getContext(),
                R.style.live_tv_answer_share_result_invite_code_text_view);
        inviteCodeClickText.setSpan(inviteCodeClickTextAppearanceSpan, 0, inviteCode.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        inviteCodeFinalText.append(inviteCodeClickText);

        inviteCodeFinalText.append("获得复活卡");
        return inviteCodeFinalText;
    }

    private static void measureAndLayout(View rootView, int width, int height) {
        rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, rootView.getMeasuredWidth(),
                rootView.getMeasuredHeight());
    }

    private static Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            Bitmap bmp = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
            return bmp;
        }
        return null;
    }


    /**
     * The code is stored by the response handler, not returned; renderers read
     * Variables.lastHeartbeatTime, which changes only once a response passes Methods.noError.
     */
    public static void fetchInviteCode() {
        ServiceProvider.getLiveTriviaAnswerUserInfo(new LiveAnswerAction$1(), false);
    }

    /**
     * 生成成功二维码图片
     */
    public static Bitmap getBitmap() {
        // Draws the success share image on a canvas the size of the decoded background, while
        // every avatar and text position comes from the portrait screen dimensions rather than
        // from the bitmap's size.
        Bitmap returnBitmap;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(DisplayUtil.dipToPx(15));
        Bitmap backgroundBitmap = BitmapFactory.decodeResource(
                RenrenApplication.getContext().getResources(),
                R.drawable.live_tv_answer_share_success_background);
        Bitmap avatarBitmap = BitmapFactory.decodeResource(
                RenrenApplication.getContext().getResources(),
                R.drawable.livetv_competition_7_10_icon);
        // The avatar is scaled to a square one third of the screen width, so a width of 1080 gives
        // 360x360.
        avatarBitmap = ImageUtil.scaleBitmap(avatarBitmap, Variables.screenWidthForPortrait / 3, Variables.screenWidthForPortrait / 3);
        Bitmap bitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        // The avatar's top-left corner sits at (width/3, 2*height/3); on a 1080x1920 screen that
        // is (360, 1280), centred on the screen width.
        canvas.drawBitmap(avatarBitmap, Variables.screenWidthForPortrait / 3, (Variables.screenHeightForPortrait * 2) / 3, paint);

        // The download hint starts 50dp below the avatar's bottom edge, at 1280 + 360 + 50dp in
        // the 1080x1920 example.
        int startDrawTextCount = (Variables.screenHeightForPortrait * 2) / 3 + Variables.screenWidthForPortrait / 3;
        startDrawTextCount = startDrawTextCount + DisplayUtil.dipToPx(50);
        paint.setTextSize(DisplayUtil.dipToPx(15));

        String userName = Variables.user_name;
        String partPowerString = "答题拿超级大礼！使用";
        String boldText = userName;
        String endPowerString = "的邀请码获得复活机会";
        // 第一行只按前半句和用户名居中
        String allString = partPowerString + boldText;

        // The first line is centred as prefix plus user name together, then drawn in two colours:
        // the prefix in white, and the name in yellow right after it, because x advances by the
        // prefix's measured width.
        float x = Variables.screenWidthForPortrait / 2 - paint.measureText(allString) / 2;
        float y = (Variables.screenHeightForPortrait * 2) / 3 - DisplayUtil.dipToPx(130);

        canvas.drawText(partPowerString, x, y, paint);
        x += paint.measureText(partPowerString);

        paint.setColor(Color.parseColor("#ffe400"));
        canvas.drawText(boldText, x, y, paint);

        paint.setColor(Color.WHITE);
        // The rest of the sentence sits 25dp below the first line (105dp versus 130dp above the
        // avatar's top); every y value here is a text baseline.
        drawCenteredText(endPowerString, (Variables.screenHeightForPortrait * 2) / 3 - DisplayUtil.dipToPx(105), paint, canvas);
        drawCenteredText("长按识别二维码，立即下载APP或在应用商", startDrawTextCount, paint, canvas);
        drawCenteredText("店搜索“示例应用”下载", startDrawTextCount + DisplayUtil.dipToPx(25), paint, canvas);

        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(DisplayUtil.dipToPx(30));
        // Typeface and size change only after the other lines are drawn, so only the invite code
        // is bold and 30dp, placed 50dp above the avatar.
        drawCenteredText("" + Variables.lastHeartbeatTime, (Variables.screenHeightForPortrait * 2) / 3 - DisplayUtil.dipToPx(50), paint, canvas);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        returnBitmap = bitmap;
        return returnBitmap;
    }

    /**
     * Centres text on the portrait screen width, not the canvas width, with y as the baseline;
     * 300px of text on a 1080 screen starts at x = 540 - 150 = 390.
     */
    private static void drawCenteredText(String boldText, int y, Paint paint, Canvas canvas) {
        float x = Variables.screenWidthForPortrait / 2 - paint.measureText(boldText) / 2;
        canvas.drawText(boldText, x, y, paint);
    }


}
