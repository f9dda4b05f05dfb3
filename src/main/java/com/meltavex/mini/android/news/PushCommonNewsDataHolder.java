package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.util.Stack;

/**
 * Push 消息的 Holder, 用于缓存所有的 Push 消息.
 *
 */
public class PushCommonNewsDataHolder {
	
	/**
	 * A stack, so the message received last is on top and a pop returns it first.
	 */
	public Stack<PushCommonNewsDataHolder$CommonNewsModel> pendingModels;

	public PushCommonNewsDataHolder() {
		this.pendingModels = new Stack<PushCommonNewsDataHolder$CommonNewsModel>();
	}

	/**
	 * 是否有Notification 待发送
	 */
	public final synchronized boolean hasPendingModels() {
		// Locked on the holder like onPushMessage, so the answer cannot interleave with a push
		// being queued.
		return !this.pendingModels.isEmpty();
	}

	/**
	 * Keeps only the text between the first "[" and the first "]": "ab[xyz]cd" gives "xyz". With
	 * no "[" the start is -1, so the text runs from index 0. A missing "]", or one before the "[",
	 * makes substring throw StringIndexOutOfBoundsException. A null message throws
	 * NullPointerException.
	 */
	public final synchronized void onPushMessage(int type, String message) {
		int start = message.indexOf("[");
		int end = message.indexOf("]");
		String pushData = message.substring(start + 1, end);
		Methods.logDebugMessage(null, "push", "SET NOTIFICATION~~~~~~~~~~"
				+ pushData);
		Methods.logDebugMessage(null, "push", "type~~~~~~~~~" + type);
		// Only the listed type codes are queued, each stored with its own code. Any other type is
		// logged and dropped by the default branch, leaving the stack unchanged.
		switch (type) {
		case 1109:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 1109));
			break;
		case 1110:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 1110));
			break;
		case 1111:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 1111));
			break;
		case 1112:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 1112));
			break;
		case 20002:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20002));
			break;
		case 20003:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20003));
			break;
		case 20004:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20004));
			break;
		case 20005:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20005));
			break;
		case 20006:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20006));
			break;
		case 20007:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20007));
			break;
		case 40001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 40001));
			break;
		case 40002:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 40002));
			break;
		case 40003:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 40003));
			break;
		case 60001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 60001));
			break;
		case 60002:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 60002));
			break;
		case 60003:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 60003));
			break;
		case 60004:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 60004));
			break;
		case 60005:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 60005));
			break;
		case 60006:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 60006));
			break;
		case 63001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 63001));
			break;
		case 63002:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 63002));
			break;
		case 63003:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 63003));
			break;
		case 64003:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 64003));
			break;
		case 64004:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 64004));
			break;
		case 72001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 72001));
			break;
		case 72002:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 72002));
			break;
		case 1091:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 1091));
			break;
		case 9101:
			// Type 9101 is queued only while logged in. Otherwise the method returns with nothing
			// pushed.
			if (!RenrenApplication.isLoggedIn()) {
				// 没有登陆的情况下
				return;
			}
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 9101));
			break;
		case 20000:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 20000));
			break;
		case 68001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 68001));
			break;
		case 69001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 69001));
			break;
		case 71003:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 71003));
			break;
		case 72006:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 72006));
			break;
		case 72008:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 72008));
			break;
		case 73001:
			pendingModels.push(new PushCommonNewsDataHolder$CommonNewsModel(this, pushData, 73001));
			break;
		default:
			break;
		}

	}
}
