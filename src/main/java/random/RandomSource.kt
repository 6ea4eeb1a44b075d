/*
 * Gives WrappedRandom its Random, read from a thread-local store on each impl call.
 */
package random

import java.util.Random
import threading.IndexedThreadLocal

class RandomSource : WrappedRandom() {

    val implStorage = IndexedThreadLocal(7)

    /**
     * Returns the Random held in implStorage.
     */
    override fun impl(): Random {
        val value = implStorage.get()
        // The cast fails if the stored value is not a Random.
        return value as Random
    }
}
