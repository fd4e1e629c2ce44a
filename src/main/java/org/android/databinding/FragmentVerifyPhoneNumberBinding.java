/*
 * Gives the phone verification screen typed access to its back and next controls, five code entry
 * fields, phone number text, resend text and progress bar. inflate builds
 * fragment_verify_phone_number and passes its root to bind. bind checks each child by ID in a
 * fixed order and throws on the first one missing. The root is a ConstraintLayout with no toolbar
 * binding, so every field is a direct view reference.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

@SuppressWarnings("deprecation")
public final class FragmentVerifyPhoneNumberBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so it is never found by an
   * ID search.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView nextButton;

  /**
   * Five code fields, otp1 to otp5, are kept as separate references. Any handling that treats them
   * as a sequence has to use these fields in that order itself.
   */
  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final TextView phoneNumberField;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvResend;

  /**
   * Exposed as a ProgressBar, so the view under verifyProgressBar must be one, or the generic
   * lookup's cast fails.
   */
  @NonNull
  public final ProgressBar verifyProgressBar;

  private FragmentVerifyPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView imageView6, @NonNull TextView nextButton,
      @NonNull EditText otp1, @NonNull EditText otp2, @NonNull EditText otp3,
      @NonNull EditText otp4, @NonNull EditText otp5, @NonNull TextView phoneNumberField,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView tvResend,
      @NonNull ProgressBar verifyProgressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView6 = imageView6;
    this.nextButton = nextButton;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.phoneNumberField = phoneNumberField;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.tvResend = tvResend;
    this.verifyProgressBar = verifyProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated layout root comes back rather than parent. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups one by one, and a break jumps straight to the error
    // below. For example, if otp3 is absent, the lookups after it never run and the message names
    // otp3.
    missingId: {
      id = app.dreamstack.R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.otp1;
      EditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.otp2;
      EditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.otp3;
      EditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.otp4;
      EditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.otp5;
      EditText otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.phoneNumberField;
      TextView phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The field name differs from the ID's spelling: the view is looked up under tv_resend but
      // stored in tvResend.
      id = app.dreamstack.R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.verifyProgressBar;
      ProgressBar verifyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgressBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check. A root of any other type throws
      // ClassCastException after all child lookups have succeeded.
      return new FragmentVerifyPhoneNumberBinding((ConstraintLayout) rootView, backButton,
          imageView6, nextButton, otp1, otp2, otp3, otp4, otp5, phoneNumberField, textView10,
          textView11, tvResend, verifyProgressBar);
    }
    // Converts the remembered ID to its resource name, so the exception identifies exactly which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
