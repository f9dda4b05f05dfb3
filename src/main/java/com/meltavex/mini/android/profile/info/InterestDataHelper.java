package com.meltavex.mini.android.profile.info;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class InterestDataHelper
{
  private static final int maxLength = 20;
  private static String separator = "、";
  private static String separatorAlt = "、";

  /**
   * Splits on "、" and skips empty pieces, for example "a、、b" gives two models, "a" and "b". Null
   * or empty input gives an empty list.
   */
  public static ArrayList<InterestSingleModel> parse(String paramString, int paramInt) {
    ArrayList localArrayList = new ArrayList();
    if (!TextUtils.isEmpty(paramString)) {
      String[] arrayOfString = paramString.split("、");
      for (String str : arrayOfString)
        if (!TextUtils.isEmpty(str)) {
          InterestSingleModel localInterestSingleModel = InterestSingleModel.getOrCreate(str.trim(), paramInt);
          localArrayList.add(localInterestSingleModel);
        }
    }
    return localArrayList;
  }

  /**
   * Returns a new list with the model first. The last equal entry already present is dropped, and
   * the caller's list is left untouched. A null list gives a one-element list.
   */
  private static ArrayList<InterestSingleModel> prependModel(String paramString, int paramInt, ArrayList<InterestSingleModel> paramArrayList) {
    ArrayList localArrayList = new ArrayList();
    InterestSingleModel localInterestSingleModel = InterestSingleModel.getOrCreate(paramString, paramInt);
    if (paramArrayList == null) {
      localArrayList.add(localInterestSingleModel);
    } else {
      localArrayList.addAll(paramArrayList);
      int i = -1;
      for (int j = 0; j < localArrayList.size(); j++)
        if (localInterestSingleModel.equals(localArrayList.get(j)))
          i = j;

      if (i != -1)
        localArrayList.remove(i);
      localArrayList.add(0, localInterestSingleModel);
    }
    return localArrayList;
  }

  /**
   * Joins non-empty labels with "、", for example ["a","b"] gives "a、b". A null or empty list gives
   * "".
   */
  public static String join(List<InterestSingleModel> paramList) {
    String str = "";

    if ((paramList != null) && (paramList.size() > 0)) {
      Iterator localIterator = paramList.iterator();

      StringBuilder localStringBuilder = new StringBuilder();
      while (localIterator.hasNext()) {
        InterestSingleModel localInterestSingleModel = (InterestSingleModel)localIterator.next();

        if (!TextUtils.isEmpty(localInterestSingleModel.label)) {
          localStringBuilder.append(localInterestSingleModel.label);
          localStringBuilder.append("、");
        }
      }
      // Strips the separator appended after the last label.
      int i = localStringBuilder.lastIndexOf("、");
      if (i > 0) {
        localStringBuilder.delete(i, localStringBuilder.length());
      }
      str = localStringBuilder.toString();
    }
    return str;
  }

  /**
   * Keeps the first list's order and appends unseen models from the second, deduplicated by
   * InterestSingleModel's equals and hashCode. Models in the second list that repeat the first
   * list are marked type 2 in place.
   */
  private static ArrayList<InterestSingleModel> mergeModels(ArrayList<InterestSingleModel> paramArrayList1, ArrayList<InterestSingleModel> paramArrayList2) {
    ArrayList localArrayList = new ArrayList();
    HashSet localHashSet = new HashSet();
    if ((paramArrayList1 != null) && (paramArrayList1.size() > 0)) {
      localHashSet.addAll(paramArrayList1);
      localArrayList.addAll(paramArrayList1);
      if ((paramArrayList2 != null) && (paramArrayList2.size() > 0))
        for (InterestSingleModel localInterestSingleModel : paramArrayList2)
          if (!localHashSet.contains(localInterestSingleModel)) {
            localHashSet.add(localInterestSingleModel);
            localArrayList.add(localInterestSingleModel);
          } else {
            localInterestSingleModel.type = 2;
          }
    } else if (paramArrayList2 != null)
      localArrayList.addAll(paramArrayList2);
    return localArrayList;
  }

  public static void applyLengthFilter(EditText paramEditText)
  {
    // setFilters replaces every filter already on the EditText with this one.
    InputFilter[] arrayOfInputFilter = { new InputFilter.LengthFilter(maxLength) {
      // Double-width characters and capital letters count as two towards maxLength.
      public final CharSequence filter(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, Spanned paramAnonymousSpanned, int paramAnonymousInt3, int paramAnonymousInt4)
      {
        int i = 0;
        int j = 0;

        // Weighs the whole existing text, not only the part outside dstart..dend.
        while ((i <= InterestDataHelper.maxLength) && (j < paramAnonymousSpanned.length())) {
          int k = j + 1;
          char c5 = paramAnonymousSpanned.charAt(j);
          if (!InterestDataHelper.isDoubleWidthChar(c5)) {
            i++;
            j = k;
            continue;
          }
          i += 2;
          j = k;
        }

        if (i > InterestDataHelper.maxLength) {
          return paramAnonymousSpanned.subSequence(0, j - 1);
        }

        int m = i;
        int n = 0;

        while ((m <= InterestDataHelper.maxLength) && (n < paramAnonymousCharSequence.length())) {
          int i1 = n + 1;
          char c4 = paramAnonymousCharSequence.charAt(n);
          if (InterestDataHelper.isIllegalChar(c4)) {
            Methods.showToast("包含[ ] \" “ ” , ，、; ；' ‘ ’ 等非法字符", true);
            return paramAnonymousCharSequence.subSequence(0, i1 - 1);
          }
          if (!InterestDataHelper.isDoubleWidthChar(c4)) {
            m++;
            n = i1;
            continue;
          }
          m += 2;
          n = i1;
        }

        // Only the last character counted can push the total past maxLength, so dropping that one
        // character is enough. For example, existing weight 18 plus "xyz" goes 19, 20, 21, so "xy"
        // is kept.
        if (m > InterestDataHelper.maxLength)
        {
          n--;
        }
        return paramAnonymousCharSequence.subSequence(0, n);
      }
    } };
    paramEditText.setFilters(arrayOfInputFilter);
  }

  public static boolean isIllegalChar(char paramChar)
  {
    return "[]‘’”“\",，、；;'".indexOf(paramChar) >= 0;
  }

  public static boolean isDoubleWidthChar(char paramChar) {
    // A char survives the byte round-trip only in 0..127. For example, 'é' (0xE9) becomes 0xFFE9,
    // so every non-ASCII char weighs 2, and so does 'A'..'Z'.
    return ((char) (byte) paramChar != paramChar) || ((paramChar >= 'A') && (paramChar <= 'Z'));
  }

  /**
   * For example, "ab中" weighs 1+1+2 = 4. At the first illegal character it shows a toast and
   * returns the weight of the text before it.
   */
  public static int getWeightedLength(CharSequence paramCharSequence) {
    int i = 0;
    for (int j = 0; j < paramCharSequence.length(); j++) {
      char c = paramCharSequence.charAt(j);
      if (isIllegalChar(c)) {
        Methods.showToast("包含[ ] \" “ ” , ，、; ；' ‘ ’ 等非法字符", true);
        break;
      }if (isDoubleWidthChar(c))
        i += 2;
      else
        i++;
    }
    return i;
  }
}
