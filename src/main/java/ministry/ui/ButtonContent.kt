/*
 * Supplies button label content as one function object; the integer index fixed at construction
 * picks one of thirty label branches. The composition invokes it with a scope, the composer and a
 * change bitmask, and the same instance always draws the same branch. Labels come either from
 * resource ids or from literal text passed through Localization.formatIntegerString. A few
 * branches also add an icon or a style derived from TextStyles.counterStyle. The index is the only
 * state an instance holds.
 */
package ministry.ui

import app.ui.AppIconsKt
import common.Localization
import app.ui.VectorIcons
import helpers.Labels
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

// Label content for buttons; index selects which label is drawn.
class ButtonContent(val index: Int) : (b0.r0_2, v0.o_2, Int) -> Unit {
    // Each branch draws its label, or skips to the group end when the composer reports nothing changed.
    override fun invoke(scope: b0.r0_2, composer: v0.o_2, changed: Int) {
        // Every branch uses the same guard. It draws when bit 0 of changed is set or bit 4 is
        // clear, and only otherwise consults composer.D(). For example, changed = 0x10 masks to 16
        // and defers to composer.D(), while 0x11 gives 17 and 0 gives 0, and both of those draw at
        // once. Any index below 0 or above 28 falls to the else branch.
        when (index) {
        // Index 0 is the only branch that passes a colour, ColorTokens.getInkSoft, and its final
        // argument is 131066 rather than the 131070 that the other plain branches use.
        0 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Cancel", composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066) else composer.Q()
        // Indexes 1 to 11 read their text by resource id through app.finance.ui4.R7_2.b rather
        // than literal strings, so the shown text depends on the resource table.
        1 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690405, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        2 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690395, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        3 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690404, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        4 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690397, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        // Indexes 5, 6 and 8 pass the same id, 2131690398, so they show identical text, and
        // changing that resource changes all three.
        5 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690398, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        6 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690398, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        // Index 7 repeats the id used by index 3, 2131690404.
        7 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690404, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        8 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690398, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        9 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690415, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        10 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690402, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        11 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131690399, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        // From index 12 on, most labels are literal strings passed with the composer to
        // Localization.formatIntegerString. Save here matches index 27, and Cancel matches indexes
        // 0, 13, 20 and 22, though only index 0 adds a colour.
        12 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Save", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        13 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        // Index 14, like 18 and 19, passes a style built by p1.H_2.a from TextStyles.counterStyle
        // and u1.t_2.U, and its final argument is 65534 instead of 131070.
        14 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Update Status", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534) else composer.Q()
        15 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("View Report", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        16 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Create Report", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        17 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Share", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        18 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Open Check-in", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534) else composer.Q()
        19 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Manage Roster", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534) else composer.Q()
        20 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        21 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Assign", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        22 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        // Index 23 emits two elements under one guard, the add icon sized through d_2.p with 16
        // and then its text, so neither is drawn when the guard fails.
        23 -> if ((changed and 0x11) != 16 || !composer.D()) { r0.l2_2.a(AppIconsKt.getAddIcon(), null, androidx.compose.foundation.layout.d_2.p(H0.n_2.N, 16), 0L, composer, 432, 8); r0.k5_2.b(Localization.formatIntegerString("Add Slot", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) } else composer.Q()
        // Index 24 draws the assign icon at 14 and takes its text from Labels.afterSpacer with
        // H0.n_2.N, 4 and the literal Assign, unlike index 21, which draws Assign as plain text.
        24 -> if ((changed and 0x11) != 16 || !composer.D()) { r0.l2_2.a(VectorIcons.getAssignIcon(), null, androidx.compose.foundation.layout.d_2.p(H0.n_2.N, 14), 0L, composer, 432, 8); r0.k5_2.b(Labels.afterSpacer(H0.n_2.N, 4, composer, "Assign", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) } else composer.Q()
        25 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131695667, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        26 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(app.finance.ui4.R7_2.b(2131695668, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        27 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Save", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        // Index 28 is the last explicit case. The else branch below shows Submit evaluation for 29
        // and for every out-of-range index, negatives included, so a wrong index shows that label
        // rather than failing.
        28 -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Save draft", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        else -> if ((changed and 0x11) != 16 || !composer.D()) r0.k5_2.b(Localization.formatIntegerString("Submit evaluation", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) else composer.Q()
        }
    }
}
