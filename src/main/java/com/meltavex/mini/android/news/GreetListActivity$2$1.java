package com.meltavex.mini.android.news;
