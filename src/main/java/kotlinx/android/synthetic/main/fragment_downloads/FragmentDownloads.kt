/*
 * Looks up views of the fragment's current view tree by id from org.android.R, anew on each read;
 * nothing is cached.
 */
package kotlinx.android.synthetic.main.fragment_downloads

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.android.R

// View accessors of layout fragment_downloads, as the Kotlin Android Extensions plugin generated them.

val Fragment.appBarLayout: AppBarLayout
    get() = view!!.findViewById(R.id.appBarLayout)

/**
 * Like every accessor here, view!! throws while the fragment has no view.
 */
val Fragment.noDownloads: LinearLayout
    get() = view!!.findViewById(R.id.noDownloads)

val Fragment.rvDownloads: RecyclerView
    get() = view!!.findViewById(R.id.rvDownloads)

val Fragment.tvNoDownloads: TextView
    get() = view!!.findViewById(R.id.tvNoDownloads)
