/*
 * Background thread that turns a comment with photos into one CampusGroupRequestModel and adds it
 * to the QueueManager queue. It reads the owning fragment's photoPathList and photoUrlList as
 * parallel lists. It compresses each listed file that still exists and adds one upload entry per
 * file. After queueing it clears photoPathList and assigns a new empty list, so the fragment must
 * fill both lists before start().
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.queue.CampusGroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.util.ArrayList;

class CampusNoteDetailFragement$CommentTextAndPhotoThread extends Thread {
        private CampusNoteDetailFragement fragment;
        private PostItem postItem;
        private int sourceType;
        private String content;
        private int subType;
        private long sourceId;
        private int requestFlag;
        private int anonymousFlag;

        CampusNoteDetailFragement$CommentTextAndPhotoThread(
        		CampusNoteDetailFragement fragment, PostItem postItem, int sourceType,
        		String content, int subType, long sourceId, boolean unusedFlag,
                int requestFlag, boolean anonymous) {
            super();
            this.fragment = fragment;
        	this.postItem = postItem;
            this.sourceType = sourceType;
            this.content = content;
            this.subType = subType;
            this.sourceId = sourceId;
            this.requestFlag = requestFlag;
            // Stored as 1 or 0 because it travels in an int field of the request, which is set
            // through setRetryLimit.
            this.anonymousFlag = (anonymous ? 1 : 0);
        }

        @Override
		public void run() {
            Methods.logInfo("fbdl", "PostTextAndPhotoThread run");
            super.run();
            int count = CampusNoteDetailFragement.getUploadQuality(this.fragment, this.fragment.activity);
            CampusGroupRequestModel request = new CampusGroupRequestModel(this.fragment.photoPathList.size(), count, 20002);
            // photoPathList must not be empty, because get(0) throws on an empty list. Paths are
            // joined by commas, so a.jpg and b.jpg give "a.jpg,b.jpg".
            StringBuilder stringBuilder = new StringBuilder((String) this.fragment.photoPathList.get(0));
            for (int i = 1; i < this.fragment.photoPathList.size(); ++i) {
                stringBuilder.append(",").append((String) this.fragment.photoPathList.get(i));

            }
            request.setCaptionExtra(stringBuilder.toString());
            request.setSendTime(this.fragment.photoPathList.size());
            request.setResendEnable(false);
            // The owner id is narrowed to int here, so an id beyond int range wraps around.
            request.setSuccessCount((int) this.postItem.getOwnerRealId());
            request.setRequestId(this.postItem.getId());
            request.setIndex(this.sourceType);
            request.setNote(this.content);
            request.setSeqNum(this.subType);
            request.setRemark(this.sourceId + "");
            request.setSendPriority(this.requestFlag);
            request.setRetryLimit(this.anonymousFlag);
            for (int i = 0; i < this.fragment.photoPathList.size(); ++i) {
                String path = (String) fragment.photoPathList.get(i);

                // The entry at the same index in photoUrlList must be a decimal integer string. It
                // is the media type passed to compression, and any other value throws
                // NumberFormatException.
                int mediaType = Integer.valueOf((String) this.fragment.photoUrlList.get(i)).intValue();


                // Missing files are skipped without renumbering, so each upload entry keeps its
                // original 1-based position i + 1.
                if (new File(path).exists()) {
                	MultiImageManager manager = this.fragment.multiImageManager;
                	
                	// The first boolean is true only when getUploadQuality returned 1.
                	String source = MultiImageManager.compressAndSaveImage(mediaType, path, count == 1, true, false);
                	
                    request.addFakeUploadBinRequest(20002, System.currentTimeMillis(), source, i + 1);

                }
            }
            QueueManager.getInstance().addModel(request, false);
            this.fragment.photoPathList.clear();
            this.fragment.photoPathList = new ArrayList<String>();
        }
    }
