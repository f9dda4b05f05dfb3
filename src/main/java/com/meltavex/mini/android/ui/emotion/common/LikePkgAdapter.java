/*
 * Binds the fragment's serverPkgList to list rows, one package per row, and reuses row views
 * through a ViewHolder kept in the view tag. getView fills in the thumbnail, name, limited badge
 * and summary. bindPkgState then picks one of three states from the download progress: 0 offers
 * download, 100 offers use or shows in use, and any other value draws a progress bar. A download
 * click adds an observer to the package and starts LikeLoader. Observer callbacks rebind the row
 * on the UI thread, but only while the row still shows that package, which is tracked through the
 * name view's tag.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.LikeLoader;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.like.type.LikePkgObserver;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

/**
 * Reads the fragment's list on every call, so the fragment must call notifyDataSetChanged after it
 * changes serverPkgList or its packages' flags.
 */
class LikePkgAdapter extends BaseAdapter {
    LikePkgAdapter(LikePkgListFragment fragment) {
        this.fragment = fragment;
    }
    final LikePkgListFragment fragment;

    @Override
    public int getCount() {
        return fragment.serverPkgList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.serverPkgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a row's first use, every child view is looked up once and cached in the holder, so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(fragment.activity, R.layout.like_my_list_item, null);
            holder = new ViewHolder();
            holder.thumbImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.thumb);
            holder.nameText = (TextView) convertView.findViewById(R.id.like_share_pic_title);
            holder.bigTagImage = (ImageView) convertView.findViewById(R.id.like_share_tag_check_img);
            holder.descText = (TextView) convertView.findViewById(R.id.like_share_item_des);
            holder.downloadButton = (TextView) convertView.findViewById(R.id.like_share_download_btn);
            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.line_uploadprogress);
            holder.progressContainer = (FrameLayout) convertView.findViewById(R.id.line_progressbg);
            holder.progressBar = (ImageView) convertView.findViewById(R.id.pb_upload_define);
            holder.downloadLayout = (LinearLayout) convertView.findViewById(R.id.star_create);
            holder.authorLayout = (LinearLayout) convertView.findViewById(R.id.created_by_who);
            holder.downloadCountLayout = (LinearLayout) convertView.findViewById(R.id.download_create);
            convertView.setTag(holder);
            // The view id records the position the row last showed.
            convertView.setId(position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 复用的View先清空图片
        if (position != convertView.getId()) {
            // A recycled row that last showed another position drops its old bitmap before the new
            // thumbnail loads, so the previous package's image is not shown in the meantime. The
            // id is then moved to the new position.
            holder.thumbImage.setImageBitmap(null);
            convertView.setId(position);
        }
        LikePkg pkg = (LikePkg) getItem(position);
        holder.thumbImage.loadImage(pkg.thumbUrl);
        holder.nameText.setText(pkg.name);
        // The tag marks which package this row currently shows. The download observer compares
        // against it before rebinding, because the row may have been recycled for another package
        // by the time loading reports back.
        holder.nameText.setTag(pkg);
        holder.bigTagImage.setVisibility(pkg.limited ? View.VISIBLE : View.GONE);  // 是否是大秀
        holder.descText.setText(LikePkgManager.buildPkgSummary(pkg));
        // Both layouts are hidden on every bind, whatever the package state.
        holder.downloadCountLayout.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        bindPkgState(holder, pkg);
        return convertView;
    }

    /**
     * 绑定包的状态：下载进度条和状态
     *
     * @param holder
     * @param pkg
     */
    final void bindPkgState(final ViewHolder holder, final LikePkg pkg) {
        // 是否下载完成
        int progress = pkg.getProgress();
        // Progress 0 means the package is not downloaded.
        if (progress == 0) {
            // Limited packages are not offered for download off Wi-Fi. The button becomes
            // INVISIBLE, so it keeps its space in the row, and no progress bar is shown.
            if (pkg.limited && !Methods.isWifiConnected(RenrenApplication.getContext())) {
                holder.downloadButton.setVisibility(View.INVISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                return;
            }
            // 未下载，显示下载
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setText(R.string.emoticon_download);
            holder.downloadButton.setTextAppearance(RenrenApplication.getContext(), R.style.like_share_btn_blue);
            holder.downloadButton.setBackgroundResource(R.drawable.btn_download_bg_blue);
            holder.progressLayout.setVisibility(View.GONE);
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 大秀，需要检查版本
                    if (pkg.limited) {
                        // For limited packages, the click re-checks the network at click time. Off
                        // Wi-Fi it opens a page in the inner web view. If Wi-Fi is on but the
                        // client version is below the package's minimum, it shows an update toast.
                        // Either way it stops before downloading.
                        if (!Methods.isWifiConnected(RenrenApplication.getContext())) {
                            InnerWebViewFragment.show(fragment.activity,
                                    "http://i.example/client/home");
                            return;
                        } else if (Variables.loadedVersion < pkg.minClientVersion) {
                            Methods.showToast(
                                    String.format(
                                            fragment.getResources().getString(
                                                    R.string.like_share_client_update)),
                                    false);
                            return;
                        }
                    }
                    // 表情包下载
                    OpLog.forKey("Hj").setSubKey("Db").setExtra(pkg.name).submit();

                    // A new observer is added on each click. Its callback may arrive off the UI
                    // thread, so the rebind is posted to the UI thread and skipped if the holder
                    // now shows another package.
                    pkg.addObserver(new LikePkgObserver() {
                        @Override
                        public final void onChanged(final LikePkg loadedPkg) {
                            fragment.activity.runOnUiThread(new Runnable() {
                                
                                @Override
                                public void run() {
                                    if (holder.nameText.getTag() == pkg) {
                                        bindPkgState(holder, loadedPkg);
                                    }
                                }
                            });
                           
                        }
                    });
                    // Starts the download. Progress changes then come back through the observer
                    // above.
                    LikeLoader.loadPkg(pkg);
                }
            });
        } else if (progress == 100) {
            // 下载完成，如果时选中状态显示使用中
            holder.progressLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            // A package that is in use shows in-use text with a transparent background. Its click
            // handler is cleared so tapping does nothing.
            if (pkg.inUse) {
              holder.downloadButton.setText(R.string.emoticon_inuse);
              holder.downloadButton.setBackgroundResource(R.drawable.btn_using_bg_trans);
              holder.downloadButton.setTextColor(NewsfeedUtils.getColor(R.color.use_emtion_text_color));
              holder.downloadButton.setOnClickListener(null);
                return;
            }
            // 下载完成未选中状态显示使用
            holder.downloadButton.setText(R.string.emoticon_use);
            // The text appearance and blue background are set again here because a recycled row
            // may still carry the in-use styling from another package.
            holder.downloadButton.setTextAppearance(RenrenApplication.getContext(), R.style.like_share_btn_blue);
            holder.downloadButton.setBackgroundResource(R.drawable.btn_download_bg_blue);
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A count-limited package with no uses left cannot be used.
                    if (pkg.limited && pkg.limitCountLeft <= 0) { // 过期
                        Methods.showToast(R.string.like_share_expire, false);
                        return;
                    }
                    // Logs the use, has the manager switch to this package, and then marks only
                    // this id as in use in the fragment's list, which also refreshes the rows.
                    OpLog.forKey("Hj").setSubKey("Dc").setExtra(pkg.name).submit();
                    LikePkgManager.useLikePkg(pkg);
                    fragment.selectPkgById(pkg.id);
                }
            });
        } else {
            // 下载中 显示进度条
            holder.progressLayout.setVisibility(View.VISIBLE);
            // Any progress between 0 and 100 exclusive means the package is downloading, so the
            // button gives way to the progress bar.
            holder.downloadButton.setVisibility(View.GONE);
            int totalWidth = holder.progressContainer.getLayoutParams().width;

            ViewGroup.LayoutParams params = holder.progressBar.getLayoutParams();
            // The bar grows from a 10dp minimum up to the container's layout width. For example,
            // with a 300px container, a 30px gap (10dp at density 3) and progress 50, the width is
            // (300-30)*50/100+30 = 165px.
            int gap = DisplayUtil.dipToPx(10.0f);
            // 进度条起始宽度为10dp，其余宽度按进度比例计算
            params.width = (int) ((totalWidth - gap) * pkg.getProgress() * 1.0f / 100 + gap);
            holder.progressBar.setLayoutParams(params);
            // The download layout gets no click action while the package is downloading.
            holder.downloadLayout.setOnClickListener(null);
        }
    }
}
