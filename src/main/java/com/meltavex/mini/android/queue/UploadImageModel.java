/*
 * Plain holder for an image upload's account id, owner id and raw image bytes; the byte array is
 * stored and returned by reference, not copied.
 */
package com.meltavex.mini.android.queue;

public class UploadImageModel {
	private long accountId;
	private byte[] imageData;
	private long ownerId;

	public final void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public final long getAccountId() {
		return accountId;
	}

	public final void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public final long getOwnerId() {
		return ownerId;
	}

	public final byte[] getImageData() {
		return imageData;
	}

	public final void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
}
