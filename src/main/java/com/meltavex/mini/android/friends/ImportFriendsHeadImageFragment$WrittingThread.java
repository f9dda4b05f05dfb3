/*
 * Background thread that writes the fetched friends one at a time through
 * ContactManager.importContact, with the birthday option taken from the sync checkbox. Before each
 * contact it polls the shared import lock every 500 ms, then takes it, and the per-friend UI
 * runnable releases it. Clearing running stops the loop at the next check.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.contact.ContactOperations$ContactAssistConfig;

// 写入线程
class ImportFriendsHeadImageFragment$WrittingThread extends Thread
{
	final ImportFriendsHeadImageFragment fragment;
	volatile boolean running = true;

	ImportFriendsHeadImageFragment$WrittingThread(ImportFriendsHeadImageFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void stopWriting()
	{
		this.running = false;
	}

	@Override
	public void run()
	{
		// Total is captured once; the thread is started only after contacts holds a non-empty
		// list.
		final int total = this.fragment.contacts.size();

		ContactOperations$ContactAssistConfig config = ContactOperations$ContactAssistConfig
				.getInstance(this.fragment.activity);
		config.importBirthday = ImportFriendsHeadImageFragment.getSyncCheckBox(this.fragment).isChecked();

		ImportFriendsHeadImageFragment$WrittingThread$1 listener = new ImportFriendsHeadImageFragment$WrittingThread$1(this, total);

		for (int i = 0; i < total; i++) {
			if (!this.running) {
				return;
			}
			while (ImportFriendsHeadImageFragment$FriendsLock.importing) {
				if (this.running) {
					try {
						sleep(500L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else {
					// On stop the wait loop breaks, and the check that follows returns without
					// taking the lock.
					break;
				}
			}
			if (!this.running) {
				return;
			}
			ImportFriendsHeadImageFragment$FriendsLock.importing = true;
			this.fragment.contactManager
					.importContact(this.fragment.contacts.get(i), listener, config);
		}
	}
}
