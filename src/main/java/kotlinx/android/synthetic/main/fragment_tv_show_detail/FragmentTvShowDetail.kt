/*
 * Looks up views of the fragment's view tree by id from org.android.R on each read, with no
 * caching. view!! throws before the view exists or after it is gone.
 */
package kotlinx.android.synthetic.main.fragment_tv_show_detail

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import org.android.R

// View accessors of layout fragment_tv_show_detail, as the Kotlin Android Extensions plugin generated them.

val Fragment.appBarLayout: AppBarLayout
    get() = view!!.findViewById(R.id.appBarLayout)

/**
 * This one is typed TextView, while both play buttons are MaterialButton. Each declared type has
 * to fit the class the layout gives that id, or reading it fails.
 */
val Fragment.btnAddToList: TextView
    get() = view!!.findViewById(R.id.btnAddToList)

val Fragment.btnPlay: MaterialButton
    get() = view!!.findViewById(R.id.btnPlay)

val Fragment.btnPlayTrailer: MaterialButton
    get() = view!!.findViewById(R.id.btnPlayTrailer)

val Fragment.rvEpisodes: RecyclerView
    get() = view!!.findViewById(R.id.rvEpisodes)

val Fragment.tvDescription: TextView
    get() = view!!.findViewById(R.id.tvDescription)

val Fragment.tvImdb: TextView
    get() = view!!.findViewById(R.id.tvImdb)

val Fragment.tvQuality: TextView
    get() = view!!.findViewById(R.id.tvQuality)

val Fragment.tvTags: TextView
    get() = view!!.findViewById(R.id.tvTags)

val Fragment.tvTitle: TextView
    get() = view!!.findViewById(R.id.tvTitle)

val Fragment.tvYear: TextView
    get() = view!!.findViewById(R.id.tvYear)
