/*
 * Holds typed references to the views of the movie detail layout: an ImageView, several TextViews,
 * three MaterialButtons, an Appodeal native ad view and a nested toolbar binding. inflate builds
 * the tree from R.layout.fragment_movie_detail and passes its root to bind. bind finds each
 * required view by id and throws a NullPointerException naming the first one it cannot find. Only
 * a complete set of views reaches the private constructor, and getRoot returns the
 * CoordinatorLayout at the top.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed;
import com.google.android.material.button.MaterialButton;

import org.android.R;

/**
 * Follows the same bind-then-construct scheme as FragmentMembershipBinding, with fourteen public
 * final fields set once.
 */
public final class FragmentMovieDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding rather than a view, built from the child with the appBarLayout id.
   */
  @NonNull
  public final ToolbarBinding appBarLayout;

  /**
   * btnAddToList and btnShare are typed TextView, so callers see only TextView methods even if the
   * layout uses a subclass there.
   */
  @NonNull
  public final TextView btnAddToList;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnPlayTrailer;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView imgCover;

  /**
   * The ad view is held like any other child and is required by bind, so a tree without it fails
   * to bind.
   */
  @NonNull
  public final NativeAdViewNewsFeed nativeAdViewNewsFeed;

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

  /**
   * Only bind calls this, passing views it has already checked non-null, in field order.
   */
  private FragmentMovieDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBarLayout, @NonNull TextView btnAddToList,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnPlay,
      @NonNull MaterialButton btnPlayTrailer, @NonNull TextView btnShare,
      @NonNull ImageView imgCover, @NonNull NativeAdViewNewsFeed nativeAdViewNewsFeed,
      @NonNull TextView tvDescription, @NonNull TextView tvImdb, @NonNull TextView tvQuality,
      @NonNull TextView tvTags, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddToList = btnAddToList;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnPlayTrailer = btnPlayTrailer;
    this.btnShare = btnShare;
    this.imgCover = imgCover;
    this.nativeAdViewNewsFeed = nativeAdViewNewsFeed;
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
  public static FragmentMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater size the root's LayoutParams
    // for parent. The add happens below only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any add, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMovieDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id left at the view
    // that was not found.
    missingId: {
      id = app.dreamstack.R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // When the app bar is missing, the block is skipped and the error names appBarLayout. Its
      // nested binding is built before the other lookups run.
      if (appBarLayout != null) {
        ToolbarBinding binding_appBarLayout = ToolbarBinding.bind(appBarLayout);
        id = app.dreamstack.R.id.btnAddToList;
        // The search covers the descendants of rootView but not rootView itself, and a miss
        // returns null rather than throwing.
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

        id = R.id.btnShare;
        TextView btnShare = ViewBindings.findChildViewById(rootView, id);
        if (btnShare == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.imgCover;
        ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
        if (imgCover == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.native_ad_view_news_feed;
        NativeAdViewNewsFeed nativeAdViewNewsFeed = ViewBindings.findChildViewById(rootView, id);
        if (nativeAdViewNewsFeed == null) {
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

        // The cast needs a CoordinatorLayout root. Another root type fails with ClassCastException
        // only after all lookups pass.
        return new FragmentMovieDetailBinding((CoordinatorLayout) rootView, binding_appBarLayout,
            btnAddToList, btnDownload, btnPlay, btnPlayTrailer, btnShare, imgCover,
            nativeAdViewNewsFeed, tvDescription, tvImdb, tvQuality, tvTags, tvTitle, tvYear);
      }
    }
    // Converts the failing id into its package-qualified resource name for the message. An unknown
    // id makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
