/*
 * Property delegate that gives a fragment a view binding tied to its view lifecycle. On the first
 * read, the binding is created by reflectively calling the generated static bind(View) on the
 * fragment's current view, and it is cached in binding. An observer chain clears the cache
 * whenever a view lifecycle is destroyed, so the next read after the view is recreated binds the
 * new view.
 */
package org.android.mateapp.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * ViewBinding delegate that clears the binding when the view is destroyed
 */
class FragmentViewBindingDelegate<T: ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observing with the fragment as owner means every new view lifecycle gets its own
                // destroy observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { vlo ->
                    vlo.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            // requireView throws IllegalStateException if the fragment has no view at this point.
            val method = bindingClass.getMethod("bind", View::class.java)
            binding = method.invoke(null, thisRef.requireView()) as T

        }
        return checkNotNull(binding)
    }
}
