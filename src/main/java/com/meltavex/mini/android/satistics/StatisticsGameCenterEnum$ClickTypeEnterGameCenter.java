package com.meltavex.mini.android.satistics;
