package app.finance.ui2

/**
 * Runs [action] for one of several callbacks chosen by [kind]: keyboard actions, text
 * callbacks and one Boolean callback always run it, the other Boolean callbacks only on true.
 */
class KeyboardActionHandler(
    val kind: Int,
    val action: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Any other kind casts arg to Boolean, so a null or non-Boolean arg throws.
            0, 1, 3, 11 -> action()
            else -> if (arg as Boolean) action()
        }
    }
}
