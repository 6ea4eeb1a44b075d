/*
 * Draws one menu entry, picked by index, as a function that takes a Composer and change flags.
 * Indexes 0 to 10 become management menu cards with an icon, title and subtitle. Indexes 11 to 19,
 * 22, 23 and 26 become Buttons whose whole content is a shared lambda. Indexes 20, 21, 24 and 25
 * become header rows with an icon button and a title. Index 27, index 28 and every other index
 * become membership section cards. Every variant reports taps through the same onClick, and titles
 * come either from string resources read through the composer or from fixed English text.
 */
package app.management.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.BitmapAvatar
import app.ui.CalendarIcons
import app.ui.ChurchIcons
import app.ui.FamilyRestroomIcons
import app.ui.ForgotPasswordScreen
import app.ui.PeopleIcons
import app.ui.SettingsIcons
import app.ui.UiText
import app.ui.VectorIcons
import app.ui.getInboxIcon
import app.ui.church.ChurchItems
import app.ui.church.ChurchMenuItems
import app.ui.church.ChurchMenuItems2
import app.ui.church.FilterDefaults
import app.ui.church.MembershipMenuItems
import app.ui.church.ReportMenuItems
import app.ui.church.ToggleDefaults
import app.ui.church.WorshipRowContent
import app.finance.ui4.MembershipScreens
import app.finance.ui4.StringResources
import app.finance.ui4.RoleIcons
import com.melvaza.churchos.R

/**
 * Index and click handler are fixed at construction, so one instance always renders the same
 * entry; showing another entry needs a new instance.
 */
class MenuScreenContent(
    val index: Int,
    val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * Nothing is remembered between calls, so each run rebuilds the entry from index and onClick
     * alone.
     */
    public override operator fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the group is
        // closed with skipToGroupEnd and the earlier output is kept. For example, changed = 6
        // gives 6 and 3 = 2, so it may skip; changed = 1 gives 1, so it never skips.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            0 -> {
                // The title is a string resource looked up through the composer, and the subtitle
                // is passed as an empty string.
                val s = StringResources.getString(R.string.church_announcements, composer)
                val icon: ImageVector = ForgotPasswordScreen.getCalendarMonthIcon()
                ManagementScreens.showMenuCard(48, onClick, icon, s, "", composer)
            }
            1 -> {
                val icon: ImageVector = BitmapAvatar.accountTreeIcon()
                // Index 2 uses the same icon, but this title is fixed text rather than a resource,
                // and the first argument is 54 instead of 48.
                ManagementScreens.showMenuCard(54, onClick, icon, "Org Chart", "", composer)
            }
            2 -> {
                val s = StringResources.getString(R.string.government_org_chart, composer)
                val icon: ImageVector = BitmapAvatar.accountTreeIcon()
                ManagementScreens.showMenuCard(48, onClick, icon, s, "", composer)
            }
            3 -> {
                val s = StringResources.getString(R.string.select_leader, composer)
                val icon: ImageVector = ChurchIcons.getGroupIcon()
                // Sources are mixed here: the title is a resource string, while the subtitle is a
                // literal.
                ManagementScreens.showMenuCard(48, onClick, icon, s, "Core leaders and active church accounts.", composer)
            }
            4 -> {
                val icon: ImageVector = VectorIcons.getMenuIcon()
                ManagementScreens.showMenuCard(54, onClick, icon, "Invite Members", "Share the secure web registration invitation.", composer)
            }
            5 -> {
                val icon: ImageVector = BitmapAvatar.accountTreeIcon()
                ManagementScreens.showMenuCard(54, onClick, icon, "Organization Chart", "Church, departments, MPG, and reporting lines.", composer)
            }
            6 -> {
                val icon: ImageVector = getInboxIcon()
                ManagementScreens.showMenuCard(54, onClick, icon, "Join Requests", "Requests you are permitted to decide.", composer)
            }
            7 -> {
                // Both title and subtitle come from resources. This is the only card whose first
                // argument is 0.
                val s = StringResources.getString(R.string.log_out, composer)
                val s1 = StringResources.getString(R.string.sign_out_of_church_os, composer)
                val icon: ImageVector = SettingsIcons.getSettingsIcon()
                ManagementScreens.showMenuCard(0, onClick, icon, s, s1, composer)
            }
            8 -> {
                val icon: ImageVector = ForgotPasswordScreen.getCalendarMonthIcon()
                // Index 0 uses the same calendar icon. Which screen a tap opens depends only on
                // the onClick that the caller supplied.
                ManagementScreens.showMenuCard(54, onClick, icon, "Announcements", "Create and manage church-wide broadcast announcements.", composer)
            }
            9 -> {
                val icon: ImageVector = RoleIcons.getRolesIcon()
                ManagementScreens.showMenuCard(54, onClick, icon, "Roles & Permissions", "Assign leaders and control their granted access.", composer)
            }
            10 -> {
                val icon: ImageVector = CalendarIcons.getYearlyCalendarIcon()
                ManagementScreens.showMenuCard(54, onClick, icon, "Yearly Calendar", "Church events and planning for the year.", composer)
            }
            11 -> {
                // For indexes 11 through 19, the label and icon live in lambdas held elsewhere,
                // and this class supplies only onClick. Changing what these buttons show means
                // editing those lambdas.
                val itemLambda = ComposeLambdas.lambdaKey36
                Button(onClick = onClick, content = itemLambda)
                return
            }
            12 -> {
                val itemLambda = ComposeLambdas.lambdaKey33
                Button(onClick = onClick, content = itemLambda)
                return
            }
            13 -> {
                val itemLambda = ValueBase.itemLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            14 -> {
                val itemLambda = ThemeColorsE.paletteLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            15 -> {
                val itemLambda = ThemeColorsE.cardLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            16 -> {
                val itemLambda = ThemeColorsE.dialogLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            17 -> {
                val itemLambda = ChurchMenuItems.ministriesLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            18 -> {
                val itemLambda = ChurchMenuItems.directoryLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            19 -> {
                val itemLambda = ChurchMenuItems.ledgerLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            20 -> {
                // Only the IconButton calls onClick. The Row and the Text beside it have no click
                // handling.
                val prayerIcon = ChurchItems.prayerIconLambda
                // Header row: icon action followed by the title filling the remaining width.
                Row(
                    modifier = b0.b_2.k(Modifier.fillMaxWidth().background(ColorTokens.getSurface(composer), RectangleShape)).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onClick, content = prayerIcon)
                    // The title goes through UiText.resolve with the composer. Index 24 puts a
                    // resource string in this slot instead.
                    Text(text = UiText.resolve("Prayer & Care Request", composer), modifier = Modifier.weight(1f), color = ColorTokens.getInk(composer), style = TextStyles.overlineStyle)
                }
                return
            }
            21 -> {
                val groupsIcon = ToggleDefaults.primaryOption
                Row(
                    modifier = b0.b_2.k(Modifier.fillMaxWidth().background(ColorTokens.getSurface(composer), RectangleShape)).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onClick, content = groupsIcon)
                    Text(text = UiText.resolve("Groups & Ministries", composer), modifier = Modifier.weight(1f), color = ColorTokens.getInk(composer), style = TextStyles.overlineStyle)
                }
                return
            }
            22 -> {
                // Indexes 22, 23 and 26 return to the Button form used by 11 to 19.
                val itemLambda = ChurchMenuItems2.membershipLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            23 -> {
                val itemLambda = ReportMenuItems.reportsLambda
                Button(onClick = onClick, content = itemLambda)
                return
            }
            24 -> {
                // This is the only header row whose title comes from a string resource.
                val icon = WorshipRowContent.secondaryOption
                Row(
                    modifier = b0.b_2.k(Modifier.fillMaxWidth().background(ColorTokens.getSurface(composer), RectangleShape)).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onClick, content = icon)
                    Text(text = StringResources.getString(R.string.worship_and_first_timers, composer), modifier = Modifier.weight(1f), color = ColorTokens.getInk(composer), style = TextStyles.overlineStyle)
                }
                return
            }
            25 -> {
                // The four header rows at 20, 21, 24 and 25 repeat the same Row setup, so any
                // layout change has to be copied to each one by hand.
                val reportsIcon = FilterDefaults.filterOptionA
                Row(
                    modifier = b0.b_2.k(Modifier.fillMaxWidth().background(ColorTokens.getSurface(composer), RectangleShape)).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onClick, content = reportsIcon)
                    Text(text = UiText.resolve("Membership Reports", composer), modifier = Modifier.weight(1f), color = ColorTokens.getInk(composer), style = TextStyles.overlineStyle)
                }
                return
            }
            26 -> {
                val itemLambda = MembershipMenuItems.filterOptionK
                Button(onClick = onClick, content = itemLambda)
                return
            }
            27 -> {
                val icon: ImageVector = PeopleIcons.peopleIcon()
                // From index 27 on, SectionCard takes the same argument order as showMenuCard:
                // number, onClick, icon, title, subtitle, composer.
                MembershipScreens.SectionCard(54, onClick, icon, "Member Directory", "Search your church family and member records.", composer)
            }
            28 -> {
                val icon: ImageVector = FamilyRestroomIcons.getFamilyRestroomIcon()
                MembershipScreens.SectionCard(54, onClick, icon, "Households & Families", "See family connections and household care.", composer)
            }
            else -> {
                // Catches every index outside 0 to 28, including negative ones. A wrong index
                // therefore shows the Newcomers card instead of failing.
                val icon: ImageVector = VectorIcons.getMenuIcon()
                MembershipScreens.SectionCard(54, onClick, icon, "Newcomers", "Welcome visitors and follow their connection journey.", composer)
            }
        }
    }
}
