/*
 * Passes each search query change to the view model and resets its state when the query is blank;
 * both variants do exactly the same thing.
 */
package app.growth.ui

import app.calmevik.DevotionViewModel

internal class QueryChangeHandler(
    private val viewModel: DevotionViewModel,
    private val variant: Int,
) : Function1<String, Unit> {

    override fun invoke(q: String) {
        when (variant) {
            0 -> {
                viewModel.updateSearchQuery(q)
                if (q.isBlank()) viewModel.resetState()
            }

            else -> {
                viewModel.updateSearchQuery(q)
                if (q.isBlank()) viewModel.resetState()
            }
        }
    }
}
