/*
 * Stand-in for the Cast framework (com.google.android.gms.cast.framework). The served framework
 * needs Google Play services, which this host does not have: its CastContext cannot load its
 * module from them, so Cast can't work here, and there are no Cast devices to find. Only the
 * member the app calls.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
  private CastButtonFactory() {}

  /**
   * The menu's Cast item, whose route button (its MediaRouteActionProvider) keeps the empty route
   * selector: with no Cast devices it offers none.
   */
  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    MenuItem item = menu.findItem(menuResourceId);
    if (item == null) {
      throw new IllegalArgumentException("The menu has no item " + menuResourceId);
    }
    return item;
  }
}
