package com.meltavex.mini.android.ui.base;

import android.os.Bundle;

import java.util.HashMap;

public class BaseTabFragment$TabFragmentInfo {
		/**
		 * The destination {@link Fragment} could be launched on this index.
		 */
		Class fragmentClass;

		/**
		 * The destination {@link Fragment}'s arguments
		 */
		Bundle arguments;

		/**
		 * Extra parameters passed when launching the destination {@link Fragment}
		 */
		HashMap extraParams;

		/**
		 * The tab host argument is not stored. An info holds only class, arguments and extra
		 * parameters.
		 */
		public BaseTabFragment$TabFragmentInfo(BaseTabFragment tabFragment) {
		}
	}
