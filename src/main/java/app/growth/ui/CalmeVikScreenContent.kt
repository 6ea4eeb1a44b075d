/*
 * Supplies ten fixed Compose content lambdas for the CalmeVik screen, selected by caseIndex. They
 * cover back and add icons, a row with a play icon, label and chevron, several single strings, a
 * faint icon, and a column of two strings. Each invoke casts value to a Composer and changed to a
 * Number, runs its content unless the low bits of changed are 2 and composer.D() is true, and then
 * returns Unit. Most strings come from R7_2.b with fixed ids, and the play icon vector is held in
 * a static field that every instance reads.
 */
package app.growth.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.PdfStreamHelpers
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.finance.ui4.R7_2
import r0.k5_2
import r0.l2_2

/**
 * caseIndex chooses the branch of invoke. Values 0 to 8 each have their own branch, and every
 * other value, 9 included, falls to the last one; for example, CalmeVikScreenContent(42) renders
 * the same as sectionLabels. A wrong value type or change-flag type throws ClassCastException at
 * the cast.
 */
class CalmeVikScreenContent(val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(value: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !composer.D()) {
                    // Icon d4.c_2.b() with the "Back" string from app.ui.I_2.a, in ink tint.
                    l2_2.a(
                        d4.c_2.b(),
                        app.ui.I_2.a("Back", composer),
                        null,
                        ColorTokens.getInk(composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.Q()
                }
            }
            1 -> {
                // cached is only the Composer passed in as value; the name implies no other
                // caching.
                val cached = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !cached.D()) {
                    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.rowPadding)
                    // Row spacing argument is 10 here, against 12 in CalmeVikRecordContent's rows;
                    // padding still comes from ThemeSpacing.rowPadding.
                    val measurePolicy = b0.p0.b(b0.k_2.h(10), H0.b_2.X, cached, 54)
                    val compositeKeyHash = cached.P
                    val localMap = cached.n()
                    val materialized = H0.a_2.c(modifier, cached)
                    val g1ComposeNode = g1.j_2.b
                    // Same node sequence as the record rows: a0(), then m with g1.j_2.b or j0()
                    // depending on cached.O, then policy, local map, key hash when cached.O is
                    // true or M() differs, and modifier.
                    cached.a0()
                    if (cached.O) {
                        cached.m(g1ComposeNode)
                    } else {
                        cached.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, cached)
                    v0.d_2.W(g1.j_2.e, localMap, cached)
                    val g1ComposeNode2 = g1.j_2.g
                    if (cached.O || cached.M() != compositeKeyHash) {
                        PdfStreamHelpers.applyGroupNode(compositeKeyHash, cached, compositeKeyHash, g1ComposeNode2)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, cached)

                    // The play icon vector is built once and kept in its cache field
                    var playCircleIcon = app.finance.ui4.O_2.a
                    // This is a check-then-assign on the static app.finance.ui4.O_2.a. A call that
                    // finds it null runs the path builder below and stores the result; calls that
                    // find it set reuse that vector, from any instance of this class.
                    if (playCircleIcon == null) {
                        // The path commands below go to U0.e_2.a with the fill O0.V_2(O0.v_2.b).
                        // Then builder.b() yields the vector that is stored in the static field.
                        val builder = U0.e_2(
                            "Filled.PlayCircleFilled", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fillType = U0.H_2.a
                        val fill = O0.V_2(O0.v_2.b)
                        val pathBuilder = n0.a_2.b(12.0f, 2.0f)
                        pathBuilder.h(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.p(4.48f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.p(10.0f, -4.48f, 10.0f, -10.0f)
                        pathBuilder.o(17.52f, 2.0f, 12.0f, 2.0f)
                        pathBuilder.g()
                        pathBuilder.n(10.0f, 16.5f)
                        pathBuilder.t(-9.0f)
                        pathBuilder.m(6.0f, 4.5f)
                        pathBuilder.m(-6.0f, 4.5f)
                        pathBuilder.g()
                        U0.e_2.a(builder, pathBuilder.a, 0, fill)
                        playCircleIcon = builder.b()
                        app.finance.ui4.O_2.a = playCircleIcon
                    }
                    l2_2.a(
                        playCircleIcon,
                        null,
                        null,
                        ColorTokens.getAccent(cached),
                        cached,
                        48,
                        4
                    )

                    // The label comes from R7_2.b for a fixed id. Its style is footnoteStyle with
                    // u1.t_2.T, while the other titles in this class and the record rows use
                    // u1.t_2.U.
                    val label = R7_2.b(2131695014, cached)
                    val labelStyle = androidx.compose.ui.text.TextStyle.a(
                        TextStyles.footnoteStyle,
                        0L,
                        0L,
                        u1.t_2.T,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0L,
                        null,
                        16777211
                    )
                    val labelColor = ColorTokens.getInk(cached)
                    // A constant weight of 1.0f passes the require and survives the clamp
                    // unchanged. The label therefore takes the row width left between the play
                    // icon and the chevron.
                    val weight = 1.0f
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    k5_2.b(
                        label,
                        LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        labelColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        cached,
                        0,
                        0,
                        65528
                    )

                    // The chevron p3.n_2.a() gets a size-16 modifier. It is the only l2_2.a call
                    // in this class with a non-null modifier argument.
                    val chevronIcon = p3.n_2.a()
                    val chevronTint = ColorTokens.getInkFaint(cached)
                    l2_2.a(
                        chevronIcon,
                        null,
                        androidx.compose.foundation.layout.d_2.p(androidx.compose.ui.Modifier, 16),
                        chevronTint,
                        cached,
                        432,
                        0
                    )

                    // Matches the row's a0(); case 1 has exactly one of each.
                    cached.q(true)
                } else {
                    cached.Q()
                }
            }
            2 -> {
                val composer = value as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) != 2 || !composer.D()) {
                    // Passes TextStyles.overlineStyle directly, with no color. Cases 3, 5, 7 and 8
                    // pass a null style instead.
                    k5_2.b(
                        R7_2.b(2131694688, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null,
                        TextStyles.overlineStyle,
                        composer, 0, 0, 65534
                    )
                } else {
                    composer.Q()
                }
            }
            3 -> {
                val composer = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !composer.D()) {
                    // Text with default color and a null style. Cases 5, 7 and 8 repeat this exact
                    // call shape, changing only the id given to R7_2.b.
                    k5_2.b(
                        R7_2.b(2131695085, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Q()
                }
            }
            4 -> {
                val composer = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !composer.D()) {
                    // Icon app.ui.D_2.g() with the "Add" string from app.ui.I_2.a, in accent tint.
                    l2_2.a(
                        app.ui.D_2.g(),
                        app.ui.I_2.a("Add", composer),
                        null,
                        ColorTokens.getAccent(composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.Q()
                }
            }
            5 -> {
                val composer = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !composer.D()) {
                    k5_2.b(
                        R7_2.b(2131694653, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Q()
                }
            }
            6 -> {
                val composer = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !composer.D()) {
                    // q3.k0_2.c() with a null second argument and the inkFaint tint that the
                    // chevrons also use.
                    l2_2.a(
                        q3.k0_2.c(),
                        null,
                        null,
                        ColorTokens.getInkFaint(composer),
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.Q()
                }
            }
            7 -> {
                val composer = value as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) != 2 || !composer.D()) {
                    // Same shape as cases 3, 5 and 8; only the resource id differs.
                    k5_2.b(
                        R7_2.b(2131695204, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Q()
                }
            }
            8 -> {
                val composer = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !composer.D()) {
                    k5_2.b(
                        R7_2.b(2131692919, composer),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.Q()
                }
            }
            else -> {
                val cached = value as androidx.compose.runtime.Composer
                val changedInt = (changed as Number).toInt()
                if ((changedInt and 3) != 2 || !cached.D()) {
                    // A column of two strings with ThemeSpacing.headerPadding, spacing 6 and
                    // H0.b_2.a0. The record layouts use H0.b_2.Z for their columns.
                    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.ui.Modifier, ThemeSpacing.headerPadding)
                    val measurePolicy = b0.w.a(
                        b0.k_2.h(6), H0.b_2.a0, cached, 54
                    )
                    val compositeKeyHash = cached.P
                    val localMap = cached.n()
                    val materialized = H0.a_2.c(modifier, cached)
                    val g1ComposeNode = g1.j_2.b
                    cached.a0()
                    if (cached.O) {
                        cached.m(g1ComposeNode)
                    } else {
                        cached.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, cached)
                    v0.d_2.W(g1.j_2.e, localMap, cached)
                    val g1ComposeNode2 = g1.j_2.g
                    if (cached.O || cached.M() != compositeKeyHash) {
                        PdfStreamHelpers.applyGroupNode(compositeKeyHash, cached, compositeKeyHash, g1ComposeNode2)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, cached)
                    // The first string uses ink with overlineStyle and u1.t_2.U, matching the
                    // title styling in CalmeVikRecordContent's second layout.
                    k5_2.b(
                        R7_2.b(2131694135, cached),
                        null,
                        ColorTokens.getInk(cached),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        androidx.compose.ui.text.TextStyle.a(
                            TextStyles.overlineStyle,
                            0L,
                            0L,
                            u1.t_2.U,
                            null,
                            null,
                            0L,
                            null,
                            0,
                            0L,
                            null,
                            16777211
                        ),
                        cached,
                        0,
                        0,
                        65530
                    )
                    // The second string uses inkSoft with counterStyle, like the description line
                    // in the record rows.
                    k5_2.b(
                        R7_2.b(2131694430, cached),
                        null,
                        ColorTokens.getInkSoft(cached),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.counterStyle,
                        cached,
                        0,
                        0,
                        65530
                    )
                    // Balances the column's a0(). Every branch then falls through to the single
                    // return Unit after the when.
                    cached.q(true)
                } else {
                    cached.Q()
                }
            }
        }
        return Unit
    }

    /**
     * One shared instance per caseIndex, 0 to 9. invoke reads only caseIndex, so callers can reuse
     * these instead of creating new ones. A field's name is its only link to its branch:
     * playCircleIcon (1) renders the whole row, label and chevron included.
     */
    companion object {
        @JvmField
        val backIcon = CalmeVikScreenContent(0)
        @JvmField
        val playCircleIcon = CalmeVikScreenContent(1)
        @JvmField
        val bodyText = CalmeVikScreenContent(2)
        @JvmField
        val statusText = CalmeVikScreenContent(3)
        @JvmField
        val addIcon = CalmeVikScreenContent(4)
        @JvmField
        val emptyStateText = CalmeVikScreenContent(5)
        @JvmField
        val emptyStateIcon = CalmeVikScreenContent(6)
        @JvmField
        val errorText = CalmeVikScreenContent(7)
        @JvmField
        val messageText = CalmeVikScreenContent(8)
        @JvmField
        val sectionLabels = CalmeVikScreenContent(9)
    }
}
