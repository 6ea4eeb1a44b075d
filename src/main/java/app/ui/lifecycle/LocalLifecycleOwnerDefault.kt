package app.ui.lifecycle

import kotlin.jvm.internal.Lambda

/** Default factory for the lifecycle-owner composition local; fails when no owner has been provided. */
class LocalLifecycleOwnerDefault(arity: Int) : Lambda<Any>(arity), () -> Any {
    companion object { val Default = LocalLifecycleOwnerDefault(0) }
    /**
     * error() throws IllegalStateException, so reading the local without a provided owner fails.
     */
    override fun invoke(): Any =
        error("CompositionLocal LocalLifecycleOwner not present")
}
