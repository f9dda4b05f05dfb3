/*
 * The list itself is the displayed tag list, built from currentList (the user's tags) and
 * defaultList (the fixed suggestions). merge rebuilds it: updateTypes marks each current tag 2 if
 * it is in defaultSet and 1 otherwise, then the non-default current tags come first, followed by
 * every default. addModel and removeModel change currentList and then merge, except that adding a
 * non-default tag inserts it into the displayed list directly. destroy empties every list and the
 * shared InterestSingleModel registry.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashSet;

public class NewInterestModelList<T> extends ArrayList<InterestSingleModel> {
    /**
     * Public, so outside changes show up only after the next merge.
     */
    public ArrayList<InterestSingleModel> currentList = new ArrayList();
    private ArrayList<InterestSingleModel> defaultList = new ArrayList();
    /**
     * Membership uses InterestSingleModel's trimmed-label equality, so a tag whose label matches a
     * default counts as a default even if it is a different object.
     */
    private HashSet<InterestSingleModel> defaultSet = new HashSet();
    private boolean insertAtFront = true;

    public NewInterestModelList(ArrayList<InterestSingleModel> arrayList, ArrayList<InterestSingleModel> arrayList2) {
        this.currentList.clear();
        this.currentList.addAll(arrayList);
        this.defaultList.clear();
        this.defaultList.addAll(arrayList2);
        this.defaultSet.clear();
        this.defaultSet.addAll(arrayList2);
        merge();
    }

    /**
     * Keeps the defaults and swaps in a new set of current tags.
     */
    private synchronized void replaceItems(ArrayList<InterestSingleModel> arrayList) {
        clear();
        this.currentList.clear();
        this.currentList.addAll(arrayList);
        merge();
    }

    private synchronized void updateTypes() {
        for (InterestSingleModel interestSingleModel : this.currentList) {
            if (this.defaultSet.contains(interestSingleModel)) {
                interestSingleModel.type = 2;
            } else {
                interestSingleModel.type = 1;
            }
        }
    }

    private synchronized void reload(ArrayList<InterestSingleModel> arrayList, ArrayList<InterestSingleModel> arrayList2) {
        destroy();
        this.currentList.clear();
        this.currentList.addAll(arrayList);
        this.defaultList.clear();
        this.defaultList.addAll(arrayList2);
        this.defaultSet.clear();
        this.defaultSet.addAll(arrayList2);
        merge();
    }

    private synchronized void merge() {
        // Clearing first stops repeated merges from adding the same entries twice.
        clear();
        updateTypes();
        for (InterestSingleModel interestSingleModel : this.currentList) {
            // Default tags already appear once through defaultList, so skipping them here keeps
            // them from being listed twice.
            if (interestSingleModel.type != 2) {
                add(interestSingleModel);
            }
        }
        addAll(this.defaultList);
    }

    private void setMode(boolean z) {
        this.insertAtFront = z;
    }

    public final synchronized void removeModel(InterestSingleModel interestSingleModel) {
        // A default stays visible through defaultList; only the given model's type drops to 0 and
        // it leaves currentList, and updateTypes then no longer touches it.
        if (this.defaultSet.contains(interestSingleModel)) {
            interestSingleModel.type = 0;
            this.currentList.remove(interestSingleModel);
        } else {
            this.currentList.remove(interestSingleModel);
            remove(interestSingleModel);
        }
        merge();
    }

    public final synchronized void addModel(InterestSingleModel interestSingleModel) {
        // Limit of 10 current tags: the eleventh add shows a toast and changes nothing.
        if (this.currentList.size() >= 10) {
            Methods.showToast("\u6700\u591a\u53ea\u80fd\u6dfb\u52a010\u4e2a\u6807\u7b7e", true);
        } else {
            // The duplicate check uses the trimmed label; a duplicate shows a toast and returns
            // before anything changes.
            for (InterestSingleModel existing : this.currentList) {
                if (interestSingleModel.equals(existing)) {
                    Methods.showToast("\u6807\u7b7e\u91cd\u590d\u6dfb\u52a0", true);
                    return;
                }
            }
            if (this.defaultSet.contains(interestSingleModel)) {
                interestSingleModel.type = 2;
                // insertAtFront starts true and is changed only through setMode; it affects only
                // the order in currentList.
                if (this.insertAtFront) {
                    this.currentList.add(0, interestSingleModel);
                } else {
                    this.currentList.add(interestSingleModel);
                }
                merge();
            } else {
                interestSingleModel.type = 1;
                if (this.insertAtFront) {
                    this.currentList.add(0, interestSingleModel);
                } else {
                    this.currentList.add(interestSingleModel);
                }
                // A custom tag goes to index 0 of the displayed list without a merge, whatever
                // insertAtFront is, so the display order can differ from the currentList order
                // until the next merge.
                add(0, interestSingleModel);
            }
        }
    }

    /**
     * Also empties the static registry, so models fetched later are new objects even for labels
     * seen before.
     */
    public final void destroy() {
        clear();
        this.currentList.clear();
        this.defaultList.clear();
        this.defaultSet.clear();
        InterestSingleModel.clear();
    }
}
