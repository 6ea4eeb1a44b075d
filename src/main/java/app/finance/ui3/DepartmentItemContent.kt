/*
 * Builds a lazy-list item lambda that, for a given position, wraps that DraftClaimLine in a
 * full-width ArrowUpSurface and renders it with CartItemRow, passing both states and kind
 * unchanged.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.ArrowUpSurface

internal fun DepartmentItemContent(items: List<DraftClaimLine>, scope: UploadQueue, state: MutableState<Any?>, secondState: MutableState<Any?>, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    ArrowUpSurface(Modifier.fillMaxWidth(1f)) {
        CartItemRow(item, index, scope, state, secondState, kind)
    }
}
