/*
 * Binds PersonalLanguageActivity's five radio button fields to views under a given root and clears
 * them again on unbind. ButterKnife.bind in that activity creates this class.
 */
package com.eldanex.live.ui.personal;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.live.R;

public class PersonalLanguageActivity_ViewBinding implements Unbinder {
  private PersonalLanguageActivity target;

  public PersonalLanguageActivity_ViewBinding(PersonalLanguageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RadioButton. The
    // quoted field name goes into the error message.
    target.radioButtonAuto = Utils.findRequiredViewAsType(source, R.id.radioButton_auto, "field 'radioButtonAuto'", RadioButton.class);
    target.radioButtonChinese = Utils.findRequiredViewAsType(source, R.id.radioButton_chinese, "field 'radioButtonChinese'", RadioButton.class);
    target.radioButtonEnglish = Utils.findRequiredViewAsType(source, R.id.radioButton_english, "field 'radioButtonEnglish'", RadioButton.class);
    target.radioButtonTh = Utils.findRequiredViewAsType(source, R.id.radioButton_th, "field 'radioButtonTh'", RadioButton.class);
    target.radioButtonHi = Utils.findRequiredViewAsType(source, R.id.radioButton_hi, "field 'radioButtonHi'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PersonalLanguageActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonAuto = null;
    target.radioButtonChinese = null;
    target.radioButtonEnglish = null;
    target.radioButtonTh = null;
    target.radioButtonHi = null;
  }
}
