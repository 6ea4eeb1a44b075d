/*
 * Builds one piece of the growth and finance screen UI per instance: the index given at
 * construction picks the branch, and the shared state object is both read and handed to the
 * callbacks it creates. invoke casts its two arguments to a v0.o_2 composer and a Number. In every
 * branch, when the low two bits of that number are 2 and composer.D() returns true, only
 * composer.Q() runs. Otherwise the branch reads state.value as the type that branch expects,
 * fetches or creates callbacks bound to state, and passes them to section, layout, text, button or
 * field calls. Index 13 and indexes 15 to 28 go to private helpers with the same skip-then-emit
 * shape, while index 14 stays inline. Pairing an index with a state whose value has another type
 * throws ClassCastException.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.LayoutWeightElement
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.growth.model.BibleNoteRow
import r0.L1_2
import theme.AppColors
import theme.AppSpacing
import theme.AppTextStyles

/**
 * Composable content lambdas sharing one class; [index] selects which piece of UI is emitted
 * and [state] is the state the piece reads and updates.
 */
class GrowthScreenContent(
    @JvmField val index: Int,
    @JvmField val state: v0.U_2,
) : Function2<Any?, Any?, Any?> {
    /**
     * The when covers 0 to 28 plus an else arm, so index 29, any larger value and any negative
     * value all render the else button instead of failing. The casts of composerArg to v0.o_2 and
     * changedArg to Number throw ClassCastException for any other argument type. Every arm returns
     * Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (index) {
            0 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                // Kotlin binds the infix and more tightly than ==, so this tests (changed and 3)
                // == 2. For changed = 6 the low bits are 2, so composer.D() decides. For changed =
                // 7 they are 3, and because && short-circuits, D() is never called and the content
                // is emitted.
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // state.value must be a WeeklyReportRow in this branch. Any other type, or
                    // null, throws at this cast before any composer call runs.
                    val cashCounts = (state.value as WeeklyReportRow).cashCounts
                    // Each composer.W with a fixed key in this file is matched by a
                    // composer.q(false) after its callback lookup. Keep the two together when
                    // moving or removing a lookup.
                    composer.W(1467025391)
                    var remembered = composer.M()
                    // A new Pi(0, state) is built and passed to composer.g0 only when composer.M()
                    // returns the object v0.l_2.a. Any other result is used as it stands, so the
                    // same callback object comes back on later passes.
                    if (remembered === v0.l_2.a) {
                        remembered = Pi(0, state)
                        composer.g0(remembered)
                    }
                    // This cast is unchecked past the Function2 interface because of erasure. A
                    // callback with other parameter types would fail only when CashCountsSection
                    // invokes it, not here.
                    val onCashCountChange = remembered as (String, String) -> Unit
                    composer.q(false)
                    // The section gets the cashCounts snapshot read above, but the callback was
                    // built from state itself, not from that snapshot.
                    CashCountsSection(cashCounts, onCashCountChange, composer, 48)
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The row is read once and passed whole to ReportValuesSection. The three
                    // callbacks below are each built over state.
                    val row = state.value as WeeklyReportRow
                    composer.W(1467032840)
                    var first = composer.M()
                    if (first === v0.l_2.a) {
                        // All three callbacks are Ag instances over the same state. Only their
                        // first argument differs: 20, 21 and 22.
                        first = Ag(20, state)
                        composer.g0(first)
                    }
                    val onFirstValueChange = first as (String) -> Unit
                    // The second and third lookups go through n0.a_2.d with their own key and
                    // false. Their result is tested against v0.l_2.a just as composer.M() is
                    // above. Only one composer.q(false) follows all three lookups.
                    var second = n0.a_2.d(1467035755, composer, false)
                    if (second === v0.l_2.a) {
                        second = Ag(21, state)
                        composer.g0(second)
                    }
                    val onSecondValueChange = second as (String) -> Unit
                    var third = n0.a_2.d(1467038739, composer, false)
                    if (third === v0.l_2.a) {
                        third = Ag(22, state)
                        composer.g0(third)
                    }
                    val onThirdValueChange = third as (String) -> Unit
                    composer.q(false)
                    // The three callbacks are passed by position. Reordering them here changes
                    // which parameter of ReportValuesSection each one reaches.
                    ReportValuesSection(row, onFirstValueChange, onSecondValueChange, onThirdValueChange, composer, 3504)
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The layout policy for this node comes from b0.w.a with b0.k_2.h(10f) and
                    // H0.b_2.Z. Branches 9, 10, 22 and 25 build theirs with other spacing.
                    val columnPolicy = b0.w.a(b0.k_2.h(10f), H0.b_2.Z, composer, 6)
                    // composer.P is read before the node starts, so the comparison after the
                    // setters uses the value from this point.
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(H0.n_2.N, composer)
                    val factory = g1.j_2.b
                    // Node start, used the same way in every layout of the file: composer.a0(),
                    // then composer.m(factory) when composer.O is true or composer.j0() when it is
                    // false. Each a0 is matched by a later composer.q(true), and nested nodes
                    // close innermost first.
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    // The setters run in a fixed order in every layout here. First the policy goes
                    // with g1.j_2.f, then the composer.n() locals with g1.j_2.e, then the hash
                    // step, and last the materialized modifier with g1.j_2.d.
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setHash = g1.j_2.g
                    // L4.U0_2.t runs when composer.O is true or when composer.M() returns
                    // something other than the hash read before the node started. Otherwise the
                    // hash step writes nothing.
                    if (composer.O || composer.M() != hash) {
                        L4.U0_2.t(hash, composer, hash, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // Each of the three sections casts state.value to WeeklyReportRow again
                    // instead of sharing one local, so each gets the value current at its own
                    // read.
                    val foreignCurrency = (state.value as WeeklyReportRow).foreignCurrency
                    composer.W(-776772303)
                    var currencyRemembered = composer.M()
                    if (currencyRemembered === v0.l_2.a) {
                        currencyRemembered = Ag(23, state)
                        composer.g0(currencyRemembered)
                    }
                    // Erasure means only the Function1 interface is checked here. A callback
                    // expecting another list element type would surface only when
                    // ForeignCurrencySection calls it.
                    val onForeignCurrencyChange = currencyRemembered as (List<WeeklyForeignCurrencyLine>) -> Unit
                    composer.q(false)
                    ForeignCurrencySection(foreignCurrency, onForeignCurrencyChange, composer, 48)
                    val row = state.value as WeeklyReportRow
                    composer.W(-776768782)
                    var detailRemembered = composer.M()
                    if (detailRemembered === v0.l_2.a) {
                        // Ag 23, 24 and 25 are all built over the same state and are cached
                        // separately under the keys of their W calls.
                        detailRemembered = Ag(24, state)
                        composer.g0(detailRemembered)
                    }
                    val onDetailChange = detailRemembered as (String) -> Unit
                    composer.q(false)
                    ReportDetailSection(row, onDetailChange, composer, 48)
                    val notes = (state.value as WeeklyReportRow).notes
                    composer.W(-776766169)
                    var notesRemembered = composer.M()
                    if (notesRemembered === v0.l_2.a) {
                        notesRemembered = Ag(25, state)
                        composer.g0(notesRemembered)
                    }
                    val onNotesChange = notesRemembered as (String) -> Unit
                    composer.q(false)
                    // The notes modifier is nested inside out: d_2.f with 1.0f, then d_2.h with
                    // 180f, then app.finance.ui4.G4_2.a with 1f, fieldBorderColor and O0.N_2.a.
                    // The notes text is the one read from state just above.
                    NotesField(
                        notes,
                        onNotesChange,
                        app.finance.ui4.G4_2.a(
                            androidx.compose.foundation.layout.d_2.h(
                                androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f),
                                180f,
                            ),
                            1f,
                            fieldBorderColor,
                            O0.N_2.a,
                        ),
                        10.0f,
                        false,
                        false,
                        0,
                        0,
                        null,
                        false,
                        false,
                        true,
                        composer,
                        3504,
                        54,
                        1008,
                    )
                    // Closes the node opened at composer.a0(). The three sections and the notes
                    // field above are all emitted inside it.
                    composer.q(true)
                }
                return Unit
            }

            3 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1280767664)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // Ik(4, state) is built only when composer.M() returns v0.l_2.a. After
                        // that the stored object is reused.
                        remembered = Ik(4, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // Every r0.G2_2.k call in this file that passes no colors uses the flags
                    // 805306374 and 510. The ones that pass colors use 494 instead. Only the
                    // callback and the content object, here Y4_2.n, change between buttons.
                    r0.G2_2.k(onClick, null, false, null, null, null, Y4_2.n, composer, 805306374, 510)
                }
                return Unit
            }

            4 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-239762828)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // Uses the same pattern as branch 3, but with Ik(5, state) and the content
                        // Y4_2.q.
                        remembered = Ik(5, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onClick, null, false, null, null, null, Y4_2.q, composer, 805306374, 510)
                }
                return Unit
            }

            5 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The colors come from p3.r_2.a with four 0L values and 15. They are
                    // recomputed on every pass because they are not part of the cached lookup.
                    val colors = p3.r_2.a(0L, 0L, 0L, 0L, composer, 15)
                    composer.W(358241585)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        remembered = Ik(9, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // This branch calls r0.G2_2.b rather than G2_2.k. It puts the colors in the
                    // fifth position, uses 494 as the last flag, and passes the content Y4_2.A.
                    r0.G2_2.b(onClick, null, false, null, colors, null, null, null, Y4_2.A, composer, 805306374, 494)
                }
                return Unit
            }

            6 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The outer node is padded with AppSpacing.cardPadding and uses b0.p0.b with
                    // 12f spacing and H0.b_2.X.
                    val margin = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, AppSpacing.cardPadding)
                    val rowPolicy = b0.p0.b(b0.k_2.h(12f), H0.b_2.X, composer, 54)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(margin, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != hash) {
                        L4.U0_2.t(hash, composer, hash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    // The modifier chains d_2.p with 40f, app.ui.S3_2.a with h0.e_2.a, and
                    // androidx.compose.foundation.a_2.b with AppColors.accentContainer and
                    // O0.N_2.a. It belongs to the inner node opened next, which holds only the
                    // icon.
                    val iconBackground = androidx.compose.foundation.a_2.b(
                        app.ui.S3_2.a(androidx.compose.foundation.layout.d_2.p(H0.n_2.N, 40f), h0.e_2.a),
                        AppColors.accentContainer(composer),
                        O0.N_2.a,
                    )
                    // The inner node reuses the factory and setter objects taken for the outer
                    // node. Only the policy, hash, locals and modifier are fresh.
                    val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = H0.a_2.c(iconBackground, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, boxPolicy, composer)
                    v0.d_2.W(setLocals, boxLocals, composer)
                    if (composer.O || composer.M() != boxHash) {
                        L4.U0_2.t(boxHash, composer, boxHash, setHash)
                    }
                    v0.d_2.W(setModifier, boxModifier, composer)
                    // Build the Filled.AutoStories icon once and cache it
                    var autoStories = app.ui.K2_2.a
                    // app.ui.K2_2.a is a static cache. The first pass that finds it null builds
                    // the vector and stores it, and every later pass in the process reuses that
                    // object. Edits to the path commands below therefore take effect only while
                    // the cache is still empty.
                    if (autoStories == null) {
                        val builder = U0.e_2("Filled.AutoStories", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = O0.V_2(O0.v_2.b)
                        val pathBuilder = U0.g_2(0)
                        pathBuilder.n(19.0f, 1.0f)
                        pathBuilder.m(-5.0f, 5.0f)
                        pathBuilder.t(11.0f)
                        n0.a_2.w(pathBuilder, 5.0f, -4.5f, 19.0f, 1.0f)
                        pathBuilder.n(1.0f, 6.0f)
                        pathBuilder.t(14.65f)
                        pathBuilder.i(0.0f, 0.25f, 0.25f, 0.5f, 0.5f, 0.5f)
                        pathBuilder.i(0.1f, 0.0f, 0.15f, -0.05f, 0.25f, -0.05f)
                        pathBuilder.h(3.1f, 20.45f, 5.05f, 20.0f, 6.5f, 20.0f)
                        pathBuilder.i(1.95f, 0.0f, 4.05f, 0.4f, 5.5f, 1.5f)
                        pathBuilder.l(12.0f, 6.0f)
                        pathBuilder.i(-1.45f, -1.1f, -3.55f, -1.5f, -5.5f, -1.5f)
                        pathBuilder.o(2.45f, 4.9f, 1.0f, 6.0f)
                        n0.a_2.v(pathBuilder, 23.0f, 19.5f, 23.0f, 6.0f)
                        pathBuilder.i(-0.6f, -0.45f, -1.25f, -0.75f, -2.0f, -1.0f)
                        pathBuilder.t(13.5f)
                        pathBuilder.i(-1.1f, -0.35f, -2.3f, -0.5f, -3.5f, -0.5f)
                        pathBuilder.i(-1.7f, 0.0f, -4.15f, 0.65f, -5.5f, 1.5f)
                        pathBuilder.t(2.0f)
                        pathBuilder.i(1.35f, -0.85f, 3.8f, -1.5f, 5.5f, -1.5f)
                        pathBuilder.i(1.65f, 0.0f, 3.35f, 0.3f, 4.75f, 1.05f)
                        pathBuilder.i(0.1f, 0.05f, 0.15f, 0.05f, 0.25f, 0.05f)
                        pathBuilder.i(0.25f, 0.0f, 0.5f, -0.25f, 0.5f, -0.5f)
                        pathBuilder.t(-1.1f)
                        pathBuilder.g()
                        // The path collected in pathBuilder.a is attached to builder with the fill
                        // before builder.b() produces the object that gets cached.
                        U0.e_2.a(builder, pathBuilder.a, 0, fill)
                        autoStories = builder.b()
                        app.ui.K2_2.a = autoStories
                    }
                    // The icon is drawn with AppColors.accent, and the modifier and description
                    // slots are left null.
                    r0.l2_2.a(autoStories, null, null, AppColors.accent(composer), composer, 48, 4)
                    // Closes the inner node, so the icon is its only child. The weighted node that
                    // follows is a sibling inside the outer node.
                    composer.q(true)
                    // With size fixed at 1.0f the guard never throws, and the clamp keeps 1.0f.
                    // The only float above Float.MAX_VALUE is positive infinity, and the clamp
                    // would turn it into MAX_VALUE.
                    val size = 1.0f
                    if (size <= 0.0f) {
                        throw IllegalArgumentException("invalid weight ${size}; must be greater than zero".toString())
                    }
                    // The weight element gets 1.0f and true as its fill flag, making this node the
                    // one weighted child of the outer node.
                    val modifier = LayoutWeightElement(if (size > Float.MAX_VALUE) Float.MAX_VALUE else size, true)
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        L4.U0_2.t(columnHash, composer, columnHash, setHash)
                    }
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val title = app.finance.ui4.R7_2.b(2131693947, composer)
                    // Titles in branches 6, 9 and 12 all pass AppTextStyles.title through p1.H_2.a
                    // with u1.t_2.U and the mask 16777211. Branch 10's label uses
                    // AppTextStyles.label with u1.t_2.T instead.
                    val titleStyle = p1.H_2.a(
                        AppTextStyles.title, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211,
                    )
                    r0.k5_2.b(
                        title, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 0, 0, 65530,
                    )
                    // Here state.value must be a List, unlike every other branch. Three entries
                    // give "Browse multi-day guided devotional journeys (3 available)", and an
                    // empty list gives "(0 available)".
                    val subtitle = app.ui.I_2.b(
                        "Browse multi-day guided devotional journeys (" + (state.value as List<*>).size +
                            " available)",
                        composer,
                        0,
                    )
                    val subtitleStyle = AppTextStyles.caption
                    r0.k5_2.b(
                        subtitle, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530,
                    )
                    // Closes the weighted node that holds the title and subtitle.
                    composer.q(true)
                    // The trailing icon from p3.m3_2.b() is emitted after the weighted node
                    // closes, so it is the last child of the outer node. The following q(true)
                    // closes that outer node.
                    r0.l2_2.a(p3.m3_2.b(), null, null, AppColors.textTertiary(composer), composer, 48, 4)
                    composer.q(true)
                }
                return Unit
            }

            7 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-122793940)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // Ik(28, state) is cached under its own key. Branch 8 uses Ik(29, state),
                        // and branch 3 uses Ik(4, state).
                        remembered = Ik(28, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // The content here is Y4.h_2.t. Branch 8 differs only in using Y4.h_2.w and
                    // Ik(29).
                    r0.G2_2.k(onClick, null, false, null, null, null, Y4.h_2.t, composer, 805306374, 510)
                }
                return Unit
            }

            8 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-122778963)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        remembered = Ik(29, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // The same button call as branch 7, with a different callback and content.
                    r0.G2_2.k(onClick, null, false, null, null, null, Y4.h_2.w, composer, 805306374, 510)
                }
                return Unit
            }

            9 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The node is padded with AppSpacing.sectionPadding, and the b0.w.a policy
                    // uses 6f spacing with H0.b_2.a0.
                    val margin = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, AppSpacing.sectionPadding)
                    val columnAlignment = H0.b_2.a0
                    val columnPolicy = b0.w.a(b0.k_2.h(6f), columnAlignment, composer, 54)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(margin, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != hash) {
                        L4.U0_2.t(hash, composer, hash, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // state.value is the filter string here, and null throws at this cast. Only
                    // the exact strings "published" and "archived" get their own messages. Any
                    // other value, such as "Published" or "draft", falls through to "No drafts".
                    val filter = state.value as String
                    val message = app.ui.I_2.a(
                        if (filter == "published") {
                            "No published plans"
                        } else if (filter == "archived") {
                            "No archived plans"
                        } else {
                            "No drafts"
                        },
                        composer,
                    )
                    val messageStyle = p1.H_2.a(
                        AppTextStyles.title, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211,
                    )
                    r0.k5_2.b(
                        message, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, messageStyle, composer, 0, 0, 65530,
                    )
                    // The hint text is fixed and does not depend on the filter.
                    val hint = app.ui.I_2.a("Use + to create or import one.", composer)
                    val hintStyle = AppTextStyles.caption
                    // This is the one text call in the file that passes 1572864 in that flag
                    // position. The note preview in branch 12 passes 3072 there, and the rest pass
                    // 0.
                    r0.k5_2.b(
                        hint, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, hintStyle, composer, 0, 1572864, 65530,
                    )
                    // Closes the single node, so the message and the hint are its only two
                    // children.
                    composer.q(true)
                }
                return Unit
            }

            10 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // An outer node padded by AppSpacing.cardPadding holds an inner node with the
                    // label and the toggle, followed by the caption.
                    val margin = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, AppSpacing.cardPadding)
                    val columnPolicy = b0.w.a(b0.k_2.h(6f), H0.b_2.Z, composer, 6)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(margin, composer)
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
                    v0.d_2.W(setLocals, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != hash) {
                        L4.U0_2.t(hash, composer, hash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    // The inner node uses b0.k_2.a with H0.b_2.X and no padding, so the label and
                    // toggle line up inside the outer padding.
                    val rowPolicy = b0.p0.b(b0.k_2.a, H0.b_2.X, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(H0.n_2.N, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        L4.U0_2.t(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    val label = app.ui.I_2.a("Published", composer)
                    val style = p1.H_2.a(
                        AppTextStyles.label, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211,
                    )
                    val size = 1.0f
                    if (size <= 0.0f) {
                        throw IllegalArgumentException("invalid weight ${size}; must be greater than zero".toString())
                    }
                    // Same weight trace as branch 6: 1.0f passes the guard and the clamp. The
                    // label takes the weighted position in the inner node, and the toggle after it
                    // does not.
                    val element = LayoutWeightElement(if (size > Float.MAX_VALUE) Float.MAX_VALUE else size, true)
                    r0.k5_2.b(
                        label, element, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65532,
                    )
                    // state.value must be a Boolean, and null throws here. The same cast is
                    // repeated for the caption below.
                    val published = state.value as Boolean
                    composer.W(250415634)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // Vk(21, state) is built once and reused. It gets state, not the published
                        // value read above.
                        remembered = Vk(21, state)
                        composer.g0(remembered)
                    }
                    val onPublishedChange = remembered as (Boolean) -> Unit
                    composer.q(false)
                    // material3.a_2.a gets the current flag and the cached callback. The trailing
                    // 48 and 124 are passed unchanged.
                    androidx.compose.material3.a_2.a(published, onPublishedChange, null, false, null, composer, 48, 124)
                    // Closes the inner node, so the caption below sits in the outer node under the
                    // label and toggle.
                    composer.q(true)
                    // The caption reads state.value again. true gives the text about members
                    // seeing the sermon in Growth, and false gives the administrators-only text.
                    val visibility = app.ui.I_2.a(
                        if (state.value as Boolean) {
                            "Members can see this sermon in Growth."
                        } else {
                            "Only sermon administrators can see this draft."
                        },
                        composer,
                    )
                    val visibilityStyle = AppTextStyles.caption
                    r0.k5_2.b(
                        visibility, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, visibilityStyle, composer, 0, 0, 65530,
                    )
                    // Closes the outer node opened at the start of this branch.
                    composer.q(true)
                }
                return Unit
            }

            11 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(564508032)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // Y4.x0_2(8, state) is cached the same way as the Ik callbacks. The
                        // content passed below is Y4.l_2.j.
                        remembered = Y4.x0_2(8, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onClick, null, false, null, null, null, Y4.l_2.j, composer, 805306374, 510)
                }
                return Unit
            }

            12 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // The outer node is padded by AppSpacing.cardPadding with b0.p0.b and 10f
                    // spacing. It holds a leading icon, a weighted column and a trailing icon.
                    val margin = androidx.compose.foundation.layout.a_2.m(H0.n_2.N, AppSpacing.cardPadding)
                    val rowPolicy = b0.p0.b(b0.k_2.h(10f), H0.b_2.X, composer, 54)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(margin, composer)
                    val factory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, locals, composer)
                    val setHash = g1.j_2.g
                    if (composer.O || composer.M() != hash) {
                        L4.U0_2.t(hash, composer, hash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materialized, composer)
                    // The leading icon is app.ui.C3_2.a() tinted with AppColors.accent. Unlike
                    // branch 6, this icon is not wrapped in a node of its own.
                    r0.l2_2.a(app.ui.C3_2.a(), null, null, AppColors.accent(composer), composer, 48, 4)
                    val size = 1.0f
                    if (size <= 0.0f) {
                        throw IllegalArgumentException("invalid weight ${size}; must be greater than zero".toString())
                    }
                    // Weight 1.0f again passes the guard unchanged and goes to the column that
                    // holds the title and the optional preview.
                    val element = LayoutWeightElement(if (size > Float.MAX_VALUE) Float.MAX_VALUE else size, true)
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(element, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    v0.d_2.W(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        L4.U0_2.t(columnHash, composer, columnHash, setHash)
                    }
                    v0.d_2.W(setModifier, columnModifier, composer)
                    // The title is "Continue Your Sermon Notes" only when state.value is a
                    // non-null BibleNoteRow and R6.q_2.I of its note returns false. A null row
                    // gives "Take Sermon Notes". The !! cannot throw, because the null check comes
                    // first.
                    val title = if ((state.value as BibleNoteRow?) != null &&
                        !R6.q_2.I((state.value as BibleNoteRow?)!!.note)
                    ) {
                        "Continue Your Sermon Notes"
                    } else {
                        "Take Sermon Notes"
                    }
                    val style = p1.H_2.a(
                        AppTextStyles.title, 0L, 0L, u1.t_2.U, null, null, 0L, null, 0, 0L, null, 16777211,
                    )
                    r0.k5_2.b(
                        title, null, AppColors.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 0, 0, 65530,
                    )
                    // This W and the composer.q(false) after the if always run as a pair, whether
                    // or not the preview is emitted.
                    composer.W(927296921)
                    // Preview of the saved note, single line
                    if ((state.value as BibleNoteRow?) != null &&
                        !R6.q_2.I((state.value as BibleNoteRow?)!!.note)
                    ) {
                        // The preview repeats the title's test, so a preview appears exactly when
                        // the title reads "Continue Your Sermon Notes".
                        val note = (state.value as BibleNoteRow?)!!.note
                        val noteStyle = AppTextStyles.caption
                        r0.k5_2.b(
                            note, null, AppColors.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, noteStyle, composer, 0, 3072, 57338,
                        )
                    }
                    // Closes the bracket opened by composer.W(927296921).
                    composer.q(false)
                    // Closes the weighted column, so the trailing icon below belongs to the outer
                    // node.
                    composer.q(true)
                    r0.l2_2.a(p3.m3_2.b(), null, null, AppColors.textTertiary(composer), composer, 48, 4)
                    // Closes the outer node opened at the start of this branch.
                    composer.q(true)
                }
                return Unit
            }

            13 -> {
                return renderCounterRow(composerArg, changedArg)
            }

            14 -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // state.value must be a String here, and null throws. The value is shown as is
                    // in the field below.
                    val value = state.value as String
                    val modifier = androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f)
                    // The i0.Y_2 object is built anew on each pass that is not skipped. Only the
                    // callback is cached.
                    val keyboard = i0.Y_2(1, 0, 123)
                    composer.W(56377674)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // Vk(26, state) is cached under its own key. Index 15 uses Vk(27, state)
                        // for the field it emits.
                        remembered = Vk(26, state)
                        composer.g0(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composer.q(false)
                    // r0.u3_2.a gets the value, the cached callback, the d_2.f modifier with 1.0f,
                    // the content d5.y6_2.d and the keyboard object in the sixteenth position. The
                    // three trailing flag words are passed unchanged.
                    r0.u3_2.a(
                        value, onValueChange, modifier, false, false, null, null, d5.y6_2.d, null, null, null, null,
                        null, false, null, keyboard, null, true, 0, 0, null, null, composer, 12583344, 12779520,
                        8224632,
                    )
                }
                return Unit
            }

            15 -> {
                return renderTextField(composerArg, changedArg)
            }

            16 -> {
                return renderActionButton(composerArg, changedArg)
            }

            17 -> {
                return renderSecondaryButton(composerArg, changedArg)
            }

            18 -> {
                return renderIconButton(composerArg, changedArg)
            }

            19 -> {
                return renderBackIconButton(composerArg, changedArg)
            }

            20 -> {
                return renderToggle(composerArg, changedArg)
            }

            21 -> {
                return renderTitledField(composerArg, changedArg)
            }

            22 -> {
                return renderSecondTitledField(composerArg, changedArg)
            }

            23 -> {
                return renderCancelButton(composerArg, changedArg)
            }

            24 -> {
                return renderEditButton(composerArg, changedArg)
            }

            25 -> {
                return renderSaveButton(composerArg, changedArg)
            }

            26 -> {
                return renderDeleteAction(composerArg, changedArg)
            }

            27 -> {
                return renderShareButton(composerArg, changedArg)
            }

            28 -> {
                return renderPublishToggle(composerArg, changedArg)
            }

            else -> {
                val composer = composerArg as v0.o_2
                val changed = changedArg as Number
                if (changed.toInt() and 3 == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1019377352)
                    var remembered = composer.M()
                    if (remembered === v0.l_2.a) {
                        // This else arm covers every index outside 0 to 28. It caches
                        // app.management.ui.H3_2(20, state) and passes the content
                        // app.management.ui.O6_2.b.
                        remembered = app.management.ui.H3_2(20, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.O6_2.b, composer, 805306374, 510)
                }
                return Unit
            }
        }
    }

    /**
     * Index 13. Inside one node it emits an r0.G2_2.g call, then a text with state.value as a
     * whole number, then a second r0.G2_2.g call. The two callbacks are Y4.x0_2(9, state) and
     * Y4.x0_2(10, state), each cached under its own key.
     */
    private fun renderCounterRow(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            // Uses b0.p0.b with 12f spacing and H0.b_2.X, and an unpadded modifier from H0.n_2.N.
            val rowPolicy = b0.p0.b(b0.k_2.h(12f), H0.b_2.X, composer, 54)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(H0.n_2.N, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, rowPolicy, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != hash) {
                L4.U0_2.t(hash, composer, hash, setHash)
            }
            // Here the materialized modifier and g1.j_2.d go into A.e_2.h along with the first
            // key, instead of into the separate v0.d_2.W call used in the other layouts. Its
            // result is tested against v0.l_2.a like composer.M() elsewhere.
            var decrementRemembered = A.e_2.h(composer, materialized, g1.j_2.d, composer, -727946782)
            if (decrementRemembered === v0.l_2.a) {
                decrementRemembered = Y4.x0_2(9, state)
                composer.g0(decrementRemembered)
            }
            val onDecrement = decrementRemembered as () -> Unit
            composer.q(false)
            // The first control gets the content d5.y6_2.b, with 196614 and 30 as flags. The
            // second control below uses the same flags with d5.y6_2.c.
            r0.G2_2.g(onDecrement, null, false, null, d5.y6_2.b, composer, 196614, 30)
            // state.value must be a Number, and toInt() truncates toward zero. 2.9 shows as "2",
            // -1.5 as "-1", and an Int such as 7 as "7".
            r0.k5_2.b(
                (state.value as Number).toInt().toString(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, AppTextStyles.title, composer, 0, 0, 65534,
            )
            // The second lookup uses a plain composer.W and composer.M() pair with its own key,
            // then its own composer.q(false).
            composer.W(-727938814)
            var incrementRemembered = composer.M()
            if (incrementRemembered === v0.l_2.a) {
                incrementRemembered = Y4.x0_2(10, state)
                composer.g0(incrementRemembered)
            }
            val onIncrement = incrementRemembered as () -> Unit
            composer.q(false)
            r0.G2_2.g(onIncrement, null, false, null, d5.y6_2.c, composer, 196614, 30)
            // Closes the node, so both controls and the count are its only children.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Index 15. It emits the same r0.u3_2.a field as index 14, over state.value as a String, but
     * passes no keyboard object, uses the content d5.y6_2.e and caches Vk(27, state).
     */
    private fun renderTextField(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            val value = state.value as String
            val modifier = androidx.compose.foundation.layout.d_2.f(H0.n_2.N, 1.0f)
            composer.W(56395338)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                // The callback is built only when composer.M() returns v0.l_2.a, and is reused
                // after that.
                remembered = Vk(27, state)
                composer.g0(remembered)
            }
            val onValueChange = remembered as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(
                value, onValueChange, modifier, false, false, null, null, d5.y6_2.e, null, null, null, null, null,
                false, null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400,
            )
        }
        return Unit
    }

    /**
     * Index 16. It emits r0.G2_2.k with a cached Y4.x0_2(13, state) callback and the content
     * d5.z6_2.b.
     */
    private fun renderActionButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-1509275511)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = Y4.x0_2(13, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, d5.z6_2.b, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 17. It emits r0.G2_2.k with a cached Y4.x0_2(18, state) callback and the content
     * app.management.ui.A6_2.h.
     */
    private fun renderSecondaryButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-137650787)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = Y4.x0_2(18, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.A6_2.h, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 18. It emits r0.G2_2.k with colors from p3.r_2.c and a cached Y4.x0_2(29, state)
     * callback. Y4.x0_2(29, ...) here and Ik(29, ...) in branch 8 are different types.
     */
    private fun renderIconButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            // The colors are fetched on every pass that is not skipped. Index 19 fetches them the
            // same way.
            val colors = p3.r_2.c(composer)
            composer.W(-489127774)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = Y4.x0_2(29, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            // Passing colors in the fifth position goes with 494 as the last flag, as in index 19.
            r0.G2_2.k(onClick, null, false, null, colors, null, app.management.ui.B6_2.n, composer, 805306374, 494)
        }
        return Unit
    }

    /**
     * Index 19. It uses the same shape as index 18, but caches d5.k0_2(0, state) and passes the
     * content app.management.ui.B6_2.m.
     */
    private fun renderBackIconButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            val colors = p3.r_2.c(composer)
            composer.W(2001221182)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = d5.k0_2(0, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, colors, null, app.management.ui.B6_2.m, composer, 805306374, 494)
        }
        return Unit
    }

    /**
     * Index 20. It creates no callback and reads state.value as a Boolean, which throws on null.
     * It passes that value to L1_2.a.a, making the same call as index 28.
     */
    private fun renderToggle(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            L1_2.a.a(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    /**
     * Index 21. It emits r0.G2_2.k with a cached app.management.ui.P1_2(23, state) callback and
     * the content app.management.ui.J6_2.k. It creates no field.
     */
    private fun renderTitledField(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(2012795035)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = app.management.ui.P1_2(23, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.J6_2.k, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 22. In one node with 8f spacing it emits a text from app.finance.ui4.R7_2.b, then an
     * r0.u3_2.a field over state.value as a String, with the content app.management.ui.J6_2.m.
     */
    private fun renderSecondTitledField(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(H0.n_2.N, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != hash) {
                L4.U0_2.t(hash, composer, hash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            r0.k5_2.b(
                app.finance.ui4.R7_2.b(2131691188, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070,
            )
            val value = state.value as String
            composer.W(-895835173)
            // Unlike every other lookup in the file, the callback is rebuilt whenever
            // composer.g(state) returns true, as well as when composer.M() returns v0.l_2.a.
            // composer.g(state) is called even when the stored callback is reused.
            val stateChanged = composer.g(state)
            var remembered = composer.M()
            if (stateChanged || remembered === v0.l_2.a) {
                // app.management.ui.F_2(27, state) is the callback handed to the field below.
                remembered = app.management.ui.F_2(27, state)
                composer.g0(remembered)
            }
            val onValueChange = remembered as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(
                value, onValueChange, null, false, false, null, app.management.ui.J6_2.m, null, null, null, null, null, null, false,
                null, null, null, false, 0, 0, null, null, composer, 1572864, 0, 8388540,
            )
            // Closes the node, so the text and the field are its two children.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Index 23. It emits r0.G2_2.k with a cached app.management.ui.P1_2(24, state) callback and
     * the content app.management.ui.J6_2.o.
     */
    private fun renderCancelButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-169779031)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = app.management.ui.P1_2(24, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.J6_2.o, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 24. It emits r0.G2_2.k with a cached app.management.ui.H3_2(0, state) callback and the
     * content app.management.ui.K6_2.i.
     */
    private fun renderEditButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(137508172)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = app.management.ui.H3_2(0, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.K6_2.i, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 25. It has the same node, text and field shape as index 22, with a different text id
     * and the content app.management.ui.N6_2.j. Its callback, app.management.ui.C5_2(12, state),
     * is cached without checking composer.g(state), and its field passes 1572912 where index 22
     * passes 1572864.
     */
    private fun renderSaveButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            val columnPolicy = b0.w.a(b0.k_2.h(8f), H0.b_2.Z, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(H0.n_2.N, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, columnPolicy, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != hash) {
                L4.U0_2.t(hash, composer, hash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            r0.k5_2.b(
                app.finance.ui4.R7_2.b(2131691189, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070,
            )
            // state.value must be a String here, and null throws at this cast.
            val value = state.value as String
            composer.W(268743296)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = app.management.ui.C5_2(12, state)
                composer.g0(remembered)
            }
            val onValueChange = remembered as (String) -> Unit
            composer.q(false)
            r0.u3_2.a(
                value, onValueChange, null, false, false, null, app.management.ui.N6_2.j, null, null, null, null, null, null, false,
                null, null, null, false, 0, 0, null, null, composer, 1572912, 0, 8388540,
            )
            // Closes the node, so the text and the field are its two children.
            composer.q(true)
        }
        return Unit
    }

    /**
     * Index 26. It emits r0.G2_2.k with a cached app.management.ui.H3_2(14, state) callback and
     * the content app.management.ui.N6_2.l.
     */
    private fun renderDeleteAction(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(268786145)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = app.management.ui.H3_2(14, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.N6_2.l, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 27. It emits r0.G2_2.k with a cached app.management.ui.H3_2(15, state) callback and
     * the content app.management.ui.N6_2.z. The else arm uses H3_2 with 20.
     */
    private fun renderShareButton(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-1022136395)
            var remembered = composer.M()
            if (remembered === v0.l_2.a) {
                remembered = app.management.ui.H3_2(15, state)
                composer.g0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.q(false)
            r0.G2_2.k(onClick, null, false, null, null, null, app.management.ui.N6_2.z, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Index 28. It makes exactly the same call as index 20, so both indexes render identically for
     * the same Boolean state, and null throws at the cast.
     */
    private fun renderPublishToggle(
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val composer = composerArg as v0.o_2
        val changed = changedArg as Number
        if (changed.toInt() and 3 == 2 && composer.D()) {
            composer.Q()
        } else {
            L1_2.a.a(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }
}
