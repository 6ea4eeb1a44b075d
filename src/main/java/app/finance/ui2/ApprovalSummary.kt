package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.attendance.PdfStreamHelpers
import app.finance.ui4.Icons
import app.finance.ui4.StringResources
import app.ui.CurrencyFormatter
import app.ui.StringLocalizer
import app.ui.TextUnits
import app.ui.TrailingIcons
import app.ui.compose.NodeEnds
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.util.StringUtils

// Summary card content: header row, item count and total amount.
class ApprovalSummary(@JvmField val amount: Double, @JvmField val itemCount: Int) : Function2<Composer, Int, Unit> {
    /**
     * Emits one column: a header row (title group plus trailing icon), then a totals row with the
     * item-count column at the start and the amount column at the end.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bits 0-1 of changed equal to 2 mean the caller reports no change. When skipping is also
        // allowed, the whole group is skipped and the nodes from the last pass stay as they were.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val outerModifier = modifier.padding(ThemeSpacing.cardPadding)
            // One gap serves both the outer column spacing and the icon-to-title spacing in the
            // title row.
            val gap = 6.dp
            val outerSpacing = Arrangement.spacedBy(gap)
            val start = Alignment.Start
            val outerPolicy = columnMeasurePolicy(outerSpacing, start, composer, 6)
            val outerHash = composer.compoundKeyHash
            val outerLocals = composer.currentCompositionLocalMap
            val outerMaterialized = composer.materializeModifier(outerModifier)
            val factory = ComposeUiNode.Constructor
            // Every startReusableNode must be matched by an endNode, or by NodeEnds.endGroups at
            // the end. The nesting is column > header row > title row, then column > totals row >
            // count column and amount column.
            composer.startReusableNode()
            // inserting is true when this slot has no node yet, so a new node is built. Otherwise
            // the node already there is reused and only updated by the setters below.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only for a new node or when the remembered hash differs, so
            // an unchanged pass skips that write.
            if (composer.inserting || composer.rememberedValue() != outerHash) {
                PdfStreamHelpers.applyKeyHash(outerHash, composer, outerHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(outerMaterialized, setModifier)

            // Header row
            val headerModifier = modifier.fillMaxWidth(1.0f)
            val spaceBetween = Arrangement.SpaceBetween
            val centerVertically = Alignment.CenterVertically
            // SpaceBetween puts the title group at the start and the trailing icon at the end of
            // the full-width row.
            val headerPolicy = rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
            val headerHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materializeModifier(headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerHash) {
                PdfStreamHelpers.applyKeyHash(headerHash, composer, headerHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)

            // The icon and title sit in a nested row so they stay together as a single child of
            // the SpaceBetween header.
            val titlePolicy = rowMeasurePolicy(Arrangement.spacedBy(gap), centerVertically, composer, 54)
            val titleHash = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap
            val titleMaterialized = composer.materializeModifier(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleHash) {
                PdfStreamHelpers.applyKeyHash(titleHash, composer, titleHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(titleMaterialized, setModifier)
            val leadingIcon = Icons.leading()
            val primary = ColorTokens.primary(composer)
            val iconSize = 16.dp
            // A null content description leaves the icon without an accessibility label; the title
            // text next to it carries the meaning.
            Icon(leadingIcon, null, modifier.size(iconSize), primary, composer, 432, 0)
            val title = StringResources.get(2131693955, composer)
            val label = TextStyles.label
            val titleStyle = label.copy(
                fontWeight = FontWeight.SemiBold,
                letterSpacing = TextUnits.of(0.8)
            )
            Text(title, null, ColorTokens.onSurface(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65530)
            // Closes the title row only. The endNode after the trailing icon closes the header
            // row, so that icon lands in the header rather than beside the title.
            composer.endNode()
            val trailingIcon = TrailingIcons.trailing()
            val onSurface = ColorTokens.onSurface(composer)
            Icon(trailingIcon, null, modifier.size(iconSize), onSurface, composer, 432, 0)
            composer.endNode()

            // Totals row
            val totalsModifier = modifier.fillMaxWidth(1.0f)
            val totalsPolicy = rowMeasurePolicy(spaceBetween, Alignment.Top, composer, 6)
            val totalsHash = composer.compoundKeyHash
            val totalsLocals = composer.currentCompositionLocalMap
            val totalsMaterialized = composer.materializeModifier(totalsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(totalsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(totalsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != totalsHash) {
                PdfStreamHelpers.applyKeyHash(totalsHash, composer, totalsHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(totalsMaterialized, setModifier)

            // Item count column
            val top = Arrangement.Top
            val countPolicy = columnMeasurePolicy(top, start, composer, 0)
            val countHash = composer.compoundKeyHash
            val countLocals = composer.currentCompositionLocalMap
            val countMaterialized = composer.materializeModifier(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(countPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(countLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != countHash) {
                PdfStreamHelpers.applyKeyHash(countHash, composer, countHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(countMaterialized, setModifier)
            Text(StringResources.get(2131694318, composer), null, ColorTokens.secondaryText(composer), 0L, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, label, composer, 0, 0, 65530)
            val count = itemCount
            // count 1 gives "1 item", while 0 gives "0 items" and 3 gives "3 items". The whole
            // built string goes through StringLocalizer before display.
            val countText = StringLocalizer.localize("$count item${if (count != 1) "s" else ""}", composer, 0)
            val caption = TextStyles.caption
            // The color source switches at count > 0: zero and any negative count both take the
            // second color.
            Text(countText, null,
                if (count > 0) PdfStreamHelpers.groupedColor(composer, -267131004, composer, false)
                else StringUtils.groupedColor(composer, -267130336, composer, false),
                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, caption, composer, 0, 0, 65530)
            // Closes the count column. The amount column that follows is the row's second child,
            // which SpaceBetween pushes to the end.
            composer.endNode()

            // Amount column
            val amountPolicy = columnMeasurePolicy(top, Alignment.End, composer, 48)
            val amountHash = composer.compoundKeyHash
            val amountLocals = composer.currentCompositionLocalMap
            val amountMaterialized = composer.materializeModifier(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(amountPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(amountLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != amountHash) {
                PdfStreamHelpers.applyKeyHash(amountHash, composer, amountHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(amountMaterialized, setModifier)
            Text(StringResources.get(2131694895, composer), null, ColorTokens.secondaryText(composer), 0L, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, label, composer, 0, 0, 65530)
            val amountText = StringLocalizer.localize(CurrencyFormatter.format(amount).toString(), composer, 0)
            // Only font size, weight and line height come from caption; every other attribute of
            // headline is kept.
            val amountStyle = TextStyles.headline.copy(
                fontSize = caption.fontSize,
                fontWeight = caption.fontWeight,
                lineHeight = caption.lineHeight
            )
            Text(amountText, null, ColorTokens.emphasis(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                amountStyle, composer, 0, 0, 65530)
            // Closes the amount column, the totals row and the outer column.
            NodeEnds.endGroups(composer, true, true, true)
        }
    }
}
