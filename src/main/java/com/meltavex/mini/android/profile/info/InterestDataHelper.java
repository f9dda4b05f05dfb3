/*
 * Parses and joins interest labels separated by the ideographic comma 、, merges and reorders label
 * lists, and limits what can be typed into a label field. Typed text is weighed rather than
 * counted: a character above 0x7F or a capital A to Z weighs two, any other weighs one, and the
 * total may not pass maxLength of 20. Characters matched by isIllegalChar are refused at input
 * with a toast.
 */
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
   * Splits on 、, drops empty pieces and builds each model from the trimmed piece with the given
   * type; null or empty text gives an empty list. Example: "music、、film" gives two models, music
   * and film.
   */
  public static ArrayList<InterestSingleModel> parse(String text, int type) {
    ArrayList models = new ArrayList();
    if (!TextUtils.isEmpty(text)) {
      String[] arrayOfString = text.split("、");
      for (String str : arrayOfString)
        if (!TextUtils.isEmpty(str)) {
          InterestSingleModel model = InterestSingleModel.getOrCreate(str.trim(), type);
          models.add(model);
        }
    }
    return models;
  }

  /**
   * Returns a new list with the model for label at the front and one earlier equal entry removed:
   * [A, B, C] with B gives [B, A, C]. Only the last equal entry is removed, since the loop keeps
   * overwriting i; a null list gives just [model].
   */
  private static ArrayList<InterestSingleModel> prependModel(String label, int type, ArrayList<InterestSingleModel> models) {
    ArrayList result = new ArrayList();
    InterestSingleModel model = InterestSingleModel.getOrCreate(label, type);
    if (models == null) {
      result.add(model);
    } else {
      result.addAll(models);
      int i = -1;
      for (int j = 0; j < result.size(); j++)
        if (model.equals(result.get(j)))
          i = j;

      if (i != -1)
        result.remove(i);
      result.add(0, model);
    }
    return result;
  }

  /**
   * Appends each non-empty label followed by 、, then cuts from the last 、 onward, so labels A,
   * empty, B give "A、B". A null or empty list, or one with only empty labels, gives "".
   */
  public static String join(List<InterestSingleModel> models) {
    String str = "";

    if ((models != null) && (models.size() > 0)) {
      Iterator iterator = models.iterator();

      StringBuilder builder = new StringBuilder();
      while (iterator.hasNext()) {
        InterestSingleModel model = (InterestSingleModel)iterator.next();

        if (!TextUtils.isEmpty(model.label)) {
          builder.append(model.label);
          builder.append("、");
        }
      }
      int i = builder.lastIndexOf("、");
      if (i > 0) {
        builder.delete(i, builder.length());
      }
      str = builder.toString();
    }
    return str;
  }

  /**
   * Keeps first as it is and appends each model from second not already seen, judged by equals and
   * hashCode. A model from second that repeats one is marked type 2 and left out. With first null
   * or empty, the result is just second, or empty when second is null too.
   */
  private static ArrayList<InterestSingleModel> mergeModels(ArrayList<InterestSingleModel> first, ArrayList<InterestSingleModel> second) {
    ArrayList result = new ArrayList();
    HashSet seen = new HashSet();
    if ((first != null) && (first.size() > 0)) {
      seen.addAll(first);
      result.addAll(first);
      if ((second != null) && (second.size() > 0))
        for (InterestSingleModel model : second)
          if (!seen.contains(model)) {
            seen.add(model);
            result.add(model);
          } else {
            model.type = 2;
          }
    } else if (second != null)
      result.addAll(second);
    return result;
  }

  public static void applyLengthFilter(EditText editText)
  {
    InputFilter[] arrayOfInputFilter = { new InputFilter.LengthFilter(maxLength) {
      // Double-width characters and capital letters count as two towards maxLength.
      public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
      {
        // i weighs the text already in the field and j counts its characters.
        int i = 0;
        int j = 0;

        while ((i <= InterestDataHelper.maxLength) && (j < dest.length())) {
          int k = j + 1;
          char c5 = dest.charAt(j);
          if (!InterestDataHelper.isDoubleWidthChar(c5)) {
            i++;
            j = k;
            continue;
          }
          i += 2;
          j = k;
        }

        // When the existing text already weighs more than maxLength, the filter returns a leading
        // piece of that existing text in place of the typed input.
        if (i > InterestDataHelper.maxLength) {
          return dest.subSequence(0, j - 1);
        }

        int m = i;
        int n = 0;

        // Adds the typed characters' weights on top of the existing weight. An illegal character
        // shows the toast and keeps only what was typed before it.
        while ((m <= InterestDataHelper.maxLength) && (n < source.length())) {
          int i1 = n + 1;
          char c4 = source.charAt(n);
          if (InterestDataHelper.isIllegalChar(c4)) {
            Methods.showToast("包含[ ] \" “ ” , ，、; ；' ‘ ’ 等非法字符", true);
            return source.subSequence(0, i1 - 1);
          }
          if (!InterestDataHelper.isDoubleWidthChar(c4)) {
            m++;
            n = i1;
            continue;
          }
          m += 2;
          n = i1;
        }

        // The loop stops after the character that crossed the limit, so that character is dropped.
        // Example: with existing weight 18, typing 中文 gives 20 then 22, n ends at 2, and only 中 is
        // kept; typing ab ends at exactly 20 and is kept whole.
        if (m > InterestDataHelper.maxLength)
        {
          n--;
        }
        return source.subSequence(0, n);
      }
    } };
    editText.setFilters(arrayOfInputFilter);
  }

  public static boolean isIllegalChar(char c)
  {
    return "[]‘’”“\",，、；;'".indexOf(c) >= 0;
  }

  public static boolean isDoubleWidthChar(char c) {
    // (char)(byte)c equals c only for values 0 to 0x7F, so any other char, such as 中 or é, weighs
    // two, as do capitals: a weighs one, while A and 中 weigh two.
    return ((char) (byte) c != c) || ((c >= 'A') && (c <= 'Z'));
  }

  /**
   * Sums the weights, e.g. Ab中 gives 2+1+2 = 5. It stops at the first illegal character after a
   * toast, so the result then covers only the text before it.
   */
  public static int getWeightedLength(CharSequence text) {
    int i = 0;
    for (int j = 0; j < text.length(); j++) {
      char c = text.charAt(j);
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
