/*
 * Stores a value into the shared state after converting it by kind. Kind 13 passes the string with
 * 60 to R6.q_2.d0, kind 14 casts it to Boolean, kind 24 takes b() of an r_2, and any other kind
 * stores it unchanged.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import M0.r_2

class SelectionSetterLambda(
    val kind: Int,
    val state: MutableState<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val assigned: Any?
        if (this.kind != 13) {
            if (this.kind != 14) {
                if (this.kind != 24) {
                    assigned = value
                } else {
                    assigned = (value as r_2).b()
                }
            } else {
                assigned = value as Boolean
            }
        } else {
            assigned = R6.q_2.d0(60, value as String)
        }
        this.state.value = assigned
    }
}
