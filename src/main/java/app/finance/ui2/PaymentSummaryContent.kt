/*
 * Composes one of four form layouts over five shared string states, chosen by screenId: 0, 1, 2 or
 * any other value. Each branch builds columnLayout from a spacing value and opens a group with it,
 * then emits inputs and text lines that read titleState, subtitleState, detailState, noteState and
 * totalState. Values passed to r0.k5_2.b are only displayed and get no updater, while those passed
 * to r0.u3_2.a come with an updater object wrapping the matching state. That object is read back
 * from the composer and built only when the slot holds Composer.Empty. The states have no fixed
 * meaning: the last branch reads them as name, email, phone, address and website.
 */
package app.finance.ui2

import app.attendance.PdfStreamHelpers
import app.finance.ui3.FieldUpdateHandler2
import app.finance.ui3.NavRoutes
import app.management.ui.ScreenSingletons
import app.management.ui.ScreenStateSetter
import app.ui.StringResourceIds2
import app.ui.church.ChurchFieldLabels
import app.ui.church.FormStateUpdater
import app.ui.church.StringStateSetter
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Implements Function2 over a Composer and a changed mask, so an instance can be passed wherever
 * such a lambda is expected. The five MutableState fields are read on each invocation and handed
 * to the updater objects built during it.
 */
class PaymentSummaryContent(
    val titleState: androidx.compose.runtime.MutableState<String>,
    val subtitleState: androidx.compose.runtime.MutableState<String>,
    val detailState: androidx.compose.runtime.MutableState<String>,
    val noteState: androidx.compose.runtime.MutableState<String>,
    val totalState: androidx.compose.runtime.MutableState<String>,
    val screenId: Int // selects which of the form layouts is composed
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Branches on screenId only; any value besides 0, 1 and 2, negatives included, takes the else
     * layout.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (screenId) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 and composer.D() is
                // true. With changed = 6, 6 and 3 is 2, so D() decides; with changed = 1 the
                // result is 1 and the body always runs. When it is skipped, composer.Q() is called
                // instead, as in every branch.
                if ((changed and 3) != 2 || !composer.D()) {
                    val arrangement = b0.k_2.h(10)
                    val modifier = androidx.compose.ui.Modifier
                    val columnLayout = b0.w.a(arrangement, H0.b_2.Z, composer, 6)
                    val compositeKey = composer.P
                    val compositionContext = composer.n()
                    val boxModifier = H0.a_2.c(modifier, composer)
                    val ctor = g1.j_2.b
                    // When composer.O is true, ctor is passed to composer.m; otherwise
                    // composer.j0() is called. The v0.d_2.W calls below then pass columnLayout,
                    // compositionContext and boxModifier under the g1.j_2 keys f, e and d.
                    composer.a0()
                    if (composer.O) {
                        composer.m(ctor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnLayout, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setter = g1.j_2.g
                    // updateCompositeKeyHash runs on the O path, or whenever the value read back
                    // from composer.M() differs from compositeKey, which was taken from composer.P
                    // before a0.
                    if (composer.O || composer.M() != compositeKey) {
                        PdfStreamHelpers.updateCompositeKeyHash(compositeKey, composer, compositeKey, setter)
                    }
                    v0.d_2.W(g1.j_2.d, boxModifier, composer)
                    // Every composer.W(key) here is followed by composer.q(false) before the next
                    // step, and the group started by a0 is ended by q(true) at the close of the
                    // branch. All the W keys shown are distinct, so keep these pairs matched and
                    // the keys unique when adding or removing a field.
                    composer.W(-434110754)
                    // Title and subtitle are only displayed in this layout, with no updater.
                    // Subtitle uses ColorTokens.getSuccess, while title's third argument comes
                    // from composer.l(r0.t0_2.a).
                    if (titleState.value != null) {
                        r0.k5_2.b(
                            titleState.value ?: "", null, (composer.l(r0.t0_2.a) as r0.r0_2).w, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    composer.W(-434105134)
                    if (subtitleState.value != null) {
                        r0.k5_2.b(
                            subtitleState.value ?: "", null, ColorTokens.getSuccess(composer), 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, TextStyles.counterStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    val detailVal = detailState.value
                    val keyboardOpts = v1.r_2()
                    val imeSpec = i0.Y_2(7, 0, 123)
                    val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val detailLabel = AttendanceFieldKeys.attendanceRoleKey
                    composer.W(-434096549)
                    // Every editable input uses this lookup. The value from composer.M() is
                    // compared by identity with Composer.Empty, and only then is a new StateSetter
                    // built around detailState and passed to composer.g0; otherwise the object
                    // already stored is used. The integer argument differs per field: 16, 17 and
                    // 18 here.
                    var detailUpdater = composer.M()
                    if (detailUpdater === androidx.compose.runtime.Composer.Empty) {
                        detailUpdater = StateSetter(16, detailState)
                        composer.g0(detailUpdater)
                    }
                    composer.q(false)
                    // The three inputs in this layout share the same trailing arguments, and each
                    // builds its own v1.r_2() and i0.Y_2(7, 0, 123). Their labels are the
                    // AttendanceFieldKeys role, tag and mark keys, matched to detail, note and
                    // total in that order.
                    r0.u3_2.a(
                        detailVal, detailUpdater as (String) -> Unit, fieldModifier,
                        false, false, null, detailLabel, null, null, null, null, null, null, false,
                        keyboardOpts, imeSpec, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8208312
                    )
                    val noteVal = noteState.value
                    val keyboardOpts2 = v1.r_2()
                    val imeSpec2 = i0.Y_2(7, 0, 123)
                    val fieldMod2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val noteLabel = AttendanceFieldKeys.attendanceTagKey
                    composer.W(-434078889)
                    var noteUpdater = composer.M()
                    if (noteUpdater === androidx.compose.runtime.Composer.Empty) {
                        noteUpdater = StateSetter(17, noteState)
                        composer.g0(noteUpdater)
                    }
                    composer.q(false)
                    r0.u3_2.a(
                        noteVal, noteUpdater as (String) -> Unit, fieldMod2,
                        false, false, null, noteLabel, null, null, null, null, null, null, false,
                        keyboardOpts2, imeSpec2, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8208312
                    )
                    val totalVal = totalState.value
                    val keyboardOpts3 = v1.r_2()
                    val imeSpec3 = i0.Y_2(7, 0, 123)
                    val fieldMod3 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val totalLabel = AttendanceFieldKeys.attendanceMarkKey
                    composer.W(-434061349)
                    var totalUpdater = composer.M()
                    if (totalUpdater === androidx.compose.runtime.Composer.Empty) {
                        totalUpdater = StateSetter(18, totalState)
                        composer.g0(totalUpdater)
                    }
                    composer.q(false)
                    r0.u3_2.a(
                        totalVal, totalUpdater as (String) -> Unit, fieldMod3,
                        false, false, null, totalLabel, null, null, null, null, null, null, false,
                        keyboardOpts3, imeSpec3, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8208312
                    )
                    composer.q(true)
                } else {
                    composer.Q()
                }
            }
            // Layout 1 wraps Modifier in a_2.m(..., 14) and uses spacing 8 instead of 10. All five
            // states are editable here, through FieldUpdateHandler2 with ids 12 to 16, labelled
            // NavRoutes.route8 to route12 in state order.
            1 -> {
                if ((changed and 3) != 2 || !composer.D()) {
                    val modifier = androidx.compose.ui.Modifier
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 14)
                    val arrangement = b0.k_2.h(8)
                    val columnLayout = b0.w.a(arrangement, H0.b_2.Z, composer, 6)
                    val compositeKey = composer.P
                    val compositionContext = composer.n()
                    val paddedModifier = H0.a_2.c(padded, composer)
                    val ctor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(ctor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnLayout, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setter = g1.j_2.g
                    if (composer.O || composer.M() != compositeKey) {
                        PdfStreamHelpers.updateCompositeKeyHash(compositeKey, composer, compositeKey, setter)
                    }
                    v0.d_2.W(g1.j_2.d, paddedModifier, composer)
                    // Each input reads its state's value into a local, then looks up its updater,
                    // then passes both, so the input receives the value current at this pass.
                    val titleVal = titleState.value
                    composer.W(-1414774530)
                    var uh1 = composer.M()
                    if (uh1 === androidx.compose.runtime.Composer.Empty) {
                        uh1 = FieldUpdateHandler2(12, titleState)
                        composer.g0(uh1)
                    }
                    composer.q(false)
                    val receiptLabel = NavRoutes.route8
                    // Unlike layout 0, these inputs pass null for the keyboard and ime arguments
                    // and false where layout 0 passes true, with trailing masks 0 and 8388536.
                    r0.u3_2.a(
                        titleVal, uh1 as (String) -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false, false, null, receiptLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536
                    )
                    // A fixed "PAY TO" caption sits between the title and subtitle inputs. It goes
                    // through StringResourceIds2.formatIntegerString with the composer and is
                    // shown with ColorTokens.getInkSoft and the bodyStrong style.
                    val subtitleLabel = StringResourceIds2.formatIntegerString("PAY TO", composer)
                    val subStyle = TextStyles.bodyStrongStyle
                    r0.k5_2.b(
                        subtitleLabel, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subStyle, composer, 0, 0, 65530
                    )
                    val subtitleVal = subtitleState.value
                    composer.W(-1414767326)
                    val uh2 = composer.M()
                    // This is the same lookup as uh1, written as an expression: a
                    // FieldUpdateHandler2 is created and stored with g0 only on Composer.Empty,
                    // otherwise the stored object is used.
                    val subtitleUpdater = if (uh2 === androidx.compose.runtime.Composer.Empty) {
                        FieldUpdateHandler2(13, subtitleState).also { composer.g0(it) }
                    } else uh2
                    composer.q(false)
                    r0.u3_2.a(
                        subtitleVal, subtitleUpdater as (String) -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false, false, null, NavRoutes.route9, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536
                    )
                    val detailVal = detailState.value
                    composer.W(-1414762677)
                    val uh3 = composer.M()
                    val detailUpdater = if (uh3 === androidx.compose.runtime.Composer.Empty) {
                        FieldUpdateHandler2(14, detailState).also { composer.g0(it) }
                    } else uh3
                    composer.q(false)
                    r0.u3_2.a(
                        detailVal, detailUpdater as (String) -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false, false, null, NavRoutes.route10, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536
                    )
                    val noteVal = noteState.value
                    composer.W(-1414757561)
                    val uh4 = composer.M()
                    val noteUpdater = if (uh4 === androidx.compose.runtime.Composer.Empty) {
                        FieldUpdateHandler2(15, noteState).also { composer.g0(it) }
                    } else uh4
                    composer.q(false)
                    r0.u3_2.a(
                        noteVal, noteUpdater as (String) -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false, false, null, NavRoutes.route11, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536
                    )
                    val totalVal = totalState.value
                    composer.W(-1414752795)
                    val uh5 = composer.M()
                    val totalUpdater = if (uh5 === androidx.compose.runtime.Composer.Empty) {
                        FieldUpdateHandler2(16, totalState).also { composer.g0(it) }
                    } else uh5
                    composer.q(false)
                    r0.u3_2.a(
                        totalVal, totalUpdater as (String) -> Unit, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false, false, null, NavRoutes.route12, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536
                    )
                    composer.q(true)
                } else {
                    composer.Q()
                }
            }
            // Layout 2 keeps title, subtitle, detail and note editable through ScreenStateSetter
            // ids 20 to 23 and the ScreenSingletons labels M to P. It then shows a hint line, and
            // finally totalState as read-only text with ColorTokens.getCritical.
            2 -> {
                if ((changed and 3) != 2 || !composer.D()) {
                    val arrangement = b0.k_2.h(8)
                    val modifier = androidx.compose.ui.Modifier
                    val columnLayout = b0.w.a(arrangement, H0.b_2.Z, composer, 6)
                    val compositeKey = composer.P
                    val compositionContext = composer.n()
                    val boxModifier = H0.a_2.c(modifier, composer)
                    val ctor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(ctor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnLayout, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setter = g1.j_2.g
                    if (composer.O || composer.M() != compositeKey) {
                        PdfStreamHelpers.updateCompositeKeyHash(compositeKey, composer, compositeKey, setter)
                    }
                    v0.d_2.W(g1.j_2.d, boxModifier, composer)
                    val titleVal = titleState.value
                    val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(632197648)
                    val uh1 = composer.M()
                    val titleUpdater = if (uh1 === androidx.compose.runtime.Composer.Empty) {
                        ScreenStateSetter(20, titleState).also { composer.g0(it) }
                    } else uh1
                    composer.q(false)
                    val titleLabel = ScreenSingletons.singletonM
                    r0.u3_2.a(
                        titleVal, titleUpdater as (String) -> Unit, fieldModifier,
                        false, false, null, titleLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    val subtitleVal = subtitleState.value
                    val fieldModifier2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(632203892)
                    val uh2 = composer.M()
                    val subtitleUpdater = if (uh2 === androidx.compose.runtime.Composer.Empty) {
                        ScreenStateSetter(21, subtitleState).also { composer.g0(it) }
                    } else uh2
                    composer.q(false)
                    val subtitleLabel = ScreenSingletons.singletonN
                    r0.u3_2.a(
                        subtitleVal, subtitleUpdater as (String) -> Unit, fieldModifier2,
                        false, false, null, subtitleLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    val detailVal = detailState.value
                    val keyboardOpts = v1.r_2()
                    val imeSpec = i0.Y_2(7, 0, 123)
                    val fieldModifier3 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(632210228)
                    val uh3 = composer.M()
                    val detailUpdater = if (uh3 === androidx.compose.runtime.Composer.Empty) {
                        ScreenStateSetter(22, detailState).also { composer.g0(it) }
                    } else uh3
                    composer.q(false)
                    val detailLabel = ScreenSingletons.singletonO
                    // Only detail receives keyboard options. Note gets i0.Y_2(6, 0, 123) instead
                    // of the 7 used elsewhere, and its trailing mask is 8224696 rather than
                    // 8208312, so the two calls are not interchangeable when reordering.
                    r0.u3_2.a(
                        detailVal, detailUpdater as (String) -> Unit, fieldModifier3,
                        false, false, null, detailLabel, null, null, null, null, null, null, false,
                        keyboardOpts, imeSpec, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8208312
                    )
                    val noteVal = noteState.value
                    val imeSpec2 = i0.Y_2(6, 0, 123)
                    val fieldModifier4 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.W(632225521)
                    val uh4 = composer.M()
                    val noteUpdater = if (uh4 === androidx.compose.runtime.Composer.Empty) {
                        ScreenStateSetter(23, noteState).also { composer.g0(it) }
                    } else uh4
                    composer.q(false)
                    val noteLabel = ScreenSingletons.singletonP
                    r0.u3_2.a(
                        noteVal, noteUpdater as (String) -> Unit, fieldModifier4,
                        false, false, null, noteLabel, null, null, null, null, null, null, false,
                        null, imeSpec2, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696
                    )
                    // The hint text is resolved from a numeric resource id through
                    // app.finance.ui4.R7_2.b. It is drawn with ColorTokens.getInkMuted and the
                    // counter style, which the total line below reuses.
                    val hintText = app.finance.ui4.R7_2.b(2131691962, composer)
                    val hintStyle = TextStyles.counterStyle
                    r0.k5_2.b(
                        hintText, null, ColorTokens.getInkMuted(composer), 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, hintStyle, composer, 0, 0, 65530
                    )
                    val totalVal = totalState.value
                    composer.W(632241349)
                    if (totalVal != null) {
                        r0.k5_2.b(
                            totalVal, null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, hintStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.Q()
                }
            }
            else -> {
                // The outer modifier comes from N4_2.d, applied to d_2.f(Modifier, 1.0f) and the
                // canvasSize read by N4_2.c. Each input builds its own d_2.f(Modifier, 1.0f)
                // rather than using that outer modifier.
                if ((changed and 3) != 2 || !composer.D()) {
                    val canvasSize = app.finance.ui4.N4_2.c(composer)
                    val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    val centeredMod = app.finance.ui4.N4_2.d(modifier, canvasSize)
                    val arrangement = b0.k_2.h(10)
                    val columnLayout = b0.w.a(arrangement, H0.b_2.Z, composer, 6)
                    val compositeKey = composer.P
                    val compositionContext = composer.n()
                    val boxModifier = H0.a_2.c(centeredMod, composer)
                    val ctor = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(ctor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnLayout, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setter = g1.j_2.g
                    if (composer.O || composer.M() != compositeKey) {
                        PdfStreamHelpers.updateCompositeKeyHash(compositeKey, composer, compositeKey, setter)
                    }
                    v0.d_2.W(g1.j_2.d, boxModifier, composer)
                    val nameVal = titleState.value
                    val fieldModifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    composer.W(190629515)
                    // Name, email and phone use FormStateUpdater with ids 27 to 29, while address
                    // and website use StringStateSetter with ids 0 and 1; the id is the first
                    // constructor argument in each case.
                    var churchUh1 = composer.M()
                    if (churchUh1 === androidx.compose.runtime.Composer.Empty) {
                        churchUh1 = FormStateUpdater(27, titleState)
                        composer.g0(churchUh1)
                    }
                    composer.q(false)
                    val nameLabel = ChurchFieldLabels.nameLabel
                    r0.u3_2.a(
                        nameVal, churchUh1 as (String) -> Unit, fieldModifier,
                        false, false, null, nameLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    val emailVal = subtitleState.value
                    val fieldModifier2 = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    composer.W(190639884)
                    val subtitleUh = composer.M()
                    val emailUpdater = if (subtitleUh === androidx.compose.runtime.Composer.Empty) {
                        FormStateUpdater(28, subtitleState).also { composer.g0(it) }
                    } else subtitleUh
                    composer.q(false)
                    val emailLabel = ChurchFieldLabels.emailLabel
                    r0.u3_2.a(
                        emailVal, emailUpdater as (String) -> Unit, fieldModifier2,
                        false, false, null, emailLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    val phoneVal = detailState.value
                    val fieldModifier3 = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    composer.W(190650222)
                    val detailUh = composer.M()
                    val phoneUpdater = if (detailUh === androidx.compose.runtime.Composer.Empty) {
                        FormStateUpdater(29, detailState).also { composer.g0(it) }
                    } else detailUh
                    composer.q(false)
                    val phoneLabel = ChurchFieldLabels.phoneLabel
                    // Phone is the only input in this layout that passes false and 2 where the
                    // others pass true and 0, with its own trailing masks 113246208 and 7995320,
                    // so keep these values together when the call is edited.
                    r0.u3_2.a(
                        phoneVal, phoneUpdater as (String) -> Unit, fieldModifier3,
                        false, false, null, phoneLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 2, 0, null, null, composer, 1573296, 113246208, 7995320
                    )
                    val addressVal = noteState.value
                    val fieldModifier4 = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    composer.W(190662164)
                    val noteUh = composer.M()
                    val addressUpdater = if (noteUh === androidx.compose.runtime.Composer.Empty) {
                        StringStateSetter(0, noteState).also { composer.g0(it) }
                    } else noteUh
                    composer.q(false)
                    val addressLabel = ChurchFieldLabels.addressLabel
                    r0.u3_2.a(
                        addressVal, addressUpdater as (String) -> Unit, fieldModifier4,
                        false, false, null, addressLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    val websiteVal = totalState.value
                    val fieldModifier5 = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
                    composer.W(190673525)
                    val totalUh = composer.M()
                    val websiteUpdater = if (totalUh === androidx.compose.runtime.Composer.Empty) {
                        StringStateSetter(1, totalState).also { composer.g0(it) }
                    } else totalUh
                    composer.q(false)
                    val websiteLabel = ChurchFieldLabels.websiteLabel
                    r0.u3_2.a(
                        websiteVal, websiteUpdater as (String) -> Unit, fieldModifier5,
                        false, false, null, websiteLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // q(true) ends the group started by a0 before the inputs; it stays the last
                    // call in the branch, as in the other layouts.
                    composer.q(true)
                } else {
                    composer.Q()
                }
            }
        }
    }
}
