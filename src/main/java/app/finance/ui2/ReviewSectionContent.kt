/*
 * Builds five kinds of screen content from one callable object: a row of three count badges, an
 * account summary row, a short list of unmatched transactions, an editable claim-line card, and a
 * headline with a confirmation toggle. The constructors fill count, variant, payload and data.
 * invoke is called with a Composer and a flags number, picks the layout from variant, and casts
 * payload and data to the types that layout expects. Editable parts never write state inline; they
 * get handler objects such as FieldUpdateHandler, FinanceStateParser or StateSetterLambda that
 * capture the MutableState and the line index. setItemAt is a separate helper that writes one
 * replaced claim line back into a list state.
 */
package app.finance.ui2

import app.attendance.PdfStreamHelpers
import app.finance.ui3.DraftClaimLine
import app.finance.ui3.FieldUpdateHandler
import app.finance.ui3.NavRoutes
import app.finance.ui4.ClaimBudgetComponents
import app.finance.ui4.StringResources
import app.finance.ui4.formatCurrency
import app.finance.ui4.formatDisplayDate
import app.finance.ui4.textOrPlaceholder
import app.management.ui.StateSetterLambda
import app.ui.AccessPermissionsScreen
import app.ui.DayItemBox
import app.ui.ReviewIcons
import app.ui.ResetPasswordScreen
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import java.util.Locale

/**
 * Holds the four values a layout needs and runs as a two-argument function, so it can be passed
 * wherever a Function2 taking a Composer and a flags value is expected. variant picks the branch
 * in invoke: 0, 1, 2 and 3 each have their own layout, and any other number falls to the final
 * branch. payload and data are untyped, so a construction that pairs a variant with the wrong
 * kinds of values does not fail here. It fails later, with a ClassCastException or
 * NullPointerException inside invoke.
 */
class ReviewSectionContent(
    val count: Int,
    val variant: Int,
    val payload: Any?,
    val data: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * Claim-line form. It fixes variant at 3, stores the line as payload and the list state as
     * data, and passes index as count. Branch 3 shows count plus one in its title and hands count
     * to every FieldUpdateHandler it builds.
     */
    constructor(
        index: Int,
        item: DraftClaimLine,
        items: androidx.compose.runtime.MutableState<List<DraftClaimLine>>,
    ) : this(index, 3, item, items)

    /**
     * Takes the same fields as the primary constructor in a different order, with variant last.
     * For example, (2, icon, state, 1) becomes count 2, variant 1, payload icon and data state.
     * data is declared here as a MutableState, which matches what branch 2 and the final branch
     * cast data to.
     */
    constructor(
        count: Int,
        payload: Any?,
        state: androidx.compose.runtime.MutableState<*>,
        variant: Int,
    ) : this(count, variant, payload, state)

    companion object {
        // Replaces the claim line at the given index and publishes a new list to the state.
        @JvmStatic
        fun setItemAt(index: Int, item: DraftClaimLine, items: androidx.compose.runtime.MutableState<List<DraftClaimLine>>) {
            // Copies the current list so the state receives a new list object rather than a
            // mutated one. For example, [a, b, c] with index 1 and item x gives [a, x, c]. An
            // index outside 0 until size throws IndexOutOfBoundsException at the next line, before
            // items.value is touched, so the old list stays in place.
            val list = items.value.toMutableList()
            list[index] = item
            // Only this assignment changes what items.value returns; the copy alone is invisible
            // to anyone reading the state.
            items.value = list
        }
    }

    /**
     * In every branch, composerArg must be a Composer and changedArg a Number, or the casts throw.
     * Each branch first masks changedArg with 3. Only when the result is 2 is composer.D()
     * consulted, and if it returns true, Q() runs instead of the layout. For example, changedArg 6
     * gives 2, so D() decides; changedArg 7 gives 3, so the layout is always built. Inside a
     * branch, each block begun with a0() is matched by a later q(true) after its children, and
     * each W(key) by a q(false). Edits must keep those pairs balanced.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Branch 3 and the final branch compare this marker by identity with what M() returns, to
        // decide whether a new handler object must be created and stored with g0.
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        val modifierCompanion = androidx.compose.ui.Modifier

        // Expected types by variant. 0: payload and data are Lists. 1: payload is an ImageVector
        // and data a ManualAccountRow. 2: payload and data are MutableStates holding a Number and
        // a transaction list. 3: payload is a DraftClaimLine and data the list state. Any other
        // variant: payload is a String and data a MutableState holding a Boolean.
        when (variant) {
            // Variant 0 shows only sizes. The payload list size, the data list size and count are
            // passed in that order to CountBadge, labelled "ROLES", "AREAS" and "PERMISSIONS".
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                // Skip when nothing changed and the composer allows skipping.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f),
                        ThemeSpacing.contentPadding
                    )
                    val rowPolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    // applyGroupNode runs only when O is true or M() returns something other than
                    // keyHash, which was read from P before the block began. On other passes it is
                    // skipped. Every nested block in this method repeats this test with its own
                    // hash.
                    if (composer.O || composer.M() != keyHash) {
                        PdfStreamHelpers.applyGroupNode(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // An empty list shows 0. A null payload or data throws at the cast, because
                    // List<*> is a non-null type.
                    AccessPermissionsScreen.CountBadge((payload as List<*>).size, 6, "ROLES", composer)
                    AccessPermissionsScreen.CountBadge((data as List<*>).size, 6, "AREAS", composer)
                    // count is shown exactly as given, with no list behind it, unlike the two
                    // badges above.
                    AccessPermissionsScreen.CountBadge(count, 6, "PERMISSIONS", composer)
                    composer.q(true)
                }
            }
            // Variant 1 builds one row from left to right: a tile holding the payload image, a
            // details column with the account name and a meta line, and a balance column that may
            // add a count line. ResetPasswordScreen.getChevronRightIcon() comes last.
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, ThemeSpacing.contentPadding)
                    val centerVertically = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.h(ThemeSpacing.itemSpacing), centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    val rowMaterialized = H0.a_2.c(rowModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    // These four setters, together with nodeFactory and setKeyHash, are read once
                    // and reused by every nested block in this branch: the tile, the details, the
                    // balance and the count row.
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, rowLocalMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != rowKeyHash) {
                        PdfStreamHelpers.applyGroupNode(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, rowMaterialized, composer)

                    // Rounded icon tile
                    val tileModifier = androidx.compose.foundation.a_2.b(
                        DayItemBox.clipTo(
                            androidx.compose.foundation.layout.d_2.p(modifierCompanion, 40f),
                            h0.e_2.b(10f)
                        ),
                        ColorTokens.getAccentSoft(composer),
                        O0.N_2.a
                    )
                    val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.n()
                    val boxMaterialized = H0.a_2.c(tileModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                    v0.d_2.W(setLocalMap, boxLocalMap, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        PdfStreamHelpers.applyGroupNode(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, boxMaterialized, composer)
                    val iconTint = ColorTokens.getAccent(composer)
                    val iconModifier = androidx.compose.foundation.layout.d_2.p(modifierCompanion, 22f)
                    // payload is cast to ImageVector here, inside the tile block. A variant-1
                    // object built with any other payload throws after that block has begun.
                    r0.l2_2.a(payload as androidx.compose.ui.graphics.vector.ImageVector, null, iconModifier, iconTint, composer, 432, 0)
                    composer.q(true)

                    // Account details column takes the remaining width.
                    val weightModifier = b0.s0_2.a.b(modifierCompanion, 1.0f, true)
                    val spacing = 2f
                    val detailsPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
                    val detailsKeyHash = composer.P
                    val detailsLocalMap = composer.n()
                    val detailsMaterialized = H0.a_2.c(weightModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, detailsPolicy, composer)
                    v0.d_2.W(setLocalMap, detailsLocalMap, composer)
                    if (composer.O || composer.M() != detailsKeyHash) {
                        PdfStreamHelpers.applyGroupNode(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, detailsMaterialized, composer)
                    // data must be a ManualAccountRow. Its name, accountType, bankName,
                    // maskedAccountNumber, status, balance, displayCurrency and balanceAsOf feed
                    // the text below.
                    val row = data as ManualAccountRow
                    val name = row.name
                    val baseStyle = TextStyles.body
                    val nameStyle = androidx.compose.ui.text.TextStyle.a(baseStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
                    val localColors = r0.t0_2.a
                    r0.k5_2.b(
                        name, null, (composer.l(localColors) as r0.r0_2).q, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, nameStyle, composer, 0, 0, 65530
                    )
                    // The W(-1167709823) group spans the whole metaLine build, including both
                    // formatIntegerString calls that receive composer. It is matched by q(false)
                    // once the string is done.
                    composer.W(-1167709823)
                    val builder = StringBuilder()
                    // Underscores become spaces before uppercasing, so "current_account" becomes
                    // the key "CURRENT ACCOUNT". Locale.ROOT keeps the result the same on every
                    // device locale; a Turkish default locale would otherwise turn 'i' into a
                    // dotted capital.
                    val accountType = row.accountType.replace("_", " ")
                    val locale = Locale.ROOT
                    val accountTypeKey = accountType.uppercase(locale)
                    // The result of formatIntegerString starts metaLine with no prefix. Every
                    // later part is added with its own fixed escaped prefix.
                    builder.append(StringResourceIds2.formatIntegerString(accountTypeKey, composer))
                    var bankName = row.bankName
                    // A null or blank bankName adds nothing. "   " is reset to null and skipped,
                    // while "North" appends the prefix followed by "North".
                    if (bankName != null) {
                        if (bankName.isBlank()) {
                            bankName = null
                        }
                        if (bankName != null) {
                            builder.append(" \u00b7 " + bankName)
                        }
                    }
                    // Unlike bankName, maskedAccountNumber is appended whenever it is non-null,
                    // even if it is blank. A longer fixed escaped prefix goes before it.
                    val maskedAccountNumber = row.maskedAccountNumber
                    if (maskedAccountNumber != null) {
                        builder.append(" \u00b7 \u2022\u2022\u2022\u2022 " + maskedAccountNumber)
                    }
                    // status is uppercased with Locale.ROOT but keeps its underscores, so
                    // "on_hold" becomes "ON_HOLD". It is always the last part of metaLine. For
                    // example, type "savings" with no bank, no masked number and status "active"
                    // gives formatIntegerString("SAVINGS"), then the prefix, then
                    // formatIntegerString("ACTIVE").
                    val statusKey = row.status.uppercase(locale)
                    val metaLine = builder.append(
                        " \u00b7 " + StringResourceIds2.formatIntegerString(statusKey, composer)
                    ).toString()
                    composer.q(false)
                    // The finished meta line uses ColorTokens.getInkFaint and TextStyles.caption,
                    // unlike the name above it, which takes its color from
                    // composer.l(localColors).
                    r0.k5_2.b(
                        metaLine, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530
                    )
                    // Matches the a0() of the details column. The balance column that follows is a
                    // sibling in the outer row.
                    composer.q(true)

                    // Balance column, aligned to the end
                    val endAligned = H0.b_2.b0
                    val balancePolicy = b0.w.a(b0.k_2.h(spacing), endAligned, composer, 54)
                    val balanceKeyHash = composer.P
                    val balanceLocalMap = composer.n()
                    val balanceMaterialized = H0.a_2.c(modifierCompanion, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, balancePolicy, composer)
                    v0.d_2.W(setLocalMap, balanceLocalMap, composer)
                    if (composer.O || composer.M() != balanceKeyHash) {
                        PdfStreamHelpers.applyGroupNode(balanceKeyHash, composer, balanceKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, balanceMaterialized, composer)
                    // The balance is formatted with the row's own displayCurrency. Branch 2, by
                    // contrast, always passes "MYR".
                    val balanceText = formatCurrency(row.balance, row.displayCurrency)
                    val balanceAsOf = row.balanceAsOf
                    var balanceAsOfLine: String? = null
                    composer.W(-1167685895)
                    // With a date present, the text becomes two lines: the currency amount, then a
                    // newline and string 2131691709 filled with formatDisplayDate(balanceAsOf).
                    // With no date, balanceAsOfLine stays null.
                    if (balanceAsOf != null) {
                        balanceAsOfLine = "\n" + StringResources.formatString(
                            2131691709, arrayOf<Any?>(formatDisplayDate(balanceAsOf, composer)), composer
                        )
                    }
                    composer.q(false)
                    // The Elvis turns a null second line into an empty string. Without it,
                    // concatenation would append the letters "null" after the amount.
                    val balanceLines = balanceText + (balanceAsOfLine ?: "")
                    // Starts from TextStyles.numeric but copies two values from baseStyle, the
                    // body style read earlier, so the balance lines up with the name text.
                    val balanceStyle = androidx.compose.ui.text.TextStyle.a(
                        TextStyles.numeric, 0L, baseStyle.a.b, u1.t_2.U, null, null, 0L, null, 0, baseStyle.b.c,
                        null, 16646137
                    )
                    r0.k5_2.b(
                        balanceLines, null, (composer.l(localColors) as r0.r0_2).q, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, balanceStyle, composer, 0, 0, 65530
                    )
                    composer.W(-1167674618)
                    // The count line appears only when count is above zero; zero or a negative
                    // count shows nothing. When shown, it is ReviewIcons.getCountIcon() tinted
                    // with ColorTokens.getAccent, plus string 2131692103 with count as its only
                    // argument.
                    if (count > 0) {
                        val countPolicy = b0.p0.b(b0.k_2.h(spacing), centerVertically, composer, 54)
                        val countKeyHash = composer.P
                        val countLocalMap = composer.n()
                        val countMaterialized = H0.a_2.c(modifierCompanion, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, countPolicy, composer)
                        v0.d_2.W(setLocalMap, countLocalMap, composer)
                        if (composer.O || composer.M() != countKeyHash) {
                            PdfStreamHelpers.applyGroupNode(countKeyHash, composer, countKeyHash, setKeyHash)
                        }
                        v0.d_2.W(setModifier, countMaterialized, composer)
                        val countIcon = ReviewIcons.getCountIcon()
                        val countTint = ColorTokens.getAccent(composer)
                        r0.l2_2.a(
                            countIcon, null, androidx.compose.foundation.layout.d_2.p(modifierCompanion, 12f),
                            countTint, composer, 432, 0
                        )
                        val countText = StringResources.formatString(2131692103, arrayOf<Any?>(count), composer)
                        r0.k5_2.b(
                            countText, null, ColorTokens.getAccent(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, TextStyles.small, composer, 0, 0, 65530
                        )
                        composer.q(true)
                    }
                    // This q(false) matches W(-1167674618) and runs whether or not the count row
                    // was built, so the group stays balanced in both cases. The q(true) after it
                    // matches the balance column.
                    composer.q(false)
                    composer.q(true)
                    // The chevron is added after both columns, as the last child of the outer row,
                    // which the q(true) after it matches.
                    val chevronIcon = ResetPasswordScreen.getChevronRightIcon()
                    val chevronTint = ColorTokens.getInkFaint(composer)
                    r0.l2_2.a(
                        chevronIcon, null, androidx.compose.foundation.layout.d_2.p(modifierCompanion, 16f),
                        chevronTint, composer, 432, 0
                    )
                    composer.q(true)
                }
            }
            // Variant 2 is a column with a header row (a count string and a chevron) followed by
            // either an empty message or up to five transaction rows plus an overflow line.
            2 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, ThemeSpacing.contentPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(6f), H0.b_2.Z, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnMaterialized = H0.a_2.c(columnModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, columnLocalMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKeyHash) {
                        PdfStreamHelpers.applyGroupNode(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnMaterialized, composer)

                    // Header row
                    val headerModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val headerPolicy = b0.p0.b(b0.k_2.g, H0.b_2.X, composer, 54)
                    val headerKeyHash = composer.P
                    val headerLocalMap = composer.n()
                    val headerMaterialized = H0.a_2.c(headerModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, headerPolicy, composer)
                    v0.d_2.W(setLocalMap, headerLocalMap, composer)
                    if (composer.O || composer.M() != headerKeyHash) {
                        PdfStreamHelpers.applyGroupNode(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, headerMaterialized, composer)
                    // The state's value is cast to Number and truncated by toInt, so a Long 7
                    // shows 7 and a Double 7.9 also shows 7. A null value throws.
                    val unmatchedCount = ((payload as androidx.compose.runtime.MutableState<*>).value as Number).toInt()
                    // String 2131692106 gets unmatchedCount, which comes from payload, not count
                    // or the list size.
                    val headerText = StringResources.formatString(2131692106, arrayOf<Any?>(unmatchedCount), composer)
                    r0.k5_2.b(
                        headerText, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530
                    )
                    r0.l2_2.a(
                        ResetPasswordScreen.getChevronRightIcon(), null, null, ColorTokens.getInkFaint(composer),
                        composer, 48, 4
                    )
                    composer.q(true)
                    // data must be a MutableState holding a List of UnmatchedBudgetTransaction.
                    // Its value is read again for the empty check, for take(5), and for each size
                    // check below.
                    val transactions = data as androidx.compose.runtime.MutableState<List<UnmatchedBudgetTransaction>>
                    // With no transactions, string 2131692107 is filled with count rather than
                    // unmatchedCount. Its W(-2092144631) group is matched at the end of this arm.
                    if (transactions.value.isEmpty()) {
                        composer.W(-2092144631)
                        val emptyText = StringResources.formatString(2131692107, arrayOf<Any?>(count), composer)
                        r0.k5_2.b(
                            emptyText, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, TextStyles.small, composer, 0, 0, 65530
                        )
                        composer.q(false)
                    } else {
                        composer.W(-2091942170)
                        composer.W(1595087385)
                        // Show at most five transactions.
                        for (transaction in transactions.value.take(5)) {
                            val itemModifier = androidx.compose.foundation.layout.a_2.o(
                                androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 0.0f, 2f, 1
                            )
                            val itemPolicy = b0.p0.b(b0.k_2.g, H0.b_2.W, composer, 6)
                            val itemKeyHash = composer.P
                            val itemLocalMap = composer.n()
                            val itemMaterialized = H0.a_2.c(itemModifier, composer)
                            val itemNodeFactory = g1.j_2.b
                            composer.a0()
                            if (composer.O) {
                                composer.m(itemNodeFactory)
                            } else {
                                composer.j0()
                            }
                            v0.d_2.W(g1.j_2.f, itemPolicy, composer)
                            v0.d_2.W(g1.j_2.e, itemLocalMap, composer)
                            val itemSetKeyHash = g1.j_2.g
                            if (composer.O || composer.M() != itemKeyHash) {
                                PdfStreamHelpers.applyGroupNode(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                            }
                            v0.d_2.W(g1.j_2.d, itemMaterialized, composer)
                            // Each description goes through textOrPlaceholder before display. The
                            // amount beside it uses ColorTokens.getAmountColor and a style derived
                            // from TextStyles.numeric.
                            val description = textOrPlaceholder(transaction.description, composer)
                            val smallStyle = TextStyles.small
                            val descriptionColor = (composer.l(r0.t0_2.a) as r0.r0_2).q
                            r0.k5_2.b(
                                description, b0.s0_2.a.b(modifierCompanion, 1.0f, true), descriptionColor, 0L, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65528
                            )
                            // The currency code is fixed at "MYR" here, whatever the transaction
                            // itself holds.
                            val amountText = formatCurrency(transaction.amount, "MYR")
                            val amountStyle = androidx.compose.ui.text.TextStyle.a(
                                TextStyles.numeric, 0L, smallStyle.a.b, u1.t_2.T, null, null, 0L, null, 0,
                                smallStyle.b.c, null, 16646137
                            )
                            r0.k5_2.b(
                                amountText, null, ColorTokens.getAmountColor(composer), 0L, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65530
                            )
                            // Matches the a0() of this transaction's row. Each loop pass begins
                            // and ends exactly one row block.
                            composer.q(true)
                        }
                        composer.q(false)
                        // The overflow line appears only above five entries. Eight transactions
                        // pass 3 to string 2131689748; exactly five show no overflow line.
                        if (transactions.value.size > 5) {
                            val moreText = StringResources.formatString(
                                2131689748, arrayOf<Any?>(transactions.value.size - 5), composer
                            )
                            r0.k5_2.b(
                                moreText, null, ColorTokens.getInkFaint(composer), 0L, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, TextStyles.small, composer, 0, 0, 65530
                            )
                        }
                        // Matches W(-2091942170). The inner W(1595087385) around the loop was
                        // matched by the q(false) before the overflow check.
                        composer.q(false)
                    }
                    composer.q(true)
                }
            }
            // Variant 3 edits one claim line inside a card. It shows a title row with an optional
            // action, a type selector, description and amount fields, then either two mileage
            // fields or one other value field. Every edit goes through a handler that captures
            // item, items and count.
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val cardModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 14f)
                    val spacing = 8f
                    val cardPolicy = b0.w.a(b0.k_2.h(spacing), H0.b_2.Z, composer, 6)
                    val cardKeyHash = composer.P
                    val cardLocalMap = composer.n()
                    val cardMaterialized = H0.a_2.c(cardModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, cardPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, cardLocalMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != cardKeyHash) {
                        PdfStreamHelpers.applyGroupNode(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, cardMaterialized, composer)

                    // Title row with optional remove action
                    val centerVertically = H0.b_2.X
                    val titlePolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                    val titleKeyHash = composer.P
                    val titleLocalMap = composer.n()
                    val titleMaterialized = H0.a_2.c(modifierCompanion, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, titlePolicy, composer)
                    v0.d_2.W(setLocalMap, titleLocalMap, composer)
                    if (composer.O || composer.M() != titleKeyHash) {
                        PdfStreamHelpers.applyGroupNode(titleKeyHash, composer, titleKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, titleMaterialized, composer)
                    val rowScope = b0.s0_2.a
                    // The title is "ITEM " plus count + 1, so index 0 shows "ITEM 1". The string
                    // is passed through StringResourceIds2.formatLabel before display.
                    r0.k5_2.b(
                        StringResourceIds2.formatLabel("ITEM " + (count + 1), composer, 0),
                        rowScope.b(modifierCompanion, 1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, TextStyles.caption, composer, 0, 0, 65532
                    )
                    composer.W(-757860796)
                    // data is cast to the list state shared by all lines, and payload to the line
                    // shown here. size is read once, only to decide whether the action below is
                    // offered.
                    val items = data as androidx.compose.runtime.MutableState<List<DraftClaimLine>>
                    val size = items.value.size
                    val item = payload as DraftClaimLine
                    // With a single line in the list, the action is not composed and its inner
                    // W(-757859872) group is never begun. With two or more lines, it is added
                    // after the title.
                    if (size > 1) {
                        composer.W(-757859872)
                        // FinanceStateParser(items, item) is created and stored with g0 only when
                        // g(item) is true or M() returned Composer.Empty. Otherwise the stored
                        // object is reused. Unlike the field handlers, it captures no index.
                        val itemChanged = composer.g(item)
                        var removeAction = composer.M()
                        if (itemChanged || removeAction === emptyMarker) {
                            removeAction = FinanceStateParser(items, item)
                            composer.g0(removeAction)
                        }
                        val onRemove = removeAction as () -> Unit
                        composer.q(false)
                        // The stored handler is passed to r0.G2_2.k together with
                        // NavRoutes.itemActionContent.
                        r0.G2_2.k(onRemove, null, false, null, null, null, NavRoutes.itemActionContent, composer, 805306368, 510)
                    }
                    composer.q(false)
                    composer.q(true)

                    val type = item.type
                    composer.W(-1414726543)
                    // Using or instead of || means both e(count) and g(item) run on every pass;
                    // neither is skipped when the other returns true. The handler numbers used in
                    // this branch are 0 for type, 1 description, 2 amount, 3 and 4 for the mileage
                    // fields, and 5 for the other value field.
                    val typeChanged = composer.e(count) or composer.g(item)
                    var typeHandler = composer.M()
                    if (typeChanged || typeHandler === emptyMarker) {
                        typeHandler = FieldUpdateHandler(item, items, count, 0)
                        composer.g0(typeHandler)
                    }
                    val onTypeChange = typeHandler as (String) -> Unit
                    composer.q(false)
                    // The selector receives only the current type and onTypeChange. A new type
                    // reaches the list only through FieldUpdateHandler with number 0.
                    ClaimBudgetComponents.ClaimTypeSelector(type, onTypeChange, composer, 0)

                    composer.W(-1414724047)
                    val descriptionChanged = composer.e(count) or composer.g(item)
                    var descriptionHandler = composer.M()
                    if (descriptionChanged || descriptionHandler === emptyMarker) {
                        descriptionHandler = FieldUpdateHandler(item, items, count, 1)
                        composer.g0(descriptionHandler)
                    }
                    val onDescriptionChange = descriptionHandler as (String) -> Unit
                    composer.q(false)
                    val descriptionModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val descriptionLabel = NavRoutes.descriptionLabel
                    // Shows item.description with NavRoutes.descriptionLabel. Each keystroke is
                    // handed as a String to the handler with number 1.
                    r0.u3_2.a(
                        item.description, onDescriptionChange, descriptionModifier, false, false, null,
                        descriptionLabel, null, null, null, null, null, null, false, null, null, null, false, 0, 0,
                        null, null, composer, 1573248, 0, 8388536
                    )

                    composer.W(-1414719112)
                    val amountChanged = composer.e(count) or composer.g(item)
                    var amountHandler = composer.M()
                    if (amountChanged || amountHandler === emptyMarker) {
                        amountHandler = FieldUpdateHandler(item, items, count, 2)
                        composer.g0(amountHandler)
                    }
                    val onAmountChange = amountHandler as (String) -> Unit
                    composer.q(false)
                    val amountModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val amountLabel = NavRoutes.amountLabel
                    // The amount is edited as a String, item.amount, and passed on to the handler
                    // with number 2. No parsing happens in this method.
                    r0.u3_2.a(
                        item.amount, onAmountChange, amountModifier, false, false, null, amountLabel, null, null,
                        null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573248,
                        0, 8388536
                    )

                    // Mileage claims show two fields side by side; others show a single field.
                    if (item.type == "mileage") {
                        // The match is exact and case-sensitive, so a type of "Mileage" or
                        // "MILEAGE" takes the single-field arm.
                        composer.W(-1414713660)
                        val mileagePolicy = b0.p0.b(b0.k_2.h(spacing), H0.b_2.W, composer, 6)
                        val mileageKeyHash = composer.P
                        val mileageLocalMap = composer.n()
                        val mileageMaterialized = H0.a_2.c(modifierCompanion, composer)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(setMeasurePolicy, mileagePolicy, composer)
                        v0.d_2.W(setLocalMap, mileageLocalMap, composer)
                        if (composer.O || composer.M() != mileageKeyHash) {
                            PdfStreamHelpers.applyGroupNode(mileageKeyHash, composer, mileageKeyHash, setKeyHash)
                        }
                        v0.d_2.W(setModifier, mileageMaterialized, composer)
                        composer.W(-757839090)
                        val firstChanged = composer.e(count) or composer.g(item)
                        var firstHandler = composer.M()
                        if (firstChanged || firstHandler === emptyMarker) {
                            firstHandler = FieldUpdateHandler(item, items, count, 3)
                            composer.g0(firstHandler)
                        }
                        val onFirstChange = firstHandler as (String) -> Unit
                        composer.q(false)
                        val firstModifier = rowScope.b(modifierCompanion, 1.0f, true)
                        val firstLabel = NavRoutes.mileageFirstLabel
                        // Shows item.mileageFirstValue under NavRoutes.mileageFirstLabel. Edits go
                        // to the handler with number 3.
                        r0.u3_2.a(
                            item.mileageFirstValue, onFirstChange, firstModifier, false, false, null, firstLabel, null,
                            null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer,
                            1572864, 0, 8388536
                        )
                        composer.W(-757834512)
                        val secondChanged = composer.e(count) or composer.g(item)
                        var secondHandler = composer.M()
                        if (secondChanged || secondHandler === emptyMarker) {
                            secondHandler = FieldUpdateHandler(item, items, count, 4)
                            composer.g0(secondHandler)
                        }
                        val onSecondChange = secondHandler as (String) -> Unit
                        composer.q(false)
                        val secondModifier = rowScope.b(modifierCompanion, 1.0f, true)
                        val secondLabel = NavRoutes.mileageSecondLabel
                        // Shows item.mileageSecondValue under NavRoutes.mileageSecondLabel. Edits
                        // go to the handler with number 4.
                        r0.u3_2.a(
                            item.mileageSecondValue, onSecondChange, secondModifier, false, false, null, secondLabel,
                            null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                            composer, 1572864, 0, 8388536
                        )
                        // The q(true) matches the mileage row's a0(), and the following q(false)
                        // matches W(-1414713660).
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // Two W groups begin here. The inner one, W(-1414700941), is matched after
                        // the handler lookup; the outer one, W(-1414701826), is matched after the
                        // field.
                        composer.W(-1414701826)
                        composer.W(-1414700941)
                        val valueChanged = composer.e(count) or composer.g(item)
                        var valueHandler = composer.M()
                        if (valueChanged || valueHandler === emptyMarker) {
                            // Number 5 is used only in this arm. The field shows
                            // item.nonMileageValue under NavRoutes.nonMileageLabel.
                            valueHandler = FieldUpdateHandler(item, items, count, 5)
                            composer.g0(valueHandler)
                        }
                        val onValueChange = valueHandler as (String) -> Unit
                        composer.q(false)
                        val valueModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                        val valueLabel = NavRoutes.nonMileageLabel
                        r0.u3_2.a(
                            item.nonMileageValue, onValueChange, valueModifier, false, false, null, valueLabel, null,
                            null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer,
                            1573248, 0, 8388536
                        )
                        composer.q(false)
                    }
                    // Matches the card's a0(). Every arm above has by now matched its own groups,
                    // so this branch ends balanced.
                    composer.q(true)
                }
            }
            else -> {
                // The final branch serves every variant other than 0 to 3. It shows string
                // 2131689850 filled with count, then the payload string, then a row with a toggle
                // and string 2131689851.
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnMaterialized = H0.a_2.c(modifierCompanion, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, columnLocalMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKeyHash) {
                        PdfStreamHelpers.applyGroupNode(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnMaterialized, composer)
                    val headline = StringResources.formatString(2131689850, arrayOf<Any?>(count), composer)
                    val titleStyle = TextStyles.title
                    r0.k5_2.b(
                        headline, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 0, 0, 65534
                    )
                    // boldStyle is TextStyles.title with one value changed. The payload line uses
                    // it, while the headline above and the confirmation text use the title style
                    // unchanged.
                    val boldStyle = androidx.compose.ui.text.TextStyle.a(titleStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    // payload must be a String. A null payload throws here, after the headline has
                    // been added.
                    r0.k5_2.b(
                        payload as String, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        boldStyle, composer, 0, 0, 65534
                    )

                    // Confirmation row with a checkbox
                    val centerVertically = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    val rowMaterialized = H0.a_2.c(modifierCompanion, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocalMap, rowLocalMap, composer)
                    if (composer.O || composer.M() != rowKeyHash) {
                        PdfStreamHelpers.applyGroupNode(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowMaterialized, composer)
                    val checkedState = data as androidx.compose.runtime.MutableState<*>
                    // The state's value must be a Boolean. A null or any other type throws before
                    // the toggle is built.
                    val checked = checkedState.value as Boolean
                    composer.W(-1266723704)
                    var checkedHandler = composer.M()
                    // StateSetterLambda(12, checkedState) is created and stored only when M()
                    // returned Composer.Empty. Unlike branch 3, there is no e() or g() check, so
                    // later passes reuse the first stored handler.
                    if (checkedHandler === emptyMarker) {
                        checkedHandler = StateSetterLambda(12, checkedState)
                        composer.g0(checkedHandler)
                    }
                    val onCheckedChange = checkedHandler as (Boolean) -> Unit
                    composer.q(false)
                    // The toggle shows the current checked value, and changes go only to the
                    // stored handler; this method never writes checkedState itself.
                    r0.U_2.a(checked, onCheckedChange, null, false, null, composer, 48, 60)
                    // The confirmation text is fetched with getString and takes no arguments,
                    // unlike the headline, which is formatted with count.
                    val confirmText = StringResources.getString(2131689851, composer)
                    r0.k5_2.b(
                        confirmText, b0.s0_2.a.b(modifierCompanion, 1.0f, true), 0L, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532
                    )
                    // The first q(true) matches the row, and the second matches the outer column,
                    // in reverse order of how they were begun.
                    composer.q(true)
                    composer.q(true)
                }
            }
        }
    }
}
