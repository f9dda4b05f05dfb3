/*
 * Runs the save response's handling on the application handler. A good response with result 1
 * copies the seven typed values into the profile, refreshes the cached model and closes the
 * fragment.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class EditLikeFragment$2$1 implements Runnable{
	private EditLikeFragment$2 listener;
	private INetRequest request;
	private JsonObject response;
	EditLikeFragment$2$1(EditLikeFragment$2 listener,INetRequest request,JsonObject response){
		this.listener=listener;
		this.request=request;
		this.response=response;
	}
	@Override
	public void run() {
		if (Methods.isResponseOk(request, response)) {
			if(((int) response.getNum("result") == 1)){
				// These value fields hold the text snapshotted by isChanged inside saveInfo, so
				// they match what was sent.
				listener.fragment.personalInfo.interest =listener.fragment.firstValue;
				listener.fragment.personalInfo.book=listener.fragment.secondValue;
				listener.fragment.personalInfo.movie=listener.fragment.thirdValue;
				listener.fragment.personalInfo.game=listener.fragment.fourthValue;
				listener.fragment.personalInfo.comic=listener.fragment.fifthValue;
				listener.fragment.personalInfo.music=listener.fragment.sixthValue;
				listener.fragment.personalInfo.sport=listener.fragment.seventhValue;
				listener.fragment.profileModel.personalInfoJson = listener.fragment.personalInfo.toString();
				listener.fragment.profileDataHelper.updateCachedModel(listener.fragment.profileModel);
				Methods.showToast("修改完成",false);
				listener.fragment.hideKeyboard();
				listener.fragment.dismissProgress();
				listener.fragment.getHostActivity().popFragment();
			}else{
				Methods.showToast("修改失败", false);
				listener.fragment.hideKeyboard();
				listener.fragment.dismissProgress();
			}

		} else {
			// A failed response only drops the progress dialog, with no toast.
			listener.fragment.dismissProgress();
		}
	}
}
