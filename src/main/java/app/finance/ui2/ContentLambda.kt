/*
 * Wraps four unrelated pieces of Compose UI in one object. Each constructor stores its arguments
 * in the same seven fields, typed Any, and fixes caseIndex. invoke() then switches on caseIndex
 * and casts those fields back to the types that constructor stored. Only the pairing of a
 * constructor with its branch keeps the casts valid, and a mismatch fails with ClassCastException
 * during composition, not at construction. No callback runs when the object is built; callbacks
 * fire only from clicks. Two branches also write MutableState<Boolean> values owned by the caller.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.budget.SettingsLambdaCache
import app.finance.ui.ButtonStyle
import app.ui.MemberSwitchPanel
import app.membership.ui.MemberListIcons
import app.ui.AppButton
import app.ui.appTextButtonColors
import app.finance.api.formatAmount
import app.ui.moduleDisplayName
import app.ui.roleLabel
import app.ui.translate
import app.ui.translateDynamic
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.membership.model.HouseholdMemberRecord
import java.util.Locale

/**
 * Shared composable content, chosen by [caseIndex]: an approval card (0), a switch panel row (1),
 * a menu action button (2) and a household member row (3).
 */
@Suppress("UNCHECKED_CAST")
internal class ContentLambda {
    /**
     * Branch selector for invoke(). The constructors do not assign it in declaration order: the
     * third constructor sets 3 and the fourth sets 2. Index 3 has no branch of its own and is
     * reached through the else branch.
     */
    val caseIndex: Int
    /**
     * Main value of each case: the item (0), the panel (1), the onSelect callback (2) or the
     * household record (3).
     */
    val subject: Any
    /**
     * Holds the open callback (0), the up-arrow callback (1), the first MutableState (2) or the
     * edit callback (3).
     */
    val first: Any
    /**
     * Holds showActions (0), up-arrow enabled (1), disabled (2) or canManage (3). In cases 2 and 3
     * it is read the opposite way from case 1: in case 2, true disables the button.
     */
    val firstFlag: Boolean
    /**
     * Holds busy (0), down-arrow enabled (1), the Boolean later handed to onSelect (2) or busy
     * (3).
     */
    val secondFlag: Boolean
    /**
     * Holds the reject callback (0), the down-arrow callback (1), the second MutableState (2) or
     * the shared menuExpanded state (3).
     */
    val second: Any
    /**
     * Holds the approve callback (0), the third button's callback (1), the button label as a
     * String (2) or the remove callback, which takes a HouseholdMemberRecord (3).
     */
    val third: Any

    /**
     * Case 0. onOpen is wired only when item.type is "budget_polls". showActions decides whether
     * the reject/approve section appears at all, and busy swaps the two buttons for a spinner.
     */
    constructor(item: DeleteFundEntryContinuation, onOpen: () -> Unit, showActions: Boolean, busy: Boolean, onReject: () -> Unit, onApprove: () -> Unit) {
        caseIndex = 0
        this.subject = item
        this.first = onOpen
        this.firstFlag = showActions
        this.secondFlag = busy
        this.second = onReject
        this.third = onApprove
    }

    /**
     * Case 1. Each enabled flag both disables its arrow button and mutes that arrow's tint. The
     * third callback has no flag, so its button is always clickable.
     */
    constructor(panel: MemberSwitchPanel, onFirst: () -> Unit, firstEnabled: Boolean, onSecond: () -> Unit, secondEnabled: Boolean, onThird: () -> Unit) {
        caseIndex = 1
        this.subject = panel
        this.first = onFirst
        this.firstFlag = firstEnabled
        this.second = onSecond
        this.secondFlag = secondEnabled
        this.third = onThird
    }

    /**
     * Case 3. The parameters arrive in a different order than the fields are filled. menuExpanded
     * is state the caller owns, so the caller's value decides whether the dropdown is open when
     * this row composes.
     */
    constructor(canManage: Boolean, record: HouseholdMemberRecord, busy: Boolean, menuExpanded: MutableState<Boolean>, onEdit: () -> Unit, onRemove: (HouseholdMemberRecord) -> Unit) {
        caseIndex = 3
        this.firstFlag = canManage
        this.subject = record
        this.secondFlag = busy
        this.second = menuExpanded
        this.first = onEdit
        this.third = onRemove
    }

    /**
     * Case 2. value is not shown on screen; it is only passed to onSelect when the button is
     * clicked. The two states are cleared after that call.
     */
    constructor(disabled: Boolean, value: Boolean, onSelect: (Boolean) -> Unit, firstState: MutableState<Boolean>, secondState: MutableState<Boolean>, label: String) {
        caseIndex = 2
        this.firstFlag = disabled
        this.secondFlag = value
        this.subject = onSelect
        this.first = firstState
        this.second = secondState
        this.third = label
    }

    @Composable
    operator fun invoke() {
        // Each branch must cast the fields exactly as its matching constructor stored them.
        when (caseIndex) {
            0 -> {
                val item = subject as DeleteFundEntryContinuation
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Header row. SpaceBetween pushes the icon and type label to the start and the
                    // amount to the end. When total is null, only the start group remains.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon choice below matches item.type exactly and is
                            // case-sensitive, so a value like "Claims" falls to the else icon.
                            // Several types share one icon call: "claims", "petty_cash" and
                            // "fund_withdrawals" all use the same function. "budget_polls" and
                            // "polls" share another, and so do "membership" and "join_requests".
                            Box(
                                modifier = Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .background(ColorTokens.primaryContainer()),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Icon per approval module; unknown modules get the default icon
                                val icon = when (item.type) {
                                    "direct_payments" -> p3.z_2.c()
                                    "claims" -> app.finance.ui4.Z_2.e()
                                    "budget_polls" -> app.ui.Z3_2.c()
                                    "membership" -> app.ui.D4_2.d()
                                    "meetings" -> app.ui.G3_2.b()
                                    "proposals" -> p3.w3_2.a()
                                    "asset_disposals" -> Icons.Filled.Inventory
                                    "membership_renewals" -> app.ui.L2_2.b()
                                    "polls" -> app.ui.Z3_2.c()
                                    "join_requests" -> app.ui.D4_2.d()
                                    "petty_cash" -> app.finance.ui4.Z_2.e()
                                    "reports" -> app.ui.C2_2.b()
                                    "fund_withdrawals" -> app.finance.ui4.Z_2.e()
                                    "claims_to_pay" -> R6.r_2.b()
                                    else -> p3.f3_2.c()
                                }
                                // The description is null because the type label next to the icon
                                // already carries the meaning.
                                Icon(
                                    imageVector = icon,
                                    contentDescription = null,
                                    modifier = Modifier.size(15.dp),
                                    tint = ColorTokens.primary(),
                                )
                            }
                            // An empty typeLabel falls back to moduleDisplayName(item.type). The
                            // chosen text is translated first and then uppercased with
                            // Locale.ROOT, so the casing does not change with the device locale.
                            val typeLabel = item.typeLabel
                            Text(
                                text = translate(if (typeLabel.isEmpty()) moduleDisplayName(item.type) else typeLabel).uppercase(Locale.ROOT),
                                color = ColorTokens.primary(),
                                style = TextStyles.label,
                            )
                        }
                        // The amount keeps the amount text style but takes the headline's size and
                        // line height, and is forced to bold.
                        val total = item.total
                        if (total != null) {
                            Text(
                                text = translateDynamic(formatAmount(total).toString()),
                                color = ColorTokens.textPrimary(),
                                style = TextStyles.amount.copy(
                                    fontSize = TextStyles.headline.fontSize,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = TextStyles.headline.lineHeight,
                                ),
                            )
                        }
                    }
                    // The title is always shown. The subtitle below appears only when it is
                    // non-empty.
                    Text(
                        text = item.title,
                        color = ColorTokens.textPrimary(),
                        style = TextStyles.bodyStrong,
                    )
                    if (item.subtitle.isNotEmpty()) {
                        Text(
                            text = item.subtitle,
                            color = ColorTokens.textMuted(),
                            style = TextStyles.caption,
                        )
                    }
                    // The meta row is built only if at least one of detail and requester is
                    // non-null. Inside it, detail comes before requester, and each is added only
                    // when present.
                    val detail = item.detail
                    val requester = item.requester
                    if (requester != null || detail != null) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (detail != null) {
                                Text(
                                    text = detail,
                                    color = ColorTokens.textSecondary(),
                                    style = TextStyles.caption,
                                )
                            }
                            if (requester != null) {
                                // The requester is passed as a format argument to a string
                                // resource rather than shown raw.
                                Text(
                                    text = stringResource(2131690607, requester),
                                    color = ColorTokens.textSecondary(),
                                    style = TextStyles.caption,
                                )
                            }
                        }
                    }
                    // Only "budget_polls" items get this full-width secondary button, which runs
                    // the onOpen callback. For every other type the first field is never read.
                    if (item.type == "budget_polls") {
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = ColorTokens.divider(),
                        )
                        AppButton(
                            text = stringResource(2131692491),
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.Secondary,
                            onClick = first as () -> Unit,
                        )
                    }
                    // While busy, a single spinner replaces both action buttons, so neither can be
                    // pressed again until the caller rebuilds this object with busy false.
                    if (firstFlag) {
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = ColorTokens.divider(),
                        )
                        if (secondFlag) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = ColorTokens.primary(),
                                )
                            }
                        } else {
                            // Both buttons use weight 1f, so they split the row width equally.
                            // Reject sits on the left and Approve on the right.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                AppButton(
                                    text = "Reject",
                                    modifier = Modifier.weight(1f),
                                    style = ButtonStyle.Destructive,
                                    onClick = second as () -> Unit,
                                )
                                AppButton(
                                    text = "Approve",
                                    modifier = Modifier.weight(1f),
                                    style = ButtonStyle.Primary,
                                    onClick = third as () -> Unit,
                                )
                            }
                        }
                    }
                }
            }
            // Case 1: a name-and-description column that takes the remaining width, followed by
            // three compact 32dp buttons.
            1 -> {
                val panel = subject as MemberSwitchPanel
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(ThemeSpacing.cardPadding),
                    horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = translate(panel.name),
                            color = ColorTokens.textPrimary(),
                            style = TextStyles.bodyStrong.copy(fontWeight = FontWeight.Bold),
                        )
                        // Only the first character is uppercased before translate runs, which
                        // changes the key that translate receives. The result is then uppercased
                        // in full. For example, "admin" becomes "Admin", is translated, and is
                        // displayed in all capitals.
                        val description = panel.description.replaceFirstChar { it.uppercase(Locale.ROOT) }
                        Text(
                            text = translate(description).uppercase(Locale.ROOT),
                            color = ColorTokens.secondary(),
                            style = TextStyles.label,
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // enabled and tint both follow firstFlag, so a disabled arrow also looks
                        // dimmer. The down arrow does the same with secondFlag.
                        IconButton(
                            onClick = first as () -> Unit,
                            modifier = Modifier.size(32.dp),
                            enabled = firstFlag,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowUp,
                                contentDescription = null,
                                tint = if (firstFlag) ColorTokens.textSecondary() else ColorTokens.textMuted(),
                            )
                        }
                        IconButton(
                            onClick = second as () -> Unit,
                            modifier = Modifier.size(32.dp),
                            enabled = secondFlag,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                                tint = if (secondFlag) ColorTokens.textSecondary() else ColorTokens.textMuted(),
                            )
                        }
                        // This button has no enabled argument and always calls the third callback.
                        // Its icon content comes from SettingsLambdaCache.addIconLambda.
                        IconButton(
                            onClick = third as () -> Unit,
                            modifier = Modifier.size(32.dp),
                            content = SettingsLambdaCache.addIconLambda,
                        )
                    }
                }
            }
            // Case 2: a single text button that reports a preset Boolean to onSelect and then
            // resets two caller-owned flags.
            2 -> {
                val colors = appTextButtonColors()
                val onSelect = subject as (Boolean) -> Unit
                val firstState = first as MutableState<Boolean>
                val secondState = second as MutableState<Boolean>
                // onSelect runs before both states are set to false, so the callback still sees
                // the states as they were when the button was clicked. Because enabled is
                // !firstFlag, passing true for disabled blocks the click.
                TextButton(
                    onClick = {
                        onSelect(secondFlag)
                        firstState.value = false
                        secondState.value = false
                    },
                    enabled = !firstFlag,
                    colors = colors,
                ) {
                    Text(text = third as String)
                }
            }
            else -> {
                // Reached for caseIndex 3, which only the third constructor sets, and for any
                // other value not matched above.
                val record = subject as HouseholdMemberRecord
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A 40dp circular avatar that shows record.initials on the primary-container
                    // colour.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(ColorTokens.primaryContainer()),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = record.initials,
                            color = ColorTokens.primary(),
                            style = TextStyles.avatar.copy(fontWeight = FontWeight.Bold),
                        )
                    }

                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = record.displayName,
                                color = ColorTokens.textPrimary(),
                                style = TextStyles.bodyStrong.copy(fontWeight = FontWeight.Bold),
                            )
                            // The badge appears only for the primary contact. Its text comes from
                            // a string resource at 8sp.
                            if (record.isPrimaryContact) {
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(ColorTokens.primary())
                                        .padding(horizontal = 4.dp),
                                ) {
                                    Text(
                                        text = stringResource(2131694404),
                                        color = ColorTokens.onPrimary(),
                                        style = TextStyles.label.copy(fontSize = 8.sp),
                                    )
                                }
                            }
                        }
                        // The line joins the role and, when the phone is non-null and not blank, a
                        // middle dot and the phone. For example, role "Member" with phone "0123"
                        // gives "Role: Member · 0123", and a blank phone gives just "Role:
                        // Member". The whole built string is passed to translateDynamic.
                        val role = roleLabel(record.role)
                        val phone = record.phone
                        Text(
                            text = translateDynamic(
                                "Role: " + role + (if (phone != null && phone.isNotBlank()) " \u00b7 " + record.phone else ""),
                            ),
                            color = ColorTokens.textMuted(),
                            style = TextStyles.caption,
                        )
                    }

                    // This trailing icon is always shown and has no click handler of its own here.
                    Icon(
                        imageVector = p3.m3_2.b(),
                        contentDescription = translate("View Profile"),
                        tint = ColorTokens.textSecondary(),
                    )

                    // The more-actions menu exists only when canManage is true. While busy, the
                    // button that opens it is disabled, but if menuExpanded is already true the
                    // menu still shows.
                    if (firstFlag) {
                        // Wrapping the button and the menu in one Box anchors the DropdownMenu to
                        // the button's position.
                        Box {
                            val menuExpanded = second as MutableState<Boolean>
                            IconButton(
                                onClick = { menuExpanded.value = true },
                                enabled = !secondFlag,
                                content = MemberListIcons.moreActions,
                            )
                            // Reading menuExpanded.value here lets any write to the shared state,
                            // from this row or from the caller, recompose and open or close the
                            // menu.
                            DropdownMenu(
                                expanded = menuExpanded.value,
                                onDismissRequest = { menuExpanded.value = false },
                            ) {
                                val onEdit = first as () -> Unit
                                val onRemove = third as (HouseholdMemberRecord) -> Unit
                                // Each item closes the menu before running its callback, so the
                                // menu is already closed when onEdit or onRemove starts work.
                                // onRemove receives this row's record; onEdit takes no argument.
                                DropdownMenuItem(
                                    text = { Text(text = translate("Edit")) },
                                    onClick = {
                                        menuExpanded.value = false
                                        onEdit()
                                    },
                                )
                                DropdownMenuItem(
                                    text = { Text(text = translate("Remove")) },
                                    onClick = {
                                        menuExpanded.value = false
                                        onRemove(record)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
