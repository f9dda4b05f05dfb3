/*
 * Single callback that ISignInModelImpl calls when a guarded sign-in info request is skipped or
 * fails.
 */
package com.meltavex.mini.android.newuser.model;

public abstract interface IEditGuardListener {
	public abstract void show();
}
