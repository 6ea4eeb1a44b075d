package app.finance.ui3

// Forwards the received flag to the target, if one has been set.
class FlagUpdater : (Boolean) -> Unit {
    var target: a1.t? = null

    override fun invoke(enabled: Boolean) {
        // Each call overwrites P, so the last flag received wins.
        target?.P = enabled
    }
}
