/*
 * Decodes, encodes and validates UTF-8 in byte arrays, and builds a Compose screen for giving
 * categories to groups of uncategorized finance lines. The instance methods e, f and g branch on
 * a: 0 indexes the array directly, while any other value uses Long addresses through n0_2 (in e, a
 * String built with z_2.a instead). g condenses its scan into an Int state where 0 means the bytes
 * ended cleanly, and h supplies that state for a multi-byte sequence cut off by the limit. In the
 * companion, d reads a FinanceStore snapshot, derives expense groups, income groups and sorted
 * rules, and calls c for each non-hidden section; a draws a single group row with a dropdown menu.
 */
package com.google.crypto.tink.shaded.protobuf

import androidx.compose.foundation.layout.LayoutWeightElement
import categorize.AssignLambda
import categorize.AutoCategorizeLambda
import categorize.AutoResult
import categorize.CategorizeComposables
import categorize.Categorized
import categorize.Moved
import categorize.NothingRecognized
import categorize.RuleComparator
import categorize.ScreenRestart
import categorize.StateLambda
import com.melvaza.churchos.finance.model.StringConcat
import common.ComposeOutlines
import common.ListLambda
import components.GroupRowRestart
import components.TextLambda
import design.Clipping
import design.Headers
import design.Panels
import design.Strings
import app.finance.model.Categorizer
import app.finance.model.DescriptionNormalizer
import finance.FinanceSnapshot
import app.finance.model.MerchantGroup
import finance.Money
import app.finance.model.TransactionKind
import java.util.Arrays
import lists.GroupListLambda
import r0.G2_2
import r0.k5_2
import rules.RuleListLambda
import shared.Bytes
import shared.Scrolling
import shared.Sections
import store.FinanceStore
import theme.Colors
import theme.Spacing
import app.ui.theme.TextStyles
import widgets.GroupMenuLambda
import widgets.GroupSectionRestart

/**
 * UTF-8 decoding, encoding and validation of byte arrays. [a] selects the variant: 0 works on array
 * indices, any other value reads and writes through [n0_2].
 *
 * The companion also holds the composables of the categorize screen.
 */
class o0(@JvmField val a: Int) {
    /**
     * Holds the static members; h here is also called by g's non-zero variant for a sequence cut
     * off at the end of the range.
     */
    companion object {
        /** Row for one merchant group, with a menu for giving the group a category. */
        @JvmStatic
        fun a(
            group: MerchantGroup,
            kind: TransactionKind,
            snapshot: FinanceSnapshot,
            onAssign: J6.g_2,
            composer: v0.o_2,
            changed: Int
        ) {
            composer.Y(608558262)
            // Each argument adds one of two bits depending on composer.i or composer.g, and the
            // mask keeps one bit per argument plus bit 0. Worked case: changed 0 with every check
            // false gives 2 or 16 or 128 or 1024 = 1170, which survives the mask unchanged, so
            // when D() also holds only Q() runs and the whole row body is skipped.
            if (((changed or (if (composer.i(group)) 4 else 2) or (if (composer.g(kind)) 32 else 16) or
                        (if (composer.i(snapshot)) 256 else 128) or (if (composer.i(onAssign)) 2048 else 1024))
                        and 0x493) == 1170 && composer.D()
            ) {
                composer.Q()
            } else {
                composer.W(-1121775328)
                // menuOpen is built only when M() returns the v0.l_2.a marker: it then starts as
                // false and goes to g0; otherwise the object M() returned is reused. The open
                // lambda, the dismiss lambda and GroupMenuLambda below all receive this one
                // instance.
                var remembered = composer.M()
                val empty = v0.l_2.a
                if (remembered === empty) {
                    remembered = v0.d_2.N(false, v0.O_2.S)
                    composer.g0(remembered)
                }
                val menuOpen = remembered as v0.U_2<Boolean>
                composer.q(false)
                val companion = H0.n_2.N
                val fillWidth = androidx.compose.foundation.layout.d_2.f(companion, 1.0f)
                // spacing is passed both to this row's a_2.n call and to the chip's a_2.n call
                // further down, so changing it changes both.
                val spacing = 10f
                val rowModifier = androidx.compose.foundation.layout.a_2.n(fillWidth, 14f, spacing)
                val centerVertically = H0.b_2.X
                // centerVertically is reused for the chip's own row policy at the inner chip node.
                val rowPolicy = b0.p0.b(b0.k_2.h(Spacing.rowGap), centerVertically, composer, 54)
                val rowHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = H0.a_2.c(rowModifier, composer)
                val factory = g1.j_2.b
                // Every layout node in this file repeats this order: a0(), then m(factory) when O
                // is true or j0() otherwise, then the measure policy, the locals, the hash step
                // and finally the materialized modifier.
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = g1.j_2.f
                v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, rowLocals, composer)
                val setHash = g1.j_2.g
                // applyKeyHash runs when O is true or when M() returns something other than
                // rowHash; the same test guards every node below.
                if (composer.O || composer.M() != rowHash) {
                    ComposeOutlines.applyKeyHash(rowHash, composer, rowHash, setHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, rowMaterialized, composer)
                // The weight is the constant 1.0, so this check passes and the clamp on the next
                // line leaves 1.0; LayoutWeightElement gets 1.0 with true as its second argument.
                if (!(1.0f > 0.0)) {
                    val message = StringConcat.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                val weight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                // Name and summary, taking the width the menu leaves.
                val columnPolicy = b0.w.a(b0.k_2.h(2f), H0.b_2.Z, composer, 6)
                val columnHash = composer.P
                val columnLocals = composer.n()
                // The column's modifier is the weight element alone, so the name and summary
                // column has no padding of its own.
                val columnMaterialized = H0.a_2.c(weight, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                v0.d_2.W(setLocals, columnLocals, composer)
                if (composer.O || composer.M() != columnHash) {
                    ComposeOutlines.applyKeyHash(columnHash, composer, columnHash, setHash)
                }
                v0.d_2.W(setModifier, columnMaterialized, composer)
                // The title shows group.description after DescriptionNormalizer.display, not the
                // raw description.
                val name = DescriptionNormalizer.display(group.description)
                val titleStyle = TextStyles.itemTitle
                k5_2.b(
                    name, null, Colors.ink(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    titleStyle, composer, 0, 1575936, 57338
                )
                // The count is put into the text before translation, so a group with 3 lines hands
                // "3 lines" to Strings.translate.
                val lineCount = Strings.translate("${group.lines.size} lines", composer)
                val currency = snapshot.currency
                // The total is formatted with the snapshot's currency; the translated count, a
                // middle-dot separator and that amount are given to A.e_2.p in that order.
                val summary = A.e_2.p(lineCount, " \u00b7 ", Money.format(group.total, currency))
                val metaStyle = TextStyles.meta
                val captionStyle = TextStyles.caption
                val captionSpan = captionStyle.a
                val fontSize = captionSpan.b
                val lineHeight = captionStyle.b.c
                // summaryStyle starts from TextStyles.meta and takes fontSize, captionSpan.c and
                // lineHeight read from TextStyles.caption.
                val summaryStyle = p1.H_2.a(
                    metaStyle, 0L, fontSize, captionSpan.c, null, null, 0L, null, 0, lineHeight, null, 16646137
                )
                k5_2.b(
                    summary, null, Colors.inkMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, summaryStyle, composer, 0, 0, 65530
                )
                composer.q(true)
                // Menu button with its dropdown.
                val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                val boxHash = composer.P
                val boxLocals = composer.n()
                val boxMaterialized = H0.a_2.c(companion, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                v0.d_2.W(setLocals, boxLocals, composer)
                if (composer.O || composer.M() != boxHash) {
                    ComposeOutlines.applyKeyHash(boxHash, composer, boxHash, setHash)
                }
                v0.d_2.W(setModifier, boxMaterialized, composer)
                val chipModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.a_2.b(
                        Clipping.clip(companion, h0.e_2.a),
                        Colors.chipBackground(composer), O0.N_2.a
                    ), spacing, 6f
                ).j(companion)
                val chipPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                val chipHash = composer.P
                val chipLocals = composer.n()
                val chipMaterialized = H0.a_2.c(chipModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, chipPolicy, composer)
                v0.d_2.W(setLocals, chipLocals, composer)
                if (composer.O || composer.M() != chipHash) {
                    ComposeOutlines.applyKeyHash(chipHash, composer, chipHash, setHash)
                }
                // openRemembered follows the same once-only pattern as menuOpen: StateLambda(23,
                // menuOpen) is built and passed to g0 only when the returned value is the v0.l_2.a
                // marker.
                var openRemembered =
                    ComposeOutlines.applyModifierAndRemember(composer, chipMaterialized, setModifier, -1207463950)
                if (openRemembered === empty) {
                    openRemembered = StateLambda(23, menuOpen)
                    composer.g0(openRemembered)
                }
                val openMenu = openRemembered as J6.a_2
                composer.q(false)
                val noPadding = 0f
                // openMenu is G2_2.k's first argument, with zero padding on all four sides and
                // CategorizeComposables.moreIcon as its content.
                G2_2.k(
                    openMenu, null, false, null, null, b0.l0_2(noPadding, noPadding, noPadding, noPadding),
                    CategorizeComposables.moreIcon, composer, 817889286, 382
                )
                composer.q(true)
                // expanded is read from menuOpen on every pass through this branch, so the
                // dropdown's flag follows whatever value the lambdas last stored.
                val expanded = menuOpen.value
                composer.W(1106235540)
                var dismissRemembered = composer.M()
                if (dismissRemembered === empty) {
                    // dismiss is StateLambda with 24 over the same menuOpen, where openMenu uses
                    // 23.
                    dismissRemembered = StateLambda(24, menuOpen)
                    composer.g0(dismissRemembered)
                }
                val dismiss = dismissRemembered as J6.a_2
                composer.q(false)
                // The menu content is GroupMenuLambda with kind, snapshot, onAssign, group and
                // menuOpen, so an entry chosen there has both the assign callback and the open
                // flag.
                r0.r_2.a(
                    expanded, dismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                    D0.f_2.b(1175601031, GroupMenuLambda(kind, snapshot, onAssign, group, menuOpen, 13), composer),
                    composer, 48
                )
                composer.q(true)
                composer.q(true)
            }
            // Runs on both branches: when u() returns a scope, its d gets a GroupRowRestart
            // holding the same four arguments and the caller's changed, not the widened value
            // computed above.
            val scope = composer.u()
            if (scope != null) {
                scope.d = GroupRowRestart(group, kind, snapshot, onAssign, changed, 4)
            }
        }

        /** Sets [state] to [value]. */
        @JvmStatic
        fun b(state: v0.U_2<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Section listing the groups of one kind. Shows the first 15 groups unless [showAll], and
         * [emptyText] when there are none.
         */
        @JvmStatic
        fun c(
            title: String,
            groups: List<*>,
            kind: TransactionKind,
            showAll: Boolean,
            onShowAll: J6.a_2,
            emptyText: String,
            snapshot: FinanceSnapshot,
            onAssign: J6.g_2,
            composer: v0.o_2,
            changed: Int
        ) {
            composer.Y(-1168408649)
            // kind and onShowAll get no check here, so their bits come only from changed.
            val dirtyBase = changed or (if (composer.g(title)) 4 else 2) or (if (composer.i(groups)) 32 else 16) or
                    (if (composer.h(showAll)) 2048 else 1024)
            // The emptyText bit is added only when changed has neither 0x30000 bit. Income's call
            // passes 221568, which has both set, so its "" is not checked; expenses pass 24960,
            // which has neither.
            val dirty = (if ((changed and 0x30000) == 0) dirtyBase or (if (composer.g(emptyText)) 131072 else 65536)
            else dirtyBase) or (if (composer.i(snapshot)) 1048576 else 524288) or
                    (if (composer.i(onAssign)) 8388608 else 4194304)
            // Worked case for expenses: 24960 with every check false becomes 24960 or 2 or 16 or
            // 1024 or 65536 or 524288 or 4194304, and masking with 0x492493 leaves 4793490, so
            // when D() holds the section body is skipped.
            if ((0x492493 and dirty) == 4793490 && composer.D()) {
                composer.Q()
            } else {
                val columnArrangement = b0.k_2.h(Spacing.sectionGap)
                val companion = H0.n_2.N
                val columnPolicy = b0.w.a(columnArrangement, H0.b_2.Z, composer, 6)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = H0.a_2.c(companion, composer)
                val factory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = g1.j_2.f
                v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, columnLocals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.M() != columnHash) {
                    ComposeOutlines.applyKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, columnMaterialized, composer)
                // Header row: title and group count.
                val headerModifier = androidx.compose.foundation.layout.d_2.f(companion, 1.0f)
                val headerPolicy = b0.p0.b(b0.k_2.g, H0.b_2.X, composer, 54)
                val headerHash = composer.P
                val headerLocals = composer.n()
                val headerMaterialized = H0.a_2.c(headerModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, headerPolicy, composer)
                v0.d_2.W(setLocals, headerLocals, composer)
                if (composer.O || composer.M() != headerHash) {
                    ComposeOutlines.applyKeyHash(headerHash, composer, headerHash, setHash)
                }
                v0.d_2.W(setModifier, headerMaterialized, composer)
                // dirty and 0xe passes only title's bits on to sectionTitle.
                Sections.sectionTitle(title, composer, dirty and 0xe)
                composer.W(-1887429464)
                // The count caption appears only for a non-empty list; with 7 groups the text
                // handed to Strings.translate is "7 merchants".
                if (!groups.isEmpty()) {
                    val countText = Strings.translate("${groups.size} merchants", composer)
                    val captionStyle = TextStyles.caption
                    k5_2.b(
                        countText, null, Colors.inkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, captionStyle, composer, 0, 1572864, 65530
                    )
                }
                composer.q(false)
                composer.q(true)
                if (groups.isEmpty()) {
                    composer.W(1236221854)
                    // With no groups a panel appears only for a non-empty emptyText, so passing ""
                    // leaves just the header row.
                    if (emptyText.length > 0) {
                        Panels.panel(
                            androidx.compose.foundation.layout.d_2.f(companion, 1.0f), 0.0f, null,
                            D0.f_2.b(-1860444053, TextLambda(emptyText, 10), composer), composer, 3078, 6
                        )
                    }
                    composer.q(false)
                } else {
                    composer.W(1236889501)
                    // Example: 40 groups with showAll false list 15 and show the button below;
                    // with showAll true all 40 are listed and there is no button.
                    val shown = if (showAll) groups else w6.n_2.Y(groups, 15)
                    Panels.panel(
                        androidx.compose.foundation.layout.d_2.f(companion, 1.0f), 0.0f, null,
                        D0.f_2.b(1162129149, GroupListLambda(shown, kind, snapshot, onAssign, 7), composer),
                        composer, 3078, 6
                    )
                    // The button needs more than 15 groups, so exactly 15 never shows it; its
                    // content gets the full list through ListLambda(8, groups).
                    if (groups.size > 15 && !showAll) {
                        G2_2.k(
                            onShowAll, androidx.compose.foundation.layout.d_2.f(companion, 1.0f), false, null, null,
                            null, D0.f_2.b(-1136035323, ListLambda(8, groups), composer), composer, 805306422, 508
                        )
                    }
                    composer.q(false)
                }
                composer.q(true)
            }
            // As in a, the restart object keeps the caller's changed and all eight arguments.
            val scope = composer.u()
            if (scope != null) {
                scope.d = GroupSectionRestart(
                    title, groups, kind, showAll, onShowAll, emptyText, snapshot, onAssign, changed
                )
            }
        }

        /**
         * Screen for giving uncategorized lines a category, by automatic recognition or by group, and
         * for reviewing the saved rules.
         */
        @JvmStatic
        fun d(store: FinanceStore, onBack: J6.a_2, composer: v0.o_2, changed: Int) {
            composer.Y(-732048898)
            var dirty: Int
            // store's bit is worked out only when changed has nothing in mask 6, and onBack's only
            // when changed has nothing in 0x30; otherwise the caller's bits are kept.
            if ((changed and 6) == 0) {
                dirty = changed or (if (composer.i(store)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onBack)) 32 else 16)
            }
            // Worked case: changed 0 with both checks false gives dirty 2 or 16 = 18, and 18 and
            // 0x13 is 18, so when D() holds the screen body is skipped.
            if ((dirty and 0x13) == 18 && composer.D()) {
                composer.Q()
            } else {
                composer.W(-1580476879)
                // resultState starts at null, so no message shows until an AutoResult is stored;
                // AutoCategorizeLambda and both AssignLambda instances receive this same state.
                var resultRemembered = composer.M()
                val empty = v0.l_2.a
                val policy = v0.O_2.S
                if (resultRemembered === empty) {
                    resultRemembered = v0.d_2.N(null, policy)
                    composer.g0(resultRemembered)
                }
                val resultState = resultRemembered as v0.U_2<AutoResult?>
                // The two show-all flags start false and use n0.a_2.d with their own keys; each is
                // read for its section's showAll and handed to its own StateLambda.
                var expensesExpandedRemembered = n0.a_2.d(-1580474338, composer, false)
                if (expensesExpandedRemembered === empty) {
                    expensesExpandedRemembered = v0.d_2.N(false, policy)
                    composer.g0(expensesExpandedRemembered)
                }
                val expensesExpanded = expensesExpandedRemembered as v0.U_2<Boolean>
                var incomeExpandedRemembered = n0.a_2.d(-1580472418, composer, false)
                if (incomeExpandedRemembered === empty) {
                    incomeExpandedRemembered = v0.d_2.N(false, policy)
                    composer.g0(incomeExpandedRemembered)
                }
                val incomeExpanded = incomeExpandedRemembered as v0.U_2<Boolean>
                composer.q(false)
                // snapshot is read from the store on every pass; the three derived lists below are
                // rebuilt when composer.g(snapshot) is true or nothing was held yet, and reused
                // otherwise.
                val snapshot = store.snapshot()
                composer.W(-1580467239)
                val expensesChanged = composer.g(snapshot)
                var expensesRemembered = composer.M()
                // Expense groups come from Categorizer.groupUncategorized over all of the
                // snapshot's lines with TransactionKind.EXPENSE and Categorizer.ignoredTokens.
                if (expensesChanged || expensesRemembered === empty) {
                    expensesRemembered =
                        Categorizer.groupUncategorized(snapshot.lines, TransactionKind.EXPENSE, Categorizer.ignoredTokens)
                    composer.g0(expensesRemembered)
                }
                val expenseGroups = expensesRemembered as List<*>
                composer.q(false)
                composer.W(-1580463496)
                val incomeChanged = composer.g(snapshot)
                var incomeRemembered = composer.M()
                // Income groups are computed the same way with TransactionKind.INCOME, so a line
                // is grouped under the kind passed here.
                if (incomeChanged || incomeRemembered === empty) {
                    incomeRemembered =
                        Categorizer.groupUncategorized(snapshot.lines, TransactionKind.INCOME, Categorizer.ignoredTokens)
                    composer.g0(incomeRemembered)
                }
                val incomeGroups = incomeRemembered as List<*>
                composer.q(false)
                composer.W(-1580460047)
                val rulesChanged = composer.g(snapshot)
                var rulesRemembered = composer.M()
                if (rulesChanged || rulesRemembered === empty) {
                    // The rules are the snapshot's rules passed through w6.n_2.W with
                    // RuleComparator(5); the rule list below shows them in the order this returns.
                    rulesRemembered = w6.n_2.W(snapshot.rules, RuleComparator(5))
                    composer.g0(rulesRemembered)
                }
                val rules = rulesRemembered as List<*>
                composer.q(false)
                val companion = H0.n_2.N
                val screenModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c, Colors.background(composer), O0.N_2.a
                )
                val top = b0.k_2.c
                val start = H0.b_2.Z
                val screenPolicy = b0.w.a(top, start, composer, 0)
                val screenHash = composer.P
                val screenLocals = composer.n()
                val screenMaterialized = H0.a_2.c(screenModifier, composer)
                val factory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = g1.j_2.f
                v0.d_2.W(setMeasurePolicy, screenPolicy, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, screenLocals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.M() != screenHash) {
                    ComposeOutlines.applyKeyHash(screenHash, composer, screenHash, setHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, screenMaterialized, composer)
                // Top bar with the back button.
                val barWidth = androidx.compose.foundation.layout.d_2.f(companion, 1.0f)
                val barPadding = 8f
                val barModifier = androidx.compose.foundation.layout.a_2.n(barWidth, barPadding, barPadding)
                val barPolicy = b0.p0.b(b0.k_2.a, H0.b_2.W, composer, 0)
                val barHash = composer.P
                val barLocals = composer.n()
                val barMaterialized = H0.a_2.c(barModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, barPolicy, composer)
                v0.d_2.W(setLocals, barLocals, composer)
                if (composer.O || composer.M() != barHash) {
                    ComposeOutlines.applyKeyHash(barHash, composer, barHash, setHash)
                }
                v0.d_2.W(setModifier, barMaterialized, composer)
                // (dirty shr 3) and 0xe moves onBack's bits from 0x30 down to 0x6, the position
                // this file uses for a first parameter, and 0x30000 is added on top.
                G2_2.g(
                    onBack, null, false, null, CategorizeComposables.backIcon, composer,
                    ((dirty shr 3) and 0xe) or 0x30000, 30
                )
                composer.q(true)
                // Scrolling content.
                val contentModifier = androidx.compose.foundation.layout.a_2.o(
                    Scrolling.verticalScroll(b0.z_2.b(companion), Scrolling.rememberScrollState(composer)),
                    Spacing.screenPadding, 0.0f, 2
                )
                // The content column scrolls vertically with a state from
                // Scrolling.rememberScrollState and spaces its children by Spacing.contentGap.
                val contentPolicy = b0.w.a(b0.k_2.h(Spacing.contentGap), start, composer, 6)
                val contentHash = composer.P
                val contentLocals = composer.n()
                val contentMaterialized = H0.a_2.c(contentModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, contentPolicy, composer)
                v0.d_2.W(setLocals, contentLocals, composer)
                if (composer.O || composer.M() != contentHash) {
                    ComposeOutlines.applyKeyHash(contentHash, composer, contentHash, setHash)
                }
                v0.d_2.W(setModifier, contentMaterialized, composer)
                Headers.screenHeader(
                    "Categorize", "STEWARDSHIP", "Group similar lines and give them a category", null, composer,
                    438, 8
                )
                // The auto-categorize panel receives the store and resultState, the same state
                // read just below for the message.
                Panels.panel(
                    androidx.compose.foundation.layout.d_2.f(companion, 1.0f), 0.0f, null,
                    D0.f_2.b(1806129458, AutoCategorizeLambda(store, resultState, 0), composer), composer, 3078, 6
                )
                val result = resultState.value
                composer.W(1831943441)
                if (result != null) {
                    val message: String
                    // Each result type picks its message: Categorized its count, NothingRecognized
                    // a fixed text, Moved the count, label and rememberedFor. For example
                    // Categorized with count 12 gives "12 lines were given a category.".
                    if (result is Categorized) {
                        composer.W(-830565485)
                        message = Strings.translate("${result.count} lines were given a category.", composer)
                        composer.q(false)
                    } else if (result == NothingRecognized) {
                        message = ComposeOutlines.translateInGroup(
                            composer, -830561686,
                            "Nothing more could be recognised. Categorize the groups below.", composer, false
                        )
                    } else {
                        // Moved is the last accepted type, so any other AutoResult reaches this
                        // throw of what A.e_2.f returns; a new subtype needs its own branch here.
                        if (result !is Moved) {
                            throw A.e_2.f(-830567346, composer, false)
                        }
                        composer.W(-830557351)
                        // The label comes from Sections.categoryLabel with the category and its
                        // kind; the builder then takes the count, the quoted label,
                        // result.rememberedFor and a closing period before translation.
                        val label = Sections.categoryLabel(result.category, result.categoryKind, composer)
                        val builder = StringBuilder()
                        n0.a_2.m(result.count, " lines moved to \u201c", label, "\u201d. Remembered for ", builder)
                        message = Strings.translate(builder.append(result.rememberedFor).append(".").toString(), composer)
                        composer.q(false)
                    }
                    val noticeStyle = TextStyles.notice
                    k5_2.b(
                        message, null, Colors.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, noticeStyle, composer, 0, 1572864, 65530
                    )
                }
                composer.q(false)
                val expenseTitle = Strings.translate("Expenses to categorize", composer)
                val expenseKind = TransactionKind.EXPENSE
                val showAllExpenses = expensesExpanded.value
                composer.W(1831968339)
                var showAllExpensesRemembered = composer.M()
                if (showAllExpensesRemembered === empty) {
                    showAllExpensesRemembered = StateLambda(21, expensesExpanded)
                    composer.g0(showAllExpensesRemembered)
                }
                val onShowAllExpenses = showAllExpensesRemembered as J6.a_2
                composer.q(false)
                val expensesDoneText = Strings.translate("Every expense has a category.", composer)
                composer.W(1831973143)
                // onAssignExpense is rebuilt when composer.i(store) is true or nothing was held
                // yet, so a new store gets a new AssignLambda; expenses pass 0 and income 1.
                val storeChanged = composer.i(store)
                var assignExpenseRemembered = composer.M()
                if (storeChanged || assignExpenseRemembered === empty) {
                    assignExpenseRemembered = AssignLambda(store, resultState, 0)
                    composer.g0(assignExpenseRemembered)
                }
                val onAssignExpense = assignExpenseRemembered as J6.g_2
                composer.q(false)
                // The expense section is always shown, even with no groups, in which case
                // expensesDoneText fills its panel; 24960 is its changed value, traced at c's skip
                // check.
                c(
                    expenseTitle, expenseGroups, expenseKind, showAllExpenses, onShowAllExpenses, expensesDoneText,
                    snapshot, onAssignExpense, composer, 24960
                )
                composer.W(1831981463)
                // The income section appears only when incomeGroups is non-empty, which is why its
                // emptyText can be "".
                if (!incomeGroups.isEmpty()) {
                    val incomeTitle = Strings.translate("Income to categorize", composer)
                    val incomeKind = TransactionKind.INCOME
                    val showAllIncome = incomeExpanded.value
                    composer.W(1831988402)
                    var showAllIncomeRemembered = composer.M()
                    if (showAllIncomeRemembered === empty) {
                        showAllIncomeRemembered = StateLambda(22, incomeExpanded)
                        composer.g0(showAllIncomeRemembered)
                    }
                    val onShowAllIncome = showAllIncomeRemembered as J6.a_2
                    composer.q(false)
                    composer.W(1831991971)
                    val storeChangedForIncome = composer.i(store)
                    var assignIncomeRemembered = composer.M()
                    if (storeChangedForIncome || assignIncomeRemembered === empty) {
                        assignIncomeRemembered = AssignLambda(store, resultState, 1)
                        composer.g0(assignIncomeRemembered)
                    }
                    val onAssignIncome = assignIncomeRemembered as J6.g_2
                    composer.q(false)
                    c(
                        incomeTitle, incomeGroups, incomeKind, showAllIncome, onShowAllIncome, "", snapshot,
                        onAssignIncome, composer, 221568
                    )
                }
                composer.q(false)
                // Saved rules.
                val rulesPolicy = b0.w.a(b0.k_2.h(Spacing.sectionGap), start, composer, 6)
                val rulesHash = composer.P
                val rulesLocals = composer.n()
                val rulesMaterialized = H0.a_2.c(companion, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setMeasurePolicy, rulesPolicy, composer)
                v0.d_2.W(setLocals, rulesLocals, composer)
                if (composer.O || composer.M() != rulesHash) {
                    ComposeOutlines.applyKeyHash(rulesHash, composer, rulesHash, setHash)
                }
                v0.d_2.W(setModifier, rulesMaterialized, composer)
                Sections.sectionTitle(Strings.translate("Your rules", composer), composer, 0)
                // With no rules only the emptyRules panel shows; otherwise the list and the note
                // below it both appear.
                if (rules.isEmpty()) {
                    composer.W(24134053)
                    Panels.panel(
                        androidx.compose.foundation.layout.d_2.f(companion, 1.0f), 0.0f, null,
                        CategorizeComposables.emptyRules, composer, 3078, 6
                    )
                    composer.q(false)
                } else {
                    composer.W(24597069)
                    // RuleListLambda receives the sorted rules and the store, so actions in the
                    // list reach the same store the screen reads.
                    Panels.panel(
                        androidx.compose.foundation.layout.d_2.f(companion, 1.0f), 0.0f, null,
                        D0.f_2.b(-1621447208, RuleListLambda(rules, 16, store), composer), composer, 3078, 6
                    )
                    val rulesNote =
                        Strings.translate("Deleting a rule does not change lines that already have a category.", composer)
                    val captionStyle = TextStyles.caption
                    k5_2.b(
                        rulesNote, null, Colors.inkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, captionStyle, composer, 0, 1572864, 65530
                    )
                    composer.q(false)
                }
                composer.q(true)
                b0.b_2.b(androidx.compose.foundation.layout.d_2.h(companion, 24f), composer)
                composer.q(true)
                composer.q(true)
            }
            // The restart object keeps store, onBack and the caller's changed.
            val scope = composer.u()
            if (scope != null) {
                scope.d = ScreenRestart(store, onBack, changed, 3)
            }
        }

        /**
         * State of an incomplete sequence whose lead byte is [byte1], followed by [remaining] bytes
         * read from [address].
         */
        @JvmStatic
        fun h(address: Long, bytes: ByteArray, byte1: Int, remaining: Int): Int {
            // remaining counts bytes after the lead still inside the range; 1 and 2 go to q0_2.c
            // and q0_2.d with those values, and any other count throws AssertionError.
            if (remaining != 0) {
                if (remaining != 1) {
                    if (remaining != 2) {
                        throw AssertionError()
                    }
                    return q0_2.d(byte1, n0_2.g(bytes, address).toInt(), n0_2.g(bytes, address + 1L).toInt())
                }
                return q0_2.c(byte1, n0_2.g(bytes, address).toInt())
            }
            // With no bytes after the lead, a lead above -12 (0xF5 to 0xFF, which start no UTF-8
            // sequence) gives -1, the malformed state; any other lead is returned itself as the
            // state.
            if (byte1 > -12) {
                return -1
            }
            return byte1
        }
    }

    /** Decodes [size] bytes from [index] as UTF-8, throwing on malformed input. */
    fun e(bytes: ByteArray, index: Int, size: Int): String {
        return when (a) {
            0 -> {
                // OR-ing the values makes any negative one fail the check.
                if ((index or size or (bytes.size - index - size)) < 0) {
                    // Example: a 10-byte array with index 4 and size 8 gives 10 - 4 - 8 = -2, so
                    // this throws before any byte is read.
                    throw ArrayIndexOutOfBoundsException(
                        String.format("buffer length=%d, index=%d, size=%d", bytes.size, index, size)
                    )
                }

                var offset = index
                val limit = offset + size

                // At most one char per input byte; the result is cut to the chars written.
                val resultArr = CharArray(size)
                var resultPos = 0

                // Leading ASCII run.
                while (offset < limit) {
                    val byte1 = bytes[offset]
                    if (byte1 < 0) break
                    offset++
                    resultArr[resultPos++] = byte1.toInt().toChar()
                }
                // After the first non-ASCII byte each pass reads a lead and dispatches on its
                // signed value: non-negative is ASCII, below -32 starts two bytes, below -16
                // three, anything else four.
                while (offset < limit) {
                    val byte1 = bytes[offset++]
                    if (byte1 >= 0) {
                        resultArr[resultPos++] = byte1.toInt().toChar()
                        // Copy the rest of an ASCII run directly.
                        while (offset < limit) {
                            val next = bytes[offset]
                            if (next < 0) break
                            offset++
                            resultArr[resultPos++] = next.toInt().toChar()
                        }
                    } else if (byte1 < -32) {
                        // Two byte form.
                        if (offset >= limit) {
                            // The lead was the last byte in range, so its sequence is cut off.
                            throw B_2.b()
                        }
                        val byte2 = bytes[offset++]
                        // byte1 below -62 also catches lone continuation bytes (-128 to -65) and
                        // the leads -64 and -63, whose two-byte forms would be overlong.
                        if (byte1 < -62 || Bytes.isNotTrailingByte(byte2)) {
                            throw B_2.b()
                        }
                        // Example: bytes -61, -87 (C3 A9) give (0xA9 and 0x3F) = 0x29 or (3 shl 6)
                        // = 0xE9, the char é.
                        resultArr[resultPos++] =
                            ((byte2.toInt() and 0x3F) or ((byte1.toInt() and 0x1F) shl 6)).toChar()
                    } else if (byte1 < -16) {
                        // Three byte form.
                        if (offset >= limit - 1) {
                            // Fewer than two bytes remain after the lead.
                            throw B_2.b()
                        }
                        val byte2 = bytes[offset++]
                        val byte3 = bytes[offset++]
                        if (Bytes.isNotTrailingByte(byte2) ||
                            (byte1.toInt() == -32 && byte2 < -96) || // overlong encoding
                            (byte1.toInt() == -19 && byte2 >= -96) || // surrogate code point
                            Bytes.isNotTrailingByte(byte3)
                        ) {
                            throw B_2.b()
                        }
                        // Example: E2 82 AC gives (2 shl 12) or (2 shl 6) or 0x2C = 0x20AC, the
                        // euro sign.
                        resultArr[resultPos++] = (((byte2.toInt() and 0x3F) shl 6) or
                                ((byte1.toInt() and 0xF) shl 12) or (byte3.toInt() and 0x3F)).toChar()
                    } else {
                        // Four byte form, written as a surrogate pair.
                        if (offset >= limit - 2) {
                            // Fewer than three bytes remain after the lead.
                            throw B_2.b()
                        }
                        val byte2 = bytes[offset++]
                        val byte3 = bytes[offset++]
                        val byte4 = bytes[offset++]
                        // byte2 + 112 + (lead shl 28) has bits 30 and 31 clear only for allowed
                        // pairs. Lead -16 (F0) with byte2 -112 to -65 gives 0 to 47, while byte2
                        // -128 gives -16 and is rejected as overlong. Lead -12 (F4) adds
                        // 0x40000000, so byte2 -128 to -113 stays below it but -112 reaches it and
                        // is rejected as above U+10FFFF. Leads -11 to -1 are always rejected.
                        if (Bytes.isNotTrailingByte(byte2) ||
                            ((byte2.toInt() + 112 + (byte1.toInt() shl 28)) shr 30) != 0 ||
                            Bytes.isNotTrailingByte(byte3) || Bytes.isNotTrailingByte(byte4)
                        ) {
                            throw B_2.b()
                        }
                        val codepoint = ((byte2.toInt() and 0x3F) shl 12) or ((byte1.toInt() and 7) shl 18) or
                                ((byte3.toInt() and 0x3F) shl 6) or (byte4.toInt() and 0x3F)
                        // Example: F0 9F 98 80 gives 0x1F600; 0x1F600 ushr 10 = 125 and 125 +
                        // 55232 = 55357 (0xD83D), and 0x1F600 and 0x3FF = 512, plus 56320 = 56832
                        // (0xDE00). 55232 is 0xD800 minus 0x10000 ushr 10, so 0x10000 never has to
                        // be subtracted.
                        resultArr[resultPos++] = ((codepoint ushr 10) + 55232).toChar()
                        resultArr[resultPos++] = ((codepoint and 0x3FF) + 56320).toChar()
                    }
                }

                // Only resultPos chars are used, since each multi-byte sequence yields fewer chars
                // than bytes.
                String(resultArr, 0, resultPos)
            }
            else -> {
                val charset = z_2.a
                // This String constructor replaces undecodable input rather than throwing, so
                // malformed bytes have to be detected afterwards.
                val str = String(bytes, index, size, charset)

                // A replacement character must have been in the input itself, else the input was malformed.
                if (str.contains("\ufffd") &&
                    !Arrays.equals(str.toByteArray(charset), Arrays.copyOfRange(bytes, index, size + index))
                ) {
                    // The re-encoding runs only when U+FFFD is present, so input without it is
                    // decoded once and returned.
                    throw B_2.b()
                }

                str
            }
        }
    }

    /**
     * Encodes [input] as UTF-8 into [dst] from [offset], using at most [capacity] bytes, and returns
     * the position after the last byte written.
     */
    fun f(input: String, dst: ByteArray, offset: Int, capacity: Int): Int {
        return when (a) {
            0 -> {
                val inputLength = input.length
                // limit is one past the last writable position; all positions are absolute indices
                // into dst, not counts.
                val limit = capacity + offset

                // Leading ASCII run, as long as it fits.
                var i = 0
                while (i < inputLength) {
                    val pos = i + offset
                    if (pos >= limit) {
                        break
                    }
                    val c = input[i]
                    if (c >= '\u0080') {
                        break
                    }
                    dst[pos] = c.code.toByte()
                    i++
                }

                // If the whole input was ASCII and fit, the result is offset + inputLength; for
                // example "abc" at offset 5 returns 8.
                if (i == inputLength) {
                    offset + inputLength
                } else {
                    // index resumes where the ASCII run stopped; if that run stopped at limit, the
                    // next char fails in the surrogate branch below.
                    var index = offset + i
                    while (i < inputLength) {
                        val c = input[i]
                        if (c < '\u0080' && index < limit) {
                            dst[index++] = c.code.toByte()
                        } else if (c < '\u0800' && index <= limit - 2) {
                            // Two-byte form: 0x3C0 becomes 0xC0 once cut to a byte, so é (0xE9)
                            // writes 0xC3 then 0xA9.
                            dst[index++] = ((c.code ushr 6) or 0x3C0).toByte()
                            dst[index++] = ((c.code and 0x3F) or 0x80).toByte()
                        } else if ((c >= '\uD800' && '\uDFFF' >= c) || index > limit - 3) {
                            // Entered for any surrogate, and for a non-surrogate when fewer than
                            // three bytes remain. With fewer than four left, an unpaired surrogate
                            // throws p0 with i and anything else throws
                            // ArrayIndexOutOfBoundsException; a non-surrogate always takes that
                            // path, because index > limit - 3 implies index > limit - 4.
                            if (index > limit - 4) {
                                if ('\uD800' <= c && c <= '\uDFFF') {
                                    val next = i + 1
                                    if (next == input.length || !Character.isSurrogatePair(c, input[next])) {
                                        throw p0(i, inputLength)
                                    }
                                }
                                throw ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + index)
                            }
                            // A high surrogate that is the last char throws p0 with i - 1; a char
                            // that does not pair with the next one, such as a leading low
                            // surrogate, throws p0 with i.
                            val next = i + 1
                            if (next == input.length) {
                                throw p0(i - 1, inputLength)
                            }
                            val low = input[next]
                            if (!Character.isSurrogatePair(c, low)) {
                                throw p0(i, inputLength)
                            }
                            val codePoint = Character.toCodePoint(c, low)
                            // Example: U+1F600 writes 0xF0, 0x9F, 0x98, 0x80; i is moved to the
                            // low surrogate so the i++ below steps past both chars.
                            dst[index++] = ((codePoint ushr 18) or 0xF0).toByte()
                            dst[index++] = (((codePoint ushr 12) and 0x3F) or 0x80).toByte()
                            dst[index++] = (((codePoint ushr 6) and 0x3F) or 0x80).toByte()
                            dst[index++] = ((codePoint and 0x3F) or 0x80).toByte()
                            i = next
                        } else {
                            // Three-byte form: 0x1E0 becomes 0xE0 once cut to a byte, so €
                            // (0x20AC) writes 0xE2, 0x82, 0xAC.
                            dst[index++] = ((c.code ushr 12) or 0x1E0).toByte()
                            dst[index++] = (((c.code ushr 6) and 0x3F) or 0x80).toByte()
                            dst[index++] = ((c.code and 0x3F) or 0x80).toByte()
                        }
                        i++
                    }
                    // Returns the next free position, not the count written; subtract offset to
                    // get the length.
                    index
                }
            }
            else -> {
                var address = offset.toLong()
                val limit = capacity + address

                val inputLength = input.length
                // Every char needs at least one byte, so more chars than capacity can never fit;
                // this check and the dst.size one are what let the ASCII loop below write without
                // testing limit.
                if (inputLength > capacity || dst.size - capacity < offset) {
                    throw ArrayIndexOutOfBoundsException(
                        "Failed writing " + input[inputLength - 1] + " at index " + (offset + capacity)
                    )
                }

                // Leading ASCII run.
                var i = 0
                while (i < inputLength) {
                    val c = input[i]
                    if (c >= '\u0080') break
                    n0_2.k(dst, address, c.code.toByte())
                    i++
                    address++
                }

                if (i == inputLength) {
                    // As in variant 0, the result is offset plus the bytes written.
                    address.toInt()
                } else {
                    while (i < inputLength) {
                        val c = input[i]
                        // The branches below match variant 0, with address and limit as Long and
                        // each write going through n0_2.k.
                        if (c < '\u0080' && address < limit) {
                            n0_2.k(dst, address++, c.code.toByte())
                        } else if (c < '\u0800' && address <= limit - 2L) {
                            n0_2.k(dst, address++, ((c.code ushr 6) or 0x3C0).toByte())
                            n0_2.k(dst, address++, ((c.code and 0x3F) or 0x80).toByte())
                        } else if ((c >= '\uD800' && '\uDFFF' >= c) || address > limit - 3L) {
                            if (address > limit - 4L) {
                                if ('\uD800' <= c && c <= '\uDFFF') {
                                    val next = i + 1
                                    if (next == inputLength || !Character.isSurrogatePair(c, input[next])) {
                                        throw p0(i, inputLength)
                                    }
                                }
                                throw ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + address)
                            }
                            val next = i + 1
                            if (next == inputLength) {
                                throw p0(i - 1, inputLength)
                            }
                            val low = input[next]
                            if (!Character.isSurrogatePair(c, low)) {
                                throw p0(i, inputLength)
                            }
                            val codePoint = Character.toCodePoint(c, low)
                            n0_2.k(dst, address++, ((codePoint ushr 18) or 0xF0).toByte())
                            n0_2.k(dst, address++, (((codePoint ushr 12) and 0x3F) or 0x80).toByte())
                            n0_2.k(dst, address++, (((codePoint ushr 6) and 0x3F) or 0x80).toByte())
                            n0_2.k(dst, address++, ((codePoint and 0x3F) or 0x80).toByte())
                            i = next
                        } else {
                            n0_2.k(dst, address++, ((c.code ushr 12) or 0x1E0).toByte())
                            n0_2.k(dst, address++, (((c.code ushr 6) and 0x3F) or 0x80).toByte())
                            n0_2.k(dst, address++, ((c.code and 0x3F) or 0x80).toByte())
                        }
                        i++
                    }
                    address.toInt()
                }
            }
        }
    }

    /** Whether the bytes from [index] up to [limit] are complete, well-formed UTF-8. */
    fun g(bytes: ByteArray, index: Int, limit: Int): Boolean {
        // 0 for complete input, -1 for malformed input, else the state of an incomplete sequence.
        val state: Int = run scan@{
            when (a) {
                0 -> {
                    // Leading ASCII is skipped before any state is tracked.
                    var pos = index
                    while (pos < limit && bytes[pos] >= 0) {
                        pos++
                    }
                    if (pos < limit) {
                        while (pos < limit) {
                            val next = pos + 1
                            val byte1 = bytes[pos]
                            // Non-negative bytes just advance pos by one at the bottom of the
                            // loop.
                            if (byte1 < 0) {
                                if (byte1 < -32) {
                                    if (next >= limit) {
                                        // A two-byte lead as the last byte returns the lead itself
                                        // as the state, which is negative and so non-zero.
                                        return@scan byte1.toInt()
                                    }
                                    // Leads -64 and -63 and lone continuation bytes skip this
                                    // block and fall to -1; a valid lead advances two positions
                                    // and continues only if the next byte is a continuation (at
                                    // most -65).
                                    if (byte1 >= -62) {
                                        pos += 2
                                        if (bytes[next] <= -65) {
                                            continue
                                        }
                                    }
                                } else if (byte1 < -16) {
                                    if (next >= limit - 1) {
                                        // Fewer than two bytes after the lead: the tail from next
                                        // to limit goes to q0_2.a, whose result becomes the state.
                                        return@scan q0_2.a(bytes, next, limit)
                                    }
                                    val third = pos + 2
                                    val byte2 = bytes[next]
                                    // byte2 must be a continuation, at least -96 after lead -32
                                    // (which rules out overlong forms) and below -96 after lead
                                    // -19 (which rules out surrogates).
                                    if (byte2 <= -65 && (byte1.toInt() != -32 || byte2 >= -96) &&
                                        (byte1.toInt() != -19 || byte2 < -96)
                                    ) {
                                        pos += 3
                                        if (bytes[third] <= -65) {
                                            continue
                                        }
                                    }
                                } else {
                                    if (next >= limit - 2) {
                                        // Fewer than three bytes after a four-byte lead are
                                        // handled the same way through q0_2.a.
                                        return@scan q0_2.a(bytes, next, limit)
                                    }
                                    val third = pos + 2
                                    var byte2 = bytes[next].toInt()
                                    if (byte2 <= -65) {
                                        byte2 += 112
                                        // Same range test as e's four-byte form: bits 30 and 31 of
                                        // byte2 + 112 + (lead shl 28) must be clear.
                                        if (((byte2 + (byte1.toInt() shl 28)) shr 30) == 0) {
                                            val fourth = pos + 3
                                            if (bytes[third] <= -65) {
                                                pos += 4
                                                if (bytes[fourth] <= -65) {
                                                    continue
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every failed check in the three multi-byte forms falls through
                                // to here.
                                return@scan -1
                            }
                            pos = next
                        }
                    }
                    // Reaching limit without a cut-off or malformed sequence yields 0.
                    0
                }
                else -> {
                    // Unlike variant 0, this one checks bounds first: index, limit and bytes.size
                    // - limit must all be non-negative.
                    if ((index or limit or (bytes.size - limit)) < 0) {
                        throw ArrayIndexOutOfBoundsException(
                            String.format("Array length=%d, index=%d, limit=%d", bytes.size, index, limit)
                        )
                    }
                    val start = index.toLong()
                    val remaining = (limit - start).toInt()
                    var asciiCount: Int
                    // The word-at-a-time ASCII count is only tried for 16 or more bytes; shorter
                    // ranges start the general loop at index.
                    if (remaining >= 16) {
                        // Count leading ASCII bytes, eight at a time once the address is aligned.
                        val unaligned = 8 - (start.toInt() and 7)
                        var address = start
                        asciiCount = 0
                        scanAscii@ while (true) {
                            if (asciiCount >= unaligned) {
                                while (true) {
                                    val nextCount = asciiCount + 8
                                    if (nextCount > remaining) {
                                        break
                                    }
                                    val offset = n0_2.f + address
                                    // The Long from n0_2.c.h is masked with the top bit of each of
                                    // its eight bytes; any set bit stops the 8-step loop, and the
                                    // single-step loop below finds the exact position.
                                    if ((n0_2.c.h(bytes, offset) and 0x8080808080808080UL.toLong()) != 0L) {
                                        break
                                    }
                                    address += 8L
                                    asciiCount = nextCount
                                }
                                while (asciiCount < remaining) {
                                    val next = address + 1L
                                    if (n0_2.g(bytes, address) < 0) {
                                        break@scanAscii
                                    }
                                    asciiCount++
                                    address = next
                                }
                                // Reached when the single-step loop ran out of bytes, so the whole
                                // range is ASCII and the general loop finds left 0 at once.
                                asciiCount = remaining
                                break@scanAscii
                            }
                            // Before alignment values are checked one at a time; a negative one
                            // ends the count at that position.
                            val next = address + 1L
                            if (n0_2.g(bytes, address) < 0) {
                                break
                            }
                            asciiCount++
                            address = next
                        }
                    } else {
                        asciiCount = 0
                    }
                    // left counts unread bytes and address points at the next one; both start
                    // after the ASCII prefix.
                    var left = remaining - asciiCount
                    var address = start + asciiCount
                    while (true) {
                        var byte1: Byte = 0
                        // Skips ASCII; on a negative value address is already past the lead while
                        // left still counts the lead.
                        while (left > 0) {
                            val next = address + 1L
                            byte1 = n0_2.g(bytes, address)
                            if (byte1 < 0) {
                                address = next
                                break
                            }
                            left--
                            address = next
                        }
                        // left 0 means every byte belonged to a complete sequence, so the range is
                        // valid.
                        if (left == 0) {
                            return@scan 0
                        }
                        // afterLead is how many bytes follow the lead within the range.
                        val afterLead = left - 1
                        if (byte1 < -32) {
                            // A two-byte lead with nothing after it returns the lead as the state,
                            // as in variant 0.
                            if (afterLead == 0) {
                                return@scan byte1.toInt()
                            }
                            // left drops by the whole sequence before the check; on failure the
                            // loop exits to -1 anyway.
                            left -= 2
                            if (byte1 >= -62) {
                                val next = address + 1L
                                if (n0_2.g(bytes, address) <= -65) {
                                    address = next
                                    continue
                                }
                            }
                        } else if (byte1 < -16) {
                            // Fewer than two bytes after a three-byte lead, or three after a
                            // four-byte lead, is a cut-off sequence; h builds the state from the
                            // lead and the 0 to 2 bytes that remain.
                            if (afterLead < 2) {
                                return@scan h(address, bytes, byte1.toInt(), afterLead)
                            }
                            left -= 3
                            val next = address + 1L
                            val byte2 = n0_2.g(bytes, address)
                            if (byte2 <= -65 && (byte1.toInt() != -32 || byte2 >= -96) &&
                                (byte1.toInt() != -19 || byte2 < -96)
                            ) {
                                // address skips byte2 and byte3, while next still points at byte3
                                // for the continuation test.
                                address += 2L
                                if (n0_2.g(bytes, next) <= -65) {
                                    continue
                                }
                            }
                        } else {
                            if (afterLead < 3) {
                                return@scan h(address, bytes, byte1.toInt(), afterLead)
                            }
                            left -= 4
                            val next = address + 1L
                            var byte2 = n0_2.g(bytes, address).toInt()
                            if (byte2 <= -65) {
                                byte2 += 112
                                if (((byte2 + (byte1.toInt() shl 28)) shr 30) == 0) {
                                    // byte3 is tested at next and byte4 at third after address has
                                    // moved three past byte2's position.
                                    val third = 2L + address
                                    if (n0_2.g(bytes, next) <= -65) {
                                        address += 3L
                                        if (n0_2.g(bytes, third) <= -65) {
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        // Any failed check ends the loop, and the scan result is -1.
                        break
                    }
                    -1
                }
            }
        }
        // Only state 0 counts as valid; any other state, including a cut-off sequence or -1, gives
        // false.
        return state == 0
    }
}
