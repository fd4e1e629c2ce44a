/*
 * Pages testimonial cards in a ViewPager. setList supplies parallel arrays of string resource ids,
 * and each page inflates a testimonial layout, sets its title and name from both arrays at the
 * same position, then adds the view to the container. setList must run before the pager asks for
 * pages, because getCount reads the lateinit title array.
 */
package org.android.mateapp.ui.membership.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import org.android.R

class TestimonialAdapter(private val mContext: Context) : PagerAdapter() {
    // Both arrays hold string resource ids
    private lateinit var mTitle: IntArray
    private lateinit var mName: IntArray
    private var mLayoutInflater: LayoutInflater? = null

    /**
     * The page count follows the title array alone, so the name array must be at least as long;
     * with 3 titles and 2 names, position 2 fails.
     */
    override fun getCount() = mTitle.size

    /**
     * A page is keyed by its own inflated view, which instantiateItem returns, and the cast
     * expects a LinearLayout root.
     */
    override fun isViewFromObject(view: View, `object`: Any) =
        view == (`object` as LinearLayout)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        mLayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = mLayoutInflater!!.inflate(R.layout.layout_testimonial, container, false)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val rb = itemView.findViewById<RatingBar>(R.id.rb_rating)
        tvTitle.setText(mTitle[position])
        tvName.setText(mName[position])
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

    fun setList(titles: IntArray, names: IntArray) {
        mTitle = titles
        mName = names
    }
}
