/*
 * Returns a composable that lays out three StatCards in a padded row, spaced apart by
 * SpaceBetween. The cards show the three counts in the order the arguments are passed.
 */
package app.ui.church

import app.finance.ui4.StatCard
import app.ui.StringResourceIds2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeSpacing

internal fun VisitorTypeLabels(firstOption: Int, secondOption: Int, thirdOption: Int) : @Composable () -> Unit = {
    Row(Modifier.padding(ThemeSpacing.cardPadding), horizontalArrangement = Arrangement.SpaceBetween) {
        StatCard(value = firstOption, label = StringResourceIds2.formatIntegerString("FIRST TIME"))
        StatCard(value = secondOption, label = StringResourceIds2.formatIntegerString("RETURNING"))
        // Unlike the first two labels, this one is a plain literal and does not go through
        // formatIntegerString.
        StatCard(value = thirdOption, label = "FOLLOW-UP")
    }
}
