/*
 * Called with a cause it ignores, CancelHandler calls owner.e(null); when mode is anything but 0,
 * it first sets d_2.h to null for owner.
 */
package semaphore

import semaphore.c_2
import semaphore.d_2
import kotlin.jvm.internal.Lambda

internal class CancelHandler(
    val owner: d_2,
    val handler: c_2,
    val mode: Int,
) : (Throwable?) -> Unit, Lambda<Unit>(1) {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> this.owner.e(null)
            else -> {
                // Clear the stored owner before releasing
                d_2.h.set(owner, null)
                this.owner.e(null)
            }
        }
    }
}
