/*
 * Property delegate that inflates a view binding on first read with the host's layoutInflater and
 * caches it, so later reads return the same instance.
 */
package com.mm.android.mobilecommon.base

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(private val bindingInflater: (LayoutInflater) -> T) {

    /**
     * This is set on the first read and never cleared, so every later access reuses the first
     * inflated binding.
     */
    private var binding: T? = null

    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        return binding ?: createBinding(thisRef).also { binding = it }
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: createBinding(thisRef).also { binding = it }
    }

    private fun createBinding(thisRef: AppCompatActivity): T {
        return bindingInflater(thisRef.layoutInflater)
    }

    private fun createBinding(thisRef: Fragment): T {
        return bindingInflater(thisRef.layoutInflater)
    }
}
