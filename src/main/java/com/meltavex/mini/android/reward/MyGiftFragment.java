package com.meltavex.mini.android.reward;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

/**
 * "My gifts": the gifts the user has received, as pages of a grid (GiftPageAdapter), and under
 * them the senders of the chosen gift (GiftInfoAdapter), loaded page by page as the list is
 * scrolled to its end.
 */
public class MyGiftFragment extends BaseFragment implements GiftPageAdapter$GiftSelect {
    private static final int PAGE_SIZE = 20;
    private GiftPageAdapter pageAdapter;
    private GiftInfoAdapter senderAdapter;
    private TextView emptyView;
    MyGiftItem selectedGift;
    int senderPage = 0;
    boolean loading = false;
    boolean noMoreSenders = false;

    @Override
    public final String getTitle() {
        return "我的礼物";
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ViewPager pager = new ViewPager(getActivity());
        pageAdapter = new GiftPageAdapter(getActivity());
        pageAdapter.setGiftSelect(this);
        pager.setAdapter(pageAdapter);
        root.addView(pager, new LinearLayout.LayoutParams(-1, Methods.dipToPx(200)));
        emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setPadding(0, 40, 0, 40);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(getActivity());
        senderAdapter = new GiftInfoAdapter(getActivity(), null);
        listView.setAdapter(senderAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadSenders(false);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1f));
        loadGifts();
        return root;
    }

    private void loadGifts() {
        ServiceProvider.getMyGiftList(Variables.user_id, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                final JsonObject json = (JsonObject) jsonValue;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Methods.noError(request, json)) {
                            showEmpty("礼物加载失败");
                            return;
                        }
                        JsonArray array = json.getJsonArray("giftList");
                        List<MyGiftItem> gifts = array == null ? null : MyGiftItem.parseGiftList(array);
                        if (gifts == null || gifts.isEmpty()) {
                            showEmpty("还没有收到礼物");
                            return;
                        }
                        for (MyGiftItem gift : gifts) {
                            gift.selectable = gift.receivedCount > 0;
                        }
                        pageAdapter.setGifts(gifts, true);
                        onGiftSelected(gifts.get(0), 0);
                    }
                });
            }
        }, false);
    }

    final void showEmpty(String text) {
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGiftSelected(MyGiftItem gift, int index) {
        if (selectedGift != null) {
            selectedGift.selected = false;
        }
        gift.selected = true;
        selectedGift = gift;
        emptyView.setVisibility(View.GONE);
        senderAdapter.clearData();
        senderPage = 0;
        noMoreSenders = false;
        loading = false;
        loadSenders(true);
    }

    final void loadSenders(boolean first) {
        if (selectedGift == null || loading || noMoreSenders || (!first && senderPage == 0)) {
            return;
        }
        loading = true;
        final MyGiftItem gift = selectedGift;
        ServiceProvider.getGiftSenderList(gift.giftId, senderPage, PAGE_SIZE, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue jsonValue) {
                final JsonObject json = (JsonObject) jsonValue;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A late answer for a gift no longer chosen is dropped.
                        if (gift != selectedGift) {
                            return;
                        }
                        loading = false;
                        if (!Methods.noError(request, json)) {
                            return;
                        }
                        List<GiftSenderInfo> senders = GiftSenderInfo.parseSenderList(json.getJsonArray("senderList"));
                        if (senders == null || senders.size() < PAGE_SIZE) {
                            noMoreSenders = true;
                        }
                        if (senders != null && !senders.isEmpty()) {
                            senderAdapter.setData(senders);
                            senderPage++;
                        } else if (senderPage == 0) {
                            showEmpty("暂无送礼记录");
                        }
                    }
                });
            }
        }, false);
    }
}
