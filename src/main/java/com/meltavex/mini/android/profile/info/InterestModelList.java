/*
 * Keeps an ordered display list of interest labels, held in this list itself, built from two
 * sources: the chosen labels in selectedModels and a fixed pool of candidates in allModels. merge
 * rebuilds it as all chosen labels first, then every candidate not marked as chosen. The type
 * field carries the state: 2 for a chosen candidate, 1 for a chosen label outside the pool, 0 for
 * a candidate removed from the choice. Adding is capped at ten chosen labels and refuses equal
 * duplicates with a toast.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class InterestModelList<T> extends ArrayList<InterestSingleModel>
{
  public ArrayList<InterestSingleModel> selectedModels = new ArrayList();
  public ArrayList<InterestSingleModel> allModels = new ArrayList();
  /**
   * Candidates for membership tests by equals and hashCode; this set decides whether a chosen
   * label counts as a candidate (type 2) or custom (type 1).
   */
  private HashSet<InterestSingleModel> originalSet = new HashSet();
  private boolean addAtTop = true;

  public InterestModelList(ArrayList<InterestSingleModel> selected, ArrayList<InterestSingleModel> candidates)
  {
    this.selectedModels.clear();
    this.selectedModels.addAll(selected);
    this.allModels.clear();
    this.allModels.addAll(candidates);
    this.originalSet.clear();
    this.originalSet.addAll(candidates);
    merge();
  }

  private synchronized void updateTypes() {
    Iterator iterator = this.selectedModels.iterator();
    while (iterator.hasNext()) {
      InterestSingleModel model = (InterestSingleModel)iterator.next();
      if (this.originalSet.contains(model))
        model.type = 2;
      else
        model.type = 1;
    }
  }

  private synchronized void merge() {
    clear();

    updateTypes();
    addAll(this.selectedModels);

    Iterator iterator = this.allModels.iterator();
    while (iterator.hasNext()) {
      InterestSingleModel model = (InterestSingleModel)iterator.next();
      // Candidates are filtered by their own type field. A chosen candidate is left out here only
      // when it is the same object whose type updateTypes set to 2.
      if (model.type != 2) {
        add(model);
      }
    }
  }

  public final synchronized void removeModel(InterestSingleModel model)
  {
    // A removed candidate gets type 0 and a rebuild, which puts it back among the candidates. A
    // custom label is taken out of both lists with no rebuild; remove(Object) drops the first
    // equal entry.
    if (this.originalSet.contains(model)) {
      model.type = 0;
      this.selectedModels.remove(model);
      merge();
    } else {
      this.selectedModels.remove(model);
      remove(model);
    }
  }

  public final synchronized boolean insertModel(InterestSingleModel model, int position) {
    boolean bool = true;
    if (this.selectedModels.size() < 10) {
      Iterator iterator = this.selectedModels.iterator();
      while (iterator.hasNext()) {
        if (model.equals((InterestSingleModel) iterator.next())) {
          Methods.showToast("标签重复添加", true);
          return false;
        }
      }
      if (this.originalSet.contains(model)) {
        model.type = 2;
        // A position from 0 to size minus one inserts there; anything else appends. Example: with
        // three chosen labels, position 1 puts the model second and position 5 puts it last.
        if ((position >= 0) && (position < this.selectedModels.size())) {
          this.selectedModels.add(position, model);
        } else
          this.selectedModels.add(model);
        merge();
      } else {
        model.type = 1;
        if ((position >= 0) && (position < this.selectedModels.size())) {
          this.selectedModels.add(position, model);
        } else
          this.selectedModels.add(model);
        merge();
      }
    } else {
      Methods.showToast("最多只能添加10个标签", true);
      bool = false;
    }
    return bool;
  }

  public final synchronized void setModels(ArrayList<InterestSingleModel> selected) {
    clear();
    this.selectedModels.clear();
    this.selectedModels.addAll(selected);
    merge();
  }

  public final synchronized boolean addModel(InterestSingleModel model) {
    boolean bool = true;
    if (this.selectedModels.size() < 10) {
      Iterator iterator = this.selectedModels.iterator();
      while (iterator.hasNext()) {
        if (model.equals((InterestSingleModel) iterator.next())) {
          Methods.showToast("标签重复添加", true);
          return false;
        }
      }
      if (this.originalSet.contains(model)) {
        model.type = 2;
        if (this.addAtTop) {
          this.selectedModels.add(0, model);
        } else {
          this.selectedModels.add(model);
        }
        merge();
      } else {
        model.type = 1;
        if (this.addAtTop) {
          this.selectedModels.add(0, model);
        } else {
          this.selectedModels.add(model);
        }
        // A custom label goes straight to index 0 of the display list without a rebuild, whatever
        // addAtTop is. With addAtTop false, the display order matches selectedModels again after
        // the next merge.
        add(0, model);
      }
    } else {
      Methods.showToast("最多只能添加10个标签", true);

      bool = false;
    }
    return bool;
  }

  /**
   * Position within selectedModels of the first equal model, or -1.
   */
  public final int findIndex(InterestSingleModel model) {
    int i = -1;
    for (int j = 0; j < this.selectedModels.size(); j++) {
      if (model.equals(this.selectedModels.get(j))) {
        i = j;
        break;
      }
    }
    return i;
  }

  public final void destroy() {
    clear();
    this.selectedModels.clear();
    this.allModels.clear();
    this.originalSet.clear();
    // After this the list holds nothing until reset fills it again.
    InterestSingleModel.clear();
  }

  /**
   * Runs the constructor's loading steps after destroy, so the same object can be reloaded with
   * new chosen labels and candidates.
   */
  public final synchronized void reset(ArrayList<InterestSingleModel> selected, ArrayList<InterestSingleModel> candidates) {
    destroy();
    this.selectedModels.clear();
    this.selectedModels.addAll(selected);
    this.allModels.clear();
    this.allModels.addAll(candidates);
    this.originalSet.clear();
    this.originalSet.addAll(candidates);
    merge();
  }

  public final void setMode(boolean atTop) {
    // With false, addModel appends to selectedModels instead of putting the model first.
    this.addAtTop = atTop;
  }
}
