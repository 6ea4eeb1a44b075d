/*
 * Draws one entry of a lazy list, where kind decides which model type the entry at the index is
 * cast to and which composable receives it. Every branch has the same shape: it decodes the four
 * untyped arguments and folds the scope and index checks into a dirty mask. It calls composer.Q
 * when that mask equals 146 and composer.D() holds; otherwise it wraps the drawing between
 * composer.W and composer.q(false). Cards go through widgets.Cards.surfaceCard, summaries through
 * SummaryRows.summaryRow and panels through Panels.panel, while kind 12 lays out its verse row
 * inline. The items list is only read.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import com.melvaza.churchos.finance.model.ClaimApprovalData
import com.melvaza.churchos.finance.model.ClaimDetailItem
import com.melvaza.churchos.finance.model.StewardshipBreakdown
import com.melvaza.churchos.finance.model.StewardshipCampaign
import com.melvaza.churchos.finance.model.StewardshipMonth
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.StewardshipStatementRecord
import com.melvaza.churchos.growth.model.BiblePassageVerse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportMemberRecord

/** Content of one lazy list item; [kind] selects how the entry of [items] at the given index is drawn. */
class ListItemRenderer(@JvmField val kind: Int, @JvmField val items: List<*>) :
    kotlin.jvm.internal.Lambda<Any?>(4), J6.g_2 {

    // Each branch skips recomposition when neither the scope nor the index changed.
    override fun b(scopeValue: Any?, indexValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        // Kinds 0 through 12 each have their own branch; any other value, negative or above 12,
        // falls to the last branch, which casts entries to LeadershipAttendanceReportMemberRecord.
        return when (kind) {
            0 -> {
                val scope = scopeValue as LazyItemScope
                // The index arrives boxed as a Number and is narrowed with toInt. It is used
                // unchecked, so it must lie in 0 until items.size, or items[index] throws
                // IndexOutOfBoundsException.
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                // When changed has neither bit 2 nor bit 4 set, the scope bits come from
                // composer.g(scope): 4 if it returns true and 2 otherwise, ORed into changed. If
                // either bit was already set, changed is kept as is.
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                // Worked case: changed = 0x80 with g and e both false gives 0x80|2|16 = 146, and
                // 146 and 0x93 = 146, so Q is called if D() is true. With g true the mask is 148,
                // and 148 and 0x93 = 144, so the card is drawn.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    // A ClassCastException here means the list handed to kind 0 holds something
                    // other than ClaimDetailItem.
                    val item = items[index] as ClaimDetailItem
                    composer.W(2006838263)
                    // The item goes to CardContent with selector 5; kind 1 uses selector 6 and
                    // kind 7 uses selector 25 on the same class.
                    widgets.Cards.surfaceCard(androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), 0.0f, null,
                        D0.f_2.b(-2047133327, CardContent(5, item), composer), composer, 3078, 6)
                    // Each branch passes its own integer to W before drawing and ends with
                    // q(false); the W constants differ across all fourteen branches.
                    composer.q(false)
                }
                v6.E_2.a
            }
            1 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                // This is the same mask as in kind 0: bits 6 describe the scope and bits 0x30 the
                // index. 0x93 keeps bits 1, 2, 16 and 128, and 146 is 128|16|2, so bit 1 must be
                // clear.
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    // Only the ClaimApprovalData type and the CardContent selector 6 set this
                    // branch apart from kind 0.
                    val data = items[index] as ClaimApprovalData
                    composer.W(2007419203)
                    // The arguments 0.0f, null, 3078 and 6 repeat unchanged in every surfaceCard
                    // call in this class.
                    widgets.Cards.surfaceCard(androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), 0.0f, null,
                        D0.f_2.b(-1120492367, CardContent(6, data), composer), composer, 3078, 6)
                    composer.q(false)
                }
                v6.E_2.a
            }
            2 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                // The index bits come from composer.e(index), 32 when it returns true and 16
                // otherwise, and are only added when changed has no bit in 0x30.
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val breakdown = items[index] as StewardshipBreakdown
                    composer.W(-2027530302)
                    // Shows the breakdown name with its total; the null and the trailing 0 and 4
                    // are the same in every summaryRow call here.
                    SummaryRows.summaryRow(breakdown.name, breakdown.total, null, composer, 0, 4)
                    composer.q(false)
                }
                v6.E_2.a
            }
            3 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    // Months reuse summaryRow with the month field as label, so the list for this
                    // kind must hold StewardshipMonth.
                    val month = items[index] as StewardshipMonth
                    composer.W(-2027357663)
                    SummaryRows.summaryRow(month.month, month.total, null, composer, 0, 4)
                    composer.q(false)
                }
                v6.E_2.a
            }
            4 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val campaign = items[index] as StewardshipCampaign
                    composer.W(-2027171415)
                    // The label joins the name, a middle dot, the percent and a percent sign; for
                    // example, name Building with percent 40 gives "Building · 40%". The amount
                    // shown is received, not a total.
                    SummaryRows.summaryRow(campaign.name + " \u00b7 " + campaign.percent + "%", campaign.received,
                        null, composer, 0, 4)
                    composer.q(false)
                }
                v6.E_2.a
            }
            5 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val breakdown = items[index] as StewardshipBreakdown
                    composer.W(-2027705886)
                    // This branch draws exactly like kind 2, a name and total through summaryRow;
                    // only the W constant differs.
                    SummaryRows.summaryRow(breakdown.name, breakdown.total, null, composer, 0, 4)
                    composer.q(false)
                }
                v6.E_2.a
            }
            6 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    // ListEntry items go straight to rows.EntryRows.entryRow without a card
                    // wrapper.
                    val entry = items[index] as entries.ListEntry
                    composer.W(-1897196344)
                    rows.EntryRows.entryRow(entry, composer, 0)
                    composer.q(false)
                }
                v6.E_2.a
            }
            7 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val record = items[index] as StewardshipRecord
                    composer.W(-429974824)
                    // Records are wrapped in a surfaceCard whose body is CardContent with selector
                    // 25.
                    widgets.Cards.surfaceCard(androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), 0.0f, null,
                        D0.f_2.b(1978295263, CardContent(25, record), composer), composer, 3078, 6)
                    composer.q(false)
                }
                v6.E_2.a
            }
            8 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val pledge = items[index] as StewardshipPledge
                    composer.W(414168893)
                    // Pledges use PledgeContent with a second argument of 0 instead of
                    // CardContent.
                    widgets.Cards.surfaceCard(androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), 0.0f, null,
                        D0.f_2.b(-208530119, PledgeContent(pledge, 0), composer), composer, 3078, 6)
                    composer.q(false)
                }
                v6.E_2.a
            }
            9 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val record = items[index] as StewardshipStatementRecord
                    composer.W(1397401312)
                    // Statement records go into Panels.panel with a first argument of 6 and a
                    // cards.CardBody with selector 28 as its content.
                    Panels.panel(6, D0.f_2.b(1457168504, cards.CardBody(28, record), composer), composer)
                    composer.q(false)
                }
                v6.E_2.a
            }
            10 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val breakdown = items[index] as StewardshipBreakdown
                    composer.W(1396885255)
                    // BreakdownContent gets 0 here and 1 in kind 11; otherwise the two branches
                    // treat StewardshipBreakdown the same way.
                    Panels.panel(6, D0.f_2.b(-496989503, BreakdownContent(breakdown, 0), composer), composer)
                    composer.q(false)
                }
                v6.E_2.a
            }
            11 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    val breakdown = items[index] as StewardshipBreakdown
                    composer.W(1397149127)
                    // Same panel and StewardshipBreakdown cast as kind 10, but BreakdownContent
                    // receives 1.
                    Panels.panel(6, D0.f_2.b(-1007224776, BreakdownContent(breakdown, 1), composer), composer)
                    composer.q(false)
                }
                v6.E_2.a
            }
            12 -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    // The verse supplies two fields below: verse, shown as the number, and text,
                    // shown beside it.
                    val verse = items[index] as BiblePassageVerse
                    composer.W(-788662159)
                    // A row with the verse number followed by the verse text filling the remaining width.
                    val modifier = H0.n_2.N
                    val weight = 1.0f
                    // The row modifier is built from H0.n_2.N and 1.0f, the same expression the
                    // card branches pass to surfaceCard.
                    val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    // b0.k_2.h(8f) and H0.b_2.W feed the row's measure policy; 8f is the only
                    // spacing value in this branch.
                    val measurePolicy = b0.p0.b(b0.k_2.h(8f), H0.b_2.W, composer, 6)
                    // keyHash is read once here and compared with composer.M() further down to
                    // decide whether applyKeyHash runs.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(rowModifier, composer)
                    val constructor: g1.i = g1.j_2.b
                    composer.a0()
                    // The constructor g1.j_2.b is passed to m only when composer.O is true;
                    // otherwise j0 is called instead.
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    // The measure policy, local map and materialized modifier are each passed to
                    // v0.d_2.W together with their own g1.j_2 field.
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, localMap, composer)
                    val setKeyHash: g1.h_2 = g1.j_2.g
                    // applyKeyHash runs when composer.O is true or when composer.M() differs from
                    // the keyHash read above.
                    if (composer.O || composer.M() != keyHash) {
                        composeutil.NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // The verse number is turned into text with toString, so verse 16 shows as
                    // "16".
                    val number = widgets.Texts.displayText(verse.verse.toString(), composer, 0)
                    val numberStyle = p1.H_2.a(theme.AppTypography.labelStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211)
                    val accent = theme.AppColors.accentColor(composer)
                    // The number gets the accent color and a padding modifier from a_2.q built
                    // with 2f and mask 13.
                    r0.k5_2.b(number, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), accent, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, numberStyle, composer, 48, 0, 65528)
                    val text = verse.text
                    val textStyle = theme.AppTypography.bodyStyle
                    val textColor = theme.AppColors.textColor(composer)
                    if (!(1.0f > 0.0)) {
                        val message = com.melvaza.churchos.finance.model.Strings.concat("invalid weight ", 1.0f,
                            "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The verse text takes LayoutWeightElement with weight 1.0f and fill true, so
                    // it gets the row width left after the number.
                    r0.k5_2.b(text, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), textColor,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528)
                    // Here q is called first with true, after the row's two texts, and then with
                    // false, while every other branch calls it once with false.
                    composer.q(true)
                    composer.q(false)
                }
                v6.E_2.a
            }
            else -> {
                val scope = scopeValue as LazyItemScope
                val index = (indexValue as Number).toInt()
                val composer = composerValue as v0.o_2
                val changed = (changedValue as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.D()
                ) {
                    composer.Q()
                } else {
                    // Reached for every kind outside 0 to 12. Entries must be
                    // LeadershipAttendanceReportMemberRecord and go into a surfaceCard through
                    // RowContent with selector 19.
                    val record = items[index] as LeadershipAttendanceReportMemberRecord
                    composer.W(-1344077880)
                    widgets.Cards.surfaceCard(androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f), 0.0f, null,
                        D0.f_2.b(-775316961, RowContent(19, record), composer), composer, 3078, 6)
                    composer.q(false)
                }
                // Like every branch, this returns v6.E_2.a whether it drew the card or called Q.
                v6.E_2.a
            }
        }
    }
}
