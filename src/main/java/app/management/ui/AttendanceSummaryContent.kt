/*
 * Draws one evenly spaced row of four attendance figures, each tinted with its own theme colour:
 * the present, apology and absent counts, and the size of items shown as the total. invoke passes
 * the Composer and changed flags straight to the stored content lambda, so the object can be used
 * wherever a compiled composable is expected.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing

class AttendanceSummaryContent(
    val present: Int,
    val apology: Int,
    val absent: Int,
    val items: List<Any>,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            AttendanceStat("Present", present, ColorTokens.getSuccess())
            AttendanceStat("Apology", apology, ColorTokens.getWarning())
            AttendanceStat("Absent", absent, ColorTokens.getDanger())
            // Total is items.size, not present + apology + absent, so the four numbers need not
            // add up; for example 3, 1 and 0 with five items shows Total 5.
            AttendanceStat("Total", items.size, ColorTokens.getInk())
        }
    }

    // Runs the composable content through its compiled (Composer, changed) form.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        (content as kotlin.jvm.functions.Function2<Composer, Int, Unit>).invoke(p1, p2)
    }
}
