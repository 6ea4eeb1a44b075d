package app.finance.ui3

import app.finance.viewmodel.ReconciliationViewModel

class ViewModelRefreshAction(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), Function0<Unit> {

    override fun invoke() {
        (N as ReconciliationViewModel).loadSnapshot()
    }
}
