/*
 * Renders one of twenty-five form, summary or button blocks from three MutableState holders. The
 * block is picked by the index fixed at construction. What each holder carries changes per block:
 * field text, switch flags, lists to count, a loaded response, a loading flag or an error line.
 * invoke is the only entry point. Indexes 7–10 and 12–23 go to private render methods, 0–6 and 11
 * are built inline, and any other index reaches the else branch. Each body reads the holders with
 * unchecked casts, so a holder of the wrong type fails at that cast. Setters wrapping one holder
 * are built only when the slot read returns Composer.Empty.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.MoneyFormat
import app.core.ComposeHelpers
import app.events.EventFormLabels
import app.events.EventPlanLabels
import app.events.MenuStateAction
import app.finance.ui.ButtonAction
import app.finance.ui.ChipLabel
import app.finance.ui.ExpandedSetter
import app.finance.ui.FieldSetter
import app.finance.ui.FinanceContents
import app.finance.ui.FormAction
import app.finance.ui.FundMenuContent
import app.finance.ui.MenuItemsContent
import app.groups.GroupHelpers
import app.layout.NodeUpdates
import app.members.AccountFieldLabels
import app.members.AccountFieldSetter
import app.members.ProfileFieldLabels
import app.members.ProfileFieldSetter
import app.members.StatusLabelContent
import app.ministry.BudgetCodeMenuContent
import app.ministry.BudgetFieldLabels
import app.ministry.ContactFieldLabels
import app.ministry.MenuToggle
import app.ministry.MinistryButtonContents
import app.ministry.MinistryFieldLabels
import app.ministry.MinistryFieldSetter
import app.ministry.MinistryStateSetter
import app.ministry.ProposalFieldLabels
import app.ministry.ProposalFieldSetter
import app.ministry.StatusFieldLabels
import app.ministry.SummaryTiles
import app.polls.ApprovalFieldLabels
import app.polls.ApprovalSetter
import app.polls.CountTiles
import app.polls.PollFieldLabels
import app.polls.PollFieldSetter
import app.polls.PollOptions
import app.settings.CredentialSetter
import app.settings.LinkAction
import app.settings.LinkedAccountContent
import app.ui.ButtonStyles
import app.ui.SectionCards
import app.ui.StringResources2
import app.ui.ToggleRows
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.units.UnitButtonContents
import com.melvaza.churchos.finance.model.DepartmentFundBalanceResponse
import com.melvaza.churchos.ministry.model.EventMetaBudgetLine
import com.melvaza.churchos.ministry.model.EventMetaResponse
import com.melvaza.churchos.ministry.model.MinistryLabels
import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import app.finance.ui4.R7_2

/**
 * Form section bodies sharing one class; [index] selects the section that [invoke] renders.
 * Each body receives the composer and its change flags.
 */
@Suppress("UNCHECKED_CAST")
class MinistryFormContent2(
    @JvmField val leftState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val middleState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val rightState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val index: Int
) : (Any?, Any?) -> Any? {

    /**
     * Builds the PREACHER card. A button with the width from d_2.f(modifier, 1.0f) shows
     * SelectionContent over leftState and middleState, and pressing it runs MenuStateAction(0,
     * expanded). The dropdown below uses the same expanded holder: MenuStateAction(1, expanded) is
     * its dismiss action and MenuItemsContent supplies its items. expanded is not a constructor
     * holder but a MutableState kept in the composition and created from false. The name field
     * bound to rightState comes last, and whether it appears depends on middleState.
     */
    private fun renderPreacherSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        // The body is passed over when the low two bits of changed equal 2 and composer.D()
        // returns true; in that case only composer.Q() runs. For example, changed = 6 gives 6 and
        // 3 = 2, so D() decides. changed = 1 gives 1 and changed = 4 gives 0, so in both cases the
        // card is built. Every block in this class opens with this same test, so a change to it
        // belongs in all of them.
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            // Items are spaced by b0.k_2.h(10f) and aligned with H0.b_2.Z. Most blocks in this
            // class use 10f. The approval, compact, plain, linked account, fund balance and submit
            // blocks use 8f, and the venue block uses 14f, so changing the spacing here changes
            // only this card.
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            // composer.O chooses between composer.m(factory) and composer.j0(). The policy,
            // locals, hash check and modifier that follow run after the branch on both paths, so
            // any new setting for this node belongs after the if, not inside one arm.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = g1.j_2.f
            v0.d_2.W(setPolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, localMap, composer)
            val setKeyHash = g1.j_2.g
            // updateCompositeKeyHash runs when composer.O is true or when the value composer.M()
            // returns differs from keyHash, which was captured before a0(). On a pass where both
            // tests fail, the call is left out. The same test is repeated for every node this file
            // sets up, each time with that node's own captured hash.
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            val title = StringResources2.get("PREACHER", composer)
            // Derived from TextStyles.caption with u1.t_2.U in its fourth argument and the mask
            // 16777211. The CONTENT and PLAN titles build their style with an identical call, so
            // the three headings match only while all three calls are edited together.
            val titleStyle = androidx.compose.ui.text.TextStyle.a(TextStyles.caption, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
            r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 0, 0, 65530)
            composer.W(996383617)
            // The open flag is read from the slot under key 996383617. It is created from false
            // with v0.O_2.S only when that read gives Composer.Empty. Both menu actions below wrap
            // this one holder, so the button and the dropdown act on the same flag.
            var expandedValue = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (expandedValue === empty) {
                expandedValue = v0.d_2.N(false, v0.O_2.S)
                composer.g0(expandedValue)
            }
            val expanded = expandedValue as androidx.compose.runtime.MutableState<Any?>
            composer.q(false)
            // A second node, built from boxPolicy, holds the menu button and the dropdown drawn
            // below. Its setup repeats the column's steps with its own boxKeyHash and boxLocalMap
            // captured before its a0(). It reuses factory, setPolicy, setLocalMap, setKeyHash and
            // setModifier, which were named above for that purpose.
            val boxPolicy = b0.q_2.e(H0.b_2.N, false)
            val boxKeyHash = composer.P
            val boxLocalMap = composer.n()
            val boxModifier = H0.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, boxPolicy, composer)
            v0.d_2.W(setLocalMap, boxLocalMap, composer)
            if (composer.O || composer.M() != boxKeyHash) {
                NodeUpdates.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            // The helper receives the composer twice, boxModifier, setModifier and the key
            // 250287281. Its result is then handled like a slot read: Composer.Empty leads to a
            // new MenuStateAction(0, expanded). The dismiss action built further down differs only
            // in its first argument, 1.
            var openValue = ComposeHelpers.setModifierAndStartGroup(composer, boxModifier, setModifier, composer, 250287281)
            if (openValue === empty) {
                openValue = MenuStateAction(0, expanded)
                composer.g0(openValue)
            }
            val onOpen = openValue as () -> Unit
            composer.q(false)
            // The button's content is SelectionContent(11, leftState, middleState), wrapped by
            // D0.f_2.b under its own key. The content receives only those two holders. expanded
            // reaches just the two actions and the dropdown, not the content.
            r0.G2_2.i(onOpen, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null, null, null,
                D0.f_2.b(-1967909344, SelectionContent(11, leftState, middleState), composer), composer, 805306422, 508)
            val isExpanded = expanded.value as Boolean
            composer.W(250296722)
            var dismissValue = composer.M()
            if (dismissValue === empty) {
                dismissValue = MenuStateAction(1, expanded)
                composer.g0(dismissValue)
            }
            val onDismiss = dismissValue as () -> Unit
            composer.q(false)
            // The dropdown takes isExpanded and onDismiss, with MenuItemsContent(middleState,
            // expanded, leftState, 7) as its items. This argument order differs from
            // SelectionContent(11, leftState, middleState) above, so editing one call by copying
            // the other would cross the holders.
            r0.r_2.a(isExpanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                D0.f_2.b(-855555891, MenuItemsContent(middleState, expanded, leftState, 7), composer), composer, 48)
            // The free-text name field is shown only while no preacher is selected.
            if ((ComposeHelpers.endNodeAndRead(composer, true, 996412139, middleState) as String?) == null) {
                // rightState is read only inside this branch. Nothing here clears it when
                // middleState becomes non-null, so a name typed earlier stays in rightState while
                // the field is hidden. Unless something else resets the holder, that name is shown
                // again if middleState returns to null.
                val name = rightState.value as String?
                val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(996415476)
                var nameSetter = composer.M()
                if (nameSetter === empty) {
                    // FieldSetter(13, rightState) is given the holder itself, not the current
                    // string. It is built only when the slot read equals Composer.Empty, so the
                    // instance stored then is the one passed to the field on later passes.
                    nameSetter = FieldSetter(13, rightState)
                    composer.g0(nameSetter)
                }
                val onNameChange = nameSetter as (String) -> Unit
                composer.q(false)
                // The eighteenth argument is true here, as on every field in this file that passes
                // 12582912 and 8257464 after composer. Fields passing false there, such as those
                // in the CONTENT card, end with 0 and 8388536 instead. In the code shown, the flag
                // and those trailing numbers change together.
                r0.u3_2.a(name, onNameChange, fieldModifier, false, false, null, EventFormLabels.preacherName, null,
                    null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296,
                    12582912, 8257464)
            }
            // Both calls come after the if, so they run whether or not the name field was drawn.
            // The number of q calls is therefore the same on both paths through the card.
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds the CONTENT card: three text fields bound in order to leftState, middleState and
     * rightState. They are labelled contentTitle, contentReference and contentNotes, and use
     * FieldSetter 16, 17 and 18. Nothing in the card is conditional, and no holder other than
     * these three is read.
     */
    private fun renderContentSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            // The g1.j_2 setters are passed straight into v0.d_2.W here instead of being named
            // first, as renderPreacherSection does. The order is unchanged: policy, locals, hash
            // check, then modifier.
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val title = StringResources2.get("CONTENT", composer)
            val titleStyle = androidx.compose.ui.text.TextStyle.a(TextStyles.caption, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
            r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 0, 0, 65530)
            // Each field follows one pattern. First, read the holder as String?. Next, take the
            // stored setter, or build a FieldSetter for that holder when the slot read is
            // Composer.Empty. Then call q(false) and pass the value and setter to r0.u3_2.a. A
            // holder carrying anything other than a String or null fails at this cast.
            val firstValue = leftState.value as String?
            val firstModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(996458991)
            var firstSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (firstSetter === empty) {
                firstSetter = FieldSetter(16, leftState)
                composer.g0(firstSetter)
            }
            val onFirstChange = firstSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(firstValue, onFirstChange, firstModifier, false, false, null, EventFormLabels.contentTitle, null,
                null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0,
                8388536)
            val secondValue = middleState.value as String?
            val secondModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(996464463)
            var secondSetter = composer.M()
            if (secondSetter === empty) {
                secondSetter = FieldSetter(17, middleState)
                composer.g0(secondSetter)
            }
            val onSecondChange = secondSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(secondValue, onSecondChange, secondModifier, false, false, null, EventFormLabels.contentReference,
                null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296,
                0, 8388536)
            val thirdValue = rightState.value as String?
            val thirdModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(996470747)
            var thirdSetter = composer.M()
            if (thirdSetter === empty) {
                thirdSetter = FieldSetter(18, rightState)
                composer.g0(thirdSetter)
            }
            val onThirdChange = thirdSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(thirdValue, onThirdChange, thirdModifier, false, false, null, EventFormLabels.contentNotes, null,
                null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0,
                8388536)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds the POLL RULES card. It shows a section label and a "Decision Rule" caption, then an
     * option selector for the rule kept in leftState. Text fields for quorum (middleState) and
     * deadline (rightState) follow. PollFieldSetter 6, 7 and 8 each wrap one of the three holders.
     */
    private fun renderPollRulesSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val title = StringResources2.get("POLL RULES", composer)
            // Uses TextStyles.sectionLabel unchanged, unlike the caption-derived titles of the
            // PREACHER and CONTENT cards.
            val sectionStyle = TextStyles.sectionLabel
            r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, sectionStyle, composer, 0, 0, 65530)
            val ruleTitle = StringResources2.get("Decision Rule", composer)
            val captionStyle = TextStyles.caption
            r0.k5_2.b(ruleTitle, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, captionStyle, composer, 0, 0, 65530)
            // The selector receives this local list of two pairs, each with a short key first and
            // its display text second. The current value passed alongside it is leftState read as
            // String?.
            val rules = listOf(
                Pair("simple", "Simple Majority (50% + 1)"),
                Pair("two_thirds", "Two-Thirds Majority")
            )
            val decisionRules = PollOptions.decisionRules
            val rule = leftState.value as String?
            composer.W(-1106980310)
            var ruleSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (ruleSetter === empty) {
                ruleSetter = PollFieldSetter(6, leftState)
                composer.g0(ruleSetter)
            }
            val onRuleChange = ruleSetter as (String) -> Unit
            composer.q(false)
            // optionSelector takes 390 first, then the setter, the current rule and the pairs. The
            // execution-conditions selectors pass 384 in that first position and keep the same
            // order for the rest.
            PollOptions.optionSelector(390, onRuleChange, rule, rules, composer)
            // Quorum and deadline are kept as strings; this block neither parses nor range-checks
            // them.
            val quorum = middleState.value as String?
            val quorumModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1106976758)
            var quorumSetter = composer.M()
            if (quorumSetter === empty) {
                quorumSetter = PollFieldSetter(7, middleState)
                composer.g0(quorumSetter)
            }
            val onQuorumChange = quorumSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(quorum, onQuorumChange, quorumModifier, false, false, null, PollFieldLabels.quorum, null, null,
                null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912,
                8257464)
            val deadline = rightState.value as String?
            val deadlineModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1106968398)
            var deadlineSetter = composer.M()
            if (deadlineSetter === empty) {
                deadlineSetter = PollFieldSetter(8, rightState)
                composer.g0(deadlineSetter)
            }
            val onDeadlineChange = deadlineSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(deadline, onDeadlineChange, deadlineModifier, false, false, null, PollFieldLabels.deadline, null,
                null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296,
                12582912, 8257464)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds the EXECUTION CONDITIONS card. A selector bound through PollFieldSetter(9, leftState)
     * holds the condition kind. The rest of the card depends on that kind: an amount field on
     * middleState, a unit-type selector on rightState, or nothing.
     */
    private fun renderExecutionConditionsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val title = StringResources2.get("EXECUTION CONDITIONS", composer)
            val sectionStyle = TextStyles.sectionLabel
            r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, sectionStyle, composer, 0, 0, 65530)
            val conditionTypes = PollOptions.conditionTypes
            val condition = leftState.value as String?
            composer.W(-1106948085)
            var conditionSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (conditionSetter === empty) {
                conditionSetter = PollFieldSetter(9, leftState)
                composer.g0(conditionSetter)
            }
            val onConditionChange = conditionSetter as (String) -> Unit
            composer.q(false)
            PollOptions.optionSelector(384, onConditionChange, condition, conditionTypes, composer)
            // Worked cases: when leftState is "amount_gte" or "amount_gt", this test is false and
            // the else branch draws the threshold field on middleState. "org_unit_type" draws the
            // unit-type selector on rightState. Null or any other string opens the empty group
            // keyed 44902573. Each case issues a different W key before its content and ends with
            // its own q(false).
            if ((leftState.value as String?) != "amount_gte" && (leftState.value as String?) != "amount_gt") {
                if ((leftState.value as String?) == "org_unit_type") {
                    composer.W(44778604)
                    val orgUnitTypes = PollOptions.orgUnitTypes
                    // middleState is not touched in this branch. A threshold typed under an amount
                    // condition therefore stays in its holder while the unit type is edited here.
                    val orgUnitType = rightState.value as String?
                    composer.W(-1106931794)
                    var orgUnitSetter = composer.M()
                    if (orgUnitSetter === empty) {
                        orgUnitSetter = PollFieldSetter(11, rightState)
                        composer.g0(orgUnitSetter)
                    }
                    val onOrgUnitChange = orgUnitSetter as (String) -> Unit
                    composer.q(false)
                    PollOptions.optionSelector(384, onOrgUnitChange, orgUnitType, orgUnitTypes, composer)
                    composer.q(false)
                } else {
                    // The empty case keeps the same W and q(false) pairing as the other two. Each
                    // of the three cases thus adds one pair of calls, even the one with no
                    // content.
                    composer.W(44902573)
                    composer.q(false)
                }
            } else {
                composer.W(44468604)
                // The "amount_gte" and "amount_gt" kinds share this one field and holder.
                // Switching between those two kinds keeps the typed threshold, and it stays a
                // string.
                val amount = middleState.value as String?
                val amountModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composer.W(-1106941455)
                var amountSetter = composer.M()
                if (amountSetter === empty) {
                    amountSetter = PollFieldSetter(10, middleState)
                    composer.g0(amountSetter)
                }
                val onAmountChange = amountSetter as (String) -> Unit
                composer.q(false)
                r0.u3_2.a(amount, onAmountChange, amountModifier, false, false, null, PollFieldLabels.thresholdAmount,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573296, 12582912, 8257464)
                composer.q(false)
            }
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds a note field, a labelled switch, a fixed caption and an optional error, with 8f
     * spacing and no card padding; the column modifier comes from plain Modifier. leftState holds
     * the note, middleState the switch flag and rightState the error.
     */
    private fun renderApprovalSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val spacing = b0.k_2.h(8f)
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = g1.j_2.f
            v0.d_2.W(setPolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            val note = leftState.value as String?
            val noteModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(492216019)
            var noteSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (noteSetter === empty) {
                noteSetter = ApprovalSetter(14, leftState)
                composer.g0(noteSetter)
            }
            val onNoteChange = noteSetter as (String) -> Unit
            composer.q(false)
            // The note field passes 12 and 6 in the two positions where the single-line fields
            // pass 0 and 0. It ends with 905969664 and 7602104, the same trailing pair used by the
            // status notes and the proposal text areas.
            r0.u3_2.a(note, onNoteChange, noteModifier, false, false, null, ApprovalFieldLabels.note, null, null, null,
                null, null, null, false, null, null, null, false, 12, 6, null, null, composer, 1573296, 905969664,
                7602104)
            val rowAlignment = H0.b_2.X
            // A further node, set up from rowPolicy with H0.b_2.X and 48, sits inside the column
            // and holds the switch label and the switch. The label's LayoutWeightElement(1.0f,
            // true) gives it the space the switch does not take.
            val rowPolicy = b0.p0.b(b0.k_2.a, rowAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.n()
            val rowModifier = H0.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, rowPolicy, composer)
            v0.d_2.W(setLocalMap, rowLocalMap, composer)
            if (composer.O || composer.M() != rowKeyHash) {
                NodeUpdates.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            v0.d_2.W(setModifier, rowModifier, composer)
            // The switch label and the caption under the row come from numeric resource ids
            // through R7_2.b. Most other titles in this file are literal strings passed to
            // StringResources2.get.
            val switchLabel = R7_2.b(2131690782, composer)
            val captionStyle = TextStyles.caption
            r0.k5_2.b(switchLabel, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, captionStyle, composer, 0, 0, 65532)
            // Unlike the string holders, middleState is cast to a non-null Boolean, so it must
            // hold true or false before this block runs; null fails the cast.
            val checked = middleState.value as Boolean
            composer.W(-665972621)
            var checkedSetter = composer.M()
            if (checkedSetter === empty) {
                checkedSetter = ApprovalSetter(15, middleState)
                composer.g0(checkedSetter)
            }
            val onCheckedChange = checkedSetter as (Boolean) -> Unit
            composer.q(false)
            androidx.compose.material3.a_2.a(checked, onCheckedChange, null, false, null, composer, 48, 124)
            // This q(true) is the match for the a0() made for rowPolicy. Only the label and the
            // switch lie between that pair, so the resource caption that follows is placed after
            // the row.
            composer.q(true)
            r0.k5_2.b(R7_2.b(2131690781, composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
            val error = rightState.value as String?
            composer.W(492237374)
            // The error line appears only when rightState is non-null and uses
            // ColorTokens.getError. The W(492237374) and q(false) around it run in both cases.
            if (error != null) {
                r0.k5_2.b(error, null, ColorTokens.getError(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, captionStyle, composer, 0, 0, 65530)
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds three ProfileFieldSetter fields: name on leftState, summary on middleState and
     * details on rightState. The column has no card padding. Its modifier is the d_2.f(modifier,
     * 1.0f) result passed through app.finance.ui4.N4_2.d together with N4_2.c(composer).
     */
    private fun renderDetailsFieldsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val scrollModifier = app.finance.ui4.N4_2.d(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), app.finance.ui4.N4_2.c(composer))
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(scrollModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val name = leftState.value as String?
            val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1653917851)
            var nameSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (nameSetter === empty) {
                nameSetter = ProfileFieldSetter(21, leftState)
                composer.g0(nameSetter)
            }
            val onNameChange = nameSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(name, onNameChange, nameModifier, false, false, null, ProfileFieldLabels.name, null, null, null,
                null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
            val summary = middleState.value as String?
            val summaryModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1653928446)
            var summarySetter = composer.M()
            if (summarySetter === empty) {
                summarySetter = ProfileFieldSetter(22, middleState)
                composer.g0(summarySetter)
            }
            val onSummaryChange = summarySetter as (String) -> Unit
            composer.q(false)
            // Summary and details pass 2 and 3 where the name field passes 0, and both end with
            // 113246208 and 7995320. Only the name field passes true in the eighteenth position.
            r0.u3_2.a(summary, onSummaryChange, summaryModifier, false, false, null, ProfileFieldLabels.summary, null,
                null, null, null, null, null, false, null, null, null, false, 2, 0, null, null, composer, 1573296,
                113246208, 7995320)
            val details = rightState.value as String?
            val detailsModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1653940124)
            var detailsSetter = composer.M()
            if (detailsSetter === empty) {
                detailsSetter = ProfileFieldSetter(23, rightState)
                composer.g0(detailsSetter)
            }
            val onDetailsChange = detailsSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(details, onDetailsChange, detailsModifier, false, false, null, ProfileFieldLabels.details, null,
                null, null, null, null, null, false, null, null, null, false, 3, 0, null, null, composer, 1573296,
                113246208, 7995320)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds code and name fields bound to leftState and middleState through AccountFieldSetter 19
     * and 20, plus an optional error from rightState. Both fields pass null in the modifier
     * position, where other blocks pass d_2.f(modifier, 1.0f). They also pass 1572912 rather than
     * 1573296 after composer.
     */
    private fun renderCompactFieldsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val spacing = b0.k_2.h(8f)
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val code = leftState.value as String?
            composer.W(69821972)
            var codeSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (codeSetter === empty) {
                codeSetter = AccountFieldSetter(19, leftState)
                composer.g0(codeSetter)
            }
            val onCodeChange = codeSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(code, onCodeChange, null, false, false, null, AccountFieldLabels.code, null, null, null, null,
                null, null, false, null, null, null, false, 0, 0, null, null, composer, 1572912, 0, 8388540)
            val name = middleState.value as String?
            composer.W(69827516)
            var nameSetter = composer.M()
            if (nameSetter === empty) {
                nameSetter = AccountFieldSetter(20, middleState)
                composer.g0(nameSetter)
            }
            val onNameChange = nameSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(name, onNameChange, null, false, false, null, AccountFieldLabels.name, null, null, null, null,
                null, null, false, null, null, null, false, 0, 0, null, null, composer, 1572912, 0, 8388540)
            val error = rightState.value as String?
            composer.W(69832024)
            // Follows the same rule as the approval block: no error line unless rightState is
            // non-null. The W and q(false) calls around it run in both cases.
            if (error != null) {
                val captionStyle = TextStyles.caption
                r0.k5_2.b(error, null, ColorTokens.getError(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, captionStyle, composer, 0, 0, 65530)
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds full name, contact and address fields on the three holders in order, through
     * AccountFieldSetter 21, 22 and 23. Full name and contact pass true in the eighteenth position
     * with 12582912 and 8257464. Address passes false with 0 and 8388536, like the CONTENT fields.
     */
    private fun renderMixedFieldsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val spacing = b0.k_2.h(10f)
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val fullName = leftState.value as String?
            val fullNameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1104452192)
            var fullNameSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (fullNameSetter === empty) {
                fullNameSetter = AccountFieldSetter(21, leftState)
                composer.g0(fullNameSetter)
            }
            val onFullNameChange = fullNameSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(fullName, onFullNameChange, fullNameModifier, false, false, null, AccountFieldLabels.fullName,
                null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296,
                12582912, 8257464)
            val contact = middleState.value as String?
            val contactModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1104445407)
            var contactSetter = composer.M()
            if (contactSetter === empty) {
                contactSetter = AccountFieldSetter(22, middleState)
                composer.g0(contactSetter)
            }
            val onContactChange = contactSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(contact, onContactChange, contactModifier, false, false, null, AccountFieldLabels.contact, null,
                null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296,
                12582912, 8257464)
            val address = rightState.value as String?
            val addressModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-1104438591)
            var addressSetter = composer.M()
            if (addressSetter === empty) {
                addressSetter = AccountFieldSetter(23, rightState)
                composer.g0(addressSetter)
            }
            val onAddressChange = addressSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(address, onAddressChange, addressModifier, false, false, null, AccountFieldLabels.address, null,
                null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0,
                8388536)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Draws one button and no layout node, so this block has no a0() and no closing q(true).
     * FormAction(rightState, leftState, middleState, 8) is rebuilt when composer.g returns true
     * for leftState or middleState, or when the slot read is Composer.Empty. rightState is not
     * part of that test. The button's content is MinistryButtonContents.add.
     */
    private fun renderAddButton(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-1364206391)
            // The two results are combined with or rather than ||. As a result,
            // composer.g(middleState) is called on every pass, not only when the first call
            // returns false.
            val firstChanged = composer.g(leftState)
            val anyChanged = firstChanged or composer.g(middleState)
            var addAction = composer.M()
            if (anyChanged || addAction === androidx.compose.runtime.Composer.Empty) {
                // The arguments run rightState, leftState, middleState, then 8. The else branch of
                // invoke builds FormAction with leftState, middleState, rightState and 10, so the
                // two buttons hand over the holders in different orders.
                addAction = FormAction(rightState, leftState, middleState, 8)
                composer.g0(addAction)
            }
            val onAdd = addAction as () -> Unit
            composer.q(false)
            r0.G2_2.k(onAdd, null, false, null, null, null, MinistryButtonContents.add, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Builds three MinistryFieldSetter text fields, name, purpose and notes, on leftState,
     * middleState and rightState. They are spaced 8f without card padding. All three pass false in
     * the eighteenth position with 0 and 8388536.
     */
    private fun renderPlainFieldsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val spacing = b0.k_2.h(8f)
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val name = leftState.value as String?
            val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1201474481)
            var nameSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (nameSetter === empty) {
                nameSetter = MinistryFieldSetter(21, leftState)
                composer.g0(nameSetter)
            }
            val onNameChange = nameSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(name, onNameChange, nameModifier, false, false, null, MinistryFieldLabels.name, null, null, null,
                null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
            val purpose = middleState.value as String?
            val purposeModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1201487956)
            var purposeSetter = composer.M()
            if (purposeSetter === empty) {
                purposeSetter = MinistryFieldSetter(22, middleState)
                composer.g0(purposeSetter)
            }
            val onPurposeChange = purposeSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(purpose, onPurposeChange, purposeModifier, false, false, null, MinistryFieldLabels.purpose, null,
                null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0,
                8388536)
            val notes = rightState.value as String?
            val notesModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1201501520)
            var notesSetter = composer.M()
            if (notesSetter === empty) {
                notesSetter = MinistryFieldSetter(23, rightState)
                composer.g0(notesSetter)
            }
            val onNotesChange = notesSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(notes, onNotesChange, notesModifier, false, false, null, MinistryFieldLabels.notes, null, null,
                null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds name, phone and email fields labelled from ContactFieldLabels and bound through
     * MinistryStateSetter 9, 10 and 11. All three pass true with 12582912 and 8257464. None passes
     * an i0.Y_2 value in the sixteenth position, as the index 0 fields do.
     */
    private fun renderSingleLineFieldsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val spacing = b0.k_2.h(10f)
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val name = leftState.value as String?
            val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-669409165)
            var nameSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (nameSetter === empty) {
                nameSetter = MinistryStateSetter(9, leftState)
                composer.g0(nameSetter)
            }
            val onNameChange = nameSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(name, onNameChange, nameModifier, false, false, null, ContactFieldLabels.name, null, null, null,
                null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
            val phone = middleState.value as String?
            val phoneModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-669403438)
            var phoneSetter = composer.M()
            if (phoneSetter === empty) {
                phoneSetter = MinistryStateSetter(10, middleState)
                composer.g0(phoneSetter)
            }
            val onPhoneChange = phoneSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(phone, onPhoneChange, phoneModifier, false, false, null, ContactFieldLabels.phone, null, null,
                null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912,
                8257464)
            val email = rightState.value as String?
            val emailModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(-669396810)
            var emailSetter = composer.M()
            if (emailSetter === empty) {
                emailSetter = MinistryStateSetter(11, rightState)
                composer.g0(emailSetter)
            }
            val onEmailChange = emailSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(email, onEmailChange, emailModifier, false, false, null, ContactFieldLabels.email, null, null,
                null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912,
                8257464)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds the Status block. It shows a caption, then a menu button and dropdown for the status
     * kept in leftState. Below come a caption carrying the progress in middleState, a slider on
     * the same value and a notes field on rightState. The menu's open flag is a MutableState kept
     * in the composition, created from false and shared by MenuToggle(2, ...) and MenuToggle(3,
     * ...).
     */
    private fun renderStatusSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val spacing = b0.k_2.h(10f)
            val modifier = androidx.compose.ui.Modifier
            val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = g1.j_2.f
            v0.d_2.W(setPolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            val title = StringResources2.get("Status", composer)
            val captionStyle = TextStyles.caption
            r0.k5_2.b(title, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, captionStyle, composer, 0, 0, 65530)
            val boxPolicy = b0.q_2.e(H0.b_2.N, false)
            val boxKeyHash = composer.P
            val boxLocalMap = composer.n()
            val boxModifier = H0.a_2.c(modifier, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, boxPolicy, composer)
            v0.d_2.W(setLocalMap, boxLocalMap, composer)
            if (composer.O || composer.M() != boxKeyHash) {
                NodeUpdates.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            // The helper receives boxModifier, setModifier and key 1790004049, and its result is
            // handled like a slot read. Here the open flag is created inside the box's setup,
            // whereas renderPreacherSection creates it before its box.
            var expandedValue = ComposeHelpers.setModifierAndStartGroup(composer, boxModifier, setModifier, composer, 1790004049)
            val empty = androidx.compose.runtime.Composer.Empty
            if (expandedValue === empty) {
                expandedValue = v0.d_2.N(false, v0.O_2.S)
                composer.g0(expandedValue)
            }
            val expanded = expandedValue as androidx.compose.runtime.MutableState<Any?>
            // The helper takes key 1790006594 and false, and returns the value compared with
            // Composer.Empty to decide whether MenuToggle(2, expanded) is built.
            var openValue = GroupHelpers.endAndStartGroup(1790006594, composer, false)
            if (openValue === empty) {
                openValue = MenuToggle(2, expanded)
                composer.g0(openValue)
            }
            val onOpen = openValue as () -> Unit
            composer.q(false)
            // The button's content is StatusLabelContent(12, leftState), and the dropdown items
            // are SelectionContent(16, leftState, expanded). leftState therefore feeds both the
            // label and the items, while expanded goes only to the items and the two toggles.
            r0.G2_2.i(onOpen, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null, null, null,
                D0.f_2.b(2062845878, StatusLabelContent(12, leftState), composer), composer, 805306422, 508)
            val isExpanded = expanded.value as Boolean
            composer.W(1790015811)
            var dismissValue = composer.M()
            if (dismissValue === empty) {
                dismissValue = MenuToggle(3, expanded)
                composer.g0(dismissValue)
            }
            val onDismiss = dismissValue as () -> Unit
            composer.q(false)
            r0.r_2.a(isExpanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                D0.f_2.b(-128555543, SelectionContent(16, leftState, expanded), composer), composer, 48)
            // This call pairs with the a0() for boxPolicy, so the progress caption, slider and
            // notes field come after the box.
            composer.q(true)
            // The caption's argument is the progress truncated toward zero: 37.9f becomes 37 and
            // -0.5f becomes 0. middleState may hold any Number because it goes through toFloat()
            // first; null fails the cast.
            val progressArgs = arrayOf<Any?>((middleState.value as Number).toFloat().toInt())
            r0.k5_2.b(R7_2.c(2131690033, progressArgs, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, captionStyle, composer, 0, 0, 65534)
            val progress = (middleState.value as Number).toFloat()
            composer.W(1889641857)
            var progressSetter = composer.M()
            if (progressSetter === empty) {
                progressSetter = MinistryStateSetter(14, middleState)
                composer.g0(progressSetter)
            }
            val onProgressChange = progressSetter as (Float) -> Unit
            composer.q(false)
            // The slider receives the untruncated Float and the range 0.0f..100.0f. A value of
            // 37.9f therefore sits between steps on the slider but reads 37 in the caption above.
            // MinistryStateSetter(14, middleState) is its change handler.
            r0.C4_2.a(progress, onProgressChange, null, false, 0.0f..100.0f, 19, null, null, composer, 196656)
            val notes = rightState.value as String?
            val notesModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(1889645629)
            var notesSetter = composer.M()
            if (notesSetter === empty) {
                notesSetter = MinistryStateSetter(15, rightState)
                composer.g0(notesSetter)
            }
            val onNotesChange = notesSetter as (String) -> Unit
            composer.q(false)
            // The notes field passes 4 and 2 in the two positions where single-line fields pass 0
            // and 0.
            r0.u3_2.a(notes, onNotesChange, notesModifier, false, false, null, StatusFieldLabels.notes, null, null, null,
                null, null, null, false, null, null, null, false, 4, 2, null, null, composer, 1573296, 905969664,
                7602104)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds the BUDGET & FINANCE (OPTIONAL) card. It has an amount text field on leftState. When
     * middleState holds an EventMetaResponse with budget lines, it adds a budget-code dropdown
     * whose selected id lives in rightState.
     */
    private fun renderBudgetSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val title = StringResources2.get("BUDGET & FINANCE (OPTIONAL)", composer)
            val sectionStyle = TextStyles.sectionLabel
            r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, sectionStyle, composer, 0, 1572864, 65530)
            val amount = leftState.value as String?
            val amountModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(66813574)
            var amountSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (amountSetter === empty) {
                amountSetter = MinistryStateSetter(28, leftState)
                composer.g0(amountSetter)
            }
            val onAmountChange = amountSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(amount, onAmountChange, amountModifier, false, false, null, BudgetFieldLabels.amount, null, null,
                null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912,
                8257464)
            // middleState may hold null or an EventMetaResponse; any other type fails this cast.
            val meta = middleState.value as EventMetaResponse?
            val budgetLines: List<EventMetaBudgetLine> = meta?.budgetLines ?: emptyList()
            composer.W(66824437)
            // A null response and a response with no lines both give an empty budgetLines. An
            // empty list skips the dropdown entirely and leaves only the amount field, while the
            // W(66824437) and q(false) pair still runs.
            if (!budgetLines.isEmpty()) {
                composer.W(66825287)
                // The open flag is read and created only inside the non-empty branch, under key
                // 66825287. It is not created for a response without lines.
                var expandedValue = composer.M()
                if (expandedValue === empty) {
                    expandedValue = v0.d_2.N(false, v0.O_2.S)
                    composer.g0(expandedValue)
                }
                val expanded = expandedValue as androidx.compose.runtime.MutableState<Any?>
                composer.q(false)
                // The selected line is the first whose id equals rightState read as String?. With
                // lines whose ids are "a" and "b", rightState "b" picks the second line.
                // rightState "c" matches nothing and gives the fixed no-code label.
                val line = budgetLines.firstOrNull { it.id == (rightState.value as String?) }
                var label: String?
                if (line != null) {
                    val code = line.code
                    label = ComposeHelpers.concat(code ?: "", " \u00b7 ", line.name)
                    if (label == null) {
                        label = "\u2014 No budget code \u2014"
                    }
                } else {
                    label = "\u2014 No budget code \u2014"
                }
                val isExpanded = expanded.value as Boolean
                composer.W(66834006)
                var expandedSetter = composer.M()
                if (expandedSetter === empty) {
                    expandedSetter = MinistryStateSetter(29, expanded)
                    composer.g0(expandedSetter)
                }
                val onExpandedChange = expandedSetter as (Boolean) -> Unit
                composer.q(false)
                // The dropdown receives isExpanded and MinistryStateSetter(29, expanded) as its
                // change handler. Its content, BudgetCodeMenuContent, is given the label, the
                // lines, the open flag and rightState, so it has the holder the selection above is
                // read from.
                r0.U1_2.a(isExpanded, onExpandedChange, null,
                    D0.f_2.b(-665929290, BudgetCodeMenuContent(1, label, budgetLines, expanded, rightState), composer),
                    composer, 3120)
            }
            // Both calls run whether or not the list was empty. q(false) follows the W(66824437)
            // issued before the if, and q(true) follows the column's a0().
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds a row of three summary tiles from list sizes. leftState is the department list and
     * rightState the cell-group list. middleState is an optional MinistryOverviewResponse, used
     * only for the middle tile's label.
     */
    private fun renderDepartmentSummary(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            // The row is set up from rowPolicy with b0.k_2.g, H0.b_2.W and card padding; index 11
            // builds the same row for its count tiles.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.cardPadding)
            val rowPolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val rowModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, rowPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, rowModifier, composer)
            // The first and last tiles pass 6 and fixed English labels. The middle tile passes 0
            // and a label that may come from the response.
            SummaryTiles.summaryTile(6, "Departments", (leftState.value as List<*>).size.toString(), composer)
            val overview = middleState.value as MinistryOverviewResponse?
            val labels: MinistryLabels? = overview?.labels
            // The label falls back to "Cell Groups" when the response is null, its labels are null
            // or cellGroups is null. Any non-null cellGroups string is shown as given.
            val cellGroups = labels?.cellGroups ?: "Cell Groups"
            SummaryTiles.summaryTile(0, cellGroups, (rightState.value as List<*>).size.toString(), composer)
            val departmentCount = (leftState.value as List<*>).size
            // Total adds the two sizes: with 4 departments and 3 cell groups, the tiles read "4",
            // "3" and "7". Both holders are cast to List<*>, so null or a non-list fails.
            SummaryTiles.summaryTile(6, "Total", ((rightState.value as List<*>).size + departmentCount).toString(),
                composer)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds a proposal form. It has a title field on leftState and a summary field on
     * middleState. These are followed by a row holding a two-line text column and a switch bound
     * to rightState. ProposalFieldSetter 7, 8 and 9 serve the three holders.
     */
    private fun renderAnnualBudgetSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            val spacing = b0.k_2.h(10f)
            val startAlignment = H0.b_2.Z
            val columnPolicy = b0.w.a(spacing, startAlignment, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = g1.j_2.f
            v0.d_2.W(setPolicy, columnPolicy, composer)
            val setLocalMap = g1.j_2.e
            v0.d_2.W(setLocalMap, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = g1.j_2.d
            v0.d_2.W(setModifier, columnModifier, composer)
            val title = leftState.value as String?
            val titleModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(26949064)
            var titleSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (titleSetter === empty) {
                titleSetter = ProposalFieldSetter(7, leftState)
                composer.g0(titleSetter)
            }
            val onTitleChange = titleSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(title, onTitleChange, titleModifier, false, false, null, ProposalFieldLabels.title, null, null,
                null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912,
                8257464)
            val summary = middleState.value as String?
            val summaryModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(26958237)
            var summarySetter = composer.M()
            if (summarySetter === empty) {
                summarySetter = ProposalFieldSetter(8, middleState)
                composer.g0(summarySetter)
            }
            val onSummaryChange = summarySetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(summary, onSummaryChange, summaryModifier, false, false, null, ProposalFieldLabels.summary, null,
                null, null, null, null, null, false, null, null, null, false, 3, 2, null, null, composer, 1573296,
                905969664, 7602104)
            val rowAlignment = H0.b_2.X
            val rowModifierBase = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // The row node is set up like the column, reusing factory and the named g1.j_2
            // setters, with its own rowKeyHash and rowLocalMap captured before its a0().
            val rowPolicy = b0.p0.b(b0.k_2.a, rowAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.n()
            val rowModifier = H0.a_2.c(rowModifierBase, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, rowPolicy, composer)
            v0.d_2.W(setLocalMap, rowLocalMap, composer)
            if (composer.O || composer.M() != rowKeyHash) {
                NodeUpdates.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            v0.d_2.W(setModifier, rowModifier, composer)
            // Inside the row, a third node from innerPolicy carries LayoutWeightElement(1.0f,
            // true), so the two texts share the width the switch leaves. It passes b0.k_2.c and 0,
            // where the outer column passes b0.k_2.h(10f) and 6.
            val weightElement = LayoutWeightElement(1.0f, true)
            val innerPolicy = b0.w.a(b0.k_2.c, startAlignment, composer, 0)
            val innerKeyHash = composer.P
            val innerLocalMap = composer.n()
            val innerModifier = H0.a_2.c(weightElement, composer)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(setPolicy, innerPolicy, composer)
            v0.d_2.W(setLocalMap, innerLocalMap, composer)
            if (composer.O || composer.M() != innerKeyHash) {
                NodeUpdates.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            v0.d_2.W(setModifier, innerModifier, composer)
            r0.k5_2.b(StringResources2.get("Outside Annual Budget Planning", composer), null, 0L, 0L, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.ui.text.TextStyle.a(TextStyles.labelStyle, 0L, 0L, u1.t_2.S, null, null, 0L, null, 0, 0L, null, 16777211),
                composer, 0, 0, 65534)
            val hint = StringResources2.get("Requires special Treasurer sign-off / budget poll", composer)
            val captionStyle = TextStyles.caption
            r0.k5_2.b(hint, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, captionStyle, composer, 0, 0, 65530)
            // Three q(true) calls end this block in nesting order. This one, after the texts,
            // pairs with the innerPolicy a0(). The one after the switch pairs with the row's a0(),
            // and the last with the outer column's.
            composer.q(true)
            // rightState must hold a non-null Boolean here; null fails the cast.
            val outsideBudget = rightState.value as Boolean
            composer.W(541666974)
            var outsideBudgetSetter = composer.M()
            if (outsideBudgetSetter === empty) {
                outsideBudgetSetter = ProposalFieldSetter(9, rightState)
                composer.g0(outsideBudgetSetter)
            }
            val onOutsideBudgetChange = outsideBudgetSetter as (Boolean) -> Unit
            composer.q(false)
            androidx.compose.material3.a_2.a(outsideBudget, onOutsideBudgetChange, null, false, null, composer, 48, 124)
            composer.q(true)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Builds three multi-line proposal fields on the three holders in order: description,
     * justification and outcomes, via ProposalFieldSetter 10, 11 and 12. Description passes 5 and
     * 3 where the other two pass 4 and 2. All three pass 905969664 and 7602104 after composer.
     */
    private fun renderNotesFieldsSection(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
            val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
            val keyHash = composer.P
            val localMap = composer.n()
            val columnModifier = H0.a_2.c(paddedModifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, localMap, composer)
            val setKeyHash = g1.j_2.g
            if (composer.O || composer.M() != keyHash) {
                NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            v0.d_2.W(g1.j_2.d, columnModifier, composer)
            val description = leftState.value as String?
            val descriptionModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(26992292)
            var descriptionSetter = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (descriptionSetter === empty) {
                descriptionSetter = ProposalFieldSetter(10, leftState)
                composer.g0(descriptionSetter)
            }
            val onDescriptionChange = descriptionSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(description, onDescriptionChange, descriptionModifier, false, false, null,
                ProposalFieldLabels.description, null, null, null, null, null, null, false, null, null, null, false, 5,
                3, null, null, composer, 1573296, 905969664, 7602104)
            val justification = middleState.value as String?
            val justificationModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(27000226)
            var justificationSetter = composer.M()
            if (justificationSetter === empty) {
                justificationSetter = ProposalFieldSetter(11, middleState)
                composer.g0(justificationSetter)
            }
            val onJustificationChange = justificationSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(justification, onJustificationChange, justificationModifier, false, false, null,
                ProposalFieldLabels.justification, null, null, null, null, null, null, false, null, null, null, false,
                4, 2, null, null, composer, 1573296, 905969664, 7602104)
            val outcomes = rightState.value as String?
            val outcomesModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composer.W(27007351)
            var outcomesSetter = composer.M()
            if (outcomesSetter === empty) {
                outcomesSetter = ProposalFieldSetter(12, rightState)
                composer.g0(outcomesSetter)
            }
            val onOutcomesChange = outcomesSetter as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(outcomes, onOutcomesChange, outcomesModifier, false, false, null, ProposalFieldLabels.outcomes,
                null, null, null, null, null, null, false, null, null, null, false, 4, 2, null, null, composer, 1573296,
                905969664, 7602104)
            composer.q(true)
        }
        return Unit
    }

    /**
     * Selects the block by index, which is set once in the constructor, so one instance draws the
     * same block on every call. Indexes 0 to 6 and 11 are written inline here, while 7 to 10 and
     * 12 to 23 call the private methods. Any other value, negative ones included, draws the unit
     * add button in the else branch. Every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (index) {
            // Index 0: a caption from a resource id, then an email field and a password field. The
            // email field has a label, a placeholder and i0.Y_2(6, 0, 123) in its sixteenth
            // argument. The password field has hiddenText and i0.Y_2(7, 0, 123) there. An error
            // line from rightState comes last. leftState holds the email and middleState the
            // password, both set through CredentialSetter.
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val spacing = b0.k_2.h(10f)
                    val modifier = androidx.compose.ui.Modifier
                    val columnPolicy = b0.w.a(spacing, H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val title = R7_2.b(2131692509, composer)
                    val captionStyle = TextStyles.caption
                    r0.k5_2.b(title, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    val email = leftState.value as String?
                    val emailKeyboard = i0.Y_2(6, 0, 123)
                    val emailModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-178273456)
                    var emailSetter = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (emailSetter === empty) {
                        emailSetter = CredentialSetter(4, leftState)
                        composer.g0(emailSetter)
                    }
                    val onEmailChange = emailSetter as (String) -> Unit
                    composer.q(false)
                    // Only the email field passes a placeholder,
                    // CredentialFieldLabels.emailPlaceholder. Its numbers after composer are
                    // 14156208, 12779520 and 8224568, against 1573296, 12779520 and 8208312 for
                    // the password field.
                    r0.u3_2.a(email, onEmailChange, emailModifier, false, false, null, CredentialFieldLabels.email,
                        CredentialFieldLabels.emailPlaceholder, null, null, null, null, null, false, null,
                        emailKeyboard, null, true, 0, 0, null, null, composer, 14156208, 12779520, 8224568)
                    val password = middleState.value as String?
                    val hiddenText = v1.r_2()
                    val passwordKeyboard = i0.Y_2(7, 0, 123)
                    val passwordModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-178255245)
                    var passwordSetter = composer.M()
                    if (passwordSetter === empty) {
                        passwordSetter = CredentialSetter(5, middleState)
                        composer.g0(passwordSetter)
                    }
                    val onPasswordChange = passwordSetter as (String) -> Unit
                    composer.q(false)
                    // hiddenText, created from v1.r_2() on each pass, goes in the fifteenth
                    // argument; the email field leaves that position null.
                    r0.u3_2.a(password, onPasswordChange, passwordModifier, false, false, null,
                        CredentialFieldLabels.password, null, null, null, null, null, null, false, hiddenText,
                        passwordKeyboard, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8208312)
                    val error = rightState.value as String?
                    composer.W(-178238908)
                    if (error != null) {
                        r0.k5_2.b(error, null, ColorTokens.getError(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
            // Index 1: a section card titled from a resource id, with LinkedAccountContent(11,
            // leftState) as its body. Below it come an optional message from middleState and a
            // button that runs LinkAction(20, rightState), with LinkButtonContent(2, leftState) as
            // its content. leftState therefore reaches both the card and the button.
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    SectionCards.sectionCard(R7_2.b(2131692512, composer),
                        D0.f_2.b(45857987, LinkedAccountContent(11, leftState), composer), composer, 48)
                    val message = middleState.value as String?
                    composer.W(2139697650)
                    if (message != null) {
                        val captionStyle = TextStyles.caption
                        // Nothing is drawn for a null middleState. A non-null message uses
                        // ColorTokens.getHint, not the error color the other blocks use for
                        // rightState.
                        r0.k5_2.b(message, null, ColorTokens.getHint(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    var linkValue = GroupHelpers.endAndStartGroup(2139701163, composer, false)
                    if (linkValue === androidx.compose.runtime.Composer.Empty) {
                        linkValue = LinkAction(20, rightState)
                        composer.g0(linkValue)
                    }
                    val onLink = linkValue as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onLink, null, false, null, null, null,
                        D0.f_2.b(225131562, LinkButtonContent(2, leftState), composer), composer, 805306374, 510)
                    composer.q(true)
                }
                return Unit
            }
            // Index 2: the Directory Privacy card with three switch rows, one each for phone
            // numbers (leftState), emails (middleState) and addresses (rightState). Each holder is
            // a non-null Boolean set through SettingsFieldSetter 0, 1 and 2.
            2 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val title = StringResources2.get("Directory Privacy", composer)
                    val titleStyle = TextStyles.title
                    r0.k5_2.b(title, null, ColorTokens.getHeading(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val phoneLabel = StringResources2.get("Hide phone numbers in directory", composer)
                    // A null value in any of the three holders fails its Boolean cast.
                    // ToggleRows.toggleRow receives the label, the value, the setter and 384 for
                    // each row.
                    val hidePhones = leftState.value as Boolean
                    composer.W(1693061452)
                    var phoneSetter = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (phoneSetter === empty) {
                        phoneSetter = SettingsFieldSetter(0, leftState)
                        composer.g0(phoneSetter)
                    }
                    val onHidePhonesChange = phoneSetter as (Boolean) -> Unit
                    composer.q(false)
                    ToggleRows.toggleRow(phoneLabel, hidePhones, onHidePhonesChange, composer, 384)
                    // Separator drawn in ColorTokens.getLine: there is one after the first row and
                    // one after the second, and none after the third.
                    r0.G2_2.f(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                    val emailLabel = StringResources2.get("Hide emails in directory", composer)
                    val hideEmails = middleState.value as Boolean
                    composer.W(1693067404)
                    var emailSetter = composer.M()
                    if (emailSetter === empty) {
                        emailSetter = SettingsFieldSetter(1, middleState)
                        composer.g0(emailSetter)
                    }
                    val onHideEmailsChange = emailSetter as (Boolean) -> Unit
                    composer.q(false)
                    ToggleRows.toggleRow(emailLabel, hideEmails, onHideEmailsChange, composer, 384)
                    r0.G2_2.f(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                    val addressLabel = StringResources2.get("Hide addresses in directory", composer)
                    val hideAddresses = rightState.value as Boolean
                    composer.W(1693073518)
                    var addressSetter = composer.M()
                    if (addressSetter === empty) {
                        addressSetter = SettingsFieldSetter(2, rightState)
                        composer.g0(addressSetter)
                    }
                    val onHideAddressesChange = addressSetter as (Boolean) -> Unit
                    composer.q(false)
                    ToggleRows.toggleRow(addressLabel, hideAddresses, onHideAddressesChange, composer, 384)
                    composer.q(true)
                }
                return Unit
            }
            // Index 3: the Sunday attendance venue card, spaced 14f. It has name, latitude and
            // longitude fields on the three holders, set through SettingsFieldSetter 3, 4 and 5.
            // Latitude and longitude are kept as text; no parsing or range check happens here.
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(14f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val title = StringResources2.get("Sunday Attendance GPS Venue", composer)
                    val titleStyle = TextStyles.title
                    r0.k5_2.b(title, null, ColorTokens.getHeading(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val venueName = leftState.value as String?
                    val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(1693093832)
                    var nameSetter = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (nameSetter === empty) {
                        nameSetter = SettingsFieldSetter(3, leftState)
                        composer.g0(nameSetter)
                    }
                    val onNameChange = nameSetter as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(venueName, onNameChange, nameModifier, false, false, null, VenueFieldLabels.name, null,
                        null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                        1573296, 12582912, 8257464)
                    val latitude = middleState.value as String?
                    val latitudeModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(1693105513)
                    var latitudeSetter = composer.M()
                    if (latitudeSetter === empty) {
                        latitudeSetter = SettingsFieldSetter(4, middleState)
                        composer.g0(latitudeSetter)
                    }
                    val onLatitudeChange = latitudeSetter as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(latitude, onLatitudeChange, latitudeModifier, false, false, null,
                        VenueFieldLabels.latitude, null, null, null, null, null, null, false, null, null, null, true, 0,
                        0, null, null, composer, 1573296, 12582912, 8257464)
                    val longitude = rightState.value as String?
                    val longitudeModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(1693117356)
                    var longitudeSetter = composer.M()
                    if (longitudeSetter === empty) {
                        longitudeSetter = SettingsFieldSetter(5, rightState)
                        composer.g0(longitudeSetter)
                    }
                    val onLongitudeChange = longitudeSetter as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(longitude, onLongitudeChange, longitudeModifier, false, false, null,
                        VenueFieldLabels.longitude, null, null, null, null, null, null, false, null, null, null, true,
                        0, 0, null, null, composer, 1573296, 12582912, 8257464)
                    composer.q(true)
                }
                return Unit
            }
            // Index 4: the department fund card. leftState holds an optional
            // DepartmentFundBalanceResponse, and rightState is handed only to the fund menu. The
            // padding is a literal 14f rather than ThemeSpacing.cardPadding.
            4 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val title = StringResources2.get("DEPARTMENT FUND IN CHURCH BANK", composer)
                    val sectionStyle = TextStyles.sectionLabel
                    r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, sectionStyle, composer, 0, 0, 65530)
                    // null is allowed here and leads to the unavailable caption once loading is
                    // false; a value of another type fails the cast.
                    val balance = leftState.value as DepartmentFundBalanceResponse?
                    // middleState holds the loading flag.
                    if (middleState.value as Boolean) {
                        // Three cases, in order. When the flag is true, the indicator is drawn
                        // even if leftState already holds a balance. Otherwise a non-null balance
                        // draws the amount block, and otherwise the unavailable caption is shown.
                        // Each case opens its own W key and ends with its own q(false).
                        composer.W(-1287547396)
                        r0.G3_2.a(2f, 0, 390, 26, 0L, 0L, androidx.compose.foundation.layout.d_2.p(modifier, 20f),
                            composer)
                        composer.q(false)
                    } else if (balance != null) {
                        composer.W(-1259090196)
                        val availableLabel = R7_2.b(2131695216, composer)
                        val captionStyle = TextStyles.caption
                        r0.k5_2.b(availableLabel, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                        // The currency passed is the literal "MYR", not a value taken from
                        // balance; only availableAmount comes from the response.
                        val amountText = MoneyFormat.format(balance.availableAmount, "MYR")
                        val displayStyle = TextStyles.display
                        val titleStyle = TextStyles.title
                        val titleSpan = titleStyle.a
                        val titleFontSize = titleSpan.b
                        val titleLineHeight = titleStyle.b.c
                        // Display style sized like the title style.
                        val amountStyle = androidx.compose.ui.text.TextStyle.a(displayStyle, 0L, titleFontSize, titleSpan.c, null, null, 0L, null,
                            0, titleLineHeight, null, 16646137)
                        r0.k5_2.b(amountText, null, ColorTokens.getHeading(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65530)
                        r0.k5_2.b(StringResources2.get(
                            "Available now \u2014 a released fund already held in the church's own bank account.",
                            composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                        // The budget-code menu is added only when balance.byBudgetCode is
                        // non-empty, and its open flag is created inside this test.
                        // FundMenuContent receives rightState, expanded and the whole balance.
                        if (!balance.byBudgetCode.isEmpty()) {
                            composer.W(-1287522512)
                            var expandedValue = composer.M()
                            val empty = androidx.compose.runtime.Composer.Empty
                            if (expandedValue === empty) {
                                expandedValue = v0.d_2.N(false, v0.O_2.S)
                                composer.g0(expandedValue)
                            }
                            val expanded = expandedValue as androidx.compose.runtime.MutableState<Any?>
                            composer.q(false)
                            val isExpanded = expanded.value as Boolean
                            composer.W(-1287518035)
                            var expandedSetter = composer.M()
                            if (expandedSetter === empty) {
                                expandedSetter = ExpandedSetter(24, expanded)
                                composer.g0(expandedSetter)
                            }
                            val onExpandedChange = expandedSetter as (Boolean) -> Unit
                            composer.q(false)
                            r0.U1_2.a(isExpanded, onExpandedChange, null,
                                D0.f_2.b(1950959399, FundMenuContent(rightState, expanded, balance), composer),
                                composer, 3120)
                        }
                        // Ends the balance case after the optional menu, so this q(false) runs
                        // whether or not byBudgetCode had entries.
                        composer.q(false)
                    } else {
                        composer.W(-1257142776)
                        val unavailable = StringResources2.get(
                            "Balance unavailable \u2014 ask your Department Leader or the Treasurer.", composer)
                        val captionStyle = TextStyles.caption
                        r0.k5_2.b(unavailable, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                        composer.q(false)
                    }
                    composer.q(true)
                }
                return Unit
            }
            // Index 5: a submit button using ButtonStyles.primaryColors with
            // FinanceContents.submit as its content, followed by an optional error from
            // rightState. The padding is a literal 16f.
            5 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 16f)
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    // Called with 0L and 3. It is the only button in this file that passes a
                    // colors value; the others leave that position null.
                    val buttonColors = ButtonStyles.primaryColors(0L, composer, 3)
                    // leftState must be a non-null Boolean: true gives enabled = false and false
                    // gives enabled = true. null fails the cast.
                    val enabled = !(leftState.value as Boolean)
                    val buttonModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(2086518481)
                    var submitValue = composer.M()
                    if (submitValue === androidx.compose.runtime.Composer.Empty) {
                        submitValue = ButtonAction(18, middleState)
                        composer.g0(submitValue)
                    }
                    val onSubmit = submitValue as () -> Unit
                    composer.q(false)
                    r0.G2_2.i(onSubmit, buttonModifier, enabled, null, buttonColors, null, null,
                        FinanceContents.submit, composer, 805306422, 488)
                    val error = rightState.value as String?
                    composer.W(2086526430)
                    if (error != null) {
                        val captionStyle = TextStyles.caption
                        r0.k5_2.b(error, null, ColorTokens.getError(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
            // Index 6: the PLAN card. It has a title field on leftState and a notes field on
            // middleState, then a Content Language row whose chips are tied to rightState. The
            // title passes true in the eighteenth position; the notes field passes false.
            6 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val title = StringResources2.get("PLAN", composer)
                    val titleStyle = androidx.compose.ui.text.TextStyle.a(TextStyles.caption, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null,
                        16777211)
                    r0.k5_2.b(title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val planTitle = leftState.value as String?
                    val planTitleModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-1520412486)
                    var planTitleSetter = composer.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (planTitleSetter === empty) {
                        planTitleSetter = FieldSetter(8, leftState)
                        composer.g0(planTitleSetter)
                    }
                    val onPlanTitleChange = planTitleSetter as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(planTitle, onPlanTitleChange, planTitleModifier, false, false, null,
                        EventPlanLabels.planTitle, null, null, null, null, null, null, false, null, null, null, true, 0,
                        0, null, null, composer, 1573296, 12582912, 8257464)
                    val planNotes = middleState.value as String?
                    val planNotesModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-1520406400)
                    var planNotesSetter = composer.M()
                    if (planNotesSetter === empty) {
                        planNotesSetter = FieldSetter(9, middleState)
                        composer.g0(planNotesSetter)
                    }
                    val onPlanNotesChange = planNotesSetter as (String) -> Unit
                    composer.q(false)
                    r0.u3_2.a(planNotes, onPlanNotesChange, planNotesModifier, false, false, null,
                        EventPlanLabels.planNotes, null, null, null, null, null, null, false, null, null, null, false,
                        0, 0, null, null, composer, 1573296, 0, 8388536)
                    val rowAlignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.a, rowAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, rowPolicy, composer)
                    v0.d_2.W(setLocalMap, rowLocalMap, composer)
                    if (composer.O || composer.M() != rowKeyHash) {
                        NodeUpdates.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    // The label takes LayoutWeightElement(1.0f, true) with TextStyles.body and
                    // ColorTokens.getInkSoft, so it gets the width the chips leave in the row.
                    val languageTitle = StringResources2.get("Content Language", composer)
                    val bodyStyle = TextStyles.body
                    val inkSoft = ColorTokens.getInkSoft(composer)
                    r0.k5_2.b(languageTitle, LayoutWeightElement(1.0f, true), inkSoft, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 1572864, 65528)
                    composer.W(702452756)
                    // A chip is selected when rightState equals its code. rightState "ms" marks
                    // Bahasa Melayu only, and null or any other code marks neither chip. The list
                    // of pairs is created anew on each pass, and its order sets the chip order.
                    for ((code, name) in listOf(Pair("en", "English"), Pair("ms", "Bahasa Melayu"))) {
                        val selected = (rightState.value as String?) == code
                        composer.W(-1032746300)
                        // The select action is rebuilt when composer.g(code) returns true or the
                        // slot is Composer.Empty. Each chip therefore holds a LanguageSelectAction
                        // for its own code, rightState and 25.
                        val codeChanged = composer.g(code)
                        var selectValue = composer.M()
                        if (codeChanged || selectValue === empty) {
                            selectValue = LanguageSelectAction(code, rightState, 25)
                            composer.g0(selectValue)
                        }
                        val onSelect = selectValue as () -> Unit
                        composer.q(false)
                        r0.i0_2.c(selected, onSelect, D0.f_2.b(-1444432335, ChipLabel(name, 20), composer),
                            androidx.compose.foundation.layout.a_2.q(modifier, 6f, 0.0f, 0.0f, 0.0f, 14), false, null,
                            null, null, null, composer, 3456, 4080)
                    }
                    // Called once after the loop with false, true and true. This follows, in
                    // reverse, the W(702452756), the rowPolicy setup and the column setup made
                    // above. Each chip's own W(-1032746300) is already matched inside the loop.
                    GroupHelpers.endGroups(composer, false, true, true)
                }
                return Unit
            }
            // The delegated indexes follow the order in which the private methods appear above: 7
            // to 10 here, and 12 to 23 below.
            7 -> return renderPreacherSection(composerArg, changed)
            8 -> return renderContentSection(composerArg, changed)
            9 -> return renderPollRulesSection(composerArg, changed)
            10 -> return renderExecutionConditionsSection(composerArg, changed)
            // Index 11: a row of three count tiles sized from the lists in leftState, middleState
            // and rightState. With lists of 5, 2 and 0 items, the tiles read "5", "2" and "0"; a
            // holder that is not a list fails its cast.
            11 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.cardPadding)
                    val rowPolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val rowModifier = H0.a_2.c(paddedModifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        NodeUpdates.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, rowModifier, composer)
                    CountTiles.countTile(6, "Units", (leftState.value as List<*>).size.toString(), composer)
                    CountTiles.countTile(6, "Roles", (middleState.value as List<*>).size.toString(), composer)
                    // Only this third label goes through StringResources2.get, while "Units" and
                    // "Roles" are passed as literals. This tile passes 0 as its first argument,
                    // where the other two pass 6.
                    CountTiles.countTile(0, StringResources2.get("Requests", composer),
                        (rightState.value as List<*>).size.toString(), composer)
                    composer.q(true)
                }
                return Unit
            }
            12 -> return renderApprovalSection(composerArg, changed)
            13 -> return renderDetailsFieldsSection(composerArg, changed)
            14 -> return renderCompactFieldsSection(composerArg, changed)
            15 -> return renderMixedFieldsSection(composerArg, changed)
            16 -> return renderAddButton(composerArg, changed)
            17 -> return renderPlainFieldsSection(composerArg, changed)
            18 -> return renderSingleLineFieldsSection(composerArg, changed)
            19 -> return renderStatusSection(composerArg, changed)
            20 -> return renderBudgetSection(composerArg, changed)
            21 -> return renderDepartmentSummary(composerArg, changed)
            22 -> return renderAnnualBudgetSection(composerArg, changed)
            23 -> return renderNotesFieldsSection(composerArg, changed)
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Any index outside 0 to 23 lands here: one button and no layout node.
                    // FormAction(leftState, middleState, rightState, 10) is built only when the
                    // slot read is Composer.Empty. Index 16 also rebuilds its action when
                    // composer.g returns true for leftState or middleState.
                    composer.W(1704065773)
                    var addValue = composer.M()
                    if (addValue === androidx.compose.runtime.Composer.Empty) {
                        addValue = FormAction(leftState, middleState, rightState, 10)
                        composer.g0(addValue)
                    }
                    val onAdd = addValue as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onAdd, null, false, null, null, null, UnitButtonContents.add, composer, 805306374, 510)
                }
                return Unit
            }
        }
    }
}
