/*
 * Wraps a tab-host layout in an object whose fields point at its views: a tab host with a tab
 * widget and a content frame, and two list views. Callers either use one of the inflate overloads,
 * which end in bind, or call bind on a view inflated elsewhere. bind finds each child by id in a
 * fixed order and fails with the resource name of the first one that is absent, so a binding it
 * returns has every field set.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.android.R;

public final class CastTracksChooserDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final ListView audioListView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final ListView textListView;

  private CastTracksChooserDialogLayoutBinding(@NonNull TabHost rootView,
      @NonNull ListView audioListView, @NonNull TabHost tabHost, @NonNull FrameLayout tabcontent,
      @NonNull TabWidget tabs, @NonNull ListView textListView) {
    this.rootView = rootView;
    this.audioListView = audioListView;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.textListView = textListView;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static CastTracksChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * by hand when asked; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static CastTracksChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_tracks_chooser_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastTracksChooserDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The labelled block lets each failed lookup jump to the error code below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.audio_list_view;
      ListView audioListView = ViewBindings.findChildViewById(rootView, id);
      if (audioListView == null) {
        break missingId;
      }

      // No lookup here: the root view itself is the tab host, and the cast throws
      // ClassCastException if the layout root is some other type.
      TabHost tabHost = (TabHost) rootView;

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_list_view;
      ListView textListView = ViewBindings.findChildViewById(rootView, id);
      if (textListView == null) {
        break missingId;
      }

      return new CastTracksChooserDialogLayoutBinding((TabHost) rootView, audioListView, tabHost,
          tabcontent, tabs, textListView);
    }
    // Turns the numeric id into its package:type/name resource name, so the message names the
    // missing view, for example the audio list id when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
