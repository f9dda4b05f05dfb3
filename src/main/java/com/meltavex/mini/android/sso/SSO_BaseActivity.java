/*
 * Sets up a full-screen activity without a window title and inflates net_frame_inner as its root;
 * screens and titled content go into the main_frame container inside it. onCreate calls initView,
 * which adds a ViewFlipper and prepares a progress dialog. showScreen and the titled-content
 * methods each clear that container before adding their own views. The titled variants build a new
 * title bar whose action button finishes the activity, 38dp high in landscape and 45dp otherwise,
 * and give the content the remaining space. onDestroy empties and nulls the container, flipper and
 * root.
 */
package com.meltavex.mini.android.sso;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Iterator;

public class SSO_BaseActivity extends Activity {

    private static int titleModeFull = 1;
    private static int titleModeCompact = 2;
    private static int pendingRequest = 0;
    private ProgressDialog progressDialog;
    private Button rightButton;
    private LinearLayout contentContainer;
    /**
     * Stays null until setTitledContent or showTitledView creates one, and removeTitleLayout,
     * setTitleVisible and bindBackListener dereference it unchecked, so they must come after one
     * of those.
     */
    private SSO_BaseTitleLayout titleLayout;
    private ArrayList<String> titleTexts = new ArrayList<String>();
    private ArrayList<Integer> titleIndexes = new ArrayList<Integer>();
    private ArrayList<Integer> titleFlags = new ArrayList<Integer>();
    /**
     * Holds at most one entry, because showScreen replaces it with a new one-element array each
     * time.
     */
    private SSO_BaseScreen[] screens;
    private ViewFlipper viewFlipper;
    private boolean titleShown;
    private MenuInflater menuInflater;
    private int titleHeight;
    private LayoutInflater mInflater;
    /**
     * onDestroy clears this list and then sets it to null, so no code may use it after
     * destruction.
     */
    private ArrayList<SSO_BaseScreen> screenStack = new ArrayList<SSO_BaseScreen>();
    private LinearLayout rootView = null;

    private static void onFirstLaunch() {
        return;
    }


    private int getDefaultTitleMode() {
        return 0;
    }

    private static void prepareLayout() {
        return;
    }

    private void removeTitleLayout() {
        contentContainer.removeView(titleLayout.getRootLayout());
    }

    private static void recycleViews() {
        return;
    }

    private static void releaseResources() {
        return;
    }

    /**
     * Returns the screen most recently passed to showScreen; returns null before any screen is
     * shown or after onDestroy.
     */
    private SSO_BaseScreen getCurrentScreen() {
        if (screens != null && screens.length > 0) {
            return screens[0];
        }
        return null;
    }

    private ViewGroup getTitleGroup() {
        if (titleLayout != null) {
            return titleLayout.getRootLayout();
        }
        return null;
    }

    private static void resetTitle() {
        return;
    }

    /**
     * Each call makes a new title bar and stores it in the field, so listeners set on the previous
     * bar no longer reach the field.
     */
    private void setTitledContent(View contentView) {
        contentContainer.removeAllViews();
        this.titleLayout = new SSO_BaseTitleLayout(this);
        this.titleLayout.setActionListener(new OnClickListener() {
            public void onClick(View v) {
                SSO_BaseActivity.this.finish();
            }
        });

        // This local shadows the titleHeight field, which therefore keeps its default value here.
        int titleHeight;
        int nCurrentOrientation = getResources().getConfiguration().orientation;
        // applyDimension scales by display density and the cast drops the fraction; at density
        // 1.5, 38dp gives 57px and 45dp gives 67.5, which truncates to 67px.
        if (nCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, getResources()
                    .getDisplayMetrics());
        } else {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources()
                    .getDisplayMetrics());
        }
        // A fixed height with weight 0 keeps the bar at titleHeight, while the content's weight of
        // 1 takes all remaining vertical space.
        contentContainer.addView(this.titleLayout.getRootLayout(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, titleHeight, 0));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        lp.weight = 1;
        contentContainer.addView(contentView, lp);
    }

    private void restoreScreens(int selectIndex, Bundle instanceState) {
        if (screenStack == null) {
            return;
        }
    }

    /**
     * Builds the same bar-over-content arrangement as setTitledContent.
     */
    private void showTitledView(View view, boolean hasTab) {
        contentContainer.removeAllViews();
        titleLayout = new SSO_BaseTitleLayout(this);
        titleLayout.setActionListener(new OnClickListener() {
            public void onClick(View v) {
                SSO_BaseActivity.this.finish();
            }
        });

        int titleHeight;
        int nCurrentOrientation = getResources().getConfiguration().orientation;
        if (nCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, getResources()
                    .getDisplayMetrics());
        } else {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources()
                    .getDisplayMetrics());
        }
        contentContainer.addView(titleLayout.getRootLayout(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, titleHeight, 0));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        lp.weight = 1;
        contentContainer.addView(view, lp);
    }

    /**
     * Starts from 45dp and switches to 38dp only in landscape, so portrait and undefined
     * orientations both get 45dp.
     */
    private int getHeight() {
        int titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, getResources()
                .getDisplayMetrics());
        int nCurrentOrientation = getResources().getConfiguration().orientation;
        if (nCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, getResources()
                    .getDisplayMetrics());
        }
        return titleHeight;
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated root; if main_frame
     * is absent it returns null and the addView below throws NullPointerException.
     */
    private void initView() {
        menuInflater = getMenuInflater();
        contentContainer = (LinearLayout) findViewById(R.id.main_frame);
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        progressDialog = new ProgressDialog(SSO_BaseActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.ccg_chat_loading));
        viewFlipper = new ViewFlipper(SSO_BaseActivity.this);
        // A weight of 1 with fill-parent sizes lets the flipper take the container's free space.
        contentContainer.addView(viewFlipper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, 1));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM;
        // Calls the configuration handler directly so its orientation check also runs once at
        // startup, not only on a later rotation.
        onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * GONE frees the bar's space so the content below moves up, unlike INVISIBLE.
     */
    private void setTitleVisible(boolean visible) {
        if (visible) {
            titleLayout.getRootLayout().setVisibility(View.VISIBLE);
        } else {
            titleLayout.getRootLayout().setVisibility(View.GONE);
        }

    }

    private void selectPage(int page) {

    }

    /**
     * Points the current bar's action button at finish, replacing any listener it already had.
     */
    private void bindBackListener() {

        titleLayout.setActionListener(new OnClickListener() {
            public void onClick(View v) {
                SSO_BaseActivity.this.finish();
            }
        });
    }

    /**
     * A null screen leaves the current content as it is. Otherwise everything in the container is
     * removed, including the flipper from initView and any title bar. Showing the same screen
     * twice works, because removeAllViews detaches its container before it is added again.
     */
    protected final void showScreen(SSO_BaseScreen screen) {
        if (screen == null) {
            return;
        }

        contentContainer.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        lp.weight = 1;
        contentContainer.addView(screen.getContainer(), lp);
        screens = new SSO_BaseScreen[1];
        screens[0] = screen;
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the activity's resources instead of from newConfig.
        int nCurrentOrientation = this.getResources().getConfiguration().orientation;
        if (nCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (nCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which would
        // otherwise raise an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated without a parent, so setContentView supplies the root's layout parameters.
        rootView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.net_frame_inner, null);
        setContentView(rootView);
        // A single Toast is kept in a static field and created only when it is missing, so later
        // activities reuse it. It is built on the application context, so it holds no reference to
        // this activity.
        if (Variables.toastInstance == null) {
            Variables.toastInstance = Toast
                    .makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Methods that use contentContainer, viewFlipper or rootView would hit null fields after this
     * runs, so nothing may call them once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        Iterator<SSO_BaseScreen> iter = this.screenStack.iterator();
        while (iter.hasNext()) {
            SSO_BaseScreen screen = iter.next();
        }
        screenStack.clear();
        screenStack = null;
        screens = null;
        // The root is emptied first, which also detaches contentContainer, found inside it; the
        // container's own children are removed next.
        rootView.removeAllViews();
        rootView = null;
        contentContainer.removeAllViews();
        contentContainer = null;
        viewFlipper.removeAllViews();
        viewFlipper = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clears the menu before the superclass prepares it, so no items carry over from an
        // earlier showing.
        menu.clear();
        Boolean superBoolean = super.onPrepareOptionsMenu(menu);
        return superBoolean;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
