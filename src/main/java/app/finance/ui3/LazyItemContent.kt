/*
 * Wraps the primary and the secondary card content each in a full-width SurfaceCard, and both read
 * the same FinanceScreenState.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.SurfaceCard

@Composable
internal fun LazyItemScope.PrimaryCardItem(state: FinanceScreenState) {
    SurfaceCard(Modifier.fillMaxWidth()) {
        PrimaryCardContent(state)
    }
}

@Composable
internal fun LazyItemScope.SecondaryCardItem(state: FinanceScreenState) {
    SurfaceCard(Modifier.fillMaxWidth()) {
        SecondaryCardContent(state)
    }
}
