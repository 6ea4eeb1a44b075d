/*
 * Renders the inside of a ministry report item card in one of two layouts, chosen by branch. With
 * branch 0, a padded row puts a weighted column holding the title and optional summary at the
 * start and the status at the end, centered vertically. With any other branch, a padded column
 * holds a row with the weighted title and the status, followed by the optional summary. Both
 * layouts upper-case the status, fall back to "pending" when it is null, and use the approved
 * color only for a case-insensitive "approved". The summary appears only when it is non-null and
 * not blank.
 */
package ministry.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.font.Weights
import app.ui.layout.Arrangements
import app.ui.layout.ColumnPolicy
import app.ui.layout.RowPolicy
import app.ui.material.TextLabel
import app.ui.modifier.Alignments
import app.ui.modifier.BoxLayout
import app.ui.modifier.ModifierRoot
import app.ui.node.NodeSetters
import app.ui.outlined.StringUtils
import app.ui.runtime.ComposerUtils
import app.ui.runtime.UiComposer
import app.ui.shared.KeyHashHelper
import app.ui.text.TextStyle2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.CommonHelpers
import com.melvaza.churchos.ministry.model.MinistryReportItem
import java.util.Locale

/**
 * Card content for a ministry report item; [branch] 0 shows the title and summary next to the status,
 * any other value shows the title and status on one line with the summary below.
 */
class ReportItemContent(
    @JvmField val item: MinistryReportItem,
    @JvmField val branch: Int,
) : Function2<UiComposer, Int, Unit> {

    /**
     * The layout is chosen first, and each layout then applies the same skip test: when the low
     * two bits of changed equal 2 and skipping() is true, the earlier content is kept through
     * skipToGroupEnd.
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        if (branch == 0) {
            if ((changed and 3) != 2 || !composer.skipping()) {
                // The outer row uses the card padding and spaceBetween arrangement, with its
                // children centered vertically.
                val outerModifier = androidx.compose.foundation.layout.a_2.m(ModifierRoot.INSTANCE, ThemeSpacing.cardPadding)
                val outerLayout = RowPolicy.measurePolicy(
                    Arrangements.spaceBetween,
                    Alignments.centerVertically,
                    composer,
                    54
                )
                // The key hash and local map are read before startReusableNode and applied to the
                // node after it is created or reused.
                val compositionLocalMap = composer.keyHash
                val compositionContext = composer.currentLocalMap()
                val outerModifier2 = BoxLayout.materialize(outerModifier, composer)
                // The same factory is used for the outer row and the text column inside it.
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                // The setters run after the node is created or reused, with the modifier set last.
                ComposerUtils.update(NodeSetters.setMeasurePolicy, outerLayout, composer)
                ComposerUtils.update(NodeSetters.setLocalMap, compositionContext, composer)
                val applyNode = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != compositionLocalMap) {
                    KeyHashHelper.applyKeyHash(compositionLocalMap, composer, compositionLocalMap, applyNode)
                }

                val setModifier = NodeSetters.setModifier
                ComposerUtils.update(setModifier, outerModifier2, composer)
                // require throws IllegalArgumentException with the joined message when the weight
                // is not positive; the constant 1.0 passes.
                val weight = 1.0f
                require(weight > 0.0) {
                    CommonHelpers.join("invalid weight ", weight, "; must be greater than zero")
                }
                // The weight is capped at Float.MAX_VALUE.
                val weightElement = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                // The text column places its children 2 apart. Its modifier is the weight element,
                // so the column fills the row's remaining width and the status is pushed to the
                // end.
                val textColumnLayout = ColumnPolicy.measurePolicy(Arrangements.spacedBy(2), Alignments.start, composer, 6)
                val textMapKey = composer.keyHash
                val textCompositionContext = composer.currentLocalMap()
                val textModifier = BoxLayout.materialize(weightElement, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                ComposerUtils.update(NodeSetters.setMeasurePolicy, textColumnLayout, composer)
                ComposerUtils.update(NodeSetters.setLocalMap, textCompositionContext, composer)
                // This reuses the outer row's applyNode, and the key hash is applied only when
                // inserting or when the remembered value differs.
                if (composer.inserting || composer.rememberedValue() != textMapKey) {
                    KeyHashHelper.applyKeyHash(textMapKey, composer, textMapKey, applyNode)
                }

                ComposerUtils.update(setModifier, textModifier, composer)
                val item = this.item
                TextLabel.label(
                    item.title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle2.copy(
                        TextStyles.title, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                    ),
                    composer,
                    0,
                    0,
                    65534
                )
                // The summary sits in its own replace group, so it can appear or disappear between
                // passes.
                composer.startReplaceGroup(1286426155)
                // Null and whitespace-only summaries such as "   " are both treated as absent.
                if ((item.summary?.isNotBlank() == true)) {
                    // The empty fallback only satisfies the type, because the check above already
                    // rules out null.
                    val ss = item.summary ?: ""
                    val s = TextStyles.summary
                    TextLabel.label(
                        ss, null, ColorTokens.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 1,
                        0, null,
                        s,
                        composer,
                        0,
                        3072,
                        57338
                    )
                }
                composer.end(false)
                // end(false) closes the summary group, and end(true) closes the text column; the
                // status label is then emitted into the outer row.
                composer.end(true)
                val item2 = item
                // A null status is shown as "PENDING".
                val statusText = item2.status ?: "pending"
                val s2 = TextStyles.label
                // uppercase(Locale.ROOT) gives the same result under any device locale. Kotlin's
                // equals on a nullable String returns false for null, so a null status and values
                // such as "rejected" get the pending color, while "Approved" gets the approved
                // color.
                TextLabel.label(
                    statusText.uppercase(Locale.ROOT),
                    null,
                    if (item2.status.equals(
                            "approved",
                            ignoreCase = true
                        )
                    ) StringUtils.approvedColor(
                        composer,
                        692317959,
                        composer,
                        false
                    ) else StringUtils.pendingColor(composer, 692318630, composer, false),
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    s2,
                    composer,
                    0,
                    0,
                    65530
                )
                // Closes the outer row.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            // In this layout the status sits beside the title instead of beside the whole text
            // block.
            if ((changed and 3) != 2 || !composer.skipping()) {
                val root = ModifierRoot.INSTANCE
                val outerModifier = androidx.compose.foundation.layout.a_2.m(root, ThemeSpacing.cardPadding)
                // The outer column uses the card padding and places its children 4 apart.
                val outerLayout = ColumnPolicy.measurePolicy(Arrangements.spacedBy(4), Alignments.start, composer, 6)
                val compositionLocalMap = composer.keyHash
                val compositionContext = composer.currentLocalMap()
                val outerModifier2 = BoxLayout.materialize(outerModifier, composer)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                ComposerUtils.update(NodeSetters.setMeasurePolicy, outerLayout, composer)
                ComposerUtils.update(NodeSetters.setLocalMap, compositionContext, composer)
                val applyNode = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != compositionLocalMap) {
                    KeyHashHelper.applyKeyHash(compositionLocalMap, composer, compositionLocalMap, applyNode)
                }

                val setModifier = NodeSetters.setModifier
                ComposerUtils.update(setModifier, outerModifier2, composer)
                // The header row uses spaceBetween and top alignment to hold the title and the
                // status.
                val rowModifier = androidx.compose.foundation.layout.d_2.f(root, 1.0f)
                val rowLayout = RowPolicy.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
                val rowMapKey = composer.keyHash
                val rowCompositionContext = composer.currentLocalMap()
                val rowModifier2 = BoxLayout.materialize(rowModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                ComposerUtils.update(NodeSetters.setMeasurePolicy, rowLayout, composer)
                ComposerUtils.update(NodeSetters.setLocalMap, rowCompositionContext, composer)
                // This reuses the outer column's applyNode for the header row.
                if (composer.inserting || composer.rememberedValue() != rowMapKey) {
                    KeyHashHelper.applyKeyHash(rowMapKey, composer, rowMapKey, applyNode)
                }

                ComposerUtils.update(setModifier, rowModifier2, composer)
                val item = this.item
                val title = item.title
                // The same weight check as in the first layout guards the title's weight element.
                val weight = 1.0f
                require(weight > 0.0) {
                    CommonHelpers.join("invalid weight ", weight, "; must be greater than zero")
                }
                // The weight is capped at Float.MAX_VALUE.
                val titleModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                val titleStyle = TextStyle2.copy(
                    TextStyles.title, 0L, 0L, Weights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211
                )
                // Because of the weight modifier, the title takes the remaining width and the
                // status label is laid out after it.
                TextLabel.label(
                    title, titleModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle,
                    composer,
                    0,
                    0,
                    65532
                )
                val statusText = item.status ?: "pending"
                val s = TextStyles.label
                // emptyText serves as the fallback both for the status comparison and for the
                // summary.
                val emptyText = ""
                // The comparison uses the empty fallback, so a null status is not equal to
                // "approved" and gets the pending color; any case of "approved" gets the approved
                // color.
                TextLabel.label(
                    statusText.uppercase(Locale.ROOT),
                    null,
                    if ((item.status ?: emptyText).equals(
                            "approved",
                            ignoreCase = true
                        )
                    ) StringUtils.approvedColor(
                        composer,
                        -1255305215,
                        composer,
                        false
                    ) else StringUtils.pendingColor(composer, -1255304544, composer, false),
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    s,
                    composer,
                    0,
                    0,
                    65530
                )
                // Closes the header row, so the summary is placed below it in the column.
                composer.end(true)
                composer.startReplaceGroup(-1053230591)
                // Null and blank summaries are skipped, as in the first layout.
                if ((item.summary?.isNotBlank() == true)) {
                    val ss = item.summary ?: emptyText
                    val s2 = TextStyles.summary
                    TextLabel.label(
                        ss, null, ColorTokens.secondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null,
                        s2,
                        composer,
                        0,
                        0,
                        65530
                    )
                }
                composer.end(false)
                // end(false) closes the summary group, and end(true) closes the outer column.
                composer.end(true)
            } else {
                // On a skip, the card content already emitted stays in place.
                composer.skipToGroupEnd()
            }
        }
    }
}
