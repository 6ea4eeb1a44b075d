/*
 * Renders a single CalmeVikRecord through Compose's low-level Composer calls, building nested Row,
 * Box and Column nodes by hand; every node repeats the same open, set-up and close sequence. Both
 * layouts place a weighted column between a leading icon and a trailing chevron, so the text
 * column gets the width the icons leave. The record and caseIndex are fixed at construction. The
 * two layouts differ in leading icon, title style, column spacing, description handling and
 * duration wording.
 */
package app.growth.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.PdfStreamHelpers
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.growth.model.CalmeVikRecord
import app.ui.C3_2
import app.ui.S3_2
import app.ui.m3_2
import app.ui.v4_2
import app.ui.w3_2
import r0.k5_2
import r0.l2_2

/**
 * Draws one reading plan record as a row. caseIndex 0 draws the source icon layout. Any other
 * value draws the icon box layout with an optional description. Both layouts read only
 * calmeVikRecord.
 */
class CalmeVikRecordContent(
    val calmeVikRecord: CalmeVikRecord,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * value must be a Composer and changed a Number; any other type makes the cast throw
     * ClassCastException. Whichever branch runs, invoke returns Unit.
     */
    override fun invoke(value: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = value as androidx.compose.runtime.Composer
                // The layout runs unless the two low bits of changed equal 2 and composer.D()
                // returns true; in that case only composer.Q() is called. Example: changed = 6
                // gives 6 and 3 = 2, so the outcome rests on D(); changed = 1 gives 1, so the
                // layout runs regardless of D().
                if (((changed as Number).toInt() and 3) != 2 || !composer.D()) {
                    // Row: source icon, title and duration column, chevron
                    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.rowPadding)
                    val rowPolicy = b0.p0.b(b0.k_2.h(12), H0.b_2.X, composer, 54)
                    // Every node in this method reads composer.P and composer.n() before its a0()
                    // call and passes those captured values on afterwards. Keep that order when
                    // adding nodes.
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = H0.a_2.c(modifier, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    // composer.O chooses between composer.m with the g1.j_2.b factory and
                    // composer.j0(); every node below repeats the same choice.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setCompositeKeyHash = g1.j_2.g
                    // The key hash reaches PdfStreamHelpers.applyGroupNode only when composer.O is
                    // true or composer.M() differs from the hash captured before a0(); otherwise
                    // this step is skipped.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        PdfStreamHelpers.applyGroupNode(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    val record = calmeVikRecord

                    // This is an exact, case-sensitive match. Only a sourceType equal to
                    // "pdf_import" gets w3_2.a(); any other value, including the same text in
                    // another case, gets C3_2.a(). Both icons take the accent tint.
                    l2_2.a(
                        if (record.sourceType == "pdf_import") w3_2.a() else C3_2.a(),
                        null, null, ColorTokens.getAccent(composer),
                        composer, 48, 4
                    )

                    // Weight is the constant 1.0f, so the require always passes and the
                    // Float.MAX_VALUE clamp leaves it at 1.0f. The true argument is
                    // LayoutWeightElement's fill flag, so the column fills the share the weight
                    // gives it.
                    val weight = 1.0f
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    val weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)

                    // Column: title and duration
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    // The column's modifier starts from weightModifier instead of row padding;
                    // this is how the weight reaches the column node.
                    val columnModifier = H0.a_2.c(weightModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocalMap, columnLocalMap, composer)
                    if (composer.O || composer.M() != columnKeyHash) {
                        PdfStreamHelpers.applyGroupNode(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    v0.d_2.W(setModifier, columnModifier, composer)
                    // The title style is built from TextStyles.buttonStyle with u1.t_2.U. The
                    // second layout uses overlineStyle here instead.
                    k5_2.b(record.title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle.a(TextStyles.buttonStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211),
                        composer, 0, 0, 65530
                    )

                    // Only exactly 1 takes the singular. durationDays 1 gives "1 day" and 7 gives
                    // "7 days"; 0 or a negative count also ends in "days".
                    val str = "${record.durationDays} " + (if (record.durationDays == 1) "day" else "days")
                    k5_2.b(str,
                        null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.counterStyle, composer, 0, 1572864, 65530)
                    // This q(true) matches the column's a0(), and the q(true) after the chevron
                    // matches the row's. This layout has two a0() calls and two q(true) calls;
                    // keep them equal in number.
                    composer.q(true)
                    // The chevron m3_2.b() comes after the column inside the row, with the
                    // inkFaint tint.
                    l2_2.a(m3_2.b(), null, null, ColorTokens.getInkFaint(composer), composer, 48, 4)
                    composer.q(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                val composer = value as androidx.compose.runtime.Composer
                // Same gate as the first layout: when the low bits of changed equal 2 and
                // composer.D() is true, only composer.Q() runs.
                if (((changed as Number).toInt() and 3) != 2 || !composer.D()) {
                    // Row: round icon box, title/description/duration column, chevron
                    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.rowPadding)
                    // Row setup matches the first layout, spacing argument 12 and rowPadding
                    // included; only the children differ.
                    val rowPolicy = b0.p0.b(b0.k_2.h(12), H0.b_2.X, composer, 54)
                    val compositeKeyHash = composer.P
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
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setCompositeKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != compositeKeyHash) {
                        PdfStreamHelpers.applyGroupNode(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)

                    // Box: 44 sized, clipped icon container
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(
                        S3_2.a(androidx.compose.foundation.layout.d_2.p(androidx.compose.ui.Modifier, 44), h0.e_2.a),
                        ColorTokens.getIconContainer(composer), O0.N_2.a
                    )
                    // The Box is the extra node in this layout. Its modifier combines the 44 size,
                    // the h0.e_2.a argument and the icon container color, and it holds only the
                    // v4_2.b() icon in accent tint.
                    val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.n()
                    val boxModifier = H0.a_2.c(iconBoxModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                    v0.d_2.W(setLocalMap, boxLocalMap, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        PdfStreamHelpers.applyGroupNode(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    v0.d_2.W(setModifier, boxModifier, composer)
                    l2_2.a(v4_2.b(), null, null, ColorTokens.getAccent(composer), composer, 48, 4)
                    // Matches the Box's a0(). This layout has three a0() calls and three q(true)
                    // calls: box, column and row.
                    composer.q(true)

                    val weight = 1.0f
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    val weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)

                    // Column: title, optional description, duration
                    val columnPolicy = b0.w.a(b0.k_2.h(2), H0.b_2.Z, composer, 6)
                    // Column spacing here is b0.k_2.h(2) with flag 6, against b0.k_2.c with flag 0
                    // in the first layout.
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnModifier = H0.a_2.c(weightModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocalMap, columnLocalMap, composer)
                    if (composer.O || composer.M() != columnKeyHash) {
                        PdfStreamHelpers.applyGroupNode(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    v0.d_2.W(setModifier, columnModifier, composer)
                    // The title uses TextStyles.overlineStyle with u1.t_2.U, where the first
                    // layout uses buttonStyle.
                    val record = calmeVikRecord
                    k5_2.b(record.title, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle.a(TextStyles.overlineStyle, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211),
                        composer, 0, 0, 65530
                    )
                    // composer.W(-1364797751) and the composer.q(false) after the description
                    // bracket the optional text. Both calls run whether or not a description is
                    // shown, so the pairing holds in either case.
                    composer.W(-1364797751)
                    val description = record.description
                    // isNullOrBlank skips null, "" and whitespace-only text such as "   ". A
                    // description such as "Read daily" goes on to k5_2.b with inkSoft and
                    // counterStyle.
                    if (!description.isNullOrBlank()) {
                        val description1 = record.description
                        k5_2.b(description1 ?: "",
                            null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                            TextStyles.counterStyle, composer, 0, 3072, 57338)
                    }
                    composer.q(false)
                    // The count is always followed by "Days" here; for example, 14 builds "14
                    // Days". That string is handed to app.ui.I_2.b, and the returned text uses the
                    // highlight color and TextStyles.labelStyle.
                    val daysText = app.ui.I_2.b("${record.durationDays} Days", composer, 0)
                    k5_2.b(daysText,
                        null, ColorTokens.getHighlight(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.labelStyle, composer, 0, 0, 65530)
                    // Matches the column's a0(). The chevron that follows and the final q(true)
                    // belong to the row.
                    composer.q(true)
                    // Same chevron and inkFaint tint as the first layout.
                    l2_2.a(m3_2.b(), null, null, ColorTokens.getInkFaint(composer), composer, 48, 4)
                    composer.q(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
