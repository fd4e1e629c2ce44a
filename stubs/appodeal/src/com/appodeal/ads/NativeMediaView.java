/* Stand-in for the ad network's SDK (see Appodeal.java): an ad's media, empty here. */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {
  public NativeMediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
