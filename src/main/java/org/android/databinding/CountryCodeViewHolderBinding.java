/*
 * Binds a constraint layout holding a code text, a flag image and a name text to public fields.
 * inflate creates the view tree and hands it to bind, which looks the three children up in order
 * and throws with the resource name of the first missing one. bind can also be called on its own
 * with a view that other code inflated.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class CountryCodeViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryName;

  private CountryCodeViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCode, @NonNull ImageView countryFlag,
      @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while attachToRoot false keeps the root detached; attaching happens on the next lines only
    // if requested.
    View root = inflater.inflate(R.layout.country_code_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeViewHolderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // On success the block returns, so the code after it runs only after a break, with id naming
    // the failed lookup; for example, if the flag image is absent, id is the flag id and the name
    // text is never searched.
    missingId: {
      id = app.dreamstack.R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.countryFlag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The root is cast, not searched, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new CountryCodeViewHolderBinding((ConstraintLayout) rootView, countryCode, countryFlag,
          countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
