/*
 * Renders one lazy-list item of the claim detail screen, picked by an integer kind: history,
 * summary card, duplicate status card, header, or review card.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melvaza.churchos.finance.model.ClaimDetailResponse

private class ClaimDetailItems(
    private val response: ClaimDetailResponse,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Kinds 0 to 3 map to fixed items. Any other value, such as 4 or -1, falls through to the
        // review card.
        when (kind) {
            0 -> {
                showHistory(response.history)
            }
            2 -> {
                RequestStatusCard(
                    possibleDuplicateOf = response.possibleDuplicateOf,
                    acknowledgedReason = response.duplicateAckReason,
                    null,
                )
            }
            3 -> {
                // A blank or missing note falls back to the localized "Claim" title. The subtitle
                // joins member, unit and month, with localized fallbacks for missing names.
                val note = response.claim.note?.takeIf { it.isNotBlank() }
                TitledHeader(
                    note ?: localizedString("Claim"),
                    "CLAIMS",
                    "${response.claim.memberName ?: localizedString("Member")} · ${response.claim.unitName ?: localizedString("Department")} · ${response.claim.month}",
                )
            }
            1 -> {
                ChurchOSCard(modifier = Modifier.fillMaxWidth()) {
                    ClaimDetailSections(response, ClaimDetailTab.SUMMARY)()
                }
            }
            else -> {
                ChurchOSCard(modifier = Modifier.fillMaxWidth()) {
                    ClaimDetailSections(response, ClaimDetailTab.REVIEW)()
                }
            }
        }
    }
}
