/*
 * Shows a budget-line form as a centred dialog card. invoke is called with the composer and change
 * bits, as a composable lambda is. When it composes, a full-size box uses a DialogRoomLayout that
 * is remembered per owner, so it is rebuilt only when owner changes. The box is then padded by the
 * safe-drawing insets and fixed margins, and a surface in it hosts BudgetLineFormContent.
 */
package ministry.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApBudgetTab
import sharedui.DialogRoomLayout

/**
 * Embedded budget-line form, shown as a centered surface inside an inset-padded full-size box.
 */
private class BudgetLineContent(private val owner: DialogRoom, private val line: ApBudgetLine, private val expandedState: MutableState<*>, private val editingState: MutableState<*>, private val extraState: MutableState<*>, private val dirtyState: MutableState<*>, private val subUnits: List<*>, private val unitState: MutableState<*>, private val subUnit: ApBudgetTab.SubUnit, private val lines: List<*>, private val amountState: MutableState<*>, private val noteState: MutableState<*>, private val enabled: Boolean, private val titleState: MutableState<*>, private val totalState: MutableState<*>, private val onRemove: () -> Unit, private val readOnly: Boolean, private val visible: Boolean, private val onChange: Function1<*, *>, private val index: Int, private val budgetId: Long?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is composed unless the low two bits of changed equal 2 and the composer reports
        // it may skip.
        if ((changed and 3) != 2 || !composer.skipping) {
            (@Composable { Box(
                modifier = Modifier
                    .layout(remember(owner) { DialogRoomLayout(2, owner) })
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // widthIn comes before fillMaxWidth, so the fill is capped. For a 400dp-wide box,
                // the 48dp of horizontal padding leaves 352dp for the card. On a 1000dp screen the
                // card stops at 560dp.
                Surface(
                    modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth(1f),
                    shape = MaterialTheme.shapes.extraLarge,
                    color = MaterialTheme.colorScheme.surface,
                    tonalElevation = 6.dp,
                ) {
                    // Every constructor value except owner is passed on unchanged, in constructor
                    // order.
                    BudgetLineFormContent(line, expandedState, editingState, extraState, dirtyState, subUnits, unitState, subUnit, lines, amountState, noteState, enabled, titleState, totalState, onRemove, readOnly, visible, onChange, index, budgetId)
                }
            } } as (Composer, Int) -> Unit)(composer, changed)
        } else {
            // Skipping keeps the content composed last time in place rather than composing it
            // again.
            composer.skipToGroupEnd()
        }
    }
}
