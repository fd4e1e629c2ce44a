/* Stand-in for the ad network's SDK (see Appodeal.java): the container of a native ad's views. */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Only stores the title, description, call-to-action, provider and icon views passed to its
 * setters and returns them from its getters.
 */
public class NativeAdView extends FrameLayout {
  private View titleView, descriptionView, callToActionView, providerView;
  private NativeIconView nativeIconView;

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTitleView(View view) { titleView = view; }
  public View getTitleView() { return titleView; }
  public void setDescriptionView(View view) { descriptionView = view; }
  public View getDescriptionView() { return descriptionView; }
  public void setCallToActionView(View view) { callToActionView = view; }
  public View getCallToActionView() { return callToActionView; }
  public void setProviderView(View view) { providerView = view; }
  public View getProviderView() { return providerView; }
  public void setNativeIconView(NativeIconView view) { nativeIconView = view; }
  public NativeIconView getNativeIconView() { return nativeIconView; }

  /** Nothing to track without the network. */
  public void registerView(NativeAd nativeAd) {}
}
