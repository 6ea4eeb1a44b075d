/*
 * Supplies fixed pieces of composable UI as objects that can be passed wherever a `@Composable ()
 * -> Unit` slot is expected. Most of them are single Text labels read from string resources. Each
 * instance holds one slot index, and invoke picks the matching branch of a when each time it is
 * composed. The companion creates one instance per index from 0 to 29, once, so callers reuse the
 * same objects rather than building new lambdas. Several indices render identical content, for
 * example 4 and 12, 5 and 13, 3 and 18, and 8 and 24.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.EventRepeat
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

// Shared composable content pieces; slotIndex selects which one is shown.
class FinanceContentLambda2(val slotIndex: Int) : @Composable () -> Unit {
    /**
     * This runs inside the caller's composition, so string lookups and icon colors resolve where
     * the slot is placed, not where the instance was created.
     */
    @Composable
    override fun invoke() {
        // Indices 0 to 28 each have their own branch; any other value, including 29, negative
        // numbers or anything larger, falls through to else.
        when (slotIndex) {
            0 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_cancel_button_content))
            }
            1 -> {
                // Unlike the other text slots, this message is passed as an English sentence to
                // app.ui.localizedString rather than read through stringResource.
                androidx.compose.material3.Text(text = app.ui.localizedString("Cancel this petty cash request? This cannot be undone."))
            }
            2 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_title_treasury_payment))
            }
            3 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_subtitle_payment_instruction))
            }
            4 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_tile_title_opening_balance))
            }
            5 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_card_action_review))
            }
            6 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_quick_action_issue))
            }
            7 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_quick_action_cash))
            }
            8 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_quick_action_vouch))
            }
            9 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_tile_title_petty_cash))
            }
            10 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_card_action_submit))
            }
            11 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_card_label_treasury))
            }
            12 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_tile_title_opening_balance))
            }
            13 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_card_action_review))
            }
            14 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_card_label_multiple_accounts))
            }
            15 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_label_treasury_balance))
            }
            16 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_label_petty_cash_balance))
            }
            17 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_label_payment_requests))
            }
            18 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_subtitle_payment_instruction))
            }
            19 -> {
                // The tint is ColorTokens.critical, and the content description comes from
                // localizedString, so screen readers announce the icon.
                androidx.compose.material3.Icon(imageVector = Icons.Filled.Delete, contentDescription = app.ui.localizedString("Remove"), tint = app.ui.theme.ColorTokens.critical)
            }
            20 -> {
                // No tint is given, so the Material3 Icon uses the surrounding LocalContentColor;
                // slot 28 differs by setting ColorTokens.ink and taking its description from a
                // string resource.
                androidx.compose.material3.Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = app.ui.localizedString("Back"))
            }
            21 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.calendar_info_row_1))
            }
            22 -> {
                // The row has 14dp of padding on every side and 10dp between each of its three
                // children, all centered vertically.
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This icon and the trailing arrow both have a null contentDescription, so
                    // accessibility services treat them as decorative and read only the text.
                    androidx.compose.material3.Icon(imageVector = Icons.Filled.EventRepeat, contentDescription = null, tint = ColorTokens.accent)
                    androidx.compose.material3.Text(
                        text = androidx.compose.ui.res.stringResource(R.string.txt_invoke_409),
                        modifier = Modifier.weight(1f),
                        color = ColorTokens.ink,
                        style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
                    )
                    // Because the icon is AutoMirrored, the arrow flips to point the other way in
                    // right-to-left layouts.
                    androidx.compose.material3.Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = ColorTokens.muted)
                }
            }
            23 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.calendar_legend_system_scope_title))
            }
            24 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.dashboard_quick_action_vouch))
            }
            25 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.compose_header_new_petty_cash))
            }
            26 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.detail_header_petty_cash_default))
            }
            27 -> {
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.detail_header_title_vouchers))
            }
            28 -> {
                androidx.compose.material3.Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = androidx.compose.ui.res.stringResource(R.string.header_action_back_description), tint = app.ui.theme.ColorTokens.ink)
            }
            else -> {
                // Index 29 and any out-of-range index land here and show the same header text as
                // slot 25.
                androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(R.string.compose_header_new_petty_cash))
            }
        }
    }

    /**
     * Each index gets one shared instance, created when the companion is first used; most names
     * just repeat the index, and a few describe their branch.
     */
    companion object {
        val contentSlot0 = FinanceContentLambda2(0)
        /**
         * Index 1 is the branch that asks for confirmation before cancelling a petty cash request.
         */
        val cancelPettyCashDialog = FinanceContentLambda2(1)
        val contentSlot2 = FinanceContentLambda2(2)
        val contentSlot3 = FinanceContentLambda2(3)
        val contentSlot4 = FinanceContentLambda2(4)
        val contentSlot5 = FinanceContentLambda2(5)
        val contentSlot6 = FinanceContentLambda2(6)
        val contentSlot7 = FinanceContentLambda2(7)
        val contentSlot8 = FinanceContentLambda2(8)
        val contentSlot9 = FinanceContentLambda2(9)
        val contentSlot10 = FinanceContentLambda2(10)
        val contentSlot11 = FinanceContentLambda2(11)
        val contentSlot12 = FinanceContentLambda2(12)
        val contentSlot13 = FinanceContentLambda2(13)
        val contentSlot14 = FinanceContentLambda2(14)
        val contentSlot15 = FinanceContentLambda2(15)
        val contentSlot16 = FinanceContentLambda2(16)
        val contentSlot17 = FinanceContentLambda2(17)
        val contentSlot18 = FinanceContentLambda2(18)
        val removeActionButton = FinanceContentLambda2(19)
        val backActionButton = FinanceContentLambda2(20)
        val contentSlot21 = FinanceContentLambda2(21)
        /**
         * Index 22 renders the padded row with two icons and a text label, not only an icon.
         */
        val eventRepeatIconContent = FinanceContentLambda2(22)
        val contentSlot23 = FinanceContentLambda2(23)
        val contentSlot24 = FinanceContentLambda2(24)
        val contentSlot25 = FinanceContentLambda2(25)
        val contentSlot26 = FinanceContentLambda2(26)
        val contentSlot27 = FinanceContentLambda2(27)
        val contentSlot28 = FinanceContentLambda2(28)
        /**
         * Index 29 has no branch of its own and renders the else content.
         */
        val contentSlot29 = FinanceContentLambda2(29)
    }
}
