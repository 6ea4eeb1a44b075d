/*
 * Defines a fixed catalog of seven solution workspaces, each with an id, display texts, a category
 * and motto, an icon, an accent color and an ordered list of SolutionTab values. The catalog is a
 * singleton object, so its one read-only list is shared by every caller and isn't rebuilt on later
 * reads. Callers either read solutions directly, in declaration order, or ask findById for a
 * single entry. Three private helpers supply the icons that some tabs use in place of a direct
 * Icons.Filled reference, while the other tabs use Icons.Filled directly.
 */
package com.melvaza.churchos.domain.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Diversity3
import androidx.compose.material.icons.filled.DynamicFeed
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.FamilyRestroom
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PieChart
import androidx.compose.material.icons.filled.PlaylistAddCheck
import androidx.compose.material.icons.filled.PostAdd
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Catalog of the built-in solutions with their default tab bars.
 */
object SolutionCatalog {

    /**
     * Built once, when SolutionCatalog is first accessed; the icons come from the icon library. Colors are 0xAARRGGBB values with alpha FF, and they are stored as Long because
     * literals such as 0xFFC9920A exceed Int.MAX_VALUE. Tab ids are unique only within one
     * solution. "home" and "profile" recur in most solutions, and "one" starts with "feed" instead
     * of "home".
     */
    val solutions: List<SolutionDefinition> = listOf(
        SolutionDefinition(
            id = "membership",
            title = "Cedarway Membership",
            shortName = "Membership",
            category = "RESTORE THE CHURCH",
            pillarMotto = "Restoration in Care",
            description = "Member and family care, ministry involvement and pastoral records.",
            icon = Icons.Filled.People,
            colorHex = 0xFFC9920A,
            tabs = listOf(
                SolutionTab("home", "Home", Icons.Filled.Home, 0xFFC9920A),
                SolutionTab("people", "People", Icons.Filled.People, 0xFF0B6B7A),
                SolutionTab("newcomers", "Newcomers", Icons.Filled.PersonAdd, 0xFF10B981),
                SolutionTab("families", "Families", Icons.Filled.FamilyRestroom, 0xFF2F5878),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "finance",
            title = "Cedarway Finance",
            shortName = "Finance",
            category = "RESPONSIBILITY IN STEWARDSHIP",
            pillarMotto = "Responsibility in Stewardship",
            description = "Statements, budgets, funds, payroll and accountable reporting.",
            icon = Icons.Filled.Assessment,
            colorHex = 0xFFF2B705,
            tabs = listOf(
                SolutionTab("home", "Home", Icons.Filled.Home, 0xFFF2B705),
                SolutionTab("accounts", "Accounts", Icons.Filled.AccountBalance, 0xFF2F5878),
                SolutionTab("transactions", "Transactions", Icons.Filled.SwapHoriz, 0xFF10B981),
                SolutionTab("budget", "Budget", Icons.Filled.PieChart, 0xFFEC4899),
                SolutionTab("reports", "Reports", Icons.Filled.Assessment, 0xFF8B5CF6),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF6B7280),
            ),
        ),
        SolutionDefinition(
            id = "ministry",
            title = "Cedarway Ministry",
            shortName = "Ministry",
            category = "RESOURCE EVERY MINISTRY",
            pillarMotto = "Resource Every Ministry",
            description = "Departments, cell groups, proposals, volunteers, and event planning.",
            icon = Icons.Filled.VolunteerActivism,
            colorHex = 0xFFE8B90D,
            tabs = listOf(
                SolutionTab("home", "Home", Icons.Filled.Home, 0xFFE8B90D),
                SolutionTab("departments", "Departments", Icons.Filled.VolunteerActivism, 0xFF2F5878),
                SolutionTab("teams", "Teams", Icons.Filled.Groups, 0xFFE8B90D),
                SolutionTab("activities", "Activities", Icons.Filled.Event, 0xFF10B981),
                SolutionTab("ministries", "Ministries", Icons.Filled.Diversity3, 0xFF6A4E74),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF8B5CF6),
            ),
        ),
        SolutionDefinition(
            id = "one",
            title = "Cedarway One",
            shortName = "One",
            category = "REVITALIZE CHURCH LIFE",
            pillarMotto = "Revitalize Church Life",
            description = "Church community, posts, and encouragement.",
            icon = Icons.Filled.DynamicFeed,
            colorHex = 0xFF0B6B7A,
            tabs = listOf(
                SolutionTab("feed", "Feed", Icons.Filled.DynamicFeed, 0xFF0B6B7A),
                SolutionTab("church", "Church", Icons.Filled.Church, 0xFF0B6B7A),
                SolutionTab("ministries", "Ministries", Icons.Filled.VolunteerActivism, 0xFF2F5878),
                SolutionTab("create", "Create", postAddIcon(), 0xFF10B981),
                SolutionTab("saved", "Saved", Icons.Filled.Bookmark, 0xFFF59E0B),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "management",
            title = "Cedarway Management",
            shortName = "Management",
            category = "RAISE KINGDOM LEADERS",
            pillarMotto = "Raise Kingdom Leaders",
            description = "Leadership, governance, meetings, training, and compliance.",
            icon = Icons.Filled.Star,
            colorHex = 0xFFB98200,
            tabs = listOf(
                SolutionTab("home", "Home", Icons.Filled.Home, 0xFFB98200),
                SolutionTab("organization", "Organization", Icons.Filled.AccountTree, 0xFF2F5878),
                SolutionTab("leadership", "Leadership", Icons.Filled.Star, 0xFFF59E0B),
                SolutionTab("governance", "Governance", Icons.Filled.Gavel, 0xFF0B6B7A),
                SolutionTab("meetings", "Meetings", Icons.Filled.Event, 0xFFF2B705),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "reach",
            title = "Cedarway Reach",
            shortName = "Reach",
            category = "REACH EVERY COMMUNITY",
            pillarMotto = "Reach Every Community",
            description = "Evangelism campaigns, community projects, and digital ministry.",
            icon = Icons.Filled.Public,
            colorHex = 0xFFF2B705,
            tabs = listOf(
                SolutionTab("home", "Home", Icons.Filled.Home, 0xFFF2B705),
                SolutionTab("campaigns", "Campaigns", Icons.Filled.Campaign, 0xFFF2B705),
                SolutionTab("activities", "Activities", eventAvailableIcon(), 0xFF10B981),
                SolutionTab("outcomes", "Outcomes", Icons.Filled.Assessment, 0xFF0B6B7A),
                SolutionTab("team", "Team", Icons.Filled.Group, 0xFF2F5878),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "growth",
            title = "Cedarway Growth",
            shortName = "Growth",
            category = "REVERENCE GOD ABOVE ALL",
            pillarMotto = "Reverence God Above All",
            description = "Bible, devotion, and spiritual growth.",
            icon = Icons.Filled.MenuBook,
            colorHex = 0xFF0B6B7A,
            tabs = listOf(
                SolutionTab("home", "Home", Icons.Filled.Home, 0xFF0B6B7A),
                SolutionTab("bible", "Bible", Icons.Filled.MenuBook, 0xFF0B6B7A),
                SolutionTab("devotion", "Devotion", Icons.Filled.WbSunny, 0xFFF59E0B),
                SolutionTab("plans", "Plans", playlistAddCheckIcon(), 0xFF2563EB),
                SolutionTab("journey", "Journey", Icons.Filled.Timeline, 0xFF10B981),
                SolutionTab("profile", "My Profile", Icons.Filled.Person, 0xFF4E5F65),
            ),
        ),
    )

    /**
     * Scans solutions in order with find and returns the first definition whose id matches the
     * argument regardless of letter case, or null when no id matches. Because the seven ids in the
     * list are distinct, at most one entry can match, so "Finance", "finance" and "FINANCE" all
     * return the finance definition, while an id not in the list, such as "unknown", returns null.
     * Each call walks the list from the start, which is cheap here because there are only seven
     * entries.
     */
    fun findById(id: String): SolutionDefinition? =
        solutions.find { it.id.equals(id, ignoreCase = true) }

    /** The "Filled.PostAdd" vector; the icon library builds it once and keeps it. */
    private fun postAddIcon(): ImageVector = Icons.Filled.PostAdd

    /** The "Filled.EventAvailable" vector, likewise built once. */
    private fun eventAvailableIcon(): ImageVector = Icons.Filled.EventAvailable

    /** The "Filled.PlaylistAddCheck" vector, likewise built once. */
    private fun playlistAddCheckIcon(): ImageVector = Icons.Filled.PlaylistAddCheck
}
