/*
 * Renders one small piece of Compose UI, such as a dropdown entry, list row or card, for screens
 * across finance, growth and management, picked by an integer scene number. Every scene, 0 through
 * 28 plus the fallback, first checks whether this pass may be skipped. If not, it casts the single
 * untyped payload to the model that scene expects and emits text, icons, chips or badges. Scenes
 * that need rows or columns build the layout nodes directly against the Composer: open a reusable
 * node, set its measure policy, composition locals, key hash and modifier, emit its children, then
 * close it with endNode. Scenes 14 and 18 to 28 move their bodies into private helpers that follow
 * the same skip-then-build order.
 */
package app.finance.ui3

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.AccentColors
import app.finance.ui.AttendanceStatus
import app.management.ui.AttendanceStat
import app.management.ui.BudgetScreens2
import app.management.ui.ChurchAdminScreens
import app.management.ui.ChurchAssetPurchaseLink
import app.management.ui.ChurchAssetRenewal
import app.management.ui.ChurchHealthResponse
import app.management.ui.DropdownChoice
import app.management.ui.FilterOption
import app.management.ui.HealthIssueLabels
import app.finance.ui3.LineItemAction
import app.management.ui.StringUtils
import app.management.ui.SummaryArgument
import app.shared.GroupedColors
import app.ui.AccessIcons
import app.ui.CurrencyFormatter
import app.ui.StatusChip
import app.ui.StringResourceIds2
import app.ui.locale.AppLanguage
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.WithdrawalPayee
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.finance.model.WithdrawalPayeeOption
import com.melvaza.churchos.growth.model.BibleTranslation
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.growth.model.CalmeVikDetail
import com.melvaza.churchos.management.model.AnnouncementPostUnit
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjRow
import com.melvaza.churchos.management.model.EligibleDepartmentLead
import com.melvaza.churchos.management.model.GovernanceApprovalItem
import com.melvaza.churchos.management.model.GovernanceDocumentVersion
import com.melvaza.churchos.management.model.GovernanceRenewalOversightRow
import com.melvaza.churchos.management.model.JoinRequestRow
import com.melvaza.churchos.management.model.LeadershipAttendanceReportDetailResponse
import com.melvaza.churchos.management.model.LeadershipAttendanceReportListItem
import com.melvaza.churchos.management.model.LeadershipAttendanceReportMemberRecord
import com.melvaza.churchos.management.model.PendingApprovalItem
import com.melvaza.churchos.management.model.WorkflowFlowDescriptor
import com.melvaza.churchos.management.model.WorkflowStepItem

/**
 * Composable content for rows, cards and dropdown items of several screens.
 * [sceneIndex] selects what is drawn and [payload] is the item it is drawn from.
 */
class ChurchScreenLambda2(
    val sceneIndex: Int,
    val payload: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * Called by the runtime with the active Composer and the change bit mask. It draws exactly one
     * scene per call and returns nothing. Each branch reads the same payload field, and a payload
     * whose runtime type differs from the branch's cast fails with a ClassCastException at the
     * cast. The only exception is scene 12, which accepts null.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Scene numbers map to fixed content. Any value not listed, including negatives or numbers
        // above 28, falls to the final branch and is treated as a dropdown choice.
        when (sceneIndex) {
            0 -> {
                // The low two bits of changed equal 2 when the caller reports no change. If the
                // composer also allows skipping, skipToGroupEnd keeps the previously emitted UI
                // and nothing is rebuilt. Every other case runs the full body.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 0 shows only the payee option's name, with every styling argument left
                    // at its default.
                    Text((payload as WithdrawalPayeeOption).name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 1 passes the form's maskedKept value as the single format argument of
                    // a string resource, so the masked text appears inside the localized sentence.
                    Text(stringResource(2131695821, arrayOf((payload as WithdrawalPayeeForm).maskedKept), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val name = (payload as WithdrawalPayee).name
                    // A payee with no name still gets a label: the null name is replaced by a dash
                    // before it is formatted, so the resource never receives null.
                    val label = stringResource(2131695829, arrayOf(name ?: "\u2014"), composer)
                    // The style is a copy of the body style with a different weight. The padded
                    // text then uses the brand colour so the line stands out from plain labels.
                    val style = TextStyles.body.copy(fontWeight = u1.t_2.U)
                    val color = ColorTokens.brand(composer)
                    Text(label, Modifier.padding(ThemeSpacing.contentPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val file = payload as WrongTransferFile
                    val hint = stringResource(2131696074, composer)
                    // The file name and the hint are joined with a newline into one Text, so both
                    // lines share a single style and wrap together.
                    Text("${file.fileName}\n$hint", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 4 builds a padded column card for a daily devotion entry: an overline,
                    // the title, the scripture reference and either a quote or a fallback
                    // sentence.
                    val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
                    // Children are placed 4dp apart and aligned to the start edge. The measure
                    // policy comes from the composer so it can be remembered across passes.
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, composer, 6)
                    // The compound key hash identifies this position in the composition. It is
                    // written to the node further down so that state tied to this position can be
                    // found again.
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // Resolves the padded modifier against the current composition so it can be
                    // attached directly to the node created below.
                    val columnModifier = composer.materializeModifier(paddedModifier)
                    // Opens a layout node. Everything emitted until the matching endNode becomes
                    // its child, so every startReusableNode here must be closed exactly once, in
                    // nesting order.
                    composer.startReusableNode()
                    // On the first composition a new node is created. On later passes the existing
                    // node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and composition locals are set on every pass, and the
                    // updater applies them only when they differ from what the node already holds.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which avoids reapplying it on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    // The modifier is attached after the policy and locals, completing the node's
                    // setup before any child is emitted.
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    val overlineText = stringResource(2131694885, composer)
                    Text(overlineText, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65530)
                    // This flag is passed to each entry lookup, so the title, the reference and
                    // the quote all come from the same language variant.
                    val localized = AppLanguage.isLocalized(composer)
                    val entry = payload as DailyDevotionEntry
                    val title = entry.content(localized).title
                    val titleStyle = TextStyles.sectionTitle.copy(fontWeight = u1.t_2.U)
                    Text(title, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val reference = entry.localizedReference(localized)
                    val captionStyle = TextStyles.caption
                    val referenceStyle = captionStyle.copy(fontWeight = u1.t_2.T)
                    Text(reference, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, referenceStyle, composer, 0, 0, 65530)
                    val quote = entry.licensedQuote(localized)
                    // The replace group wraps the elvis expression because the fallback
                    // stringResource call runs only when no licensed quote exists. The group keeps
                    // the composition's slots consistent whether or not that call happens.
                    composer.startReplaceGroup(-1478556607)
                    // With a quote present the quote is shown as is. With none, the localized
                    // reference is formatted into a fallback sentence, so the body is never empty
                    // just because the quote is missing.
                    val body = quote ?: stringResource(2131690850, arrayOf(entry.localizedReference(localized)), composer)
                    composer.endReplaceGroup()
                    // Unlike the other texts in this card, the body passes a line limit of two, so
                    // a long quote does not stretch the card.
                    Text(body, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, captionStyle, composer, 0, 3072, 57338)
                    // Closes the devotion column opened above; the four texts above are its only
                    // children.
                    composer.endNode()
                }
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 5 shows the translation's reader label as a plain text item.
                    Text((payload as BibleTranslation).readerLabel, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            6 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val description = (payload as CalmeVikDetail).description
                    // A missing description becomes an empty string. The padded Text is still
                    // emitted, so its padding keeps taking space.
                    val text = description ?: ""
                    val color = ColorTokens.textSecondary(composer)
                    Text(text, Modifier.padding(ThemeSpacing.contentPadding), color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65528)
                }
            }
            7 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 7 builds a full-width padded column that explains why approval flows
                    // cannot be configured.
                    val fullWidthModifier = Modifier.padding(ThemeSpacing.contentPadding).fillMaxWidth(1.0f)
                    // Children are centered horizontally and spaced 8dp apart, so the icon,
                    // heading and message stack as a centered block.
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally, composer, 54)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(fullWidthModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    val icon = AccessIcons.restricted()
                    val tint = ColorTokens.brand(composer)
                    // The restricted icon is drawn at 32dp in the brand tint, with a null content
                    // description.
                    Icon(icon, null, Modifier.size(32.dp), tint, composer, 432, 0)
                    Text(StringResourceIds2.translate("Access Restricted", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.cardTitle.copy(fontWeight = u1.t_2.U), composer, 0, 0, 65534)
                    // Exactly five flow types count as finance flows and get the treasurer
                    // message. Every other flowType, including an unknown one, gets the ministry
                    // message. For example, "petty_cash" selects the first text and any other
                    // value the second.
                    val message = if (setOf("claims", "petty_cash", "department_fund_withdrawal", "department_fund_claim", "direct_payment").contains((payload as WorkflowFlowDescriptor).flowType)) {
                        "Only the church Treasurer (Bendahari) or Super Admin can configure Finance approval flows."
                    } else {
                        "Only ministry managers or church admins can configure Ministry approval flows."
                    }
                    Text(message, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
                    composer.endNode()
                }
            }
            8 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val step = payload as WorkflowStepItem
                    // The step order and step name are the two format arguments, in that order, of
                    // a single string resource.
                    Text(stringResource(2131690035, arrayOf(step.stepOrder, step.name), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            9 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cycle's planning year is converted to text with toString, with no locale
                    // formatting applied.
                    Text((payload as BjCycle).planningYear.toString(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            10 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 10 builds a row: a weighted column on the left holding the department
                    // name and optional submission date, then a bucket badge on the right.
                    // Children are spaced 8dp apart and centered vertically.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    // The weight must be positive, and values above Float.MAX_VALUE are clamped.
                    // With 1.0f both checks pass and the weight stays 1.0.
                    val weight = 1.0f
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    // With fill set to true the column takes all width left after the badge is
                    // measured, which pushes the badge to the row's end.
                    val weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    val row = payload as BjRow
                    Text(row.departmentName, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body.copy(fontWeight = u1.t_2.U), composer, 0, 0, 65534)
                    val submitted = row.submittedAt
                    // Wraps the optional date line so that gaining or losing a submission date
                    // replaces only this group.
                    composer.startReplaceGroup(507151277)
                    if (submitted != null) {
                        // The submission timestamp is formatted by StringUtils before being placed
                        // into the caption resource. Rows not yet submitted show only the
                        // department name.
                        val date = StringUtils.formatDate(submitted)
                        Text(stringResource(2131689968, arrayOf(date), composer), null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // Closes the weighted column. The badge emitted next therefore becomes the
                    // row's second child and not part of the column.
                    composer.endNode()
                    val bucketText = BudgetScreens2.bucketLabel(row.bucket, composer)
                    val bucketColor = BudgetScreens2.bucketColor(row.bucket)
                    // The badge text and colour both come from the row's bucket, so the label and
                    // colour always describe the same bucket.
                    BudgetScreens2.bucketBadge(0, 0, bucketText, bucketColor, composer)
                    // Closes the outer row opened at the start of this scene.
                    composer.endNode()
                }
            }
            11 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The board's row count is passed as the format argument, so an empty board
                    // shows zero.
                    Text(stringResource(2131689829, arrayOf((payload as BjBoard).rows.size), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            12 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This cast accepts null, and the null check decides which of two title
                    // resources is shown. It is the only scene that takes a missing payload
                    // without failing.
                    val renewal = payload as ChurchAssetRenewal?
                    val title = if (renewal == null) 2131691182 else 2131691229
                    Text(stringResource(title, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            13 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    val heading = stringResource(2131691338, composer)
                    // The fixed heading uses the item-title style with a heavier weight and the
                    // primary text colour.
                    Text(heading, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.itemTitle.copy(fontWeight = u1.t_2.U), composer, 0, 0, 65530)
                    val item = payload as ChurchAssetPurchaseLink
                    composer.startReplaceGroup(-1380162506)
                    // Kind "claim" and kind "department_fund_withdrawal" each have their own
                    // label. Any other kind, including an unexpected one, uses the third resource.
                    val labelId = when (item.kind) {
                        "claim" -> 2131691385
                        "department_fund_withdrawal" -> 2131691387
                        else -> 2131691386
                    }
                    val kindLabel = stringResource(labelId, composer)
                    composer.endReplaceGroup()
                    // listOfNotNull drops a null reference or detail before joining with a middle
                    // dot. With reference "R1" and no detail, the line reads "kind label · R1"
                    // with no trailing separator.
                    val display = listOfNotNull(kindLabel, item.reference, item.detail).joinToString(" \u00b7 ")
                    val captionStyle = TextStyles.caption
                    Text(display, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    // A second caption in the muted colour follows the details line as a fixed
                    // note.
                    Text(stringResource(2131691372, composer), null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    composer.endNode()
                }
            }
            // Scene 14 and scenes 18 to 28 run in private helpers, each of which repeats the skip
            // check itself.
            14 -> buildReportSummary(composer, changed)
            15 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scene 15 builds a padded column for a governance document version: a header
                    // row with the label and a current badge, then the file name, an optional
                    // effective date and an optional change note.
                    val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // The header row fills the column's width so the weighted label can push the
                    // badge to the right edge.
                    val fullWidthModifier = Modifier.fillMaxWidth(1.0f)
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(fullWidthModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    val version = payload as GovernanceDocumentVersion
                    val versionLabel = version.versionLabel
                    val labelStyle = TextStyles.sectionTitle.copy(fontWeight = u1.t_2.U)
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    // The version label has weight 1 with fill false, so it takes the remaining
                    // width without being forced to fill it. The current badge then sits after it.
                    Text(versionLabel, LayoutWeightElement(1.0f, false), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65532)
                    composer.startReplaceGroup(286022884)
                    // Only the current version gets the success-coloured badge; older versions
                    // show the label alone.
                    if (version.isCurrent) {
                        val currentText = stringResource(2131691919, composer)
                        val currentStyle = TextStyles.caption.copy(fontWeight = u1.t_2.U)
                        Text(currentText, null, ColorTokens.success(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, currentStyle, composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // Closes the header row; the texts that follow belong to the outer column.
                    composer.endNode()
                    val fileName = version.fileName
                    val captionStyle = TextStyles.caption
                    Text(fileName, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    composer.startReplaceGroup(-709577619)
                    val effectiveDate = version.effectiveDate
                    // The effective date appears only when it is non-null and has non-whitespace
                    // text. A blank string is treated the same as a missing one.
                    if (effectiveDate != null && !effectiveDate.isBlank()) {
                        Text(stringResource(2131691920, arrayOf(version.effectiveDate), composer), null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-709572101)
                    val changeNote = version.changeNote
                    // The change note follows the same rule: null or whitespace-only notes emit
                    // nothing.
                    if (changeNote != null && !changeNote.isBlank()) {
                        Text(changeNote, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                    }
                    composer.endReplaceGroup()
                    // Closes the version column opened at the start of this scene.
                    composer.endNode()
                }
            }
            16 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The summary argument's value is the one format argument of the resource.
                    Text(stringResource(2131689478, arrayOf((payload as SummaryArgument).value), composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            17 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val lead = payload as EligibleDepartmentLead
                    // The member and unit names are joined with a spaced dash. Both are
                    // interpolated as they are, so a null would appear as the text "null".
                    Text("${lead.memberName} \u2014 ${lead.unitName}", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            // Each helper below receives the same composer and change mask and draws the payload
            // type its scene expects.
            18 -> buildSessionDetail(composer, changed)
            19 -> buildMemberRow(composer, changed)
            20 -> buildSessionListItem(composer, changed)
            21 -> buildTextBlock(composer, changed)
            22 -> buildIdentityLabel(composer, changed)
            23 -> buildAnnouncementName(composer, changed)
            24 -> buildJoinRequestRow(composer, changed)
            25 -> buildRenewalOversightRow(composer, changed)
            26 -> buildLabelText(composer, changed)
            27 -> buildApprovalItem(composer, changed)
            28 -> buildPendingApprovalItem(composer, changed)
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fallback branch casts to DropdownChoice, so any unlisted scene number
                    // must come with a DropdownChoice payload.
                    Text((payload as DropdownChoice).label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
        }
    }

    /**
     * Scene 14. Builds a padded column with a heading, a horizontally scrolling row of seven
     * metrics, an issues overline and then either a success message or one bullet per known issue
     * key.
     */
    private fun buildReportSummary(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        // Sections in the summary column are spaced 8dp apart and aligned to the start edge.
        val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        Text(stringResource(2131695487, composer), null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.sectionTitle, composer, 0, 0, 65530)
        val summary = payload as ChurchHealthResponse
        val stats = summary.stats
        // Each pair holds a label resource and its display string, and the list order sets the
        // left-to-right order of the metrics. Only the amount goes through CurrencyFormatter; the
        // other six are plain toString conversions.
        val metrics = listOf(
            2131695483 to stats.firstValue.toString(),
            2131695486 to stats.secondValue.toString(),
            2131695482 to CurrencyFormatter.format(stats.amount),
            2131695480 to stats.fourthValue.toString(),
            2131695484 to stats.fifthValue.toString(),
            2131695485 to stats.sixthValue.toString(),
            2131695481 to stats.seventhValue.toString(),
        )
        // rememberScrollState keeps the scroll offset across recompositions. The row scrolls
        // horizontally, so the seven metric columns do not need to fit the screen width.
        val scrollModifier = Modifier.horizontalScroll(rememberScrollState(composer))
        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.Top, composer, 6)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materializeModifier(scrollModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
        // The loop is wrapped in a replace group so the number of child nodes emitted by the loop
        // is tracked as one unit.
        composer.startReplaceGroup(-1881212991)
        // Each metric becomes its own column with the value above its label. The loop follows the
        // list order, so seven columns are always emitted.
        for ((label, value) in metrics) {
            val metricPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val metricKeyHash = composer.compoundKeyHash
            val metricLocals = composer.currentCompositionLocalMap
            val metricModifier = composer.materializeModifier(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(metricPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(metricLocals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != metricKeyHash) {
                composer.updateRememberedValue(metricKeyHash)
                composer.apply(metricKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(metricModifier, ComposeUiNode.SetModifier)
            // Values use the metric style with a changed weight in the primary colour, and labels
            // use the secondary caption below them.
            val valueStyle = TextStyles.metric.copy(fontWeight = u1.t_2.T)
            Text(value, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530)
            val labelText = stringResource(label, composer)
            Text(labelText, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
            composer.endNode()
        }
        composer.endReplaceGroup()
        // Closes the scrolling metrics row; the issues section below goes back into the outer
        // column.
        composer.endNode()
        Text(stringResource(2131695479, composer), null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65530)
        composer.startReplaceGroup(327413324)
        val issueKeys = summary.issueKeys
        // An empty issue list shows a single success-coloured message instead of bullets.
        if (issueKeys.isEmpty()) {
            val emptyText = stringResource(2131695478, composer)
            val emptyColor = ColorTokens.success(composer)
            Text(emptyText, null, emptyColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(327418255)
        // If the list is non-empty but none of its keys has a label, nothing at all is drawn under
        // the overline, neither bullets nor the empty message.
        for (issueKey in issueKeys) {
            // Keys are looked up in HealthIssueLabels.labelIds. A key without an entry yields null
            // and is skipped silently.
            val labelId = HealthIssueLabels.labelIds[issueKey]
            // Each iteration opens its own replace group, so adding or dropping a bullet affects
            // only that iteration's slot.
            composer.startReplaceGroup(327419493)
            if (labelId != null) {
                val bullet = "\u2022 " + stringResource(labelId, composer)
                Text(bullet, null, ColorTokens.brand(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65530)
            }
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        // Closes the summary column opened at the start of the method.
        composer.endNode()
    }

    /**
     * Scene 18. Builds a padded column for one leadership attendance session: a header row with
     * the title and an open or closed chip, the start time, a row of expected, checked-in and
     * attendance counts, and a row of present, apology and absent counts.
     */
    private fun buildSessionDetail(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, composer, 6)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        // The header row packs from the start and centers its children vertically, so the chip
        // lines up with the title's middle.
        val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val headerKeyHash = composer.compoundKeyHash
        val headerLocals = composer.currentCompositionLocalMap
        val headerModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(headerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
            composer.updateRememberedValue(headerKeyHash)
            composer.apply(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
        val detail = payload as LeadershipAttendanceReportDetailResponse
        val title = detail.session.title
        val titleStyle = TextStyles.sectionTitle.copy(fontWeight = u1.t_2.U)
        val titleColor = ColorTokens.textPrimary(composer)
        val weight = 1.0f
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        // The title carries weight 1 with fill, so it takes all width the chip leaves. A long
        // title wraps and the chip stays at the right edge.
        Text(title, LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
        // Status "closed" gives an Info chip labelled "Closed". Any other status, including an
        // unknown one, gives a Pending chip labelled "Open".
        StatusChip(
            if (detail.session.status == "closed") AttendanceStatus.Info else AttendanceStatus.Pending,
            if (detail.session.status == "closed") "Closed" else "Open",
            null,
            composer,
            0,
        )
        composer.endNode()
        // Keeps the first 16 characters and replaces "T" with a space. A value shaped like
        // YYYY-MM-DDTHH:MM:SS becomes "YYYY-MM-DD HH:MM", dropping the seconds and anything after.
        // A shorter string is kept whole.
        val startsAt = detail.session.startsAt.take(16).replace("T", " ")
        Text(startsAt, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
        // The first counts row spaces its stats 18dp apart and aligns them to the top.
        val countsPolicy = rowMeasurePolicy(Arrangement.spacedBy(18.dp), Alignment.Top, composer, 6)
        val countsKeyHash = composer.compoundKeyHash
        val countsLocals = composer.currentCompositionLocalMap
        val countsModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(countsPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(countsLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != countsKeyHash) {
            composer.updateRememberedValue(countsKeyHash)
            composer.apply(countsKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(countsModifier, ComposeUiNode.SetModifier)
        // Only the "Expected" label goes through StringResourceIds2.translate; the other stat
        // labels in this method are passed as fixed English strings.
        AttendanceStat(0, StringResourceIds2.translate("Expected", composer), detail.session.totalExpected.toString(), composer)
        AttendanceStat(6, "Checked In", detail.session.totalCheckedIn.toString(), composer)
        val attendancePercentage = detail.session.attendancePercentage
        composer.startReplaceGroup(-438878060)
        // The attendance stat appears only when a percentage exists. toInt drops any fraction, so
        // 87.9 shows as "87%".
        if (attendancePercentage != null) {
            AttendanceStat(6, "Attendance", "${attendancePercentage.toInt()}%", composer)
        }
        composer.endReplaceGroup()
        composer.endNode()
        // The second counts row uses the same spacing and alignment for the three outcome counts.
        val statusPolicy = rowMeasurePolicy(Arrangement.spacedBy(18.dp), Alignment.Top, composer, 6)
        val statusKeyHash = composer.compoundKeyHash
        val statusLocals = composer.currentCompositionLocalMap
        val statusModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(statusPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(statusLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != statusKeyHash) {
            composer.updateRememberedValue(statusKeyHash)
            composer.apply(statusKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(statusModifier, ComposeUiNode.SetModifier)
        AttendanceStat(6, "Present", detail.session.presentCount.toString(), composer)
        AttendanceStat(6, "Apology", detail.session.apologyCount.toString(), composer)
        AttendanceStat(6, "Absent", detail.session.absentCount.toString(), composer)
        composer.endNode()
        // The first endNode closes the outcome row and this one closes the outer column, matching
        // the two nodes still open.
        composer.endNode()
    }

    /**
     * Scene 19. Builds a padded row for one member's attendance record: a weighted column with the
     * name and check-in time, followed by a status chip.
     */
    private fun buildMemberRow(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
        val weight = 1.0f
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        // The same weight check and clamp as elsewhere. Weight 1 with fill makes the name column
        // take all width the chip leaves.
        val weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(weightModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        val member = payload as LeadershipAttendanceReportMemberRecord
        val nameStyle = TextStyles.itemTitle.copy(fontWeight = u1.t_2.U)
        Text(member.memberName, null, ColorTokens.textPrimary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65530)
        // Uses the same 16-character cut and "T" replacement as the session start time, so a
        // check-in time shows as date and minutes.
        val checkedInAt = member.checkedInAt.take(16).replace("T", " ")
        Text(checkedInAt, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
        composer.endNode()
        val status = member.status
        // "present" maps to Approved and "apology" to Info. Every other value, including an
        // unknown one, maps to Overdue.
        val chip = if (status == "present") AttendanceStatus.Approved else if (status == "apology") AttendanceStatus.Info else AttendanceStatus.Overdue
        val labelStatus = member.status
        // The label mirrors the chip mapping, so any status that is neither present nor apology is
        // shown as "Absent".
        val label = if (labelStatus == "present") "Present" else if (labelStatus == "apology") "Apology" else "Absent"
        StatusChip(chip, label, null, composer, 0)
        composer.endNode()
    }

    /**
     * Scene 20. A compact version of the session detail for list rows: a header with the title and
     * an open or closed chip, the start time, then a row with the attended count and an optional
     * percentage.
     */
    private fun buildSessionListItem(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val headerKeyHash = composer.compoundKeyHash
        val headerLocals = composer.currentCompositionLocalMap
        val headerModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(headerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
            composer.updateRememberedValue(headerKeyHash)
            composer.apply(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
        val item = payload as LeadershipAttendanceReportListItem
        val title = item.title
        val titleStyle = TextStyles.itemTitle.copy(fontWeight = u1.t_2.U)
        val titleColor = ColorTokens.textPrimary(composer)
        val weight = 1.0f
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        // As in the detail view, the weighted title pushes the status chip to the row's end.
        Text(title, LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
        StatusChip(
            if (item.status == "closed") AttendanceStatus.Info else AttendanceStatus.Pending,
            if (item.status == "closed") "Closed" else "Open",
            null,
            composer,
            0,
        )
        composer.endNode()
        val startsAt = item.startsAt.take(16).replace("T", " ")
        val captionStyle = TextStyles.caption
        Text(startsAt, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
        // The counts row here uses 10dp spacing, tighter than the 18dp used in the detail view.
        val countsPolicy = rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Top, composer, 6)
        val countsKeyHash = composer.compoundKeyHash
        val countsLocals = composer.currentCompositionLocalMap
        val countsModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(countsPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(countsLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != countsKeyHash) {
            composer.updateRememberedValue(countsKeyHash)
            composer.apply(countsKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(countsModifier, ComposeUiNode.SetModifier)
        // The count is interpolated before translation, so 12 check-ins are passed as "12
        // attended" to translateDynamic.
        val attended = StringResourceIds2.translateDynamic("${item.totalCheckedIn} attended", composer, 0)
        val attendedStyle = captionStyle.copy(fontWeight = u1.t_2.U)
        Text(attended, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, attendedStyle, composer, 0, 0, 65530)
        val attendancePercentage = item.attendancePercentage
        composer.startReplaceGroup(-54319585)
        if (attendancePercentage != null) {
            // The percentage is truncated with toInt, then passed through translateDynamic, and is
            // omitted when absent.
            Text(StringResourceIds2.translateDynamic("${attendancePercentage.toInt()}%", composer, 0), null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        composer.endNode()
        // The first endNode closes the counts row and this one closes the list item's column.
        composer.endNode()
    }

    /**
     * Scene 21: a FilterOption's label as plain text, with no layout node around it.
     */
    private fun buildTextBlock(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text((payload as FilterOption).label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    /**
     * Scene 22. Picks a label for an admin screen section and shows it as plain text.
     */
    private fun buildIdentityLabel(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val section = payload as ChurchAdminScreens
        val label: String
        // CHURCH_IDENTITY uses a fixed string resource and every other section translates its own
        // label. Each branch has its own replace group key, so switching sections swaps the groups
        // cleanly.
        if (section == ChurchAdminScreens.CHURCH_IDENTITY) {
            composer.startReplaceGroup(-217123352)
            label = stringResource(2131689702, composer)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-217121800)
            label = StringResourceIds2.translate(section.label, composer)
            composer.endReplaceGroup()
        }
        Text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    /**
     * Scene 23: shows the announcement post unit's name as plain text.
     */
    private fun buildAnnouncementName(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text((payload as AnnouncementPostUnit).name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    /**
     * Scene 24. Builds a padded column for a join request: a translated overline, the member name,
     * a unit sentence and an optional note.
     */
    private fun buildJoinRequestRow(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        // The overline text goes through StringResourceIds2.translate and is shown muted in the
        // overline style.
        val overlineText = StringResourceIds2.translate("JOIN REQUEST", composer)
        Text(overlineText, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65530)
        val row = payload as JoinRequestRow
        Text(row.memberName, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.sectionTitle.copy(fontWeight = u1.t_2.U), composer, 0, 0, 65534)
        val unit = row.unitName
        // A missing unit name becomes an empty format argument, so the unit sentence is always
        // shown, with nothing filled in where the unit name would be.
        val unitText = stringResource(2131695272, arrayOf(unit ?: ""), composer)
        Text(unitText, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 0, 65530)
        composer.startReplaceGroup(499275555)
        val note = row.note
        // The note appears only when it is non-null and not whitespace-only.
        if (note != null && !note.isBlank()) {
            Text(note, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        composer.endNode()
    }

    /**
     * Scene 25. Builds a padded row that puts a details column on the left and a status word on
     * the right, spread apart by SpaceBetween and top-aligned.
     */
    private fun buildRenewalOversightRow(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        val item = payload as GovernanceRenewalOversightRow
        Text(item.memberName, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.cardTitle.copy(fontWeight = u1.t_2.T), composer, 0, 0, 65534)
        // The cell group name is preferred, and the department name is used only when no cell
        // group exists. When both are null, no group line is drawn.
        val groupName = item.cellGroupName ?: item.departmentName
        composer.startReplaceGroup(-1668325110)
        if (groupName != null) {
            Text(groupName, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        val decidedByName = item.decidedByName
        composer.startReplaceGroup(-1668321428)
        // The "decided by" caption appears only when a decider's name is present.
        if (decidedByName != null) {
            val decidedText = stringResource(2131690026, arrayOf(decidedByName), composer)
            Text(decidedText, null, ColorTokens.textMuted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.caption, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        // Closes the details column; the status text that follows becomes the row's second child.
        composer.endNode()
        // Only the exact status "confirmed" shows "CONFIRMED". Every other value shows "INACTIVE"
        // with the inactive colour.
        val status = if (item.status == "confirmed") "CONFIRMED" else "INACTIVE"
        val color = if (item.status == "confirmed") {
            GroupedColors.confirmedColor(composer, -336904816, composer, false)
        } else {
            GroupedColors.inactiveColor(composer, -336904143, composer, false)
        }
        Text(status, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65530)
        // Closes the oversight row opened at the start of the method.
        composer.endNode()
    }

    /**
     * Scene 26: shows the line item action's title as plain text.
     */
    private fun buildLabelText(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Text((payload as LineItemAction).title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }

    /**
     * Scene 27. Builds a padded column for a governance approval: a header row with the unit or
     * tie overline, title and status label, an optional vote tally, and a footer row with the
     * creator and an optional budget estimate.
     */
    private fun buildApprovalItem(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Start, composer, 6)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        // The header row aligns its children to the top, so the status label lines up with the
        // overline and not the row's middle.
        val headerPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 48)
        val headerKeyHash = composer.compoundKeyHash
        val headerLocals = composer.currentCompositionLocalMap
        val headerModifier = composer.materializeModifier(Modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(headerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
            composer.updateRememberedValue(headerKeyHash)
            composer.apply(headerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(headerModifier, ComposeUiNode.SetModifier)
        val weight = 1.0f
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        val weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        val titlePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val titleKeyHash = composer.compoundKeyHash
        val titleLocals = composer.currentCompositionLocalMap
        val titleModifier = composer.materializeModifier(weightModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(titlePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(titleLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
            composer.updateRememberedValue(titleKeyHash)
            composer.apply(titleKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(titleModifier, ComposeUiNode.SetModifier)
        val item = payload as GovernanceApprovalItem
        // isTied is compared with true, so null counts as not tied. A non-tied item shows its unit
        // name in upper case, and a tied item shows a fixed tied-proposal header.
        val header = if (item.isTied == true) "MINISTRY PROPOSAL \u00b7 MG VOTE TIED" else item.unitName.uppercase()
        // The header colour follows the same tie test, so the tied text always gets the tied
        // colour and the unit text the unit colour.
        val headerColor = if (item.isTied == true) {
            AccentColors.tiedProposalColor(composer, 1919465164, composer, false)
        } else {
            GroupedColors.proposalUnitColor(composer, 1919465837, composer, false)
        }
        Text(header, null, headerColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65530)
        Text(item.title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.cardTitle.copy(fontWeight = u1.t_2.U), composer, 0, 0, 65534)
        // Closes the weighted title column. The status label drawn next is the header row's second
        // child, on the right.
        composer.endNode()
        val captionStyle = TextStyles.caption
        Text(item.statusLabel, null, ColorTokens.brand(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
        // Closes the header row; the tally and footer below are children of the outer column.
        composer.endNode()
        val tally = item.mgTally
        composer.startReplaceGroup(1973333165)
        if (tally != null) {
            // The three counts are placed into one fixed sentence. Approved 3, rejected 1 and
            // voters 5 give "MG Vote: 3 Agree / 1 Disagree · 5 Voters".
            val text = "MG Vote: ${tally.approvedCount} Agree / ${tally.rejectedCount} Disagree \u00b7 ${tally.voterCount} Voters"
            val tallyStyle = captionStyle.copy(fontWeight = u1.t_2.T)
            Text(text, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, tallyStyle, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        // The footer row spans the full width and uses SpaceBetween, so the creator text sits left
        // and the budget right.
        val fullWidthModifier = Modifier.fillMaxWidth(1.0f)
        val footerPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
        val footerKeyHash = composer.compoundKeyHash
        val footerLocals = composer.currentCompositionLocalMap
        val footerModifier = composer.materializeModifier(fullWidthModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(footerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(footerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
            composer.updateRememberedValue(footerKeyHash)
            composer.apply(footerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(footerModifier, ComposeUiNode.SetModifier)
        // A missing creator name becomes an empty format argument, so the creator line is still
        // drawn.
        Text(stringResource(2131695262, arrayOf(item.createdByName ?: ""), composer), null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
        val budgetEstimate = item.budgetEstimate
        composer.startReplaceGroup(-46709660)
        if (budgetEstimate != null) {
            // The budget keeps the metric style but takes the caption's font size and line height,
            // so it lines up with the creator text in the same row.
            val budgetStyle = TextStyles.metric.copy(fontSize = captionStyle.fontSize, fontWeight = u1.t_2.U, lineHeight = captionStyle.lineHeight)
            Text(CurrencyFormatter.format(budgetEstimate.toDouble()), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, budgetStyle, composer, 0, 0, 65534)
        }
        composer.endReplaceGroup()
        composer.endNode()
        // The first endNode closes the footer row and this one closes the approval column, leaving
        // no nodes open.
        composer.endNode()
    }

    /**
     * Scene 28. Builds a padded row for a pending approval: a weighted column with the title and
     * optional subtitle on the left, and an optional step name on the right.
     */
    private fun buildPendingApprovalItem(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val paddedModifier = Modifier.padding(ThemeSpacing.contentPadding)
        // SpaceBetween with vertical centering places the step name at the far end, level with the
        // middle of the title block.
        val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materializeModifier(paddedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
        val weight = 1.0f
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        val weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
        // The weighted column stacks its texts 1dp apart, keeping title and subtitle tight
        // together.
        val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(1.dp), Alignment.Start, composer, 6)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(weightModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        val item = payload as PendingApprovalItem
        // The title is limited to one line, so a long title cannot push the row taller.
        Text(item.title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, TextStyles.cardTitle.copy(fontWeight = u1.t_2.T), composer, 0, 3072, 57342)
        composer.startReplaceGroup(1992211509)
        // The subtitle is read without a null check and is hidden only when blank. It is also
        // limited to one line.
        if (!item.subtitle.isBlank()) {
            Text(item.subtitle, null, ColorTokens.textSecondary(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, TextStyles.caption, composer, 0, 3072, 57338)
        }
        composer.endReplaceGroup()
        // Closes the title column; the optional step name is then emitted directly into the row.
        composer.endNode()
        composer.startReplaceGroup(-1590016764)
        val stepName = item.stepName
        // The step name shows in the brand colour only when it is non-null and not
        // whitespace-only. Otherwise the row holds the column alone.
        if (stepName != null && !stepName.isBlank()) {
            Text(stepName, null, ColorTokens.brand(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.overline, composer, 0, 0, 65530)
        }
        composer.endReplaceGroup()
        // Closes the pending approval row, matching the first node opened in this method.
        composer.endNode()
    }
}
