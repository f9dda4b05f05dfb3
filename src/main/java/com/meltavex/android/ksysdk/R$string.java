package com.meltavex.android.ksysdk;

public final class R$string {
	public static final int app_name = 2131755379;
}
