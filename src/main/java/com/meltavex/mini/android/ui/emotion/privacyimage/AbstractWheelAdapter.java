/*
 * Base wheel adapter that keeps a list of DataSetObservers. The list is created on the first
 * registration. The two private notify methods walk this list in registration order.
 */
package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
    /**
     * Null until registerDataSetObserver is first called. Every method that uses it checks for
     * null.
     */
    private List<DataSetObserver> dataSetObservers;

    private void notifyChanged() {
        if (this.dataSetObservers != null) {
            Iterator<DataSetObserver> it = this.dataSetObservers.iterator();
            while (it.hasNext()) {
                it.next().onChanged();
            }
        }
    }

    private void notifyInvalidated() {
        if (this.dataSetObservers != null) {
            Iterator<DataSetObserver> it = this.dataSetObservers.iterator();
            while (it.hasNext()) {
                it.next().onInvalidated();
            }
        }
    }

    @Override // com.meltavex.mini.android.ui.emotion.privacyimage.WheelViewAdapter
    public View getEmptyView(View view, ViewGroup viewGroup) {
        // Default is no empty view. Subclasses may override this; AbstractWheelTextAdapter does so
        // with a final version.
        return null;
    }

    @Override // com.meltavex.mini.android.ui.emotion.privacyimage.WheelViewAdapter
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        if (this.dataSetObservers == null) {
            this.dataSetObservers = new LinkedList();
        }
        // No duplicate check is done. An observer registered twice is called twice and needs two
        // unregister calls to remove.
        this.dataSetObservers.add(dataSetObserver);
    }

    @Override // com.meltavex.mini.android.ui.emotion.privacyimage.WheelViewAdapter
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        // Unregistering before any registration is a no-op. remove drops only the first matching
        // entry.
        if (this.dataSetObservers != null) {
            this.dataSetObservers.remove(dataSetObserver);
        }
    }
}
