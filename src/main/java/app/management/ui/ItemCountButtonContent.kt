/*
 * Shows the localized item-count string filled with the list's size; the list may hold elements of
 * any type.
 */
package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R

@Composable
fun ItemCountButtonContent(items: List<*>) {
    Text(stringResource(R.string.item_count, items.size))
}
