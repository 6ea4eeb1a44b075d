/*
 * The backend stand-in's accounts and sessions (see StubBackend.kt): register, sign in, profile,
 * token refresh, sign out, password reset, joining a church and switching spaces.
 */
package stubs.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Installs the account and session endpoints on a StubBackend when register is called, and each
 * handler reads and changes the backend's shared Store: members, churches, invite codes, issued
 * and revoked tokens, reset codes and the mail outbox. Registering without an invite code creates
 * a church whose first member is its admin. Registering with an invite code adds a pending member
 * and notifies that church's active admins through InboxRoutes. Sign-in, refresh and /api/auth/me
 * hand out tokens and the JSON that memberJson and meJson build. meJson lists modules only for an
 * active member in the church context, and gives approval rights and the fixed finance and
 * membership grants only when that member is also a church admin. Per-church module overrides sit
 * in a WeakHashMap keyed by the church object, so an entry goes once that church is no longer
 * otherwise reachable.
 */
object AuthRoutes {
    /** The modules a new church starts with, as the app's SolutionCatalog names them. */
    val defaultModules = listOf("membership", "finance", "ministry", "one", "management", "reach", "growth", "attendance")

    private val moduleStatesOf = java.util.WeakHashMap<Store.Church, MutableMap<String, String>>()

    /** A church's modules that its plan doesn't open to it, by id to "plan_locked" or "no_access"; the rest are active. */
    fun moduleStates(church: Store.Church): MutableMap<String, String> = moduleStatesOf.getOrPut(church) { mutableMapOf() }

    fun register(backend: StubBackend) {
        val store = backend.store
        // A member who asks to join a church: its active admins are told; the notification opens the member's approval.
        fun tellAdmins(member: Store.Member, church: Store.Church) =
            store.members.values.filter { it.churchId == church.id && it.isChurchAdmin && it.status == "active" }.forEach {
                InboxRoutes.notify(backend, it.id, "Membership request", "${member.name} asks to join ${church.name}", "membership", "membership", member.id)
            }

        backend.route("POST", "/api/auth/register") { call ->
            val username = call.str("username")?.trim().orEmpty()
            val password = call.str("password").orEmpty()
            val name = (call.str("name") ?: call.str("fullName"))?.trim().orEmpty()
            if (username.isEmpty() || password.length < 8 || name.isEmpty()) {
                return@route Reply.error(400, "Username, name and a password of at least 8 characters are required")
            }
            if (store.memberByUsername(username) != null) return@route Reply.error(409, "That username is taken", "username_taken")
            val code = (call.str("churchCode") ?: call.str("inviteCode"))?.trim()?.takeIf { it.isNotEmpty() }
            val churchName = call.str("churchName")?.trim()?.takeIf { it.isNotEmpty() }
            var church: Store.Church? = null
            var status = "active"
            if (code != null) {
                church = store.churches.values.firstOrNull { it.inviteCode.equals(code, ignoreCase = true) }
                    ?: ManagementRoutes.invitedChurch(backend, code)?.let { store.churches[it] }
                    ?: return@route Reply.error(404, "No church has that invite code", "invalid_code")
                status = "pending"
            } else if (churchName != null) {
                church = Store.Church(store.newId(), churchName, inviteCode(store), defaultModules.toMutableList())
                store.churches[church.id] = church
            }
            val member = Store.Member(
                store.newId(), username, name, call.str("email")?.trim(), store.hash(password), status,
                church?.id, isChurchAdmin = church != null && code == null,
                uiLanguage = call.str("uiLanguage") ?: call.str("language"),
            )
            store.members[member.id] = member
            if (status == "pending") church?.let { tellAdmins(member, it) }
            Reply.ok(buildJsonObject {
                putJsonObject("member") {
                    put("id", member.id); put("username", member.username); put("name", member.name)
                    put("email", member.email); put("status", member.status)
                }
                putJsonObject("church") { put("id", church?.id); put("name", church?.name ?: "") }
            }, 201)
        }

        backend.route("POST", "/api/auth/mobile-login") { call ->
            // The app signs in with the username or, after a reset, the e-mail it was asked for.
            val key = call.str("username")?.trim().orEmpty()
            val member = store.memberByUsername(key) ?: store.members.values.firstOrNull { it.email.equals(key, true) }
            // An account whose deletion was completed can't sign in.
            if (member == null || member.status == "deleted" || member.passwordHash != store.hash(call.str("password").orEmpty())) {
                return@route Reply.error(401, "Invalid username or password")
            }
            val (access, refresh) = store.issueTokens(member)
            Reply.ok(buildJsonObject {
                put("token", access)
                put("refreshToken", refresh)
                put("member", memberJson(backend, member))
            })
        }

        // The app refreshes with its current access token as the bearer (APIClient.refreshAccessToken).
        backend.route("POST", "/api/auth/mobile-refresh") { call ->
            val member = call.requireMember()
            call.headers["authorization"]?.removePrefix("Bearer ")?.trim()?.let { store.revokeAccessToken(it) }
            val (access, refresh) = store.issueTokens(member)
            Reply.ok(buildJsonObject { put("token", access); put("refreshToken", refresh) })
        }

        backend.route("GET", "/api/auth/me") { call ->
            val me = meJson(backend, call.requireMember())
            val demo = StartRoutes.demoSwitchJson(backend, call)
            Reply.ok(if (demo == null) me else JsonObject(me + ("demoSwitch" to demo)))
        }

        backend.route("POST", "/api/auth/mobile-logout") { call ->
            call.headers["authorization"]?.removePrefix("Bearer ")?.trim()?.let { store.revokeAccessToken(it) }
            call.str("refreshToken")?.let { store.revokeRefreshToken(it) }
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/auth/password-reset/request") { call ->
            val key = (call.str("username") ?: call.str("email"))?.trim().orEmpty()
            val member = store.memberByUsername(key) ?: store.members.values.firstOrNull { it.email.equals(key, true) }
            if (member?.email != null) {
                val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                store.resetCodes[code] = member.id
                store.outbox += Store.Mail(member.email!!, "Password reset", "Your reset code is $code")
            }
            // The same answer whether or not the account exists.
            Reply.ok(buildJsonObject { put("message", "If the account exists, a reset code has been sent.") })
        }

        backend.route("POST", "/api/auth/password-reset/confirm") { call ->
            val password = call.str("password").orEmpty()
            if (password.length < 8) return@route Reply.error(400, "Password must be at least 8 characters")
            val memberId = store.resetCodes.remove(call.str("token")?.trim().orEmpty())
                ?: return@route Reply.error(400, "The reset code is invalid or has expired", "invalid_token")
            store.members.getValue(memberId).passwordHash = store.hash(password)
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/auth/change-password") { call ->
            val member = call.requireMember()
            val current = call.str("currentPassword") ?: call.str("oldPassword")
            if (current == null || store.hash(current) != member.passwordHash) return@route Reply.error(400, "Current password is incorrect")
            val next = call.str("newPassword").orEmpty()
            if (next.length < 8) return@route Reply.error(400, "Password must be at least 8 characters")
            member.passwordHash = store.hash(next)
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/auth/update-language") { call ->
            call.requireMember().uiLanguage = call.str("language")
            Reply.ok(buildJsonObject { put("ok", true) })
        }
        backend.route("PATCH", "/api/members/me/language") { call ->
            call.requireMember().uiLanguage = call.str("language") ?: call.str("uiLanguage")
            Reply.ok(buildJsonObject { put("ok", true) })
        }

        backend.route("POST", "/api/me/join-church") { call ->
            val member = call.requireMember()
            val church = store.churches.values.firstOrNull { it.inviteCode.equals(call.str("code")?.trim(), true) }
                ?: ManagementRoutes.invitedChurch(backend, call.str("code"))?.let { store.churches[it] }
                ?: return@route Reply.error(404, "No church has that invite code", "invalid_code")
            member.churchId = church.id
            member.status = "pending"
            member.context = "church"
            tellAdmins(member, church)
            Reply.ok(buildJsonObject { put("status", member.status); put("churchName", church.name) })
        }

        backend.route("GET", "/api/me/join-status") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                put("state", member.status)
                put("memberStatus", memberStatus(member))
                put("churchName", member.churchId?.let { store.churches[it]?.name })
            })
        }

        backend.route("POST", "/api/me/context") { call ->
            val member = call.requireMember()
            val context = call.str("context").orEmpty()
            if (context == "church") {
                val churchId = call.str("churchId") ?: member.churchId
                if (churchId == null || churchId != member.churchId) return@route Reply.error(403, "Not a member of that church")
            } else if (context != "personal") {
                return@route Reply.error(400, "Unknown context")
            }
            member.context = context
            Reply.ok(buildJsonObject { put("context", context) })
        }
    }

    private fun inviteCode(store: Store): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val random = java.security.SecureRandom()
        while (true) {
            val code = (1..6).map { letters[random.nextInt(letters.length)] }.joinToString("")
            if (store.churches.values.none { it.inviteCode == code }) return code
        }
    }

    /** A rejected applicant stays a member waiting on the church ("pending"); only join-status's state tells of the rejection. */
    private fun memberStatus(member: Store.Member): String = if (member.status == "rejected") "pending" else member.status

    fun memberJson(backend: StubBackend, member: Store.Member): JsonObject = buildJsonObject {
        put("id", member.id)
        put("username", member.username)
        put("name", member.name)
        put("email", member.email)
        put("status", memberStatus(member))
        put("isChurchAdmin", member.isChurchAdmin)
        put("uiLanguage", member.uiLanguage)
        // The key of the photo the member uploaded (InboxRoutes keeps it on the profile), or null.
        put("photoKey", InboxRoutes.data(backend).profiles[member.id]?.get("photoKey"))
    }

    fun meJson(backend: StubBackend, member: Store.Member): JsonObject {
        val store = backend.store
        val church = member.churchId?.let { store.churches[it] }
        val inChurch = church != null && member.context == "church" && member.status == "active"
        return buildJsonObject {
            put("member", memberJson(backend, member))
            put("context", member.context)
            putJsonArray("availableContexts") {
                add(buildJsonObject { put("type", "personal") })
                if (church != null && member.status == "active") {
                    add(buildJsonObject { put("type", "church"); put("churchId", church.id); put("name", church.name) })
                }
            }
            if (church != null) {
                put("churchId", church.id)
                put("churchName", church.name)
            }
            val states = if (inChurch) church!!.modules.associateWith { "active" } + moduleStates(church) else emptyMap()
            put("modules", buildJsonArray { states.filterValues { it == "active" }.keys.forEach { add(it) } })
            put("solutionStates", buildJsonObject { states.forEach { (id, state) -> put(id, state) } })
            // No purchase is made through the stand-in: every church is on the unpaid plan.
            if (church != null) putJsonObject("plan") { put("package", "free") }
            put("canApprove", inChurch && member.isChurchAdmin)
            put("canManageGovernance", inChurch && member.isChurchAdmin)
            put("platformAdmin", false)
            // A church admin or finance user may view, create, edit and save weekly reports; the church admin holds the store's finance rights.
            putJsonObject("weeklyReportCapabilities") { listOf("view", "create", "edit", "save").forEach { put(it, inChurch && member.isChurchAdmin) } }
            // The store holds one role, church admin: it is granted every module.action the app checks.
            putJsonObject("access") {
                put("isChurchAdminRole", inChurch && member.isChurchAdmin)
                putJsonArray("roleAssignments") {
                    if (inChurch && member.isChurchAdmin) add(buildJsonObject { put("positionName", "Admin") })
                }
                putJsonArray("grants") {
                    if (inChurch && member.isChurchAdmin) ADMIN_GRANTS.forEach { grant ->
                        val (module, action) = grant.split('.')
                        add(buildJsonObject { put("module", module); put("action", action); put("positionName", "Admin"); put("scopeType", "church") })
                    }
                }
            }
        }
    }

    private val ADMIN_GRANTS = listOf(
        "finance.view", "finance.approve", "finance.manage_transactions", "finance.import_statements",
        "finance.manage_accounts", "finance.manage_budget", "finance.petty_cash_account_record",
        "membership.manage", "organization.manage_members",
    )
}
