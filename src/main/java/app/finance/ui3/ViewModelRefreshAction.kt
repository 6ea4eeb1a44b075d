/*
 * Lets a bound reference to loadSnapshot be passed as a no-argument function; invoke casts the
 * receiver, which must be a ReconciliationViewModel.
 */
package app.finance.ui3

import app.finance.viewmodel.ReconciliationViewModel

class ViewModelRefreshAction(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    kotlin.jvm.internal.AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? =
        (receiver as ReconciliationViewModel).loadSnapshot()
}
