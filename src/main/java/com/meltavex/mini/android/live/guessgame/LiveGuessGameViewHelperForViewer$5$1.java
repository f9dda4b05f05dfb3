/*
 * Runnable that passes the owner's helper and action type, together with the id given at creation,
 * to handleResultCodeFor.
 */
package com.meltavex.mini.android.live.guessgame;

class LiveGuessGameViewHelperForViewer$5$1 implements Runnable {
	private int index;
	private LiveGuessGameViewHelperForViewer$5 owner;

	LiveGuessGameViewHelperForViewer$5$1(
			LiveGuessGameViewHelperForViewer$5 owner, int id) {
		this.owner = owner;
		index = id;
	}

	@Override
	public void run() {
		LiveGuessGameViewHelperForViewer.handleResultCodeFor(owner.helper, owner.actionType, index);
	}
}
