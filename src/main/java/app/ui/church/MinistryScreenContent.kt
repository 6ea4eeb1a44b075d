/*
 * Draws one of three Compose layouts, chosen by mode, each time it is invoked with a Composer and
 * change flags. Mode 0 draws a newcomer header row. Mode 1 draws a padded column with a title row,
 * option buttons, an error line, a loading indicator and a list of entries. Any other mode draws a
 * volunteers header row. The three MutableState fields carry different values in each mode and are
 * read while composing, and click callbacks are kept in composer slots and reused across passes.
 */
package app.ui.church

import app.finance.ui2.ListMutationAction
import androidx.compose.foundation.layout.LayoutWeightElement
import com.melvaza.churchos.finance.model.TextConcat
import com.melvaza.churchos.membership.model.NewcomerDetailRecord
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import components.ComposeHelpers
import components.OptionLabel
import app.ui.ArrowUpSurface
import design.OptionColors
import design.Translations
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import widgets.ItemContent
import widgets.ListEntry
import widgets.ListHeaderContent
import app.attendance.PdfStreamHelpers
import widgets.StateAction
import widgets.VolunteerHeaderContent

/**
 * Which state means what depends on mode. In mode 0, first holds a NewcomerDetailRecord or null,
 * second a Boolean that allows the header action, and third is handed to ResultData. In mode 1,
 * first holds the selected option number, second an error String or null, and third a
 * PdfStreamHelpers overview or null. In other modes, first holds a VolunteerOverviewResponse or
 * null, while second and third are handed to the two header callbacks.
 */
class MinistryScreenContent(
    @JvmField val onBack: Function0<*>,
    @JvmField val first: androidx.compose.runtime.MutableState,
    @JvmField val second: androidx.compose.runtime.MutableState,
    @JvmField val third: androidx.compose.runtime.MutableState,
    @JvmField val mode: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * In every mode composerArg must be a Composer and changedArg a Number, or the casts throw.
     * The result is always Unit.
     */
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                // When the low two bits of the flags equal 2 and composer.D() returns true, only
                // composer.Q() runs and no row is emitted. For example, flags 6 give 6 and 3 = 2
                // and can skip, while flags 0 or 1 always rebuild the row.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Header row: back button, newcomer name and an optional action
                    val modifier = androidx.compose.ui.Modifier
                    val weight = 1.0f
                    val headerBackground = b0.b_2.k(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                            ColorTokens.surface(composer),
                            O0.N_2.a,
                        ),
                    )
                    val padding = 8f
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(headerBackground, padding, padding)
                    val verticalAlignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(headerModifier, composer)
                    val nodeFactory = g1.j_2.b
                    // A node is created with nodeFactory only when composer.O is set, and
                    // otherwise composer.j0() runs. Either way, the policy, locals, key hash and
                    // materialized modifier are then written in that order.
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    // The key hash is rewritten only when composer.O is set or the value read by
                    // composer.M() differs from keyHash, which was captured before the node
                    // started.
                    if (composer.O || composer.M() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val backContent = NewcomerHeaderContent.backContent
                    // onBack is passed through unchanged, so the back button runs whatever
                    // callback the caller supplied, drawn with NewcomerHeaderContent.backContent.
                    r0.G2_2.g(onBack, null, false, null, backContent, composer, 196608, 30)
                    val recordState = first
                    // The cast accepts null, and a null record makes the title fall back to the
                    // literal "Newcomer" instead of a name.
                    val record = recordState.value as NewcomerDetailRecord?
                    val fullName = record?.fullName ?: "Newcomer"
                    val titleStyle = TextStyles.overlineStyle
                    val titleColor = ColorTokens.ink(composer)
                    // 1.0f is positive, so this check cannot throw here. Because 1.0f is below
                    // Float.MAX_VALUE, the title gets LayoutWeightElement(1.0f, true) and fills
                    // the row space left by the back button and any action.
                    if (!(1.0f > 0.0)) {
                        val message = TextConcat.join("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    r0.k5_2.b(
                        fullName,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        titleColor,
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
                        titleStyle,
                        composer,
                        0,
                        0,
                        65528,
                    )
                    composer.W(69968727)
                    // The action appears only when second holds true and first holds a record. If
                    // second is false, the record is not looked at. A null in second makes the
                    // Boolean cast throw.
                    if ((second.value as Boolean) && (recordState.value as NewcomerDetailRecord?) != null) {
                        composer.W(69970415)
                        var remembered = composer.M()
                        // ResultData(24, third) is built only when the slot read by composer.M()
                        // equals Composer.Empty and is then stored with g0. Later passes therefore
                        // reuse the same instance tied to the same third state.
                        if (remembered === androidx.compose.runtime.Composer.Empty) {
                            remembered = ResultData(24, third)
                            composer.g0(remembered)
                        }
                        val onAction = remembered as Function0<*>
                        composer.q(false)
                        r0.G2_2.k(
                            onAction,
                            null,
                            false,
                            null,
                            null,
                            null,
                            NewcomerHeaderContent.actionContent,
                            composer,
                            805306374,
                            510,
                        )
                    }
                    // This composer.q(false) pairs with composer.W(69968727) and runs whether or
                    // not the action was drawn. composer.q(true) then pairs with the composer.a0()
                    // that began the row.
                    composer.q(false)
                    composer.q(true)
                }
            }

            // Mode 1 nests two rows inside one column. Each row repeats the a0, node creation,
            // policy, locals, key hash and modifier steps, and each must reach its
            // composer.q(true) before the next sibling starts. The last composer.q(true) ends the
            // column itself.
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // Scrollable column with a 16dp padding
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        app.finance.ui4.N4_2.d(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.d_2.c,
                                ColorTokens.background(composer),
                                O0.N_2.a,
                            ),
                            app.finance.ui4.N4_2.c(composer),
                        ),
                        16f,
                    )
                    val columnPolicy = b0.w.a(b0.k_2.h(12f), H0.b_2.Z, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = H0.a_2.c(columnModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    // The four setters are kept in locals so that the title row and option row
                    // below reuse them along with nodeFactory.
                    val setPolicy = g1.j_2.f
                    v0.d_2.W(setPolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != columnKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnMaterialized, composer)

                    // Title row with the list action
                    val verticalAlignment = H0.b_2.X
                    val titleRowPolicy = b0.p0.b(b0.k_2.a, verticalAlignment, composer, 48)
                    val titleRowKeyHash = composer.P
                    val titleRowLocals = composer.n()
                    // The title row is built from the bare modifier, so unlike the header rows it
                    // gets no background or padding of its own.
                    val titleRowMaterialized = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, titleRowPolicy, composer)
                    v0.d_2.W(setLocals, titleRowLocals, composer)
                    if (composer.O || composer.M() != titleRowKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(titleRowKeyHash, composer, titleRowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, titleRowMaterialized, composer)
                    val title = app.finance.ui4.R7_2.b(2131695683, composer)
                    val titleStyle = TextStyles.overlineStyle
                    val titleColor = ColorTokens.ink(composer)
                    if (!(1.0f > 0.0)) {
                        val message = TextConcat.join("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    r0.k5_2.b(
                        title,
                        LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                        titleColor,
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
                        titleStyle,
                        composer,
                        0,
                        0,
                        65528,
                    )
                    val headerActionContent = ListHeaderContent.actionContent
                    // In this mode onBack is not a back button but the title row's trailing
                    // action, drawn with ListHeaderContent.actionContent.
                    r0.G2_2.k(onBack, null, false, null, null, null, headerActionContent, composer, 805306368, 510)
                    composer.q(true)

                    // Option buttons; the currently selected option is disabled
                    val optionRowPolicy = b0.p0.b(b0.k_2.h(8f), H0.b_2.W, composer, 6)
                    val optionRowKeyHash = composer.P
                    val optionRowLocals = composer.n()
                    val optionRowMaterialized = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setPolicy, optionRowPolicy, composer)
                    v0.d_2.W(setLocals, optionRowLocals, composer)
                    if (composer.O || composer.M() != optionRowKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(optionRowKeyHash, composer, optionRowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, optionRowMaterialized, composer)
                    composer.W(552363360)
                    // Only two options, 4 and 8, are offered, and first must hold a Number. With
                    // first at 4, the 4 button is disabled and the 8 button enabled. With any
                    // other value, such as 6, both stay enabled.
                    for (option in listOf(4, 8)) {
                        val colors = OptionColors.defaults(0L, composer, 3)
                        val optionState = first
                        val enabled = (optionState.value as Number).toInt() != option
                        composer.W(-1300380886)
                        // When composer.e(option) returns true or the slot is Composer.Empty, a
                        // new ListMutationAction(option, optionState, 14) replaces the stored one.
                        // This keeps each button's callback tied to its own option.
                        val changed = composer.e(option)
                        var remembered = composer.M()
                        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
                            remembered = ListMutationAction(option, optionState, 14)
                            composer.g0(remembered)
                        }
                        val onSelect = remembered as Function0<*>
                        composer.q(false)
                        r0.G2_2.i(
                            onSelect,
                            null,
                            enabled,
                            null,
                            colors,
                            null,
                            null,
                            D0.f_2.b(599956915, OptionLabel(option, 13), composer),
                            composer,
                            805306368,
                            490,
                        )
                    }
                    composer.q(false)
                    composer.q(true)

                    val errorState = second
                    // When present, the error text is drawn in the footnote style with
                    // ColorTokens.critical. Its presence also keeps the loading indicator below
                    // from showing.
                    val error = errorState.value as String?
                    composer.W(-1916083711)
                    if (error != null) {
                        val errorStyle = TextStyles.footnoteStyle
                        r0.k5_2.b(
                            error,
                            null,
                            ColorTokens.critical(composer),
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
                            errorStyle,
                            composer,
                            0,
                            0,
                            65530,
                        )
                    }
                    composer.q(false)
                    composer.W(-1916081165)
                    val overviewState = third
                    // Loading indicator while neither data nor an error is present
                    if ((overviewState.value as PdfStreamHelpers?) == null && (errorState.value as String?) == null) {
                        // Once either the overview or the error becomes non-null, the indicator is
                        // no longer emitted. If both are non-null, the error line and the entries
                        // show together.
                        r0.G3_2.a(0.0f, 0, 0, 29, ColorTokens.line(composer), 0L, null, composer)
                    }
                    composer.q(false)
                    val overview = overviewState.value as PdfStreamHelpers?
                    val entries: Iterable<*>? = overview?.items
                    composer.W(-1916075923)
                    // A null overview or null items emits no rows. Each entry must be a ListEntry
                    // or the cast throws, and each is drawn full width inside ArrowUpSurface with
                    // ItemContent(22, entry).
                    if (entries != null) {
                        for (entry in entries) {
                            ArrowUpSurface.render(
                                androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                                0.0f,
                                null,
                                D0.f_2.b(-384783357, ItemContent(22, entry as ListEntry), composer),
                                composer,
                                3078,
                                6,
                            )
                        }
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }

            else -> {
                // Any mode other than 0 and 1 arrives here. Its title comes from Translations.text
                // rather than from a state, and its row setup matches mode 0 apart from the icons
                // and actions.
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // Header row: back button, title and the management actions
                    val modifier = androidx.compose.ui.Modifier
                    val weight = 1.0f
                    val headerBackground = b0.b_2.k(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                            ColorTokens.surface(composer),
                            O0.N_2.a,
                        ),
                    )
                    val padding = 8f
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(headerBackground, padding, padding)
                    val verticalAlignment = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = H0.a_2.c(headerModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, rowPolicy, composer)
                    v0.d_2.W(g1.j_2.e, locals, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.d_2.W(g1.j_2.d, materialized, composer)
                    val backContent = VolunteerHeaderContent.backContent
                    r0.G2_2.g(onBack, null, false, null, backContent, composer, 196608, 30)
                    val title = Translations.text("Volunteers", composer)
                    val titleStyle = TextStyles.overlineStyle
                    val titleColor = ColorTokens.ink(composer)
                    if (!(1.0f > 0.0)) {
                        val message = TextConcat.join("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    r0.k5_2.b(
                        title,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                        titleColor,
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
                        titleStyle,
                        composer,
                        0,
                        0,
                        65528,
                    )
                    composer.W(-1928349464)
                    val overviewState = first
                    val overview = overviewState.value as VolunteerOverviewResponse?
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The manage button shows when canManage or canManageUnit is true, for example
                    // when canManage is false but canManageUnit is true. A null overview, or both
                    // flags false, hides it. The state is read separately for each flag.
                    if (overview?.canManage == true ||
                        (overviewState.value as VolunteerOverviewResponse?)?.canManageUnit == true
                    ) {
                        composer.W(-1928346204)
                        var manageAction = composer.M()
                        if (manageAction === empty) {
                            // StateAction(24, second) is built only when the slot equals
                            // Composer.Empty, then stored with g0, so later passes give the manage
                            // button the same callback.
                            manageAction = StateAction(24, second)
                            composer.g0(manageAction)
                        }
                        val onManage = manageAction as Function0<*>
                        composer.q(false)
                        r0.G2_2.g(onManage, null, false, null, VolunteerHeaderContent.manageContent, composer, 196614, 30)
                    }
                    // The second action shows whatever the overview holds, even when it is null.
                    // Its callback, StateAction(25, third), is built only when the slot read
                    // through n0.a_2.d equals Composer.Empty, and is then stored with g0.
                    var secondAction = n0.a_2.d(-1928338332, composer, false)
                    if (secondAction === empty) {
                        secondAction = StateAction(25, third)
                        composer.g0(secondAction)
                    }
                    val onSecondAction = secondAction as Function0<*>
                    composer.q(false)
                    r0.G2_2.g(onSecondAction, null, false, null, VolunteerHeaderContent.actionContent, composer, 196614, 30)
                    composer.q(true)
                }
            }
        }
        // Every branch falls through to this return, including passes where only composer.Q() ran.
        return Unit
    }
}
