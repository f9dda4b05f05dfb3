package com.meltavex.mini.android.ui.publisher;

public class MiniPublisherMode {

}
