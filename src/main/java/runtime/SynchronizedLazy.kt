/*
 * Lazy value computed at most once under a lock. It uses a double-checked read of a volatile field
 * that is compared against a sentinel by identity.
 */
package runtime

import java.io.Serializable

private class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {

  private var initializer: (() -> T)? = initializer
  /**
   * Volatile, so that a value written inside the lock is seen by the fast path in other threads
   * that take no lock.
   */
  @Volatile private var _value: Any? = UNINITIALIZED_VALUE
  private val lock = lock ?: this

  override val value: T
    get() {
      val _v1 = _value
      if (_v1 !== UNINITIALIZED_VALUE) {
        @Suppress("UNCHECKED_CAST")
        return _v1 as T
      }

      // Reads again under the lock, because another thread may have finished initializing between
      // the first check and getting the lock.
      return synchronized(lock) {
        val _v2 = _value
        if (_v2 !== UNINITIALIZED_VALUE) {
          @Suppress("UNCHECKED_CAST") (_v2 as T)
        } else {
          val typedValue = initializer!!()
          _value = typedValue
          // Clearing the initializer drops whatever it captured once the value exists.
          initializer = null
          typedValue
        }
      }
    }

  override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

  override fun toString(): String = if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
