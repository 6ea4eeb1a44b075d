/*
 * Returns a row content lambda that shows the publish-count text for a set of any element type.
 */
package app.management.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R

fun CountButtonContent(items: Set<*>): @Composable RowScope.() -> Unit {
    return {
        // The count shown is the set's size, so an empty set gives 0.
        Text(stringResource(R.string.bj_publish_count, items.size))
    }
}
