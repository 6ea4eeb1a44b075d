/*
 * Shows a full-screen lazy list on the paper background, filled by PayslipListContent, which is
 * built from an index and six shared MutableState holders. The holders captured are those present
 * when a given index is first composed.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens

class PaddedSectionContent(val index: Int, val titleState: MutableState<*>, val amountState: MutableState<*>, val dateState: MutableState<*>, val extraState: MutableState<*>, val kindState: MutableState<*>, val noteState: MutableState<*>) {

    @Composable
    operator fun invoke(pad: PaddingValues) {
        // The list content is rebuilt only when the index changes.
        val content = remember(index) {
            PayslipListContent(index, titleState, amountState, dateState, extraState, kindState, noteState)
        }
        // The background is applied before the scaffold padding so that paper also fills the
        // padded edges. The 16dp content padding then sits inside that padding.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(ColorTokens.paper).padding(pad),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}
