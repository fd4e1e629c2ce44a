/*
 * Hosts a native ad inside a list row. The factory makes an empty full-width ConstraintLayout as
 * the row. Each bind clears the row, asks the genre for an ad, inflates the ad layout, fills and
 * assigns its title, description, call-to-action, icon, provider and age views, registers the ad,
 * and adds the result to the row.
 */
package org.android.mateapp.ui.medialibrary.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.appodeal.ads.NativeAdView
import com.appodeal.ads.NativeIconView
import com.appodeal.ads.NativeMediaView

import org.android.R
import org.android.mateapp.data.models.Genre

open class DynamicAdViewHolder(private val root: ViewGroup) :
    RecyclerView.ViewHolder(root) {

    companion object {
        fun create(parent: ViewGroup): DynamicAdViewHolder {
            val rootView = ConstraintLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return DynamicAdViewHolder(rootView)
        }
    }

    fun bind(genre: Genre) {
        // Clearing first stops a recycled row from keeping an earlier ad, and leaves the row empty
        // when no ad is available.
        root.removeAllViews()

        // getNativeAd is an optional supplier on Genre. A missing supplier or a null result leaves
        // the row blank.
        val nativeAd = (genre.getNativeAd?.invoke()) ?: return

        val layoutId = R.layout.include_native_ads_lg
        val nativeView = LayoutInflater.from(root.context)
            .inflate(layoutId, root, false) as NativeAdView

        val title = nativeView.findViewById<TextView>(R.id.tv_title).apply {
            text = nativeAd.title
        }
        nativeView.titleView = title
        val mediaView = nativeView.findViewById<NativeMediaView>(R.id.appodeal_media_view_content).apply {
            // The media view is only hidden and is never assigned to nativeView. The icon is the
            // only image view wired to the ad.
            visibility = View.INVISIBLE
        }
        val description = nativeView.findViewById<TextView>(R.id.tv_description).apply {
            text = nativeAd.description
        }
        nativeView.descriptionView = description
        val icon = nativeView.findViewById<NativeIconView>(R.id.icon)
        nativeView.nativeIconView = icon

        nativeView.findViewById<Button>(R.id.b_cta).apply {
            text = nativeAd.callToAction
        }.also {
            nativeView.callToActionView = it
        }
        val providerView = nativeAd.getProviderView(itemView.context)
        providerView?.let {
            // A view can have only one parent, so the provider view is first detached from any
            // earlier container. Otherwise addView would throw.
            if (it.parent != null && it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeView(it)
            }
            val providerContainer = nativeView.findViewById<FrameLayout>(R.id.provider_view)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            providerContainer.addView(it, layoutParams)
        }

        nativeView.providerView = providerView
        val ageRestrictions = nativeView.findViewById<TextView>(R.id.tv_age_restriction)
        // The age label is made visible only when a restriction exists. Otherwise it keeps the
        // visibility set in the layout.
        if (nativeAd.ageRestrictions != null) {
            ageRestrictions.text = nativeAd.ageRestrictions
            ageRestrictions.visibility = View.VISIBLE
        }
        // registerView runs after every asset view has been assigned on nativeView.
        nativeView.registerView(nativeAd)
        nativeView.visibility = View.VISIBLE
        root.addView(nativeView)
    }
}
