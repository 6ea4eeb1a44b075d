/*
 * Holds four composable bodies for ministry and budget cycle screens behind one Function3, and
 * kind decides which one invoke draws. The four fields are reused in different ways per kind:
 * subject is a Modifier, a BjCan, a scope list or a MinistryDetailResponse, and holder and payload
 * carry state holders, callbacks or the header value. Kind 0 lays out a shadowed card column with
 * two toggle sections, and kind 1 shows a budget step button. Kind 2 fills a dropdown with scope
 * items, and kind 3 wraps a members section in a section card.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.RegistryScope
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import app.management.ui.BudgetCycleAction
import app.management.ui.BudgetCycleHelpers
import app.management.ui.BudgetCycleScreensKt
import app.management.ui.ScopeSelectAction
import app.ui.ButtonStyles
import java.util.ArrayList

/**
 * Each body relies on the fields having been filled by the constructor that matches its kind. Any
 * other combination fails at the first cast inside invoke.
 */
class MinistryDetailContent private constructor(

    private val kind: Int,

    private val subject: Any?,

    private val enabled: Boolean,

    private val holder: Any?,

    private val payload: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 3: onClick is stored in holder and header in payload, which matches the casts in the
     * else branch.
     */
    constructor(

        response: MinistryDetailResponse,

        header: D0.e_2,

        onClick: () -> Unit,

        enabled: Boolean,

    ) : this(3, response, enabled, onClick, header)

    /**
     * The caller passes kind directly. For kind 0, subject must be a Modifier and payload the
     * value given to WrappedSlotContent. For kind 1, subject must be a BjCan and payload a
     * MutableState.
     */
    constructor(

        subject: Any?,

        enabled: Boolean,

        state: MutableState<Any?>,

        payload: Any?,

        kind: Int,

    ) : this(kind, subject, enabled, state, payload)

    /**
     * Kind 2: the scope list becomes subject, menuState goes to holder and onSelect goes to
     * payload.
     */
    constructor(

        scopes: ArrayList<*>,

        onSelect: (Any?) -> Unit,

        enabled: Boolean,

        menuState: MutableState<Any?>,

    ) : this(2, scopes, enabled, menuState, onSelect)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the flags masked with 0x11 equal 16 and the
                // composer reports skipping. The same rule guards every kind below.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Modifier order matters here. The shadow is applied first, then the rounded
                    // background, and the 14 dp padding sits inside it, so the content lies within
                    // the coloured card.
                    val cardModifier = (subject as Modifier).fillMaxWidth(1.0f)
                        .shadow(6.dp, RoundedCornerShape(4.dp))
                        .background(O0.v_2.d, RoundedCornerShape(4.dp))
                        .padding(14.dp)
                    // Column layout, spelled out node by node
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(14.dp), H0.b_2.Z, composer, 6)
                    // These values are read before the node starts, because the steps below write
                    // them into the node that is created or reused.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(cardModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new layout node is created only while the composer is inserting. On
                    // recomposition the existing node is reused and updated in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written only on insert or when it differs from the
                    // remembered copy, so an unchanged hash is not reapplied on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val state = holder as MutableState<Any?>
                    // All three toggles share the same holder state, so they read and write one
                    // MutableState.
                    val first = D0.f_2.b(546825004, SectionToggleContent(0, state), composer)
                    val second = D0.f_2.b(89332525, SectionToggleContent(1, state), composer)
                    // Both sections receive the same enabled flag. They differ only in the second
                    // argument (true here, false below) and in their slot content.
                    ToggleSections.Section(enabled, true, first, second, composer, 3504, 0)
                    ToggleSections.Section(
                        enabled,
                        false,
                        D0.f_2.b(-358344285, SectionToggleContent(2, state), composer),
                        D0.f_2.b(-1921952412, WrappedSlotContent(payload as D0.e_2, 3), composer),
                        composer,
                        3456,
                        2
                    )
                    // Closes the node opened by startReusableNode, so every path through this
                    // branch must reach it.
                    composer.endNode()
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((subject as BjCan).manageMasterBudget && enabled) {
                    val colors = ButtonStyles.textColors(0L, composer, 3)
                    // The button is disabled while BudgetCycleHelpers.isBusy reports the holder
                    // state as busy.
                    val buttonEnabled = !BudgetCycleHelpers.isBusy(holder as MutableState<Any?>)
                    composer.startReplaceGroup(-541024222)
                    var onClick = composer.rememberedValue()
                    // No key is checked, so the action is built from payload on first composition
                    // and kept even if a different payload arrives later.
                    if (onClick == Composer.Empty) {
                        onClick = BudgetCycleAction(2, payload as MutableState<Any?>)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    r0.G2_2.i(
                        onClick as () -> Unit, null, buttonEnabled, null, colors, null, null,
                        BudgetCycleScreensKt.stepperButtonContent, composer, 805306374, 490
                    )
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An empty list produces no menu items. Each scope gets its own label and
                    // click handler.
                    for (scope in subject as ArrayList<RegistryScope>) {
                        val text = D0.f_2.b(-1058702379, ScopeLabelContent(enabled, scope, 12), composer)
                        composer.startReplaceGroup(-1894981266)
                        val onSelect = payload as Function1<*, *>
                        // The handler is rebuilt when either the callback or this scope changes.
                        // holder is not one of the keys.
                        val invalid = composer.changed(onSelect) or composer.changed(scope)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick == Composer.Empty) {
                            onClick = ScopeSelectAction(onSelect, scope, holder as MutableState<Any?>, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(text, onClick as () -> Unit, null, null, null, false, null, null, composer, 6, 508)
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes the response, header, click callback and enabled flag straight into
                    // MinistryMembersSection, then renders that section inside a full-width
                    // section card.
                    val content = D0.f_2.b(
                        315504744,
                        MinistryMembersSection(subject as MinistryDetailResponse, payload as D0.e_2, holder as () -> Unit, enabled),
                        composer
                    )
                    BudgetCompareKt.SectionCard(Modifier.fillMaxWidth(1.0f), null, content, composer, 390, 2)
                }
            }
        }
    }
}
