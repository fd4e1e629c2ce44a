/*
 * Binds the views of the include_native_ads_lg layout, whose root is a NativeAdView, to typed
 * final fields so callers can fill in a native ad without repeated lookups. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up nine descendants by ID and fails
 * with a NullPointerException naming the first ID it cannot find. The constructor is private and
 * called only from bind after every lookup succeeded, so a binding never exists with a view unset.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeIconView;
import com.appodeal.ads.NativeMediaView;

import org.android.R;

public final class IncludeNativeAdsLgBinding implements ViewBinding {
  /**
   * This is the same object as nativeItem, and getRoot returns it typed as NativeAdView so the
   * ViewBinding contract yields the ad container.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeMediaView appodealMediaViewContent;

  @NonNull
  public final Button bCta;

  @NonNull
  public final NativeIconView icon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NativeAdView nativeItem;

  @NonNull
  public final FrameLayout providerView;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAgeRestriction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private IncludeNativeAdsLgBinding(@NonNull NativeAdView rootView,
      @NonNull NativeMediaView appodealMediaViewContent, @NonNull Button bCta,
      @NonNull NativeIconView icon, @NonNull LinearLayout linearLayout,
      @NonNull NativeAdView nativeItem, @NonNull FrameLayout providerView, @NonNull TextView tvAd,
      @NonNull TextView tvAgeRestriction, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appodealMediaViewContent = appodealMediaViewContent;
    this.bCta = bCta;
    this.icon = icon;
    this.linearLayout = linearLayout;
    this.nativeItem = nativeItem;
    this.providerView = providerView;
    this.tvAd = tvAd;
    this.tvAgeRestriction = tvAgeRestriction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static IncludeNativeAdsLgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNativeAdsLgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attaching is done by hand below, because inflating with attach enabled would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.include_native_ads_lg, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNativeAdsLgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id at the first missing view. For example, if b_cta is absent the search stops there
    // and the error names b_cta, not any later view.
    missingId: {
      id = R.id.appodeal_media_view_content;
      NativeMediaView appodealMediaViewContent = ViewBindings.findChildViewById(rootView, id);
      if (appodealMediaViewContent == null) {
        break missingId;
      }

      id = R.id.b_cta;
      Button bCta = ViewBindings.findChildViewById(rootView, id);
      if (bCta == null) {
        break missingId;
      }

      id = R.id.icon;
      NativeIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. This runs only after the first four lookups
      // succeed, and a root that is not a NativeAdView fails here with ClassCastException.
      NativeAdView nativeItem = (NativeAdView) rootView;

      id = R.id.provider_view;
      FrameLayout providerView = ViewBindings.findChildViewById(rootView, id);
      if (providerView == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_age_restriction;
      TextView tvAgeRestriction = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeRestriction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeNativeAdsLgBinding((NativeAdView) rootView, appodealMediaViewContent,
          bCta, icon, linearLayout, nativeItem, providerView, tvAd, tvAgeRestriction, tvDescription,
          tvTitle);
    }
    // Turns the integer ID into its resource name, of the form package:type/entry, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
