/*
 * Shows newcomer data from MembershipViewModel. NewcomerScreen collects the newcomers list and the
 * start and end dates as state, asks the view model to reload newcomers, and passes everything
 * with the scaffold padding to NewcomerContent. The object also holds a name-only newcomer card, a
 * label-and-count badge, and two range checks that throw on invalid index ranges.
 */
package app.finance.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.membership.MembershipViewModel
import com.melvaza.churchos.membership.model.MembershipReportRecentNewcomer

object NewcomerScreens {

    @Composable
    fun NewcomerScreen(viewModel: MembershipViewModel, onBack: () -> Unit) {
        val newcomers by viewModel.newcomers.collectAsState()
        val startDate by viewModel.startDate.collectAsState()
        val endDate by viewModel.endDate.collectAsState()

        // Keyed on Unit, this runs once each time the screen enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) { viewModel.reloadNewcomers() }

        Scaffold(topBar = { ScreenTopBar(onBack) }) { padding ->
            NewcomerContent(
                viewModel,
                newcomers,
                startDate,
                endDate,
                padding
            )
        }
    }

    @Composable
    fun NewcomerCard(newcomer: MembershipReportRecentNewcomer) {
        SurfaceCard(modifier = Modifier.fillMaxWidth())
        {
            Text(text = newcomer.name)
        }
    }

    @Composable
    fun CountBadge(label: String, count: Int) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The label goes through displayLabel and is then uppercased.
            Text(
                text = displayLabel(label).uppercase(),
                style = TextStyles.overlineStyle.copy(fontSize = 7.5.sp),
                color = ColorTokens.inkMuted
            )
            Text(
                text = count.toString(),
                style = TextStyles.bodyStyle.copy(fontSize = 17.sp, fontWeight = FontWeight.SemiBold),
                color = ColorTokens.accent
            )
        }
    }

    /**
     * A range passes when 0 ≤ startIndex ≤ endIndex ≤ size. For size 5, (2, 5) passes, (0, 6)
     * throws IndexOutOfBoundsException and (3, 2) throws IllegalArgumentException. Bounds are
     * checked first, so (-1, -2) reports out of bounds rather than the order error.
     */
    fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
        }
    }

    /**
     * Applies the same rules and check order as checkStartEndIndexes, with the messages naming
     * fromIndex and toIndex.
     */
    fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

}
