package com.meltavex.addon.base;
