/*
 * Draws one of many small composable bodies, chosen by the integer index fixed at construction,
 * and every body reads the same state holder. The bodies include texts, stat cards, payslip amount
 * sections, a page header, buttons and a two-segment row. Each branch first tests the incoming
 * change flags. If that test passes and composer.D() returns true, the branch calls composer.Q().
 * Otherwise it reads state.getValue(), casts the value to the type that branch expects and hands
 * it to a shared composable. If the index and the state's type don't match, rendering fails with a
 * cast exception or a NullPointerException.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.FinancialReportsStats
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.SavedPayslipDetail
import common.GroupOutlines
import app.ui.ArrowUpSurface
import app.ui.ButtonComponents
import components.PageHeaderKt
import components.Strings
import app.finance.api.StatementFile
import shared.ComposerOutlines
import theme.AppDimens
import theme.AppTypography
import app.ui.theme.ColorTokens
import app.finance.ui4.FinancialReportsScreenKt
import app.finance.ui4.FormComponentsKt
import app.finance.ui4.StringResources

/**
 * The index is never range-checked: 0 to 28 select named branches, and any other value, negative
 * ones included, falls into the else branch, which expects an r0.m4_2 receiver. The state field is
 * passed on unchanged to every click or content lambda built here.
 */
class FinanceItemLambda(@JvmField val index: Int, @JvmField val state: v0.U_2) : J6.f_2 {
    /**
     * Only index 17 (cast to b0.k0_2) and the else branch (cast to r0.m4_2) read receiver, and the
     * other branches ignore it. composerArg must be a v0.o_2 and changedArg a Number, or the casts
     * throw ClassCastException before anything is drawn.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // This marker is compared by identity (===) with composer.M() to decide whether a click
        // lambda must be built. Any other value returned there is used as the handler as is.
        val empty: v0.O_2 = v0.l_2.a
        // This is the base modifier that branches 0, 5, 7 and 23 pass to d_2.f with the fraction
        // 1.0f.
        val modifier: H0.n_2 = H0.n_2.N
        // Index 10 falls back to this when weeklyReportCount is null, so a missing count prints as
        // "0".
        val noCount = 0
        // Every branch, skipped or not, returns this same value.
        val unit: v6.E_2 = v6.E_2.a
        when (index) {
            0 -> {
                val composer = composerArg as v0.o_2
                // Masking with 0x11 keeps bits 0x01 and 0x10, and the skip test needs exactly 16.
                // For example, changed = 0x10 passes, while 0x11 (17) or 0 fall through and draw
                // the content.
                val changed = (changedArg as Number).toInt()
                // Skips the content when nothing this lambda reads has changed
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val fillWidth: H0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val centerHorizontally: H0.g_2 = H0.b_2.a0
                    val measurePolicy: b0.y_2 = b0.w.a(b0.k_2.c, centerHorizontally, composer, 48)
                    // keyHash is read before any node is emitted, so that it can be compared
                    // further down with the value composer.M() returns.
                    val keyHash = composer.P
                    val locals: v0.e0_2 = composer.n()
                    val materialized: H0.q_2 = H0.a_2.c(fillWidth, composer)
                    val nodeFactory: g1.i = g1.j_2.b
                    // Emits the layout node and applies its policy, locals and modifier
                    composer.a0()
                    // When composer.O is true, nodeFactory is passed to composer.m. Otherwise
                    // composer.j0() is called and the factory is not used.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    // The policy and the locals are applied first. The materialized modifier is
                    // applied only after the key-hash step.
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash: g1.h_2 = g1.j_2.g
                    // setCompositeKeyHash runs when composer.O is set or when composer.M() returns
                    // a value other than keyHash. For example, O false with M() equal to keyHash
                    // skips it.
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val text = Strings.localize("Looking for a department fund withdrawal or petty cash?", composer)
                    val style: p1.H_2 = AppTypography.caption
                    // The localized prompt is shown in the secondary text colour with the caption
                    // style. The remaining arguments are zeros and nulls.
                    r0.k5_2.b(text, null, ColorTokens.secondaryText(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                    // The handler lookup sits between W(501027830) and q(false).
                    // FinanceClickLambda(17, state) is built and passed to g0 only when M()
                    // returns the empty marker; otherwise the returned object becomes the handler.
                    composer.W(501027830)
                    var remembered = composer.M()
                    if (remembered === empty) {
                        remembered = FinanceClickLambda(17, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as J6.a_2
                    composer.q(false)
                    // The handler goes in with FinanceComposableSingletons.infoButtonContent as
                    // the content. q(true) comes last here, as in index 17, the only other branch
                    // that calls a0().
                    r0.G2_2.k(onClick, null, false, null, null, null, FinanceComposableSingletons.infoButtonContent, composer, 805306374, 510)
                    composer.q(true)
                }
            }
            1 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The title falls back to the localized "My Payslips" when the state holds
                    // null or the month is null. A non-null month is shown verbatim, without
                    // localization.
                    val summary = state.getValue() as MemberPayslipSummary?
                    val month = summary?.month
                    composer.W(-2092628221)
                    val title = month ?: Strings.localize("My Payslips", composer)
                    composer.q(false)
                    // The state is read a second time for the position, with the same nullable
                    // cast. A null summary therefore gives both fallbacks.
                    val summaryForPosition = state.getValue() as MemberPayslipSummary?
                    val position = summaryForPosition?.position
                    composer.W(-2092625662)
                    val subtitle = position ?: Strings.localize("Your private monthly salary statements.", composer)
                    composer.q(false)
                    // The second argument is a fixed literal and is not passed through
                    // Strings.localize.
                    PageHeaderKt.PageHeader(title, "PASTORAL & STAFF PAYROLL", subtitle, null, composer, 48, 8)
                }
            }
            2 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The !! means a null message throws NullPointerException, so this branch
                    // needs a non-null String in the state.
                    val message = state.getValue() as String?
                    PayslipViews.MessageCard(message!!, composer, 0)
                }
            }
            3 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Indexes 3, 4 and 6 share one shape: a non-null SavedPayslipDetail (null
                    // throws at !!) supplies earnings, deductions or employerContributions. The
                    // Boolean is true for earnings and employer contributions and false for
                    // deductions.
                    val detail = state.getValue() as SavedPayslipDetail?
                    PayslipViews.AmountSection("EARNINGS", detail!!.earnings, true, composer, 390)
                }
            }
            4 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val detail = state.getValue() as SavedPayslipDetail?
                    PayslipViews.AmountSection("DEDUCTIONS", detail!!.deductions, false, composer, 390)
                }
            }
            5 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Indexes 5 and 7 wrap CardContentLambda(3 or 4, state) with a fixed key
                    // through D0.f_2.b and pass it as the card body. On each pass that is not
                    // skipped, a new CardContentLambda is built.
                    ArrowUpSurface.SectionCard(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                        D0.f_2.b(-1386903958, CardContentLambda(3, state), composer), composer, 3078, 6)
                }
            }
            6 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val detail = state.getValue() as SavedPayslipDetail?
                    PayslipViews.AmountSection("EMPLOYER CONTRIBUTIONS", detail!!.employerContributions, true, composer, 390)
                }
            }
            7 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    ArrowUpSurface.SectionCard(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 0.0f, null,
                        D0.f_2.b(757750841, CardContentLambda(4, state), composer), composer, 3078, 6)
                }
            }
            8 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Indexes 8, 9, 14, 18, 20, 21 and 26 choose between two string resources by
                    // the Boolean state, and a null or non-Boolean value throws at the cast.
                    // Indexes 8 and 9 use the same resource for true, and so do 20 and 21.
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131691068 else 2131691067, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            9 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131691068 else 2131691009, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            10 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val label = Strings.localize("WEEKLY REPORTS", composer)
                    // The cast to FinancialReportsStats is non-null, so a null state throws. Only
                    // the count may be null, and a null count becomes noCount, giving the text
                    // "0".
                    val weeklyReportCount = (state.getValue() as FinancialReportsStats).weeklyReportCount
                    FinancialReportsScreenKt.StatCard(label, (weeklyReportCount ?: noCount).toString(), 0L, composer, 0, 4)
                }
            }
            11 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val label = Strings.localize("LATEST OFFERING", composer)
                    // A null latestOfferingTotal is formatted as 0.0 with the currency code MYR.
                    val latestOfferingTotal = (state.getValue() as FinancialReportsStats).latestOfferingTotal
                    FinancialReportsScreenKt.StatCard(label,
                        FormComponentsKt.formatCurrency(latestOfferingTotal ?: 0.0, "MYR"),
                        0L, composer, 0, 4)
                }
            }
            12 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // A null pendingClaims counts as 0. With count > 0 the colour comes from
                    // ColorTokens.warning inside its own W/q group; zero or negative counts take
                    // GroupOutlines.colorInGroup with another key. For example, 3 prints "3" in
                    // the warning colour and null prints "0" in the other colour.
                    val pendingClaims = (state.getValue() as FinancialReportsStats).pendingClaims
                    val count = pendingClaims ?: 0
                    val label = Strings.localize("PENDING CLAIMS", composer)
                    val countText = count.toString()
                    val color: Long
                    if (count > 0) {
                        composer.W(-1370502464)
                        color = ColorTokens.warning(composer)
                        composer.q(false)
                    } else {
                        color = GroupOutlines.colorInGroup(composer, -1370501796, composer, false)
                    }
                    // Unlike indexes 10 and 11, the chosen colour is passed instead of 0L, with 0
                    // as the final argument.
                    FinancialReportsScreenKt.StatCard(label, countText, color, composer, 0, 0)
                }
            }
            13 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Index 13 repeats index 12 for pendingPetty, with its own pair of group keys,
                    // so the two cards do not share groups.
                    val pendingPetty = (state.getValue() as FinancialReportsStats).pendingPetty
                    val count = pendingPetty ?: 0
                    val label = Strings.localize("PENDING PETTY", composer)
                    val countText = count.toString()
                    val color: Long
                    if (count > 0) {
                        composer.W(-1370494752)
                        color = ColorTokens.warning(composer)
                        composer.q(false)
                    } else {
                        color = GroupOutlines.colorInGroup(composer, -1370494084, composer, false)
                    }
                    FinancialReportsScreenKt.StatCard(label, countText, color, composer, 0, 0)
                }
            }
            14 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // Index 14 is the only Boolean-resource branch that sets a colour,
                    // ColorTokens.primary.
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131690504 else 2131690507, composer),
                        null, ColorTokens.primary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 131066)
                }
            }
            15 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    val groupKey: Int
                    val text: String
                    // The Boolean picks both the literal and the group key passed to
                    // localizedInGroup, so "Paying…" and "Pay voucher" each go through their own
                    // keyed group.
                    if (state.getValue() as Boolean) {
                        groupKey = -237608504
                        text = "Paying…"
                    } else {
                        groupKey = -237607476
                        text = "Pay voucher"
                    }
                    r0.k5_2.b(ComposerOutlines.localizedInGroup(composer, groupKey, text, composer, false), null, ColorTokens.onPrimary(composer), 0L, u1.t_2.U, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
                }
            }
            16 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(45399354)
                    // When true, the literal "Calculating…" is shown as given. Only the false text
                    // goes through Strings.localize, and it sits inside the W(45399354)/q(false)
                    // pair.
                    val text = if (state.getValue() as Boolean) "Calculating…" else Strings.localize("Calculate EPF / SOCSO / EIS", composer)
                    composer.q(false)
                    r0.k5_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            17 -> {
                val padding = receiver as b0.k0_2
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                // If bits 0x06 are both clear, 4 or 2 is OR-ed in depending on
                // composer.g(padding), and the result masked with 0x13 must equal 18 to skip. For
                // example, 0x10 with g false gives 0x12, so the test runs, while g true gives
                // 0x14, which masks to 16, so the content is drawn.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // The padding receiver goes through a_2.l onto d_2.c first, and
                    // AppDimens.screenPadding through a_2.m is applied on top of that result.
                    val boxModifier: H0.q_2 = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c,
                        padding), AppDimens.screenPadding)
                    val measurePolicy: e1.H_2 = b0.q_2.e(H0.b_2.N, false)
                    val keyHash = composer.P
                    val locals: v0.e0_2 = composer.n()
                    val materialized: H0.q_2 = H0.a_2.c(boxModifier, composer)
                    val nodeFactory: g1.i = g1.j_2.b
                    // Emits the layout node and applies its policy, locals and modifier
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, measurePolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash: g1.h_2 = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposerOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    // A null message is replaced by the localized not-found text, and any other
                    // message is shown in the error colour exactly as given.
                    val message = state.getValue() as String?
                    composer.W(-1056985641)
                    val text = message ?: Strings.localize("This petty cash request could not be found.", composer)
                    composer.q(false)
                    val style: p1.H_2 = AppTypography.caption
                    r0.k5_2.b(text, null, ColorTokens.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530)
                    composer.q(true)
                }
            }
            18 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131695842 else 2131695843, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            19 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // This shows the file's name, or falls back to a string resource when the
                    // state holds no file or the file's name is null.
                    val file = state.getValue() as StatementFile?
                    val name: String? = file?.name
                    composer.W(-905046467)
                    val text = name ?: StringResources.text(2131695099, composer)
                    composer.q(false)
                    r0.k5_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            20 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131695138 else 2131695122, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            21 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131695138 else 2131695137, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            22 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1298449024)
                    // The Boolean picks "Uploading…" or the localized "Upload", and the chosen
                    // text is then passed through Strings.localize again before display.
                    val text = if (state.getValue() as Boolean) "Uploading…" else Strings.localize("Upload", composer)
                    composer.q(false)
                    r0.k5_2.b(Strings.localize(text, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070)
                }
            }
            23 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The text, the fill-width modifier and the handler all go to PrimaryButton.
                    // The handler comes from composer.M(), and BatchClickLambda(12, state) is
                    // built and passed to g0 only when M() returns the empty marker.
                    val text = Strings.localize("Create batch", composer)
                    val fillWidth: H0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(-1399324175)
                    var remembered = composer.M()
                    if (remembered === empty) {
                        remembered = BatchClickLambda(12, state)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as J6.a_2
                    composer.q(false)
                    ButtonComponents.PrimaryButton(text, fillWidth, null, false, null, onClick, composer, 196656, 28)
                }
            }
            24 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // As in index 2, a null message throws NullPointerException at !!, before
                    // MessageText is called.
                    val message = state.getValue() as String?
                    WeeklyReportComposables.MessageText(message!!, composer, 0)
                }
            }
            25 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The cast is to non-null String, so a null or non-String state throws rather
                    // than showing empty text.
                    r0.k5_2.b(state.getValue() as String, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070)
                }
            }
            26 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    r0.k5_2.b(StringResources.text(if (state.getValue() as Boolean) 2131690236 else 2131691767, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            27 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The resource is formatted with one argument, the size of the Set held in the
                    // state. For example, three selected items give 3, and an empty set gives 0.
                    r0.k5_2.b(StringResources.format(2131691759, arrayOf<Any>((state.getValue() as Set<*>).size), composer), null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            28 -> {
                val composer = composerArg as v0.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // This is the same shape as index 27, with a different format resource and the
                    // same Set-size argument.
                    r0.k5_2.b(StringResources.format(2131691774, arrayOf<Any>((state.getValue() as Set<*>).size), composer), null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            else -> {
                val rowScope = receiver as r0.m4_2
                val composer = composerArg as v0.o_2
                var changed = (changedArg as Number).toInt()
                // The receiver bit is added as in index 17: 4 when composer.g(rowScope) is true,
                // otherwise 2. For example, changed = 0 with g true becomes 4, which masks to 0
                // with 0x13, so the row is drawn.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(rowScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.D()) {
                    composer.Q()
                } else {
                    // The first segment's selection comes from ToggleStates.isOn(state), negated.
                    // The second segment's selection comes from reading the Boolean value
                    // directly.
                    val firstSelected = !ToggleStates.isOn(state)
                    composer.W(1466988409)
                    var rememberedFirst = composer.M()
                    if (rememberedFirst === empty) {
                        // The first segment gets SegmentClickLambda(11, state) and the second gets
                        // index 12. Each is built only when its own lookup returns the empty
                        // marker.
                        rememberedFirst = SegmentClickLambda(11, state)
                        composer.g0(rememberedFirst)
                    }
                    val onFirstClick = rememberedFirst as J6.a_2
                    composer.q(false)
                    // Both segments get their shape from r0.W3_2.c, with position 0 here and 1 for
                    // the second segment.
                    val firstShape: O0.T_2 = r0.W3_2.c(0, composer)
                    val firstLabel: D0.e_2 = PrimaryPreferenceKeys.firstLabel
                    // This keeps bits 0x0e of the adjusted flags and adds 0x180. For example, 0x14
                    // gives 0x04 | 0x180 = 0x184, and the same value goes to both segments.
                    val segmentFlags = (changed and 0xe) or 0x180
                    r0.a4_2.a(rowScope, firstSelected, onFirstClick, firstShape, null, false, null, null, null, firstLabel, composer, segmentFlags)
                    val secondSelected = state.getValue() as Boolean
                    composer.W(1466994872)
                    var rememberedSecond = composer.M()
                    if (rememberedSecond === empty) {
                        rememberedSecond = SegmentClickLambda(12, state)
                        composer.g0(rememberedSecond)
                    }
                    val onSecondClick = rememberedSecond as J6.a_2
                    composer.q(false)
                    r0.a4_2.a(rowScope, secondSelected, onSecondClick, r0.W3_2.c(1, composer), null, false, null, null, null, PrimaryPreferenceKeys.secondLabel, composer,
                        segmentFlags)
                }
            }
        }
        // The skip path and every drawn branch reach this return, and none returns anything else.
        return unit
    }
}
