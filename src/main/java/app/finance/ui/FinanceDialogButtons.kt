/*
 * Draws one of eight fixed dialog button labels into a composition, chosen by the kind given at
 * construction. Each instance is a three-argument function that reads the composer from its second
 * argument and the change flags from its third, and ignores the first. The companion holds one
 * shared instance per kind, so callers pass those rather than building new ones. Before drawing,
 * invoke checks the flags so the composer can skip work when nothing changed.
 */
package app.finance.ui

import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.widgets.localizedText
import androidx.compose.ui.text.TextStyle
import app.finance.ui4.R7_2
import r0.k5_2
import u1.t_2
import androidx.compose.runtime.Composer

class FinanceDialogButtons(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // A non-Number third argument fails this cast with a ClassCastException, as does a
        // non-Composer second argument above.
        val changed = (p3 as Number).toInt()
        // Nothing changed and the composer may skip: reuse the previous result.
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
            return Unit
        }
        // Kinds 0 and 1 pass literal text through localizedText, kinds 2 to 6 look up resource ids
        // through R7_2.b, and any other value, 7 included, falls to the Close label.
        when (kind) {
            0 -> {
                k5_2.b(localizedText("Update", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
            }
            1 -> {
                k5_2.b(localizedText("Later", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
            }
            2 -> {
                val text = R7_2.b(2131690354, composer)
                // Derives a style from TextStyles.counterStyle with t_2.U and, unlike the plain
                // cases, also passes the accent color, which is why its final argument is 65530
                // rather than 131070.
                val style = TextStyle.a(TextStyles.counterStyle, 0L, 0L, t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                k5_2.b(text, null, ColorTokens.getAccent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 65530)
            }
            3 -> {
                k5_2.b(R7_2.b(2131690357, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
            }
            4 -> {
                k5_2.b(R7_2.b(2131691464, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
            }
            5 -> {
                k5_2.b(R7_2.b(2131691445, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
            }
            6 -> {
                // Shows the same resource text as kind 4 but adds
                // PrayerSettingsState.emphasisColor, passes 384 where the other cases pass 0, and
                // ends with 131066.
                k5_2.b(R7_2.b(2131691464, composer), null, PrayerSettingsState.emphasisColor, 0L, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
            }
            else -> {
                // Reached by CLOSE_BUTTON (kind 7) and by any kind outside 0 to 6; it uses a style
                // derived from TextStyles.hintStyle with t_2.T.
                k5_2.b(localizedText("Close", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, TextStyle.a(TextStyles.hintStyle, 0L, 0L, t_2.T, null, null, 0L, null, 0, 0L, null, 16777211),
                    composer, 0, 0, 65534)
            }
        }
        return Unit
    }

    companion object {
        /**
         * Kinds run from 0 to 7 in declaration order, and CLOSE_BUTTON depends on the else branch
         * because no case matches 7.
         */
        @JvmField val UPDATE_BUTTON : FinanceDialogButtons = FinanceDialogButtons(0)
        @JvmField val LATER_BUTTON : FinanceDialogButtons = FinanceDialogButtons(1)
        @JvmField val SECOND_ACTION : FinanceDialogButtons = FinanceDialogButtons(2)
        @JvmField val THIRD_ACTION : FinanceDialogButtons = FinanceDialogButtons(3)
        @JvmField val FOURTH_ACTION : FinanceDialogButtons = FinanceDialogButtons(4)
        @JvmField val FIFTH_ACTION : FinanceDialogButtons = FinanceDialogButtons(5)
        @JvmField val SIXTH_ACTION : FinanceDialogButtons = FinanceDialogButtons(6)
        @JvmField val CLOSE_BUTTON : FinanceDialogButtons = FinanceDialogButtons(7)
    }

}
