/*
 * A Runnable that showAndLogSize posts to run three seconds later. When run, it reads the empty
 * view's current width and height into a text of the form "mEmptyView.width = …".
 */
package com.meltavex.mini.android.errorMessage;

class EmptyErrorView$1 implements Runnable {
    EmptyErrorView$1(EmptyErrorView emptyErrorView) {
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    public void run() {
        StringBuilder stringBuilder = new StringBuilder("mEmptyView.width = ");
        stringBuilder.append(this.emptyErrorView.emptyView.getWidth());
        stringBuilder.append("  mEmptyView.Height = ");
        stringBuilder.append(this.emptyErrorView.emptyView.getHeight());
    }
    
    private EmptyErrorView emptyErrorView;
}
