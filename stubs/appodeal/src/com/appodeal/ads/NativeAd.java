/* Stand-in for the ad network's SDK (see Appodeal.java): a loaded native ad's assets. */
package com.appodeal.ads;

import android.content.Context;
import android.view.View;

public interface NativeAd {
  String getTitle();

  String getDescription();

  String getCallToAction();

  String getAgeRestrictions();

  View getProviderView(Context context);
}
