/*
 * MutableLiveData that does not replay values an observer has already missed. Every setValue or
 * postValue bumps a shared version, and lastVersion records the newest version any wrapper has
 * delivered. Each caller's observer is wrapped so that it forwards only versions newer than the
 * one it started from. observersMap links callers to their wrappers, so that remove calls with the
 * original observer reach the registered wrapper.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class NonStickyLiveData<T>: MutableLiveData<T> {
    private val observersMap : MutableMap<Observer<in T>, NonStickyObserver<T>> = mutableMapOf()
    private val VERSION_START = -1
    private var lastVersion = VERSION_START
    private var version = VERSION_START

    constructor() : super() {
        version = if (value != null) VERSION_START + 1 else VERSION_START
    }

    constructor(value: T?) : super(value){
        // A non-null initial value gets version 0 while lastVersion stays -1, so the first
        // observer still receives it.
        version = if (this.value != null) VERSION_START + 1 else VERSION_START
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Reusing the existing wrapper keeps one wrapper per caller observer.
        var nonStickyObserver = observersMap[observer]
        if (nonStickyObserver == null){
            nonStickyObserver = LifecycleExternalObserver(observer, this, owner)
            // Registering on the lifecycle lets onDestroy drop the map entry.
            owner.lifecycle.addObserver(nonStickyObserver)
            observersMap[observer] = nonStickyObserver
        }
        super.observe(owner, nonStickyObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        var nonStickyObserver = observersMap[observer]
        if (nonStickyObserver == null){
            nonStickyObserver = NonStickyObserver(observer)
            observersMap[observer] = nonStickyObserver
        }
        super.observeForever(nonStickyObserver)
    }

    override fun postValue(value: T) {
        version ++
        super.postValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Observers never wrapped here fall back to the plain LiveData removal.
        val nonStickyObserver = observersMap.remove(observer)

        if (nonStickyObserver != null)
            super.removeObserver(nonStickyObserver)
        else
            super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // Matches are copied to a list first, because removing entries while iterating the map
        // would fail.
        observersMap.asSequence().filter {
            it.value.isAttachTo(owner)
        }.toList().forEach {
            observersMap.remove(it.key)
        }
        super.removeObservers(owner)
    }

    override fun setValue(value: T?) {
        version ++
        super.setValue(value)
    }


    /**
     * Inner, so that it reads and updates the outer instance's version counters.
     */
    open inner class NonStickyObserver<T>(val observer: Observer<in T>?) : Observer<T>{
        // Starts from the last dispatched version when this wrapper is created
        private var observedVersion = lastVersion

        // Only forwards values set after the last version this wrapper dispatched
        override fun onChanged(t: T) {
            // version and lastVersion belong to the outer instance; observedVersion is per wrapper.
            if (version > observedVersion){
                observer?.onChanged(t)
                observedVersion = version
                // Advancing lastVersion makes later wrappers start after this value.
                lastVersion = version
            }
        }

        /**
         * Forever observers report false, so removeObservers never drops them.
         */
        open fun isAttachTo(owner: LifecycleOwner?): Boolean = false
    }

    inner class LifecycleExternalObserver<T>(observer: Observer<in T>,
                                                                private val liveData: NonStickyLiveData<T>,
                                                                val owner: LifecycleOwner) : NonStickyObserver<T>(observer),
        DefaultLifecycleObserver {

        override fun isAttachTo(owner: LifecycleOwner?): Boolean {
            return owner == this.owner
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super<DefaultLifecycleObserver>.onDestroy(owner)
            // Clears the map and lifecycle registration once the owner is destroyed.
            liveData.observersMap.remove(observer)
            owner.lifecycle.removeObserver(this)
        }
    }
}
