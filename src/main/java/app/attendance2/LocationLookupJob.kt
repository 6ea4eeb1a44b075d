/*
 * Runs the view model's location fix and distance check in the caller's coroutine.
 */
package app.attendance2

import android.content.Context

suspend fun lookupLocation(
    viewModel: LocationViewModel,
    context: Context
) {
    viewModel.findLocation(context)
}
