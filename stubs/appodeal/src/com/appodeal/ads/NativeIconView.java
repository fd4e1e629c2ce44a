/* Stand-in for the ad network's SDK (see Appodeal.java): an ad's icon, empty here. */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeIconView extends FrameLayout {
  public NativeIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
