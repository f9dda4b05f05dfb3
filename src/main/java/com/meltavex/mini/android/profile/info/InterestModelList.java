package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The list's own contents are selectedModels in order, followed by the allModels entries whose
 * type is not 2. merge() rebuilds them.
 */
public class InterestModelList<T> extends ArrayList<InterestSingleModel>
{
  public ArrayList<InterestSingleModel> selectedModels = new ArrayList();
  public ArrayList<InterestSingleModel> allModels = new ArrayList();
  private HashSet<InterestSingleModel> originalSet = new HashSet();
  private boolean addAtTop = true;

  public InterestModelList(ArrayList<InterestSingleModel> paramArrayList1, ArrayList<InterestSingleModel> paramArrayList2)
  {
    this.selectedModels.clear();
    this.selectedModels.addAll(paramArrayList1);
    this.allModels.clear();
    this.allModels.addAll(paramArrayList2);
    this.originalSet.clear();
    this.originalSet.addAll(paramArrayList2);
    merge();
  }

  private synchronized void updateTypes() {
    Iterator localIterator = this.selectedModels.iterator();
    while (localIterator.hasNext()) {
      InterestSingleModel localInterestSingleModel = (InterestSingleModel)localIterator.next();
      // This sets the type on the shared model objects, which merge() then reads when filtering
      // allModels.
      if (this.originalSet.contains(localInterestSingleModel))
        localInterestSingleModel.type = 2;
      else
        localInterestSingleModel.type = 1;
    }
  }

  private synchronized void merge() {
    clear();

    updateTypes();
    addAll(this.selectedModels);

    Iterator localIterator = this.allModels.iterator();
    while (localIterator.hasNext()) {
      InterestSingleModel localInterestSingleModel = (InterestSingleModel)localIterator.next();
      // An allModels entry is hidden only when its own type field is 2. An equal but distinct
      // selected instance does not hide it.
      if (localInterestSingleModel.type != 2) {
        add(localInterestSingleModel);
      }
    }
  }

  public final synchronized void removeModel(InterestSingleModel paramInterestSingleModel)
  {
    // Original models get type 0 and a rebuild so they reappear among allModels. Other models are
    // simply dropped from both lists.
    if (this.originalSet.contains(paramInterestSingleModel)) {
      paramInterestSingleModel.type = 0;
      this.selectedModels.remove(paramInterestSingleModel);
      merge();
    } else {
      this.selectedModels.remove(paramInterestSingleModel);
      remove(paramInterestSingleModel);
    }
  }

  public final synchronized boolean insertModel(InterestSingleModel paramInterestSingleModel, int paramInt) {
    boolean bool = true;
    // Holds at most 10 selected models. Duplicates are found by equals against selectedModels
    // only.
    if (this.selectedModels.size() < 10) {
      Iterator localIterator = this.selectedModels.iterator();
      while (localIterator.hasNext()) {
        if (paramInterestSingleModel.equals((InterestSingleModel) localIterator.next())) {
          Methods.showToast("标签重复添加", true);
          return false;
        }
      }
      if (this.originalSet.contains(paramInterestSingleModel)) {
        paramInterestSingleModel.type = 2;
        // An index outside 0..size-1 appends instead of inserting.
        if ((paramInt >= 0) && (paramInt < this.selectedModels.size())) {
          this.selectedModels.add(paramInt, paramInterestSingleModel);
        } else
          this.selectedModels.add(paramInterestSingleModel);
        merge();
      } else {
        paramInterestSingleModel.type = 1;
        if ((paramInt >= 0) && (paramInt < this.selectedModels.size())) {
          this.selectedModels.add(paramInt, paramInterestSingleModel);
        } else
          this.selectedModels.add(paramInterestSingleModel);
        merge();
      }
    } else {
      Methods.showToast("最多只能添加10个标签", true);
      bool = false;
    }
    return bool;
  }

  public final synchronized void setModels(ArrayList<InterestSingleModel> paramArrayList) {
    clear();
    this.selectedModels.clear();
    this.selectedModels.addAll(paramArrayList);
    merge();
  }

  public final synchronized boolean addModel(InterestSingleModel paramInterestSingleModel) {
    boolean bool = true;
    if (this.selectedModels.size() < 10) {
      Iterator localIterator = this.selectedModels.iterator();
      while (localIterator.hasNext()) {
        if (paramInterestSingleModel.equals((InterestSingleModel) localIterator.next())) {
          Methods.showToast("标签重复添加", true);
          return false;
        }
      }
      if (this.originalSet.contains(paramInterestSingleModel)) {
        paramInterestSingleModel.type = 2;
        if (this.addAtTop) {
          this.selectedModels.add(0, paramInterestSingleModel);
        } else {
          this.selectedModels.add(paramInterestSingleModel);
        }
        merge();
      } else {
        paramInterestSingleModel.type = 1;
        if (this.addAtTop) {
          this.selectedModels.add(0, paramInterestSingleModel);
        } else {
          this.selectedModels.add(paramInterestSingleModel);
        }
        // Without a merge, the new model is shown first even when addAtTop is false, until the
        // next rebuild.
        add(0, paramInterestSingleModel);
      }
    } else {
      Methods.showToast("最多只能添加10个标签", true);

      bool = false;
    }
    return bool;
  }

  /**
   * Returns the position in selectedModels, not in this list, or -1 if absent.
   */
  public final int findIndex(InterestSingleModel paramInterestSingleModel) {
    int i = -1;
    for (int j = 0; j < this.selectedModels.size(); j++) {
      if (paramInterestSingleModel.equals(this.selectedModels.get(j))) {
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
    InterestSingleModel.clear();
  }

  public final synchronized void reset(ArrayList<InterestSingleModel> paramArrayList1, ArrayList<InterestSingleModel> paramArrayList2) {
    destroy();
    this.selectedModels.clear();
    this.selectedModels.addAll(paramArrayList1);
    this.allModels.clear();
    this.allModels.addAll(paramArrayList2);
    this.originalSet.clear();
    this.originalSet.addAll(paramArrayList2);
    merge();
  }

  public final void setMode(boolean paramBoolean) {
    // With false, addModel appends to selectedModels instead of putting the model first.
    this.addAtTop = paramBoolean;
  }
}
