package com.meltavex.mini.android.blog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.InputPublisherLayout;
import com.meltavex.mini.android.queue.BlogRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The blog page of the publisher: a title and a list of paragraphs and photos. A tap on a paragraph
 * edits it, a tap on a photo offers to remove it; photos are added from the gallery. Publishing
 * uploads the photos and then the blog through the queue; leaving asks whether to keep a draft.
 * Edit modes: 1 browsing, 2 the bottom panel open, 3 editing a paragraph, 4 editing the title.
 */
public class BlogPublisherFragment extends BaseFragment {

    static final int MODE_BROWSE = 1;
    static final int MODE_PANEL = 2;
    static final int MODE_TEXT = 3;
    static final int MODE_TITLE = 4;
    static final int KEYBOARD_SHOWN = 100;
    static final int KEYBOARD_HIDDEN = 101;
    /** Focus goes to the title (1), the paragraph edited (2), or nowhere (0). */
    static final int FOCUS_TITLE = 1;
    static final int FOCUS_CONTENT = 2;
    private static final int REQUEST_PICK_PHOTO = 3601;
    private static final String DRAFT_KEY = "blog_publisher_draft";

    Activity activity;
    ListView listView;
    EditText titleEdit;
    View bottomBar;
    View focusHolderView;
    View photoMenuView;
    PopupWindow photoMenuPopup;
    Dialog discardDialog;
    Dialog saveDraftDialog;
    Dialog failedDialog;
    BlogPublisherFragment$BlogAdapter blogAdapter;
    BlogPublisherFragment$BlogAdapter$ViewHolder currentHolder;

    final List<BlogItem> blogItems = new ArrayList<BlogItem>();
    final List<BlogItem> savedItems = new ArrayList<BlogItem>();
    final ArrayList<PhotoInfoModel> photoInfoList = new ArrayList<PhotoInfoModel>();
    BlogRequestModel blogRequestModel;
    final PhotoProcessor photoProcessor = new PhotoProcessor();
    String mTitle = "";

    int editMode = MODE_BROWSE;
    int keyboardState = KEYBOARD_HIDDEN;
    int focusTarget;
    int clickedY;
    int visibleBottom;
    BlogItem selectedItem;
    int selectedPosition = -1;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getHostActivity();
        View root = inflater.inflate(R.layout.blog_publisher, container, false);
        listView = (ListView) root.findViewById(R.id.blog_publisher_list);
        titleEdit = (EditText) root.findViewById(R.id.blog_publisher_title);
        bottomBar = root.findViewById(R.id.blog_publisher_bottom_bar);
        focusHolderView = root.findViewById(R.id.blog_publisher_focus_holder);
        titleEdit.addTextChangedListener(new BlogPublisherFragment$1(this));
        titleEdit.setOnClickListener(new BlogPublisherFragment$2(this));
        titleEdit.setFocusable(false);
        titleEdit.setFocusableInTouchMode(false);
        if (root instanceof InputPublisherLayout) {
            ((InputPublisherLayout) root).setOnKeyboardChangeListener(new BlogPublisherFragment$3(this));
        }
        listView.setOnTouchListener(new BlogPublisherFragment$4(this));
        focusHolderView.setOnFocusChangeListener(new BlogPublisherFragment$5(this));
        // 18 is the hidden-state flag plus adjust-resize; set once, as setting it relays the window out.
        activity.getWindow().setSoftInputMode(18);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new BlogPublisherFragment$6(this));
        root.findViewById(R.id.blog_publisher_add_photo).setOnClickListener(new BlogPublisherFragment$16(this));
        root.findViewById(R.id.blog_publisher_close_panel).setOnClickListener(new BlogPublisherFragment$17(this));
        root.findViewById(R.id.blog_publisher_back).setOnClickListener(new BlogPublisherFragment$14(this));
        root.findViewById(R.id.blog_publisher_send).setOnClickListener(new BlogPublisherFragment$15(this));

        photoMenuView = inflater.inflate(R.layout.blog_publisher_photo_menu, null);
        photoMenuView.findViewById(R.id.blog_publisher_photo_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoMenuPopup.dismiss();
                removeSelectedItem();
            }
        });
        photoMenuPopup = new PopupWindow(photoMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photoMenuPopup.setOutsideTouchable(true);

        loadDraft();
        if (blogItems.isEmpty()) {
            BlogItem first = new BlogItem();
            first.mSourceType = BlogItem.TYPE_TEXT;
            first.mContent = "";
            blogItems.add(first);
        }
        copyBlogItems(this, blogItems, savedItems);
        blogAdapter = new BlogPublisherFragment$BlogAdapter(this);
        listView.setAdapter(blogAdapter);
        updateMode(editMode);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<PhotoInfoModel> photos = data.getParcelableArrayListExtra("photo_info_list");
        if (photos == null) {
            return;
        }
        int at = selectedPosition >= 0 && selectedPosition < blogItems.size() ? selectedPosition + 1 : blogItems.size();
        for (PhotoInfoModel photo : photos) {
            BlogItem item = new BlogItem();
            item.mSourceType = BlogItem.TYPE_IMAGE;
            item.mLocalPath = photo.originalPath;
            item.mContent = photo.filePath;
            item.mWidth = photo.width;
            item.mHeight = photo.height;
            blogItems.add(at, item);
            photoInfoList.add(photo);
            at++;
        }
        blogAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode != MODE_BROWSE) {
                hidePanel(false);
                return true;
            }
            if (hasContent()) {
                showSaveDraftDialog("是否需要保存草稿？");
            } else {
                getHostActivity().finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean hasContent() {
        if (!TextUtils.isEmpty(titleEdit.getText())) {
            return true;
        }
        for (BlogItem item : blogItems) {
            if (!TextUtils.isEmpty(item.mContent)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the UI of mode: the bottom bar in the panel mode, the title editable in title mode. */
    final void updateMode(int mode) {
        boolean editingTitle = mode == MODE_TITLE;
        titleEdit.setEnabled(true);
        titleEdit.setFocusable(editingTitle);
        titleEdit.setFocusableInTouchMode(editingTitle);
        bottomBar.setVisibility(mode == MODE_BROWSE && keyboardState != KEYBOARD_SHOWN ? View.GONE : View.VISIBLE);
        if (mode == MODE_BROWSE) {
            currentHolder = null;
        }
    }

    /** Leaves the panel, paragraph or title editing and goes back to browsing. */
    final void hidePanel(boolean closeKeyboard) {
        if (editMode == MODE_TITLE) {
            mTitle = titleEdit.getText().toString();
        }
        editMode = MODE_BROWSE;
        focusTarget = 0;
        if (closeKeyboard) {
            hideSoftInputAndRefresh();
        }
        updateMode(editMode);
        blogAdapter.notifyDataSetChanged();
    }

    /** Closes the keyboard when it is open while nothing is edited; true when it did. */
    final boolean hideSoftInput() {
        if (keyboardState == KEYBOARD_SHOWN && editMode == MODE_BROWSE) {
            closeKeyboard();
            return true;
        }
        return false;
    }

    final void hideSoftInputAndRefresh() {
        closeKeyboard();
        blogAdapter.notifyDataSetChanged();
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getHostActivity().getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    final void showSoftInput() {
        View target = focusTarget == FOCUS_TITLE ? titleEdit
                : (currentHolder != null && currentHolder.contentEdit != null ? currentHolder.contentEdit : titleEdit);
        target.setFocusable(true);
        target.setFocusableInTouchMode(true);
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A tap on a paragraph starts editing it. */
    final void showItemMenu() {
        if (selectedItem == null || selectedItem.mSourceType == BlogItem.TYPE_IMAGE) {
            return;
        }
        setFocusTargetOf(this, FOCUS_CONTENT);
        editMode = MODE_TEXT;
        updateMode(editMode);
        blogAdapter.notifyDataSetChanged();
        if (keyboardState == KEYBOARD_HIDDEN) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    showSoftInput();
                }
            });
        }
    }

    private void removeSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= blogItems.size()) {
            return;
        }
        BlogItem removed = blogItems.remove(selectedPosition);
        for (int i = 0; i < photoInfoList.size(); i++) {
            if (TextUtils.equals(photoInfoList.get(i).originalPath, removed.mLocalPath)) {
                photoInfoList.remove(i);
                break;
            }
        }
        selectedPosition = -1;
        selectedItem = null;
        blogAdapter.notifyDataSetChanged();
    }

    final void showSaveDraftDialog(String message) {
        saveDraftDialog = new RenrenConceptDialog$Builder(getHostActivity())
                .setMessage(message)
                .setPositiveButton("保存", new BlogPublisherFragment$8(this))
                .setNegativeButton("不保存", new BlogPublisherFragment$9(this))
                .create();
        saveDraftDialog.show();
    }

    /** Asks whether to drop the edits made since the last save. */
    final void showDiscardDialog() {
        discardDialog = new RenrenConceptDialog$Builder(getHostActivity())
                .setMessage("是否放弃本次修改？")
                .setPositiveButton("放弃", new BlogPublisherFragment$12(this))
                .setNegativeButton("取消", new BlogPublisherFragment$13(this))
                .create();
        discardDialog.show();
    }

    /** Keeps the title and the paragraphs (photos by their files) for the next visit. */
    final void saveDraft() {
        mTitle = titleEdit.getText().toString();
        JsonObject draft = new JsonObject();
        draft.put("title", mTitle);
        JsonArray items = new JsonArray();
        for (BlogItem item : blogItems) {
            JsonObject json = new JsonObject();
            json.put("type", item.mSourceType);
            json.put("content", item.mContent == null ? "" : item.mContent);
            json.put("local_path", item.mLocalPath == null ? "" : item.mLocalPath);
            items.addValue(json);
        }
        draft.put("items", items);
        SharedPrefHelper.saveStringToDefault(DRAFT_KEY, draft.toJsonString());
    }

    private void loadDraft() {
        String text = SharedPrefHelper.getStringWithDefault(DRAFT_KEY, null);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Object parsed = JsonParser.parse(text);
        if (!(parsed instanceof JsonObject)) {
            return;
        }
        JsonObject draft = (JsonObject) parsed;
        mTitle = draft.getString("title");
        titleEdit.setText(mTitle);
        JsonArray items = draft.getJsonArray("items");
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject json = (JsonObject) items.getJsonValue(i);
            BlogItem item = new BlogItem();
            item.mSourceType = (int) json.getNum("type");
            item.mContent = json.getString("content");
            item.mLocalPath = json.getString("local_path");
            item.mIsDraft = true;
            blogItems.add(item);
        }
        SharedPrefHelper.saveStringToDefault(DRAFT_KEY, "");
    }

    /** Publishes: the photos are uploaded first, then the blog goes to the queue. */
    final void onConfirmClick() {
        mTitle = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            Methods.showToast("请输入标题", false);
            return;
        }
        ArrayList<BlogItem> items = new ArrayList<BlogItem>();
        ArrayList<BlogItem> photos = new ArrayList<BlogItem>();
        for (BlogItem item : blogItems) {
            if (item.mSourceType == BlogItem.TYPE_IMAGE) {
                item.mPhotoKey = items.size();
                photos.add(item);
                items.add(item);
            } else if (!TextUtils.isEmpty(item.mContent)) {
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            Methods.showToast("请输入内容", false);
            return;
        }
        closeKeyboard();
        blogRequestModel = new BlogRequestModel();
        blogRequestModel.mTitle = mTitle;
        blogRequestModel.items = items;
        blogRequestModel.imageCount = photos.size();
        QueueManager.setShareListener(new BlogPublisherFragment$7(this));
        if (photos.isEmpty()) {
            new Thread(new BlogPublisherFragment$11(this)).start();
        } else {
            new Thread(new BlogPublisherFragment$10(this, photos)).start();
        }
        SharedPrefHelper.saveStringToDefault(DRAFT_KEY, "");
    }

    /** The upload quality chosen in the settings: 1 high, else normal. */
    static int photoQualityOf(BlogPublisherFragment fragment) {
        return SettingManager.getInstance().getPhotoQuality();
    }

    /** Puts copies of from into to, in place of what to held. */
    static void copyBlogItems(BlogPublisherFragment fragment, List<BlogItem> from, List<BlogItem> to) {
        to.clear();
        for (BlogItem item : from) {
            BlogItem copy = new BlogItem(item);
            copy.mLocalPath = item.mLocalPath;
            copy.mPhotoKey = item.mPhotoKey;
            to.add(copy);
        }
        if (fragment.blogAdapter != null) {
            fragment.blogAdapter.notifyDataSetChanged();
        }
    }

    static void setFocusTargetOf(BlogPublisherFragment fragment, int target) {
        fragment.focusTarget = target;
    }

    /** Adds photos from the gallery after the selected paragraph. */
    static void pickGalleryPhotos(BlogPublisherFragment fragment) {
        Intent intent = new Intent(fragment.getHostActivity(), GalleryActivity.class);
        intent.putExtra("request_code", REQUEST_PICK_PHOTO);
        intent.putExtra("max_count", GalleryActivity.maxPhotoCount);
        intent.putExtra("show_video", false);
        fragment.getHostActivity().startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /** Makes the file to upload for a photo of the blog. */
    static class PhotoProcessor {
        final String processPhoto(String localPath, String path, boolean highQuality, boolean forUpload) {
            String source = TextUtils.isEmpty(path) ? localPath : path;
            int id = MultiImageManager.getMediaIdByPath(com.meltavex.mini.android.base.RenrenApplication.getContext(), localPath);
            String compressed = MultiImageManager.compressAndSaveImage(id, source, highQuality, forUpload, false);
            return TextUtils.isEmpty(compressed) ? source : compressed;
        }
    }
}
