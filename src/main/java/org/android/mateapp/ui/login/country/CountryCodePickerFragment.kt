/*
 * Lets the user pick a country code from COUNTRY_CODES, narrowed by a search field, and returns
 * the chosen code to the fragment that listens for it. initUI wires the back button, fills the
 * list through setupCountryCodeList, and then filters the same adapter again on each text change.
 * A row click publishes the code as a fragment result and goes back.
 */
package org.android.mateapp.ui.login.country

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import org.android.R
import org.android.mateapp.common.BaseFragment
import org.android.mateapp.data.models.CountryCode
import org.android.mateapp.extensions.observeTextChange
import org.android.mateapp.utils.COUNTRY_CODES
import org.android.mateapp.utils.listener.ItemClickListener
import org.android.mateapp.utils.Constants

class CountryCodePickerFragment : BaseFragment(R.layout.fragment_country_code_picker),
    View.OnClickListener {

    /**
     * A single adapter for the fragment's lifetime, reused by the first fill and by every search.
     */
    private val mCountryCodeAdapter = CountryCodeAdapter()

    override fun initUI(view: View) {
        requireView().findViewById<ImageView>(R.id.backButton)
            .setOnClickListener(this)

        setupCountryCodeList()

        // Each change replaces the adapter's contents with the entries whose name starts with the
        // typed text, compared in lower case for the default locale. For example, typing "Ge" is
        // compared as "ge" and matches a name stored as "Germany" but not "Algeria".
        requireView().findViewById<EditText>(R.id.searchField).observeTextChange { text ->
            mCountryCodeAdapter.clearItems()
            mCountryCodeAdapter.addItems(
                COUNTRY_CODES.filter {
                    it.name.lowercase(Locale.getDefault()).startsWith(text.lowercase(Locale.getDefault()))
                }
            )
            // Needed because clearItems and addItems do not notify the RecyclerView. Without this
            // call the visible rows would not change.
            mCountryCodeAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> {
                // Leaves through the activity's back handling, the same way as after a pick.
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupCountryCodeList() {
        with(requireView().findViewById<RecyclerView>(R.id.countryCodeList)) {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

            // Clearing first keeps a repeated setup from adding the entries twice.
            mCountryCodeAdapter.clearItems()
            mCountryCodeAdapter.addItems(COUNTRY_CODES)
            mCountryCodeAdapter.setListener(object : ItemClickListener<CountryCode> {
                override fun onItemClick(position: Int, item: CountryCode) {
                    // COUNTRY_CODE is both the request key and the bundle key. Whoever listens
                    // for the result must use the same strings.
                    setFragmentResult(Constants.BundleKeys.COUNTRY_CODE, bundleOf(Constants.BundleKeys.COUNTRY_CODE to item.code))
                    requireActivity().onBackPressed()
                }
            })
            // The adapter is attached only after it has been filled and given its listener.
            adapter = mCountryCodeAdapter
        }
    }

}
