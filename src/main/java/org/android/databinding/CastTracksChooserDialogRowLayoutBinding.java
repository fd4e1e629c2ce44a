/*
 * Binds a layout whose root is a relative layout holding a radio button and a text view to typed
 * fields. The inflate overloads inflate the row and pass it to bind; bind looks up the radio
 * button, then the text, and throws NullPointerException naming the first id it cannot find.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class CastTracksChooserDialogRowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView text;

  private CastTracksChooserDialogRowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radio, @NonNull TextView text) {
    this.rootView = rootView;
    this.radio = radio;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params.
   */
  @NonNull
  public static CastTracksChooserDialogRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastTracksChooserDialogRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_tracks_chooser_dialog_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastTracksChooserDialogRowLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If the radio lookup fails, id still holds the radio id at the break and the text lookup
    // never runs.
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new CastTracksChooserDialogRowLayoutBinding((RelativeLayout) rootView, radio, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
