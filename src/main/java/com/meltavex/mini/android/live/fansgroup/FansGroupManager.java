package com.meltavex.mini.android.live.fansgroup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;

import java.util.ArrayList;

/**
 * The fans group panel of a live room: the anchor's group card (name, description, rank, fans,
 * members, the join button, and for members the badge and the missions), the group rankings
 * (two tabs: rank type 1 and rank type 3, each with its intro) and the card of another anchor's
 * group picked from a ranking. The panel is inflated into the given root on the first show.
 */
public class FansGroupManager {
    /** Fans loaded per page. */
    static final int PAGE_SIZE = 20;

    Activity activity;
    Context context;
    LayoutInflater mInflater;
    private View root;
    private View panel;

    /** The anchor whose group the card shows. */
    long anchorId;
    /** The player of the room, shown when a ranking row is the room's own group. */
    long currentPlayerId;
    FansGroupManager$OnClickCallback listener;

    FansGroupManager$FansGroupCardInfo cardInfo;
    FansGroupManager$FansGroupCardInfo otherCardInfo;
    FansGroupManager$FansGroupRankingInfo anchorInfo;
    boolean anchorInFirst;
    boolean anchorInSecond;
    ArrayList<FansGroupManager$FansGroupRankingInfo> firstRankList = new ArrayList<FansGroupManager$FansGroupRankingInfo>();
    ArrayList<FansGroupManager$FansGroupRankingInfo> secondRankList = new ArrayList<FansGroupManager$FansGroupRankingInfo>();
    int currentTab;
    FansGroupManager$RankingIntro introFirst;
    FansGroupManager$RankingIntro introSecond;

    FansGroupManager$GroupMemberGridAdapter memberAdapter;
    FansGroupManager$GroupMemberGridAdapter resultAdapter;
    FansGroupManager$GroupRankingListAdapter rankAdapter;

    // The anchor's card.
    View fansGroupView;
    View cardContainer;
    RoundedImageView imageLoader;
    TextView nameText;
    TextView descriptionText;
    TextView rankText;
    TextView fansCountText;
    TextView scoreText;
    View memberBadge;
    View joinLayout;
    TextView hintView;
    View tipView;

    // The rankings.
    View rankingView;
    View firstTabView;
    View secondTabView;
    View listPanel;
    TextView introTitle;
    LinearLayout introContainer;

    // Another anchor's card, opened from a ranking row.
    View resultPanel;
    View contentView;
    View loadingView;
    RoundedImageView groupImageView;
    TextView groupNameView;
    TextView playerNameView;
    TextView descriptionView;
    TextView fansCountView;
    ImageView starIconView;
    TextView wealthLevelView;
    TextView joinButton;

    public FansGroupManager() {
        this.context = RenrenApplication.getContext();
        this.cardInfo = new FansGroupManager$FansGroupCardInfo(this);
        this.otherCardInfo = new FansGroupManager$FansGroupCardInfo(this);
    }

    public FansGroupManager(Activity activity, View root, long playerId) {
        this();
        this.activity = activity;
        this.context = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.root = root;
        this.anchorId = playerId;
        this.currentPlayerId = playerId;
    }

    public final void setPlayerId(long playerId) {
        if (this.anchorId != playerId) {
            this.cardInfo = new FansGroupManager$FansGroupCardInfo(this);
            this.firstRankList.clear();
            this.secondRankList.clear();
            this.anchorInFirst = false;
            this.anchorInSecond = false;
        }
        this.anchorId = playerId;
        this.currentPlayerId = playerId;
    }

    public final void setListener(FansGroupManager$OnClickCallback listener) {
        this.listener = listener;
    }

    /** The request for the anchor's group card, to run alone or in a batch. */
    public final INetRequest getFansGroupRequest(boolean batch) {
        return ServiceProvider.requestFansGroupCard(batch, new FansGroupManager$15(this, false), this.anchorId);
    }

    public final INetRequest requestFansGroupInfo(boolean batch) {
        return getFansGroupRequest(batch);
    }

    /**
     * Something that changes the group's values happened in the room (status 2: a gift counted
     * for the group): an open panel reloads the card.
     */
    public final void updateStatus(int status) {
        if (status == 2 && isShowing()) {
            refreshFansCard(this, false);
        }
    }

    public final boolean isShowing() {
        return this.panel != null && this.panel.getVisibility() == View.VISIBLE;
    }

    public final void show() {
        if (this.root == null) {
            return;
        }
        if (this.panel == null) {
            initViews();
        }
        this.panel.setVisibility(View.VISIBLE);
        this.fansGroupView.setVisibility(View.VISIBLE);
        this.rankingView.setVisibility(View.GONE);
        this.resultPanel.setVisibility(View.GONE);
        this.listPanel.setVisibility(View.VISIBLE);
        if (this.cardInfo.fansList.isEmpty()) {
            loadMoreFans(this, this.anchorId, true);
        }
        refreshFansCard(this, false);
        LiveRoomService.getFansGroupUserState(this.anchorId, Variables.user_id, new FansGroupManager$24(this), false);
    }

    public final void dismiss() {
        if (this.panel != null) {
            this.panel.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        ViewGroup container = (ViewGroup) this.root;
        this.panel = this.mInflater.inflate(R.layout.live_fans_group_layout, container, false);
        container.addView(this.panel);
        this.panel.setOnTouchListener(new FansGroupManager$8(this));

        this.fansGroupView = this.panel.findViewById(R.id.fans_group_card_layout);
        this.cardContainer = this.panel.findViewById(R.id.fans_group_card_container);
        this.imageLoader = (RoundedImageView) this.panel.findViewById(R.id.fans_group_card_image);
        this.nameText = (TextView) this.panel.findViewById(R.id.fans_group_card_name);
        this.descriptionText = (TextView) this.panel.findViewById(R.id.fans_group_card_description);
        this.rankText = (TextView) this.panel.findViewById(R.id.fans_group_card_rank);
        this.fansCountText = (TextView) this.panel.findViewById(R.id.fans_group_card_fans_count);
        this.scoreText = (TextView) this.panel.findViewById(R.id.fans_group_card_score);
        this.memberBadge = this.panel.findViewById(R.id.fans_group_card_member_badge);
        this.joinLayout = this.panel.findViewById(R.id.fans_group_card_join_layout);
        this.hintView = (TextView) this.panel.findViewById(R.id.fans_group_card_hint);
        this.tipView = this.panel.findViewById(R.id.fans_group_card_tip);
        GridView memberGrid = (GridView) this.panel.findViewById(R.id.fans_group_card_member_grid);
        this.memberAdapter = new FansGroupManager$GroupMemberGridAdapter(this);
        memberGrid.setAdapter(this.memberAdapter);
        this.joinLayout.setOnClickListener(new FansGroupManager$3(this));
        this.panel.findViewById(R.id.fans_group_card_chat).setOnClickListener(new FansGroupManager$2(this));
        this.panel.findViewById(R.id.fans_group_card_ranking_button).setOnClickListener(new FansGroupManager$6(this));
        this.tipView.setOnClickListener(new FansGroupManager$7(this));

        this.rankingView = this.panel.findViewById(R.id.fans_group_ranking_layout);
        this.firstTabView = this.panel.findViewById(R.id.fans_group_ranking_first_indicator);
        this.secondTabView = this.panel.findViewById(R.id.fans_group_ranking_second_indicator);
        this.listPanel = this.panel.findViewById(R.id.fans_group_ranking_list_panel);
        this.introTitle = (TextView) this.panel.findViewById(R.id.fans_group_ranking_intro_title);
        this.introContainer = (LinearLayout) this.panel.findViewById(R.id.fans_group_ranking_intro_container);
        ScrollOverListView rankList = (ScrollOverListView) this.panel.findViewById(R.id.fans_group_ranking_list);
        this.rankAdapter = new FansGroupManager$GroupRankingListAdapter(this);
        rankList.setAdapter(this.rankAdapter);
        rankList.setOnPullDownListener(new FansGroupManager$18(this));
        this.panel.findViewById(R.id.fans_group_ranking_first_tab).setOnClickListener(new FansGroupManager$9(this));
        this.panel.findViewById(R.id.fans_group_ranking_second_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second tab mirrors FansGroupManager$9: switch if needed, then reload.
                if (currentTab != 1) {
                    currentTab = 1;
                    rankAdapter.setRankingList(secondRankList);
                    firstTabView.setVisibility(View.INVISIBLE);
                    secondTabView.setVisibility(View.VISIBLE);
                }
                secondRankList.clear();
                reloadRankList();
            }
        });
        this.panel.findViewById(R.id.fans_group_ranking_intro_button).setOnClickListener(new FansGroupManager$5(this));
        this.panel.findViewById(R.id.fans_group_ranking_back).setOnClickListener(new FansGroupManager$6(this));

        this.resultPanel = this.panel.findViewById(R.id.fans_group_result_layout);
        this.contentView = this.panel.findViewById(R.id.fans_group_result_content);
        this.loadingView = this.panel.findViewById(R.id.fans_group_result_loading);
        this.groupImageView = (RoundedImageView) this.panel.findViewById(R.id.fans_group_result_image);
        this.groupNameView = (TextView) this.panel.findViewById(R.id.fans_group_result_name);
        this.playerNameView = (TextView) this.panel.findViewById(R.id.fans_group_result_player_name);
        this.descriptionView = (TextView) this.panel.findViewById(R.id.fans_group_result_description);
        this.fansCountView = (TextView) this.panel.findViewById(R.id.fans_group_result_fans_count);
        this.starIconView = (ImageView) this.panel.findViewById(R.id.fans_group_result_star_icon);
        this.wealthLevelView = (TextView) this.panel.findViewById(R.id.fans_group_result_wealth_level);
        this.joinButton = (TextView) this.panel.findViewById(R.id.fans_group_result_join);
        ScrollOverListView resultList = (ScrollOverListView) this.panel.findViewById(R.id.fans_group_result_list);
        this.resultAdapter = new FansGroupManager$GroupMemberGridAdapter(this);
        resultList.setAdapter(this.resultAdapter);
        resultList.setOnPullDownListener(new FansGroupManager$22(this));
        this.panel.findViewById(R.id.fans_group_result_back).setOnClickListener(new FansGroupManager$4(this));
    }

    /** A release on the dimmed area around the panel closes it. */
    final void onTouchReleased() {
        dismiss();
    }

    final void refreshAdapter() {
        if (this.memberAdapter != null) {
            this.memberAdapter.setData(this.cardInfo.fansList);
        }
    }

    /** Shows a member the missions of the group and how many of them are done. */
    final void showMemberCard() {
        int done = 0;
        StringBuilder text = new StringBuilder();
        for (FansGroupManager$FansMission mission : this.cardInfo.missionList) {
            if (mission.status == 2) {
                done++;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(mission.message).append(mission.status == 2 ? "（已完成）" : "");
        }
        if (this.cardInfo.missionList.isEmpty()) {
            this.hintView.setVisibility(View.GONE);
            return;
        }
        this.hintView.setText("粉丝团任务 " + done + "/" + this.cardInfo.missionList.size() + "\n" + text);
        this.hintView.setVisibility(View.VISIBLE);
    }

    /** Shows the card of the group picked from a ranking in place of the rankings. */
    final void showCardPanel() {
        this.rankingView.setVisibility(View.GONE);
        this.resultPanel.setVisibility(View.VISIBLE);
        this.listPanel.setVisibility(View.GONE);
    }

    final void loadRankList(long playerId, int rankType) {
        LiveRoomService.getFansGroupRankList(playerId, rankType, new FansGroupManager$19(this, rankType), false);
    }

    /** Reloads the ranking of the current tab: rank type 1 for the first, 3 for the second. */
    final void reloadRankList() {
        loadRankList(this.anchorId, this.currentTab == 0 ? 1 : 3);
    }

    static void updateCardViews(FansGroupManager manager, boolean showScore) {
        if (manager.panel != null) {
            RenrenApplication.getApplicationHandler().post(new FansGroupManager$17(manager, showScore));
        }
    }

    static void refreshFansCard(FansGroupManager manager, boolean showScore) {
        ServiceProvider.requestFansGroupCard(false, new FansGroupManager$15(manager, showScore), manager.anchorId);
    }

    static void refreshFansList(FansGroupManager manager) {
        if (manager.resultAdapter != null) {
            manager.resultAdapter.setData(manager.otherCardInfo.fansList);
        }
    }

    /** Loads the next page of the group's fans into the card (toCard) or into the other card. */
    static void loadMoreFans(FansGroupManager manager, long playerId, boolean toCard) {
        int offset = toCard ? manager.cardInfo.fansList.size() : manager.otherCardInfo.fansList.size();
        LiveRoomService.getFansGroupFansList(playerId, offset, PAGE_SIZE, new FansGroupManager$16(manager, toCard), false);
    }

    static void setFirstAnchorHighlighted(FansGroupManager manager, boolean highlighted) {
        manager.anchorInFirst = highlighted;
    }

    static void setSecondAnchorHighlighted(FansGroupManager manager, boolean highlighted) {
        manager.anchorInSecond = highlighted;
    }

    static boolean isAnchorInFirst(FansGroupManager manager) {
        return containsAnchor(manager.firstRankList, manager.anchorId);
    }

    static boolean isAnchorInSecond(FansGroupManager manager) {
        return containsAnchor(manager.secondRankList, manager.anchorId);
    }

    private static boolean containsAnchor(ArrayList<FansGroupManager$FansGroupRankingInfo> list, long anchorId) {
        for (FansGroupManager$FansGroupRankingInfo info : list) {
            if (info.playerId == anchorId) {
                return true;
            }
        }
        return false;
    }

    static void showIntro(FansGroupManager manager, FansGroupManager$RankingIntro intro) {
        RenrenApplication.getApplicationHandler().post(new FansGroupManager$21(manager, intro));
    }

    /** Loads the intro of the current tab's ranking. */
    static void openIntroduction(FansGroupManager manager) {
        LiveRoomService.getFansGroupRankIntro(manager.currentTab == 0 ? 1 : 3, new FansGroupManager$20(manager), false);
    }

    /** Opens the rankings (loading the current tab), or goes back from them to the card. */
    static void toggleRankingPanel(FansGroupManager manager) {
        if (manager.rankingView.getVisibility() == View.VISIBLE) {
            manager.rankingView.setVisibility(View.GONE);
            manager.fansGroupView.setVisibility(View.VISIBLE);
            return;
        }
        manager.fansGroupView.setVisibility(View.GONE);
        manager.resultPanel.setVisibility(View.GONE);
        manager.rankingView.setVisibility(View.VISIBLE);
        manager.listPanel.setVisibility(View.VISIBLE);
        if (manager.currentTab == 0) {
            manager.firstRankList.clear();
        } else {
            manager.secondRankList.clear();
        }
        manager.reloadRankList();
        openIntroduction(manager);
    }
}
