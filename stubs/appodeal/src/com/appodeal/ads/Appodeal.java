/*
 * Stand-in for the ad network's SDK (com.appodeal.ads), which no registry here serves and which
 * is not rebuilt: only the members the app calls, and it has no ads to give.
 */
package com.appodeal.ads;

import java.util.Collections;
import java.util.List;

public final class Appodeal {
  private Appodeal() {}

  /** The network is not reachable here, so there is never an ad loaded. */
  public static List<NativeAd> getNativeAds(int count) {
    return Collections.emptyList();
  }
}
