/*
 * Draws the top bars for the batch, pledge and member profile screens. The batch and pledge slots
 * choose a title from their MutableState arguments. They pass showTopBar a TopBarBackAction built
 * from those same states plus a fixed integer: 2 for batches and 3 for pledges. The member profile
 * bar is laid out directly as a Row. Each bar reads .value on the states it receives, so it
 * recomposes when those states change.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.membership.model.MemberFullProfileResponse

@Composable
private fun BatchScreenSlot(
    onCreate: () -> Unit,
    batch: MutableState<StewardshipBatch?>,
    canEdit: MutableState<Boolean>
) {
    // A loaded batch's serviceLabel comes first. With no batch loaded, canEdit chooses between
    // "Create batch" and the translated "Batches".
    showTopBar(
        batch.value?.serviceLabel ?: if (canEdit.value) "Create batch" else translated("Batches"),
        TopBarBackAction(onCreate, batch, canEdit, 2)
    )
}

@Composable
private fun PledgeScreenSlot(
    onBack: () -> Unit,
    creating: MutableState<Boolean>,
    selection: MutableState<*>
) {
    // The creating flag switches the title between "Pledge" and the translated "Pledges".
    showTopBar(if (creating.value) "Pledge" else translated("Pledges"), TopBarBackAction(onBack, creating, selection, 3))
}

@Composable
private fun MemberProfileTopBar(
    onBack: () -> Unit,
    profile: MutableState<MemberFullProfileResponse?>,
    editing: MutableState<Boolean>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.getSurface())
            .statusBarsPadding()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The title shows "Member Profile" until both the profile and its name are present.
        // weight(1f) lets the title fill the space between the two buttons.
        Text(
            text = profile.value?.profile?.name ?: "Member Profile",
            modifier = Modifier.weight(1f),
            color = ColorTokens.getInk(),
            style = TextStyles.titleStyle
        )
        // The edit action is offered to managers and to the member viewing their own profile
        if (profile.value?.canManage == true || profile.value?.isSelf == true) {
            // This button only sets editing to true. Whatever observes that state decides what
            // editing shows.
            IconButton(onClick = { editing.value = true }) {
                Icon(Icons.Filled.Edit, contentDescription = null)
            }
        }
    }
}
