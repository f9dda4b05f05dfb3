package com.meltavex.mini.android.newsfeed;
