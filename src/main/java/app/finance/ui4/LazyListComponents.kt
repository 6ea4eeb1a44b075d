package app.finance.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import java.time.LocalDate

object LazyListComponents {
    @Composable
    fun LazyReportList(
        items: P6.h_2,
        modifier: Modifier,
        state: e0.I_2,
        content: Function2<*, *, *>
    ) {
        // The host reads the latest items through this state instead of restarting when the list
        // changes.
        val currentItems = rememberUpdatedState(items)
        SaveableStateHost.Provide { holder ->
            LazyLayoutHost(holder, currentItems, state, modifier, content)
        }
    }

    /**
     * Gives ISO yyyy-MM-dd, the form LocalDate.parse reads back.
     */
    fun isoDateString(date: LocalDate): String = date.toString()
}
