package com.mirelix.course.android.snackbar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Rewrites the field's digits grouped by thousands, so 12500 shows as 12,500. The watcher is
 * removed while it sets the text, so its own change does not call it again.
 */
public class NumberTextWatcherForThousand implements TextWatcher {
  private EditText editText;

  public NumberTextWatcherForThousand(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String digits = s.toString().replaceAll("[^0-9]", "");
    if (digits.length() == 0)
      return;
    editText.removeTextChangedListener(this);
    editText.setText(new DecimalFormat("#,##0").format(new BigInteger(digits)));
    editText.setSelection(editText.getText().length());
    editText.addTextChangedListener(this);
  }
}
