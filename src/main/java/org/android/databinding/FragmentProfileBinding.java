/*
 * Wraps the profile screen's view tree so callers reach its toolbar, text rows, list container and
 * root through typed fields instead of repeated lookups. Both inflate methods build the
 * fragment_profile layout and pass its root to bind. bind looks up every required child by ID in a
 * fixed order. It either returns an instance with every field filled or throws, naming the first
 * view it could not find. All references are final, so one binding serves exactly one view tree.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

@SuppressWarnings("deprecation")
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to CoordinatorLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built by ToolbarBinding.bind from the view found under the appBarLayout ID,
   * not a plain view reference.
   */
  @NonNull
  public final ToolbarBinding appBarLayout;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView labelMembership;

  @NonNull
  public final TextView labelMobile;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView membership;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView pcVersion;

  @NonNull
  public final TextView privacy;

  /**
   * The same object as rootView, made public. bind casts the view it receives rather than
   * searching for a child, so this is not a separate view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout rvList;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBarLayout, @NonNull TextView help,
      @NonNull TextView labelMembership, @NonNull TextView labelMobile,
      @NonNull TextView labelVersion, @NonNull TextView logout, @NonNull TextView membership,
      @NonNull TextView mobile, @NonNull TextView pcVersion, @NonNull TextView privacy,
      @NonNull CoordinatorLayout root, @NonNull ConstraintLayout rvList, @NonNull TextView update,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.help = help;
    this.labelMembership = labelMembership;
    this.labelMobile = labelMobile;
    this.labelVersion = labelVersion;
    this.logout = logout;
    this.membership = membership;
    this.mobile = mobile;
    this.pcVersion = pcVersion;
    this.privacy = privacy;
    this.root = root;
    this.rvList = rvList;
    this.update = update;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root (with true
    // it would return parent) while still using parent to build layout params. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the missing view, which
    // the exception below reports.
    int id;
    missingId: {
      id = app.dreamstack.R.id.appBarLayout;
      // findChildViewById searches only beneath rootView, never rootView itself, and returns null
      // when nothing matches. Each null test breaks out of the labeled block, skipping the return.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_appBarLayout = ToolbarBinding.bind(appBarLayout);

      id = app.dreamstack.R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.labelMembership;
      TextView labelMembership = ViewBindings.findChildViewById(rootView, id);
      if (labelMembership == null) {
        break missingId;
      }

      id = R.id.labelMobile;
      TextView labelMobile = ViewBindings.findChildViewById(rootView, id);
      if (labelMobile == null) {
        break missingId;
      }

      id = R.id.labelVersion;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.membership;
      TextView membership = ViewBindings.findChildViewById(rootView, id);
      if (membership == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.pcVersion;
      TextView pcVersion = ViewBindings.findChildViewById(rootView, id);
      if (pcVersion == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // No lookup or ID is involved here, so this step cannot take the missing-view path. A root
      // of another type fails with ClassCastException instead.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = app.dreamstack.R.id.rvList;
      ConstraintLayout rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new FragmentProfileBinding((CoordinatorLayout) rootView, binding_appBarLayout, help,
          labelMembership, labelMobile, labelVersion, logout, membership, mobile, pcVersion,
          privacy, root, rvList, update, version);
    }
    // Converts the numeric ID into its full resource name. For example, if the update view is
    // absent, the message ends in id/update rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
