/*
 * Row that shows one membership benefit, with a check or cancel icon for each of the free, gold
 * and vip tiers. All state comes from XML attributes read once in init, and nothing can change it
 * after construction. setupView applies the text, the icons and the optional removal of the
 * backgrounds.
 */
package org.android.mateapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.android.R
import org.android.databinding.MembershipBenefitViewBinding

class MembershipBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var _binding: MembershipBenefitViewBinding? = MembershipBenefitViewBinding.inflate(LayoutInflater.from(context), this)
    private val binding get() = _binding!!

    /**
     * Defaults used when an attribute is absent; the bottom border is on unless turned off.
     */
    private var content: String?                              = null
    private var inFree: Boolean                               = false
    private var inGold: Boolean                               = false
    private var inVip: Boolean                                = false
    private var useBottomBorder: Boolean                      = true

    /**
     * Satin sheen tints tiers that include the benefit, and gray tints those that lack it.
     */
    private val colorGray: Int = ContextCompat.getColor(context, R.color.lightGray)
    private val colorSatinSheen: Int = ContextCompat.getColor(context, R.color.satin_sheen)

    init {
        isClickable = true
        setPadding(0, 0, 0, 0)
        // Attributes must be read before setupView, which renders from these fields.
        obtainStyledAttributes(attrs, defStyleAttr)
        setupView()
    }

    private fun setupView() = with(binding) {
        // The binding's content view shadows the field inside with, hence the qualified reference
        // on the right.
        content.text = this@MembershipBenefitView.content
        free.setBenefitSubscriptionState(inFree)
        vip.setBenefitSubscriptionState(inVip)
        gold.setBenefitSubscriptionState(inGold)
        if (useBottomBorder.not()) {
            // Clearing each child's background resource is how the border is turned off.
            this.content.setBackgroundResource(0)
            free.setBackgroundResource(0)
            vip.setBackgroundResource(0)
            gold.setBackgroundResource(0)
        }
    }

    /**
     * The icon and tint both follow hasBenefit: ic_check with satin sheen, or ic_cancel with gray.
     */
    private fun ImageView.setBenefitSubscriptionState(hasBenefit: Boolean) {
        setImageResource(
            if (hasBenefit) R.drawable.ic_check else R.drawable.ic_cancel
        )
        setColorFilter(if (hasBenefit) colorSatinSheen else colorGray)
    }

    private fun obtainStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MembershipBenefitView,
            defStyleAttr, 0
        )

        try {
            // getString returns null when the attribute is absent, leaving the text empty.
            content                  = attributes.getString(R.styleable.MembershipBenefitView_inContent)
            inFree                   = attributes.getBoolean(R.styleable.MembershipBenefitView_inFree, false)
            inVip                    = attributes.getBoolean(R.styleable.MembershipBenefitView_inVip, false)
            inGold                   = attributes.getBoolean(R.styleable.MembershipBenefitView_inGold, false)
            useBottomBorder          = attributes.getBoolean(R.styleable.MembershipBenefitView_inUseBottomBorder, true)
        } catch (e: Exception) {
            // ignore
        } finally {
            // The typed array is recycled even if a read throws, and fields not yet read keep
            // their defaults.
            attributes.recycle()
        }
    }
}
