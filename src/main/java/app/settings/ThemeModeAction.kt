package app.settings

import app.notifications.SessionViewModel

/** Chooses the appearance: [mode] 5 follows the system, 6 is light, any other value dark. */
class ThemeModeAction(private val viewModel: SessionViewModel, private val mode: Int) : () -> Unit {
    override fun invoke() {
        viewModel.setAppearanceMode(
            when (mode) {
                5 -> "system"
                6 -> "light"
                else -> "dark"
            }
        )
    }
}
