/*
 * Draws one fixed label chosen by an integer kind, so that a single Function3 type can fill
 * fourteen different content slots. Each instance keeps its kind for life. The companion holds one
 * shared instance for each kind from 0 to 13. On every composition, invoke reads the kind and
 * emits exactly one composable: a localized Text for most kinds, or a centred progress spinner for
 * kind 12.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlin.jvm.functions.Function3

// Static labels for buttons and list items; kind selects which one is drawn.
internal class ButtonLabelLambda(private val kind: Int) : Function3<Any?, Composer?, Int, Unit> {
    /**
     * Only the composer argument is read; the receiver and bits are not used. The composer must be
     * non-null, because the !! below throws otherwise.
     */
    override fun invoke(receiver: Any?, composer: Composer?, bits: Int) {
        val composer = composer!!
        when (kind) {
            // Kind 0 is the only label tinted with the critical colour token. The other Text
            // branches use either the default colour or soft ink.
            0 -> Text(text = stringResource(Res.string.land_claim_debt, composer), color = ColorTokens.getCritical(composer))
            1 -> Text(text = stringResource(Res.string.land_rev_accrual_save, composer))
            2 -> Text(text = stringResource(Res.string.land_unit_edit_submit, composer))
            3 -> Text(text = stringResource(Res.string.land_rev_accrual_save, composer))
            4 -> Text(text = stringResource(Res.string.land_rent_post_submit, composer))
            5 -> Text(text = stringResource(Res.string.land_double_entry_cancel, composer))
            6 -> Text(text = stringResource(Res.string.land_fxpay_save, composer))
            7 -> Text(text = stringResource(Res.string.land_fxdeclare_save, composer))
            8 -> Text(text = stringResource(Res.string.land_debt_cancel, composer))
            9 -> Text(text = stringResource(Res.string.land_unit_edit_submit, composer))
            10 -> Text(text = stringResource(Res.string.land_department_setup, composer))
            // Kind 11 and the final else branch share the soft ink colour and the footnote style.
            // Any kind outside 0..12, including 13, falls through to that else branch.
            11 -> Text(text = stringResource(Res.string.land_fxpay_adj_of, composer), color = ColorTokens.getInkSoft(composer), style = TextStyles.footnoteStyle)

            // Kind 12 draws no text. A full-width box with 24 dp of padding centres an
            // indeterminate progress indicator.
            12 -> Box(modifier = Modifier.fillMaxWidth(1.0f).padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            else -> Text(text = stringResource(Res.string.land_sheet_link_pickup, composer), color = ColorTokens.getInkSoft(composer), style = TextStyles.footnoteStyle)
        }
    }

    /**
     * There is one prebuilt instance per kind. VARIANT_13 has no branch of its own, so it renders
     * the else branch.
     */
    companion object {
        val VARIANT_0: ButtonLabelLambda = ButtonLabelLambda(0)
        val VARIANT_1: ButtonLabelLambda = ButtonLabelLambda(1)
        val VARIANT_2: ButtonLabelLambda = ButtonLabelLambda(2)
        val VARIANT_3: ButtonLabelLambda = ButtonLabelLambda(3)
        val VARIANT_4: ButtonLabelLambda = ButtonLabelLambda(4)
        val VARIANT_5: ButtonLabelLambda = ButtonLabelLambda(5)
        val VARIANT_6: ButtonLabelLambda = ButtonLabelLambda(6)
        val VARIANT_7: ButtonLabelLambda = ButtonLabelLambda(7)
        val VARIANT_8: ButtonLabelLambda = ButtonLabelLambda(8)
        val VARIANT_9: ButtonLabelLambda = ButtonLabelLambda(9)
        val VARIANT_10: ButtonLabelLambda = ButtonLabelLambda(10)
        val VARIANT_11: ButtonLabelLambda = ButtonLabelLambda(11)
        val VARIANT_12: ButtonLabelLambda = ButtonLabelLambda(12)
        val VARIANT_13: ButtonLabelLambda = ButtonLabelLambda(13)
    }
}
