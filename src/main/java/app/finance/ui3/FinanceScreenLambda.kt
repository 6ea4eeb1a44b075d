/*
 * Draws one of six pieces of finance screen content from a single class that is invoked with a
 * composer and a change mask, choosing the content by the variant number its constructor fixes.
 * Each constructor stores its five arguments into the same two flags and three untyped capture
 * fields, and invoke casts those fields back to the types that variant expects, so a constructor
 * and its when branch must agree on which field holds what. Every branch checks the change mask,
 * builds layout nodes, reuses or stores click and change handlers through the composer, and then
 * draws text, fields and buttons. The content covers a transaction's button row, a statement
 * import card, a withdrawal list row, a submit button, a two-field form and a card with up to
 * three action buttons.
 */
package app.finance.ui3

import app.compose.ComposeOutlines
import app.finance.statement.ImportButtonContent
import app.finance.ui.AttendanceStatus
import app.finance.ui.ButtonStyle
import app.finance.ui4.MoneyFormat
import app.finance.ui4.StringResources
import app.strings.StringStr
import app.ui.AccountBalanceVector
import app.ui.AmountBreakdown
import app.ui.BusyIndicators
import app.ui.ButtonColors
import app.ui.ButtonComponents
import app.ui.LocalizedText
import app.ui.theme.ColorTokens
import app.ui.theme.PickerLaunchLambda
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.AccountTransaction
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import com.melvaza.churchos.finance.model.WithdrawalListRow
import com.melvaza.churchos.finance.model.payeeLineName
import com.melvaza.churchos.finance.model.withdrawalRowShowsRequester
import java.util.Locale

/**
 * Composable content for several finance screens; [variant] selects which content is drawn
 * and how the captured values are read.
 */
class FinanceScreenLambda : J6.e_2<Any?, Any?, Any?> {
    /**
     * Set once by the constructor: 0 for a transaction, 1 for the import card, 2 for a withdrawal
     * row, 3 for the submit button, 4 for the two-field form and 5 for the three-callback card.
     * The when in invoke matches 0 to 4 and sends any other value to the else branch, which only
     * variant 5 reaches. All six constructors take five arguments, so only their parameter types
     * decide which one, and so which variant, is used.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the close callback in variant 0, the second launcher in 1, the nullable viewer id in
     * 2, the second field state in 3 and 4, and the start button's callback in 5.
     */
    @JvmField
    val secondaryCapture: Any?

    @JvmField
    val firstFlag: Boolean

    /**
     * Holds the AccountTransaction in variant 0, the first launcher in 1, the WithdrawalListRow in
     * 2, the submit callback in 3, the nullable error message in 4, and the callback of the button
     * gated by firstFlag in 5.
     */
    @JvmField
    val primaryCapture: Any?

    @JvmField
    val secondFlag: Boolean

    /**
     * Holds the edit state in variant 0, the nullable message in 1, the capabilities state in 2,
     * whose value must be a WithdrawalListCapabilities, the first field state in 3 and 4, and the
     * callback of the button gated by secondFlag in 5.
     */
    @JvmField
    val tertiaryCapture: Any?

    constructor(
        onPrimary: J6.a_2<v6.E_2>,
        onSecondary: J6.a_2<v6.E_2>,
        onTertiary: J6.a_2<v6.E_2>,
        showSecondary: Boolean,
        showTertiary: Boolean
    ) {
        variant = 5
        // The parameter names cross over here: onPrimary goes into secondaryCapture and
        // onSecondary into primaryCapture. The else branch reads them back the same way, so the
        // always-drawn start button calls onPrimary, and the button shown when showSecondary is
        // true calls onSecondary.
        secondaryCapture = onPrimary
        firstFlag = showSecondary
        primaryCapture = onSecondary
        secondFlag = showTertiary
        tertiaryCapture = onTertiary
    }

    constructor(
        transaction: AccountTransaction,
        canManage: Boolean,
        busy: Boolean,
        onClose: J6.a_2<v6.E_2>,
        editState: v0.U_2<*>
    ) {
        // canManage becomes firstFlag and gates whether the edit button appears. busy becomes
        // secondFlag and disables that button while true.
        variant = 0
        primaryCapture = transaction
        firstFlag = canManage
        secondFlag = busy
        secondaryCapture = onClose
        tertiaryCapture = editState
    }

    constructor(
        row: WithdrawalListRow,
        viewerId: String?,
        viewAll: Boolean,
        monitorEnabled: Boolean,
        capabilities: v0.U_2<*>
    ) {
        variant = 2
        primaryCapture = row
        // viewerId may be null here; variant 2 then draws no requester line for this row.
        secondaryCapture = viewerId
        // viewAll and the computed monitor value are the two flags that decide, together with the
        // viewer id, whether the requester line is drawn.
        firstFlag = viewAll
        // monitorEnabled guards the read of the capabilities state. When it is false, that state's
        // value is never read or cast.
        secondFlag = monitorEnabled
        tertiaryCapture = capabilities
    }

    constructor(
        canSubmit: Boolean,
        submitting: Boolean,
        onSubmit: J6.e_2<*, *, *>,
        firstField: v0.U_2<*>,
        secondField: v0.U_2<*>
    ) {
        variant = 3
        // The submit button is enabled only when canSubmit is true and submitting is false.
        firstFlag = canSubmit
        secondFlag = submitting
        primaryCapture = onSubmit
        tertiaryCapture = firstField
        secondaryCapture = secondField
    }

    constructor(
        alternateMode: Boolean,
        importing: Boolean,
        firstLauncher: d.h_2<*>,
        secondLauncher: d.h_2<*>,
        message: String?
    ) {
        variant = 1
        // alternateMode picks which description text is shown and is also passed to
        // PickerLaunchLambda. importing disables the import button and is passed to
        // ImportButtonContent.
        firstFlag = alternateMode
        secondFlag = importing
        primaryCapture = firstLauncher
        secondaryCapture = secondLauncher
        tertiaryCapture = message
    }

    constructor(
        busy: Boolean,
        valid: Boolean,
        firstField: v0.U_2<*>,
        errorMessage: String?,
        secondField: v0.U_2<*>
    ) {
        variant = 4
        // busy disables both fields. valid false marks the first field as an error and adds an
        // error text below it.
        firstFlag = busy
        secondFlag = valid
        tertiaryCapture = firstField
        primaryCapture = errorMessage
        secondaryCapture = secondField
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as v0.o_2
                // Only composer.Q() runs when the low two bits of changedArg equal 2 and
                // composer.D() returns true. For example, changedArg 2 gives 2 and 3 = 2, so this
                // path is possible. changedArg 3 gives 3 and 0 gives 0, so the content is always
                // drawn. The same check opens every branch.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The edit button and the close button sit side by side in this row, 8f apart,
                    // with the edit button first when it is drawn.
                    val arrangement = b0.k_2.h(8f)
                    val modifier = H0.n_2.N
                    val rowPolicy = b0.p0.b(arrangement, H0.b_2.W, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    // composer.O decides whether the node is made through composer.m(nodeFactory)
                    // or whether composer.j0() runs instead. After that, the measure policy, the
                    // locals and the modifier are each applied through v0.d_2.W. Every layout node
                    // in this class repeats this sequence.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    // The key-hash update runs only when composer.O is true or when composer.M()
                    // returns a value different from keyHash.
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, rowModifier, composer)
                    composer.W(1441593551)
                    val transaction = primaryCapture as AccountTransaction
                    // All three conditions must hold. For example, a transaction with canEdit true
                    // and canManage true but status "voided" shows no edit button. The comparison
                    // is exact, so a status of "Voided" would still show it.
                    if (transaction.canEdit && firstFlag && transaction.status != "voided") {
                        val colors = ButtonColors.textButtonColors(composer)
                        val enabled = !secondFlag
                        composer.W(1441599515)
                        var remembered = composer.M()
                        // The edit handler is built only when composer.M() returns v0.l_2.a, and
                        // it is then stored with composer.g0. Later passes reuse the stored
                        // object. It wraps tertiaryCapture with the number 4.
                        if (remembered === v0.l_2.a) {
                            remembered = StateToggleAction(4, tertiaryCapture as v0.U_2<*>)
                            composer.g0(remembered)
                        }
                        val onEdit = remembered as J6.a_2<v6.E_2>
                        composer.q(false)
                        r0.G2_2.k(onEdit, null, enabled, null, colors, null, ComposableSingletons3.editLabel, composer, 805306374, 490)
                    }
                    // This call matches composer.W(1441593551) and runs whether or not the edit
                    // button was drawn.
                    composer.q(false)
                    val closeLabel = ComposableSingletons3.closeLabel
                    // The close button is drawn in every case, with secondaryCapture as its
                    // callback.
                    r0.G2_2.k(secondaryCapture as J6.a_2<v6.E_2>, null, false, null, null, null, closeLabel, composer, 805306368, 510)
                    composer.q(true)
                }
            }
            1 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = H0.n_2.N
                    // The column is padded by 14f on all sides. Its children are the heading,
                    // description, optional progress bar, import button and optional message.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    // The heading passes through LocalizedText.translate, with the English text as
                    // the lookup key.
                    val heading = LocalizedText.translate("IMPORT STATEMENT", composer)
                    val captionStyle = TextStyles.caption
                    r0.k5_2.b(heading, null, ColorTokens.textLabel(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle,
                            composer, 0, 0, 65530)
                    val spacing = 6f
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, spacing), composer)
                    val alternateMode = firstFlag
                    // alternateMode true reads a string resource. False shows the literal text
                    // about PDF and CSV import. Both calls go through grouped helpers with their
                    // own keys.
                    val description = if (alternateMode) StringStr.groupedStringResource(composer, -1614384879, 2131690916, composer, false)
                            else ComposeOutlines.groupedText(composer, -1614382017,
                            "Import a BSN GIRO PDF or a CSV with Date, Description, and Debit/Credit columns. Unusual PDF table layouts still use the web column mapper.",
                            composer, false)
                    val bodyStyle = TextStyles.body
                    r0.k5_2.b(description, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                            composer, 0, 0, 65530)
                    b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, 10f), composer)
                    // This busy state is read under the shared key "finance.statement_import",
                    // apart from the importing flag. While it is true, a progress bar is drawn
                    // with the 6f spacing as its last padding value.
                    val busy = BusyIndicators.isBusy("finance.statement_import", composer)
                    composer.W(-1614362873)
                    if (busy) {
                        BusyIndicators.ProgressBar(6, 0, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, spacing, 7), composer)
                    }
                    composer.q(false)
                    val colors = ButtonColors.buttonColors(0L, 0L, 0L, 0L, composer, 15)
                    val importing = secondFlag
                    // The two flags combine to decide the button's state. importing false with
                    // busy true disables the button, and only both false enables it.
                    val enabled = !importing && !busy
                    val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-1614356029)
                    val modeChanged = composer.h(alternateMode)
                    val firstLauncher = primaryCapture as d.h_2<*>
                    val firstChanged = modeChanged or composer.i(firstLauncher)
                    val secondLauncher = secondaryCapture as d.h_2<*>
                    val anyChanged = firstChanged or composer.i(secondLauncher)
                    var remembered = composer.M()
                    // The import handler is rebuilt when alternateMode or either launcher differs,
                    // as reported by composer.h and composer.i. This keeps the button from calling
                    // a launcher captured in an earlier pass.
                    if (anyChanged || remembered === v0.l_2.a) {
                        remembered = PickerLaunchLambda(alternateMode, firstLauncher, secondLauncher, 2)
                        composer.g0(remembered)
                    }
                    val onImport = remembered as J6.a_2<v6.E_2>
                    composer.q(false)
                    // The full-width button's content comes from ImportButtonContent under key
                    // -112200895, which receives the importing flag.
                    r0.G2_2.b(onImport, fullWidth, enabled, null, colors, null, null, null, D0.f_2.b(-112200895, ImportButtonContent(importing, 7), composer),
                            composer, 805306416, 488)
                    composer.W(-1614329028)
                    // A null message draws neither the 8f spacer nor the text.
                    val message = tertiaryCapture as String?
                    if (message != null) {
                        b0.b_2.b(androidx.compose.foundation.layout.d_2.h(modifier, 8f), composer)
                        r0.k5_2.b(message, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                captionStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
            2 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = H0.n_2.N
                    // The outer row is padded by 12f and centers its children vertically. It holds
                    // a details column and an amount column, each opened with its own
                    // composer.a0() call.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 12f)
                    val centerAlignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.g, centerAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, rowLocals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != rowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val topArrangement = b0.k_2.c
                    val detailsPolicy = b0.w.a(topArrangement, H0.b_2.Z, composer, 0)
                    val detailsKeyHash = composer.P
                    val detailsLocals = composer.n()
                    val detailsModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, detailsPolicy, composer)
                    v0.d_2.W(setLocals, detailsLocals, composer)
                    if (composer.O || composer.M() != detailsKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, detailsModifier, composer)
                    val row = primaryCapture as WithdrawalListRow
                    val purpose = row.purpose
                    val titleStyle = TextStyles.title
                    val boldWeight = u1.t_2.T
                    // The title style is copied with boldWeight. The amount text below uses the
                    // same weight.
                    val purposeStyle = p1.H_2.a(titleStyle, 0L, 0L, boldWeight, null, null, 0L, null, 0, 0L, null, 16777211)
                    r0.k5_2.b(purpose, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            purposeStyle, composer, 0, 0, 65530)
                    // For example, a funding label "A" and unit name "B" give "A · B".
                    val sourceLine = StringStr.concat(fundingSourceLabel(row.fundingSource, composer), " \u00b7 ", row.unitName)
                    val captionStyle = TextStyles.caption
                    r0.k5_2.b(sourceLine, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle,
                            composer, 0, 0, 65530)
                    val payeeName = payeeLineName(row)
                    composer.W(-977790977)
                    // A payee line is drawn only when payeeLineName returns non-null for this row,
                    // and the name is inserted into a formatted string resource.
                    if (payeeName != null) {
                        r0.k5_2.b(StringResources.formattedStringResource(2131695834, arrayOf<Any?>(payeeName), composer), null, ColorTokens.textSecondary(composer), 0L, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.W(-977782711)
                    // For example, monitorEnabled true with capabilities.monitor false gives
                    // false, and monitorEnabled false gives false without reading tertiaryCapture.
                    val monitor = secondFlag && ((tertiaryCapture as v0.U_2<*>).value as WithdrawalListCapabilities).monitor
                    // A null viewerId skips withdrawalRowShowsRequester and draws no requester line.
                    val viewerId = secondaryCapture as String?
                    if (viewerId != null && withdrawalRowShowsRequester(viewerId, firstFlag, monitor)) {
                        var memberName = row.memberName
                        // A null name, or one for which R6.q_2.I returns true, leaves memberName
                        // null, so no requester text is drawn even when the requester check
                        // passes.
                        if (memberName == null || R6.q_2.I(memberName)) {
                            memberName = null
                        }
                        if (memberName != null) {
                            r0.k5_2.b(StringResources.formattedStringResource(2131689720, arrayOf<Any?>(memberName), composer), null, ColorTokens.textSecondary(composer), 0L,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                        }
                    }
                    composer.q(false)
                    composer.W(-977768403)
                    // A row with any entry in possibleDuplicateOf gets DuplicateRefusalDialog
                    // drawn as the last child of the details column.
                    if (!row.possibleDuplicateOf.isEmpty()) {
                        DuplicateRefusalDialog(null, composer, 0)
                    }
                    composer.q(false)
                    // This closes the details column, so the amount column that follows becomes
                    // its sibling inside the outer row.
                    composer.q(true)
                    val amountPolicy = b0.w.a(topArrangement, H0.b_2.b0, composer, 48)
                    val amountKeyHash = composer.P
                    val amountLocals = composer.n()
                    val amountModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, amountPolicy, composer)
                    v0.d_2.W(setLocals, amountLocals, composer)
                    if (composer.O || composer.M() != amountKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(amountKeyHash, composer, amountKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, amountModifier, composer)
                    // The amount is always formatted with the currency code "MYR", whatever the
                    // row holds.
                    val amountText = MoneyFormat.format(row.amount, "MYR")
                    val amountBaseStyle = TextStyles.amount
                    val bodyStyle = TextStyles.body
                    // The amount style starts from TextStyles.amount, takes two values from the
                    // body style and uses the bold weight.
                    val amountStyle = p1.H_2.a(amountBaseStyle, 0L, bodyStyle.a.b, boldWeight, null, null, 0L, null, 0, bodyStyle.b.c, null, 16646137)
                    r0.k5_2.b(amountText, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, amountStyle,
                            composer, 0, 0, 65530)
                    // The tone comparison ignores case. For example, "PAID" and "paid" both give
                    // Approved, "rejected", "cancelled" and "payment_void" give Overdue, and any
                    // other status gives Pending.
                    val attendanceStatus = when (row.listStatus.lowercase(Locale.ROOT)) {
                        "rejected" -> AttendanceStatus.Overdue
                        "approved_for_payment", "paid" -> AttendanceStatus.Approved
                        "cancelled", "payment_void" -> AttendanceStatus.Overdue
                        else -> AttendanceStatus.Pending
                    }
                    val statusText: String
                    // The label comparison is exact, unlike the tone mapping above. For example,
                    // "Paid" gets the Approved tone but takes its label from statusLabel.
                    // "cancelled" and "returned" share terminalStatusLabel under the same group
                    // key, and "draft" uses a fixed resource.
                    when (row.listStatus) {
                        "cancelled" -> {
                            composer.W(-977743180)
                            statusText = terminalStatusLabel(row.listStatus, composer)
                            composer.q(false)
                        }
                        "draft" -> {
                            statusText = StringStr.groupedStringResource(composer, -977746633, 2131695630, composer, false)
                        }
                        "returned" -> {
                            composer.W(-977743180)
                            statusText = terminalStatusLabel(row.listStatus, composer)
                            composer.q(false)
                        }
                        else -> {
                            composer.W(-977740432)
                            statusText = statusLabel(row.listStatus, composer)
                            composer.q(false)
                        }
                    }
                    AmountBreakdown.StatusPill(attendanceStatus, statusText, null, composer, 0)
                    // These two calls close the amount column and then the outer row, matching the
                    // three composer.a0() calls in reverse order.
                    composer.q(true)
                    composer.q(true)
                }
            }
            3 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val colors = ButtonColors.textButtonColors(composer)
                    // For example, canSubmit true with submitting true disables the button, and
                    // only canSubmit true with submitting false enables it.
                    val enabled = firstFlag && !secondFlag
                    composer.W(1371037085)
                    val onSubmit = primaryCapture as J6.e_2<*, *, *>
                    val submitChanged = composer.g(onSubmit)
                    val firstField = tertiaryCapture as v0.U_2<*>
                    val anyChanged = submitChanged or composer.g(firstField)
                    var remembered = composer.M()
                    // The confirm handler is rebuilt when composer.g reports a change in onSubmit
                    // or firstField, or when composer.M() returns v0.l_2.a. It captures both field
                    // states together with onSubmit.
                    if (anyChanged || remembered === v0.l_2.a) {
                        remembered = ConfirmAction(onSubmit, firstField, secondaryCapture as v0.U_2<*>, 0)
                        composer.g0(remembered)
                    }
                    val onConfirm = remembered as J6.a_2<v6.E_2>
                    composer.q(false)
                    r0.G2_2.k(onConfirm, null, enabled, null, colors, null, ComposableSingletons4.submitLabel, composer, 805306368, 490)
                }
            }
            4 -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Both fields and their texts are stacked in a column with 12f between
                    // children.
                    val arrangement = b0.k_2.h(12f)
                    val modifier = H0.n_2.N
                    val columnPolicy = b0.w.a(arrangement, H0.b_2.Z, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val columnModifier = H0.a_2.c(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, columnModifier, composer)
                    val firstField = tertiaryCapture as v0.U_2<*>
                    // The first field state's value must be a String, or this cast throws.
                    val firstValue = firstField.value as String
                    // busy disables both fields, not just the first one.
                    val enabled = !firstFlag
                    val valid = secondFlag
                    val isError = !valid
                    composer.W(-58728999)
                    val firstChanged = composer.g(firstField)
                    var firstSetter = composer.M()
                    val empty = v0.l_2.a
                    // The setter for the first field is rebuilt when composer.g reports that
                    // firstField changed, and a new one is then stored with composer.g0.
                    if (firstChanged || firstSetter === empty) {
                        firstSetter = FieldSetterLambda(3, firstField)
                        composer.g0(firstSetter)
                    }
                    val onFirstChange = firstSetter as J6.c_2<String, v6.E_2>
                    composer.q(false)
                    r0.u3_2.a(firstValue, onFirstChange, null, enabled, false, null, ComposableSingletons4.requiredFieldLabel, null, null, null, null, null, null, isError, null,
                            null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8249268)
                    composer.W(-58723512)
                    // The validation text appears directly under the first field only while valid
                    // is false, matching the field's error state.
                    if (!valid) {
                        r0.k5_2.b(StringResources.stringResource(2131690512, composer), null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    val secondField = secondaryCapture as v0.U_2<*>
                    val secondValue = secondField.value as String
                    composer.W(-58719300)
                    var secondSetter = composer.M()
                    if (secondSetter === empty) {
                        secondSetter = FieldSetterLambda(4, secondField)
                        composer.g0(secondSetter)
                    }
                    val onSecondChange = secondSetter as J6.c_2<String, v6.E_2>
                    composer.q(false)
                    // The second field is never put in error state, whatever valid is.
                    r0.u3_2.a(secondValue, onSecondChange, null, enabled, false, null, ComposableSingletons4.optionalFieldLabel, null, null, null, null, null, null, false,
                            null, null, null, false, 0, 0, null, null, composer, 1572912, 0, 8388532)
                    composer.W(-58714921)
                    // A non-null errorMessage is drawn in the error color as the last child of the
                    // column. Null draws nothing.
                    val errorMessage = primaryCapture as String?
                    if (errorMessage != null) {
                        r0.k5_2.b(errorMessage, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
            else -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = H0.n_2.N
                    // The card column uses the theme's card padding with 10f between children. Its
                    // first child is a header row holding an icon and a title.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(paddedModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val centerAlignment = H0.b_2.X
                    // The header row spaces its icon and title 8f apart and centers them
                    // vertically.
                    val rowPolicy = b0.p0.b(b0.k_2.h(8f), centerAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    r0.l2_2.a(AccountBalanceVector.icon(), null, null, ColorTokens.accent(composer), composer, 48, 4)
                    val title = StringResources.stringResource(2131695988, composer)
                    val headlineStyle = TextStyles.headline
                    r0.k5_2.b(title, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle,
                            composer, 0, 0, 65530)
                    // This closes the header row, so the description and the buttons below are
                    // children of the card column.
                    composer.q(true)
                    val description = StringResources.stringResource(2131695987, composer)
                    val bodyStyle = TextStyles.body
                    r0.k5_2.b(description, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                            composer, 0, 0, 65530)
                    // The start button is drawn in every case, at full width, in the Secondary
                    // style.
                    val startLabel = StringResources.stringResource(2131695950, composer)
                    val startModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val buttonStyle = ButtonStyle.Secondary
                    composer.W(1453610693)
                    val onStart = secondaryCapture as J6.a_2<v6.E_2>
                    val startChanged = composer.g(onStart)
                    var startClick = composer.M()
                    val empty = v0.l_2.a
                    // ActionWrapper(8, onStart) is rebuilt only when onStart changes or nothing
                    // has been stored yet. The other two buttons follow the same pattern with
                    // numbers 9 and 10.
                    if (startChanged || startClick === empty) {
                        startClick = ActionWrapper(8, onStart)
                        composer.g0(startClick)
                    }
                    val startAction = startClick as J6.a_2<v6.E_2>
                    composer.q(false)
                    ButtonComponents.ActionButton(startLabel, startModifier, buttonStyle, false, null, startAction, composer, 432, 24)
                    composer.W(1453611713)
                    // The second button appears only when firstFlag is true. It calls
                    // primaryCapture through ActionWrapper(9, ...).
                    if (firstFlag) {
                        val label = StringResources.stringResource(2131692234, composer)
                        val buttonModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(1453615557)
                        val onClick = primaryCapture as J6.a_2<v6.E_2>
                        val clickChanged = composer.g(onClick)
                        var remembered = composer.M()
                        if (clickChanged || remembered === empty) {
                            remembered = ActionWrapper(9, onClick)
                            composer.g0(remembered)
                        }
                        val action = remembered as J6.a_2<v6.E_2>
                        composer.q(false)
                        ButtonComponents.ActionButton(label, buttonModifier, buttonStyle, false, null, action, composer, 432, 24)
                    }
                    composer.q(false)
                    composer.W(1453616549)
                    // The third button appears only when secondFlag is true. It passes null
                    // instead of the Secondary style, with different flag values in the call.
                    if (secondFlag) {
                        val label = StringResources.stringResource(2131695955, composer)
                        val buttonModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        composer.W(1453619587)
                        val onClick = tertiaryCapture as J6.a_2<v6.E_2>
                        val clickChanged = composer.g(onClick)
                        var remembered = composer.M()
                        if (clickChanged || remembered === empty) {
                            remembered = ActionWrapper(10, onClick)
                            composer.g0(remembered)
                        }
                        val action = remembered as J6.a_2<v6.E_2>
                        composer.q(false)
                        ButtonComponents.ActionButton(label, buttonModifier, null, false, null, action, composer, 48, 28)
                    }
                    composer.q(false)
                    // This closes the card column, matching the first of the two composer.a0()
                    // calls.
                    composer.q(true)
                }
            }
        }
        return v6.E_2.a
    }
}
