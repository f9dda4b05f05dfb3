package com.meltavex.mini.android.video.edit;
