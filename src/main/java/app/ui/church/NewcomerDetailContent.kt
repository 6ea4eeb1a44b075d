/*
 * Draws one of three sections of a newcomer's detail view from a single NewcomerDetailRecord,
 * picking the section by the kind fixed at construction. invoke receives a NodeComposer and a
 * change-flag number, and each branch either skips or emits layout nodes in one fixed sequence:
 * start a reusable node, create or reuse it, set its measure policy, local map, key hash and
 * modifier, emit its children, then end it. Text comes from the record's fields, with fixed
 * fallbacks for null values. Optional rows and their dividers sit inside replace groups, so they
 * can appear or vanish between compositions. Every start must be matched by an end in reverse
 * order, or later nodes nest under the wrong parent.
 */
package app.ui.church

import androidx.compose.foundation.layout.LayoutWeightElement
import com.melvaza.churchos.membership.model.NewcomerDetailRecord
import app.compose.lambdas.ComposableLambdas
import app.ui.DayItemBox
import app.ui.FontSizes
import app.ui.StringResourceIds2
import font.FontWeights
import geometry.RectShapes
import groups.ComposerCache
import helpers.ComposeOutlines
import app.finance.ui3.ComposeLambda
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.FlowLayouts
import layout.RowPolicies
import material.Dividers
import material.TextViews
import node.NodeFactories
import app.finance.ui4.StringResources
import runtime.NodeComposer
import runtime.NodeUpdater
import shape.CornerShapes
import text.TextStyle2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import java.util.Locale

/**
 * Composable sections of the newcomer detail screen; [kind] selects the header (0),
 * the contact card (1) or the membership card (any other value).
 */
class NewcomerDetailContent(
    @JvmField val record: NewcomerDetailRecord,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit. p1 must be a NodeComposer and p2 a Number, or the casts throw
     * ClassCastException. The three branches share the same skip test and node-emission steps and
     * differ only in the nodes and texts they emit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as NodeComposer
                // Only the lowest two bits of p2 decide skipping. With p2 = 6, 6 and 3 gives 2, so
                // if the composer also reports skipping, the whole header is left as it was. With
                // p2 = 7 the result is 3, and the header is emitted again.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // b is the root modifier, and every modifier built in this branch starts from
                    // it.
                    val b = ModifierRoot.INSTANCE
                    // The header and both cards receive the same ThemeSpacing.contentPadding
                    // value, so their content lines up.
                    val modifier = androidx.compose.foundation.layout.a_2.m(b, ThemeSpacing.contentPadding)
                    val rowAlignment = Alignments.centerVertically
                    // The row holds the avatar and the details column 14 apart, centered
                    // vertically. Every node emitted until endAll becomes one of its children.
                    val rowMeasurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(14f), rowAlignment, composer, 54)
                    // The key hash and local map are read before startReusableNode, so they belong
                    // to the row's own position and not to one of its children.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = NodeFactories.constructor
                    composer.startReusableNode()
                    // On the first composition the shared constructor builds the node. On later
                    // passes the existing node is reused, and only the setters below change it.
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    val setMeasurePolicy = NodeFactories.setMeasurePolicy
                    NodeUpdater.set(setMeasurePolicy, rowMeasurePolicy, composer)
                    val setLocalMap = NodeFactories.setLocalMap
                    NodeUpdater.set(setLocalMap, rowLocalMap, composer)
                    val setCompositeKeyHash = NodeFactories.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged position causes no node update.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeOutlines.updateKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeFactories.setModifier
                    NodeUpdater.set(setModifier, rowModifier, composer)
                    // Round avatar with the initials
                    val avatarClip = DayItemBox.clip(androidx.compose.foundation.layout.d_2.p(b, 54f), CornerShapes.circle)
                    // The avatar box is clipped to a circle and filled with the surface2 color.
                    // Its box policy centers the initials inside it.
                    val avatarColor = ColorTokens.getSurface2(composer)
                    val rectangle = RectShapes.rectangle
                    val avatarBackground = androidx.compose.foundation.a_2.b(avatarClip, avatarColor, rectangle)
                    val avatarMeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val avatarKeyHash = composer.compoundKeyHash
                    val avatarLocalMap = composer.currentLocalMap()
                    val avatarModifier = ModifierMaterializer.materialize(avatarBackground, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, avatarMeasurePolicy, composer)
                    NodeUpdater.set(setLocalMap, avatarLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != avatarKeyHash) {
                        ComposeOutlines.updateKeyHash(avatarKeyHash, composer, avatarKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, avatarModifier, composer)
                    val record = this.record
                    val initials = record.initials
                    val bodyStyle = TextStyles.bodyStyle
                    val semiBold = FontWeights.semiBold
                    // The initials reuse the body style with only the weight changed to semibold.
                    // The name line below also sets the size to 18sp.
                    val initialsStyle = TextStyle2.copy(bodyStyle, 0L, 0L, semiBold, null, null, 0L, null, 0, 0L, null, 16777211)
                    TextViews.text(initials, null, ColorTokens.getAccent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, initialsStyle, composer, 0, 0, 65530)
                    // Closing the avatar box here makes the details column its sibling in the row
                    // rather than its child.
                    composer.end(true)
                    // Inlined weight(1f) of the details column
                    val weight = 1.0f
                    // The test is written as !(weight > 0), so NaN fails as well as zero and
                    // negative values. The fixed 1.0f passes, and the column takes the row width
                    // left after the avatar and the 14 spacing.
                    if (!(weight > 0.0)) {
                        throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                    }
                    // Positive infinity would be reduced to Float.MAX_VALUE. The value 1.0f passes
                    // through unchanged, with fill set to true.
                    val element = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    // The details column stacks the name, the first-visit line and the badge from
                    // the top, aligned to the start.
                    val columnMeasurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(element, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, columnMeasurePolicy, composer)
                    NodeUpdater.set(setLocalMap, columnLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, columnModifier, composer)
                    val fullName = record.fullName
                    // The name uses the body style at 18sp semibold in the ink color, so it stands
                    // above the smaller lines beneath it.
                    val nameStyle = TextStyle2.copy(bodyStyle, 0L, FontSizes.sp(18), semiBold, null, null, 0L, null, 0, 0L, null, 16777209)
                    TextViews.text(fullName, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65530)
                    val firstVisitDate = record.firstVisitDate
                    // A missing first-visit date becomes an em dash, so the line reads "First
                    // visit: —" and never shows "null". The joined text goes through
                    // localizeDescription before it is displayed.
                    val firstVisit = StringResourceIds2.localizeDescription("First visit: " + (firstVisitDate ?: "\u2014"), composer, 0)
                    val counterStyle = TextStyles.counterStyle
                    TextViews.text(firstVisit, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, composer, 0, 0, 65530)
                    // Journey status badge
                    val badgeOffset = 4f
                    // The same 4f feeds the first call and the corner radius. The clip comes
                    // before the accentSoft background, so the fill follows the rounded corners.
                    // The last two values are 6f and 2f.
                    val badgeBackground = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(
                            DayItemBox.clip(androidx.compose.foundation.layout.a_2.q(b, 0.0f, badgeOffset, 0.0f, 0.0f, 13), CornerShapes.rounded(badgeOffset)),
                            ColorTokens.getAccentSoft(composer),
                            rectangle
                        ),
                        6f,
                        2f
                    )
                    // The badge box keeps its single label at the top start and sizes itself to
                    // the label plus the modifier's spacing.
                    val badgeMeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val badgeKeyHash = composer.compoundKeyHash
                    val badgeLocalMap = composer.currentLocalMap()
                    val badgeModifier = ModifierMaterializer.materialize(badgeBackground, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, badgeMeasurePolicy, composer)
                    NodeUpdater.set(setLocalMap, badgeLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                        ComposeOutlines.updateKeyHash(badgeKeyHash, composer, badgeKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, badgeModifier, composer)
                    val journeyStatus = record.journeyStatus
                    // Only a null status falls back to "first_time". Underscores become spaces,
                    // and uppercase uses Locale.ROOT so the device locale does not change the
                    // result: "first_time" becomes "FIRST TIME". An empty status stays empty and
                    // gives an empty badge.
                    val statusLabel = (journeyStatus ?: "first_time").replace("_", " ").uppercase(Locale.ROOT)
                    // The badge text is the counter style at 10sp semibold, drawn in the accentInk
                    // color on the accentSoft fill.
                    val badgeStyle = TextStyle2.copy(counterStyle, 0L, FontSizes.sp(10), semiBold, null, null, 0L, null, 0, 0L, null, 16777209)
                    TextViews.text(statusLabel, null, ColorTokens.getAccentInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 0, 0, 65530)
                    // Three nodes are still open here: the badge, the details column and the row.
                    // endAll receives one true for each, and dropping one would leave later
                    // siblings nested in the wrong parent.
                    ComposerCache.endAll(composer, true, true, true)
                }
                return Unit
            }
            // The contact card is a column of label and value rows with a divider between each
            // pair. The invited-by row is added only when that field has text.
            1 -> {
                val composer = p1 as NodeComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val b = ModifierRoot.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a_2.m(b, ThemeSpacing.contentPadding)
                    // The column puts 10 between every child, and the dividers count as children,
                    // so each row-divider-row step has 10 on both sides.
                    val columnMeasurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(10f), Alignments.start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = NodeFactories.constructor
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    val setMeasurePolicy = NodeFactories.setMeasurePolicy
                    NodeUpdater.set(setMeasurePolicy, columnMeasurePolicy, composer)
                    val setLocalMap = NodeFactories.setLocalMap
                    NodeUpdater.set(setLocalMap, columnLocalMap, composer)
                    val setCompositeKeyHash = NodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeFactories.setModifier
                    NodeUpdater.set(setModifier, columnModifier, composer)
                    // Phone row
                    val phoneRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                    // spaceBetween pushes the label to the start and the value to the end of each
                    // row, which is given 1.0f width. The same arrangement and top alignment are
                    // reused for every row in this card.
                    val spaceBetween = Arrangements.spaceBetween
                    val rowAlignment = Alignments.top
                    val phoneRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composer, 6)
                    val phoneKeyHash = composer.compoundKeyHash
                    val phoneLocalMap = composer.currentLocalMap()
                    val phoneRowModifier = ModifierMaterializer.materialize(phoneRowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, phoneRowPolicy, composer)
                    NodeUpdater.set(setLocalMap, phoneLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != phoneKeyHash) {
                        ComposeOutlines.updateKeyHash(phoneKeyHash, composer, phoneKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, phoneRowModifier, composer)
                    // Labels come from string resources by id. Values come from the record, with a
                    // fixed text when the field is null.
                    val phoneLabel = StringResources.string(2131694345, composer)
                    val labelStyle = TextStyles.counterStyle
                    TextViews.text(phoneLabel, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    val record = this.record
                    val phone = record.phone
                    // Only null falls back to "Not provided". An empty phone string is shown as it
                    // is, which leaves the value side blank.
                    val phoneText = phone ?: "Not provided"
                    val valueStyle = TextStyles.footnoteStyle
                    TextViews.text(phoneText, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
                    // The phone row is closed before the divider so the divider is a sibling in
                    // the column, not a third child of the row.
                    composer.end(true)
                    Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                    // Email row
                    val emailRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                    val emailRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composer, 6)
                    val emailKeyHash = composer.compoundKeyHash
                    val emailLocalMap = composer.currentLocalMap()
                    val emailRowModifier = ModifierMaterializer.materialize(emailRowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, emailRowPolicy, composer)
                    NodeUpdater.set(setLocalMap, emailLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != emailKeyHash) {
                        ComposeOutlines.updateKeyHash(emailKeyHash, composer, emailKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, emailRowModifier, composer)
                    TextViews.text(StringResources.string(2131693498, composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    val email = record.email
                    // The email follows the same rule as the phone: null shows "Not provided" and
                    // any other string is shown unchanged.
                    TextViews.text(email ?: "Not provided", null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
                    composer.end(true)
                    Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                    // Service row
                    val serviceRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                    val serviceRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composer, 6)
                    val serviceKeyHash = composer.compoundKeyHash
                    val serviceLocalMap = composer.currentLocalMap()
                    val serviceRowModifier = ModifierMaterializer.materialize(serviceRowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, serviceRowPolicy, composer)
                    NodeUpdater.set(setLocalMap, serviceLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != serviceKeyHash) {
                        ComposeOutlines.updateKeyHash(serviceKeyHash, composer, serviceKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, serviceRowModifier, composer)
                    TextViews.text(StringResources.string(2131694694, composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    val serviceAttended = record.serviceAttended
                    // A null serviceAttended shows "Sunday Service" rather than an empty value, so
                    // this row never reads as missing.
                    TextViews.text(serviceAttended ?: "Sunday Service", null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
                    composer.end(true)
                    Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                    // Assigned leader row
                    val leaderRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                    val leaderRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composer, 6)
                    val leaderKeyHash = composer.compoundKeyHash
                    val leaderLocalMap = composer.currentLocalMap()
                    val leaderRowModifier = ModifierMaterializer.materialize(leaderRowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    NodeUpdater.set(setMeasurePolicy, leaderRowPolicy, composer)
                    NodeUpdater.set(setLocalMap, leaderLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != leaderKeyHash) {
                        ComposeOutlines.updateKeyHash(leaderKeyHash, composer, leaderKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(setModifier, leaderRowModifier, composer)
                    TextViews.text(StringResources.string(2131693010, composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    val assignedLeaderName = record.assignedLeaderName
                    // A null assignedLeaderName shows "None assigned".
                    TextViews.text(assignedLeaderName ?: "None assigned", null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
                    composer.end(true)
                    // The replace group wraps only the optional row, so the composer can tell the
                    // card with the row from the card without it when invitedBy switches between
                    // blank and filled.
                    composer.startReplaceGroup(1013933400)
                    // Optional "Invited by" row
                    if (!record.invitedBy.isNullOrBlank()) {
                        // The divider comes before the row, inside the condition, so the card
                        // never ends with a trailing divider when invitedBy is blank.
                        Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                        val invitedRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                        val invitedRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composer, 6)
                        val invitedKeyHash = composer.compoundKeyHash
                        val invitedLocalMap = composer.currentLocalMap()
                        val invitedRowModifier = ModifierMaterializer.materialize(invitedRowWidth, composer)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(constructor)
                        else composer.useNode()
                        NodeUpdater.set(setMeasurePolicy, invitedRowPolicy, composer)
                        NodeUpdater.set(setLocalMap, invitedLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != invitedKeyHash) {
                            ComposeOutlines.updateKeyHash(invitedKeyHash, composer, invitedKeyHash, setCompositeKeyHash)
                        }
                        NodeUpdater.set(setModifier, invitedRowModifier, composer)
                        // Unlike the fixed rows, this label passes literal text through
                        // formatIntegerString instead of looking up a resource id.
                        TextViews.text(StringResourceIds2.formatIntegerString("Invited by", composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                        // invitedBy is known to be non-blank here because of the check above, so
                        // no fallback text is needed.
                        TextViews.text(record.invitedBy, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
                        composer.end(true)
                    }
                    // end(false) closes the replace group, and end(true) then closes the card
                    // column. Swapping them would break the nesting that startReplaceGroup and
                    // startReusableNode opened.
                    composer.end(false)
                    composer.end(true)
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 or 1 lands here. The card shows up to three sections,
                // each only when its field has content, so with all three empty the column holds
                // no children.
                val composer = p1 as NodeComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val b = ModifierRoot.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a_2.m(b, ThemeSpacing.contentPadding)
                    val columnMeasurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(10f), Alignments.start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = NodeFactories.constructor
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor)
                    else composer.useNode()
                    val setMeasurePolicy = NodeFactories.setMeasurePolicy
                    NodeUpdater.set(setMeasurePolicy, columnMeasurePolicy, composer)
                    val setLocalMap = NodeFactories.setLocalMap
                    NodeUpdater.set(setLocalMap, columnLocalMap, composer)
                    val setCompositeKeyHash = NodeFactories.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeFactories.setModifier
                    NodeUpdater.set(setModifier, columnModifier, composer)
                    // Each optional section gets its own replace group with its own key, so one
                    // section appearing or disappearing does not shift the slots of the others.
                    composer.startReplaceGroup(1013982015)
                    val record = this.record
                    val rowAlignment = Alignments.top
                    // Membership class row
                    if (!record.membershipClassStatus.isNullOrBlank()) {
                        // The class row follows the contact card's layout: 1.0f width,
                        // spaceBetween, with the label at the start and the status at the end.
                        val classRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                        val classRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, rowAlignment, composer, 6)
                        val classKeyHash = composer.compoundKeyHash
                        val classLocalMap = composer.currentLocalMap()
                        val classRowModifier = ModifierMaterializer.materialize(classRowWidth, composer)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(constructor)
                        else composer.useNode()
                        NodeUpdater.set(setMeasurePolicy, classRowPolicy, composer)
                        NodeUpdater.set(setLocalMap, classLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != classKeyHash) {
                            ComposeOutlines.updateKeyHash(classKeyHash, composer, classKeyHash, setCompositeKeyHash)
                        }
                        NodeUpdater.set(setModifier, classRowModifier, composer)
                        val classLabel = StringResourceIds2.formatIntegerString("Membership Class", composer)
                        val labelStyle = TextStyles.counterStyle
                        TextViews.text(classLabel, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                        // Underscores become spaces, and only the first character is uppercased,
                        // while the rest keeps its case. For example, "in_progress" becomes "In
                        // progress" and "PENDING" stays "PENDING".
                        var statusText = record.membershipClassStatus.replace("_", " ")
                        // The length check keeps statusText[0] from being read on an empty string.
                        // Replacing underscores keeps the length the same.
                        if (statusText.length > 0) {
                            // Capitalize the first letter
                            statusText = statusText[0].toString().uppercase(Locale.ROOT) + statusText.substring(1)
                        }
                        // The status value is the footnote style with a medium weight, so it reads
                        // slightly heavier than the label beside it.
                        val statusStyle = TextStyle2.copy(TextStyles.footnoteStyle, 0L, 0L, FontWeights.medium, null, null, 0L, null, 0, 0L, null, 16777211)
                        TextViews.text(statusText, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
                        composer.end(true)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(1014001920)
                    // Graduation date row
                    if (!record.membershipClassGraduationDate.isNullOrBlank()) {
                        // This inner group holds only the divider, which appears when the class
                        // row above exists. Nesting it lets the divider toggle on its own while
                        // the graduation row stays.
                        composer.startReplaceGroup(1014004328)
                        if (!record.membershipClassStatus.isNullOrBlank()) {
                            Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                        }
                        composer.end(false)
                        val graduatedRowWidth = androidx.compose.foundation.layout.d_2.f(b, 1.0f)
                        val graduatedRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaceBetween, rowAlignment, composer, 6)
                        val graduatedKeyHash = composer.compoundKeyHash
                        val graduatedLocalMap = composer.currentLocalMap()
                        val graduatedRowModifier = ModifierMaterializer.materialize(graduatedRowWidth, composer)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(constructor)
                        else composer.useNode()
                        NodeUpdater.set(setMeasurePolicy, graduatedRowPolicy, composer)
                        NodeUpdater.set(setLocalMap, graduatedLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != graduatedKeyHash) {
                            ComposeOutlines.updateKeyHash(graduatedKeyHash, composer, graduatedKeyHash, setCompositeKeyHash)
                        }
                        NodeUpdater.set(setModifier, graduatedRowModifier, composer)
                        // The graduation label is literal text passed through formatIntegerString,
                        // like the class and interests labels.
                        val graduatedLabel = StringResourceIds2.formatIntegerString("Graduated", composer)
                        val labelStyle = TextStyles.counterStyle
                        TextViews.text(graduatedLabel, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                        val graduationDate = record.membershipClassGraduationDate
                        val numberStyle = TextStyles.numberStyle
                        // graduationDate is shown as stored, with no reformatting, in the number
                        // style. The blank check above rules out null here.
                        TextViews.text(graduationDate, null, ColorTokens.getInk(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, numberStyle, composer, 0, 0, 65530)
                        composer.end(true)
                    }
                    // This closes the graduation group whether or not its row was emitted, keeping
                    // the start and end calls paired on every path.
                    composer.end(false)
                    composer.startReplaceGroup(1014023798)
                    // Ministry interests, shown as a flow of chips
                    if (!record.ministryInterests.isNullOrEmpty()) {
                        composer.startReplaceGroup(1014024924)
                        // A divider goes before the interests only when another row precedes them:
                        // the class row if it is present, otherwise the graduation row. With
                        // neither, the label opens the card with no divider.
                        if (record.membershipClassStatus.isNullOrBlank()) {
                            if (!record.membershipClassGraduationDate.isNullOrBlank()) {
                                Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                            }
                        } else {
                            Dividers.divider(null, 0.0f, ColorTokens.getLine(composer), composer, 0, 3)
                        }
                        composer.end(false)
                        // The label sits directly in the card column, above the chips, not in a
                        // spaceBetween row like the other sections.
                        val interestsLabel = StringResourceIds2.formatIntegerString("Ministry Interests", composer)
                        val labelStyle = TextStyles.counterStyle
                        TextViews.text(interestsLabel, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                        val chipSpacing = 6f
                        // Chips wrap across lines, and both arrangements get spacedBy(6f). Their
                        // content comes from a ComposeLambda built with the record, passed through
                        // ComposableLambdas.remember under a fixed key together with the composer.
                        FlowLayouts.flowRow(null, Arrangements.spacedBy(chipSpacing), Arrangements.spacedBy(chipSpacing), 0, 0, null, ComposableLambdas.remember(-1850679352, ComposeLambda(9, record), composer), composer, 1573296, 57)
                    }
                    // end(false) closes the interests group and end(true) closes the card column,
                    // the reverse of the order they were opened.
                    composer.end(false)
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
