/*
 * Picks a row button label from a loading flag: the refresh string while loading, otherwise a
 * count string formatted with the number of items in the list.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R

@Composable
private fun RowScope.TextButtonContent(
    items: List<*>,
    isLoading: MutableState<Boolean>,
) {
    Text(
        text =
            if (isLoading.value) {
                stringResource(R.string.refresh)
            } else {
                // For example, a list of three items passes 3 as the format argument for the count
                // string.
                stringResource(R.string.parcel_count, items.size)
            },
    )
}
