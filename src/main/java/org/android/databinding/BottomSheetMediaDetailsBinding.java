/*
 * Binds the bottom_sheet_media_details layout into fourteen public fields. clMain is the root
 * ConstraintLayout itself, cover wraps the view with ID cover in a nested ItemMediaCardBinding,
 * and the remaining twelve are required descendants found by ID. bind checks them in field order
 * and throws NullPointerException naming the first missing ID; only when all are present does the
 * private constructor store them. The IDs come from two resource classes, org.android.R and
 * app.dreamstack.R, and each line names its own.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed;
import com.google.android.material.button.MaterialButton;

import org.android.R;
import org.android.mateapp.widget.DownloadStatusView;

@SuppressWarnings("unused")
public final class BottomSheetMediaDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final DownloadStatusView btnDownload;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds a binding rather than a View; the card's own views are reached through its fields, and
   * its root through cover.getRoot().
   */
  @NonNull
  public final ItemMediaCardBinding cover;

  /**
   * Kept as a plain View, so any view class at the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NativeAdViewNewsFeed nativeAdViewNewsFeed;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so instances come only from bind. Six parameters are TextViews, so the argument list
   * in bind must match this order exactly; a swap would compile but put text in the wrong view.
   */
  private BottomSheetMediaDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView btnClose, @NonNull TextView btnDetails,
      @NonNull DownloadStatusView btnDownload, @NonNull MaterialButton btnPlay,
      @NonNull TextView btnPreview, @NonNull ConstraintLayout clMain,
      @NonNull ItemMediaCardBinding cover, @NonNull View divider,
      @NonNull NativeAdViewNewsFeed nativeAdViewNewsFeed, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.btnDetails = btnDetails;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnPreview = btnPreview;
    this.clMain = clMain;
    this.cover = cover;
    this.divider = divider;
    this.nativeAdViewNewsFeed = nativeAdViewNewsFeed;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_media_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaDetailsBinding bind(@NonNull View rootView) {

    // Barrier is a ConstraintLayout helper but is found like any other descendant; it must carry
    // the barrier ID or binding fails.
    Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
    if (barrier == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.barrier)));
    }
    ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
    if (btnClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnClose)));
    }
    TextView btnDetails = ViewBindings.findChildViewById(rootView, R.id.btnDetails);
    if (btnDetails == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnDetails)));
    }
    // This ID comes from app.dreamstack.R, while barrier, btnClose, btnDetails, btnPreview, cover,
    // divider and tvDuration use org.android.R.
    DownloadStatusView btnDownload = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.btnDownload);
    if (btnDownload == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.btnDownload)));
    }
    MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.btnPlay);
    if (btnPlay == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.btnPlay)));
    }
    TextView btnPreview = ViewBindings.findChildViewById(rootView, R.id.btnPreview);
    if (btnPreview == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnPreview)));
    }
    // This is a cast of the root, not a lookup, so clMain and rootView are the same object.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    // Looked up as a plain View and null-checked first, so the nested bind below always receives a
    // non-null view.
    View cover = ViewBindings.findChildViewById(rootView, R.id.cover);
    if (cover == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cover)));
    }
    // The nested bind runs before divider and the later views are looked up, so any exception it
    // throws is reported ahead of those views' missing-ID errors.
    ItemMediaCardBinding coverBinding = ItemMediaCardBinding.bind(cover);
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider)));
    }
    // The ad view is required like the others; a layout without it fails binding.
    NativeAdViewNewsFeed nativeAdViewNewsFeed = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.native_ad_view_news_feed);
    if (nativeAdViewNewsFeed == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.native_ad_view_news_feed)));
    }
    TextView tvDescription = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.tvDescription);
    if (tvDescription == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.tvDescription)));
    }
    TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
    if (tvDuration == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvDuration)));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.tvTitle)));
    }
    TextView tvYear = ViewBindings.findChildViewById(rootView, app.dreamstack.R.id.tvYear);
    if (tvYear == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(app.dreamstack.R.id.tvYear)));
    }
    // The nested coverBinding is passed, not the raw cover view, and rootView fills both the root
    // and clMain.
    return new BottomSheetMediaDetailsBinding((ConstraintLayout) rootView, barrier, btnClose,
        btnDetails, btnDownload, btnPlay, btnPreview, clMain, coverBinding, divider,
        nativeAdViewNewsFeed, tvDescription, tvDuration, tvTitle, tvYear);
  }
}
