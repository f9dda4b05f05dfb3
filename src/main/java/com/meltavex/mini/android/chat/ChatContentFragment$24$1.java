/*
 * Runnable that calls the fragment's showApngPreview with the image view, placeholder and path
 * held by its ChatContentFragment$24 loader.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$24$1 implements Runnable {
    private ChatContentFragment$24 outer;

    ChatContentFragment$24$1(ChatContentFragment$24 loader) {
        this.outer = loader;
    }

    @Override
    public void run() {
        outer.fragment.showApngPreview(outer.imageView, outer.placeholder, outer.path);
    }
}
