package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.android.R;

/**
 * The layout is a merge: its views are inflated straight into a caller-supplied parent, which
 * then serves as the root, so rootView is a plain View.
 */
public final class MembershipBenefitViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView free;

  @NonNull
  public final ImageView gold;

  @NonNull
  public final ImageView vip;

  private MembershipBenefitViewBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull ImageView free, @NonNull ImageView gold, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.content = content;
    this.free = free;
    this.gold = gold;
    this.vip = vip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipBenefitViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent, which bind then searches.
    inflater.inflate(R.layout.membership_benefit_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MembershipBenefitViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.dreamstack.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.free;
      ImageView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.gold;
      ImageView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // No cast is made: rootView is the parent the views were inflated into.
      return new MembershipBenefitViewBinding(rootView, content, free, gold, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
