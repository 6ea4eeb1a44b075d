/*
 * Supplies thirty stateless composable bodies in one Function2 class, each chosen by the index
 * fixed at construction. The composition runtime calls invoke with a Composer and a changed-flags
 * Int, and a when over index emits the body for that index. Bodies are single Text or Icon calls,
 * three vector icons built once and cached in fields of other objects, and two rows that create
 * their layout nodes by hand. The companion object holds one shared instance per index from 0 to
 * 29, and index 29 falls through to the else branch.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.NodeHelpers
import app.finance.ui4.FinanceContents
import app.finance.ui4.StringResources
import app.graphics.PathHelpers
import app.icons.ArrowBackIcon
import app.ui.AddIcons
import app.ui.AppIconsKt
import app.ui.CurrencyFormatter
import app.ui.DeleteIcons
import app.ui.EditIcons
import app.ui.MembershipCardScreens
import app.ui.MoveDownIcons
import app.ui.MoveUpIcons
import app.ui.PlanScreens
import app.ui.PolicyNoticeIcons
import app.ui.ResetPasswordScreen
import app.ui.StringResourceIds2
import app.ui.text.TextStyle2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.CommonHelpers

/** Composable slot content; [index] selects which body is emitted. */
class ApprovalScreenLambdas(val index: Int) : Function2<Composer, Int, Unit> {
    /**
     * Runs each time the runtime calls this lambda. Every branch emits UI or skips for the same
     * reason, so the output depends only on index and the composer state. Nothing is returned; all
     * effects go through composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch has the same guard: the low two bits of changed are masked with 0x3, and the
        // body is skipped only when they equal 0x2 and composer.skipping is true. For example,
        // changed = 2 while skipping jumps to the group end, but changed = 0 always emits the
        // body.
        when (index) {
            0 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Index 0 shows a string looked up by resource id through StringResources. Its
                    // style argument is null, unlike indices 28 and the else branch, which pass
                    // TextStyles.body.
                    Text(StringResources.stringResource(R.string.label_title, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    // Skipping must still close the current group through skipToGroupEnd, so the
                    // composer's slot table stays aligned with what the previous composition
                    // wrote.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The content description goes through StringResourceIds2.localized with a
                    // literal English key. The tint is the accent colour read from the composer,
                    // so it follows the current theme.
                    Icon(MembershipCardScreens.getCreateIcon(), StringResourceIds2.localized("Create AGM", composer), null, ColorTokens.getAccent(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The icon is built lazily. When FinanceContents.removeCircleOutlineIcon is
                    // still null, the vector is created once and stored there, and every later
                    // composition reuses it.
                    var icon = FinanceContents.removeCircleOutlineIcon
                    if (icon == null) {
                        // The 24 by 24 viewport matches the 24dp default size, so each path
                        // coordinate below maps to one dp.
                        val builder = ImageVector.Builder(name = "Filled.RemoveCircleOutline", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val pathBuilder = PathBuilder()
                        // The first subpath traces the minus bar. It starts at (7,11), goes down 2
                        // to (7,13), right 10 to (17,13), up 2 to (17,11), and back to (7,11).
                        // That gives a bar from x 7 to 17 and y 11 to 13.
                        pathBuilder.moveTo(7.0f, 11.0f)
                        pathBuilder.verticalLineToRelative(2.0f)
                        pathBuilder.horizontalLineToRelative(10.0f)
                        pathBuilder.verticalLineToRelative(-2.0f)
                        pathBuilder.lineTo(7.0f, 11.0f)
                        pathBuilder.close()
                        // The outer circle has radius 10 around (12,12). It starts at the top
                        // (12,2), curves to (2,12), and the reflective curves continue through
                        // (12,22) and (22,12) back to (12,2).
                        pathBuilder.moveTo(12.0f, 2.0f)
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        pathBuilder.close()
                        // The inner circle has radius 8 and starts at the bottom (12,20). It runs
                        // through (4,12), (12,4) and (20,12), which is the opposite direction to
                        // the outer circle. The area between the two circles is filled as a ring,
                        // and the disc inside stays empty.
                        pathBuilder.moveTo(12.0f, 20.0f)
                        pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                        pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                        pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                        pathBuilder.close()
                        ImageVector.Builder.a(builder, pathBuilder.nodes, 0, fill)
                        icon = builder.build()
                        // Writing the built vector back into the shared field means any other code
                        // that reads FinanceContents.removeCircleOutlineIcon gets this same
                        // ImageVector.
                        FinanceContents.removeCircleOutlineIcon = icon
                    }
                    // Index 2 is the minus-in-circle icon, with the content description "Decrease
                    // year".
                    Icon(icon, StringResourceIds2.localized("Decrease year", composer), null, ColorTokens.getAccent(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // This uses the same lazy build-and-store pattern as index 2, but the cache
                    // lives in CurrencyFormatter.addCircleIcon.
                    var icon = CurrencyFormatter.addCircleIcon
                    if (icon == null) {
                        val builder = ImageVector.Builder(name = "Filled.AddCircleOutline", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val pathBuilder = PathBuilder()
                        // The plus outline starts at (13,7), moves left 2 to (11,7) and down 4 to
                        // (11,11). After PathHelpers.appendSegments it continues down 4, right 2,
                        // up 4, right 4, up 2 and left 4. The lineTo returns it to (13,7) before
                        // close.
                        pathBuilder.moveTo(13.0f, 7.0f)
                        pathBuilder.horizontalLineToRelative(-2.0f)
                        pathBuilder.verticalLineToRelative(4.0f)
                        PathHelpers.appendSegments(pathBuilder, 7.0f, 11.0f, 2.0f, 4.0f)
                        pathBuilder.verticalLineToRelative(4.0f)
                        pathBuilder.horizontalLineToRelative(2.0f)
                        pathBuilder.verticalLineToRelative(-4.0f)
                        pathBuilder.horizontalLineToRelative(4.0f)
                        pathBuilder.verticalLineToRelative(-2.0f)
                        pathBuilder.horizontalLineToRelative(-4.0f)
                        pathBuilder.lineTo(13.0f, 7.0f)
                        pathBuilder.close()
                        // The ring is built from the same two opposite circles as index 2: outer
                        // radius 10 and inner radius 8, both around (12,12).
                        pathBuilder.moveTo(12.0f, 2.0f)
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(12.0f, 20.0f)
                        pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                        pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                        pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                        pathBuilder.close()
                        ImageVector.Builder.a(builder, pathBuilder.nodes, 0, fill)
                        icon = builder.build()
                        CurrencyFormatter.addCircleIcon = icon
                    }
                    // Index 3 is the plus-in-circle icon, paired with index 2 as the "Increase
                    // year" control.
                    Icon(icon, StringResourceIds2.localized("Increase year", composer), null, ColorTokens.getAccent(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Index 4 shows a fixed literal string instead of a resource lookup, so this
                    // text is the same in every locale.
                    Text("2026-11-30T14:00:00Z", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Index 5 is another resource-backed title, built the same way as index 0.
                    Text(StringResources.stringResource(R.string.section_title, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Row: icon, weighted text column, chevron
                    val rowModifier = Modifier.padding(ThemeSpacing.contentPadding)
                    // The row arranges its three children (arrow icon, weighted text column,
                    // chevron) with ThemeSpacing.iconSpacing between each pair. Its padding comes
                    // from ThemeSpacing.contentPadding.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(ThemeSpacing.iconSpacing), Alignment.Companion.X, composer, 48)
                    // The key hash, the composition-local map and the materialized modifier are
                    // read before startReusableNode. They are then written into the node through
                    // Updater once the node exists.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // materialize resolves the modifier chain against this composer before it is
                    // attached with SetModifier.
                    val rowMaterialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // A node must be opened before any Updater calls. The composer creates a new
                    // node through factory only while inserting, that is, on first composition.
                    // Otherwise useNode moves to the existing node so it can be updated in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy and resolved locals are set on every pass. Updater only
                    // applies a set when the value differs from what the node already holds.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion, or when the remembered value no
                    // longer matches. This avoids redundant writes on ordinary recompositions.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    // The modifier is set after the policy, the locals and the key hash, following
                    // the same order used for the nested column below.
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // The arrow-in-circle icon is cached in AppIconsKt.arrowCircleRightIcon, using
                    // the same lazy pattern as indices 2 and 3.
                    var arrowIcon = AppIconsKt.arrowCircleRightIcon
                    if (arrowIcon == null) {
                        val builder = ImageVector.Builder(name = "Filled.ArrowCircleRight", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        // The circle outline that follows ends with reflectiveCurveTo back at
                        // (22,12), the same point passed to PathHelpers.startPath.
                        val pathBuilder = PathHelpers.startPath(22.0f, 12.0f)
                        pathBuilder.curveToRelative(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f)
                        pathBuilder.reflectiveCurveTo(2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.curveToRelative(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.reflectiveCurveTo(22.0f, 17.52f, 22.0f, 12.0f)
                        pathBuilder.close()
                        // The arrow shaft runs from (12,13) left 4 to (8,13), then up 2 to (8,11)
                        // and right 4 to (12,11). The head goes up to (12,8), out to the tip at
                        // (16,12), back down to (12,16), and up to (12,13). The arrow runs in the
                        // opposite direction to the circle, so it shows as a cutout in the filled
                        // disc.
                        pathBuilder.moveTo(12.0f, 13.0f)
                        pathBuilder.lineToRelative(-4.0f, 0.0f)
                        pathBuilder.verticalLineToRelative(-2.0f)
                        pathBuilder.lineToRelative(4.0f, 0.0f)
                        pathBuilder.verticalLineTo(8.0f)
                        pathBuilder.lineToRelative(4.0f, 4.0f)
                        pathBuilder.lineToRelative(-4.0f, 4.0f)
                        pathBuilder.verticalLineTo(13.0f)
                        pathBuilder.close()
                        ImageVector.Builder.a(builder, pathBuilder.nodes, 0, fill)
                        arrowIcon = builder.build()
                        AppIconsKt.arrowCircleRightIcon = arrowIcon
                    }
                    val accent = ColorTokens.getAccent(composer)
                    // The null content description leaves this icon out of accessibility
                    // announcements. Its 22dp size is fixed, independent of the row's content.
                    Icon(arrowIcon, null, Modifier.size(22.dp), accent, composer, 432, 0)
                    // The weight is checked the same way as a general weight value, though here it
                    // is the constant 1.0. The constant is greater than zero, so no exception is
                    // thrown.
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", weight, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weights above Float.MAX_VALUE are clamped. For 1.0 the check fails, so 1.0
                    // is passed unchanged along with true.
                    val weightElement = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val columnPolicy = columnMeasurePolicy(Arrangement.c, Alignment.Companion.Z, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // Materializing the weight element as the column's modifier gives the column
                    // the row width left over after the arrow icon and chevron are measured.
                    val columnMaterialized = composer.materialize(weightElement)
                    // This second startReusableNode nests the column node inside the still-open
                    // row node. Its updates follow the same order as the row's, reusing the same
                    // factory and setter references.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The title text uses a copy of TextStyles.title with FontWeight.U passed in.
                    // The other style fields are left as in TextStyles.title.
                    Text(StringResources.stringResource(R.string.title_manage_approval, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle2.copy(TextStyles.title, 0L, 0L, FontWeight.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534)
                    val subtitle = StringResources.stringResource(R.string.tail_template_this_month_s_agm, composer)
                    val bodyStyle = TextStyles.body
                    // The subtitle is coloured with ColorTokens.getInkSoft and styled with
                    // TextStyles.body, so it sits visually below the title.
                    Text(subtitle, null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                    // This endNode closes the column only. The chevron that follows is therefore
                    // the row's third child, not a third line in the column.
                    composer.endNode()
                    val chevronIcon = ResetPasswordScreen.getChevronRightIcon()
                    val chevronColor = ColorTokens.getSurface2(composer)
                    // The chevron is 16dp with no content description and uses the Surface2 colour
                    // token rather than the accent.
                    Icon(chevronIcon, null, Modifier.size(16.dp), chevronColor, composer, 432, 0)
                    // This closes the row. Each branch must end as many nodes as it started, which
                    // is two here. An unmatched endNode would corrupt the node tree the composer
                    // is building.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Index 7 draws the back arrow from PlanScreens in the ink colour. Index 16
                    // emits exactly the same icon.
                    Icon(PlanScreens.getArrowBackIcon(), StringResourceIds2.localized("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Indices 8 and 9 are 16dp reorder icons. They pass 0L as the colour instead
                    // of a ColorTokens value.
                    Icon(MoveUpIcons.getMoveUpIcon(), StringResourceIds2.localized("Move up", composer), Modifier.size(16.dp), 0L, composer, 384, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // This is the downward counterpart of index 8, with the same size and
                    // arguments.
                    Icon(MoveDownIcons.getMoveDownIcon(), StringResourceIds2.localized("Move down", composer), Modifier.size(16.dp), 0L, composer, 384, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The edit icon is 14dp and tinted with the accent colour.
                    Icon(EditIcons.getEditIcon(), StringResourceIds2.localized("Edit", composer), Modifier.size(14.dp), ColorTokens.getAccent(composer), composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The delete icon is the same size as edit but tinted with the critical
                    // colour.
                    Icon(DeleteIcons.getDeleteIcon(), StringResourceIds2.localized("Delete", composer), Modifier.size(14.dp), ColorTokens.getCritical(composer), composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Indices 12 through 15 show literal English labels through
                    // StringResourceIds2.localized, not R.string ids. Each is an unstyled Text
                    // with the same default arguments.
                    Text(StringResourceIds2.localized("Stage Name (e.g. Treasurer Approval)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Only the label text differs from index 12.
                    Text(StringResourceIds2.localized("Deadline (hours)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The "(optional)" wording is part of the label text only. Nothing in this
                    // branch enforces it.
                    Text(StringResourceIds2.localized("Min. Participation (optional)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The example amount is part of the label string itself.
                    Text(StringResourceIds2.localized("Threshold Amount RM (e.g. 5000)", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // This is identical to index 7, with the same icon source, description and ink
                    // tint.
                    Icon(PlanScreens.getArrowBackIcon(), StringResourceIds2.localized("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The add icon is tinted with the accent colour and described as "Add Stage".
                    Icon(AddIcons.getAddIcon(), StringResourceIds2.localized("Add Stage", composer), null, ColorTokens.getAccent(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Row: notice icon next to a column with the policy title and description
                    val rowModifier = Modifier.padding(12.dp)
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Companion.W, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // The notice icon is 16dp, coloured InkSoft, and has no content description.
                    val noticeIcon = PolicyNoticeIcons.getNoticeIcon()
                    val noticeColor = ColorTokens.getInkSoft(composer)
                    Icon(noticeIcon, null, Modifier.size(16.dp), noticeColor, composer, 432, 0)
                    val columnPolicy = columnMeasurePolicy(Arrangement.c, Alignment.Companion.Z, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // Unlike index 6, the column receives a plain Modifier with no weight element.
                    // It therefore takes no weighted share of the row width.
                    val columnMaterialized = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val policyTitle = StringResourceIds2.localized("Workflow Modification Policy", composer)
                    val bodyStyle = TextStyles.body
                    // The policy title is a bold-style copy of TextStyles.body, built the same way
                    // as the title in index 6 but from the body style.
                    Text(policyTitle, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle2.copy(bodyStyle, 0L, 0L, FontWeight.U, null, null, 0L, null, 0, 0L, null, 16777211), composer, 0, 0, 65534)
                    // The long explanatory sentence is passed through StringResourceIds2.localized
                    // as a literal. It uses the same InkSoft colour and body style as the subtitle
                    // in index 6.
                    Text(StringResourceIds2.localized("Changes made here apply immediately to new submissions. In-flight and historical approvals retain their verified audit trail.", composer), null, ColorTokens.getInkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
                    // The first endNode closes the column and the second closes the row, matching
                    // the two startReusableNode calls above.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Index 19 shows a plain question title, with no style or colour arguments
                    // set.
                    Text(StringResourceIds2.localized("Delete Approval Stage?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Indices 20 through 27 each show a single resource string with the default
                    // Text arguments. Only the R.string id differs between them.
                    Text(StringResources.stringResource(R.string.title_placeholder_text, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The text comes from the R.string.cd_arrow_back resource.
                    Text(StringResources.stringResource(R.string.cd_arrow_back, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Unlike indices 7 and 16, this back icon comes from ArrowBackIcon.getIcon,
                    // and its description is a resource string rather than a localized literal.
                    Icon(ArrowBackIcon.getIcon(), StringResources.stringResource(R.string.label_back, composer), null, ColorTokens.getInk(composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // This resource-backed label is emitted the same way as index 20.
                    Text(StringResources.stringResource(R.string.label_menu, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            24 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The R.string.tail_profile_delete_desc string is shown unstyled.
                    Text(StringResources.stringResource(R.string.tail_profile_delete_desc, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The R.string.tail_getting_resources string is shown unstyled.
                    Text(StringResources.stringResource(R.string.tail_getting_resources, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The R.string.tail_cancel_edit string is shown unstyled.
                    Text(StringResources.stringResource(R.string.tail_cancel_edit, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // The R.string.tail_close string is shown unstyled.
                    Text(StringResources.stringResource(R.string.tail_close, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Index 28 applies TextStyles.body, unlike indices 20 through 27, which pass
                    // null as the style.
                    Text(StringResources.stringResource(R.string.tail_checking_status, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65534)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    // Every index not matched above reaches this branch. That is 29 among the
                    // companion instances, and also any other Int passed to the constructor,
                    // including negative values.
                    Text(StringResources.stringResource(R.string.tail_approval_status, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65534)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * There is one shared instance per index from 0 to 29. Each holds no state except index, so a
     * single object can serve every call site that needs that body.
     */
    companion object {
        val LAMBDA_0 = ApprovalScreenLambdas(0)
        val LAMBDA_1 = ApprovalScreenLambdas(1)
        val LAMBDA_2 = ApprovalScreenLambdas(2)
        val LAMBDA_3 = ApprovalScreenLambdas(3)
        val LAMBDA_4 = ApprovalScreenLambdas(4)
        val LAMBDA_5 = ApprovalScreenLambdas(5)
        val LAMBDA_6 = ApprovalScreenLambdas(6)
        val LAMBDA_7 = ApprovalScreenLambdas(7)
        val LAMBDA_8 = ApprovalScreenLambdas(8)
        val LAMBDA_9 = ApprovalScreenLambdas(9)
        val LAMBDA_10 = ApprovalScreenLambdas(10)
        val LAMBDA_11 = ApprovalScreenLambdas(11)
        val LAMBDA_12 = ApprovalScreenLambdas(12)
        val LAMBDA_13 = ApprovalScreenLambdas(13)
        val LAMBDA_14 = ApprovalScreenLambdas(14)
        val LAMBDA_15 = ApprovalScreenLambdas(15)
        val LAMBDA_16 = ApprovalScreenLambdas(16)
        val LAMBDA_17 = ApprovalScreenLambdas(17)
        val LAMBDA_18 = ApprovalScreenLambdas(18)
        val LAMBDA_19 = ApprovalScreenLambdas(19)
        val LAMBDA_20 = ApprovalScreenLambdas(20)
        val LAMBDA_21 = ApprovalScreenLambdas(21)
        val LAMBDA_22 = ApprovalScreenLambdas(22)
        val LAMBDA_23 = ApprovalScreenLambdas(23)
        val LAMBDA_24 = ApprovalScreenLambdas(24)
        val LAMBDA_25 = ApprovalScreenLambdas(25)
        val LAMBDA_26 = ApprovalScreenLambdas(26)
        val LAMBDA_27 = ApprovalScreenLambdas(27)
        val LAMBDA_28 = ApprovalScreenLambdas(28)
        val LAMBDA_29 = ApprovalScreenLambdas(29)
    }
}
