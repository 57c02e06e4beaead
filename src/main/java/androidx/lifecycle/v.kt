@file:JvmName("v")

package androidx.lifecycle

/**
 * Returns the wrapping observer so the caller can later pass it to removeObserver.
 */
inline fun <T> LiveData<T>.a(owner: LifecycleOwner, crossinline onChanged: (T)->Unit):Observer<T> {
    val observer=Observer<T> {
        onChanged(it)
    }

    observe(owner,observer)
    return observer
}
