/*
 * Stores the suspended locals and progress label of FinanceApi.saveFinanceState between
 * resumptions. On resume, invokeSuspend records the result, sets the sign bit of label, and calls
 * saveFinanceState again with null arguments, passing this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.finance.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import org.json.JSONObject

internal class ParseContinuation(private val owner: FinanceApi, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var service: FinanceApi? = null
    var keys: Set<String>? = null
    var ref: kotlin.jvm.internal.E_2? = null
    var pending: Any? = null
    var json: JSONObject? = null
    var index: Int = 0
    var count: Int = 0
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.saveFinanceState(null, null, this)
    }
}
