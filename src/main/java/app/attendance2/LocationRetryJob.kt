/*
 * Repeats the location fix and distance check against the venue already loaded.
 */
package app.attendance2

import android.content.Context

suspend fun retryLocation(
    viewModel: LocationViewModel,
    context: Context
) {
    viewModel.findLocation(context)
}
