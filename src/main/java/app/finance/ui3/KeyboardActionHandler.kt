/*
 * A callback that routes a keyboard action to the reconcile target according to its kind, and
 * ignores its input argument.
 */
package app.finance.ui3

class KeyboardActionHandler(
    private val target: ReconcileActions,
    private val kind: Int,
) : (Any) -> Unit {

    // Kind 2 moves focus on; every other kind submits.
    override operator fun invoke(input: Any) {
        when (kind) {
            2 -> {
                (target as androidx.compose.ui.focus.b_2).e(1)
            }
            else -> {
                target.submit()
            }
        }
    }
}
