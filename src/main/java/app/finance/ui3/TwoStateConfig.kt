package app.finance.ui3

/**
 * Two shared instances of this type, Primary and Secondary, created once at class load.
 */
class TwoStateConfig private constructor() : ReviewAction() {
    companion object {
        @JvmField val Primary = TwoStateConfig()
        @JvmField val Secondary = TwoStateConfig()
    }
}
