/*
 * Draws one of three parts of a claim detail screen, chosen by kind. Kind 0 draws the payment
 * block, kind 1 the label for the decision note, and any other value the pay-to block. Both blocks
 * are a padded column with a section header and one DetailRow per field that has a value. Fields
 * that are null are skipped, and most also skip blank strings. The label for kind 1 depends only
 * on response.can.returnForChanges.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.formatIntegerString
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.ClaimDetailResponse

/**
 * Holds the response and the kind only; all output is produced when the object is invoked from
 * composition.
 */
internal class ClaimDetailSections(
    private val response: ClaimDetailResponse,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = formatIntegerString("PAYMENT"),
                        style = TextStyles.sectionHeader
                    )
                    val claim = response.claim
                    // The account name has no blank check, so only null hides this row.
                    claim.paymentAccountName?.let {
                        DetailRow(
                            "Account",
                            it
                        )
                    }
                    (claim.paymentDate ?: claim.paidAt)?.let {
                        DetailRow(
                            "Date",
                            it.take(10)
                        )
                    }
                    claim.paymentBankReference?.takeIf { it.isNotBlank() }?.let {
                        DetailRow(
                            "Bank reference",
                            it
                        )
                    }
                    claim.paymentNote?.takeIf { it.isNotBlank() }?.let {
                        DetailRow(
                            "Note",
                            it
                        )
                    }
                }
            }
            1 -> {
                // The wording switches between required and optional depending on whether
                // returning the claim for changes is allowed.
                Text(
                    formatIntegerString(
                        if (response.can.returnForChanges
                        ) {
                            "Decision note (required to return for changes)"
                        } else {
                            "Decision note (optional)"
                        }
                    )
                )
            }
            else -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        6.dp
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = formatIntegerString("PAY TO"),
                        style = TextStyles.sectionHeader
                    )
                    val claim = response.claim
                    // As with the account name, only null hides the requester; a blank name still
                    // gets a row.
                    claim.memberName?.let {
                        DetailRow(
                            "Requester",
                            it
                        )
                    }
                    claim.bankName?.takeIf { it.isNotBlank() }?.let {
                        DetailRow(
                            "Bank name",
                            it
                        )
                    }
                    claim.bankAccountName?.takeIf { it.isNotBlank() }?.let {
                        DetailRow(
                            "Account holder",
                            it
                        )
                    }
                    claim.bankAccountNumber?.takeIf { it.isNotBlank() }?.let {
                        DetailRow(
                            "Account number",
                            it
                        )
                    }
                    claim.paymentInstructionNote?.takeIf {
                        it.isNotBlank()
                    }?.let {
                        DetailRow(
                            "Payment note",
                            it
                        )
                    }
                    // This free-text row is shown alongside the structured bank fields above
                    // whenever it is not blank.
                    claim.legacyBankAccountText?.takeIf { it.isNotBlank() }?.let {
                        DetailRow(
                            "Bank details",
                            it
                        )
                    }
                }
            }
        }
    }
}
