/*
 * Looks up the search dialog's toolbar, keyword field and three row layouts with their value texts
 * in an inflated layout, and stores them in the fragment's fields. It also sends taps on the reset
 * button to onResetClick. The constructor needs a view tree that already holds every listed id.
 * unbind undoes both steps once, leaving the fragment's fields null and the button without a
 * listener.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;

public final class AdvancedSearchDialogFragment_ViewBinding implements Unbinder {
  private AdvancedSearchDialogFragment target;

  /**
   * This is the only reference to the reset button, since the fragment has no field for it, so
   * unbind needs it to detach the listener.
   */
  private View resetButton;

  public AdvancedSearchDialogFragment_ViewBinding(final AdvancedSearchDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not the given class, so a layout edit fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.txt_keyword, "field 'mKeyword'", EditText.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'mStatusLayout'", ConstraintLayout.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_value, "field 'mStatusText'", TextView.class);
    target.mModelLayout = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'mModelLayout'", ConstraintLayout.class);
    target.mModelText = Utils.findRequiredViewAsType(source, R.id.txt_model_value, "field 'mModelText'", TextView.class);
    target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'mProfileLayout'", ConstraintLayout.class);
    target.mProfileText = Utils.findRequiredViewAsType(source, R.id.txt_profile_value, "field 'mProfileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    resetButton = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread
    // runs, so rapid repeat taps reach onResetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvancedSearchDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mKeyword = null;
    target.mStatusLayout = null;
    target.mStatusText = null;
    target.mModelLayout = null;
    target.mModelText = null;
    target.mProfileLayout = null;
    target.mProfileText = null;

    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
