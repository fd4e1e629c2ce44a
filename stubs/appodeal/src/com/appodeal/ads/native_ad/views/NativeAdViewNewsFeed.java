/*
 * Stand-in for the ad network's SDK (see ../../Appodeal.java): a ready-made native ad view. With
 * no ad it lays out empty.
 */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.appodeal.ads.NativeAd;

public class NativeAdViewNewsFeed extends FrameLayout {
  public NativeAdViewNewsFeed(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Shows nothing: without an ad the view stays gone. */
  public void setNativeAd(NativeAd nativeAd) {
    setVisibility(nativeAd == null ? View.GONE : View.VISIBLE);
  }
}
