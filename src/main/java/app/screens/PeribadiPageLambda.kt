/*
 * Column content that renders one of four vault cards for the same DocumentVault, choosing the
 * card by a mode fixed at construction.
 */
package app.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

class PeribadiPageLambda(
    val target: DocumentVault,
    val mode: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // When p3 masked with 0x11 equals 16 and the composer is skipping, the whole group is
        // skipped and no card is drawn.
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Modes 0 to 2 map to specific cards; any other value, negatives included, falls
            // through to the calendar feed card.
            when (mode) {
                0 -> AppScreens.privateTopicsCard(target, p2, 8)
                1 -> AppScreens.myNotesCard(target, p2, 8)
                2 -> AppScreens.importantDocumentsSection(target, p2, 8)
                else -> AppScreens.majlisCalendarFeedCard(target, p2, 8)
            }
        }
    }
}
