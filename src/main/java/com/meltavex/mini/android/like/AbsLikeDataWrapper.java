/*
 * Forwards every LikeData call to one wrapped instance, so that subclasses such as
 * AbsLikeUiUpdater can add behaviour around the data. The wrapped instance may be null or swapped
 * at any time through setWrappedData. While it is null, getters return null, false or 0 and
 * setters do nothing, except the author-id getter and setter, which call through directly. Nearly
 * all members are final, which leaves setLiked2 and setEnabled as the two methods a subclass can
 * override.
 */
package com.meltavex.mini.android.like;

import java.util.List;

/**
 * <p>
 * 用于装饰{@link LikeData}，把调用转交给被包装的数据。
 * </p>
 * @see {@link AbsLikeUiUpdater}
 */
public class AbsLikeDataWrapper implements LikeData {
	/**
	 * The delegate that receives every read and write of like state; the wrapper itself keeps no
	 * copy of the counts or flags.
	 */
	private LikeData wrappedData;

	/**
	 * Leaves wrappedData null until setWrappedData is called, so calls made before then get the
	 * null-case defaults.
	 */
	protected AbsLikeDataWrapper() {
		super();
	}

	public AbsLikeDataWrapper(LikeData likeData) {
		this.wrappedData = likeData;
	}

	@Override
	public final List<LikeUser> getUserList() {
		if (null == wrappedData) {
			return null;
		}
		return wrappedData.getUserList();
	}

	public final LikeData getWrappedData() {
		return wrappedData;
	}

	@Override
	public final String getTargetId() {
		if (null == wrappedData) {
			return null;
		}
		return wrappedData.getTargetId();
	}

	@Override
	public final boolean isLiked() {
		if (null == wrappedData) {
			return false;
		}
		return wrappedData.isLiked();
	}

	@Override
	public final int getLikeCount() {
		if (null == wrappedData) {
			return 0;
		}
		return wrappedData.getLikeCount();
	}

	@Override
	public final long getAuthorId() {
		return wrappedData.getAuthorId();
	}

	@Override
	public final int getReplyCount() {
		if (null != wrappedData) {
			return wrappedData.getReplyCount();
		}
		return 0;
	}

	@Override
	public final int getShareCount() {
		if (null != wrappedData) {
			return wrappedData.getShareCount();
		}
		return 0;
	}

	@Override
	public void setLiked2(boolean isLiked2) {
		if (null != wrappedData) {
			wrappedData.setLiked2(isLiked2);
		}
	}

	@Override
	public final void setAuthorId(long authorId2) {
		wrappedData.setAuthorId(authorId2);
	}

	@Override
	public final void setUserList(List<LikeUser> userList2) {
		if (null != wrappedData) {
			wrappedData.setUserList(userList2);
		}
	}

	/**
	 * Replacing the delegate changes what every later call sees; nothing is carried over from the
	 * old one.
	 */
	public final void setWrappedData(LikeData wrappedData) {
		this.wrappedData = wrappedData;
	}

	@Override
	public void setEnabled(boolean isEnable) {
		if (null != wrappedData) {
			wrappedData.setEnabled(isEnable);
		}
	}

	@Override
	public final void setDisplayCount(int likeCount2) {
		if (null != wrappedData) {
			wrappedData.setDisplayCount(likeCount2);
		}

	}

	@Override
	public final void setTargetId(String targetId2) {
		if (null != wrappedData) {
			wrappedData.setTargetId(targetId2);
		}
	}

	@Override
	public final int getTotalCount() {
		if (null != wrappedData) {
			return wrappedData.getTotalCount();
		}
		return 0;
	}

	@Override
	public final void setLikeCount(int likeCount2) {
		if (null != wrappedData) {
			wrappedData.setLikeCount(likeCount2);
		}
	}

	@Override
	public final void setReplyCount(int replyCount2) {
		if (null != wrappedData) {
			wrappedData.setReplyCount(replyCount2);
		}
	}

	@Override
	public final void setShareCount(int shareCount2) {
		if (null != wrappedData) {
			wrappedData.setShareCount(shareCount2);
		}
	}
}
