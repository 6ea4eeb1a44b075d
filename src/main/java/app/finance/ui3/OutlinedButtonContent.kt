/*
 * Renders the text of an outlined filter button from a nullable string state and a locale. The two
 * public constructors choose the mode by argument order: state first selects the month label, and
 * locale first selects the prefixed date label. invoke reads the state during composition, so
 * changing its value recomposes the label.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.finance.ui.formatMonthLabel
import app.management.ui.AssetUi
import com.melvaza.churchos.R
import java.time.YearMonth
import java.util.Locale

// Label of an outlined filter button: mode 0 shows the selected month, mode 1 a prefixed formatted value.
internal class OutlinedButtonContent private constructor(
    private val mode: Int,
    private val applicationContext: Locale,
    private val coroutineScope: MutableState<String?>,
) {
    constructor(coroutineScope: MutableState<String?>, applicationContext: Locale) : this(0, applicationContext, coroutineScope)

    constructor(applicationContext: Locale, coroutineScope: MutableState<String?>) : this(1, applicationContext, coroutineScope)

    @Composable
    operator fun invoke(outlinedButton: RowScope) {
        val locale = applicationContext
        val state = coroutineScope
        when (mode) {
            0 -> {
                // A non-null value must be year-month text that YearMonth.parse accepts; null
                // shows the all-months string instead.
                val monthLabel = state.value?.let { value ->
                    val month = YearMonth.parse(value)
                    formatMonthLabel(locale, month)
                }
                val stringResource = monthLabel ?: stringResource(R.string.finance_filter_all_months)
                Text(text = stringResource)
            }
            else -> {
                val prefix = stringResource(R.string.txt_prefix)
                // formatDate receives the possibly null state, and a null result falls back to the
                // default label string.
                val formatted = AssetUi.formatDate(state.value, locale)
                val label = formatted ?: stringResource(R.string.txt_label_3)
                Text(text = "$prefix: $label")
            }
        }
    }
}
