/*
 * Supplies fixed pieces of form and toolbar content for slots that expect a (Composer, Int) ->
 * Unit, each piece chosen by an integer branch. invoke switches on branch and emits one Text
 * label, one Icon, or, for branch 28, a padded Column holding a text and a chevron.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.BudgetComposables
import app.finance.ui4.StringResources
import app.icons.ArrowBackIcon
import app.ui.DeleteIcons
import app.ui.ResetPasswordScreen
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Each instance has no state except branch, which is fixed at construction and decides which
 * single piece of content invoke emits.
 */
class FinanceFormContent(
    private val branch: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * invoke wraps the when block in a composable lambda, casts it to the plain (Composer, Int) ->
     * Unit shape and calls it at once with the composer and changed flags it received, so the
     * content is composed in the caller's composition.
     */
    override fun invoke(composer: Composer, changed: Int) = (@Composable {
        // Branch values map one-to-one onto the companion instances; for example, paymentDateField
        // passes 0 and so shows the payment date label.
        when (branch) {
            0 -> {
                // Literal labels go through formatIntegerString before they reach Text, rather
                // than being passed to Text directly.
                Text(text = app.ui.StringResourceIds.formatIntegerString("Payment date (YYYY-MM-DD)"))
            }
            1 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("Bank reference (optional)"))
            }
            2 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("Note (optional)"))
            }
            3 -> {
                // Branches 3 and 5 emit the same back arrow tinted with ColorTokens.ink; they
                // differ only in which companion instance selects them.
                Icon(imageVector = ArrowBackIcon.getIcon(), contentDescription = app.ui.StringResourceIds.formatIntegerString("Back"), tint = ColorTokens.ink)
            }
            4 -> {
                // Numeric ids are looked up through StringResources.getString, so the text shown
                // depends on the resources present at runtime.
                Text(text = StringResources.getString(2131695164))
            }
            5 -> {
                Icon(imageVector = ArrowBackIcon.getIcon(), contentDescription = app.ui.StringResourceIds.formatIntegerString("Back"), tint = ColorTokens.ink)
            }
            6 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("SOCSO number"))
            }
            7 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("Bank name"))
            }
            8 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("Bank account"))
            }
            9 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("Search name or username"))
            }
            10 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("Position"))
            }
            11 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("ID number"))
            }
            12 -> {
                Text(text = app.ui.StringResourceIds.formatIntegerString("EPF number"))
            }
            13 -> {
                // Action icons carry their own content description and tint: accent for print and
                // critical for delete.
                Icon(imageVector = BudgetComposables.getPrintIcon(), contentDescription = app.ui.StringResourceIds.formatIntegerString("Print / Save PDF"), tint = ColorTokens.accent)
            }
            14 -> {
                Icon(imageVector = DeleteIcons.getIcon(), contentDescription = app.ui.StringResourceIds.formatIntegerString("Delete payslip"), tint = ColorTokens.critical)
            }
            15 -> {
                Text(text = StringResources.getString(2131690517))
            }
            16 -> {
                Text(text = StringResources.getString(2131690514))
            }
            17 -> {
                Text(text = StringResources.getString(2131690513))
            }
            18 -> {
                Text(text = StringResources.getString(2131694477))
            }
            19 -> {
                Text(text = StringResources.getString(2131691738))
            }
            20 -> {
                Text(text = StringResources.getString(2131691744))
            }
            21 -> {
                Text(text = StringResources.getString(2131691740))
            }
            22 -> {
                Text(text = StringResources.getString(2131691733))
            }
            23 -> {
                Text(text = StringResources.getString(2131691748))
            }
            24 -> {
                Text(text = StringResources.getString(2131692470))
            }
            25 -> {
                Text(text = StringResources.getString(2131692471))
            }
            26 -> {
                Text(text = StringResources.getString(2131691736))
            }
            27 -> {
                Text(text = StringResources.getString(2131691737))
            }
            28 -> {
                // Copies the shared button style with only the font weight changed, so the chip
                // text keeps every other setting of buttonStyle.
                val chipStyle = TextStyles.buttonStyle.copy(fontWeight = FontWeight.T)
                // Lays out the label and a trailing chevron inside 14 dp of padding on every side.
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.a,
                    horizontalAlignment = Alignment.X
                ) {
                    Text(
                        text = StringResources.getString(2131691743),
                        modifier = Modifier.weight(1f),
                        color = ColorTokens.ink,
                        style = chipStyle
                    )
                    // The chevron has a null content description, so accessibility services treat
                    // it as decorative and announce only the label above it.
                    Icon(
                        imageVector = ResetPasswordScreen.getChevronRightIcon(),
                        contentDescription = null,
                        tint = ColorTokens.inkFaint
                    )
                }
            }
            else -> {
                // Reached for any branch other than 0 through 28, including the 29 used by
                // localizedTextDefault and any negative or larger value.
                Text(text = StringResources.getString(2131692548))
            }
        }
    } as (Composer, Int) -> Unit)(composer, changed)

    /**
     * Holds one shared instance per branch, so callers pass these instead of building new ones;
     * each is created once, when the companion is first used.
     */
    companion object {
        // Branch numbers must match the when cases in invoke; renumbering either side silently
        // swaps which label or icon an instance shows.
        val paymentDateField: FinanceFormContent = FinanceFormContent(0)
        val bankReferenceField: FinanceFormContent = FinanceFormContent(1)
        val noteField: FinanceFormContent = FinanceFormContent(2)
        val backIconButton: FinanceFormContent = FinanceFormContent(3)
        val localizedTextFour: FinanceFormContent = FinanceFormContent(4)
        val toolbarBackButton: FinanceFormContent = FinanceFormContent(5)
        val socsoNumberField: FinanceFormContent = FinanceFormContent(6)
        val bankNameField: FinanceFormContent = FinanceFormContent(7)
        val bankAccountField: FinanceFormContent = FinanceFormContent(8)
        val searchField: FinanceFormContent = FinanceFormContent(9)
        val positionField: FinanceFormContent = FinanceFormContent(10)
        val idNumberField: FinanceFormContent = FinanceFormContent(11)
        val epfNumberField: FinanceFormContent = FinanceFormContent(12)
        val printPdfButton: FinanceFormContent = FinanceFormContent(13)
        val deletePayslipButton: FinanceFormContent = FinanceFormContent(14)
        val localizedTextFifteen: FinanceFormContent = FinanceFormContent(15)
        val localizedTextSixteen: FinanceFormContent = FinanceFormContent(16)
        val localizedTextSeventeen: FinanceFormContent = FinanceFormContent(17)
        val localizedTextEighteen: FinanceFormContent = FinanceFormContent(18)
        val localizedTextNineteen: FinanceFormContent = FinanceFormContent(19)
        val localizedTextTwenty: FinanceFormContent = FinanceFormContent(20)
        val localizedTextTwentyOne: FinanceFormContent = FinanceFormContent(21)
        val localizedTextTwentyTwo: FinanceFormContent = FinanceFormContent(22)
        val localizedTextTwentyThree: FinanceFormContent = FinanceFormContent(23)
        val localizedTextTwentyFour: FinanceFormContent = FinanceFormContent(24)
        val localizedTextTwentyFive: FinanceFormContent = FinanceFormContent(25)
        val localizedTextTwentySix: FinanceFormContent = FinanceFormContent(26)
        val localizedTextTwentySeven: FinanceFormContent = FinanceFormContent(27)
        val weightedFormSection: FinanceFormContent = FinanceFormContent(28)
        // Uses 29, which no case names, so it always renders the else label.
        val localizedTextDefault: FinanceFormContent = FinanceFormContent(29)
    }
}
