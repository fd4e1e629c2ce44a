/*
 * Binds a constraint layout holding a recycler view, a text view, and two buttons. inflate
 * produces the view tree and passes it to bind, which looks up the four children in order and
 * throws NullPointerException with the resource name of the first one it cannot find. After that,
 * the caller reaches every view through the final public fields.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class DialogQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final AppCompatButton tvApply;

  @NonNull
  public final AppCompatButton tvCancel;

  @NonNull
  public final TextView tvQuality;

  private DialogQualityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvQuality,
      @NonNull AppCompatButton tvApply, @NonNull AppCompatButton tvCancel,
      @NonNull TextView tvQuality) {
    this.rootView = rootView;
    this.rvQuality = rvQuality;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvQuality = tvQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the parent's last child; with a null parent and
   * true, the addView call throws NullPointerException.
   */
  @NonNull
  public static DialogQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If rvQuality is missing, id still holds its id when the break leaves the block, so the
    // message below names it and the three later lookups never run.
    missingId: {
      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatButton tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new DialogQualityBinding((ConstraintLayout) rootView, rvQuality, tvApply, tvCancel,
          tvQuality);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
