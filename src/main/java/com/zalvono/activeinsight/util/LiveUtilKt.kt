/*
 * Small LiveData extensions: post picks setValue or postValue by the calling thread, and map and
 * filter build MediatorLiveData objects that emit converted or accepted values through post.
 */
package com.zalvono.activeinsight.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * For thread safe using, instead of setValue which only be called in main thread
 */
fun <T> MutableLiveData<T>.post(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * The result updates only while it has active observers, because MediatorLiveData observes its
 * sources only then.
 */
fun <T, R> LiveData<T>.map(converter: (T) -> R): LiveData<R> {
    val data = MediatorLiveData<R>()
    data.addSource(this) { data.post(converter(it)) }
    return data
}

/**
 * Return a MediatorLiveData of the specific item when filter returns true
 */
fun <T> LiveData<T>.filter(filter: (T) -> Boolean): LiveData<T> {
    val data = MediatorLiveData<T>()
    data.addSource(this) { if (filter(it)) { data.post(it) } }
    return data
}
