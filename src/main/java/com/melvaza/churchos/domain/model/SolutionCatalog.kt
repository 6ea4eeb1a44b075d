package com.melvaza.churchos.domain.model

import O0.V_2
import O0.v_2
import U0.A_2
import U0.e_2
import U0.f_2
import U0.g_2
import U0.k_2
import U0.o_2
import U0.u_2
import n0.a_2
import app.ui.B_2
import app.ui.C2_2
import app.ui.C_2
import app.ui.D4_2
import app.ui.E3_2
import app.ui.E4_2
import app.ui.I2_2
import app.ui.L3_2
import app.ui.R3_2
import app.ui.S2_2
import app.ui.U3_2
import app.ui.V2_2
import app.ui.V3
import app.ui.W3_2
import app.ui.X3_2
import app.ui.Z2_2
import app.ui.n3_2
import app.ui.v4_2
import app.ui.w3_2
import app.ui.z_2
import app.finance.ui4.B0_2
import app.finance.ui4.M_2
import app.finance.ui4.P_2
import app.finance.ui4.Q_2
import app.finance.ui4.S4_2
import app.finance.ui4.T_2
import app.finance.ui4.a0_2
import app.finance.ui4.q0_2

/**
 * Catalog of the built-in solutions with their default tab bars.
 */
object SolutionCatalog {

    /**
     * Built once, when SolutionCatalog is first accessed. The three private icon builders
     * therefore run during this initialization and fill their caches before any caller reads the
     * list. Colors are 0xAARRGGBB values with alpha FF, and they are stored as Long because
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
            icon = E4_2.b(),
            colorHex = 0xFFC9920A,
            tabs = listOf(
                SolutionTab("home", "Home", X3_2.a(), 0xFFC9920A),
                SolutionTab("people", "People", E4_2.b(), 0xFF0B6B7A),
                SolutionTab("newcomers", "Newcomers", D4_2.d(), 0xFF10B981),
                SolutionTab("families", "Families", L3_2.a(), 0xFF2F5878),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "finance",
            title = "Cedarway Finance",
            shortName = "Finance",
            category = "RESPONSIBILITY IN STEWARDSHIP",
            pillarMotto = "Responsibility in Stewardship",
            description = "Statements, budgets, funds, payroll and accountable reporting.",
            icon = C2_2.b(),
            colorHex = 0xFFF2B705,
            tabs = listOf(
                SolutionTab("home", "Home", X3_2.a(), 0xFFF2B705),
                SolutionTab("accounts", "Accounts", z_2.c(), 0xFF2F5878),
                SolutionTab("transactions", "Transactions", a0_2.a(), 0xFF10B981),
                SolutionTab("budget", "Budget", M_2.c(), 0xFFEC4899),
                SolutionTab("reports", "Reports", C2_2.b(), 0xFF8B5CF6),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF6B7280),
            ),
        ),
        SolutionDefinition(
            id = "ministry",
            title = "Cedarway Ministry",
            shortName = "Ministry",
            category = "RESOURCE EVERY MINISTRY",
            pillarMotto = "Resource Every Ministry",
            description = "Departments, cell groups, proposals, volunteers, and event planning.",
            icon = V3.f(),
            colorHex = 0xFFE8B90D,
            tabs = listOf(
                SolutionTab("home", "Home", X3_2.a(), 0xFFE8B90D),
                SolutionTab("departments", "Departments", V3.f(), 0xFF2F5878),
                SolutionTab("teams", "Teams", W3_2.d(), 0xFFE8B90D),
                SolutionTab("activities", "Activities", V2_2.b(), 0xFF10B981),
                SolutionTab("ministries", "Ministries", w3_2.a(), 0xFF6A4E74),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF8B5CF6),
            ),
        ),
        SolutionDefinition(
            id = "one",
            title = "Cedarway One",
            shortName = "One",
            category = "REVITALIZE CHURCH LIFE",
            pillarMotto = "Revitalize Church Life",
            description = "Church community, posts, and encouragement.",
            icon = I2_2.c(),
            colorHex = 0xFF0B6B7A,
            tabs = listOf(
                SolutionTab("feed", "Feed", I2_2.c(), 0xFF0B6B7A),
                SolutionTab("church", "Church", n3_2.e(), 0xFF0B6B7A),
                SolutionTab("ministries", "Ministries", V3.f(), 0xFF2F5878),
                SolutionTab("create", "Create", postAddIcon(), 0xFF10B981),
                SolutionTab("saved", "Saved", S2_2.b(), 0xFFF59E0B),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "management",
            title = "Cedarway Management",
            shortName = "Management",
            category = "RAISE KINGDOM LEADERS",
            pillarMotto = "Raise Kingdom Leaders",
            description = "Leadership, governance, meetings, training, and compliance.",
            icon = q0_2.h(),
            colorHex = 0xFFB98200,
            tabs = listOf(
                SolutionTab("home", "Home", X3_2.a(), 0xFFB98200),
                SolutionTab("organization", "Organization", C_2.b(), 0xFF2F5878),
                SolutionTab("leadership", "Leadership", q0_2.h(), 0xFFF59E0B),
                SolutionTab("governance", "Governance", R3_2.b(), 0xFF0B6B7A),
                SolutionTab("meetings", "Meetings", V2_2.b(), 0xFFF2B705),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "reach",
            title = "Cedarway Reach",
            shortName = "Reach",
            category = "REACH EVERY COMMUNITY",
            pillarMotto = "Reach Every Community",
            description = "Evangelism campaigns, community projects, and digital ministry.",
            icon = T_2.m(),
            colorHex = 0xFFF2B705,
            tabs = listOf(
                SolutionTab("home", "Home", X3_2.a(), 0xFFF2B705),
                SolutionTab("campaigns", "Campaigns", Z2_2.b(), 0xFFF2B705),
                SolutionTab("activities", "Activities", eventAvailableIcon(), 0xFF10B981),
                SolutionTab("outcomes", "Outcomes", C2_2.b(), 0xFF0B6B7A),
                SolutionTab("team", "Team", U3_2.a(), 0xFF2F5878),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF4E5F65),
            ),
        ),
        SolutionDefinition(
            id = "growth",
            title = "Cedarway Growth",
            shortName = "Growth",
            category = "REVERENCE GOD ABOVE ALL",
            pillarMotto = "Reverence God Above All",
            description = "Bible, devotion, and spiritual growth.",
            icon = v4_2.b(),
            colorHex = 0xFF0B6B7A,
            tabs = listOf(
                SolutionTab("home", "Home", X3_2.a(), 0xFF0B6B7A),
                SolutionTab("bible", "Bible", v4_2.b(), 0xFF0B6B7A),
                SolutionTab("devotion", "Devotion", S4_2.a(), 0xFFF59E0B),
                SolutionTab("plans", "Plans", playlistAddCheckIcon(), 0xFF2563EB),
                SolutionTab("journey", "Journey", B0_2.c(), 0xFF10B981),
                SolutionTab("profile", "My Profile", B_2.b(), 0xFF4E5F65),
            ),
        ),
    )

    /**
     * Matching ignores case, so "Finance" and "FINANCE" both find the "finance" entry. The first
     * entry in list order wins if ids ever collide, and null is returned for an unknown or empty
     * id.
     */
    fun findById(id: String): SolutionDefinition? =
        solutions.find { it.id.equals(id, ignoreCase = true) }

    /** Builds the "Filled.PostAdd" vector once and keeps it in its shared cache. */
    private fun postAddIcon(): f_2 {
        // A null value in this shared field means the vector has not been built yet. Any later
        // call returns the stored instance without rebuilding.
        var icon = Q_2.a
        if (icon == null) {
            val builder = e_2("Filled.PostAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val color = v_2.b
            val fill = V_2(color)
            val path = g_2(0)
            path.n(17.0f, 19.22f)
            path.j(5.0f)
            path.s(7.0f)
            path.k(7.0f)
            path.s(5.0f)
            path.j(5.0f)
            path.h(3.9f, 5.0f, 3.0f, 5.9f, 3.0f, 7.0f)
            path.t(12.0f)
            path.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.k(12.0f)
            path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.t(-7.0f)
            path.k(-2.0f)
            path.s(19.22f)
            path.g()
            // Each path gets its own fill object, but all five are created from the same color, so
            // the icon renders in one tone.
            e_2.a(builder, path.a, 0, fill)
            val secondFill = V_2(color)
            val secondPath = g_2(0)
            secondPath.n(19.0f, 2.0f)
            secondPath.k(-2.0f)
            secondPath.t(3.0f)
            secondPath.k(-3.0f)
            secondPath.i(0.01f, 0.01f, 0.0f, 2.0f, 0.0f, 2.0f)
            secondPath.k(3.0f)
            secondPath.t(2.99f)
            secondPath.i(0.01f, 0.01f, 2.0f, 0.0f, 2.0f, 0.0f)
            secondPath.s(7.0f)
            secondPath.k(3.0f)
            secondPath.s(5.0f)
            secondPath.k(-3.0f)
            secondPath.s(2.0f)
            secondPath.g()
            e_2.a(builder, secondPath.a, 0, secondFill)
            val thirdFill = V_2(color)
            // This close command is shared by the three literal command lists below rather than
            // created per list.
            val close = k_2.c
            e_2.a(builder, arrayListOf(o_2(7.0f, 9.0f), u_2(8.0f), A_2(2.0f), u_2(-8.0f), close), 0, thirdFill)
            val fourthFill = V_2(color)
            e_2.a(
                builder,
                arrayListOf(
                    o_2(7.0f, 12.0f),
                    U0.v_2(0.0f, 2.0f),
                    U0.v_2(8.0f, 0.0f),
                    U0.v_2(0.0f, -2.0f),
                    U0.v_2(-3.0f, 0.0f),
                    close,
                ),
                0,
                fourthFill,
            )
            val fifthFill = V_2(color)
            e_2.a(builder, arrayListOf(o_2(7.0f, 15.0f), u_2(8.0f), A_2(2.0f), u_2(-8.0f), close), 0, fifthFill)
            // The vector is built only after all five paths have been added. Paths added after
            // this point would not appear in it.
            icon = builder.b()
            // The result is stored before returning, so later calls, including other solutions
            // reusing this icon, receive the same instance.
            Q_2.a = icon
        }
        return icon
    }

    /** Builds the "Filled.EventAvailable" vector once and keeps it in its shared cache. */
    private fun eventAvailableIcon(): f_2 {
        // This uses the same cache pattern as postAddIcon: a null value means not built, and any
        // other value is returned as is.
        var icon = E3_2.a_3
        if (icon == null) {
            val builder = e_2("Filled.EventAvailable", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val color = v_2.b
            val fill = V_2(color)
            // This path starts from a helper on a_2 rather than a fresh g_2, and it mixes relative
            // and absolute commands. It is added to the builder as one path with one fill.
            val path = a_2.c(16.53f, 11.06f, 15.47f, 10.0f)
            path.m(-4.88f, 4.88f)
            path.m(-2.12f, -2.12f)
            path.m(-1.06f, 1.06f)
            a_2.n(path, 10.59f, 17.0f, 5.94f, -5.94f)
            path.n(19.0f, 3.0f)
            path.k(-1.0f)
            path.l(18.0f, 1.0f)
            path.k(-2.0f)
            path.t(2.0f)
            path.l(8.0f, 3.0f)
            path.l(8.0f, 1.0f)
            path.l(6.0f, 1.0f)
            path.t(2.0f)
            path.l(5.0f, 3.0f)
            path.i(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
            path.l(3.0f, 19.0f)
            path.i(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.k(14.0f)
            path.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.l(21.0f, 5.0f)
            path.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            a_2.v(path, 19.0f, 19.0f, 5.0f, 19.0f)
            a_2.u(path, 5.0f, 8.0f, 14.0f, 11.0f)
            e_2.a(builder, path.a, 0, fill)
            // The vector is built only after the single combined path is complete.
            icon = builder.b()
            // Caching here means the "activities" tab of "reach" builds this vector at most once.
            E3_2.a_3 = icon
        }
        return icon
    }

    /** Builds the "Filled.PlaylistAddCheck" vector once and keeps it in its shared cache. */
    private fun playlistAddCheckIcon(): f_2 {
        // This uses the same cache pattern as the other two builders, with P_2.a as its shared
        // field.
        var icon = P_2.a
        if (icon == null) {
            val builder = e_2("Filled.PlaylistAddCheck", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val color = v_2.b
            val fill = V_2(color)
            val close = k_2.c
            // Each of the four shapes is added as its own path with its own fill from the shared
            // color.
            e_2.a(builder, arrayListOf(o_2(3.0f, 10.0f), u_2(11.0f), A_2(2.0f), u_2(-11.0f), close), 0, fill)
            val secondFill = V_2(color)
            e_2.a(builder, arrayListOf(o_2(3.0f, 6.0f), u_2(11.0f), A_2(2.0f), u_2(-11.0f), close), 0, secondFill)
            val thirdFill = V_2(color)
            e_2.a(builder, arrayListOf(o_2(3.0f, 14.0f), u_2(7.0f), A_2(2.0f), u_2(-7.0f), close), 0, thirdFill)
            val fourthFill = V_2(color)
            e_2.a(
                builder,
                arrayListOf(
                    o_2(20.59f, 11.93f),
                    U0.v_2(-4.25f, 4.24f),
                    U0.v_2(-2.12f, -2.12f),
                    U0.v_2(-1.41f, 1.41f),
                    U0.v_2(3.53f, 3.54f),
                    U0.v_2(5.66f, -5.66f),
                    close,
                ),
                0,
                fourthFill,
            )
            // The vector is built once all four paths have been added. It is then stored so that
            // the "plans" tab reuses it.
            icon = builder.b()
            P_2.a = icon
        }
        return icon
    }
}
