/*
 * Requests a list of tags from the server, then shows them in a horizontal tag strip above a
 * ViewPager that has one child page per tag, and keeps the strip and the pager in step. onCreate
 * keeps the activity, onCreateView inflates the root layout, and onViewCreated themes the header,
 * wires the strip and the pager, builds the response listener and only then sends the request. The
 * response callback appends the parsed tags and, on the UI thread, shows either the empty view or
 * the pager. The shared tags list and tagAdapter.selectedPosition link the strip, the pager and
 * both change listeners.
 */
package com.meltavex.mini.android.discover;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.adapter.RedStarTagAdapter;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRedStarFragment extends Fragment {
    private static final String FIND_PEOPLE_TYPE = "3G_FIND_PEOPLE";
    /**
     * Backs both the tag strip and the pager pages. Position i in one is position i in the other.
     */
    List<String> tags = new ArrayList<String>();
    /**
     * Sent as the size limit of the tag request.
     */
    private static final int limit = 20;
    private INetResponse responseListener;
    EmptyErrorView emptyErrorView;
    Activity mActivity;
    RedStarTagAdapter tagAdapter;

    FragmentPagerAdapter pagerAdapter;
    /**
     * Used only to measure tag text width when the pager scrolls the strip. Its text size is set
     * in onViewCreated.
     */
    Paint mPaint;
    FrameLayout rootView;
    private boolean loaded = false;
    private static int COUNT = 10;

    public static DiscoverRedStarFragment newInstance() {
        DiscoverRedStarFragment fragment = new DiscoverRedStarFragment();
        return fragment;
    }

    /**
     * Needs rootView, so it can run only after onCreateView. The back button finishes the hosting
     * activity, and the first title opens an in-app web view.
     */
    private void applyTheme() {
        ImageView leftButton = (ImageView) rootView.findViewById(2131297370);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        TextView title1 = (TextView) rootView.findViewById(2131297369);
        title1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InnerWebViewFragment.show(mActivity, ConstantUrls.followUrl, false);
            }
        });
        TextView title2 = (TextView) rootView.findViewById(2131297372);
        RelativeLayout emptyView = (RelativeLayout) rootView.findViewById(2131297368);
        // The default theme takes a drawable and a colour-state list from resources, and any other
        // theme uses another drawable with plain white text.
        if (ThemeManager.getInstance().isDefaultTheme()) {
            leftButton.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(2131231083));
            title1.setTextColor(RenrenApplication.getContext().getResources().getColorStateList(2131099782));
        } else {
            leftButton.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(2131233255));
            title1.setTextColor(Color.WHITE);
        }
        // ThemeManager is given a setter name, a resource id and the setter's parameter type, and
        // it applies the themed value to the view.
        ThemeManager.getInstance().applyNode(title2, "setTextColor", 2131100328, int.class);
        ThemeManager.getInstance().applyNode(emptyView, "setBackgroundDrawable", 2131231074, Drawable.class);
    }

    HListView tagListView;
    ViewPager viewPager;
    
    private void initEmptyErrorView() {
        emptyErrorView = new EmptyErrorView(this.getActivity(), this.rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is not attached here (false), so the returned FrameLayout is the view
        // onViewCreated receives and the one all lookups use.
        rootView = (FrameLayout) inflater.inflate(2131427518, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because the network callback and the click listeners need the activity outside the
        // lifecycle methods.
        mActivity=getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPaint=new Paint();
        // Raw pixel size, so the measured widths in onPageSelected are in pixels.
        mPaint.setTextSize(15);
        applyTheme();
        
        //tag列表
        initTagList();
      
        initViewPager();
        initEmptyErrorView();
        // The order matters: the listener must exist before loadRedStars passes it on, and the
        // callback uses tagAdapter, viewPager and emptyErrorView, so those must be set up first.
        createResponseListener();
        loadRedStars();
    }

    private void createResponseListener() {
        responseListener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                // A response that is not a JSON object is ignored, and neither the content nor the
                // error view is shown.
                if (response instanceof JsonObject) {
                    final JsonObject result = (JsonObject) response;
                    if (Methods.noError(request, result)) {
                        // The choice between the empty view and the pager depends on this count
                        // field, not on how many tags were parsed from tag_list.
                        final int count = (int) result.getNum("count");
                        final JsonArray array = result.getJsonArray("tag_list");
                        // Tags are appended before the UI work is posted, so the runnable sees the
                        // full list.
                        addTags(array);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A count of 0 shows the empty view, and the pager stays without
                                // an adapter.
                                if (count == 0) {
                                    emptyErrorView.show(2131231236, 2131756487);
                                } else {
                                    
                                    rootView.findViewById(2131297718).setVisibility(View.VISIBLE);
                                    // Selection resets to the first tag so the strip highlight and
                                    // the pager's start page agree.
                                    tagAdapter.selectedPosition=0;
                                    tagAdapter.setItems(tags);
                                    fragmentCount = tags.size();
                                    // Sized to the tags known now; getCount reads tags.size()
                                    // live.
                                    fragments=new Fragment[fragmentCount];
                                    pagerAdapter=new FragmentPagerAdapter(getFragmentManager()) {
                                        
                                        @Override
                                        public int getCount() {
                                            return tags.size();
                                        }
                                        
                                        @Override
                                        public Fragment getItem(int position) {
                                            // Each tag's child fragment is created on first
                                            // request and then reused from the array.
                                            if(fragments[position]==null){
                                                fragments[position]=DiscoverRedStarSingleFragment.newInstance(tags.get(position));
                                            }
                                            return fragments[position];
                                        }
                                    };
                                    viewPager.setAdapter(pagerAdapter);
                                    // Jumps to page 0 without animation.
                                    viewPager.setCurrentItem(tagAdapter.selectedPosition,false);
                                }
                            }
                        });
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any response that fails Methods.noError ends in the error view.
                                emptyErrorView.showAndLogSize();
                                if (false) {
                                    if (Methods.isGeneralError(result)) {
                                        Methods.showToast(getResources()
                                                .getString(2131756355),
                                                false);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        };
    }

    int fragmentCount;
    Fragment[] fragments;
    private void setupPager() {
        fragmentCount = tags.size();
        fragments=new Fragment[fragmentCount];
        pagerAdapter=new FragmentPagerAdapter(getFragmentManager()) {
            
            @Override
            public int getCount() {
                return tags.size();
            }
            
            @Override
            public Fragment getItem(int position) {
                if(fragments[position]==null){
                    fragments[position]=DiscoverRedStarSingleFragment.newInstance(tags.get(position));
                }
                return fragments[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(tagAdapter.selectedPosition,false);
    }

    private void initViewPager() {
        viewPager=(ViewPager) rootView.findViewById(2131301964);
        //设当viewpager页面改变的时候 
        //处理过度效果
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                // Returns early when the strip already has this position selected. This is what
                // happens after a strip tap, because the click handler sets selectedPosition
                // before it moves the pager.
                if(position==tagAdapter.selectedPosition){
                    return;
                }
                tagAdapter.selectedPosition=position;
                //需要获取左边text宽度
                int gap=(int)(Variables.screenWidthForPortrait/2-DisplayUtil.dipToPx(15)-mPaint.measureText(tags.get(position)));
                tagListView.smoothScrollToPositionFromLeft(position, gap, 300);
                tagAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
    }
    private void initTagList() {
        tagListView=(HListView) rootView.findViewById(2131302091);
        tagAdapter=new RedStarTagAdapter(mActivity);
        tagListView.setAdapter(tagAdapter);
        tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Tapping the tag that is already selected does nothing, so no log entry and no
                // scroll.
                if(tagAdapter.selectedPosition==position){
                    return;
                }else{
                    OpLog.forKey("Bj").withAction("Aa").withExtra(tags.get(position)).submit();
                    // Set before setCurrentItem so the pager's onPageSelected sees the same
                    // position and skips its own strip scroll.
                    tagAdapter.selectedPosition=position;
                    tagAdapter.notifyDataSetChanged();
                    // Distance from the screen centre to the tapped item's centre. With left =
                    // 700, width = 120 and a 1080px screen, the gap is 700 - 540 + 60 = 220, so
                    // the strip scrolls 220px.
                    int gap=item.getLeft()-Variables.screenWidthForPortrait/2+item.getWidth()/2;
                    tagListView.smoothScrollBy(gap, 300,true);
                    viewPager.setCurrentItem(position,true);
                }
            }
        });
    }

    private void addTags(JsonArray array){
        // A null or empty array adds nothing. Tags are appended without clearing, so earlier
        // entries stay.
        if (array != null && array.size() > 0) {
            int size = array.size();

            for (int i = 0; i < size; i++) {
                // Each element is cast to JsonObject, and only its "tag" string is kept.
                JsonObject object = (JsonObject) array.get(i);
                String tag = object.getString("tag");
                tags.add(tag);
            }
        }
    }

    private void loadRedStars() {
        // Passes the shared listener, the limit and the type constant to the service, which
        // delivers the result to onResponse.
        ServiceProvider.requestTagList(responseListener, limit, FIND_PEOPLE_TYPE, false);
    }

}
