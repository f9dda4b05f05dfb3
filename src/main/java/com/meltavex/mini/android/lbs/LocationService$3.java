/*
 * Runs on the service's looper and turns each code posted by a source into flag bits. Negative
 * codes record a source that could not run. Codes 1 and 2 record cell and Wi-Fi readings without
 * reporting. Codes 4, 8, 16 and 128 add their bit and call reportResult at once, and code 32 ends
 * the round through finishLocating.
 */
package com.meltavex.mini.android.lbs;

import android.os.Handler;
import android.os.Message;

class LocationService$3 extends Handler {
	private LocationService service;

	LocationService$3(LocationService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared after every report, so reportResult sees only the bits gathered since the last report.
		switch (msg.what) {
		// Failure codes touch only messageFlags, so reportResult looks at them only when
		// resultFlags is empty. Each failure sets the same bit as its success code, so -1 and 1
		// both set bit 1.
		case -8:
			service.messageFlags += 8;
			break;
		case -4:
			service.messageFlags += 4;
			break;
		case -2:
			service.messageFlags += 2;
			break;
		case -1:
			service.messageFlags += 1;
			break;
		case 16:
			service.messageFlags += 16;
			service.resultFlags += 16;
			service.reportResult();
			service.resultFlags = 0;
			break;
		case 8:
			service.resultFlags += 8;
			service.messageFlags += 8;
			service.reportResult();
			service.resultFlags = 0;
			break;
		case 4:
			service.resultFlags += 4;
			service.messageFlags += 4;
			service.reportResult();
			service.resultFlags = 0;
			break;
		// Cell and Wi-Fi readings wait for the next report. Values are added, not OR-ed, so two 8
		// messages in one round leave bit 16 set in messageFlags.
		case 1:
			service.resultFlags += 1;
			service.messageFlags += 1;
			break;
		case 128:
			service.resultFlags += 128;
			service.messageFlags += 128;
			service.reportResult();
			service.resultFlags = 0;
			break;
		case 2:
			service.resultFlags += 2;
			service.messageFlags += 2;
			break;
		case 32:
			service.finishLocating();
			break;
		// Leaves resultFlags untouched, so the report is decided from messageFlags unless a 1 or 2
		// is still pending.
		case 64:
			service.messageFlags += 64;
			service.reportResult();
			service.resultFlags = 0;
			break;
		default:
			break;
		}
	}
}
