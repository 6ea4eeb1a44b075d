package app.finance.screens

import app.finance.model.PFSnapshot
import app.finance.model.money
import app.finance.ui4.findLabel

// Kinds 0-3 format an amount in the snapshot's currency, 4 looks up an account name,
// 5 maps a matrix to screen coordinates of a text input node.
class ValueMapper private constructor(private val kind: Int, private val source: Any) : (Any) -> Any? {
    constructor(snapshot: PFSnapshot, kind: Int) : this(kind, snapshot as Any)

    /**
     * A node always means kind 5.
     */
    constructor(node: k0.u_2) : this(5, node as Any)

    /**
     * Kinds 0-3 give the same result. Any other kind expects a node as the source.
     */
    override fun invoke(input: Any): Any? = when (kind) {
        0 -> money((input as Number).toLong(), (source as PFSnapshot).currencyCode)
        1 -> money((input as Number).toLong(), (source as PFSnapshot).currencyCode)
        2 -> money((input as Number).toLong(), (source as PFSnapshot).currencyCode)
        3 -> money((input as Number).toLong(), (source as PFSnapshot).currencyCode)
        4 -> findLabel(source as PFSnapshot, input as String)
        else -> {
            val matrix = (input as O0.F_2).a
            (source as k0.u_2).d0.value?.takeIf { it.M() }?.N(matrix)
            // Always returns Unit. N is skipped when d0 is null or M() is false.
            Unit
        }
    }
}
