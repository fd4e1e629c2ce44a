package kotlinx.android.synthetic.main.fragment_genre

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.android.R

// View accessors of layout fragment_genre, as the Kotlin Android Extensions plugin generated them.

val Fragment.appBarLayout: AppBarLayout
    get() = view!!.findViewById(R.id.appBarLayout)

val Fragment.rvList: RecyclerView
    get() = view!!.findViewById(R.id.rvList)
