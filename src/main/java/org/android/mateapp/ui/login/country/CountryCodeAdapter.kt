/*
 * Shows a list of country codes in a RecyclerView, binding each entry's flag drawable, name and
 * code into a row inflated from country_code_view_holder. The list changes only through clearItems
 * and addItems, and neither of them notifies the RecyclerView, so the caller must call a notify
 * method afterwards. A click on a row goes to the listener given to setListener.
 */
package org.android.mateapp.ui.login.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.android.R
import org.android.mateapp.data.models.CountryCode
import org.android.mateapp.utils.listener.ItemClickListener

class CountryCodeAdapter : RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder>() {

    inner class CountryCodeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Backing list for getItemCount and onBindViewHolder. It belongs to this adapter and changes
     * only through clearItems and addItems.
     */
    private val mCountryCodes: MutableList<CountryCode> = mutableListOf()
    /**
     * Null until setListener is called, and row clicks do nothing until then because of the safe
     * call in onBindViewHolder.
     */
    private var mListener: ItemClickListener<CountryCode>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        return CountryCodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.country_code_view_holder, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mCountryCodes.size
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val item = mCountryCodes[position]

        // item.image is used as a drawable resource id and is resolved with the row's context on
        // every bind.
        holder.itemView.findViewById<ImageView>(R.id.countryFlag)
            .setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, item.image))
        holder.itemView.findViewById<TextView>(R.id.countryName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.countryCode).text = item.code

        // The click listener is replaced on every bind, so a recycled row reports the position and
        // item it was last bound to.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(position, item)
        }
    }

    fun clearItems() {
        mCountryCodes.clear()
    }

    /**
     * Adds after any existing entries, so replacing the list needs clearItems first, as the picker
     * does.
     */
    fun addItems(countryCodes: List<CountryCode>) {
        mCountryCodes.addAll(countryCodes)
    }

    fun setListener(listener: ItemClickListener<CountryCode>) {
        this.mListener = listener
    }

}
