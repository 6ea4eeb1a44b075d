// LayoutWeightElement is internal to foundation-layout; it is built directly here as RowScope.weight does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ministry.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.PdfStreamHelpers
import app.compose.ComposerCache
import app.finance.ui4.FinanceIcons
import app.finance.ui4.StringResources
import app.text.StringBuilderFactory
import app.ui.CurrencyFormatter
import app.ui.DayItemBox
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.util.StringUtils
import com.melvaza.churchos.finance.model.FormatHelpers
import com.melvaza.churchos.ministry.model.ProposalDetail
import java.util.Locale

/**
 * Holds one proposal and a caseIndex, and draws one section of the proposal detail screen each
 * time it is invoked with a composer and a changed flag. caseIndex picks the section: 0
 * volunteers, 1 budget, 2 risk, 3 decision note, 4 the header, and any other value, negative ones
 * included, the summary. Every section opens a padded outer column, fills it from proposalDetail,
 * and closes each node and group it opened before returning Unit.
 */
class ProposalDetailSections(val proposalDetail: ProposalDetail, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments arrive untyped because the class implements Function2<Any?, Any?, Any?>. The
     * casts below throw ClassCastException if the caller passes anything other than a v0.o_2 and a
     * Number.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerArg = composer as v0.o_2
        // Only the low two bits of this value are tested, in every branch, to decide whether the
        // section is drawn or Q() is called instead.
        val changedInt = (changed as Number).toInt()
        // Each arm is a whole section. Fields read inside an arm come only from proposalDetail, so
        // the same instance always draws the same content for the same detail.
        when (caseIndex) {
            0 -> { // Volunteers
                // The body runs unless the low two bits equal 2 and D() is also true. For example,
                // changed = 6 gives 6 and 3 = 2, so the outcome depends on D(); changed = 0 or 1
                // gives a value other than 2, so the section is always drawn.
                if ((changedInt and 3) != 2 || !composerArg.D()) {
                    // The outer column starts from H0.n_2.N and gets ThemeSpacing.contentPadding,
                    // so every section shares the same inset.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(6), H0.b_2.Z, composerArg, 6)
                    // keyHash and localMap are read before a0() opens the node. The later M()
                    // comparison checks against the value from before the node existed.
                    val keyHash = composerArg.P
                    val localMap = composerArg.n()
                    val materialized = H0.a_2.c(paddedModifier, composerArg)
                    val nodeFactory = g1.j_2.b
                    // Opens the column node. The q(true) at the end of this branch closes it, and
                    // every a0() in this file needs exactly one matching q(true).
                    composerArg.a0()
                    // Exactly one of m(nodeFactory) or j0() runs, depending on O. Every node block
                    // in the file repeats this same fork.
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    // The node is filled in a fixed order: policy under g1.j_2.f, the local map
                    // under e, the hash under g when needed, and the materialized modifier under
                    // d. Every nested node below repeats this order.
                    v0.d_2.W(g1.j_2.f, columnPolicy, composerArg)
                    v0.d_2.W(g1.j_2.e, localMap, composerArg)
                    val setKeyHash = g1.j_2.g
                    // applyKeyHash runs only when O is set or M() no longer equals the hash
                    // captured before a0(). Otherwise the stored hash is left as it is.
                    if (composerArg.O || composerArg.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composerArg, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composerArg)
                    // Section headings are literal uppercase strings passed through
                    // formatIntegerString with the composer. Body text comes from proposalDetail.
                    val heading = StringResourceIds2.formatIntegerString("VOLUNTEERS NEEDED", composerArg)
                    // The heading style is counterStyle copied through p1.H_2.a, with u1.t_2.U in
                    // the weight position. The same call shape appears for every section heading
                    // in this file.
                    val headingStyle = p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    // Headings use ColorTokens.getInkFaint, and the body line uses getInkSoft,
                    // which keeps the two visually apart.
                    r0.k5_2.b(
                        heading,
                        null,
                        ColorTokens.getInkFaint(composerArg),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        headingStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // volunteersNeeded is shown without any blank check, unlike the optional
                    // header and summary fields. An empty value still draws an empty text line
                    // under the heading.
                    val volunteersNeeded = this.proposalDetail.volunteersNeeded
                    val bodyStyle = TextStyles.footnoteStyle
                    r0.k5_2.b(
                        volunteersNeeded,
                        null,
                        ColorTokens.getInkSoft(composerArg),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        bodyStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // Closes the outer column opened by a0(). Nothing drawn after this belongs to
                    // the section.
                    composerArg.q(true)
                } else {
                    // Q() is the only call made when the bit test and D() both rule out drawing.
                    // No fields are read on this path.
                    composerArg.Q()
                }
            }
            1 -> { // Budget
                if ((changedInt and 3) != 2 || !composerArg.D()) {
                    // modifierCompanion is kept in a local because the icon row, the icon size and
                    // the details column all start from it again.
                    val modifierCompanion = H0.n_2.N
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, ThemeSpacing.contentPadding)
                    // The outer column gets spacing 10, the icon row 6, and the nested details
                    // column 8.
                    val columnSpacing = b0.k_2.h(10)
                    val startAlignment = H0.b_2.Z
                    val columnPolicy = b0.w.a(columnSpacing, startAlignment, composerArg, 6)
                    val keyHash = composerArg.P
                    val localMap = composerArg.n()
                    val materialized = H0.a_2.c(paddedModifier, composerArg)
                    val nodeFactory = g1.j_2.b
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composerArg)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composerArg)
                    val setKeyHash = g1.j_2.g
                    if (composerArg.O || composerArg.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composerArg, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composerArg)

                    // Icon and heading row
                    val centerVertically = H0.b_2.X
                    // This row sits inside the outer column and holds the success-tinted icon
                    // beside the heading.
                    val rowPolicy = b0.p0.b(b0.k_2.h(6), centerVertically, composerArg, 54)
                    val rowKeyHash = composerArg.P
                    val rowLocalMap = composerArg.n()
                    // The row's modifier is plain modifierCompanion with no padding, so the row
                    // takes the outer column's inset only.
                    val rowModifier = H0.a_2.c(modifierCompanion, composerArg)
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composerArg)
                    v0.d_2.W(setLocalMap, rowLocalMap, composerArg)
                    if (composerArg.O || composerArg.M() != rowKeyHash) {
                        PdfStreamHelpers.applyKeyHash(rowKeyHash, composerArg, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composerArg)
                    // The approved icon is tinted with ColorTokens.getSuccess whatever the
                    // proposal status, because this section never reads status.
                    val icon = FinanceIcons.approvedIcon()
                    val iconTint = ColorTokens.getSuccess(composerArg)
                    // The icon gets no content description (null) and a modifier of
                    // modifierCompanion passed through d_2.p with 14.
                    r0.l2_2.a(icon, null, androidx.compose.foundation.layout.d_2.p(modifierCompanion, 14), iconTint, composerArg, 432, 0)
                    val heading = StringResourceIds2.formatIntegerString("BAJET DILULUSKAN", composerArg)
                    val headingStyle = p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(
                        heading,
                        null,
                        ColorTokens.getInkFaint(composerArg),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        headingStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // Closes the icon row before the details column opens. The details therefore
                    // become a sibling below the row inside the outer column, not part of the row.
                    composerArg.q(true)

                    // Budget detail rows
                    val detailsPolicy = b0.w.a(b0.k_2.h(8), startAlignment, composerArg, 6)
                    val detailsKeyHash = composerArg.P
                    val detailsLocalMap = composerArg.n()
                    val detailsModifier = H0.a_2.c(modifierCompanion, composerArg)
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, detailsPolicy, composerArg)
                    v0.d_2.W(setLocalMap, detailsLocalMap, composerArg)
                    if (composerArg.O || composerArg.M() != detailsKeyHash) {
                        PdfStreamHelpers.applyKeyHash(detailsKeyHash, composerArg, detailsKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, detailsModifier, composerArg)

                    // Each optional field is wrapped in a W(...) group with its own integer key,
                    // closed by q(false) whether or not the row was drawn. This keeps the group
                    // structure the same from one pass to the next.
                    composerArg.W(1079923873)
                    val detail = this.proposalDetail
                    val budgetCode = detail.budgetCode
                    // isBlank treats whitespace-only text as missing. A budgetCode of "  " draws
                    // no row, the same as null.
                    if (budgetCode != null && !budgetCode.isBlank()) {
                        // LabelValueRow takes a leading 0, the formatted label, the value and the
                        // composer. The value is passed as detail.budgetCode rather than the
                        // checked local, which reads the same property again.
                        MinistryScreens.LabelValueRow(0,
                            StringResourceIds2.formatIntegerString(
                                "Kod Bajet",
                                composerArg
                            ), detail.budgetCode,
                            composerArg
                        )
                    }
                    composerArg.q(false)

                    composerArg.W(1079929922)
                    val budgetName = detail.budgetName
                    // Uses the same rule as the code row: null, empty or whitespace-only names are
                    // skipped.
                    if (budgetName != null && !budgetName.isBlank()) {
                        MinistryScreens.LabelValueRow(0,
                            StringResourceIds2.formatIntegerString(
                                "Nama Bajet",
                                composerArg
                            ), detail.budgetName,
                            composerArg
                        )
                    }
                    composerArg.q(false)

                    // Only null hides the year. Any non-null value, zero included, is shown after
                    // toInt() and toString().
                    val year = detail.budgetYear
                    composerArg.W(1079936355)
                    if (year != null) {
                        val yearValue = year.toInt()
                        MinistryScreens.LabelValueRow(0,
                            StringResourceIds2.formatIntegerString(
                                "Tahun",
                                composerArg
                            ), yearValue.toString(), composerArg
                        )
                    }
                    composerArg.q(false)

                    // Amounts are shown only when non-null. A stored zero still shows a row,
                    // formatted by CurrencyFormatter.format from the Double value.
                    val approvedAmount = detail.budgetApprovedAmountSnapshot
                    composerArg.W(1079940499)
                    // The null check decides whether the row appears. No blank test is needed
                    // because the row text is built by formatting a number.
                    if (approvedAmount != null) {
                        val approvedValue = approvedAmount.toDouble()
                        MinistryScreens.LabelValueRow(0,
                            StringResourceIds2.formatIntegerString(
                                "Peruntukan Diluluskan",
                                composerArg
                            ), CurrencyFormatter.format(
                                approvedValue
                            ).toString(), composerArg
                        )
                    }
                    composerArg.q(false)

                    // Uses the same rule as the approved amount: null hides the row, and any
                    // number including zero is formatted through CurrencyFormatter.
                    val estimate = detail.budgetEstimate
                    composerArg.W(1079946673)
                    if (estimate != null) {
                        val estimateValue = estimate.toDouble()
                        MinistryScreens.LabelValueRow(0,
                            StringResourceIds2.formatIntegerString(
                                "Permohonan Cadangan",
                                composerArg
                            ), CurrencyFormatter.format(
                                estimateValue
                            ).toString(), composerArg
                        )
                    }
                    // Three levels are still open here: the estimate's W group and the details and
                    // outer columns. The flags false, true, true match the q(false), q(true),
                    // q(true) the other branches use for that same stack.
                    ComposerCache.endGroups(composerArg, false, true, true)
                } else {
                    // Draws nothing and reads no fields, as in the other sections.
                    composerArg.Q()
                }
            }
            2 -> { // Risk
                if ((changedInt and 3) != 2 || !composerArg.D()) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding)
                    // Same column setup as the volunteers section, with spacing 6, start alignment
                    // and the shared padding.
                    val columnPolicy = b0.w.a(b0.k_2.h(6), H0.b_2.Z, composerArg, 6)
                    val keyHash = composerArg.P
                    val localMap = composerArg.n()
                    val materialized = H0.a_2.c(paddedModifier, composerArg)
                    val nodeFactory = g1.j_2.b
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composerArg)
                    v0.d_2.W(g1.j_2.e, localMap, composerArg)
                    val setKeyHash = g1.j_2.g
                    if (composerArg.O || composerArg.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composerArg, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composerArg)
                    // The heading is styled exactly like the volunteers heading: counterStyle,
                    // u1.t_2.U and the faint ink colour.
                    val heading = StringResourceIds2.formatIntegerString("RISK ASSESSMENT & CONTINGENCY", composerArg)
                    val headingStyle = p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(
                        heading,
                        null,
                        ColorTokens.getInkFaint(composerArg),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        headingStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // risks goes straight to the text call with no null or blank check, so
                    // whatever the detail holds is drawn.
                    val risks = this.proposalDetail.risks
                    val bodyStyle = TextStyles.footnoteStyle
                    r0.k5_2.b(
                        risks,
                        null,
                        ColorTokens.getInkSoft(composerArg),
                        0L,
                        null, null, 0L, null, null,
                        0L,
                        0, false, 0, 0, null,
                        bodyStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // Closes the only node this section opened.
                    composerArg.q(true)
                } else {
                    composerArg.Q()
                }
            }
            3 -> { // Decision Note
                if ((changedInt and 3) != 2 || !composerArg.D()) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding)
                    // The decision note column uses the tightest spacing of the sections, 4, so
                    // the heading and the note sit closer together.
                    val columnPolicy = b0.w.a(b0.k_2.h(4), H0.b_2.Z, composerArg, 6)
                    val keyHash = composerArg.P
                    val localMap = composerArg.n()
                    val materialized = H0.a_2.c(paddedModifier, composerArg)
                    val nodeFactory = g1.j_2.b
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composerArg)
                    v0.d_2.W(g1.j_2.e, localMap, composerArg)
                    val setKeyHash = g1.j_2.g
                    if (composerArg.O || composerArg.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composerArg, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composerArg)
                    val heading = StringResourceIds2.formatIntegerString("DECISION NOTE", composerArg)
                    val headingStyle = p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(
                        heading,
                        null,
                        ColorTokens.getInkFaint(composerArg),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        headingStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // The note is shown with no emptiness check, in the same footnote style as the
                    // other section bodies.
                    val decisionNote = this.proposalDetail.decisionNote
                    val bodyStyle = TextStyles.footnoteStyle
                    // Unlike the other section bodies, the note uses ColorTokens.getInk instead of
                    // getInkSoft, so it is drawn in the main ink colour.
                    r0.k5_2.b(
                        decisionNote,
                        null,
                        ColorTokens.getInk(composerArg),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        bodyStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    composerArg.q(true)
                } else {
                    composerArg.Q()
                }
            }
            4 -> { // Header (title, status, department, budget, funding, dates)
                if ((changedInt and 3) != 2 || !composerArg.D()) {
                    // The header opens more nested nodes than any other section: the outer column,
                    // a title row with a badge box inside it, and an amount row when money is
                    // shown. Each is closed by its own q(true).
                    val modifierCompanion = H0.n_2.N
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, ThemeSpacing.contentPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(10), H0.b_2.Z, composerArg, 6)
                    val keyHash = composerArg.P
                    val localMap = composerArg.n()
                    val materialized = H0.a_2.c(paddedModifier, composerArg)
                    val nodeFactory = g1.j_2.b
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composerArg)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composerArg)
                    val setKeyHash = g1.j_2.g
                    if (composerArg.O || composerArg.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composerArg, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composerArg)

                    // Title row
                    val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    // spaceBetween is reused for the amount row further down, so both rows are
                    // built with the same arrangement.
                    val spaceBetween = b0.k_2.g
                    val rowPolicy = b0.p0.b(spaceBetween, H0.b_2.X, composerArg, 54)
                    val rowKeyHash = composerArg.P
                    val rowLocalMap = composerArg.n()
                    val rowModifier = H0.a_2.c(fullWidth, composerArg)
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composerArg)
                    v0.d_2.W(setLocalMap, rowLocalMap, composerArg)
                    if (composerArg.O || composerArg.M() != rowKeyHash) {
                        PdfStreamHelpers.applyKeyHash(rowKeyHash, composerArg, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composerArg)
                    val detail = this.proposalDetail
                    val title = detail.title
                    // overline and boldWeight are kept in locals because the amount style below
                    // borrows fields from overline and reuses the same weight.
                    val overline = TextStyles.overlineStyle
                    val boldWeight = u1.t_2.U
                    val titleStyle = p1.H_2.a(overline, 0L, 0L, boldWeight, null, null, 0L, null, 0, 0L, null, 16777211)
                    // defaultAmount is the value formatted when budgetEstimate is null, so the
                    // header shows a formatted zero instead of hiding the amount.
                    val defaultAmount = 0.0
                    // This is the positive-weight check that RowScope.weight makes. With the
                    // constant 1.0f it passes, and any value of zero or less would throw
                    // IllegalArgumentException with the concatenated message.
                    if (!(1.0f > 0.0)) {
                        val message = FormatHelpers.concatWithFloat("invalid weight ", 1.0f,
                            "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The title gets a LayoutWeightElement with weight 1.0f (capped at
                    // Float.MAX_VALUE) and fill true. It therefore takes the row space left over
                    // after the badge, and no colour is passed (0L).
                    r0.k5_2.b(
                        title,
                        LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                        0L,
                        0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle,
                        composerArg,
                        0, 0, 65532
                    )
                    // status is read once here to decide the badge colour, and read again below to
                    // build the badge text.
                    val status = this.proposalDetail.status
                    val emptyText = ""
                    // A null status becomes "" and counts as not approved. The comparison ignores
                    // case, so "Approved" and "APPROVED" both match, while "rejected" or "pending"
                    // do not.
                    val isApproved = (status ?: "").equals("approved", ignoreCase = true)

                    // Status badge
                    val badgeShape = DayItemBox.clip(modifierCompanion, h0.e_2.b(6))
                    // badgeColor is chosen inside one of two W groups with different keys. The
                    // single q(false) after the if/else closes whichever group was opened.
                    val badgeColor: Long
                    if (isApproved) {
                        composerArg.W(1079666676)
                        badgeColor = ColorTokens.getSuccess(composerArg)
                    } else {
                        composerArg.W(1079667956)
                        badgeColor = ColorTokens.getAccent(composerArg)
                    }
                    // badgeBackground is derived from the chosen colour with 0.12f, so approved
                    // and non-approved badges get different backgrounds.
                    val badgeBackground = O0.v_2.b(0.12f, badgeColor)
                    composerArg.q(false)
                    // Background first, then padding of 8 and 4 through a_2.n, so the padding sits
                    // inside the coloured area.
                    val badgeModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(badgeShape, badgeBackground, O0.N_2.a), 8, 4
                    )
                    val boxPolicy = b0.q_2.e(H0.b_2.N, false)
                    val boxKeyHash = composerArg.P
                    val boxLocalMap = composerArg.n()
                    val boxModifier = H0.a_2.c(badgeModifier, composerArg)
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composerArg)
                    v0.d_2.W(setLocalMap, boxLocalMap, composerArg)
                    if (composerArg.O || composerArg.M() != boxKeyHash) {
                        PdfStreamHelpers.applyKeyHash(boxKeyHash, composerArg, boxKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, boxModifier, composerArg)
                    // The badge text defaults to "pending" when status is null and is uppercased
                    // with Locale.ROOT so casing does not change with the device language. For
                    // example, null becomes "PENDING" and "approved" becomes "APPROVED".
                    val statusText = (this.proposalDetail.status ?: "pending").uppercase(
                        Locale.ROOT
                    )
                    val badgeStyle = TextStyles.bodyStrongStyle
                    // The text colour comes from StringUtils, picked with the same isApproved flag
                    // as the background. A non-approved status other than pending still gets the
                    // pending colour.
                    r0.k5_2.b(
                        statusText,
                        null,
                        if (isApproved) StringUtils.approvedStatusColor(
                            composerArg, 1759330791, composerArg, false
                        )
                        else StringUtils.pendingStatusColor(
                            composerArg, 1759331462, composerArg, false
                        ),
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        badgeStyle,
                        composerArg,
                        0, 0, 65530
                    )
                    // The first q(true) closes the badge box and the second closes the title row.
                    // After this, the following content goes back into the outer column.
                    composerArg.q(true)
                    composerArg.q(true)

                    // The department line is wrapped in its own W group, closed below whether or
                    // not the unit is shown.
                    composerArg.W(-1719239939)
                    val unit = this.proposalDetail.unitName
                    // Null, empty and whitespace-only unit names hide the line. Otherwise
                    // labeledText joins "Department: " with unitName.
                    if (unit != null && !unit.isBlank()) {
                        val departmentText = PdfStreamHelpers.labeledText(
                            0,
                            "Department: ",
                            this.proposalDetail.unitName,
                            composerArg
                        )
                        val counterStyle = TextStyles.counterStyle
                        r0.k5_2.b(
                            departmentText,
                            null,
                            ColorTokens.getInkSoft(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            counterStyle,
                            composerArg,
                            0, 0, 65530
                        )
                    }
                    composerArg.q(false)
                    // Called with ColorTokens.getLine after the department group closes, and
                    // whether or not any optional field above was present.
                    r0.G2_2.f(null, 0.0f, ColorTokens.getLine(composerArg), composerArg, 0, 3)
                    // moneyHidden is compared with true, so null counts as not hidden and the
                    // amount row is drawn.
                    if (detail.moneyHidden == true) {
                        composerArg.W(-1756450805)
                        // When money is hidden, a single resource string replaces the whole amount
                        // row, and no amount is read.
                        val hiddenText = StringResources.stringResource(2131690773, composerArg)
                        val counterStyle = TextStyles.counterStyle
                        r0.k5_2.b(
                            hiddenText,
                            null,
                            ColorTokens.getInkSoft(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            counterStyle,
                            composerArg,
                            0, 0, 65530
                        )
                        composerArg.q(false)
                    } else {
                        // This branch opens its own W group with a different key from the hidden
                        // branch. The q(false) at its end closes it after the amount row node.
                        composerArg.W(-1719222225)
                        // Budget amount row
                        val amountRowWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                        // The amount row reuses spaceBetween but with H0.b_2.W and flag 6, instead
                        // of the X alignment and 54 used for the title row.
                        val amountRowPolicy = b0.p0.b(spaceBetween, H0.b_2.W, composerArg, 6)
                        val amountKeyHash = composerArg.P
                        val amountLocalMap = composerArg.n()
                        val amountRowModifier = H0.a_2.c(amountRowWidth, composerArg)
                        composerArg.a0()
                        if (composerArg.O) {
                            composerArg.m(nodeFactory)
                        } else {
                            composerArg.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, amountRowPolicy, composerArg)
                        v0.d_2.W(setLocalMap, amountLocalMap, composerArg)
                        if (composerArg.O || composerArg.M() != amountKeyHash) {
                            PdfStreamHelpers.applyKeyHash(amountKeyHash, composerArg, amountKeyHash, setKeyHash)
                        }
                        v0.d_2.W(setModifier, amountRowModifier, composerArg)
                        // The label on the left is a string resource shown in footnote style with
                        // no explicit colour (0L).
                        r0.k5_2.b(
                            StringResources.stringResource(2131693101, composerArg),
                            null,
                            0L,
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            TextStyles.footnoteStyle,
                            composerArg,
                            0, 0, 65534
                        )
                        val budgetEstimate = detail.budgetEstimate
                        // A null estimate is formatted as defaultAmount. Unlike the budget
                        // section, which hides the row on null, the header always shows an amount
                        // here.
                        val amountText = StringResourceIds2.formatString(
                            CurrencyFormatter.format(if (budgetEstimate != null) budgetEstimate.toDouble() else defaultAmount),
                            composerArg, 0
                        )
                        // amountStyle starts from TextStyles.amountStyle and takes values from
                        // overline's a.b and b.c plus boldWeight, so the amount is bold.
                        val amountStyle = p1.H_2.a(TextStyles.amountStyle, 0L, overline.a.b, boldWeight, null, null, 0L, null, 0,
                            overline.b.c, null, 16646137)
                        // The amount is drawn in the accent colour on every pass, whatever the
                        // proposal status.
                        r0.k5_2.b(
                            amountText,
                            null,
                            ColorTokens.getAccent(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            amountStyle,
                            composerArg,
                            0, 0, 65530
                        )
                        // Closes the amount row node first, then the W group for the non-hidden
                        // branch.
                        composerArg.q(true)
                        composerArg.q(false)
                    }
                    composerArg.W(-1719201077)
                    val fundingSource = detail.fundingSource
                    // Funding source follows the same rule as department: null, empty or
                    // whitespace-only text hides the line.
                    if (fundingSource != null && !fundingSource.isBlank()) {
                        val fundingText = PdfStreamHelpers.labeledText(0, "Funding Source: ", detail.fundingSource, composerArg)
                        val counterStyle = TextStyles.counterStyle
                        r0.k5_2.b(
                            fundingText,
                            null,
                            ColorTokens.getInkSoft(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            counterStyle,
                            composerArg,
                            0, 0, 65530
                        )
                    }
                    composerArg.q(false)
                    composerArg.W(-1719193893)
                    // The date line depends only on startDate. A missing endDate does not hide it.
                    val startDate = detail.startDate
                    if (startDate != null && !startDate.isBlank()) {
                        val proposedStart = detail.startDate
                        val endDate = detail.endDate
                        // The parts are "Proposed Date: ", the start, a space, and then either "to
                        // " joined with endDate or emptyText. For example, start A with end B
                        // gives "Proposed Date: A to B", and start A with a blank end gives
                        // "Proposed Date: A " with a trailing space.
                        val dateText = StringResourceIds2.formatString(
                            StringBuilderFactory.concatParts(
                                "Proposed Date: ", proposedStart, " ",
                                if (endDate != null && !endDate.isBlank()) StringBuilderFactory.concatPair("to ", detail.endDate) else emptyText
                            ),
                            composerArg, 0
                        )
                        val counterStyle = TextStyles.counterStyle
                        // The date line uses ColorTokens.getInk, while department and funding use
                        // getInkSoft.
                        r0.k5_2.b(
                            dateText,
                            null,
                            ColorTokens.getInk(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            counterStyle,
                            composerArg,
                            0, 0, 65530
                        )
                    }
                    composerArg.q(false)
                    // Closes the outer header column. All nested rows and the box were already
                    // closed in order.
                    composerArg.q(true)
                } else {
                    composerArg.Q()
                }
            }
            else -> { // Summary section
                if ((changedInt and 3) != 2 || !composerArg.D()) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, ThemeSpacing.contentPadding)
                    // The summary column uses spacing 10, the same as the header, and the shared
                    // padding.
                    val columnPolicy = b0.w.a(b0.k_2.h(10), H0.b_2.Z, composerArg, 6)
                    val keyHash = composerArg.P
                    val localMap = composerArg.n()
                    val materialized = H0.a_2.c(paddedModifier, composerArg)
                    val nodeFactory = g1.j_2.b
                    composerArg.a0()
                    if (composerArg.O) {
                        composerArg.m(nodeFactory)
                    } else {
                        composerArg.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composerArg)
                    v0.d_2.W(g1.j_2.e, localMap, composerArg)
                    val setKeyHash = g1.j_2.g
                    if (composerArg.O || composerArg.M() != keyHash) {
                        PdfStreamHelpers.applyKeyHash(keyHash, composerArg, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composerArg)
                    val detail = this.proposalDetail
                    // summary is always drawn, with no null or blank check and no explicit colour
                    // (0L).
                    r0.k5_2.b(
                        detail.summary,
                        null,
                        0L,
                        0L,
                        null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null,
                        TextStyles.footnoteStyle,
                        composerArg,
                        0, 0, 65534
                    )
                    // The objectives block is wrapped in a W group so that showing or hiding it
                    // keeps the same group structure.
                    composerArg.W(-1719170775)
                    val objectives = detail.objectives
                    // Null, empty or whitespace-only objectives hide the separator, the heading
                    // and the body together.
                    if (objectives != null && !objectives.isBlank()) {
                        r0.G2_2.f(null, 0.0f, ColorTokens.getLine(composerArg), composerArg, 0, 3)
                        val heading = StringResourceIds2.formatIntegerString(
                            "OBJECTIVES",
                            composerArg
                        )
                        val counterStyle = TextStyles.counterStyle
                        // The heading applies u1.t_2.U to counterStyle, while the objectives body
                        // below uses the plain counterStyle.
                        val headingStyle = p1.H_2.a(counterStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                        r0.k5_2.b(
                            heading,
                            null,
                            ColorTokens.getInkFaint(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            headingStyle,
                            composerArg,
                            0, 0, 65530
                        )
                        // The body is passed detail.objectives again rather than the checked
                        // local, and is drawn in the soft ink colour.
                        r0.k5_2.b(
                            detail.objectives,
                            null,
                            ColorTokens.getInkSoft(composerArg),
                            0L,
                            null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null,
                            counterStyle,
                            composerArg,
                            0, 0, 65530
                        )
                    }
                    // Closes the objectives group first, then the outer summary column.
                    composerArg.q(false)
                    composerArg.q(true)
                } else {
                    composerArg.Q()
                }
            }
        }
        // Every path ends here. The composer calls above are the only output.
        return Unit
    }
}
