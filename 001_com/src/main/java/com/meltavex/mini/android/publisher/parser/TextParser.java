package com.meltavex.mini.android.publisher.parser;

import java.util.concurrent.LinkedBlockingQueue;

public class TextParser {
    private TextParser() {
        new LinkedBlockingQueue();
        new StringBuilder();
    }
}
