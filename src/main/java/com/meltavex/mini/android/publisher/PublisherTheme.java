/*
 * Base for themes that attach to an InputPublisherFragment and supply a click listener; onStart
 * and onStop do nothing by default.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

public abstract class PublisherTheme
{
    public abstract void attach(final InputPublisherFragment fragment);
    
    public abstract View.OnClickListener getClickListener();
    
    public void onStart() {
    }
    
    public void onStop() {
    }
}
