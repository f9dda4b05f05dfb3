/*
 * Handles the topic icon by inserting an empty pair of hash marks at the cursor.
 */
package com.meltavex.mini.android.publisher;

import android.text.Editable;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class PhotoPublisherTheme$1 implements View.OnClickListener {
  private PhotoPublisherTheme theme;

  PhotoPublisherTheme$1(PhotoPublisherTheme theme) {
    this.theme = theme;
  }

  @Override
  public void onClick(View view) {
    Editable editable = this.theme.views.contentEditText.getText();
    int cursorIndex = this.theme.views.contentEditText.getSelectionStart();
    new StringBuilder("cursorIndex = ").append(cursorIndex);
    // insert a topic pair and put the cursor between the two '#'
    editable.insert(cursorIndex, "##");
    // setText with the edited text resets the selection, so setSelection must follow; with the
    // cursor at 4, "##" fills 4 and 5 and the cursor moves to 5.
    this.theme.views.contentEditText.setText(editable);
    this.theme.views.contentEditText.setSelection(cursorIndex + 1);
    Methods.toggleSoftKeyboard();
  }
}
