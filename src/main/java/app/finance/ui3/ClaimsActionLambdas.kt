/*
 * Emits one of a fixed set of Compose UI pieces for finance and claim screens, chosen by the
 * integer index each instance carries. Each instance is a composable lambda with an Any? receiver,
 * and its invoke switches on the index to emit a label, header, loading indicator or card surface.
 * The companion builds one instance for each index 0 through 29 so callers can hand over a ready
 * lambda. Text comes from app resource ids, the platform cancel string, UiStrings.localized on an
 * English literal, or a plain literal passed to SectionHeader.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.ArrowUpSurface
import app.ui.PlanScreens
import app.ui.TitledHeader
import app.ui.UiStrings
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Shared composable content for claim buttons and finance list items, picked by index.
internal class ClaimsActionLambdas(val index: Int) : @Composable Any?.() -> Unit {
    /**
     * The receiver arrives as p1 and does not change what is drawn, so the same instance renders
     * identically for any receiver, including null.
     */
    @Composable
    override fun invoke(p1: Any?) {
        // Index is a val, so each instance always takes the same branch; indexes outside 0 to 28,
        // negatives included, fall to the else branch.
        when (index) {
            0 -> Text(stringResource(2131690115))
            1 -> Text(stringResource(2131689728))
            // Indexes 2 and 11 use the platform cancel string, while 3 and 5 pass the English
            // literal through UiStrings.localized, so these labels can read differently.
            2 -> Text(stringResource(android.R.string.cancel))
            3 -> Text(UiStrings.localized("Cancel"))
            4 -> Text(stringResource(2131692465))
            5 -> Text(UiStrings.localized("Cancel"))
            // Indexes 6, 14, 22 and 24 all draw the same loading indicator, so changing
            // LoadingIndicator changes every one of them.
            6 -> FinanceScreens.LoadingIndicator()
            7 -> Text(stringResource(2131691668))
            8 -> FinanceScreens.SectionHeader(stringResource(2131691652))
            9 -> Text(UiStrings.localized("My Claims & Requests →"))
            10 -> Text(stringResource(2131695933), color = ColorTokens.critical)
            11 -> Text(stringResource(android.R.string.cancel))
            12 -> Text(UiStrings.localized("Cancel claim"), color = ColorTokens.critical)
            13 -> Text(UiStrings.localized("Keep claim"))
            14 -> FinanceScreens.LoadingIndicator()
            // The full-width surface takes its inner content from a separate singleton lambda;
            // index 28 does the same with activityCardContent.
            15 -> ArrowUpSurface(
                Modifier.fillMaxWidth(),
                content = ComposableSingletons.claimCardContent,
            )
            16 -> Text(
                text = UiStrings.localized("SUPPORTING RECEIPTS"),
                color = ColorTokens.inkFaint,
                style = TextStyles.bodyStrongStyle,
            )
            17 -> TitledHeader(
                title = stringResource(2131691647),
                eyebrow = UiStrings.localized("FINANCE"),
                subtitle = stringResource(2131691646),
            )
            18 -> Text(
                text = UiStrings.localized("No supporting receipts."),
                color = ColorTokens.inkSoft,
                style = TextStyles.counterStyle,
            )
            19 -> Text(
                text = UiStrings.localized("PAYMENT PROOF"),
                color = ColorTokens.inkFaint,
                style = TextStyles.bodyStrongStyle,
            )
            20 -> Text(
                text = UiStrings.localized("Payment proof not yet uploaded."),
                color = ColorTokens.critical,
                style = TextStyles.counterStyle,
            )
            21 -> Text(UiStrings.localized("Remove"), color = ColorTokens.critical)
            22 -> FinanceScreens.LoadingIndicator()
            // This heading and the ones for index 27 and the else branch are plain literals handed
            // to SectionHeader, not routed through UiStrings.localized here.
            23 -> FinanceScreens.SectionHeader(heading = "You're not set up as payroll staff.")
            24 -> FinanceScreens.LoadingIndicator()
            25 -> Text(
                text = stringResource(2131690509),
                color = ColorTokens.inkSoft,
                style = TextStyles.footnoteStyle,
            )
            26 -> PlanScreens.PlanDetailsRow()
            27 -> FinanceScreens.SectionHeader(heading = "No category activity.")
            28 -> ArrowUpSurface(
                Modifier.fillMaxWidth(),
                content = ComposableSingletons.activityCardContent,
            )
            else -> FinanceScreens.SectionHeader(heading = "No fund activity.")
        }
    }

    /**
     * Each field is created once when the companion initializes and then reused, so every caller
     * of a field shares that single instance.
     */
    companion object {
        val TextButtonResourceA = ClaimsActionLambdas(0)
        val TextButtonResourceB = ClaimsActionLambdas(1)
        val TextButtonCancelResource = ClaimsActionLambdas(2)
        val TextButtonCancelLiteralA = ClaimsActionLambdas(3)
        val TextButtonResourceC = ClaimsActionLambdas(4)
        val TextButtonCancelLiteralB = ClaimsActionLambdas(5)
        /**
         * Index 6 draws FinanceScreens.LoadingIndicator, not a spacer.
         */
        val ItemEmptySpacer = ClaimsActionLambdas(6)
        val TextButtonResourceD = ClaimsActionLambdas(7)
        val ItemResourceHeader = ClaimsActionLambdas(8)
        val TextButtonClaimsLink = ClaimsActionLambdas(9)
        val TextButtonColorResource = ClaimsActionLambdas(10)
        val TextButtonCancelResourceB = ClaimsActionLambdas(11)
        val TextButtonCancelClaim = ClaimsActionLambdas(12)
        val TextButtonKeepClaim = ClaimsActionLambdas(13)
        val ItemSpacerB = ClaimsActionLambdas(14)
        /**
         * Index 15 draws an ArrowUpSurface filled with claimCardContent.
         */
        val DividerItem = ClaimsActionLambdas(15)
        val SupportingReceiptsHeader = ClaimsActionLambdas(16)
        val FinanceSection = ClaimsActionLambdas(17)
        val NoSupportingReceipts = ClaimsActionLambdas(18)
        val PaymentProofHeader = ClaimsActionLambdas(19)
        val PaymentProofNotUploaded = ClaimsActionLambdas(20)
        val TextButtonRemove = ClaimsActionLambdas(21)
        val ItemSpacerC = ClaimsActionLambdas(22)
        val PayrollStaffMessage = ClaimsActionLambdas(23)
        val ItemSpacerD = ClaimsActionLambdas(24)
        val ResourceHeader = ClaimsActionLambdas(25)
        /**
         * Index 26 draws PlanScreens.PlanDetailsRow.
         */
        val CategoryHeaderSpacer = ClaimsActionLambdas(26)
        val NoCategoryActivity = ClaimsActionLambdas(27)
        val DividerItemB = ClaimsActionLambdas(28)
        /**
         * Index 29 has no branch of its own, so it reaches else and shows the "No fund activity."
         * header; changing that fallback changes this field too.
         */
        val NoFundActivity = ClaimsActionLambdas(29)
    }
}
