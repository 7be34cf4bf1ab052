/*
 * Binds the support ticket fragment's text inputs, two of their wrapping layouts, a note text, a
 * terms checkbox and the cancel and submit buttons, and forwards the button clicks to
 * onCancelClick and onSubmitClick. Each button is stored twice: once as a typed Button field on
 * the fragment, and once as a private view here so unbind can detach its listener. After unbind
 * the fragment's fields are null and the buttons no longer call back, and a second unbind throws.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvono.activeinsight.R;

public final class IssueSupportTicketFragment_ViewBinding implements Unbinder {
  private IssueSupportTicketFragment target;

  private View cancelButton;

  private View submitButton;

  public IssueSupportTicketFragment_ViewBinding(final IssueSupportTicketFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFailedStepEditView = Utils.findRequiredViewAsType(source, R.id.failed_step, "field 'mFailedStepEditView'", TextInputEditText.class);
    target.mErrorMessageEditView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessageEditView'", TextInputEditText.class);
    target.mOtherInfoEditView = Utils.findRequiredViewAsType(source, R.id.other_information, "field 'mOtherInfoEditView'", TextInputEditText.class);
    // Only two of the three inputs have their TextInputLayout bound. The other-information field
    // has no layout reference on the fragment.
    target.mFailedStepLayout = Utils.findRequiredViewAsType(source, R.id.failed_step_layout, "field 'mFailedStepLayout'", TextInputLayout.class);
    target.mErrorMessageLayout = Utils.findRequiredViewAsType(source, R.id.error_message_layout, "field 'mErrorMessageLayout'", TextInputLayout.class);
    target.mCreateTicketNoteTextView = Utils.findRequiredViewAsType(source, R.id.create_ticket_note_textview, "field 'mCreateTicketNoteTextView'", TextView.class);
    target.mTosCheckbox = Utils.findRequiredViewAsType(source, R.id.tos_checkbox, "field 'mTosCheckbox'", CheckBox.class);
    // The description names both the field and the method, so a missing btn_cancel reports both
    // uses in one error message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onCancelClick'");
    // castView throws IllegalStateException if the found view is not a Button. The same view
    // object is then kept in cancelButton for unbind.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitButton = view;
    // The debouncing flag is shared by these listeners, so a tap on either button blocks the other
    // until the posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    IssueSupportTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFailedStepEditView = null;
    target.mErrorMessageEditView = null;
    target.mOtherInfoEditView = null;
    target.mFailedStepLayout = null;
    target.mErrorMessageLayout = null;
    target.mCreateTicketNoteTextView = null;
    target.mTosCheckbox = null;
    target.mBtnCancel = null;
    target.mBtnSubmit = null;

    // Listeners are removed after the fragment fields are cleared. cancelButton and submitButton
    // are separate references, so they still reach the views.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
