/*
 * Draws one of three form sections, chosen by screen, from the list pumpConvertor and the string
 * holders waitIdle and runAsSafe. Screen 0 shows a hint and two member dropdowns: the first writes
 * waitIdle and the second writes runAsSafe. Screen 1 treats the list as value/label pairs laid out
 * in two rows of tappable options that write the chosen value into waitIdle, then shows a text
 * field bound to runAsSafe. Any other screen shows a member picker button with a dropdown menu, or
 * a message when the list is empty, then a text field bound to runAsSafe. Callbacks are built once
 * and cached through the composer instead of being created on every pass.
 */
package app.management.ui

import app.ui.fields.FieldChangeAction
import app.ui.fields.FieldLabels
import app.ui.forms.FlagAction
import app.ui.forms.FormLabels
import app.ui.forms.InputChangeAction
import app.ui.i18n.Localizer
import app.ui.shared.MemberButtonContent
import app.ui.shared.MemberMenuContent
import app.ui.shared.OptionLabel
import app.ui.theme.AppColors
import app.ui.theme.AppTextStyles

class MinutesSectionContent(
    val pumpConvertor: List<*>,
    val waitIdle: v0.U_2<String>,
    val runAsSafe: v0.U_2<String>,
    val screen: Int,
) : Function2<v0.o_2, Int, Unit> {
    override fun invoke(composer: v0.o_2, changed: Int) {
        when (this.screen) {
            0 -> {
                // When the low two bits of changed equal 2 and composer.D() returns true, only
                // composer.Q() runs and nothing is emitted. Each screen repeats this check before
                // laying anything out.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column with 10dp vertical spacing
                    val spacing = b0.k_2.h(10f)
                    val modifier = H0.n_2.N
                    val measurePolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    // Every node here follows the same order: a0(), then m(factory) when
                    // composer.O is true or j0() otherwise, then the measure policy, local map,
                    // key hash and modifier setters. Its closing q(true) must come after all of
                    // its children.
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
                        L4.U0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val hint = Localizer.translate("Select the proposer and seconder for tabling these minutes.", composer)
                    val bodyStyle = AppTextStyles.body
                    r0.k5_2.b(hint, null, AppColors.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 0, 0, 65530)
                    val proposerLabel = Localizer.translate("Proposer", composer)
                    val labelWeight = u1.t_2.T
                    r0.k5_2.b(proposerLabel, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        p1.H_2.a(bodyStyle, 0L, 0L, labelWeight, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534)
                    val proposer = waitIdle
                    val proposerValue = proposer.value
                    composer.W(1533841654)
                    // The callback is built only when the object read back from composer.M() is
                    // the marker v0.l_2.a, and it is then stored with g0. Otherwise the stored
                    // object is cast and reused, so each pass gives the dropdown the same
                    // instance.
                    var onProposerChange = composer.M()
                    val empty = v0.l_2.a
                    if (onProposerChange === empty) {
                        onProposerChange = ValueChangeAction(8, proposer)
                        composer.g0(onProposerChange)
                    }
                    val proposerCallback = onProposerChange as (String) -> Unit
                    composer.q(false)
                    val members = pumpConvertor
                    // Both dropdowns get the same member list. Nothing in this method stops one
                    // member being chosen as both proposer and seconder.
                    MemberPicker.memberDropdown(384, proposerCallback, proposerValue, members, composer)
                    r0.k5_2.b(Localizer.translate("Seconder", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, p1.H_2.a(bodyStyle, 0L, 0L, labelWeight, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0,
                        0, 65534)
                    val seconder = runAsSafe
                    val seconderValue = seconder.value
                    composer.W(1533847766)
                    var onSeconderChange = composer.M()
                    if (onSeconderChange === empty) {
                        // Code 9 and its own group key keep the seconder callback apart from the
                        // proposer's, which uses code 8.
                        onSeconderChange = ValueChangeAction(9, seconder)
                        composer.g0(onSeconderChange)
                    }
                    val seconderCallback = onSeconderChange as (String) -> Unit
                    composer.q(false)
                    MemberPicker.memberDropdown(384, seconderCallback, seconderValue, members, composer)
                    // Closes the column, so every child above must be emitted before this call.
                    composer.q(true)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column with 10dp vertical spacing
                    val spacing = b0.k_2.h(10f)
                    val modifier = H0.n_2.N
                    val measurePolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, measurePolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        L4.U0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    val channelLabel = Localizer.translate("Channel", composer)
                    val labelStyle = p1.H_2.a(AppTextStyles.body, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(channelLabel, null, AppColors.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 65530)
                    // First row of options with 6dp horizontal spacing
                    val rowSpacing = 6f
                    val firstRowArrangement = b0.k_2.h(rowSpacing)
                    val firstRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val rowAlignment = H0.b_2.W
                    val firstRowPolicy = b0.p0.b(firstRowArrangement, rowAlignment, composer, 6)
                    val firstRowHash = composer.P
                    val firstRowLocals = composer.n()
                    val firstRowMaterialized = H0.a_2.c(firstRowModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, firstRowPolicy, composer)
                    v0.d_2.W(setLocalMap, firstRowLocals, composer)
                    if (composer.O || composer.M() != firstRowHash) {
                        L4.U0_2.t(firstRowHash, composer, firstRowHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, firstRowMaterialized, composer)
                    // Both option rows share rowScope. Each cell's modifier comes from rowScope.b
                    // with the same weight and flag, so every cell in a row is built alike.
                    val rowScope = b0.s0_2.a
                    composer.W(-1926670785)
                    val options = pumpConvertor
                    val empty = v0.l_2.a
                    val selection = waitIdle
                    // The first three options go on the first row, the rest on the second.
                    for (entry in options.take(3)) {
                        val option = entry as Pair<*, *>
                        val optionValue = option.first as String
                        val optionLabel = option.second as String
                        // Selection is by value equality, so a cell is highlighted only while
                        // waitIdle holds exactly its value. Two options sharing a value are
                        // highlighted together.
                        val selected = selection.value == optionValue
                        val shape = h0.e_2.b(8f)
                        composer.W(-1926662752)
                        val color = if (selected) AppColors.highlight(composer) else O0.v_2.g
                        composer.q(false)
                        val cellModifier = rowScope.b(modifier, 1.0f, true)
                        composer.W(-1105349033)
                        // Besides the marker check, the click callback is rebuilt whenever
                        // composer.g(optionValue) returns true. The cached AssignStateAction then
                        // carries this cell's value rather than one from an earlier pass.
                        val valueChanged = composer.g(optionValue)
                        var onClick = composer.M()
                        if (valueChanged || onClick === empty) {
                            // Code 2 overwrites without a toggle, so tapping the selected option
                            // keeps it selected. Example: with waitIdle "email", tapping the
                            // "email" cell leaves "email".
                            onClick = AssignStateAction(optionValue, selection, 2)
                            composer.g0(onClick)
                        }
                        val clickCallback = onClick as () -> Unit
                        composer.q(false)
                        r0.K4_2.c(clickCallback, cellModifier, false, shape, color, 0L, 0.0f, 0.0f, null, null,
                            D0.f_2.b(962466440, OptionLabel(3, optionLabel, selected), composer), composer, 0, 996)
                    }
                    // q(false) closes the loop group keyed before the loop, and q(true) then
                    // closes the first row; the order matters.
                    composer.q(false)
                    composer.q(true)
                    // Second row of options
                    val secondRowArrangement = b0.k_2.h(rowSpacing)
                    val secondRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val secondRowPolicy = b0.p0.b(secondRowArrangement, rowAlignment, composer, 6)
                    val secondRowHash = composer.P
                    val secondRowLocals = composer.n()
                    val secondRowMaterialized = H0.a_2.c(secondRowModifier, composer)
                    val secondRowFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(secondRowFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, secondRowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, secondRowLocals, composer)
                    val secondRowSetKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != secondRowHash) {
                        L4.U0_2.t(secondRowHash, composer, secondRowHash, secondRowSetKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, secondRowMaterialized, composer)
                    composer.W(-1926641985)
                    // Example: six options give three cells per row. Two options leave this row
                    // with no cells, but the row itself is still emitted.
                    for (entry in options.drop(3)) {
                        val option = entry as Pair<*, *>
                        val optionValue = option.first as String
                        val optionLabel = option.second as String
                        val selected = selection.value == optionValue
                        val shape = h0.e_2.b(8f)
                        composer.W(-1926633952)
                        val color = if (selected) AppColors.highlight(composer) else O0.v_2.g
                        composer.q(false)
                        val cellModifier = rowScope.b(modifier, 1.0f, true)
                        composer.W(-1105320233)
                        val valueChanged = composer.g(optionValue)
                        var onClick = composer.M()
                        if (valueChanged || onClick === empty) {
                            // Code 3 also overwrites, so second-row options write waitIdle the
                            // same way as first-row ones.
                            onClick = AssignStateAction(optionValue, selection, 3)
                            composer.g0(onClick)
                        }
                        val clickCallback = onClick as () -> Unit
                        composer.q(false)
                        r0.K4_2.c(clickCallback, cellModifier, false, shape, color, 0L, 0.0f, 0.0f, null, null,
                            D0.f_2.b(1093555505, OptionLabel(4, optionLabel, selected), composer), composer, 0, 996)
                    }
                    composer.q(false)
                    composer.q(true)
                    val input = runAsSafe
                    val inputValue = input.value
                    val inputModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-975054698)
                    var onInputChange = composer.M()
                    // The text field writes runAsSafe through a FieldChangeAction. It is cached
                    // the same way as the screen-0 callbacks, with no value check, so it is built
                    // only on the marker.
                    if (onInputChange === empty) {
                        onInputChange = FieldChangeAction(15, input)
                        composer.g0(onInputChange)
                    }
                    val inputCallback = onInputChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(inputValue, inputCallback, inputModifier, false, false, null, FieldLabels.textFieldLabel, null, null, null, null, null, null,
                        false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
                    // Closes the column; the text field is its last child.
                    composer.q(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Column with 10dp vertical spacing
                    val spacing = b0.k_2.h(10f)
                    val modifier = H0.n_2.N
                    val measurePolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, measurePolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        L4.U0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    val members = pumpConvertor
                    // An empty list replaces the picker with a message. The text field below is
                    // shown in both cases.
                    val noMembers = members.isEmpty()
                    val empty = v0.l_2.a
                    if (noMembers) {
                        composer.W(-443734645)
                        val message = Localizer.translate("No active members in department.", composer)
                        val bodyStyle = AppTextStyles.body
                        r0.k5_2.b(message, null, AppColors.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 65530)
                        composer.q(false)
                    } else {
                        // The expanded holder is created with false only when A.e_2.g returns the
                        // marker, and it is then stored with g0. Otherwise the returned object is
                        // used as the holder.
                        var expandedSlot = A.e_2.g(-443562750, -152855385, composer)
                        if (expandedSlot === empty) {
                            expandedSlot = v0.d_2.N(false, v0.O_2.S)
                            composer.g0(expandedSlot)
                        }
                        val expanded = expandedSlot as v0.U_2<Boolean>
                        composer.q(false)
                        // Box holding the picker button and its dropdown menu
                        val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxMaterialized = H0.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                        v0.d_2.W(setLocalMap, boxLocals, composer)
                        if (composer.O || composer.M() != boxHash) {
                            L4.U0_2.t(boxHash, composer, boxHash, setKeyHash)
                        }
                        // onOpen is cached like the other callbacks: FlagAction(9, expanded) is
                        // built only when the marker comes back.
                        var onOpen = A.e_2.h(composer, boxMaterialized, setModifier, composer, 1272405207)
                        if (onOpen === empty) {
                            onOpen = FlagAction(9, expanded)
                            composer.g0(onOpen)
                        }
                        val openCallback = onOpen as () -> Unit
                        composer.q(false)
                        val selection = waitIdle
                        // The button content and the menu content both receive members and
                        // waitIdle. The menu content also gets the same expanded holder that the
                        // open and dismiss callbacks are built with.
                        r0.G2_2.i(openCallback, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null, null,
                            null, D0.f_2.b(-844945315, MemberButtonContent(members, selection, 5), composer), composer, 805306422, 508)
                        // isExpanded is read on each pass, so the menu is shown from the current
                        // value of the holder.
                        val isExpanded = expanded.value
                        composer.W(1272415448)
                        var onDismiss = composer.M()
                        if (onDismiss === empty) {
                            // Dismiss uses code 10 on the same holder that the open callback uses
                            // with code 9.
                            onDismiss = FlagAction(10, expanded)
                            composer.g0(onDismiss)
                        }
                        val dismissCallback = onDismiss as () -> Unit
                        composer.q(false)
                        r0.r_2.a(isExpanded, dismissCallback, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                            D0.f_2.b(-306924272, MemberMenuContent(members, selection, expanded, 9), composer), composer, 48)
                        // q(true) closes the box. The q(false) after it ends this branch's outer
                        // group, just as q(false) ends the message branch.
                        composer.q(true)
                        composer.q(false)
                    }
                    val input = runAsSafe
                    val inputValue = input.value
                    val inputModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-152828045)
                    var onInputChange = composer.M()
                    if (onInputChange === empty) {
                        // This field uses InputChangeAction with code 19 and
                        // FormLabels.textFieldLabel. Screen 1 uses FieldChangeAction and
                        // FieldLabels instead.
                        onInputChange = InputChangeAction(19, input)
                        composer.g0(onInputChange)
                    }
                    val inputCallback = onInputChange as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(inputValue, inputCallback, inputModifier, false, false, null, FormLabels.textFieldLabel, null, null, null, null, null, null,
                        false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
                    // Closes the column after the text field.
                    composer.q(true)
                }
            }
        }
    }
}
