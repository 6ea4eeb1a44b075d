package app.finance.ui4

object CallbackUtils {
    fun c.C_2.registerCallback(owner: c.n_2, onUpdate: Function1<*, *>) {
        a(owner, c.D_2(onUpdate))
    }

    /**
     * Uses ==, so two nulls compare equal and a null first argument does not throw.
     */
    fun <T> equalsSafe(a: T, b: Any?): Boolean =
        a == b
}
