/*
 * Holds typed references to the views of the membership layout, so callers can reach them without
 * repeated id lookups. The inflate methods build the view tree from R.layout.fragment_membership
 * and pass its root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find by throwing a NullPointerException that names that id. Only when
 * every lookup succeeds does bind call the private constructor, which just stores each reference.
 * Every field is final, so an instance keeps pointing at the same views, and getRoot returns the
 * CoordinatorLayout at the top of the tree.
 */
package org.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.android.R;
import org.android.mateapp.widget.MembershipBenefitView;

/**
 * Each call to bind on the same root yields a new instance pointing at the same view objects.
 * Nothing here holds state beyond these references.
 */
public final class FragmentMembershipBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, whose return type narrows the ViewBinding root to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is not a view but a nested binding built from the view with the appBarLayout id. Its own
   * children are reached through this object rather than through fields here.
   */
  @NonNull
  public final ToolbarBinding appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MembershipBenefitView benefit1;

  @NonNull
  public final MembershipBenefitView benefit10;

  @NonNull
  public final MembershipBenefitView benefit2;

  @NonNull
  public final MembershipBenefitView benefit3;

  @NonNull
  public final MembershipBenefitView benefit4;

  @NonNull
  public final MembershipBenefitView benefit5;

  @NonNull
  public final MembershipBenefitView benefit6;

  @NonNull
  public final MembershipBenefitView benefit7;

  @NonNull
  public final MembershipBenefitView benefit8;

  @NonNull
  public final MembershipBenefitView benefit9;

  @NonNull
  public final TextView benefitsLabel;

  @NonNull
  public final Flow benefitsList;

  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final TextView contentLabel;

  @NonNull
  public final TextView freeLabel;

  @NonNull
  public final AppCompatButton gSub;

  @NonNull
  public final TextView gold;

  @NonNull
  public final TextView goldLabel;

  @NonNull
  public final Flow header;

  @NonNull
  public final LinearLayout imageCount;

  @NonNull
  public final TextView sGold;

  @NonNull
  public final TextView sPlans;

  @NonNull
  public final TextView sVip;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final TextView t6;

  @NonNull
  public final TextView t7;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final AppCompatButton vSub;

  @NonNull
  public final TextView vip;

  @NonNull
  public final TextView vipLabel;

  @NonNull
  public final ViewPager vpTest;

  @NonNull
  public final View vv;

  /**
   * Only bind calls this, and only after every argument has been checked non-null. Parameters
   * follow the field order, so adding a view means changing the parameter list, the assignments
   * and the call in bind together.
   */
  private FragmentMembershipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBarLayout, @NonNull Barrier barrier,
      @NonNull MembershipBenefitView benefit1, @NonNull MembershipBenefitView benefit10,
      @NonNull MembershipBenefitView benefit2, @NonNull MembershipBenefitView benefit3,
      @NonNull MembershipBenefitView benefit4, @NonNull MembershipBenefitView benefit5,
      @NonNull MembershipBenefitView benefit6, @NonNull MembershipBenefitView benefit7,
      @NonNull MembershipBenefitView benefit8, @NonNull MembershipBenefitView benefit9,
      @NonNull TextView benefitsLabel, @NonNull Flow benefitsList,
      @NonNull AppCompatButton btnSubscribe, @NonNull TextView contentLabel,
      @NonNull TextView freeLabel, @NonNull AppCompatButton gSub, @NonNull TextView gold,
      @NonNull TextView goldLabel, @NonNull Flow header, @NonNull LinearLayout imageCount,
      @NonNull TextView sGold, @NonNull TextView sPlans, @NonNull TextView sVip,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4,
      @NonNull TextView t5, @NonNull TextView t6, @NonNull TextView t7, @NonNull TextView tvOffer,
      @NonNull AppCompatButton vSub, @NonNull TextView vip, @NonNull TextView vipLabel,
      @NonNull ViewPager vpTest, @NonNull View vv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.benefit1 = benefit1;
    this.benefit10 = benefit10;
    this.benefit2 = benefit2;
    this.benefit3 = benefit3;
    this.benefit4 = benefit4;
    this.benefit5 = benefit5;
    this.benefit6 = benefit6;
    this.benefit7 = benefit7;
    this.benefit8 = benefit8;
    this.benefit9 = benefit9;
    this.benefitsLabel = benefitsLabel;
    this.benefitsList = benefitsList;
    this.btnSubscribe = btnSubscribe;
    this.contentLabel = contentLabel;
    this.freeLabel = freeLabel;
    this.gSub = gSub;
    this.gold = gold;
    this.goldLabel = goldLabel;
    this.header = header;
    this.imageCount = imageCount;
    this.sGold = sGold;
    this.sPlans = sPlans;
    this.sVip = sVip;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.t6 = t6;
    this.t7 = t7;
    this.tvOffer = tvOffer;
    this.vSub = vSub;
    this.vip = vip;
    this.vipLabel = vipLabel;
    this.vpTest = vpTest;
    this.vv = vv;
  }

  /**
   * Returns the exact view that was passed to bind, which is the ancestor of every field here.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout's root
   * layout attributes are not applied and nothing is attached.
   */
  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams suited to
    // parent without adding the view. The add happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one made by inflate. The root
   * must be a CoordinatorLayout, because the cast at the end is applied only after all lookups
   * succeed.
   */
  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump by break straight to the shared error path
    // after the block, with id still set to the view that failed.
    missingId: {
      // This id and several below come from a second R class rather than org.android.R. Each must
      // still match a view present in the tree being bound.
      id = app.dreamstack.R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // The app bar uses the opposite test: when it is missing, the whole block is skipped, and
      // control reaches the throw with id still naming appBarLayout.
      if (appBarLayout != null) {
        // The nested binding is built before any other lookup, so the toolbar subtree is resolved
        // even if a later view turns out to be missing.
        ToolbarBinding binding_appBarLayout = ToolbarBinding.bind(appBarLayout);
        id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
          break missingId;
        }

        id = R.id.benefit1;
        // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
        // itself, and returns null instead of throwing, which is why each result is tested.
        MembershipBenefitView benefit1 = ViewBindings.findChildViewById(rootView, id);
        if (benefit1 == null) {
          break missingId;
        }

        // Lookups run in string order of the names, not numeric order. If benefit2 and benefit10
        // were both absent, the error would name benefit10 because it is checked first.
        id = app.dreamstack.R.id.benefit10;
        MembershipBenefitView benefit10 = ViewBindings.findChildViewById(rootView, id);
        if (benefit10 == null) {
          break missingId;
        }

        id = R.id.benefit2;
        MembershipBenefitView benefit2 = ViewBindings.findChildViewById(rootView, id);
        if (benefit2 == null) {
          break missingId;
        }

        id = R.id.benefit3;
        MembershipBenefitView benefit3 = ViewBindings.findChildViewById(rootView, id);
        if (benefit3 == null) {
          break missingId;
        }

        id = R.id.benefit4;
        MembershipBenefitView benefit4 = ViewBindings.findChildViewById(rootView, id);
        if (benefit4 == null) {
          break missingId;
        }

        id = R.id.benefit5;
        MembershipBenefitView benefit5 = ViewBindings.findChildViewById(rootView, id);
        if (benefit5 == null) {
          break missingId;
        }

        id = R.id.benefit6;
        MembershipBenefitView benefit6 = ViewBindings.findChildViewById(rootView, id);
        if (benefit6 == null) {
          break missingId;
        }

        id = R.id.benefit7;
        MembershipBenefitView benefit7 = ViewBindings.findChildViewById(rootView, id);
        if (benefit7 == null) {
          break missingId;
        }

        id = R.id.benefit8;
        MembershipBenefitView benefit8 = ViewBindings.findChildViewById(rootView, id);
        if (benefit8 == null) {
          break missingId;
        }

        id = R.id.benefit9;
        MembershipBenefitView benefit9 = ViewBindings.findChildViewById(rootView, id);
        if (benefit9 == null) {
          break missingId;
        }

        id = R.id.benefitsLabel;
        TextView benefitsLabel = ViewBindings.findChildViewById(rootView, id);
        if (benefitsLabel == null) {
          break missingId;
        }

        id = R.id.benefitsList;
        Flow benefitsList = ViewBindings.findChildViewById(rootView, id);
        if (benefitsList == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.btnSubscribe;
        AppCompatButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
        if (btnSubscribe == null) {
          break missingId;
        }

        id = R.id.contentLabel;
        TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
        if (contentLabel == null) {
          break missingId;
        }

        id = R.id.freeLabel;
        TextView freeLabel = ViewBindings.findChildViewById(rootView, id);
        if (freeLabel == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.g_sub;
        AppCompatButton gSub = ViewBindings.findChildViewById(rootView, id);
        if (gSub == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.gold;
        TextView gold = ViewBindings.findChildViewById(rootView, id);
        if (gold == null) {
          break missingId;
        }

        id = R.id.goldLabel;
        TextView goldLabel = ViewBindings.findChildViewById(rootView, id);
        if (goldLabel == null) {
          break missingId;
        }

        id = R.id.header;
        Flow header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.image_count;
        LinearLayout imageCount = ViewBindings.findChildViewById(rootView, id);
        if (imageCount == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.s_gold;
        TextView sGold = ViewBindings.findChildViewById(rootView, id);
        if (sGold == null) {
          break missingId;
        }

        id = R.id.s_plans;
        TextView sPlans = ViewBindings.findChildViewById(rootView, id);
        if (sPlans == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.s_vip;
        TextView sVip = ViewBindings.findChildViewById(rootView, id);
        if (sVip == null) {
          break missingId;
        }

        // Resource ids with underscores, such as t_1, are stored in camel-case fields like t1. The
        // constructor keeps that mapping by argument position.
        id = R.id.t_1;
        TextView t1 = ViewBindings.findChildViewById(rootView, id);
        if (t1 == null) {
          break missingId;
        }

        id = R.id.t_2;
        TextView t2 = ViewBindings.findChildViewById(rootView, id);
        if (t2 == null) {
          break missingId;
        }

        id = R.id.t_3;
        TextView t3 = ViewBindings.findChildViewById(rootView, id);
        if (t3 == null) {
          break missingId;
        }

        id = R.id.t_4;
        TextView t4 = ViewBindings.findChildViewById(rootView, id);
        if (t4 == null) {
          break missingId;
        }

        id = R.id.t_5;
        TextView t5 = ViewBindings.findChildViewById(rootView, id);
        if (t5 == null) {
          break missingId;
        }

        id = R.id.t_6;
        TextView t6 = ViewBindings.findChildViewById(rootView, id);
        if (t6 == null) {
          break missingId;
        }

        id = R.id.t_7;
        TextView t7 = ViewBindings.findChildViewById(rootView, id);
        if (t7 == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.tv_offer;
        TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
        if (tvOffer == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.v_sub;
        AppCompatButton vSub = ViewBindings.findChildViewById(rootView, id);
        if (vSub == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.vip;
        TextView vip = ViewBindings.findChildViewById(rootView, id);
        if (vip == null) {
          break missingId;
        }

        id = R.id.vipLabel;
        TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
        if (vipLabel == null) {
          break missingId;
        }

        id = app.dreamstack.R.id.vp_test;
        ViewPager vpTest = ViewBindings.findChildViewById(rootView, id);
        if (vpTest == null) {
          break missingId;
        }

        // This is the last lookup, so passing it means every required view exists.
        id = R.id.vv;
        View vv = ViewBindings.findChildViewById(rootView, id);
        if (vv == null) {
          break missingId;
        }

        // A root of any other type fails here with ClassCastException rather than with the
        // NullPointerException used for missing views.
        return new FragmentMembershipBinding((CoordinatorLayout) rootView, binding_appBarLayout,
            barrier, benefit1, benefit10, benefit2, benefit3, benefit4, benefit5, benefit6, benefit7,
            benefit8, benefit9, benefitsLabel, benefitsList, btnSubscribe, contentLabel, freeLabel,
            gSub, gold, goldLabel, header, imageCount, sGold, sPlans, sVip, t1, t2, t3, t4, t5, t6,
            t7, tvOffer, vSub, vip, vipLabel, vpTest, vv);
      }
    }
    // getResourceName gives the package-qualified name, so a missing barrier is reported with a
    // name ending in id/barrier. If id is not a known resource, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception. No partially filled instance is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
