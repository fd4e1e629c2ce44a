/*
 * Shows the membership screen: a VIP/GOLD price choice, a self-advancing testimonial pager with
 * dot indicators, and an offer banner counting down to the offer's end. initUI logs analytics,
 * then setupListeners wires the price observer, pager and buttons before setupLayout preselects a
 * tab from the user's subscription type. Each price update computes the discount, lets getDaysLeft
 * store the remaining offer time in difference, then addGold picks a struck-through offer label or
 * a plain one. A Timer drives the pager until onDestroyView; a CountDownTimer drives the banner,
 * cancelled in onPause and rebuilt in onStart.
 */
package org.android.mateapp.ui.membership

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.android.R
import org.android.mateapp.common.ViewModelFragment
import org.android.mateapp.common.setThrottleClickListener
import org.android.mateapp.data.models.UserSubscriptionType
import org.android.mateapp.ui.membership.adapter.TestimonialAdapter
import org.android.mateapp.utils.Constants
import org.android.mateapp.utils.analytics.Analytics
import org.android.mateapp.widget.BuddyWebView
import org.android.mateapp.widget.MembershipBenefitView

class MembershipFragment :
    ViewModelFragment<MembershipViewModel>(
        viewModelKClass = MembershipViewModel::class,
        layoutId = R.layout.fragment_membership
    ),
    ViewPager.OnPageChangeListener {


    /**
     * One dot TextView per testimonial page, created in setupListeners; setSelectedDotColor
     * indexes it by page position.
     */
    private lateinit var mDotsText: Array<TextView>
    private var mPosition: Int = 0
    private var mDotsCount = 0
    private var mCountDownTimer: CountDownTimer? = null
    private var mPagerTimer: Timer? = null
    private var discount: Int = 0
    private var mrp: Int = 0
    private var mAdapter: TestimonialAdapter? = null
    /**
     * Milliseconds from now to the offer end, written by getDaysLeft; addGold shows the offer
     * price only while it is positive.
     */
    private var difference = 0L
    /**
     * Parallel to mNames: entry i is the title and mNames[i] the name of testimonial page i, and
     * its size sets the dot count.
     */
    var mTitles = intArrayOf(
        R.string.very_reasonable,
        R.string.supertube_app,
        R.string.greate_content,
        R.string.leading_ott,

        )
    var mNames = intArrayOf(
        R.string.swara,
        R.string.tushar,
        R.string.raj,
        R.string.akash,
    )
    /**
     * Set only when the offer label was shown, so onStart can restart the countdown that onPause
     * cancelled.
     */
    private var mOfferEndTime: String = ""

    override fun initUI(view: View) {
        val toolbar = requireView().findViewById<View>(R.id.appBarLayout)
            .findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(
            toolbar = toolbar,
            title = R.string.title_membership, menu = R.menu.member_menu
        )
        Analytics.mixPanelLog(Constants.MEMBERSHIP)
        setupListeners()
        setupLayout()
    }

    private fun setupListeners() {

        // Price updates are ignored for GOLD users, for whom setupLayout loads a web page instead.
        viewModel.priceInfo.observe(viewLifecycleOwner, { item ->
            if (viewModel.getSubscriptionType() != UserSubscriptionType.GOLD) {
                try {
                    mrp = Integer.parseInt(item.mrp)
                    // With mrp "499" and price "399", discount is 100; an empty price makes
                    // discount the whole mrp.
                    discount = if (item.price != "")
                        Integer.parseInt(item.mrp) - Integer.parseInt(item.price)
                    else
                        Integer.parseInt(item.mrp)

                    // getDaysLeft must run before addGold, because addGold reads the difference it
                    // sets.
                    if (item.time.isNotEmpty())
                        getDaysLeft(item.time)

                    addGold(item.price, item.mrp, time = item.time)
                } catch (e: Exception) {
                    // A number or date that fails to parse lands here; resetting difference makes
                    // addGold take the plain, offer-free branch.
                    e.printStackTrace()
                    difference = 0
                    addGold(item.price, item.mrp, time = item.time)
                }


            }
        })

        requireView().findViewById<ViewPager>(R.id.vp_test).addOnPageChangeListener(this)
        mAdapter = TestimonialAdapter(requireContext())
        mDotsCount = mTitles.size
        // mDotsCount is 4 here, one dot per title.
        mDotsText = Array(mDotsCount, init = { _ -> return@Array TextView(requireContext()) })
        for (i in 0 until mDotsCount) {
            mDotsText[i].text = "."
            mDotsText[i].textSize = 45f
            mDotsText[i].setTypeface(null, Typeface.BOLD)
            mDotsText[i].setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<LinearLayout>(R.id.image_count).addView(mDotsText[i])
        }

        mAdapter!!.setList(mTitles, mNames)
        requireView().findViewById<ViewPager>(R.id.vp_test).setAdapter(mAdapter)
        // Highlights the dot for mPosition, which is 0 on first setup.
        setSelectedDotColor(mPosition)

        // The first auto-advance comes after 1.5 s, then one every 5 s, until the view is destroyed.
        val t = Timer().also { mPagerTimer = it }
        t.schedule(
            AdvancePagerTask(
                requireView().findViewById(R.id.vp_test),
                mAdapter!!
            ), 1500, 5000
        )

        requireView().findViewById<TextView>(R.id.vip).setThrottleClickListener {
            requireView().findViewById<TextView>(R.id.vip).isSelected = true
            requireView().findViewById<TextView>(R.id.gold).isSelected = false
        }
        requireView().findViewById<TextView>(R.id.gold).setThrottleClickListener {
            requireView().findViewById<TextView>(R.id.gold).isSelected = true
            requireView().findViewById<TextView>(R.id.vip).isSelected = false
        }
        // Opens the link for whichever tab is selected; with neither selected the tap does
        // nothing.
        requireView().findViewById<AppCompatButton>(R.id.btnSubscribe).setThrottleClickListener {

            if (requireView().findViewById<TextView>(R.id.vip).isSelected) {
                openUrl(viewModel.getLink(UserSubscriptionType.VIP))
            } else if (requireView().findViewById<TextView>(R.id.gold).isSelected) {
                openUrl(viewModel.getLink(UserSubscriptionType.GOLD))
            }

        }
        // These two buttons open their own tier's link regardless of which tab is selected.
        requireView().findViewById<AppCompatButton>(R.id.v_sub).setThrottleClickListener {
            openUrl(viewModel.getLink(UserSubscriptionType.VIP))
        }
        requireView().findViewById<AppCompatButton>(R.id.g_sub).setThrottleClickListener {
            openUrl(viewModel.getLink(UserSubscriptionType.GOLD))
        }

    }

    private fun addGold(p: String, mrp: String, time: String) {
        // All three must hold: a real discount, a non-empty price and an offer end still in the
        // future.
        if (discount > 0 && p != "" && difference > 0) {
            // Characters 0 to 4 are "GOLD\n", so the strikethrough below starts at 5; with a
            // three-digit mrp it ends at 12, covering " ₹ 499" and its line break.
            val price = "GOLD\n \u20B9 ${this.mrp}" + "\n \u20B9 $p"
            // With mrp "499" and price "399" this reads "GOLD", " ₹ 499", " ₹ 399": the offer
            // price follows the struck mrp.
            val spannableString = SpannableString(price)
            // Strikes through the original price line
            spannableString.setSpan(
                StrikethroughSpan(),
                5,
                6 + 3 + mrp.length,
                0
            )
            // The selectable tab and the s_gold label get the same text.
            requireView().findViewById<TextView>(R.id.gold).setText(spannableString)
            requireView().findViewById<TextView>(R.id.s_gold).setText(spannableString)
            mOfferEndTime = time
        } else {
            // Without an offer the label shows only the mrp and the offer banner is hidden.
            requireView().findViewById<TextView>(R.id.gold).setText("GOLD\n" + this.mrp)
            requireView().findViewById<TextView>(R.id.s_gold).setText("GOLD\n" + this.mrp)
            requireView().findViewById<TextView>(R.id.tv_offer).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Recomputes the remaining time from the current clock, rebuilding the countdown cancelled
        // in onPause.
        if (mOfferEndTime.isNotEmpty()) {
            getDaysLeft(mOfferEndTime)
        }
    }

    private fun getDaysLeft(time: String) {

        val now = Calendar.getInstance().time
        val convertedDate = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time)

        if (time != "") {

            difference = convertedDate!!.time - now.time
            val difference1 = difference
            // DAYS.convert truncates: 36 hours left gives 1 day and the day message, 20 hours
            // gives 0 and the live countdown.
            val days = TimeUnit.DAYS.convert(difference1, TimeUnit.MILLISECONDS)

            if (difference > 0) {
                requireView().findViewById<TextView>(R.id.tv_offer).visibility = View.VISIBLE
                if (days > 0) {
                    requireView().findViewById<TextView>(R.id.tv_offer).text =
                        getString(R.string.offer_ends_in_25_days, days)
                } else {
                    // Less than a day left: show a live hh:mm:ss countdown
                    try {
                        // Cancelling any earlier timer keeps two countdowns from writing the
                        // banner at once, as when onStart and a price update both call this.
                        mCountDownTimer?.cancel()
                        mCountDownTimer = object : CountDownTimer(difference, 1000) {
                            override fun onTick(millis: Long) {
                                try {
                                    // For 3,725,000 ms left, seconds is 3725, giving "01:02:05";
                                    // hour wraps at 24, which the day branch already keeps out.
                                    val seconds: Long =
                                        TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS)
                                    val second: Long = seconds % 60
                                    val minute: Long = seconds / 60 % 60
                                    val hour: Long = seconds / (60 * 60) % 24
                                    requireView().findViewById<TextView>(R.id.tv_offer).text =
                                        getString(
                                            R.string.offer_ends_in,
                                            String.format("%02d:%02d:%02d", hour, minute, second)
                                        )
                                    // A tick with under one second left rounds to 00:00:00 and
                                    // hides the banner before onFinish runs.
                                    if (second == 0L && minute == 0L && hour == 0L) {
                                        mCountDownTimer?.cancel()
                                        requireView().findViewById<TextView>(R.id.tv_offer).visibility =
                                            View.GONE
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onFinish() {
                                requireView().findViewById<TextView>(R.id.tv_offer).visibility =
                                    View.GONE
                            }
                        }
                        mCountDownTimer!!.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        requireView().findViewById<TextView>(R.id.tv_offer).visibility = View.GONE
                    }
                }

            } else {
                requireView().findViewById<TextView>(R.id.tv_offer).visibility = View.GONE
            }
        } else {
            difference = 0
        }
    }

    private fun setupLayout() {
        // VIP users can only move up, so GOLD is preselected and the VIP choices disabled or
        // hidden; GOLD users get a web page instead; everyone else starts on VIP.
        when (viewModel.getSubscriptionType()) {
            UserSubscriptionType.VIP -> {
                requireView().findViewById<TextView>(R.id.gold).isSelected = true
                requireView().findViewById<TextView>(R.id.vip).isSelected = false
                requireView().findViewById<TextView>(R.id.vip).isEnabled = false
                requireView().findViewById<AppCompatButton>(R.id.v_sub).isEnabled = false
                requireView().findViewById<AppCompatButton>(R.id.btnSubscribe).text = "Upgrade Now"
                requireView().findViewById<AppCompatButton>(R.id.g_sub).text = "Upgrade Now"
                requireView().findViewById<TextView>(R.id.s_vip).visibility = View.GONE
                requireView().findViewById<AppCompatButton>(R.id.v_sub).visibility = View.GONE
                requireView().findViewById<MembershipBenefitView>(R.id.benefit10).visibility =
                    View.VISIBLE
            }
            UserSubscriptionType.GOLD -> {
                setupWebView()
            }
            else -> {
                requireView().findViewById<TextView>(R.id.vip).isSelected = true
                requireView().findViewById<TextView>(R.id.gold).isSelected = false
                requireView().findViewById<AppCompatButton>(R.id.btnSubscribe).text =
                    "Subscribe Now"
                requireView().findViewById<MembershipBenefitView>(R.id.benefit10).visibility =
                    View.GONE
            }
        }
    }

    /**
     * isAdded guards the colour lookups, since requireActivity throws once the fragment is
     * detached.
     */
    private fun setSelectedDotColor(position: Int) {
        if (isAdded) {
            for (i in 0 until mDotsCount) {
                mDotsText[i].setTextColor(requireActivity().resources.getColor(R.color.white))
            }
            // Every dot is reset to white first, so only the current page's dot keeps the
            // highlight colour.
            mDotsText[position].setTextColor(requireActivity().resources.getColor(R.color.satin_sheen))
        }
    }

    private fun setupWebView() {
        val webView = BuddyWebView(context = requireContext())
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Clearing the container first leaves the full-size web view as its only child.
        requireView().findViewById<FrameLayout>(R.id.baseFragmentContent).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.baseFragmentContent).addView(
            webView
        )
        webView.loadUrl("https://membership.example/exploregold.php")
    }

    override fun onPageSelected(position: Int) {
        mPosition = position
        setSelectedDotColor(position)
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while paused; onStart rebuilds it from the stored offer end.
        mCountDownTimer?.cancel()
    }

    override fun onDestroyView() {
        // Cancelling the Timer stops AdvancePagerTask from posting to a pager whose view is gone.
        mPagerTimer?.cancel()
        super.onDestroyView()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    // Advances the testimonial pager, wrapping back to the first page
    class AdvancePagerTask(
        private val viewPager: ViewPager,
        private val adapter: TestimonialAdapter
    ) :
        TimerTask() {

        /**
         * Runs on the Timer thread, so the page change is posted to the pager's UI thread; with 4
         * pages, page 3 goes back to 0.
         */
        override fun run() {
            viewPager.post {
                if (viewPager.currentItem < adapter.count - 1) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                } else {
                    viewPager.setCurrentItem(0, true)
                }
            }
        }

    }
}
