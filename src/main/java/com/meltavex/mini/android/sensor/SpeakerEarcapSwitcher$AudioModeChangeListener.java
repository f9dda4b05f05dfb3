package com.meltavex.mini.android.sensor;
