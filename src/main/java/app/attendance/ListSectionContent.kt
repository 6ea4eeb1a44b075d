/*
 * Draws a form sheet whose mode is fixed at construction. Mode 0 builds a full-size column with a
 * header row (title text and a G2_2.k button wired to onClose), an optional error line, and a list
 * narrowed with d_2.u(fillMax, 840f) whose content is a cached FormItems. Any other mode creates a
 * mode-0 instance from its own fields and hands it as content to K4_2.a with the surface color.
 * errorState is read here to show the error, and both it and fieldState are also handed to
 * FormItems, so the sheet and its items share them.
 */
package app.attendance

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement

import com.melvaza.churchos.finance.model.Strings

import model.FormSpec

import app.finance.ui4.F5_2
import app.finance.ui4.R7_2

import r0.G2_2
import r0.K4_2
import r0.k5_2

import ui.Colors
import app.ui.theme.TextStyles

import viewmodel.FormViewModel

/** Form sheet: mode 0 draws the header, error text and item list; any other mode wraps mode 0 in a surface. */
class ListSectionContent(
    val form: FormSpec,
    val values: Map<*, *>,
    val onChange: (Any?) -> Unit,
    extraValues: Map<*, *>,
    val scope: Z6.d_2,
    val viewModel: FormViewModel,
    val primaryText: String?,
    val secondaryText: String?,
    val onClose: () -> Unit,
    val errorState: androidx.compose.runtime.MutableState<*>,
    val fieldState: androidx.compose.runtime.MutableState<*>,
    val mode: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * The constructor takes extraValues as a plain parameter and keeps it as Any, so the uses
     * below cast it back to Map<*, *> before passing it on.
     */
    val extraValues: Any = extraValues

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (mode) {
            0 -> {
                // When (changed and 3) equals 2 and composer.D() is true, only composer.Q() runs.
                // For example, changed = 2 masks to 2 and can take that path, while changed = 3
                // masks to 3 and always draws.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                    // Column layout node
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materializedModifier = H0.a_2.c(fillMax, composer)
                    val nodeConstructor = g1.j_2.b
                    // Each node here follows the same order: composer.a0(), then composer.m with
                    // nodeConstructor when composer.O is true or composer.j0() otherwise, then the
                    // measure policy, local map, key hash and modifier setters. The key hash is
                    // written only when O is true or composer.M() differs from it.
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocalMap = g1.j_2.e
                    v0.d_2.W(setLocalMap, localMap, composer)
                    val setKeyHash = g1.j_2.g
                    if (composer.O || composer.M() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, materializedModifier, composer)
                    val weight = 1.0f
                    val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val spacing = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(fullWidth, spacing, spacing)
                    val verticalCenter = H0.b_2.X
                    // Header row: title and close button
                    val rowPolicy = b0.p0.b(b0.k_2.a, verticalCenter, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    val rowMaterialized = H0.a_2.c(rowModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocalMap, rowLocalMap, composer)
                    if (composer.O || composer.M() != rowKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.d_2.W(setModifier, rowMaterialized, composer)
                    val title = R7_2.b(2131691976, composer)
                    val titleStyle = TextStyles.title
                    val titleColor = Colors.titleColor(composer)
                    if (!(1.0f > 0.0)) {
                        val message = Strings.concat(
                            "invalid weight ", 1.0f,
                            "; must be greater than zero"
                        )
                        throw IllegalArgumentException(message.toString())
                    }
                    // The title gets a LayoutWeightElement of weight 1 with fill true, so in the
                    // row it takes the width the close button leaves.
                    k5_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.q(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                            spacing, 0.0f, 0.0f, 0.0f, 14
                        ),
                        titleColor, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528
                    )
                    val closeIcon: D0.e_2 = FormLambdas.closeIcon
                    // The close button calls onClose directly, so closing is left to the caller;
                    // its icon comes from FormLambdas.closeIcon.
                    G2_2.k(onClose, null, false, null, null, null, closeIcon, composer, 805306368, 510)
                    // q(true) closes the header row node before the error text and list are added
                    // to the column.
                    composer.q(true)
                    val error = errorState
                    val errorText = error.value as String?
                    composer.W(1121711239)
                    // The error line appears only while errorState holds a non-null String, so a
                    // cleared error removes it on the next pass.
                    if (errorText != null) {
                        val bodyStyle = TextStyles.body
                        val errorColor = Colors.errorColor(composer)
                        k5_2.b(
                            errorText, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 16f, 0.0f, 2),
                            errorColor, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528
                        )
                    }
                    composer.q(false)
                    // The list modifier is fillMax passed through d_2.u with 840f and centred
                    // through HorizontalAlignElement with H0.b_2.a0. The list then gets 16f
                    // horizontal and 8f vertical content padding and a 6f arrangement.
                    val widthLimited = androidx.compose.foundation.layout.d_2.u(fillMax, 840f)
                    val centered = H0.b_2.a0
                    val listModifier = widthLimited.j(HorizontalAlignElement(centered))
                    val horizontal = 16f
                    val vertical = spacing
                    val contentPadding = b0.l0_2(horizontal, vertical, horizontal, vertical)
                    val arrangement = b0.k_2.h(6f)
                    composer.W(1121725080)
                    val currentForm = form
                    // FormItems is rebuilt when the slot holds Composer.Empty or any of the eight
                    // checks is true: form, values, onChange, extraValues, scope, viewModel,
                    // primaryText or secondaryText. fieldState and errorState are captured without
                    // being checked, so a new state object alone keeps the old FormItems.
                    val formChanged = composer.i(currentForm)
                    val currentValues = values
                    val valuesChanged = formChanged or composer.i(currentValues)
                    val currentOnChange = onChange
                    val onChangeChanged = valuesChanged or composer.g(currentOnChange)
                    val currentExtra = extraValues
                    val extraChanged = onChangeChanged or composer.g(currentExtra)
                    val currentScope = scope
                    val scopeChanged = extraChanged or composer.i(currentScope)
                    val currentViewModel = viewModel
                    val viewModelChanged = scopeChanged or composer.i(currentViewModel)
                    val currentPrimary = primaryText
                    val primaryChanged = viewModelChanged or composer.g(currentPrimary)
                    val currentSecondary = secondaryText
                    val anyChanged = primaryChanged or composer.g(currentSecondary)
                    var itemsRemembered = composer.M()
                    if (anyChanged || itemsRemembered === androidx.compose.runtime.Composer.Empty) {
                        val items = FormItems(
                            currentForm, currentValues, currentOnChange, fieldState, currentExtra as Map<*, *>,
                            currentScope, currentViewModel, currentPrimary, currentSecondary, error
                        )
                        composer.g0(items)
                        itemsRemembered = items
                    }
                    // The cached FormItems is cast to a one-argument lambda and passed to F5_2.a
                    // as its content.
                    val itemsContent = itemsRemembered as (Any?) -> Unit
                    composer.q(false)
                    F5_2.a(listModifier, null, contentPadding, arrangement, null, null, false, itemsContent, composer, 24960, 234)
                    // Closes the outer column node.
                    composer.q(true)
                }
                return
            }
            else -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // On each pass the wrapper copies all fields except mode, which becomes 0,
                    // into a new instance, so the inner content sees the same form, values,
                    // callbacks and states as this one.
                    val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                    val surfaceColor = Colors.surfaceColor(composer)
                    val currentForm = form
                    val currentExtra = extraValues
                    val currentScope = scope
                    val currentViewModel = viewModel
                    val error = errorState
                    val field = fieldState
                    // The surface uses fillMax and Colors.surfaceColor and wraps the inner
                    // instance with D0.f_2.b under a fixed key.
                    K4_2.a(
                        fillMax, null, surfaceColor, 0L, 0.0f, 0.0f, null,
                        D0.f_2.b(
                            -416877754,
                            ListSectionContent(
                                currentForm, values, onChange, currentExtra as Map<*, *>, currentScope,
                                currentViewModel, primaryText, secondaryText, onClose, error, field, 0
                            ),
                            composer
                        ),
                        composer,
                        12582918, 122
                    )
                }
                return
            }
        }
    }
}
