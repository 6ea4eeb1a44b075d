/*
 * Draws one of several small Compose rows or cards for finance, membership, management and
 * dashboard items, and the object itself can be passed wherever a `(Composer, Int) -> Unit`
 * composable body is expected. A call to invoke is forwarded to a stored composable lambda, and
 * that lambda runs Content. Content branches on `kind`, casts `data` to the one type that branch
 * reads, and either draws inline or hands off to a private render function. `useMalay` is a
 * two-way switch whose effect depends on the branch: it can pick the `ms` or `en` label, bold
 * selected or plain styling, the matched or unmatched icon, or a loading spinner. All three
 * constructor values are read-only, so each recomposition draws the same item, and passing data of
 * the wrong type throws at the branch's cast.
 */
package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import attendance.model.AttendanceUnitOption
import app.care.ui.careRequestKindLabel
import dashboard.model.DailyVersePayload
import app.finance.ui4.MembershipComposables
import app.finance.ui4.UnmatchedIcon
import app.finance.ui4.formatMoney
import app.finance.ui4.localizedDescription
import app.management.ui.ChurchAssetLogEntry
import app.management.ui.DateLabels
import app.management.ui.GovernanceScreens
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.symbols.MaterialSymbols
import app.ui.ChevronRightIcon
import app.ui.GroupsIcon
import app.ui.LockedRowMarker
import app.ui.MatchedIcon
import app.ui.PersonIcon
import app.ui.StringResourceIds2
import app.ui.VerseIcon
import app.util.StringUtils
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.finance.model.BudgetLineDetailResponse
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.EffectiveAccessGrant
import com.melvaza.churchos.management.model.EffectiveAccessPreview
import com.melvaza.churchos.management.model.PositionItem
import com.melvaza.churchos.management.model.RegistryScope
import com.melvaza.churchos.management.model.positionScopeLabelRes
import com.melvaza.churchos.membership.model.CareRequestKindOption
import com.melvaza.churchos.membership.model.JoinableUnitRecord
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.network.ChurchPlanInfo
import java.util.Locale

/**
 * Composable content for several rows and cards; [kind] selects which one is rendered
 * and [data] holds the item it shows.
 */
class FinanceContentLambda2(
    val data: Any?,
    val useMalay: Boolean,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Secondary constructor that accepts the flag before the data and forwards both, swapped back,
     * to the primary constructor, so the two call orders build the same object.
     */
    constructor(useMalay: Boolean, data: Any?, kind: Int) : this(data, useMalay, kind)

    // The composable body in its compiled (Composer, changed) form.
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * Passes the composer and the `changed` bitmask through to `content` unchanged. `kind` and
     * `data` are not read here; they were fixed at construction, and Content reads them each time
     * it runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    /**
     * Dispatches on `kind`. Values 0 to 14 each have a layout, and every other value falls through
     * to the ministry-unit row at the end. A branch only casts `data` on the path it actually
     * takes, so a branch that skips the cast accepts data of any type.
     */
    @Composable
    private fun Content() {
        when (kind) {
            0 -> {
                // Plan card. `data` must be a ChurchPlanInfo, and any other value, including null,
                // throws here.
                val info = data as ChurchPlanInfo
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val label = info.label
                        // The plan label comes from `ms` when `useMalay` is true and from `en`
                        // otherwise. A null, empty or blank label counts as missing, so a `ms` of
                        // "  " with the flag set falls back to the resource text below.
                        val planName = if (label != null) {
                            (if (useMalay) label.ms else label.en)?.takeIf { it.isNotBlank() }
                        } else {
                            null
                        }
                        // The fallback resource depends on an exact, case-sensitive match of
                        // `package` against "free". Any other value, including "Free", gets the
                        // second resource.
                        Text(
                            text = planName ?: stringResource(if (info.`package` == "free") 2131692000 else 2131692003),
                            modifier = Modifier.weight(1f),
                            color = ColorTokens.getSuccess(),
                            style = TextStyles.overlineStyle
                        )
                        // The member-limit counter is drawn only when a limit is present. It is
                        // formatted into a string resource and pushed to the right because the
                        // plan name takes weight 1.
                        val memberLimit = info.memberLimit
                        if (memberLimit != null) {
                            Text(
                                text = stringResource(2131692001, memberLimit),
                                color = ColorTokens.getAccent(),
                                style = TextStyles.counterStyle
                            )
                        }
                    }
                    // A null `lockedRows` is treated exactly like an empty list.
                    val rows = info.lockedRows ?: emptyList()
                    // An empty list gives a single message. A non-empty list gives a heading, one
                    // marker row per locked entry and a trailing note, so the trailing note never
                    // appears without rows.
                    if (rows.isEmpty()) {
                        Text(
                            text = stringResource(2131691999),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                    } else {
                        Text(
                            text = stringResource(2131692002),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium)
                        )
                        for (r in rows) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                LockedRowMarker(null)
                                val lbl = r.label
                                // Uses the same `ms`/`en` choice and blank check as the plan name.
                                // The last fallback here is the row's `id`, not a resource, so
                                // every locked row always shows some text.
                                val rowName = if (lbl != null) {
                                    (if (useMalay) lbl.ms else lbl.en)?.takeIf { it.isNotBlank() }
                                } else {
                                    null
                                }
                                Text(
                                    text = rowName ?: r.id,
                                    color = ColorTokens.getSuccess(),
                                    style = TextStyles.counterStyle
                                )
                            }
                        }
                        Text(
                            text = stringResource(2131692007),
                            color = ColorTokens.getAccent(),
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                }
            }

            // Header bar, drawn only when `useMalay` is false. When the flag is true nothing is
            // emitted and `data` is never cast, so any value is accepted.
            1 -> {
                if (!useMalay) {
                    Column {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(ColorTokens.getSurface()),
                            contentAlignment = Alignment.Center
                        ) {
                            // The title is limited to one line. A long SolutionDefinition title is
                            // cut off rather than growing the fixed 44dp bar.
                            Text(
                                text = (data as SolutionDefinition).title,
                                color = ColorTokens.getSuccess(),
                                maxLines = 1,
                                style = TextStyles.hintStyle.copy(fontWeight = FontWeight.Bold)
                            )
                        }
                        // Divider under the header
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(ColorTokens.getLine())
                        )
                    }
                }
            }

            2 -> {
                // Daily verse card. `data` may be null here, and every read below uses a safe
                // call, so a null payload still draws the card with its fallbacks.
                val verse = data as DailyVersePayload?
                Column(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = VerseIcon,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ColorTokens.getAccent()
                            )
                            Text(
                                text = stringResource(2131694885),
                                color = ColorTokens.getAccent(),
                                style = TextStyles.counterStyle.copy(
                                    fontWeight = FontWeight.Bold,
                                    letterSpacing = 0.6.sp
                                )
                            )
                        }
                        // The theme is uppercased with Locale.ROOT, so the result does not depend
                        // on the device locale. A null payload or theme shows the static fallback
                        // text.
                        Text(
                            text = verse?.theme?.uppercase(Locale.ROOT) ?: StringResourceIds2.staticText("GROWTH"),
                            color = ColorTokens.getPaper(),
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    // With `useMalay` true the verse body and optional devotional line are drawn.
                    // Otherwise only a single footnote resource is drawn under the header row.
                    if (useMalay) {
                        // A present text is wrapped in curly quotes, so "Be still" becomes “Be
                        // still”. A null text becomes an empty string, and an empty Text is still
                        // laid out with its 22sp line height.
                        Text(
                            text = StringResourceIds2.text(verse?.text?.let { "“$it”" }.orEmpty()),
                            color = ColorTokens.getSuccess(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = TextStyles.defaultFamily,
                            lineHeight = 22.sp
                        )
                        val devotional = verse?.devotionalText
                        // The devotional line appears only when the devotional text is non-null
                        // and not blank.
                        if (devotional != null && !devotional.isBlank()) {
                            val reference = verse?.reference
                            // The reference is appended after " · " only when it is non-blank. A
                            // devotional "Rest today" with reference "R1" reads "Rest today · R1".
                            // The line is capped at two lines and ends in an ellipsis when longer.
                            Text(
                                text = StringResourceIds2.text(
                                    verse?.devotionalText +
                                        (if (reference != null && !reference.isBlank()) " · " + verse?.reference else "")
                                ),
                                color = ColorTokens.getInkSoft(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TextStyles.counterStyle
                            )
                        }
                    } else {
                        Text(
                            text = stringResource(2131694884),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.footnoteStyle
                        )
                    }
                }
            }

            3 -> {
                // Attendance unit option chip. `useMalay` true gives the selected colour and bold
                // weight, and false gives the unselected colour and normal weight.
                val option = data as AttendanceUnitOption
                Text(
                    text = option.label,
                    modifier = Modifier.padding(10.dp),
                    color = if (useMalay) {
                        // The colours come from StringUtils helpers that are called with the
                        // current composer, so they can only be evaluated inside composition.
                        StringUtils.selectedColor(currentComposer, 235258523, currentComposer, false)
                    } else {
                        StringUtils.unselectedColor(currentComposer, 235259160, currentComposer, false)
                    },
                    style = TextStyles.footnoteStyle.copy(
                        fontWeight = if (useMalay) FontWeight.Bold else FontWeight.Normal
                    )
                )
            }

            4 -> {
                // Reconciliation ledger row: a status icon, a text column that takes the leftover
                // width, then the amount at its natural width on the right.
                Row(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // `useMalay` true shows MatchedIcon tinted with the positive colour, and false
                    // shows UnmatchedIcon tinted with the unmatched colour.
                    Icon(
                        imageVector = if (useMalay) MatchedIcon else UnmatchedIcon,
                        contentDescription = null,
                        tint = if (useMalay) {
                            StringUtils.positiveColor(currentComposer, -811665908, currentComposer, false)
                        } else {
                            StringUtils.unmatchedColor(currentComposer, -811665235, currentComposer, false)
                        }
                    )
                    val entry = data as ReconciliationLedgerEntry
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .weight(1f)
                    ) {
                        Text(
                            text = localizedDescription(entry.description),
                            fontWeight = FontWeight.Medium,
                            style = TextStyles.buttonStyle
                        )
                        // Date and source type are joined by string concatenation with " · "
                        // between them.
                        Text(
                            text = StringResourceIds2.text(entry.date + " · " + entry.sourceType),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                        // A blank note is treated as absent, so the faint note line appears only
                        // for real text.
                        val note = entry.note?.takeIf { !it.isBlank() }
                        if (note != null) {
                            Text(
                                text = note,
                                color = ColorTokens.getInkFaint(),
                                style = TextStyles.counterStyle
                            )
                        }
                    }
                    // The amount is always formatted with the currency code "MYR", whatever
                    // `useMalay` is.
                    Text(
                        text = formatMoney(entry.amount, "MYR"),
                        style = TextStyles.numberStyle
                    )
                }
            }

            // Kinds 5 to 7 and 9 to 14 delegate to the private composables below. Each one does
            // its own cast of `data` and its own reading of `useMalay`.
            5 -> renderBudgetTransactions()
            6 -> renderUnmatchedTransaction()
            7 -> renderCountBadge()
            8 -> {
                val text = if (useMalay) {
                    // The BjCycle cast and the deadline lookup happen only when `useMalay` is
                    // true. The false path shows a fixed resource and never touches `data`.
                    val deadline = (data as BjCycle).budgetSubmissionDeadline
                    // A missing deadline passes a fallback resource string as the format argument,
                    // so the sentence is always complete.
                    val due = if (deadline != null) DateLabels.formatDate(deadline) else null
                    stringResource(2131689977, due ?: stringResource(2131689826))
                } else {
                    stringResource(2131689976)
                }
                Text(
                    text = text,
                    color = if (useMalay) {
                        // The colour follows the same flag: MaterialSymbols.deadlineColor when
                        // true, and the theme warning colour when false.
                        MaterialSymbols.deadlineColor(currentComposer, 332392990, currentComposer, false)
                    } else {
                        ColorTokens.getWarning()
                    },
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium)
                )
            }

            9 -> renderStatusLabel()
            10 -> renderAccessPreview()
            11 -> renderPositionItem()
            12 -> renderRegistryScopeLabel()
            13 -> renderCareRequestOption()
            14 -> renderJoinableUnit()
            else -> {
                // Default branch for any `kind` outside 0 to 14. `data` must be a MinistryUnit.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // `useMalay` true shows GroupsIcon, and false shows PersonIcon.
                    Icon(
                        imageVector = if (useMalay) GroupsIcon else PersonIcon,
                        contentDescription = null,
                        tint = ColorTokens.getAccent()
                    )
                    val unit = data as MinistryUnit
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = unit.name,
                            style = TextStyles.overlineStyle
                        )
                        val unitTypeLabel = unit.unitTypeLabel
                        if (unitTypeLabel != null) {
                            Text(
                                text = unitTypeLabel,
                                color = ColorTokens.getInkSoft(),
                                style = TextStyles.counterStyle
                            )
                        }
                        // The child-count line appears only when the unit has child ids. With
                        // three ids the resource is formatted with 3.
                        if (unit.childIds.isNotEmpty()) {
                            Text(
                                text = stringResource(2131690724, unit.childIds.size),
                                style = TextStyles.counterStyle
                            )
                        }
                    }
                    // The member count is always shown, including zero, beside a trailing chevron.
                    Text(
                        text = stringResource(2131690731, unit.memberCount),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.counterStyle
                    )
                    Icon(
                        imageVector = ChevronRightIcon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
        }
    }

    /**
     * Budget line detail list. A transaction-count header is followed by exactly one of three
     * states: spinner, empty message, or one row per transaction.
     */
    @Composable
    private fun renderBudgetTransactions() {
        // The column scrolls itself, and rememberScrollState keeps the scroll position across
        // recompositions of this content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap)
        ) {
            val detail = data as BudgetLineDetailResponse
            // The header count is read from `transactions.size` even while the spinner is showing,
            // so it can read a non-zero count above the spinner.
            Text(
                text = stringResource(2131689746, detail.transactions.size),
                color = ColorTokens.getInkFaint(),
                style = TextStyles.bodyStrongStyle
            )
            // `useMalay` true takes priority and shows a 60dp spinner box, hiding the list and the
            // empty message whatever the transactions hold.
            if (useMalay) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = ColorTokens.getAccent()
                    )
                }
            } else if (detail.transactions.isEmpty()) {
                Text(
                    text = stringResource(2131694062),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            } else {
                for (item in detail.transactions) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(6.dp))
                            .background(ColorTokens.getSurface2())
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = localizedDescription(item.description),
                                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium)
                            )
                            val datePart = item.date
                            // A null or blank reference is dropped. listOfNotNull then skips the
                            // missing parts, so the separator appears only between parts that are
                            // present: "<date>" alone, or "<date> · R1" when the reference is
                            // "R1".
                            val refPart = item.reference.takeIf { !it.isNullOrBlank() }
                            Text(
                                text = StringResourceIds2.text(listOfNotNull(datePart, refPart).joinToString(" · ")),
                                color = ColorTokens.getInkSoft(),
                                style = TextStyles.counterStyle
                            )
                        }
                        // Only a `kind` exactly equal to "income" uses the positive colour. Any
                        // other value, including null, uses the negative colour.
                        Text(
                            text = formatMoney(item.amount, "MYR"),
                            color = if (item.kind == "income") {
                                StringUtils.positiveColor(currentComposer, 1415991100, currentComposer, false)
                            } else {
                                StringUtils.negativeColor(currentComposer, 1415991773, currentComposer, false)
                            },
                            style = TextStyles.numberStyle.copy(
                                fontSize = TextStyles.footnoteStyle.fontSize,
                                fontWeight = FontWeight.Bold,
                                lineHeight = TextStyles.footnoteStyle.lineHeight
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Unmatched budget transaction row: description and date on the left, the amount in the
     * critical colour, and an optional chevron.
     */
    @Composable
    private fun renderUnmatchedTransaction() {
        Row(
            modifier = Modifier
                .padding(ThemeSpacing.contentPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                val item = data as UnmatchedBudgetTransaction
                Text(
                    text = localizedDescription(item.description),
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium)
                )
                Text(
                    text = item.date,
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }
            // The same `data` is cast again for the amount because the earlier `item` belongs to
            // the Column's scope. Both casts refer to the same object.
            val item = data as UnmatchedBudgetTransaction
            Text(
                text = formatMoney(item.amount, "MYR"),
                color = ColorTokens.getCritical(),
                style = TextStyles.numberStyle.copy(
                    fontSize = TextStyles.footnoteStyle.fontSize,
                    fontWeight = FontWeight.Medium,
                    lineHeight = TextStyles.footnoteStyle.lineHeight
                )
            )
            // The chevron, with its accessibility description, is drawn only when `useMalay` is
            // true. When false the row ends at the amount.
            if (useMalay) {
                Icon(
                    imageVector = ChevronRightIcon,
                    contentDescription = StringResourceIds2.staticText("Link to a budget code"),
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.getInkFaint()
                )
            }
        }
    }

    /**
     * Label with a count. `data` must be a Pair whose first element is a Number holding a string
     * resource id.
     */
    @Composable
    private fun renderCountBadge() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val pair = data as Pair<*, *>
            // `toInt` converts the first element, so a Long id is narrowed to Int before the
            // resource lookup.
            Text(text = stringResource((pair.first as Number).toInt()))
            val second = pair.second
            // With `useMalay` true the second element is only interpolated as "(value)", so it can
            // be of any type and is never checked as a number.
            if (useMalay) {
                Text(
                    text = "($second)",
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.counterStyle
                )
            } else {
                // With `useMalay` false the second element must be a Number. The pill is drawn
                // only when its Int value is above 0: 3 shows "3", 2.9 truncates to 2, and 0 or
                // any negative value shows nothing.
                val count = second as Number
                if (count.toInt() > 0) {
                    Text(
                        text = count.toInt().toString(),
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(ColorTokens.getWarningSoft())
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        color = ColorTokens.getWarning(),
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderStatusLabel() {
        // `useMalay` is checked first, so `data` is cast only when the flag is false. There, a
        // null `data` picks the last resource and a non-null ChurchAssetLogEntry picks the middle
        // one.
        val resId = if (useMalay) 2131691311 else if ((data as ChurchAssetLogEntry?) != null) 2131691228 else 2131691179
        Text(text = stringResource(resId))
    }

    /**
     * Effective access preview card. It shows summary counts, then role assignments, then the
     * grants grouped by module, then the preview's note.
     */
    @Composable
    private fun renderAccessPreview() {
        Column(
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            Text(
                text = stringResource(2131693494),
                color = ColorTokens.getAccent(),
                style = TextStyles.bodyStrongStyle
            )
            val preview = data as EffectiveAccessPreview
            // The counts come straight from the sizes of the three grant lists. This text is built
            // inline and not taken from a string resource.
            Text(
                text = StringResourceIds2.text("${preview.directPositionGrants.size} direct · ${preview.otherPositionGrants.size} from other roles · ${preview.resultingGrants.size} effective"),
                color = ColorTokens.getSuccess(),
                style = TextStyles.footnoteStyle
            )
            Text(
                text = StringResourceIds2.text("${preview.roleAssignments.size} active role assignments"),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium)
            )
            // One line per role assignment: the position label, localised with `useMalay`, then "
            // · " and the unit name.
            for (assignment in preview.roleAssignments) {
                Text(
                    text = StringResourceIds2.text(GovernanceScreens.positionLabel(assignment.positionName, useMalay) + " · " + assignment.unitName),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }
            // A linked map keeps modules in the order they first appear in `resultingGrants`, so
            // the groups follow the input order and are not sorted.
            val grouped = linkedMapOf<String, MutableList<EffectiveAccessGrant>>()
            for (grant in preview.resultingGrants) {
                grouped.getOrPut(grant.module) { mutableListOf() }.add(grant)
            }
            for ((moduleKey, items) in grouped) {
                // Uppercases only the first character, so "finance" becomes "Finance". The length
                // check leaves an empty key unchanged instead of calling substring on it.
                val moduleName = if (moduleKey.length > 0) moduleKey.substring(0, 1).uppercase(Locale.ROOT) + moduleKey.substring(1) else moduleKey
                val moduleCount = items.size
                // Scope labels are de-duplicated, keeping their first-seen order, then joined with
                // the default ", " separator. For three finance grants labelled A, B and A, the
                // line reads "Finance · 3 · A, B".
                val scopeLabels = buildList {
                    for (g in items) {
                        add(GovernanceScreens.scopeTypeLabel(g.scopeType, useMalay))
                    }
                }.distinct().joinToString()
                Text(
                    text = StringResourceIds2.text("$moduleName · $moduleCount · $scopeLabels"),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }
            // The note is always drawn, after all the module lines.
            Text(
                text = preview.note,
                color = ColorTokens.getInkFaint(),
                style = TextStyles.counterStyle
            )
        }
    }

    /**
     * Position card. It shows the name and permission count, then an optional description, an
     * optional scope line and the distinct modules granted.
     */
    @Composable
    private fun renderPositionItem() {
        Column(
            modifier = Modifier.padding(ThemeSpacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            val item = data as PositionItem
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A non-null `displayName` wins. Otherwise the name is localised through
                // GovernanceScreens.positionLabel with `useMalay`.
                Text(
                    text = item.displayName ?: GovernanceScreens.positionLabel(item.name, useMalay),
                    color = ColorTokens.getSuccess(),
                    style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.Bold)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = StringResourceIds2.text("${item.grants.size} permissions"),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.numberStyle.copy(fontWeight = FontWeight.Medium)
                    )
                    Icon(
                        imageVector = ChevronRightIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = ColorTokens.getInkFaint()
                    )
                }
            }
            val description = item.description
            if (description != null) {
                Text(
                    text = description,
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }
            // The scope line appears only when `scopeFixed` is non-null, but the label it shows is
            // taken from `scope`.
            if (item.scopeFixed != null) {
                Text(
                    text = stringResource(2131695094, stringResource(positionScopeLabelRes(item.scope))),
                    color = ColorTokens.getInkSoft(),
                    style = TextStyles.counterStyle
                )
            }
            // toSortedSet removes duplicate modules and puts them in natural order. Grants for
            // finance, attendance and finance display "attendance · finance". When there are no
            // grants the line is skipped.
            val moduleNames = item.grants.map { it.module }.toSortedSet()
            if (moduleNames.isNotEmpty()) {
                Text(
                    text = moduleNames.joinToString(" · "),
                    color = ColorTokens.getInkFaint(),
                    style = TextStyles.bodyStrongStyle
                )
            }
        }
    }

    /**
     * Shows `labelMs` when `useMalay` is true, and `label` otherwise.
     */
    @Composable
    private fun renderRegistryScopeLabel() {
        val scope = data as RegistryScope
        Text(text = if (useMalay) scope.labelMs else scope.label)
    }

    /**
     * Care request kind option. The text comes from careRequestKindLabel using the option's id,
     * with its own label passed alongside. `useMalay` picks selected colour and bold, or the
     * unselected colour and normal weight, and the text is centred.
     */
    @Composable
    private fun renderCareRequestOption() {
        val option = data as CareRequestKindOption
        val label = careRequestKindLabel(option.id, option.label)
        Text(
            text = label,
            modifier = Modifier.padding(vertical = 10.dp),
            color = if (useMalay) {
                StringUtils.selectedColor(currentComposer, -714685235, currentComposer, false)
            } else {
                MaterialSymbols.optionUnselectedColor(currentComposer, -714684594, currentComposer, false)
            },
            textAlign = TextAlign.Center,
            style = TextStyles.counterStyle.copy(
                fontWeight = if (useMalay) FontWeight.Bold else FontWeight.Normal
            )
        )
    }

    /**
     * Joinable unit chip. It shows the unit-type label and the unit name separated by " · ", with
     * the same flag-driven colour and weight switch as the other option chips.
     */
    @Composable
    private fun renderJoinableUnit() {
        val unit = data as JoinableUnitRecord
        val label = MembershipComposables.unitTypeLabel(unit.unitTypeLabel) + " · " + unit.name
        Text(
            text = label,
            modifier = Modifier.padding(10.dp),
            color = if (useMalay) {
                StringUtils.selectedColor(currentComposer, -401235527, currentComposer, false)
            } else {
                StringUtils.unselectedColor(currentComposer, -401234890, currentComposer, false)
            },
            style = TextStyles.footnoteStyle.copy(
                fontWeight = if (useMalay) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}
