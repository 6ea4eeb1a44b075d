/*
 * Holds four composable bodies chosen by caseIndex: a check-in panel, a row whose leading graphic
 * and message follow a Boolean state, a row showing a budget line's name with a trailing graphic,
 * and a set of classification choices. option and state are typed Any?, and each body casts them
 * to what it needs. These pairs are a CheckInViewModel and a (String) -> Unit, an x6.b_2 and a
 * Boolean MutableState, a ClaimBudgetLineOption? and a String?, or an ApBudgetLine? and a String
 * MutableState. An instance whose fields do not match its caseIndex fails with ClassCastException
 * when invoked. Every body falls through to the single return Unit at the end of invoke.
 */
package app.attendance

import app.attendance2.CheckInViewModel
import app.common.GroupedResources
import app.management.ui.AssignStateAction
import app.management.ui.TextLabelContentClass
import app.finance.ui4.BudgetLineLabels
import app.graphics.PathSteps
import app.ui.theme.ColorTokens
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApBudgetLine

/**
 * expanded is read by every body but means something different in each: body 1 uses it to pick the
 * message variant, body 2 to pick the trailing graphic, and the fallback body to pick the choice
 * list.
 */
class BudgetContentLambda(
    val expanded: Boolean,
    val option: Any?,
    val state: Any?,
    val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifierCompanion = androidx.compose.ui.Modifier
        when (caseIndex) {
            0 -> {
                val itemScope = receiver as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Only the Function1 type is checked by this cast, so a function expecting a
                    // different parameter type fails only when CheckInPanel calls it.
                    val onDismiss = state as (String) -> Unit
                    AttendanceUi.CheckInPanel(expanded, option as CheckInViewModel, onDismiss, composer, 64)
                }
            }
            1 -> {
                val buttonScope = receiver as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val countAction: androidx.compose.runtime.State = state as androidx.compose.runtime.MutableState
                    // The Boolean in state is read twice, once here for the leading graphic and
                    // once for the message. True draws r0.G3_2.a at 18f with
                    // ColorTokens.getAccentOn, and false draws the icon from p3.f3_2.c().
                    if (countAction.getValue() as Boolean) {
                        composer.W(1341103037)
                        r0.G3_2.a(
                            2f, 0, 390, 24, ColorTokens.getAccentOn(composer), 0L,
                            androidx.compose.foundation.layout.d_2.p(modifierCompanion, 18f), composer,
                        )
                        composer.q(false)
                    } else {
                        composer.W(874549527)
                        r0.l2_2.a(
                            p3.f3_2.c(), null, androidx.compose.foundation.layout.d_2.p(modifierCompanion, 18f), 0L,
                            composer, 432, 8,
                        )
                        composer.q(false)
                    }
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.t(modifierCompanion, 8f), composer)
                    // A true state takes its message from GroupedResources.stringInGroup.
                    // Otherwise, expanded picks the 2131691418 format with isKit.a() as its
                    // argument. When not expanded, an isKit.a() above 1 picks the 2131691419
                    // format, and 1 or less the plain 2131691417 string. For example, a() = 3 with
                    // expanded false formats 2131691419 with 3, while a() = 1 uses stringInGroup.
                    val report: String?
                    if (countAction.getValue() as Boolean) {
                        report = GroupedResources.stringInGroup(composer, 874556485, 2131691424, composer, false)
                    } else {
                        // The cast to x6.b_2 runs only when the state holds false, so a true state
                        // never touches option.
                        val isKit = option as x6.b_2
                        if (expanded) {
                            composer.W(874558997)
                            report = app.finance.ui4.R7_2.c(2131691418, arrayOf<Any?>(isKit.a()), composer)
                            composer.q(false)
                        } else if (isKit.a() > 1) {
                            composer.W(874562226)
                            report = app.finance.ui4.R7_2.c(2131691419, arrayOf<Any?>(isKit.a()), composer)
                            composer.q(false)
                        } else {
                            report = GroupedResources.stringInGroup(composer, 874564962, 2131691417, composer, false)
                        }
                    }
                    val fontWeight = u1.t_2.U
                    r0.k5_2.b(
                        report, null, 0L, p3.n_2.c(16), fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199680, 0, 131030,
                    )
                }
            }
            2 -> {
                val rowScope = receiver as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // When changed and 6 is 0, dirty adds bit 4 if composer.g(rowScope) returns true
                // and bit 2 otherwise. For example, changed = 16 with g false gives 18, and 18 and
                // 0x13 is 18, so Q() is taken when D() is true. With g true it gives 20, and 20
                // and 0x13 is 16, so the body always renders.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(rowScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // Column layout node taking the remaining row width
                    val wallPart = rowScope.b(modifierCompanion, 1.0f, true)
                    val measurePolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val wallModifier = H0.a_2.c(wallPart, composer)
                    val factory = g1.j_2.b
                    // The column node is set up in the same order as the fallback body of
                    // ActionButtonLambda: a0, then m(factory) or j0 depending on composer.O, then
                    // the measure policy, local map, key hash and modifier. The block ends with
                    // the composer.q(true) after the text.
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        AttendanceGroups.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, wallModifier, composer)
                    // The display name comes from BudgetLineLabels.displayName when option is a
                    // non-null ClaimBudgetLineOption. A null option shows state as a String?
                    // instead and also switches the color to
                    // GroupedResources.placeholderColorInGroup.
                    val budgetOption = option as ClaimBudgetLineOption?
                    val displayValue = budgetOption?.let { BudgetLineLabels.displayName(it) } ?: state as String?
                    r0.k5_2.b(
                        displayValue, null,
                        if (budgetOption == null) {
                            GroupedResources.placeholderColorInGroup(composer, -361314260, composer, false)
                        } else {
                            GroupedResources.textColorInGroup(composer, -361313592, composer, false)
                        },
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                    composer.W(-361312695)
                    composer.q(false)
                    composer.q(true)
                    // expanded draws r0.G3_2.a at 18f in place of the icon, and otherwise the
                    // vector is drawn in ColorTokens.getAccent. Each branch opens its own W, and
                    // both share the q(false) after the if.
                    if (expanded) {
                        composer.W(-1918351820)
                        r0.G3_2.a(
                            2f, 0, 390, 26, 0L, 0L, androidx.compose.foundation.layout.d_2.p(modifierCompanion, 18f),
                            composer,
                        )
                    } else {
                        composer.W(-1918349131)
                        // The vector is built only when app.finance.ui4.F4_2.a is null and is then
                        // stored there, so later calls skip the path construction and reuse the
                        // stored vector.
                        var vector = app.finance.ui4.F4_2.a
                        if (vector == null) {
                            val builder = U0.e_2("Filled.UnfoldMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = U0.H_2.a
                            val fill = O0.V_2(O0.v_2.b)
                            val path = PathSteps.begin(12.0f, 5.83f, 15.17f, 9.0f)
                            path.m(1.41f, -1.41f)
                            path.l(12.0f, 3.0f)
                            path.l(7.41f, 7.59f)
                            PathSteps.finish(path, 8.83f, 9.0f, 12.0f, 5.83f)
                            path.n(12.0f, 18.17f)
                            path.l(8.83f, 15.0f)
                            path.m(-1.41f, 1.41f)
                            path.l(12.0f, 21.0f)
                            path.m(4.59f, -4.59f)
                            PathSteps.finish(path, 15.17f, 15.0f, 12.0f, 18.17f)
                            U0.e_2.a(builder, path.a, 0, fill)
                            vector = builder.b()
                            app.finance.ui4.F4_2.a = vector
                        }
                        r0.l2_2.a(vector, null, null, ColorTokens.getAccent(composer), composer, 48, 4)
                    }
                    composer.q(false)
                }
            }
            else -> {
                val flowRowScope = receiver as b0.V_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val items: Iterable<*>
                    // When expanded is false, an ApBudgetLine whose classification equals
                    // "EXISTING_POLICY" gets AnnualBudgetRules.classifications. Any other line,
                    // including a null one, gets departmentClassifications, because
                    // null?.classification is null and so differs from the string. When expanded
                    // is true, classifications is always used.
                    if (!expanded) {
                        val line = option as ApBudgetLine?
                        items = if (line?.classification != "EXISTING_POLICY") {
                            AnnualBudgetRules.departmentClassifications
                        } else {
                            AnnualBudgetRules.classifications
                        }
                    } else {
                        items = AnnualBudgetRules.classifications
                    }
                    for (label in items as Iterable<String>) {
                        val select = state as androidx.compose.runtime.MutableState
                        // Only the label equal to the String in state is marked selected, so a
                        // null state selects no choice.
                        val selected = (select.getValue() as String?) == label
                        composer.W(-1837308814)
                        // Using or rather than || makes both composer.g calls run on every
                        // iteration. A new AssignStateAction(label, select, 8) replaces the stored
                        // action when either call returns true or when composer.M() returns
                        // Composer.Empty.
                        val invalid = composer.g(select) or composer.g(label)
                        var onClick = composer.M()
                        if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = AssignStateAction(label, select, 8)
                            composer.g0(onClick)
                        }
                        val clickAction = onClick as Function0<*>
                        composer.q(false)
                        // Each choice is drawn by r0.i0_2.c from selected, the click action and
                        // content built by D0.f_2.b around TextLabelContentClass(label, 22). The
                        // same W constant is used for every label in the loop.
                        r0.i0_2.c(
                            selected, clickAction, D0.f_2.b(151872500, TextLabelContentClass(label, 22), composer),
                            null, false, null, null, null, null, composer, 384, 4088,
                        )
                    }
                }
            }
        }
        return Unit
    }
}
