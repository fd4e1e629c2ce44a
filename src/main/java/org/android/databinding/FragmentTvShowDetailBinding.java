/*
 * Gives the TV show detail screen typed access to its toolbar, action controls, episode list and
 * text fields. inflate builds fragment_tv_show_detail and passes its root to bind. bind resolves
 * each child by ID in declaration order and stops at the first one missing, throwing with that
 * view's resource name. Only a complete set of views produces an instance.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.android.R;

@SuppressWarnings("deprecation")
public final class FragmentTvShowDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding appBarLayout;

  /**
   * Declared as TextView, unlike the three MaterialButton fields. The view under this ID must be a
   * TextView or a subclass of it, or the cast in bind fails.
   */
  @NonNull
  public final TextView btnAddToList;

  /**
   * MaterialButton is a TextView subclass, so the lookup's generic cast succeeds only when the
   * layout really uses that widget.
   */
  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnPlayTrailer;

  @NonNull
  public final TextView btnShare;

  /**
   * Holds only the list view. Nothing in this class sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvImdb;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  private FragmentTvShowDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBarLayout, @NonNull TextView btnAddToList,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnPlay,
      @NonNull MaterialButton btnPlayTrailer, @NonNull TextView btnShare,
      @NonNull RecyclerView rvEpisodes, @NonNull TextView tvDescription, @NonNull TextView tvImdb,
      @NonNull TextView tvQuality, @NonNull TextView tvTags, @NonNull TextView tvTitle,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddToList = btnAddToList;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnPlayTrailer = btnPlayTrailer;
    this.btnShare = btnShare;
    this.rvEpisodes = rvEpisodes;
    this.tvDescription = tvDescription;
    this.tvImdb = tvImdb;
    this.tvQuality = tvQuality;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind needs.
    // Attaching is a separate addView step, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each break below leaves the block before the constructor call, carrying the failed ID into
    // the exception.
    missingId: {
      id = app.dreamstack.R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The toolbar child is turned into its own binding as soon as it is found. The lookups after
      // it still run against rootView, not the toolbar.
      ToolbarBinding binding_appBarLayout = ToolbarBinding.bind(appBarLayout);

      id = app.dreamstack.R.id.btnAddToList;
      TextView btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.btnPlayTrailer;
      MaterialButton btnPlayTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTrailer == null) {
        break missingId;
      }

      // The searches still run in declared order, so if several views are absent, only the
      // earliest one in this sequence is reported.
      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.rvEpisodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvImdb;
      TextView tvImdb = ViewBindings.findChildViewById(rootView, id);
      if (tvImdb == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = app.dreamstack.R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Every argument here has passed a null check. The root cast to CoordinatorLayout still
      // throws ClassCastException if the layout's top element is another type.
      return new FragmentTvShowDetailBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          btnAddToList, btnDownload, btnPlay, btnPlayTrailer, btnShare, rvEpisodes, tvDescription,
          tvImdb, tvQuality, tvTags, tvTitle, tvYear);
    }
    // getResourceName gives the full package:type/entry name for id, the value left by the lookup
    // that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
