/*
 * Supplies the content drawn inside buttons, with one shared instance per variant number kept in
 * the companion object. Each instance is a function of a ButtonScope, a Composer and change flags.
 * When invoked, it either skips because the composer allows it, or branches on variant. Most
 * branches show a single text label, and variant 17 shows an icon followed by a label. Labels come
 * from resource ids through StringResources.getString or from literal text through
 * StringResourceIds2.formatIntegerString. Some branches also set a ColorTokens color and a label
 * style reweighted through TextStyle2.copyWithDefaults.
 */
package ministry.ui

import androidx.compose.foundation.layout.d_2
import app.finance.ui4.StringResources
import app.ui.StringResourceIds2
import app.ui.addIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import common.StringUtils
import composition.Composer
import material.IconImage
import material.TextLabel
import modifiers.UiModifier
import scopes.ButtonScope
import text.TextStyle2
import typography.Weights

// Button contents; the label shown is chosen by [variant].
internal class FinanceButtons(val variant: Int) : (ButtonScope, Composer, Int) -> Unit {

    /**
     * Runs each time the button content composes. Every lookup below takes this composer, so
     * strings and color tokens resolve in the current composition, and nothing is cached between
     * calls.
     */
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the content as it is
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            // Skipping to the group end keeps the composer's position in step with the content
            // recorded on the previous pass. Returning without it would leave the group unclosed.
            composer.skipToGroupEnd()
            return
        }
        // Several numbers share one branch: 1 and 4; 2, 5, 12 and 16; 10 and 14; 11 and 15; 20 and
        // 22. Editing such a branch changes every variant listed in it. Any number without a
        // branch, which among the companion instances is only 29, falls to the else label Create
        // in the onAccent color.
        when (variant) {
            0 -> TextLabel.show(
                StringResources.getString(2131692351, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            1, 4 -> TextLabel.show(
                StringResources.getString(2131692350, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            2, 5, 12, 16 -> TextLabel.show(
                StringResources.getString(2131690236, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            3 -> TextLabel.show(
                StringResources.getString(2131692309, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            6 -> TextLabel.show(
                StringResources.getString(2131692315, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            7 -> TextLabel.show(
                StringResources.getString(2131690225, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            8 -> TextLabel.show(
                StringResources.getString(2131690207, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            9 -> TextLabel.show(
                StringResources.getString(2131692300, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            // Unlike the plain branches, which pass 0L and null in those positions, this one
            // passes the accent color and a medium-weight copy of TextStyles.label.
            10, 14 -> {
                val text = StringResources.getString(2131692873, composer)
                val style = TextStyle2.copyWithDefaults(
                    TextStyles.label, 0L, 0L, Weights.medium, null, null, 0L, null, 0, 0L, null, 16777211
                )
                TextLabel.show(
                    text, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 65530
                )
            }
            11, 15 -> TextLabel.show(
                StringResources.getString(2131692842, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            13 -> TextLabel.show(
                StringResources.getString(2131690739, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            // This is the only branch that draws two elements. It shows the add icon with the
            // accent color, passing the modifier and 16 through d_2.p. It then shows the literal
            // Add Transaction label, spaced by StringUtils.spacedLabel with 6, in the same accent
            // color and medium weight.
            17 -> {
                val icon = addIcon
                val modifier = UiModifier.NONE
                IconImage.show(icon, null, d_2.p(modifier, 16), ColorTokens.accent(composer), composer, 432, 0)
                TextLabel.show(
                    StringUtils.spacedLabel(modifier, 6, composer, "Add Transaction", composer), null,
                    ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle2.copyWithDefaults(
                        TextStyles.label, 0L, 0L, Weights.medium, null, null, 0L, null, 0, 0L, null, 16777211
                    ),
                    composer, 0, 0, 65530
                )
            }
            // Variants 18 and 19 show the same resource string in the critical color. Only 18 also
            // applies the semi-bold label style.
            18 -> {
                val text = StringResources.getString(2131692776, composer)
                val style = TextStyle2.copyWithDefaults(
                    TextStyles.label, 0L, 0L, Weights.semiBold, null, null, 0L, null, 0, 0L, null, 16777211
                )
                TextLabel.show(
                    text, null, ColorTokens.critical(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 0, 0, 65530
                )
            }
            // This keeps the default style, so it differs from 18 only in weight. It passes a
            // different final argument from the plain branches because a color is supplied.
            19 -> TextLabel.show(
                StringResources.getString(2131692776, composer), null, ColorTokens.critical(composer), 0L, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
            // Literal text goes through formatIntegerString instead of a resource id, so these
            // labels are given as written. Variants 20 and 22 show Cancel here, and 21 shows Save
            // below.
            20, 22 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            21 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Save", composer), null, 0L, 0L, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            23 -> TextLabel.show(
                StringResources.getString(2131695214, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070
            )
            // This branch uses the onAccent color, unlike the accent and critical colors used
            // elsewhere, together with the semi-bold label style.
            24 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Mark as now attending regularly", composer), null,
                ColorTokens.onAccent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copyWithDefaults(
                    TextStyles.label, 0L, 0L, Weights.semiBold, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer, 0, 0, 65530
            )
            // This shows the same Save text as 21, but in the accent color and semi-bold style.
            // Choosing 21 or 25 therefore decides only how Save looks.
            25 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Save", composer), null, ColorTokens.accent(composer), 0L,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle2.copyWithDefaults(
                    TextStyles.label, 0L, 0L, Weights.semiBold, null, null, 0L, null, 0, 0L, null, 16777211
                ),
                composer, 0, 0, 65530
            )
            26 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Claim from Department Fund", composer), null, 0L, 0L, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            27 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Request Department Fund", composer), null, 0L, 0L, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            28 -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Department claims", composer), null, 0L, 0L, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            else -> TextLabel.show(
                StringResourceIds2.formatIntegerString("Create", composer), null, ColorTokens.onAccent(composer), 0L,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        }
    }

    /**
     * This holds one prebuilt instance per variant from 0 through 29, so callers reuse a single
     * object for each variant. FinanceButtons does not override equals, so a separately
     * constructed instance with the same variant is a different object from the one kept here. A
     * new variant needs both a branch in invoke and a field here.
     */
    companion object {
        val variant0 = FinanceButtons(0)
        val variant1 = FinanceButtons(1)
        val variant2 = FinanceButtons(2)
        val variant3 = FinanceButtons(3)
        val variant4 = FinanceButtons(4)
        val variant5 = FinanceButtons(5)
        val variant6 = FinanceButtons(6)
        val variant7 = FinanceButtons(7)
        val variant8 = FinanceButtons(8)
        val variant9 = FinanceButtons(9)
        val variant10 = FinanceButtons(10)
        val variant11 = FinanceButtons(11)
        val variant12 = FinanceButtons(12)
        val variant13 = FinanceButtons(13)
        val variant14 = FinanceButtons(14)
        val variant15 = FinanceButtons(15)
        val variant16 = FinanceButtons(16)
        val variant17 = FinanceButtons(17)
        val variant18 = FinanceButtons(18)
        val variant19 = FinanceButtons(19)
        val variant20 = FinanceButtons(20)
        val variant21 = FinanceButtons(21)
        val variant22 = FinanceButtons(22)
        val variant23 = FinanceButtons(23)
        val variant24 = FinanceButtons(24)
        val variant25 = FinanceButtons(25)
        val variant26 = FinanceButtons(26)
        val variant27 = FinanceButtons(27)
        val variant28 = FinanceButtons(28)
        /**
         * No branch in invoke matches 29, so this instance always shows the else label, Create.
         */
        val variant29 = FinanceButtons(29)
    }
}
