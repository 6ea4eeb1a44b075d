/*
 * Supplies five composable bodies from one function object: caseIndex picks the body on each call,
 * and valueState and flagged feed whichever body runs. Every body casts its three arguments to a
 * scope, a Composer and an Int of change bits, and returns Unit. Body 0 and the fallback body take
 * a lazy item scope, and bodies 1 to 3 take a RowScope, so a caller passing the wrong receiver
 * gets a ClassCastException. valueState is read as a String? in body 0, a SplitEntry? in body 2
 * and a Boolean in body 3, so each instance needs a state whose value fits its caseIndex.
 */
package app.attendance

import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.GroupedResources
import app.finance.ui2.StateUpdater
import ministry.ui.ButtonStyles
import ministry.ui.FlagStateSetter
import app.screens.ScreenState
import app.split.SplitEntry
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * caseIndex is fixed at construction, so an instance always renders the same body; every value
 * other than 0 to 3, negatives included, reaches the else branch.
 */
class ActionButtonLambda(
    val caseIndex: Int,
    val valueState: androidx.compose.runtime.MutableState<Any?>,
    val flagged: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped in favour of composer.Q() only when the change bits masked
                // with 0x11 equal 16 and composer.D() also returns true. For example, changed = 16
                // gives 16 and takes the Q() path when D() is true, while changed = 17 gives 17
                // and always renders.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val textState = valueState
                    // This cast fails unless valueState holds a String or null, and the text
                    // passed on is whatever value the state holds at this call.
                    val value = textState.getValue() as String?
                    val enabled = !flagged
                    val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    composer.W(1528583785)
                    var onValueChange = composer.M()
                    // A new StateUpdater bound to textState is created and handed to composer.g0
                    // only when composer.M() returns Composer.Empty. Otherwise the object M()
                    // returned is cast to Function1 and passed on.
                    if (onValueChange === androidx.compose.runtime.Composer.Empty) {
                        onValueChange = StateUpdater(12, textState)
                        composer.g0(onValueChange)
                    }
                    val valueCallback = onValueChange as Function1<*, *>
                    composer.q(false)
                    r0.u3_2.a(
                        value, valueCallback, modifier, enabled, false, null, TextFieldSlots.label,
                        TextFieldSlots.placeholder, TextFieldSlots.leadingIcon, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 114819504, 12582912, 8257072,
                    )
                }
                return Unit
            }
            1 -> {
                val buttonScope = receiver as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else if (ScreenState.isLoading(valueState)) {
                    composer.W(346079517)
                    val modifier = androidx.compose.foundation.layout.d_2.p(androidx.compose.ui.Modifier, 16f)
                    r0.G3_2.a(2f, 0, 390, 24, ColorTokens.getAccentSoft(composer), 0L, modifier, composer)
                    composer.q(false)
                } else {
                    composer.W(1812283240)
                    val label = app.finance.ui4.R7_2.b(2131695166, composer)
                    val color: Long
                    // When flagged is true, the label color comes from
                    // AttendanceGroups.colorInGroup, which receives 1812285605 directly. When it
                    // is false, the path opens its own W/q(false) pair around
                    // ColorTokens.getSecondaryText.
                    if (flagged) {
                        color = AttendanceGroups.colorInGroup(composer, 1812285605, composer, false)
                    } else {
                        composer.W(1812286309)
                        color = ColorTokens.getSecondaryText(composer)
                        composer.q(false)
                    }
                    r0.k5_2.b(
                        label, null, color, 0L, u1.t_2.U, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196608, 0, 131034,
                    )
                    // This closes the W(1812283240) opened for this branch. Every rendering branch
                    // in this class opens with composer.W and a constant and later calls
                    // composer.q(false), so keep those calls paired when editing a branch.
                    composer.q(false)
                }
                return Unit
            }
            2 -> {
                val buttonScope = receiver as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else if (flagged) {
                    composer.W(1682907617)
                    r0.G3_2.a(
                        0.0f, 0, 6, 28, ColorTokens.getAccentOn(composer), 0L,
                        androidx.compose.foundation.layout.d_2.p(androidx.compose.ui.Modifier, 16f), composer,
                    )
                    composer.q(false)
                } else {
                    composer.W(1683038220)
                    // A non-null SplitEntry in valueState selects the text from
                    // GroupedResources.labelInGroup, and a null value falls back to the literal
                    // "Save Split". The cast throws if the state holds any other type.
                    val part = if ((valueState.getValue() as SplitEntry?) != null) {
                        GroupedResources.labelInGroup(composer, -1469727473, 2131691782, composer, false)
                    } else {
                        AttendanceGroups.textInGroup(composer, -1469725950, "Save Split", composer, false)
                    }
                    r0.k5_2.b(
                        part, null, ColorTokens.getAccentOn(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131066,
                    )
                    composer.q(false)
                }
                return Unit
            }
            3 -> {
                val buttonScope = receiver as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else if (valueState.getValue() as Boolean) {
                    composer.W(-2047363582)
                    r0.G3_2.a(
                        2f, 0, 390, 24, ColorTokens.getStatusOn(composer), 0L,
                        androidx.compose.foundation.layout.d_2.p(androidx.compose.ui.Modifier, 16f), composer,
                    )
                    composer.q(false)
                } else {
                    composer.W(-2047182604)
                    // The text depends only on flagged: true gives "Day Complete" and false gives
                    // "Mark Day Complete". The Boolean in valueState only decides whether any text
                    // is drawn at all.
                    val allowTable = if (flagged) "Day Complete" else "Mark Day Complete"
                    // The text style is derived from TextStyles.buttonAliasStyle through
                    // TextStyle.a, with the same u1.t_2.U value that body 1 passes to r0.k5_2.b.
                    r0.k5_2.b(
                        allowTable, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle.a(
                            TextStyles.buttonAliasStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null,
                            16777211,
                        ),
                        composer, 0, 0, 65534,
                    )
                    composer.q(false)
                }
                return Unit
            }
            else -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Full-width row layout node
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val rowModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val verticalAlignment = H0.b_2.X
                    val measurePolicy = b0.p0.b(b0.k_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(rowModifier, composer)
                    val factory = g1.j_2.b
                    // The node is set up in a fixed order: composer.a0(), then composer.m(factory)
                    // when composer.O is true or composer.j0() otherwise. Next the measure policy,
                    // local map, key hash and materialized modifier are written. The title and
                    // button are emitted only after that, and the body ends with composer.q(true).
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    // The key hash goes through AttendanceGroups.updateCompositeKeyHash only when
                    // composer.O is true or composer.M() returns something other than keyHash.
                    if (composer.O || composer.M() != keyHash) {
                        AttendanceGroups.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val title = app.finance.ui4.R7_2.b(2131690749, composer)
                    val titleStyle = TextStyles.bodyStrongStyle
                    val weight = 1.0f
                    // weight is the constant 1.0f, so this require always passes and the
                    // Float.MAX_VALUE clamp never applies. Since 1.0 > 0 and 1.0 is not above
                    // Float.MAX_VALUE, LayoutWeightElement receives 1.0f with fill true.
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    r0.k5_2.b(
                        title,
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        65532,
                    )
                    // This W opens whether or not flagged is true, and the q(false) after the if
                    // closes it in both cases.
                    composer.W(284003485)
                    // The icon button appears only on flagged instances. Its click action is
                    // FlagStateSetter(27, valueState), created only when composer.M() returns
                    // Composer.Empty and then handed to composer.g0, the same pattern as the
                    // callback in body 0.
                    if (flagged) {
                        val iconColors = p3.r_2.c(composer)
                        val buttonModifier = androidx.compose.foundation.layout.d_2.j(modifierCompanion, 48f, 0.0f, 2)
                        composer.W(284004967)
                        var onClick = composer.M()
                        if (onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = FlagStateSetter(27, valueState)
                            composer.g0(onClick)
                        }
                        val clickAction = onClick as Function0<*>
                        composer.q(false)
                        r0.G2_2.k(
                            clickAction, buttonModifier, false, null, iconColors, null, ButtonStyles.iconContent,
                            composer, 805306422, 492,
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
        }
    }
}
