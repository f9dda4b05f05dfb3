package com.meltavex.mini.android.contact;

 /**
  * A Runnable that empties both photo caches of the HeadPhotoUtil it was built with.
  */
 class HeadPhotoUtil$2 implements Runnable {
	private HeadPhotoUtil photoUtil;

	HeadPhotoUtil$2(HeadPhotoUtil photoUtil) {
		this.photoUtil = photoUtil;
	}

	@Override
	public void run() {
		photoUtil.clearCache();
	}

}
