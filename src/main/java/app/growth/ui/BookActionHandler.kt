/*
 * A two-argument callback that acts on a fixed variant: 0 shows the journey list, 1 shows the
 * reader screen, and any other value opens a chapter, casting v2 to Int and v1 to String.
 */
package app.growth.ui

import app.finance.ui4.showJourneyList
import app.finance.ui4.showReaderScreen
import app.calmevik.DevotionViewModel

internal class BookActionHandler(
    private val viewModel: DevotionViewModel,
    private val variant: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(v1: Any?, v2: Any?) {
        when (variant) {
            0 -> viewModel.showJourneyList()
            1 -> viewModel.showReaderScreen()
            else -> viewModel.openChapter(
                v2 as Int,
                v1 as String,
                null,
            )
        }
    }
}
