/*
 * Lets the user doodle and add a line of text over a photo, then saves the combined image and
 * returns its file path and a chosen display time to the caller. onCreate reads the photo path
 * from the launching intent, binds the views, builds the color popup and the time dialog, and then
 * calls setupImageAndListeners to load the photo and wire the toolbar, text field and color strip.
 * A click listener shared by the toolbar buttons switches between pen mode and text mode through
 * drawingMode, which onTouchEvent reads to send touches to the canvas. Tapping done merges
 * preview, strokes and text through DoodleUtil, writes the file and finishes with the path and the
 * picker value as result extras.
 */
package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class DoodleActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "DoodleActivity";
    private static String cameraPreviewWidthKey = "camera_preview_width";
    private static String cameraPreviewHeightKey = "camera_preview_height";
    private static String cameraPictureWidthKey = "camera_picture_width";
    private static String cameraPictureHeightKey = "camera_picture_height";
    private static String imageShowTimeTableKey = "image_show_time_table";
    private static String imageShowTimeKey = "image_show_time_key";
    private static String guideKey = "guide_key";
    private boolean flagSet;
    /**
     * Path of the photo to edit, read from the "doodle_path" intent extra in onCreate and decoded
     * in setupImageAndListeners; the saved doodle is returned under the same extra name.
     */
    private String doodlePath;
    private int valueHint;
    private int widthHint;
    private boolean pendingFlag;
    private int stateValue;
    private boolean pendingToggle;
    private int heightHint;
    private View dialogView;
    private View toolbarView;
    private FrameLayout colorFrame;
    private FrameLayout contentFrame;
    /**
     * Guards saveDoodleAndFinish so repeated done taps write the file and set the result once;
     * onResume clears it so a later save can run again.
     */
    private boolean resultSaved;
    private int pendingIndex = 0;
    private static final int maxCount = 3;
    private static int COLOR_BUTTON_MIN_GAP;

    static {
        RenrenApplication.getContext().getResources().getDimensionPixelSize(2131165729);
    }

    /**
     * Decoded and EXIF-rotated photo shown in the preview; onDestroy recycles it and drops the
     * reference.
     */
    private Bitmap mBitmap = null;
    private DoodlePreViewImage previewImage;

    private LayoutInflater mInflater;
    private InputMethodManager inputMethodManager;
    RelativeLayout rootLayout;
    private ImageView backButton;
    private TextView doneButton;

    ImageView colorSourceView = null;
    CanvasView canvasView = null;
    /**
     * Snapshot of colorSourceView's drawing cache, built on the first touch of the color strip and
     * reused for every later pixel lookup.
     */
    Bitmap colorBitmap = null;
    PopupWindow colorPopup = null;
    private FrameLayout colorPopupContent = null;
    /**
     * Screen position of the color popup, computed the first time it is shown; both stay -1 until
     * then, and later moves add the touch x to popupX.
     */
    int popupY = -1;
    int popupX = -1;
    private LinearLayout bottomBar = null;
    private ImageButton clearButton = null;
    LinearLayout inputBarLayout = null;
    ImageView penButton = null;
    ImageView textButton = null;
    ImageView colorPreview = null;
    private ImageView overlayButton = null;
    TextView timeText = null;
    PopupWindow maskPopup;
    public DoodleInputTextView inputText = null;
    /**
     * Trimmed content of the text field, refreshed on every edit by the text watcher; an empty
     * value marks the field as having no text to show.
     */
    public String trimmedText = "";

    public static void onClearDoodle() {

    }

    /**
     * When true, onTouchEvent sends activity touches to the canvas; the pen button toggles it and
     * the text button clears it.
     */
    boolean drawingMode = false;

    /**
     * Shared handler for the pen, clear, time, clock and text buttons, created in
     * setupImageAndListeners or createClickListener and attached by the code that creates it or by
     * bindClickListener.
     */
    private View.OnClickListener mOnClickListener = null;

    private void init() {
        Bundle args = getIntent().getExtras();
    }

    /**
     * Looks up every view, creates the color popup and the time dialog, and links the number
     * picker to the time label. The same steps run inline in onCreate. The popup is sized to wrap
     * its content (-2), and the dialog is built last because the confirm button's listener reads
     * mDialog only when it is clicked.
     */
    private void initView() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.doodle_root);
        this.backButton = (ImageView) findViewById(R.id.doodle_back);
        this.backButton.setOnClickListener(this);
        this.doneButton = (TextView) findViewById(R.id.doodle_done);
        this.doneButton.setOnClickListener(this);
        this.mInflater = (LayoutInflater) getSystemService("layout_inflater");
        findViewById(R.id.doodle_content_frame);
        findViewById(R.id.doodle_clock_frame);
        this.bottomBar = (LinearLayout) findViewById(R.id.doodle_bottom_toolbar);
        this.previewImage = (DoodlePreViewImage) findViewById(R.id.doodle_preview);
        this.canvasView = (CanvasView) findViewById(R.id.canvas_view);
        this.inputBarLayout = (LinearLayout) findViewById(R.id.doodle_input_layout);
        this.penButton = (ImageView) findViewById(R.id.doodle_pen);
        this.textButton = (ImageView) findViewById(R.id.doodle_font);
        this.colorPopupContent = (FrameLayout) mInflater.inflate(R.layout.doodle_color_dialog, null);
        this.colorPreview = (ImageView) this.colorPopupContent.findViewById(R.id.current_color_view);
        this.inputText = (DoodleInputTextView) findViewById(R.id.doodle_input);
        this.clearButton = (ImageButton) findViewById(R.id.doodle_clear);
        this.colorSourceView = (ImageView) findViewById(R.id.doodle_color_select);
        findViewById(2131297744);
        this.timeText = (TextView) findViewById(R.id.doodle_time);
        this.overlayButton = (ImageView) findViewById(R.id.doodle_clock);
        this.colorPopup = new PopupWindow(this.colorPopupContent, -2, -2);
        this.dialogView = mInflater.inflate(R.layout.doodle_edit_image_time, null);
        this.timePicker = (NumberPicker) this.dialogView.findViewById(R.id.numPic);
        this.timePicker.setTxtTime(this.timeText);
        this.timePicker.setOnScrollListener(new NumberPicker.OnScrolling() {
            @Override
            public final void onScrolling(int value) {
                // Shows the scrolled value plus one, so a scroll value of 2 shows "3s". The
                // initial label and the confirm handler show getValue() without the added one.
                DoodleActivity.this.timeText.setText((value + 1) + "s");
            }
        });

        this.timeText.setText(this.timePicker.getValue() + "s");
        this.confirmButton = (Button) this.dialogView.findViewById(R.id.leftButton);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Updates the label only when the dialog was open, so the shown time matches the
                // picker value at the moment of confirming.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    timeText.setText(timePicker.getValue() + "s");
                }
            }
        });

        this.mDialog = new Dialog(this, R.style.doodle_dialog_style);
        this.mDialog.setContentView(this.dialogView);
    }

    /**
     * Creates the progress dialog on first use, so it can be called before createProgressDialog
     * has run.
     */
    private void showProgress() {
        if (DoodleActivity.this.progressDialog == null) {
            DoodleActivity.this.createProgressDialog();
        }

        DoodleActivity.this.progressDialog.show();
    }

    /**
     * Only acts when a dialog exists and is showing, so calling it twice or before any dialog
     * exists does nothing.
     */
    private void dismissProgress() {
        if (DoodleActivity.this.progressDialog != null && DoodleActivity.this.progressDialog.isShowing()) {
            DoodleActivity.this.progressDialog.cancel();
            DoodleActivity.this.progressDialog.dismiss();
        }
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.more_loading));
        progressDialog.setCancelable(true);
    }
    @Override
    public void onClick(final View v) {
        // Back finishes without calling setResult, so the caller gets no doodle path from this
        // path.
        if (v == this.backButton) {
            finish();
        }
        // The keyboard is hidden and the progress dialog shown before the save, which runs on the
        // UI thread and then finishes the activity.
        if (v == this.doneButton) {
            Methods.hideKeyboard(inputText);
            if (progressDialog == null) {
                createProgressDialog();
            }
            progressDialog.show();
            saveDoodleAndFinish();
        }
    }

    /**
     * Merges the preview, canvas strokes and text at portrait screen size, writes the bitmap
     * through DoodleUtil and returns its path with the picker value as "doodle_livetime". The
     * value is stored as getValue() with no added one. setResult(-1) is RESULT_OK. finish() runs
     * even when resultSaved was already set, so a second tap only closes the activity.
     */
    private void saveDoodleAndFinish() {
        if (!this.resultSaved) {
            this.resultSaved = true;
            String path = DoodleUtil.saveToLocal(DoodleUtil.createDoodleBitmap(this.previewImage, this.canvasView, this.inputText, Variables.screenWidthForPortrait, Variables.screenHeightForPortrait));
            int liveTime = this.timePicker.getValue();
            Intent intent = new Intent();
            intent.putExtra("doodle_path", path);
            intent.putExtra("doodle_livetime", liveTime);
            new StringBuilder("save to Local ").append(path);
            setResult(-1, intent);
        }
        finish();
    }

    /**
     * Hides the text field only when trimmedText is empty, so text already typed stays on screen
     * while the user switches to the pen.
     */
    public final void hideInputIfEmpty() {
        if (TextUtils.isEmpty(DoodleActivity.this.trimmedText)) {
            inputText.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the photo into the preview, then attaches the text watcher, the toolbar click handler
     * and the color strip touch handler. Called once from onCreate after all views are bound,
     * since each listener dereferences those fields.
     */
    private void setupImageAndListeners() {

        new StringBuilder("degress:").append(0);

        try {
            // An OutOfMemoryError during decode or rotation is caught, leaving the preview without
            // an image while the rest of the screen still sets up.
            mBitmap = ImageUtil.rotateByExif(doodlePath, ImageUtil.decodeFile(doodlePath));
            this.previewImage.setImageBitmap(mBitmap);
        } catch (OutOfMemoryError oom) {
            System.gc();
            oom.printStackTrace();
        }

        this.inputText.addTextChangedListener(new TextWatcher() {
            private boolean initialized = false;

            public void afterTextChanged(Editable editable) {
                // The watcher removes itself before setText and adds itself back after, since
                // setText fires afterTextChanged again and would otherwise recurse. Example:
                // typing " hi" becomes "hi" with the cursor at 2, while "hi " is left as typed
                // because it ends in a space.
                DoodleActivity.this.inputText.removeTextChangedListener(this);
                String text = editable.toString();
                DoodleActivity.this.trimmedText = text.trim();
                // Text that is empty after trimming is not written back, so whitespace typed alone
                // stays in the field while trimmedText is empty. Non-empty text that does not end in
                // whitespace is replaced by its trimmed form with the cursor moved to the end.
                if (!TextUtils.isEmpty(DoodleActivity.this.trimmedText) && !Character.isWhitespace(text.charAt(text.length() - 1))) {
                    DoodleActivity.this.inputText.setText(DoodleActivity.this.trimmedText);
                    DoodleActivity.this.inputText.setSelection(DoodleActivity.this.trimmedText.length());
                }
                DoodleActivity.this.inputText.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        this.mOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                // Every click first deselects both mode buttons; the branches below reselect the
                // one that is now active.
                DoodleActivity.this.penButton.setSelected(false);
                DoodleActivity.this.textButton.setSelected(false);
                switch (id) {
                    case R.id.doodle_clock:
                        DoodleActivity.this.setMaskVisible(true);
                        return;
                    case R.id.doodle_clear:
                        // Undo runs on the canvas, and onClearDoodle is called only when undo
                        // returns a value other than -1.
                        if (DoodleActivity.this.canvasView.undo() != -1) {
                            DoodleActivity.onClearDoodle();
                            return;
                        }
                        return;
                    case R.id.doodle_time:
                        if (DoodleActivity.this.mDialog != null) {
                            DoodleActivity.this.mDialog.show();
                            return;
                        }
                        return;
                    case R.id.doodle_font:
                        DoodleActivity.this.drawingMode = false;
                        DoodleActivity.this.setToolbarStatus(8);
                        // The input bar height is measured and cached the first time text mode
                        // opens; later clicks keep the stored positive value.
                        if (DoodleActivity.this.inputText.inputBarHeight <= 0) {
                            DoodleActivity.this.inputText.inputBarHeight = DoodleActivity.this.inputBarLayout.getMeasuredHeight();
                        }
                        DoodleActivity.this.textButton.setSelected(true);
                        DoodleActivity.this.showKeyboard();
                        if (DoodleActivity.this.colorPopup != null && DoodleActivity.this.colorPopup.isShowing()) {
                            DoodleActivity.this.colorPopup.dismiss();
                            return;
                        }
                        break;
                    case R.id.doodle_pen:
                        new StringBuilder("onclick:").append(DoodleActivity.this.drawingMode);
                        // The pen acts as a toggle: a second click hides the toolbar (8 is GONE),
                        // leaves drawing mode and closes the color popup. The first click enters
                        // drawing mode, hides the keyboard, hides an empty text field and shows
                        // the toolbar (0 is VISIBLE).
                        if (DoodleActivity.this.drawingMode) {
                            DoodleActivity.this.setToolbarStatus(8);
                            DoodleActivity.this.drawingMode = false;
                            if (DoodleActivity.this.colorPopup != null) {
                                DoodleActivity.this.colorPopup.dismiss();
                            }
                            DoodleActivity.this.penButton.setSelected(false);
                            return;
                        }
                        DoodleActivity.this.drawingMode = true;
                        DoodleActivity.this.penButton.setSelected(true);
                        DoodleActivity.this.hideKeyboard();
                        DoodleActivity.this.hideInputIfEmpty();
                        DoodleActivity.this.setToolbarStatus(0);
                        return;
                    default:
                        return;
                }
            }
        };
        if (this.mOnClickListener != null) {
            this.penButton.setOnClickListener(this.mOnClickListener);
            this.clearButton.setOnClickListener(this.mOnClickListener);
            this.timeText.setOnClickListener(this.mOnClickListener);
            this.overlayButton.setOnClickListener(this.mOnClickListener);
            this.textButton.setOnClickListener(this.mOnClickListener);
        }

        this.colorSourceView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The drawing cache is captured on the first touch, after the strip has been laid
                // out, so its width and height match the on-screen view.
                if (DoodleActivity.this.colorBitmap == null) {
                    DoodleActivity.this.colorSourceView.setDrawingCacheEnabled(true);
                    DoodleActivity.this.colorBitmap = DoodleActivity.this.colorSourceView.getDrawingCache(true);

                    new StringBuilder("mColorBitmap ").append(DoodleActivity.this.colorBitmap);
                    new StringBuilder("mColorBitmap ").append(DoodleActivity.this.colorBitmap);
                }

                float x = motionEvent.getX();
                float y = motionEvent.getY();
                int action = motionEvent.getAction();
                // Touches with x at or below 5, or outside the cached bitmap, are consumed without
                // changing the color.
                if (x > 5.0f && x < ((float) DoodleActivity.this.colorBitmap.getWidth()) && y > 0.0f && y < ((float) DoodleActivity.this.colorBitmap.getHeight())) {
                    new StringBuilder("x: ").append(x).append(" y: ").append(y);

                    new StringBuilder("bitmap width ").append(DoodleActivity.this.colorBitmap.getWidth()).append("  view width ").append(view.getWidth()).append("  view left ").append(view.getLeft());

                    int curColor = DoodleActivity.getPixelColor(DoodleActivity.this.colorBitmap, (int) x, (int) y);

                    new StringBuilder("COLOR  ").append(curColor);

                    // A non-negative ARGB int means an alpha below 128, so see-through pixels and
                    // one fixed color value are refused and the touch is not consumed. Other
                    // colors are applied to both the canvas pen and the popup preview.
                    if (curColor >= 0 || curColor == -2125253340) {
                        return false;
                    }
                    new StringBuilder("setColor ").append(curColor);
                    DoodleActivity.this.canvasView.setColor(curColor);
                    DoodleActivity.this.colorPreview.setBackgroundColor(curColor);
                    // Action 0 (down) opens the popup at the touch x, action 2 (move) slides it
                    // along, and any other action keeps the chosen color and consumes the event.
                    if (action == 0) {
                        DoodleActivity.this.showColorPopup((int) x);
                        return true;
                    } else if (action != 2) {
                        return true;
                    } else {
                        if (x < 0.0f || x > ((float) DoodleActivity.this.colorBitmap.getWidth()) || x < 0.0f || x > ((float) DoodleActivity.this.colorBitmap.getWidth())) {
                            return true;
                        }
                        DoodleActivity.this.showColorPopup((int) x);
                        return true;
                    }
                } else {
                    return true;
                }
            }
        });
        // These three are made clickable after their listeners are attached.
        this.penButton.setClickable(true);
        this.timeText.setClickable(true);
        this.overlayButton.setClickable(true);
    }

    /**
     * Attaches to the color strip the same color-picking touch handler that setupImageAndListeners
     * installs, replacing any earlier touch listener on that view.
     */
    private void setupCanvasTouch() {
        this.colorSourceView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (DoodleActivity.this.colorBitmap == null) {
                    DoodleActivity.this.colorSourceView.setDrawingCacheEnabled(true);
                    DoodleActivity.this.colorBitmap = DoodleActivity.this.colorSourceView.getDrawingCache(true);

                    new StringBuilder("mColorBitmap ").append(DoodleActivity.this.colorBitmap);
                    new StringBuilder("mColorBitmap ").append(DoodleActivity.this.colorBitmap);
                }

                float x = motionEvent.getX();
                float y = motionEvent.getY();
                int action = motionEvent.getAction();
                if (x > 5.0f && x < ((float) DoodleActivity.this.colorBitmap.getWidth()) && y > 0.0f && y < ((float) DoodleActivity.this.colorBitmap.getHeight())) {
                    new StringBuilder("x: ").append(x).append(" y: ").append(y);

                    new StringBuilder("bitmap width ").append(DoodleActivity.this.colorBitmap.getWidth()).append("  view width ").append(view.getWidth()).append("  view left ").append(view.getLeft());

                    int curColor = DoodleActivity.getPixelColor(DoodleActivity.this.colorBitmap, (int) x, (int) y);

                    new StringBuilder("COLOR  ").append(curColor);

                    if (curColor >= 0 || curColor == -2125253340) {
                        return false;
                    }
                    new StringBuilder("setColor ").append(curColor);
                    DoodleActivity.this.canvasView.setColor(curColor);
                    DoodleActivity.this.colorPreview.setBackgroundColor(curColor);
                    if (action == 0) {
                        DoodleActivity.this.showColorPopup((int) x);
                        return true;
                    } else if (action != 2) {
                        return true;
                    } else {
                        if (x < 0.0f || x > ((float) DoodleActivity.this.colorBitmap.getWidth()) || x < 0.0f || x > ((float) DoodleActivity.this.colorBitmap.getWidth())) {
                            return true;
                        }
                        DoodleActivity.this.showColorPopup((int) x);
                        return true;
                    }
                } else {
                    return true;
                }
            }
        });
    }

    /**
     * Builds the same toolbar click handler as setupImageAndListeners without attaching it;
     * bindClickListener attaches it to the buttons.
     */
    private void createClickListener() {
        this.mOnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                DoodleActivity.this.penButton.setSelected(false);
                DoodleActivity.this.textButton.setSelected(false);
                switch (id) {
                    case R.id.doodle_clock:
                        DoodleActivity.this.setMaskVisible(true);
                        return;
                    case R.id.doodle_clear:
                        if (DoodleActivity.this.canvasView.undo() != -1) {
                            DoodleActivity.onClearDoodle();
                            return;
                        }
                        return;
                    case R.id.doodle_time:
                        if (DoodleActivity.this.mDialog != null) {
                            DoodleActivity.this.mDialog.show();
                            return;
                        }
                        return;
                    case R.id.doodle_font:
                        DoodleActivity.this.drawingMode = false;
                        DoodleActivity.this.setToolbarStatus(8);
                        if (DoodleActivity.this.inputText.inputBarHeight <= 0) {
                            DoodleActivity.this.inputText.inputBarHeight = DoodleActivity.this.inputBarLayout.getMeasuredHeight();
                        }
                        DoodleActivity.this.textButton.setSelected(true);
                        DoodleActivity.this.showKeyboard();
                        if (DoodleActivity.this.colorPopup != null && DoodleActivity.this.colorPopup.isShowing()) {
                            DoodleActivity.this.colorPopup.dismiss();
                            return;
                        }
                        break;
                    case R.id.doodle_pen:
                        new StringBuilder("onclick:").append(DoodleActivity.this.drawingMode);
                        if (DoodleActivity.this.drawingMode) {
                            DoodleActivity.this.setToolbarStatus(8);
                            DoodleActivity.this.drawingMode = false;
                            if (DoodleActivity.this.colorPopup != null) {
                                DoodleActivity.this.colorPopup.dismiss();
                            }
                            DoodleActivity.this.penButton.setSelected(false);
                            return;
                        }
                        DoodleActivity.this.drawingMode = true;
                        DoodleActivity.this.penButton.setSelected(true);
                        DoodleActivity.this.hideKeyboard();
                        DoodleActivity.this.hideInputIfEmpty();
                        DoodleActivity.this.setToolbarStatus(0);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    /**
     * Attaches a watcher that stores the trimmed text and writes it back whenever it is non-empty,
     * so here trailing spaces are stripped as soon as they are typed, unlike the watcher in
     * setupImageAndListeners. It removes itself around setText to avoid firing again.
     */
    private void addInputTextWatcher() {
        this.inputText.addTextChangedListener(new TextWatcher() {
            private boolean initialized = false;

            public void afterTextChanged(Editable editable) {
                DoodleActivity.this.inputText.removeTextChangedListener(this);
                String text = editable.toString();
                DoodleActivity.this.trimmedText = text.trim();
                if (!TextUtils.isEmpty(DoodleActivity.this.trimmedText)) {
                    DoodleActivity.this.inputText.setText(DoodleActivity.this.trimmedText);
                    DoodleActivity.this.inputText.setSelection(DoodleActivity.this.trimmedText.length());
                }
                DoodleActivity.this.inputText.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Returns early when no handler has been created, so createClickListener must run first for
     * the buttons to respond.
     */
    private void bindClickListener() {
        if (this.mOnClickListener == null) {
            return;
        }
        this.penButton.setOnClickListener(this.mOnClickListener);
        this.clearButton.setOnClickListener(this.mOnClickListener);
        this.timeText.setOnClickListener(this.mOnClickListener);
        this.overlayButton.setOnClickListener(this.mOnClickListener);
        this.textButton.setOnClickListener(this.mOnClickListener);
    }

    private static void reserved() {
    }

    private static void noOp() {
    }

    /**
     * Reads the photo path and the input method service before binding views, because
     * setupImageAndListeners loads the photo from doodlePath and showKeyboard uses the service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.doodle);
        Intent intent = getIntent();
        this.doodlePath = intent.getStringExtra("doodle_path");
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        init();
        this.rootLayout = (RelativeLayout) findViewById(R.id.doodle_root);
        this.backButton = (ImageView) findViewById(R.id.doodle_back);
        this.backButton.setOnClickListener(this);
        this.doneButton = (TextView) findViewById(R.id.doodle_done);
        this.doneButton.setOnClickListener(this);
        this.mInflater = (LayoutInflater) getSystemService("layout_inflater");
        findViewById(R.id.doodle_content_frame);
        findViewById(R.id.doodle_clock_frame);
        this.bottomBar = (LinearLayout) findViewById(R.id.doodle_bottom_toolbar);
        this.previewImage = (DoodlePreViewImage) findViewById(R.id.doodle_preview);
        this.canvasView = (CanvasView) findViewById(R.id.canvas_view);
        this.inputBarLayout = (LinearLayout) findViewById(R.id.doodle_input_layout);
        this.penButton = (ImageView) findViewById(R.id.doodle_pen);
        this.textButton = (ImageView) findViewById(R.id.doodle_font);
        this.colorPopupContent = (FrameLayout) mInflater.inflate(R.layout.doodle_color_dialog, null);
        this.colorPreview = (ImageView) this.colorPopupContent.findViewById(R.id.current_color_view);
        this.inputText = (DoodleInputTextView) findViewById(R.id.doodle_input);
        this.clearButton = (ImageButton) findViewById(R.id.doodle_clear);
        this.colorSourceView = (ImageView) findViewById(R.id.doodle_color_select);
        findViewById(2131297744);
        this.timeText = (TextView) findViewById(R.id.doodle_time);
        this.overlayButton = (ImageView) findViewById(R.id.doodle_clock);
        // Popup sized to its content; its screen position is set each time showColorPopup displays
        // or moves it.
        this.colorPopup = new PopupWindow(this.colorPopupContent, -2, -2);
        this.dialogView = mInflater.inflate(R.layout.doodle_edit_image_time, null);
        this.timePicker = (NumberPicker) this.dialogView.findViewById(R.id.numPic);
        this.timePicker.setTxtTime(this.timeText);
        this.timePicker.setOnScrollListener(new NumberPicker.OnScrolling() {
            @Override
            public final void onScrolling(int value) {
                DoodleActivity.this.timeText.setText((value + 1) + "s");
            }
        });


        this.timeText.setText(this.timePicker.getValue() + "s");
        this.confirmButton = (Button) this.dialogView.findViewById(R.id.leftButton);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                    timeText.setText(timePicker.getValue() + "s");
                }
            }
        });

        this.mDialog = new Dialog(this, R.style.doodle_dialog_style);
        this.mDialog.setContentView(this.dialogView);
        // Runs after mDialog, colorPopup and every view field are set, since the listeners it
        // attaches use all of them.
        setupImageAndListeners();
        // Passes the input method manager to the field and hides it when it starts out blank.
        if (this.inputText != null) {
            this.inputText.setInputM(this.inputMethodManager);
            String inputStr = this.inputText.getText().toString().trim();
            if (TextUtils.isEmpty(inputStr)) {
                this.inputText.setVisibility(View.GONE);
            }
        }
        // Created eagerly here; onClick and showProgress still check for null before use.
        createProgressDialog();

    }

    /**
     * Sets the pen button, time label and clock button clickable.
     */
    private void setButtonsClickable(boolean flag)
    {
        penButton.setClickable(true);
        timeText.setClickable(true);
        overlayButton.setClickable(true);
    }

    /**
     * The mask view is created once and kept; tapping it dismisses the popup currently held in
     * maskPopup. Each call builds a new full-screen PopupWindow (-1 is MATCH_PARENT) around that
     * view and, when visible is true, shows it at the top-left of the root layout.
     */
    private void setMaskVisible(boolean visible) {
        if (this.maskView == null) {
            this.maskView = new View(this);
            this.maskView.setBackgroundResource(R.drawable.doodle_mask_bg);
            this.maskView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (DoodleActivity.this.maskPopup != null && DoodleActivity.this.maskPopup.isShowing()) {
                        DoodleActivity.this.maskPopup.dismiss();
                    }
                }
            });
        }
        this.maskPopup = new PopupWindow(this.maskView, -1, -1);
        if (visible) {
            this.maskPopup.showAtLocation(this.rootLayout, 0, 0, 0);
        } else if (this.maskPopup != null && this.maskPopup.isShowing()) {
            this.maskPopup.dismiss();
        }
    }

    /**
     * The status is passed straight to the bottom toolbar's setVisibility, so callers use 0 to
     * show it and 8 to hide it. On show, the popup swatch is refreshed to the canvas's current
     * color.
     */
    protected final void setToolbarStatus(int status) {
        new StringBuilder("status:").append(status);
        if (status == 0) {
            this.canvasView.canUndo();
            this.colorPreview.setBackgroundColor(this.canvasView.getColor());
        }
        this.bottomBar.setVisibility(status);
    }

    /**
     * Shown the first time at 40dp right of the screen's left edge plus the touch x, and 50dp
     * above the color strip's top. Example: if dpToPx(40) is 120 and the touch x is 200, the
     * popup's left edge lands at 320. While open, only the x changes; the -1 width and height tell
     * update to keep the current size.
     */
    private void showColorPopup(int targetX) {

        if (this.colorPopup.isShowing()) {
            this.colorPopup.update(this.popupX + targetX, this.popupY, -1, -1);
            return;
        }
        int[] sourceViewPoint1 = new int[2];
        this.colorSourceView.getLocationOnScreen(sourceViewPoint1);
        this.popupY = sourceViewPoint1[1] - Methods.dpToPx(50);
        this.popupX = Methods.dpToPx(40);
        this.colorPopup.showAtLocation(this.colorSourceView, Gravity.NO_GRAVITY, this.popupX + targetX, this.popupY);
    }

    /**
     * Returns -100 for out-of-range points. Inside the bitmap it reads the pixel at column x on
     * the bitmap's middle row (height / 2), so y only takes part in the bounds check; on a strip
     * 40 pixels high, touches at y 3 and y 37 at the same x give the same color.
     */
    public static int getPixelColor(final Bitmap bitmap, int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Returns -100 when x or y is outside the bitmap.
        if (x >= width || x < 0 || y >= height || y < 0) {
            return -100;
        }
        return bitmap.getPixel(x, height / 2);
    }

    private ProgressDialog progressDialog;
    private Button confirmButton;
    /**
     * Time-picker dialog built in onCreate; the time label opens it and its confirm button closes
     * it.
     */
    Dialog mDialog;
    View maskView;
    NumberPicker timePicker;

    @Override
    protected void onResume() {
        // Clears the save guard so the done button can save again after the activity returns to
        // the foreground.
        this.resultSaved = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }

        // The photo bitmap is recycled and both popups dismissed before the activity goes away, so
        // no popup window stays attached to it.
        if (this.mBitmap != null) {
            this.mBitmap.recycle();
            this.mBitmap = null;
        }
        if (this.colorPopup != null) {
            if (this.colorPopup.isShowing()) {
                this.colorPopup.dismiss();
            }
            this.colorPopup = null;
        }
        if (this.maskPopup != null) {
            if (this.maskPopup.isShowing()) {
                this.maskPopup.dismiss();
            }
            this.maskPopup = null;
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the activity leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        new StringBuilder("activity touch action:").append(event.getAction());
        // Only touches that no child view consumed reach here. In drawing mode each event goes to
        // the canvas and is consumed; otherwise every action returns false.
        if (drawingMode) {
            event.offsetLocation(0.0f, 0.0f);
            canvasView.handleTouch(event);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            default:
                return false;
        }

    }

    public final void hideKeyboard() {
        // Dropping focusability first stops the field from taking focus again while the keyboard
        // goes away. Hiding uses the window token of the input field.
        this.inputText.setFocusable(false);
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        }
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.inputText.getWindowToken(), 0);
        }
    }

    /**
     * The field is made visible, focusable and focused before showSoftInput, because the input
     * method attaches to the focused view. The manager is fetched again if it has not been set.
     */
    public final void showKeyboard() {
        if (this.inputText.getVisibility() == View.GONE) {
            this.inputText.setVisibility(View.VISIBLE);
        }
        this.inputText.setFocusable(true);
        this.inputText.setFocusableInTouchMode(true);
        this.inputText.requestFocus();
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        }
        if (this.inputMethodManager != null) {
            this.inputMethodManager.showSoftInput(this.inputText, 0);
        }
    }
}
