package kotlinx.android.synthetic.main.fragment_search

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import org.android.R

// View accessors of layout fragment_search, as the Kotlin Android Extensions plugin generated them.

val Fragment.appBarLayout: AppBarLayout
    get() = view!!.findViewById(R.id.appBarLayout)

val Fragment.rvResults: RecyclerView
    get() = view!!.findViewById(R.id.rvResults)

val Fragment.search: EditText
    get() = view!!.findViewById(R.id.search)
