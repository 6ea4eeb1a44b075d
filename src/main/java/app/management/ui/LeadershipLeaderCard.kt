/*
 * Renders one LeadershipLeader in one of three layouts chosen by variant. The summary row shows a
 * star icon, the name and a single role line, then a trailing icon. The expanded column lists
 * contact details that are present and not blank, a heading with the role count, every role with
 * lead roles marked, and a closing string resource.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.StringResourceIds2
import app.finance.ui4.StringResources
import app.ui.common.trailingIcon
import app.ui.icons.starIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.management.model.LeadershipLeader

// variant 0: summary row, 1: name only, otherwise: contact details and all roles.
@Composable
fun LeadershipLeaderCard(
    leader: LeadershipLeader,
    variant: Int,
) {
    when (variant) {
        0 -> Row(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start)
        {
            Icon(imageVector = starIcon, contentDescription = null, tint = ColorTokens.accent)
            Spacer(modifier = Modifier.width(12.dp))
            // The weight lets the text column take the remaining width, which pushes the trailing
            // icon to the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
            {
                Text(text = leader.memberName, style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold))
                // The primary role is shown; without one, the first role stands in.
                val primaryRole = leader.roles.firstOrNull { role1 -> role1.isPrimaryLeader }
                if (primaryRole != null)
                {
                    // The role line is "position · unit", passed through localizeDescription
                    // before display.
                    Text(text = StringResourceIds2.localizeDescription(primaryRole.positionName + " · " + primaryRole.unitName), style = TextStyles.subtitleStyle, color = ColorTokens.secondaryText)
                }
                else
                {
                    val firstRole = leader.roles.firstOrNull()
                    // A leader with no roles at all gets no subtitle line, only the name.
                    if (firstRole != null)
                    {
                        Text(text = StringResourceIds2.localizeDescription(firstRole.positionName + " · " + firstRole.unitName), style = TextStyles.subtitleStyle, color = ColorTokens.secondaryText)
                    }
                }
            }
            Icon(imageVector = trailingIcon, contentDescription = null, tint = ColorTokens.onAccentColor)
        }
        1 -> Text(text = leader.memberName)
        else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start)
        {
            val email = leader.email
            // Both the null check and the blank check must pass, so a null, empty or
            // whitespace-only email adds no line; the phone below follows the same rule.
            if (email != null)
            {
                if (!(email.isBlank()))
                { Text(text = email, style = TextStyles.subtitleStyle) }
            }
            val phone = leader.phone
            if (phone != null)
            {
                if (!(phone.isBlank()))
                { Text(text = phone, style = TextStyles.subtitleStyle) }
            }
            // The count comes from the roles list size, so three roles gives "LEADERSHIP ROLES
            // (3)" before localization.
            Text(text = StringResourceIds2.localizeDescription("LEADERSHIP ROLES (${leader.roles.size})"), style = TextStyles.cardTitleStyle, color = ColorTokens.accent)
            // Roles keep list order, and a primary role gets a suffix, e.g. position "Elder" in
            // unit "Youth" reads "Elder · Youth · Lead".
            leader.roles.forEach { role1 -> Text(text = StringResourceIds2.localizeDescription(role1.positionName + " · " + role1.unitName + (if (role1.isPrimaryLeader)
            {
                " · Lead"
            }
            else
            { "" })), style = TextStyles.captionStyle) }
            // A fixed string looked up by resource id always closes the expanded list, whatever
            // the number of roles.
            Text(text = StringResources.getString(2131694368), style = TextStyles.subtitleStyle, color = ColorTokens.secondaryText)
        }
    }
}
