/*
 * Builds the hub screen that lists every solution from SolutionCatalog and lets a member open one
 * or learn why it is restricted. HubScreen collects the session's church name, member,
 * per-solution status map and organization access, then shows a lazy grid of SolutionTile items on
 * wide screens or a column of SolutionCard items otherwise. Each tap goes through
 * onSolutionSelected, which either forwards the solution id to onSolutionClick or writes the
 * modulePrompt and departmentMoneyTarget states. HubScreen reads those two states back to show an
 * AlertDialog, whose confirm button can route to onMoreClick or fall back to the finance solution.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.R
import com.melvaza.churchos.domain.model.SolutionCatalog
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.network.DepartmentMoneyTarget
import com.melvaza.churchos.network.OrganizationResolvedAccess
import com.melvaza.churchos.network.departmentMoneyTarget
import app.network.ServerEnvironmentOptions
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.notifications.SessionViewModel
import app.ui.ArrowUpSurface
import app.ui.GrowthIcon
import app.ui.LockIcon
import app.ui.AvatarImage
import app.ui.MembershipIcon
import app.ui.TitledHeader
import app.finance.ui4.MinistryIcon

/**
 * Header for the narrow layout: a text column on the left and a framed avatar on the right, drawn
 * on a rounded gradient card.
 */
@Composable
private fun MemberHeader(name: String, id: String?, photoPath: String?, churchName: String, options: ServerEnvironmentOptions) {
        // The modifier order matters: clip runs first so the gradient is cut to the 20dp corners,
        // the border reuses the same shape, and padding comes last so the content sits inside the
        // border.
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(Brush.linearGradient(listOf(Color(0xFF11110F), Color(0xFF201E18), Color(0xFF171612))))
                        .border(1.dp, Color(0xFF3D392F), RoundedCornerShape(20.dp))
                        .padding(20.dp),
        ) {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                        ) {
                                // The weight(1f) gives this column only the width left after the
                                // spacer and the fixed 72dp avatar box, so a long name or church
                                // name wraps instead of pushing the avatar off the card.
                                Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.spacedBy(7.dp),
                                ) {
                                        Text(
                                                text = stringResource(R.string.your_portal_dashboard),
                                                style = TextStyles.bodyStrongStyle.copy(fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp),
                                                color = Color(0xFFF2B705),
                                        )
                                        Text(
                                                text = stringResource(R.string.welcome_back_name, name),
                                                style = TextStyles.displayStyle.copy(fontSize = 25.sp, fontWeight = FontWeight.SemiBold),
                                                color = Color.White,
                                        )
                                        Text(
                                                text = churchName,
                                                style = TextStyles.counterStyle.copy(fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold),
                                                color = Color.White.copy(alpha = 0.68f),
                                        )
                                }
                                // SpaceBetween adds no gap once the weighted column fills the row,
                                // so this spacer keeps at least 14dp between the text and the
                                // avatar.
                                Spacer(modifier = Modifier.size(14.dp))
                                // The 72dp frame around a 58dp avatar leaves (72 - 58) / 2 = 7dp
                                // of dark background on each side, framed by the faint accent
                                // border.
                                Box(
                                        modifier = Modifier
                                                .size(72.dp)
                                                .clip(RoundedCornerShape(14.dp))
                                                .background(Color.Black.copy(alpha = 0.28f))
                                                .border(1.dp, Color(0xFFF2B705).copy(alpha = 0.3f), RoundedCornerShape(14.dp)),
                                        contentAlignment = Alignment.Center,
                                ) {
                                        // The id and photo path may be null when no member is
                                        // loaded, and they are passed to AvatarImage unchanged
                                        // together with the server options.
                                        AvatarImage(name = name, memberId = id, photoUrl = photoPath, sizeDp = 58f, serverOptions = options)
                                }
                        }
                        Text(
                                text = stringResource(R.string.customize_your_experience_here),
                                style = TextStyles.footnoteStyle.copy(fontSize = 11.5.sp),
                                color = Color.White.copy(alpha = 0.72f),
                        )
        }
}
}

/**
 * Small pill badge with a lock icon. Any status other than "plan_locked" shows the no-access text,
 * so callers pass it only for the two restricted statuses.
 */
@Composable
private fun PlanNotice(status: String) {
        Row(
                modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorTokens.accent.copy(alpha = 0.08f))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
        ) {
                Icon(LockIcon, contentDescription = null, modifier = Modifier.size(11.dp), tint = ColorTokens.inkSoft)
                Text(
                        text = stringResource(if (status == "plan_locked") R.string.plan_locked else R.string.no_access),
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                        color = ColorTokens.inkSoft,
                )
        }
}

/**
 * Entry composable for the hub. Clicks never navigate from inside a tile. They go through
 * onSolutionSelected, which shares modulePrompt and departmentMoneyTarget with the dialog below. A
 * null onMoreClick makes the dialog fall back to onSolutionClick("finance").
 */
@Composable
fun HubScreen(authViewModel: SessionViewModel, onSolutionClick: (String) -> Unit, onMoreClick: ((DepartmentMoneyTarget) -> Unit)?) {
        val churchName by authViewModel.churchName.collectAsState()
        val currentMember by authViewModel.currentMember.collectAsState()
        val solutions = SolutionCatalog.solutions
        val statuses = authViewModel.solutionStates.collectAsState()
        // Both states are remembered across recompositions and written only by click handlers.
        // modulePrompt holds the dialog text, null meaning no dialog, and departmentMoneyTarget
        // holds the route the OK button may take.
        val modulePrompt = remember { mutableStateOf<String?>(null) }
        val orgAccess = authViewModel.access.collectAsState()
        val departmentMoneyTarget = remember { mutableStateOf<DepartmentMoneyTarget>(DepartmentMoneyTarget.None) }
        // These strings are resolved here because stringResource can only be called during
        // composition, while onSolutionSelected runs later inside a click handler.
        val notEnabledFallback = stringResource(R.string.not_enabled_on_plan)
        val locked = stringResource(R.string.x_locked)
        val noAccess = stringResource(R.string.no_access_to_x)
        // Reading the prompt here subscribes this composable, so setting it from a click shows the
        // dialog and clearing it removes the dialog.
        val message = modulePrompt.value
        if (message != null) {
                AlertDialog(
                        onDismissRequest = { modulePrompt.value = null },
                        confirmButton = {
                                TextButton(
                                        onClick = {
                                                val target = departmentMoneyTarget.value
                                                modulePrompt.value = null
                                                departmentMoneyTarget.value = DepartmentMoneyTarget.None
                                                if (target != DepartmentMoneyTarget.None) {
                                                        // The target was copied into a local before both
                                                        // states were cleared, so it still holds the route
                                                        // at this point. When the target is None, OK only
                                                        // closes the dialog.
                                                        if (onMoreClick != null) onMoreClick(target) else onSolutionClick("finance")
                                                }
                                        },
                                ) {
                                        Text(stringResource(android.R.string.ok))
                                }
                        },
                        dismissButton = if (departmentMoneyTarget.value == DepartmentMoneyTarget.None) null else {
                                {
                                        // A Cancel button exists only when a route target is set.
                                        // It closes the dialog without calling either navigation
                                        // callback.
                                        TextButton(onClick = { modulePrompt.value = null }) {
                                                Text(stringResource(android.R.string.cancel))
                                        }
                                }
                        },
                        title = { Text("ChurchOS") },
                        text = { Text(message) },
                )
        }

        // The 600dp width picks the layout. For example, a 411dp-wide phone gets MemberHeader and
        // the card list, while an 800dp-wide screen gets TitledHeader and the grid.
        val isWide = LocalConfiguration.current.screenWidthDp >= 600

        Box(
                modifier = Modifier
                        .fillMaxSize()
                        .background(ColorTokens.paper),
        ) {
                // The whole column scrolls vertically, so any lazy child inside it must have a
                // bounded height.
                Column(
                        modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(horizontal = if (isWide) ThemeSpacing.screenPaddingWide else ThemeSpacing.screenPadding)
                                .padding(top = 6.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                        // The titled header's first and third texts come from resources, while the
                        // middle label is a fixed literal.
                        if (isWide) {
                                TitledHeader(
                                                stringResource(R.string.your_workspace),
                                                "CHURCHOS HUB",
                                                stringResource(R.string.sidebar_hint),
                                )
                        } else {
                                // With no current member the name is empty and the id and photo
                                // are null. A null church name falls back to a fixed literal, and
                                // the view model's storage is passed as the server options.
                                MemberHeader(
                                                name = currentMember?.name ?: "",
                                                id = currentMember?.id,
                                                photoPath = currentMember?.photoPath,
                                                churchName = churchName ?: "ChurchOS",
                                                options = authViewModel.storage,
                                )
                        }

                        if (isWide) {
                                // A lazy grid cannot be measured with the unbounded height that
                                // verticalScroll gives, so it gets a fixed 500dp height and
                                // scrolls its own items within that box. Adaptive(320.dp) fits as
                                // many columns as are at least 320dp wide, so about 700dp of width
                                // gives two columns.
                                LazyVerticalGrid(
                                                columns = GridCells.Adaptive(320.dp),
                                                modifier = Modifier
                                                        .fillMaxWidth()
                                                        .height(500.dp),
                                                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.gridGap),
                                                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.gridGap),
                                ) {
                                        // The status is looked up again on every recomposition, so
                                        // a change in the session's status map updates each tile's
                                        // badge.
                                        items(solutions) { solution ->
                                                SolutionTile(
                                                                definition = solution,
                                                                moduleStatus = accessStatus(statuses, solution),
                                                                onClick = {
                                                                        onSolutionSelected(onSolutionClick, solution, locked, noAccess, notEnabledFallback, statuses, departmentMoneyTarget, modulePrompt, orgAccess)
                                                                },
                                                )
                                        }
                                }
                        } else {
                                // The narrow layout composes every card eagerly in a plain Column,
                                // which is what lets it sit inside the scrolling column without a
                                // fixed height.
                                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.listGap)) {
                                        for (solution in solutions) {
                                                // The same status string is used for the badge and,
                                                // later in onSolutionSelected, to decide whether a
                                                // tap navigates.
                                                val moduleStatus = accessStatus(statuses, solution)
                                                SolutionCard(
                                                                definition = solution,
                                                                moduleStatus = moduleStatus,
                                                                onClick = {
                                                                        onSolutionSelected(onSolutionClick, solution, locked, noAccess, notEnabledFallback, statuses, departmentMoneyTarget, modulePrompt, orgAccess)
                                                                },
                                                )
                                        }
                        }
        }

                }
        }
}

/**
 * Decides what a tap does, in this order: "plan_locked" shows the locked message, "no_access"
 * shows a no-access or fallback message, and every other status, including the "active" default,
 * calls onSolutionClick with the solution id. The two MutableState parameters are the ones owned
 * by HubScreen.
 */
private fun onSolutionSelected(
        onSolutionClick: (String) -> Unit,
        definition: SolutionDefinition,
        lockedMessage: String,
        noAccessMessage: String,
        fallbackMessage: String,
        statuses: State<Map<String, String>>,
        departmentMoneyTarget: MutableState<DepartmentMoneyTarget>,
        modulePrompt: MutableState<String?>,
        orgAccess: State<OrganizationResolvedAccess?>,
) {
        val status = accessStatus(statuses, definition)
        if (status == "plan_locked") {
                // Clearing the target means the dialog shows only OK and OK does nothing but
                // close, even if an earlier finance tap left a route target behind.
                departmentMoneyTarget.value = DepartmentMoneyTarget.None
                modulePrompt.value = lockedMessage
                return
        }
        if (status == "no_access") {
                // Without finance access a member may still be routed to their ministry's money target.
                departmentMoneyTarget.value = if (definition.id == "finance") {
                        // This passes the status stored under "ministry", not the finance status,
                        // together with the current organization access. A None result means there
                        // is no route to offer.
                        departmentMoneyTarget("no_access", statuses.value["ministry"], orgAccess.value)
                } else {
                        DepartmentMoneyTarget.None
                }
                // The message follows the computed target. For example, finance with no access and
                // a non-None target gets the fallback text plus OK and Cancel, while any other
                // solution with no access gets the no-access text with OK only.
                modulePrompt.value = if (departmentMoneyTarget.value != DepartmentMoneyTarget.None) fallbackMessage else noAccessMessage
                return
        }
        // Only this branch navigates directly, and it leaves both dialog states as they were.
        onSolutionClick(definition.id)
}

/**
 * A solution id missing from the map counts as "active", so it shows no badge and opens on tap.
 * Reading State.value during composition also subscribes the caller to changes.
 */
private fun accessStatus(statuses: State<Map<String, String>>, definition: SolutionDefinition): String {
        return statuses.value[definition.id]
?: "active"
}

/**
 * List row: icon, a title that takes the remaining width, and a badge at the end only for the two
 * restricted statuses. The badge is shown, but the click still goes through onClick, so
 * onSolutionSelected decides what a tap does.
 */
@Composable
private fun SolutionCard(definition: SolutionDefinition, moduleStatus: String, onClick: () -> Unit) {
        ArrowUpSurface.iconSurface(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
        ) {
                Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                ) {
                        Icon(solutionIcon(definition), contentDescription = null)
                        Text(text = definition.title, modifier = Modifier.weight(1f), style = TextStyles.bodyStrongStyle)
                        if (moduleStatus == "plan_locked" || moduleStatus == "no_access") {
                                PlanNotice(moduleStatus)
                        }
                }
}
}

/**
 * Grid cell with the same content as SolutionCard, stacked vertically so the badge sits under the
 * title within the adaptive column width.
 */
@Composable
private fun SolutionTile(definition: SolutionDefinition, moduleStatus: String, onClick: () -> Unit) {
        ArrowUpSurface.iconSurface(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
        ) {
                Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                        // The icon comes from solutionIcon, so three ids show this screen's own
                        // vectors instead of their catalog icon.
                        Icon(solutionIcon(definition), contentDescription = null)
                        Text(text = definition.title, style = TextStyles.bodyStrongStyle)
                        if (moduleStatus == "plan_locked" || moduleStatus == "no_access") {
                                PlanNotice(moduleStatus)
                        }
                }
}
}

/**
 * Three ids are mapped to this app's own vectors, and every other id keeps the icon from its
 * catalog definition.
 */
private fun solutionIcon(definition: SolutionDefinition): ImageVector = when (definition.id) {
        "growth" -> GrowthIcon
        "membership" -> MembershipIcon
        "ministry" -> MinistryIcon
        else -> definition.icon
}
