/*
 * Turns notification fields and link strings into `DeepLink` navigation targets. `resolveLink`
 * checks, in order: approval kinds, then fixed notification sections, then sections that carry an
 * item id, and finally falls back to `resolveUri` on the query. `resolveUri` parses the string
 * with `Uri` and folds an unrecognised host into the path. Root and home paths are then routed by
 * their query parameters, and other paths by a fixed table or the `/modules/` prefix. The helpers
 * below share only immutable sets and maps, so calls need no ordering or setup.
 */
package app.navigation

import android.net.Uri

/** Maps notification payloads and links to [DeepLink] targets. */
object DeepLinkRouter {

    // Hosts whose paths are routed as-is; any other host becomes the first path segment.
    val hosts = setOf("app.example", "www.app.example", "site.example", "www.site.example", "localhost", "127.0.0.1", "10.0.2.2")
    /**
     * Solutions listed here skip `resolveSectionLink` under `/modules/` and fall straight to
     * membership sections or `resolveModule`.
     */
    val modules = setOf("membership", "membership_renewal", "finance", "claims", "petty_cash", "ministry", "ministry_proposals", "ministry_reports", "join_request", "cross_release", "one", "management", "reach", "bible", "growth")

    /**
     * Any of these kinds sends the user home before section, id or query are looked at.
     */
    val approvalKinds = setOf("join_request_approved", "join_request_rejected")

    // Sections that open a sub-page of the membership module.
    val departmentSections = setOf("care", "care-inbox", "people", "newcomers", "families", "baptism")

    // Alternative section spellings mapped to their canonical ids.
    val sectionAliases = mapOf("households" to "families")

    // Department tabs that become part of the department key.
    val financeDepartments = setOf("finance")

    // `ministry` with the `baptism` section opens the membership page on its baptism sub-tab.
    val baptismTarget = Module("membership", "baptism")

    /**
     * Folds sub-modules into the module that hosts their page; unknown names pass through
     * unchanged, e.g. "petty_cash" gives "finance", "reach" stays "reach".
     */
    fun resolveModule(module: String): String = when (module) {
        "membership_renewal" -> "membership"
        "join_request" -> "membership"
        "cross_release", "ministry_reports", "ministry_proposals" -> "ministry"
        "petty_cash", "claims" -> "finance"
        "growth" -> "bible"
        else -> module
    }

    /**
     * Modules that still get a plain `Module` page on the root path when `resolveSectionLink`
     * finds no mapping; any other module there goes home.
     */
    val ministryRoutes = setOf("membership", "finance", "ministry", "one", "management", "reach", "growth")

    fun normalizeSection(section: String?): String? {
        // Lowercases without trimming, and blank input becomes null; e.g. "Households" becomes
        // "households", the alias makes it "families", and that is returned.
        val trimmed = section?.lowercase()?.ifBlank { null }
        // Aliases resolve first; only known department sections are returned.
        val canonical = trimmed?.let { sectionAliases[it] ?: it }
        return if (canonical in departmentSections) canonical else null
    }

    // `section=departments&unit=…&tab=…` under ministry opens that department, keyed by its unit
    // and, for known tabs, by the tab as well.
    fun ministryDepartmentLink(solution: String?, section: String?, unit: String?, tab: String?): DeepLink? {
        // Unit is trimmed but tab is only lowercased; a missing or blank unit, or a
        // solution/section other than ministry/departments, yields null.
        val trimmedUnit = unit?.trim()
        if (trimmedUnit.isNullOrEmpty() || solution?.lowercase() != "ministry" || section?.lowercase() != "departments") return null
        val t = tab?.lowercase()
        // Only tabs in `financeDepartments` join the key; e.g. unit " 42 " with tab "Finance"
        // gives "department:finance:42", while tab "budget" gives "department:42".
        val sub = if (t in financeDepartments) t else null
        return Module("ministry", departmentKey(trimmedUnit, sub))
    }

    /**
     * Tab is lowercased again here so callers may pass it in any case.
     */
    fun departmentKey(unitId: String, tab: String?): String =
        if (tab.isNullOrBlank()) "department:$unitId" else "department:${tab.lowercase()}:$unitId"

    fun resolveLink(query: String?, section: String?, id: String?, kind: String?): DeepLink? {
        // Approval outcomes ignore every other field.
        if (kind != null && approvalKinds.contains(kind)) return Tab(Screen.Home)

        // These sections route by name alone, with no id needed; only `care_requests` also
        // inspects the query text.
        val queryLink = when (section) {
            "my_profile" -> Tab(Screen.Profile)
            "mpg_renewals" -> Module("management", "mpg-renewals")
            "care_requests" -> Module("membership", if (query?.contains("section=care-inbox") == true) "care-inbox" else "care")
            "weekly_report" -> Module("finance", "weekly-report")
            "household_invitation" -> Module("membership", "families")
            "account_deletion_member" -> AccountDeletionLink
            "governance" -> Module("management", "governance")
            else -> null
        }
        if (queryLink != null) return queryLink

        // Whitespace-only ids count as missing, so the id table below is skipped and the query
        // decides.
        val cleanId = id?.trim()?.ifEmpty { null }
        // Each entry returns at once; e.g. section "polls" with id " 7 " gives `PollVote("7")`.
        // `volunteer_assignments` opens ministry without using the id. Unlisted sections fall
        // through to the query.
        if (cleanId != null && section != null) {
            when (section) {
                "direct_payments" -> return ModuleItem("direct_payments", cleanId)
                "claims" -> return ModuleItem("claims", cleanId)
                "membership" -> return ModuleItem("membership_approval", cleanId)
                "volunteer_assignments" -> return Module("ministry")
                "meetings" -> return ModuleItem("meetings", cleanId)
                "department_fund_withdrawals" -> return ModuleItem("department_fund_withdrawals", cleanId)
                "newcomers" -> return ModuleItem("newcomer", cleanId)
                "polls" -> return PollVote(cleanId)
                "church_assets" -> return ModuleItem("church_assets", cleanId)
                "join_requests" -> return ModuleItem("join_request", cleanId)
                "membership_renewal" -> return ModuleItem("membership_renewal", cleanId)
                "wrong_transfer_refund" -> return ModuleItem("wrong_transfer_refund", cleanId)
                "members" -> return ModuleItem("membership", cleanId)
                "petty_cash" -> return ModuleItem("petty_cash", cleanId)
                "ministry_reports" -> return Report(cleanId)
                "ministry_proposals" -> return Proposal(cleanId)
                "payment_vouchers" -> return ModuleItem("payment_vouchers", cleanId)
                "cross_releases" -> return ModuleItem("cross_release", cleanId)
                "one_posts" -> return OnePost(cleanId)
            }
        }

        val uriResult = resolveUri(query)
        val trimmedQuery = query?.trim()
        // A query such as "/?x=1" or "/#y" that only reached the home fallback yields no target,
        // whereas "/" or exactly "/?" still yields home.
        if (uriResult == Tab(Screen.Home) && trimmedQuery != null && (trimmedQuery.startsWith("/?") || trimmedQuery.startsWith("/#")) && trimmedQuery.length > 2) {
            return null
        }
        return uriResult
    }

    fun resolveUri(uriString: String?): DeepLink? {
        // Null, empty and blank strings yield no target rather than home.
        if (uriString.isNullOrBlank()) return null
        val uri = try {
            Uri.parse(uriString.trim())
        } catch (_: Exception) {
            return null
        }
        // Works on a copy of the path so the host can be prefixed without touching `uri`.
        var path = uri.path ?: ""
        val host = uri.host?.lowercase() ?: ""
        if (host.isNotEmpty() && !hosts.contains(host)) {
            path = when {
                path.isEmpty() || path == "/" -> "/$host"
                // A path that already begins with the host segment is kept, so the host is never
                // doubled.
                path.startsWith("/$host/") || path == "/$host" -> path
                else -> "/$host$path"
            }
        } else if (path.isEmpty()) path = "/"

        // Root and home paths are routed by query parameters, with each check below returning as
        // soon as it matches.
        return if (path == "/home" || path == "/" || path.isEmpty()) {
            // A non-empty refund parameter outranks every other parameter on the root path.
            uri.queryParameter("refund")?.trim()?.ifEmpty { null }?.let { return ModuleItem("wrong_transfer_refund", it) }
            val module = uri.queryParameter("module")?.lowercase()
            val section = uri.queryParameter("section")?.lowercase()
            val asset = uri.queryParameter("asset")
            if (module == "leadership" && section == "church-assets" && asset.isNullOrEmpty().not()) {
                return ModuleItem("church_assets", asset!!)
            }
            val unit = uri.queryParameter("unit")
            // Must run before `ministryDepartmentLink`, which would otherwise turn tab "budget"
            // into the plain key "department:<unit>".
            if (module == "ministry" && section == "departments" && unit.isNullOrEmpty().not() && uri.queryParameter("tab")?.lowercase() == "budget") {
                return ModuleItem("ministry_department_budget", unit!!)
            }
            ministryDepartmentLink(module, section, unit, uri.queryParameter("tab"))?.let { return it }
            // Both parameters are needed; openKind values other than proposals and reports fall
            // through to the checks below.
            uri.queryParameter("openKind")?.let { openKind ->
                uri.queryParameter("openId")?.let { openId ->
                    when (openKind.lowercase()) {
                        "proposals" -> return Proposal(openId)
                        "reports" -> return Report(openId)
                    }
                }
            }
            // Checked before the next line, which matches the same module and section without
            // `surat` and would otherwise win.
            if (module == "governance" && section == "annual-planning" && uri.queryParameter("surat") == "1") {
                return Module("management", "planning-letter")
            }
            if (module == "governance" && section == "annual-planning") return Module("management", "mpg")
            if (module == "leadership" && section == "mpg" && uri.queryParameter("tab")?.lowercase() == "renewals") return Module("management", "mpg-renewals")
            val fragment = uri.fragment
            when {
                // Example: module "growth" has no section mapping but is in `ministryRoutes`, so
                // it gives `Module("bible")`; module "claims" is not, so it goes home.
                module.isNullOrBlank().not() -> resolveSectionLink(module!!, section, fragment)
                    ?: if (module in ministryRoutes) Module(resolveModule(module!!)) else Tab(Screen.Home)
                // The profile fragment is honoured only when no module parameter is given.
                fragment?.lowercase() == "profile" -> Tab(Screen.Profile)
                // Section values here are already lowercased; unknown ones go home.
                section != null -> when (section) {
                    "volunteers", "proposals", "rota", "reports" -> Module("ministry")
                    "claims", "petty_cash" -> Module("finance")
                    "newcomers" -> Module("membership", "newcomers")
                    "my-approvals" -> ApprovalsLink
                    "account-deletion" -> AccountDeletionLink
                    else -> Tab(Screen.Home)
                }
                else -> Tab(Screen.Home)
            }
        } else when (path) {
                "/account-deletion" -> AccountDeletionLink
                "/notifications" -> NotificationsLink
                "/one" -> uri.queryParameter("postId")?.let { OnePost(it) } ?: Tab(Screen.One)
                "/growth", "/word" -> Tab(Screen.Growth)
                "/bible" -> (uri.queryParameter("ref") ?: uri.queryParameter("reference"))?.let { BiblePassage(it) } ?: Tab(Screen.Growth)
                "/profile" -> Tab(Screen.Profile)
                "/modules", "/hub" -> Tab(Screen.Hub)
                else -> when {
                    path.startsWith("/modules/") -> {
                        // Everything after the prefix, including any further slashes, is the
                        // solution name.
                        val solution = path.substringAfter("/modules/").trim()
                        // With an id present, every branch returns an item link. "claims" and
                        // "petty_cash" keep their own ids instead of folding into finance; e.g.
                        // "/modules/growth?id=3" gives `ModuleItem("bible", "3")`.
                        uri.queryParameter("id")?.let { id ->
                            val section = uri.queryParameter("section")?.lowercase()
                            if (solution == "ministry" && section == "proposals") return Proposal(id)
                            if (solution == "ministry" && section == "reports") return Report(id)
                            if (solution == "membership" && section == "newcomers") return ModuleItem("newcomer", id)
                            val mappedId = if (solution == "claims" || solution == "petty_cash") solution else resolveModule(solution)
                            return ModuleItem(mappedId, id)
                        }
                        val page = uri.queryParameter("unit")
                        val section = uri.queryParameter("section")?.lowercase()
                        // Same budget-before-department ordering as on the root path; the unit
                        // parameter is read into `page`.
                        if (solution.lowercase() == "ministry" && section == "departments" && !page.isNullOrEmpty()
                            && uri.queryParameter("tab")?.lowercase() == "budget"
                        ) return ModuleItem("ministry_department_budget", page)
                        ministryDepartmentLink(solution, section, page, uri.queryParameter("tab"))?.let { return it }
                        // `specialLink` wins first. Solutions not in `modules` then try
                        // `resolveSectionLink` (e.g. "leadership" gives `Module("management",
                        // "leadership")`). Membership keeps a known section, and anything else
                        // falls to `resolveModule`, e.g. "ministry_reports" gives
                        // `Module("ministry")`.
                        specialLink(solution, section) ?: run {
                            val sectionLink = if (solution !in modules) resolveSectionLink(solution, section, uri.fragment) else null
                            if (sectionLink != null) return sectionLink
                            val memberSection = if (solution == "membership") normalizeSection(section) else null
                            if (memberSection != null) return Module("membership", memberSection)
                            Module(resolveModule(solution))
                        }
                    }
                    // Either parameter marks the approvals inbox; a single item opens only when
                    // both kind and id are present.
                    path == "/headquarters" && (uri.queryParameter("section") == "my-approvals" || uri.queryParameter("tab") == "approvals") -> {
                        val kind = uri.queryParameter("kind")
                        val id = uri.queryParameter("id")
                        if (kind != null && id != null) {
                            if (kind == "polls") PollVote(id) else {
                                // Mirrors the "membership" to "membership_approval" mapping used
                                // for id-based notifications in `resolveLink`.
                                val mapped = if (kind == "membership") "membership_approval" else kind
                                ModuleItem(mapped, id)
                            }
                        } else ApprovalsLink
                    }
                    // Any other path not matched above yields null.
                    path == "/approvals" || path == "/my-approvals" -> ApprovalsLink
                    else -> null
                }
            }
    }

    // Trimmed query parameter, or null when it is missing or empty.
    fun Uri.queryParameter(name: String): String? =
        getQueryParameter(name)?.trim()?.ifEmpty { null }

    fun specialLink(solution: String, section: String?): DeepLink? {
        // Compares as a lowercased pair, so a null section never matches either entry.
        val key = solution.lowercase() to section?.lowercase()
        return when (key) {
            "membership" to "account-deletion" -> MembershipDeletionLink
            "one" to "reports" -> ReportsLink
            else -> null
        }
    }

    /**
     * Maps a module name plus section or fragment to a target, or returns null so callers can
     * choose their own fallback.
     */
    fun resolveSectionLink(module: String, section: String?, fragment: String?): DeepLink? {
        // A blank section falls back to the fragment; e.g. module "membership" with fragment
        // "people" gives `Module("membership", "people")`.
        val active = section?.lowercase()?.ifBlank { null } ?: fragment?.lowercase()?.ifBlank { null }
        // Account-deletion and report pairs take precedence over the module table below.
        specialLink(module, active)?.let { return it }
        return when (module.lowercase()) {
            "membership" -> Module("membership", normalizeSection(active))
            "finance" -> if (active == "finance-settings") Module("management", "finance-settings") else Module("finance", if (active == "weekly-report") "weekly-report" else null)
            "ministry" -> if (active == "baptism") baptismTarget else Module("ministry")
            "outreach" -> Module("reach")
            "communications" -> Module("management", "announcements")
            "administration", "church-administration", "organization" -> Module("management", "organization")
            "headquarters", "home", "ai" -> Tab(Screen.Home)
            "leadership" -> Module("management", "leadership")
            "governance" -> Module("management", "governance")
            "one" -> Tab(Screen.One)
            "bible" -> Tab(Screen.Growth)
            else -> null
        }
    }
}
