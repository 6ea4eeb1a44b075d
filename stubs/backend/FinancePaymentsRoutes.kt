/*
 * Stand-in for the backend endpoints of the finance screens of app/finance/ui3 (M-Z); not the real
 * server. Department fund withdrawals: a member asks to draw money from a department (a unit of the
 * church, see MinistryRoutes), as a draft or submitted at once; a finance officer other than the
 * requester approves or rejects a submitted request (a rejection needs a note), and the requester may
 * cancel it while it waits. A payee's bank details given on an earlier request are offered again (the account
 * number masked unless they are one's own) and a request may take them by naming that request.
 * A request may name another member of the church (the payee list) as its payee: a finance officer other
 * than the requester confirms that payee before approving, or declines it with a reason, which
 * returns the request to the requester. The requester adds and removes supporting documents while the request
 * can change; a finance officer adds payment receipts (from the request or its paid voucher) and removes one with a reason.
 * Approving a request readies a payment voucher for it. Payment vouchers:
 * a finance officer pays a ready voucher from a church account on a date (an expense on that account and,
 * for a request on the department's own fund, money out of the unit's fund), voids a ready one or undoes
 * a payment (either with a reason of at least ten characters), and reads a voucher as a PDF. Payroll: the church's members with
 * their staff and payroll-staff marks and payroll details, which finance officers change (and see, with
 * the date of birth of the member's profile); a member's
 * own payslips are those the finance state (FinanceScreensRoutes) holds for them; statutory contributions
 * (EPF, SOCSO, EIS) are computed from a month's wage and the employee's age.
 * Stewardship (giving): a church's giving types and funds, which finance officers add; giving
 * batches of a service, which take the records that a QR / e-wallet export brings in (one line per
 * gift: date, amount, optional giver; a line that doesn't read as such is skipped); a record is
 * voided with a reason while its batch is a draft, and a draft batch with records is finalised. The
 * year's summary is computed from the records that stand. Campaigns are set up outside the app (a
 * test seeds them); members' pledges to a campaign are recorded, changed or cancelled, and a
 * campaign's pledged total is the sum of the pledges that stand. Reconcile: the standing gifts not yet
 * matched to a bank line, the credits of the church's imported bank statements (the finance state,
 * see FinanceScreensRoutes) not yet matched to a gift, and a suggestion for each gift whose amount a
 * credit within three days carries; linking one marks both matched. Giving types and funds are renamed.
 * Each member of a church has a giving code (worked out from the member's id); an export line whose
 * giver is that code is the member's gift. A finance officer reads a member's statement for a year
 * (by id or code; its PDF too), and a member reads their own giving for a year and its PDF.
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth

object FinancePaymentsRoutes {
    class Withdrawal(val id: String, val churchId: String, val memberId: String, var fields: JsonObject, val createdAt: String) {
        var status = "submitted"
        var note: String? = null
        var decidedBy: String? = null
        var voucherId: String? = null
        /** "not_needed" when the requester is paid, else "pending", "confirmed" or "declined". */
        var payeeConfirmation = "not_needed"
        val attachments = mutableListOf<FinanceScreensRoutes.Attachment>()
    }

    class Voucher(val id: String, val number: String, val churchId: String, val withdrawal: Withdrawal) {
        var status = "READY_FOR_PAYMENT"
        var accountId: String? = null
        var paymentDate: String? = null
        var bankReference: String? = null
    }

    class GivingRecord(
        val id: String, val batchId: String, val date: String, val amount: Double, val giver: String?, val givingTypeId: String, val fundId: String?,
        /** The member whose giving code the export line named. */
        val memberId: String? = null,
    ) {
        var status = "active"
        var notes: String? = null
        /** The bank line (of the finance state's imported statements) this gift was matched to. */
        var bankTxId: String? = null
    }

    class GivingBatch(val id: String, val churchId: String, val label: String, val date: String) {
        var status = "draft"
    }

    class Campaign(val id: String, val churchId: String, val name: String, val target: Double)

    class Pledge(val id: String, val campaignId: String, val donorName: String?, var amount: Double, var frequency: String, val startDate: String) {
        var status = "active"
        var notes: String? = null
    }

    private val campaignsOf = java.util.WeakHashMap<StubBackend, MutableList<Campaign>>()
    private fun campaigns(backend: StubBackend) = synchronized(campaignsOf) { campaignsOf.getOrPut(backend) { mutableListOf() } }

    /** A stewardship campaign of [churchId] with a target (campaigns are set up outside the app). */
    fun seedCampaign(backend: StubBackend, churchId: String, name: String, target: Double): Campaign =
        Campaign(backend.store.newId(), churchId, name, target).also { campaigns(backend) += it }

    /**
     * A member's giving code, PG and four letters of the register's alphabet, worked out from the
     * member's id; an e-wallet gift names it to be counted as the member's.
     */
    fun givingCode(memberId: String): String {
        val alphabet = "23456789ABCDEFGHJKMNPQRSTUVWXYZ"
        var n = memberId.hashCode().toLong() and 0xffffffffL
        return "PG-" + (1..4).joinToString("") { alphabet[(n % alphabet.length).toInt()].toString().also { n /= alphabet.length } }
    }

    private val withdrawalStores = java.util.WeakHashMap<StubBackend, MutableList<Withdrawal>>()

    /** The department fund withdrawals kept in [backend]. */
    fun withdrawalsOf(backend: StubBackend): MutableList<Withdrawal> =
        synchronized(withdrawalStores) { withdrawalStores.getOrPut(backend) { mutableListOf() } }

    private val voucherStores = java.util.WeakHashMap<StubBackend, MutableList<Voucher>>()

    /** The payment vouchers kept in [backend], of every church. */
    fun vouchersOf(backend: StubBackend): MutableList<Voucher> =
        synchronized(voucherStores) { voucherStores.getOrPut(backend) { mutableListOf() } }

    /** A member's staff marks and payroll details. */
    class Staff(var isStaff: Boolean = false, var isPayrollStaff: Boolean = false, var fields: JsonObject = JsonObject(emptyMap()))

    fun register(backend: StubBackend) {
        val store = backend.store
        val withdrawals = withdrawalsOf(backend)
        val vouchers = vouchersOf(backend)
        val staff = mutableMapOf<String, Staff>()

        fun churchOf(member: Store.Member) = member.churchId ?: fail(404, "No church")
        fun financeMember(call: Call) = call.requireMember().also { if (!it.isChurchAdmin) fail(403, "Finance officers only", "not_finance") }
        fun JsonObject.num(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
        fun unitName(id: String?) = MinistryRoutes.data(backend).units.firstOrNull { it.id == id }?.name

        // ── Department fund withdrawals ──
        fun withdrawal(call: Call, member: Store.Member) =
            withdrawals.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")

        fun rowJson(w: Withdrawal) = buildJsonObject {
            put("id", w.id); put("memberName", store.members[w.memberId]?.name)
            put("unitName", unitName(w.fields.str("organizationUnitId")).orEmpty())
            put("organizationUnitId", w.fields.str("organizationUnitId"))
            put("amount", w.fields.num("amount") ?: 0.0); put("purpose", w.fields.str("purpose").orEmpty())
            put("status", w.status); put("createdAt", w.createdAt); put("fundingSource", w.fields.str("fundingSource"))
            put("voucherStatus", vouchers.firstOrNull { it.id == w.voucherId }?.status)
        }

        // Another member named as payee waits for a finance officer's confirmation.
        fun checkPayee(w: Withdrawal, member: Store.Member) {
            val payeeId = w.fields.str("payeeMemberId")
            if (payeeId != null && payeeId != member.id && store.members[payeeId]?.churchId != member.churchId) {
                fail(400, "The payee is not a member of this church.")
            }
            w.payeeConfirmation = if (payeeId != null && payeeId != member.id) "pending" else "not_needed"
        }

        val editable = setOf("draft", "submitted", "returned")
        val bankKeys = setOf("payeeBankName", "payeeBankAccountName", "payeeBankAccountNumber")
        fun listJson(rows: List<Withdrawal>) = buildJsonObject { putJsonArray("withdrawals") { rows.forEach { add(rowJson(it)) } } }

        fun checkedFields(call: Call): JsonObject {
            if (call.str("organizationUnitId").isNullOrBlank()) fail(400, "Choose a department.")
            if ((call.body.num("amount") ?: 0.0) <= 0.0) fail(400, "Enter a positive amount.")
            if (call.str("purpose").isNullOrBlank()) fail(400, "Purpose is required.")
            // Saved bank details named by their source (an earlier request of the church) are copied in.
            val source = call.body["useSavedPayeeBank"] as? JsonObject ?: return call.body
            val from = withdrawals.firstOrNull { it.id == source.str("id") && it.churchId == call.member?.churchId }
                ?: fail(400, "The saved bank details are no longer available.")
            return JsonObject(call.body + from.fields.filterKeys { it in bankKeys })
        }
        /** The member paid by [w]: the payee it names, else its requester. */
        fun payeeOf(w: Withdrawal) = w.fields.str("payeeMemberId") ?: w.memberId

        backend.route("GET", "/api/department-fund-withdrawals") { call ->
            val member = call.requireMember()
            val church = churchOf(member)
            val admin = member.isChurchAdmin
            val ofChurch = withdrawals.filter { it.churchId == church }
            when {
                call.query["capabilities"] == "1" -> Reply.ok(buildJsonObject {
                    put("approver", admin); put("monitor", admin); put("drafts", true); put("departmentAll", admin)
                })
                call.query["drafts"] == "1" -> Reply.ok(listJson(ofChurch.filter { it.memberId == member.id && it.status == "draft" }))
                call.query["approvals"] == "1" ->
                    Reply.ok(listJson(if (admin) ofChurch.filter { it.status == "submitted" && it.memberId != member.id } else emptyList()))
                call.query["all"] == "1" -> Reply.ok(listJson(if (admin) ofChurch.filter { it.status != "draft" } else emptyList()))
                call.query["unitId"] != null ->
                    Reply.ok(listJson(ofChurch.filter { it.status != "draft" && it.fields.str("organizationUnitId") == call.query["unitId"] }))
                else -> Reply.ok(listJson(ofChurch.filter { it.memberId == member.id && it.status != "draft" }))
            }
        }
        backend.route("GET", "/api/department-fund-withdrawals/units") { call ->
            call.requireMember()
            Reply.ok(buildJsonObject {
                putJsonArray("units") {
                    MinistryRoutes.data(backend).units.forEach { u -> add(buildJsonObject { put("id", u.id); put("name", u.name); put("unitType", u.unitType) }) }
                }
            })
        }
        // Another member may be named as payee: the church's active members, by name.
        backend.route("GET", "/api/department-fund-withdrawals/payees") { call ->
            val member = call.requireMember()
            val church = churchOf(member)
            Reply.ok(buildJsonObject {
                putJsonArray("payees") {
                    store.members.values.filter { it.churchId == church && it.id != member.id && it.status == "active" }.sortedBy { it.name }
                        .forEach { m -> add(buildJsonObject { put("memberId", m.id); put("name", m.name) }) }
                }
            })
        }
        // The bank details last given for a payee on a request of the church; the account number in
        // full only for one's own, else masked.
        backend.route("GET", "/api/department-fund-withdrawals/payee-details") { call ->
            val member = call.requireMember()
            val payee = call.query["payeeMemberId"] ?: member.id
            val from = withdrawals.lastOrNull { it.churchId == member.churchId && payeeOf(it) == payee && it.fields.str("payeeBankAccountNumber") != null }
            Reply.ok(buildJsonObject {
                put("payeeMemberId", payee)
                if (from != null) putJsonObject("saved") {
                    val number = from.fields.str("payeeBankAccountNumber")!!
                    val own = payee == member.id
                    putJsonObject("source") { put("type", "department_fund_withdrawal"); put("id", from.id) }
                    put("bankName", from.fields.str("payeeBankName")); put("bankAccountName", from.fields.str("payeeBankAccountName"))
                    if (own) put("accountNumber", number)
                    put("accountNumberMasked", "••••" + number.takeLast(4)); put("last4", number.takeLast(4)); put("full", own)
                }
            })
        }
        backend.route("POST", "/api/department-fund-withdrawals") { call ->
            val member = call.requireMember()
            val w = Withdrawal(store.newId(), churchOf(member), member.id, checkedFields(call), Instant.now().toString())
            if ((call.body["draft"] as? JsonPrimitive)?.booleanOrNull == true) w.status = "draft"
            checkPayee(w, member)
            withdrawals += w
            Reply.ok(buildJsonObject { put("id", w.id) })
        }
        backend.route("PATCH", "/api/department-fund-withdrawals/{id}") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            if (w.memberId != member.id || w.status !in setOf("draft", "returned", "submitted")) fail(409, "This request can't be changed.")
            w.fields = checkedFields(call)
            checkPayee(w, member)
            if (w.status == "returned") w.status = "submitted"
            Reply.ok(buildJsonObject { put("id", w.id) })
        }
        backend.route("GET", "/api/department-fund-withdrawals/{id}") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            val deciding = member.isChurchAdmin && member.id != w.memberId && w.status == "submitted"
            val own = member.id == w.memberId
            val voucher = vouchers.firstOrNull { it.id == w.voucherId }
            val finance = member.isChurchAdmin && member.id != w.memberId
            Reply.ok(buildJsonObject {
                putJsonArray("attachments") {
                    w.attachments.forEach { a -> add(buildJsonObject {
                        put("id", a.id); put("kind", a.kind); put("fileName", a.fileName); put("contentType", a.contentType); put("size", a.bytes.size)
                        put("removable", if (a.kind == "payment_receipt") "treasurer".takeIf { finance } else "owner".takeIf { own && w.status in editable })
                    }) }
                }
                put("withdrawal", JsonObject(rowJson(w) + mapOf(
                    "budgetLineId" to JsonPrimitive(w.fields.str("budgetLineId")),
                    "note" to JsonPrimitive(w.fields.str("note")),
                    "rejectionReason" to JsonPrimitive(w.note?.takeIf { w.status == "rejected" }),
                    "paymentVoucherId" to JsonPrimitive(w.voucherId),
                )))
                putJsonArray("approvals") {
                    add(buildJsonObject {
                        put("id", "${w.id}-finance"); put("stepOrder", 1); put("stepName", "Finance"); put("positionName", "Treasurer")
                        put("status", when (w.status) { "approved_for_payment" -> "approved"; "rejected" -> w.status; else -> "pending" })
                        put("note", w.note); put("decidedByName", w.decidedBy?.let { store.members[it]?.name })
                    })
                }
                val payeeId = payeeOf(w)
                putJsonObject("payee") {
                    put("memberId", payeeId); put("name", store.members[payeeId]?.name); put("isRequester", payeeId == w.memberId)
                    put("bankName", w.fields.str("payeeBankName")); put("bankAccountName", w.fields.str("payeeBankAccountName"))
                    put("accountNumber", w.fields.str("payeeBankAccountNumber")); put("confirmation", w.payeeConfirmation)
                }
                if (voucher != null) putJsonObject("voucher") {
                    put("id", voucher.id); put("voucherNumber", voucher.number); put("status", voucher.status)
                    put("paymentDate", voucher.paymentDate)
                }
                if (w.status == "returned") putJsonObject("returned") {
                    put("note", w.note); put("byName", w.decidedBy?.let { store.members[it]?.name })
                }
                putJsonObject("can") {
                    put("decide", deciding)
                    put("confirmPayee", deciding && w.payeeConfirmation == "pending")
                    put("cancel", own && w.status in setOf("draft", "submitted", "returned"))
                    put("editDraft", own && w.status == "draft"); put("submitDraft", own && w.status == "draft")
                    put("edit", own && w.status == "submitted"); put("resubmit", own && w.status == "returned")
                    put("addSupportingDocument", own && w.status in editable)
                    put("uploadPaymentReceipt", finance && voucher?.status == "PAID")
                }
            })
        }
        backend.route("POST", "/api/department-fund-withdrawals/{id}/decide") { call ->
            val member = financeMember(call)
            val w = withdrawal(call, member)
            if (w.memberId == member.id) fail(403, "You can't decide your own request.")
            if (w.status != "submitted") fail(409, "This request is not waiting for a decision.")
            val note = call.str("note")?.trim()?.ifEmpty { null }
            when (call.str("action")) {
                "approve" -> {
                    if (w.payeeConfirmation == "pending") fail(409, "Confirm the payee first.")
                    w.status = "approved_for_payment"
                    val v = Voucher(store.newId(), "PV-%04d".format(vouchers.count { it.churchId == w.churchId } + 1), w.churchId, w)
                    vouchers += v
                    w.voucherId = v.id
                }
                "reject" -> {
                    if (note == null) fail(400, "Give a reason.")
                    w.status = "rejected"
                }
                else -> fail(400, "Unknown decision")
            }
            w.note = note
            w.decidedBy = member.id
            // The requester is told; the notification opens the request.
            val decided = if (w.status == "rejected") "rejected" else "approved"
            InboxRoutes.notify(backend, w.memberId, "Fund withdrawal $decided", note ?: w.fields.str("purpose").orEmpty(), "decision",
                "department_fund_withdrawals", w.id)
            ok()
        }
        backend.route("POST", "/api/department-fund-withdrawals/{id}/payee") { call ->
            val member = financeMember(call)
            val w = withdrawal(call, member)
            if (w.memberId == member.id) fail(403, "You can't confirm the payee of your own request.")
            if (w.status != "submitted" || w.payeeConfirmation != "pending") fail(409, "No payee waits for confirmation.")
            if ((call.body["confirm"] as? JsonPrimitive)?.booleanOrNull == false) {
                w.note = call.str("reason")?.trim()?.ifEmpty { null } ?: fail(400, "Give a reason.")
                w.payeeConfirmation = "declined"
                w.status = "returned"
            } else {
                w.payeeConfirmation = "confirmed"
            }
            w.decidedBy = member.id
            ok()
        }
        backend.route("POST", "/api/department-fund-withdrawals/{id}/submit") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            if (w.memberId != member.id || w.status != "draft") fail(409, "Only your own draft can be submitted.")
            w.status = "submitted"
            ok()
        }
        backend.route("POST", "/api/department-fund-withdrawals/{id}/cancel") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            if (w.memberId != member.id || w.status !in setOf("draft", "submitted", "returned")) fail(409, "This request can't be cancelled.")
            w.status = "cancelled"
            ok()
        }

        // Supporting documents come from the requester while the request can still change; payment
        // receipts from a finance officer once the voucher is paid, and removing one needs a reason.
        backend.route("POST", "/api/department-fund-withdrawals/{id}/attachments") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            val (file, fields) = FinanceScreensRoutes.multipart(call)
            if (file == null || file.bytes.isEmpty()) fail(400, "A file is required")
            val kind = fields["kind"] ?: "supporting_document"
            val allowed = if (kind == "payment_receipt") {
                member.isChurchAdmin && member.id != w.memberId && vouchers.firstOrNull { it.id == w.voucherId }?.status == "PAID"
            } else {
                member.id == w.memberId && w.status in editable
            }
            if (!allowed) fail(403, "You can't add this document.")
            val a = FinanceScreensRoutes.Attachment(store.newId(), kind, file.fileName, file.contentType, file.bytes)
            w.attachments += a
            Reply.ok(buildJsonObject { put("id", a.id); put("url", "/api/department-fund-withdrawals/${w.id}/attachments/${a.id}") })
        }
        backend.route("GET", "/api/department-fund-withdrawals/{id}/attachments/{attachmentId}") { call ->
            val a = withdrawal(call, call.requireMember()).attachments.firstOrNull { it.id == call.param("attachmentId") } ?: fail(404, "Not found")
            Reply(200, a.bytes, a.contentType)
        }
        backend.route("DELETE", "/api/department-fund-withdrawals/{id}/attachments/{attachmentId}") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            val a = w.attachments.firstOrNull { it.id == call.param("attachmentId") } ?: fail(404, "Not found")
            if (a.kind == "payment_receipt") {
                if (!member.isChurchAdmin || member.id == w.memberId) fail(403, "Finance officers only")
                if (call.str("reason").isNullOrBlank()) fail(400, "Give a reason")
            } else if (member.id != w.memberId || w.status !in editable) {
                fail(403, "Only the requester can remove a document.")
            }
            w.attachments -= a
            ok()
        }

        // ── Payment vouchers ──
        fun voucher(call: Call, member: Store.Member) =
            vouchers.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")

        fun voucherRow(v: Voucher) = buildJsonObject {
            put("id", v.id); put("voucherNumber", v.number); put("sourceType", "department_fund_withdrawal")
            put("sourceId", v.withdrawal.id); put("sourceTitle", v.withdrawal.fields.str("purpose"))
            put("organizationUnitId", v.withdrawal.fields.str("organizationUnitId").orEmpty())
            put("unitName", unitName(v.withdrawal.fields.str("organizationUnitId")).orEmpty())
            put("purpose", v.withdrawal.fields.str("purpose").orEmpty()); put("approvedAmount", v.withdrawal.fields.num("amount") ?: 0.0)
            put("status", v.status); put("payeeName", store.members[payeeOf(v.withdrawal)]?.name)
            bankKeys.forEach { put(it, v.withdrawal.fields.str(it)) }
        }

        // A paid voucher is an expense on the church account it was paid from and, when its request draws on
        // the department's own fund (any source but the budget), money out of that unit's fund; undoing the
        // payment deletes the expense, as a deleted account entry is kept, and reverses the fund's entry.
        val entries = ChurchFinanceRoutes.accountEntries(backend)
        fun fundLedger(v: Voucher) = v.withdrawal.fields.str("organizationUnitId")?.takeIf { v.withdrawal.fields.str("fundingSource") != "budget" }
            ?.let { MinistryRoutes.data(backend).ledgers.getOrPut(it) { mutableListOf() } }

        fun reason(call: Call): String {
            val reason = call.str("reason")?.trim().orEmpty()
            if (reason.length < 10) fail(400, "Give a reason of at least ten characters.")
            return reason
        }

        backend.route("GET", "/api/payment-vouchers") { call ->
            val member = financeMember(call)
            val status = call.query["status"]
            Reply.ok(buildJsonObject {
                putJsonArray("vouchers") {
                    vouchers.filter { it.churchId == member.churchId && (status == null || it.status == status) }.forEach { add(voucherRow(it)) }
                }
            })
        }
        // A voucher is read by finance officers and by the requester of its withdrawal, whose request links to it.
        fun readVoucher(call: Call) = call.requireMember().let { member ->
            voucher(call, member).also { if (!member.isChurchAdmin && it.withdrawal.memberId != member.id) fail(403, "Finance officers only", "not_finance") } to member
        }
        backend.route("GET", "/api/payment-vouchers/{id}") { call ->
            val (v, member) = readVoucher(call)
            val finance = member.isChurchAdmin
            Reply.ok(buildJsonObject {
                put("voucher", JsonObject(voucherRow(v) + mapOf(
                    "paymentDate" to JsonPrimitive(v.paymentDate), "bankReference" to JsonPrimitive(v.bankReference),
                )))
                // The payment receipts (bank slips) of a paid voucher sit on its withdrawal.
                putJsonArray("attachments") {
                    v.withdrawal.attachments.filter { it.kind == "payment_receipt" }.forEach { a ->
                        add(buildJsonObject { put("id", a.id); put("kind", a.kind); put("fileName", a.fileName); put("contentType", a.contentType) })
                    }
                }
                putJsonObject("can") {
                    put("pay", finance && v.status == "READY_FOR_PAYMENT"); put("void", finance && v.status == "READY_FOR_PAYMENT")
                    put("undoPayment", finance && v.status == "PAID")
                    put("uploadPaymentReceipt", v.status == "PAID" && member.id != v.withdrawal.memberId)
                }
            })
        }
        // The voucher as a one-page PDF, from its request's data.
        backend.route("GET", "/api/payment-vouchers/{id}/pdf") { call ->
            val v = readVoucher(call).first
            val w = v.withdrawal
            val lines = listOf("Payment voucher ${v.number}", w.fields.str("purpose").orEmpty(), unitName(w.fields.str("organizationUnitId")).orEmpty(),
                String.format(java.util.Locale.ROOT, "Amount %.2f", w.fields.num("amount") ?: 0.0), "Pay to ${store.members[payeeOf(w)]?.name.orEmpty()}") +
                bankKeys.mapNotNull { w.fields.str(it) } + listOfNotNull(v.status, v.paymentDate?.let { "Paid on $it" })
            Reply(200, ChurchScreensRoutes.onePagePdf(lines), "application/pdf")
        }
        backend.route("POST", "/api/payment-vouchers/{id}/pay") { call ->
            val member = financeMember(call)
            val v = voucher(call, member)
            if (v.status != "READY_FOR_PAYMENT") fail(409, "This voucher is not ready for payment.")
            if (call.str("accountId").isNullOrBlank()) fail(400, "Choose the account paid from.")
            val date = call.str("paymentDate").orEmpty()
            if (!Regex("\\d{4}-\\d{2}-\\d{2}").matches(date)) fail(400, "Give the payment date as YYYY-MM-DD.")
            v.status = "PAID"; v.accountId = call.str("accountId"); v.paymentDate = date
            v.bankReference = call.str("bankReference")?.ifBlank { null }
            val amount = v.withdrawal.fields.num("amount") ?: 0.0
            val purpose = v.withdrawal.fields.str("purpose").orEmpty()
            FinanceScreensRoutes.record(backend, v.accountId, date, "${v.number} $purpose", "expense", amount, v.bankReference, member.id,
                mapOf("sourceType" to JsonPrimitive("payment_voucher"), "referenceId" to JsonPrimitive(v.id)))
            fundLedger(v)?.add(MinistryRoutes.LedgerEntry(store.newId(), "fund_in_bank", "out", "withdrawal", Math.round(amount * 100).toInt(), date,
                purpose, store.members[payeeOf(v.withdrawal)]?.name, v.number, null))
            // The requester is told on their request, which they may open, and its voucher card from there.
            InboxRoutes.notify(backend, v.withdrawal.memberId, "Fund withdrawal paid", "${v.number} $purpose", "decision",
                "department_fund_withdrawals", v.withdrawal.id)
            Reply.ok(buildJsonObject { put("ok", true); put("voucherId", v.id); put("status", v.status) })
        }
        backend.route("POST", "/api/payment-vouchers/{id}/void") { call ->
            val member = financeMember(call)
            val v = voucher(call, member)
            reason(call)
            if (v.status != "READY_FOR_PAYMENT") fail(409, "Only a voucher not yet paid can be voided.")
            v.status = "VOID"
            ok()
        }
        backend.route("POST", "/api/payment-vouchers/{id}/undo-payment") { call ->
            val member = financeMember(call)
            val v = voucher(call, member)
            val why = reason(call)
            if (v.status != "PAID") fail(409, "This voucher is not paid.")
            v.status = "READY_FOR_PAYMENT"; v.accountId = null; v.paymentDate = null; v.bankReference = null
            val paid = entries.indexOfFirst { it.str("referenceId") == v.id && it.str("status") == "active" }
            if (paid >= 0) entries[paid] = JsonObject(entries[paid] + mapOf("status" to JsonPrimitive("deleted"), "deleteReason" to JsonPrimitive(why)))
            fundLedger(v)?.let { ledger ->
                ledger.lastOrNull { e -> e.reference == v.number && e.isReversal == 0 && ledger.none { it.reversalOf == e.id } }?.let { old ->
                    ledger += MinistryRoutes.LedgerEntry(store.newId(), old.account, "in", old.transactionType, old.amount, LocalDate.now().toString(),
                        "Reversal: ${old.description}", null, why, old.budgetCode, isReversal = 1, reversalOf = old.id)
                }
            }
            ok()
        }

        // ── Stewardship ──
        val givingTypes = mutableListOf<Pair<String, JsonObject>>() // (churchId, item)
        val funds = mutableListOf<Pair<String, JsonObject>>()
        val batches = mutableListOf<GivingBatch>()
        val records = mutableListOf<GivingRecord>()

        fun configRoutes(path: String, items: MutableList<Pair<String, JsonObject>>) {
            backend.route("GET", path) { call ->
                val church = churchOf(call.requireMember())
                Reply.ok(JsonArray(items.filter { it.first == church }.map { it.second }))
            }
            backend.route("POST", path) { call ->
                val member = financeMember(call)
                val name = call.str("name")?.trim()
                if (name.isNullOrEmpty()) fail(400, "A name is required.")
                if (items.any { it.first == member.churchId && it.second.str("name").equals(name, ignoreCase = true) }) fail(409, "That name is taken.")
                val item = buildJsonObject { put("id", store.newId()); put("name", name); put("description", call.str("description")); put("status", "active") }
                items += churchOf(member) to item
                Reply.ok(buildJsonObject { put("id", item.str("id")) })
            }
            // Renames an item (a new description too), or sets its status.
            backend.route("PATCH", path) { call ->
                val member = financeMember(call)
                val id = call.str("id")
                val index = items.indexOfFirst { it.first == member.churchId && it.second.str("id") == id }
                if (index < 0) fail(404, "Not found")
                val name = call.str("name")?.trim()
                if (name != null && items.any { it.first == member.churchId && it.second.str("id") != id && it.second.str("name").equals(name, ignoreCase = true) }) fail(409, "That name is taken.")
                val changes = listOf("name" to name?.ifEmpty { null }, "description" to call.str("description"), "status" to call.str("status"))
                items[index] = items[index].first to JsonObject(items[index].second + changes.filter { it.second != null }.map { it.first to JsonPrimitive(it.second) })
                ok()
            }
        }
        configRoutes("/api/stewardship/giving-types", givingTypes)
        configRoutes("/api/stewardship/funds", funds)

        fun itemName(items: List<Pair<String, JsonObject>>, id: String?) = items.firstOrNull { it.second.str("id") == id }?.second?.str("name")
        fun standing(batchId: String) = records.filter { it.batchId == batchId && it.status == "active" }
        fun batch(id: String?, member: Store.Member) = batches.firstOrNull { it.id == id && it.churchId == member.churchId } ?: fail(404, "Not found")
        fun recordJson(r: GivingRecord) = buildJsonObject {
            put("id", r.id); put("donorType", if (r.giver == null) "anonymous" else "named"); put("donorNameSnapshot", r.giver)
            put("amount", r.amount); put("givingTypeName", itemName(givingTypes, r.givingTypeId)); put("fundName", itemName(funds, r.fundId))
            put("givingDate", r.date); put("status", r.status); put("notes", r.notes)
        }

        backend.route("GET", "/api/stewardship/batches") { call ->
            val member = financeMember(call)
            val limit = call.query["limit"]?.toIntOrNull() ?: 100
            Reply.ok(JsonArray(batches.filter { it.churchId == member.churchId }.sortedByDescending { it.date }.take(limit).map { b ->
                buildJsonObject {
                    put("id", b.id); put("serviceLabel", b.label); put("serviceDate", b.date); put("status", b.status)
                    put("recordCount", standing(b.id).size); put("totalAmount", standing(b.id).sumOf { it.amount })
                }
            }))
        }
        backend.route("POST", "/api/stewardship/batches") { call ->
            val member = financeMember(call)
            val label = call.str("serviceLabel")?.trim()
            val date = call.str("serviceDate")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: fail(400, "Give the service date.")
            if (label.isNullOrEmpty()) fail(400, "Name the service.")
            val b = GivingBatch(store.newId(), churchOf(member), label, date.toString())
            batches += b
            Reply.ok(buildJsonObject { put("id", b.id) })
        }
        backend.route("PATCH", "/api/stewardship/batches") { call ->
            val member = financeMember(call)
            val b = batch(call.str("id"), member)
            if (call.str("action") != "finalize") fail(400, "Unknown action")
            if (b.status != "draft") fail(409, "This batch is already finalised.")
            if (standing(b.id).isEmpty()) fail(409, "A batch needs at least one record to be finalised.")
            b.status = "finalized"
            ok()
        }
        backend.route("GET", "/api/stewardship/records") { call ->
            val member = financeMember(call)
            val mine = records.filter { r -> batches.any { it.id == r.batchId && it.churchId == member.churchId } }
            val from = call.query["dateFrom"].orEmpty()
            val to = call.query["dateTo"] ?: "9999"
            val shown = call.query["batchId"]?.let { id -> mine.filter { it.batchId == id } } ?: mine.filter { it.date in from..to }
            Reply.ok(JsonArray(shown.take(call.query["limit"]?.toIntOrNull() ?: 200).map { recordJson(it) }))
        }
        backend.route("PATCH", "/api/stewardship/records") { call ->
            val member = financeMember(call)
            val r = records.firstOrNull { it.id == call.str("id") } ?: fail(404, "Not found")
            if (batch(r.batchId, member).status != "draft") fail(409, "A finalised batch can't change.")
            if (call.str("action") != "void") fail(400, "Unknown action")
            if (r.status != "active") fail(409, "This record is already void.")
            r.status = "voided"
            r.notes = call.str("reason")
            ok()
        }
        // Each line: yyyy-mm-dd, amount[, giver]. The records go into a new draft batch of the import.
        backend.route("POST", "/api/stewardship/qr-import") { call ->
            val member = financeMember(call)
            val church = churchOf(member)
            val typeId = call.str("givingTypeId")
            if (givingTypes.none { it.first == church && it.second.str("id") == typeId }) fail(400, "Choose a giving type.")
            val fundId = call.str("fundId")?.takeIf { id -> funds.any { it.first == church && it.second.str("id") == id } }
            val lines = call.str("text").orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
            val gifts = lines.mapNotNull { line ->
                val parts = line.split(",").map { it.trim() }
                val date = runCatching { LocalDate.parse(parts[0]) }.getOrNull()
                val amount = parts.getOrNull(1)?.toDoubleOrNull()?.takeIf { it > 0.0 }
                if (date == null || amount == null) null else Triple(date.toString(), amount, parts.getOrNull(2)?.ifEmpty { null })
            }
            if (gifts.isEmpty()) fail(400, "No gift could be read from the text.")
            val b = GivingBatch(store.newId(), church, "QR import", gifts.maxOf { it.first })
            batches += b
            gifts.forEach { (date, amount, giver) ->
                // A giver that is a church member's giving code (any case, spaces and dashes aside) is that member.
                val code = giver?.uppercase()?.filter { it.isLetterOrDigit() }
                val giverMember = store.members.values.firstOrNull { it.churchId == church && givingCode(it.id).replace("-", "") == code }
                records += GivingRecord(store.newId(), b.id, date, amount, giverMember?.name ?: giver, typeId!!, fundId, giverMember?.id)
            }
            Reply.ok(buildJsonObject {
                put("imported", gifts.size); put("skipped", lines.size - gifts.size); put("batchId", b.id); put("totalAmount", gifts.sumOf { it.second })
            })
        }
        val pledges = mutableListOf<Pledge>()
        fun campaignOf(id: String?, member: Store.Member) =
            campaigns(backend).firstOrNull { it.id == id && it.churchId == member.churchId } ?: fail(404, "No such campaign")
        fun standingPledges(c: Campaign) = pledges.filter { it.campaignId == c.id && it.status == "active" }
        backend.route("GET", "/api/stewardship/campaigns") { call ->
            val member = financeMember(call)
            Reply.ok(JsonArray(campaigns(backend).filter { it.churchId == member.churchId }.map { c ->
                buildJsonObject {
                    put("id", c.id); put("name", c.name); put("targetAmount", c.target)
                    put("receivedTotal", standingPledges(c).sumOf { it.amount }); put("status", "active")
                }
            }))
        }
        backend.route("GET", "/api/stewardship/pledges") { call ->
            val member = financeMember(call)
            val ofChurch = campaigns(backend).filter { it.churchId == member.churchId }
            val shown = pledges.filter { p -> ofChurch.any { it.id == p.campaignId } && (call.query["campaignId"] ?: p.campaignId) == p.campaignId }
            Reply.ok(JsonArray(shown.map { p ->
                buildJsonObject {
                    put("id", p.id); put("campaignId", p.campaignId); put("campaignName", ofChurch.first { it.id == p.campaignId }.name)
                    put("donorName", p.donorName); put("amount", p.amount); put("frequency", p.frequency); put("startDate", p.startDate)
                    put("status", p.status); put("notes", p.notes); put("received", 0.0); put("remaining", p.amount)
                }
            }))
        }
        backend.route("POST", "/api/stewardship/pledges") { call ->
            val member = financeMember(call)
            val c = campaignOf(call.str("campaignId"), member)
            val amount = call.body.num("amount") ?: 0.0
            if (amount <= 0.0) fail(400, "A pledge needs a positive amount.")
            val start = call.str("startDate")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: fail(400, "Give the start date.")
            val p = Pledge(store.newId(), c.id, call.str("donorName")?.trim()?.ifEmpty { null }, amount, call.str("frequency") ?: "one_time", start.toString())
            p.notes = call.str("notes")
            pledges += p
            Reply.ok(buildJsonObject { put("id", p.id) })
        }
        backend.route("PATCH", "/api/stewardship/pledges") { call ->
            val member = financeMember(call)
            val p = pledges.firstOrNull { it.id == call.str("id") } ?: fail(404, "Not found")
            campaignOf(p.campaignId, member)
            if (p.status != "active") fail(409, "This pledge no longer stands.")
            call.body.num("amount")?.let { if (it <= 0.0) fail(400, "A pledge needs a positive amount.") else p.amount = it }
            call.str("frequency")?.let { p.frequency = it }
            call.str("status")?.let { p.status = it }
            call.str("notes")?.let { p.notes = it }
            ok()
        }
        fun bankCredits(member: Store.Member): List<JsonObject> =
            (FinanceScreensRoutes.state(backend, churchOf(member)).snapshot["statements"] as? JsonArray).orEmpty()
                .flatMap { ((it as JsonObject)["transactions"] as? JsonArray).orEmpty().map { t -> t as JsonObject } }
                .filter { it.str("kind") == "income" }
        fun churchRecords(member: Store.Member) =
            records.filter { r -> r.status == "active" && batches.any { it.id == r.batchId && it.churchId == member.churchId } }
        backend.route("GET", "/api/stewardship/reconcile") { call ->
            val member = financeMember(call)
            val gifts = churchRecords(member).filter { it.bankTxId == null }
            val matched = churchRecords(member).mapNotNull { it.bankTxId }.toSet()
            val credits = bankCredits(member).filter { it.str("id") !in matched }
            Reply.ok(buildJsonObject {
                put("unreconciledGiving", JsonArray(gifts.map { recordJson(it) }))
                putJsonArray("unmatchedBankTransactions") {
                    credits.forEach { t -> add(buildJsonObject { put("txId", t.str("id")); put("date", t.str("date")); put("description", t.str("description").orEmpty()); put("amount", t.num("amount")) }) }
                }
                putJsonArray("suggestions") {
                    val taken = mutableSetOf<String?>()
                    gifts.forEach { g ->
                        val day = LocalDate.parse(g.date)
                        val t = credits.firstOrNull { t ->
                            t.str("id") !in taken && t.num("amount") == g.amount &&
                                runCatching { kotlin.math.abs(LocalDate.parse(t.str("date")!!.take(10)).toEpochDay() - day.toEpochDay()) <= 3 }.getOrDefault(false)
                        } ?: return@forEach
                        taken += t.str("id")
                        add(buildJsonObject {
                            put("givingRecordId", g.id); put("bankTransactionId", t.str("id"))
                            put("confidence", if (t.str("date")!!.take(10) == g.date) "high" else "medium"); put("reason", "Same amount within three days")
                            put("givingAmount", g.amount); put("bankAmount", t.num("amount"))
                        })
                    }
                }
                put("canReconcile", true)
            })
        }
        backend.route("POST", "/api/stewardship/reconcile") { call ->
            val member = financeMember(call)
            val links = (call.body["links"] as? JsonArray).orEmpty().map { it as JsonObject }
            if (links.isEmpty()) fail(400, "Choose the gifts to match.")
            val gifts = churchRecords(member)
            val matched = gifts.mapNotNull { it.bankTxId }.toMutableSet()
            val credits = bankCredits(member).associateBy { it.str("id") }
            val pairs = links.map { l ->
                val g = gifts.firstOrNull { it.id == l.str("givingRecordId") && it.bankTxId == null } ?: fail(409, "A gift is already matched or gone.")
                val txId = l.str("bankTransactionId")
                if (txId !in credits || !matched.add(txId!!)) fail(409, "A bank line is already matched or gone.")
                g to txId
            }
            pairs.forEach { (g, txId) -> g.bankTxId = txId }
            ok()
        }
        backend.route("GET", "/api/stewardship/summary") { call ->
            val member = financeMember(call)
            val year = call.query["year"]?.toIntOrNull() ?: LocalDate.now().year
            val month = YearMonth.now().toString()
            val ofChurch = batches.filter { it.churchId == member.churchId }
            val standingRecords = records.filter { r -> r.status == "active" && ofChurch.any { it.id == r.batchId } }
            val thisMonth = standingRecords.filter { it.date.startsWith(month) }
            Reply.ok(buildJsonObject {
                put("totalThisYear", standingRecords.filter { it.date.startsWith("$year-") }.sumOf { it.amount })
                put("totalThisMonth", thisMonth.sumOf { it.amount }); put("recordCountThisMonth", thisMonth.size)
                put("batchCountThisMonth", ofChurch.count { it.date.startsWith(month) }); put("draftBatchCount", ofChurch.count { it.status == "draft" })
                put("unreconciledCount", standingRecords.count { it.bankTxId == null })
                put("anonymousCount", standingRecords.count { it.giver == null }); put("anonymousTotal", standingRecords.filter { it.giver == null }.sumOf { it.amount })
            })
        }

        // ── Giving statements: a member's standing gifts of a year ──
        fun memberGifts(memberId: String, year: String) =
            records.filter { it.memberId == memberId && it.status == "active" && it.date.startsWith("$year-") }.sortedBy { it.date }
        /** The church member that a statement names by id or by giving code. */
        fun statementMember(call: Call): Store.Member {
            val officer = financeMember(call)
            return store.members.values.firstOrNull { m ->
                m.churchId == officer.churchId && (m.id.equals(call.query["memberId"], ignoreCase = true) || givingCode(m.id) == call.query["code"])
            } ?: fail(404, "No member of this church has that ID or giving code.")
        }
        fun breakdown(gifts: List<GivingRecord>, key: String, items: List<Pair<String, JsonObject>>, of: (GivingRecord) -> String?) =
            JsonArray(gifts.filter { of(it) != null }.groupBy(of).map { (id, g) ->
                buildJsonObject { put(key, id); put("name", itemName(items, id).orEmpty()); put("total", g.sumOf { it.amount }) }
            })
        fun money(amount: Double) = String.format(java.util.Locale.ROOT, "%.2f", amount)
        fun giftLines(gifts: List<GivingRecord>, total: String = "Total") =
            gifts.map { "${it.date}  ${itemName(givingTypes, it.givingTypeId).orEmpty()}  ${money(it.amount)}" } + "$total ${money(gifts.sumOf { it.amount })}"
        backend.route("GET", "/api/stewardship/statements") { call ->
            val giver = statementMember(call)
            val year = call.query["year"] ?: fail(400, "year is required")
            val gifts = memberGifts(giver.id, year)
            Reply.ok(buildJsonObject {
                putJsonObject("member") { put("id", giver.id); put("name", giver.name) }
                put("year", year); put("totalGiving", gifts.sumOf { it.amount })
                put("typeBreakdown", breakdown(gifts, "typeId", givingTypes) { it.givingTypeId })
                put("fundBreakdown", breakdown(gifts, "fundId", funds) { it.fundId })
                putJsonArray("records") {
                    gifts.forEach { r ->
                        add(buildJsonObject {
                            put("id", r.id); put("amount", r.amount); put("date", r.date)
                            put("type", itemName(givingTypes, r.givingTypeId)); put("fund", itemName(funds, r.fundId))
                        })
                    }
                }
            })
        }
        backend.route("GET", "/api/stewardship/statements/pdf") { call ->
            val giver = statementMember(call)
            val year = call.query["year"] ?: fail(400, "year is required")
            val gifts = memberGifts(giver.id, year)
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("Giving statement $year", giver.name) + giftLines(gifts)), "application/pdf")
        }
        // The member's own statement for a year, in English or Malay.
        backend.route("GET", "/api/stewardship/my-giving/pdf") { call ->
            val member = call.requireMember()
            val year = call.query["year"]?.toIntOrNull() ?: fail(400, "year is required")
            val ms = call.query["lang"] == "ms"
            val title = if (ms) "Penyata pemberian" else "Giving statement"
            Reply(200, ChurchScreensRoutes.onePagePdf(listOf("$title $year", member.name) + giftLines(memberGifts(member.id, year.toString()), if (ms) "Jumlah" else "Total")), "application/pdf")
        }
        // The member's own giving: every member of a church has a giving code.
        backend.route("GET", "/api/stewardship/my-giving") { call ->
            val member = call.requireMember()
            churchOf(member)
            if (call.query["check"] == "1") return@route Reply.ok(buildJsonObject { put("hasCode", true) })
            val year = call.query["year"]?.toIntOrNull() ?: LocalDate.now().year
            val gifts = memberGifts(member.id, year.toString())
            val years = (records.filter { it.memberId == member.id && it.status == "active" }.map { it.date.take(4).toInt() } + year).distinct().sortedDescending()
            Reply.ok(buildJsonObject {
                put("code", givingCode(member.id)); put("year", year); put("years", JsonArray(years.map { JsonPrimitive(it) }))
                put("total", gifts.sumOf { it.amount })
                put("byKind", JsonArray(gifts.groupBy { itemName(givingTypes, it.givingTypeId).orEmpty() }.map { (kind, g) ->
                    buildJsonObject { put("kind", kind); put("total", g.sumOf { it.amount }) }
                }))
                put("byFund", JsonArray(gifts.filter { it.fundId != null }.groupBy { itemName(funds, it.fundId).orEmpty() }.map { (name, g) ->
                    buildJsonObject { put("name", name); put("total", g.sumOf { it.amount }) }
                }))
                put("months", JsonArray(gifts.groupBy { it.date.take(7) }.map { (month, g) ->
                    buildJsonObject { put("month", month); put("total", g.sumOf { it.amount }) }
                }))
            })
        }

        // ── Payroll ──
        fun staffJson(m: Store.Member, personal: Boolean) = buildJsonObject {
            val s = staff[m.id] ?: Staff()
            put("memberId", m.id); put("name", m.name); put("username", m.username)
            put("position", s.fields.str("payrollPosition")); put("isStaff", s.isStaff); put("isPayrollStaff", s.isPayrollStaff)
            if (personal) {
                put("idNumber", s.fields.str("payrollIdNumber")); put("epfNumber", s.fields.str("payrollEpfNumber"))
                put("socsoNumber", s.fields.str("payrollSocsoNumber")); put("bankName", s.fields.str("payrollBankName"))
                put("bankAccount", s.fields.str("payrollBankAccount"))
                put("dateOfBirth", InboxRoutes.data(backend).profiles[m.id]?.get("dateOfBirth"))
            }
        }

        backend.route("GET", "/api/members/payroll-staff") { call ->
            val member = call.requireMember()
            val admin = member.isChurchAdmin
            Reply.ok(buildJsonObject {
                putJsonArray("staff") {
                    store.members.values.filter { it.churchId == member.churchId }.sortedBy { it.name }.forEach { add(staffJson(it, admin)) }
                }
                put("canManage", admin); put("canSeePersonal", admin)
            })
        }
        backend.route("PATCH", "/api/members/payroll-staff") { call ->
            val member = financeMember(call)
            val target = store.members[call.str("memberId")]?.takeIf { it.churchId == member.churchId } ?: fail(404, "Not found")
            val s = staff.getOrPut(target.id) { Staff() }
            s.isStaff = (call.body["isStaff"] as? JsonPrimitive)?.booleanOrNull ?: s.isStaff
            s.isPayrollStaff = (call.body["isPayrollStaff"] as? JsonPrimitive)?.booleanOrNull ?: s.isPayrollStaff
            // Only the fields sent change; an absent one keeps its value.
            s.fields = JsonObject(s.fields + call.body.filterKeys { it.startsWith("payroll") })
            ok()
        }

        // Statutory contributions on a month's wage, in ringgit: below 60 (or with no date of birth)
        // EPF 11% from the employee and 13% from the employer (12% above RM5,000), SOCSO 0.5% / 1.75%
        // and EIS 0.2% / 0.2% of the wage up to RM6,000; from 60, EPF 0% / 4% and SOCSO's employer
        // share 1.25% only. The Lindung 24 flag is not applied here.
        backend.route("POST", "/api/payroll/calculate-statutory") { call ->
            financeMember(call)
            val wage = call.body.num("wage")?.takeIf { it >= 0.0 } ?: fail(400, "Give the wage.")
            val month = call.str("month").orEmpty()
            if (!Regex("\\d{4}-\\d{2}").matches(month)) fail(400, "Give the month as YYYY-MM.")
            val born = call.str("dateOfBirth")?.takeIf { Regex("\\d{4}-\\d{2}-\\d{2}").matches(it) }?.let(LocalDate::parse)
            val senior = born != null && !born.plusYears(60).isAfter(YearMonth.parse(month).atEndOfMonth())
            val capped = minOf(wage, 6000.0)
            fun rm(value: Double) = Math.round(value * 100) / 100.0
            Reply.ok(buildJsonObject {
                put("employeeEpf", rm(if (senior) 0.0 else wage * 0.11))
                put("employerEpf", rm(wage * if (senior) 0.04 else if (wage <= 5000.0) 0.13 else 0.12))
                put("employeeSocso", rm(if (senior) 0.0 else capped * 0.005))
                put("employerSocso", rm(capped * if (senior) 0.0125 else 0.0175))
                put("employeeEis", rm(if (senior) 0.0 else capped * 0.002))
                put("employerEis", rm(if (senior) 0.0 else capped * 0.002))
            })
        }

        fun myPayslips(member: Store.Member): List<JsonObject> {
            val snapshot = FinanceScreensRoutes.state(backend, churchOf(member)).snapshot
            return (snapshot["payslips"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.filter { it.str("memberId") == member.id }
        }
        fun total(payslip: JsonObject, key: String) =
            (payslip[key] as? JsonArray).orEmpty().sumOf { (it as? JsonObject)?.num("amount") ?: 0.0 }
        fun payslipId(payslip: JsonObject) = payslip.str("id") ?: (payslip.str("memberId") + "-" + payslip.str("month"))
        fun lines(payslip: JsonObject, key: String) = JsonArray((payslip[key] as? JsonArray).orEmpty().mapIndexed { i, line ->
            val o = line as? JsonObject ?: JsonObject(emptyMap())
            JsonObject(mapOf("id" to JsonPrimitive(o.str("id") ?: "$key-$i")) + o)
        })

        backend.route("GET", "/api/members/me/payslips") { call ->
            val member = call.requireMember()
            Reply.ok(buildJsonObject {
                put("isPayrollStaff", staff[member.id]?.isPayrollStaff == true)
                putJsonArray("payslips") {
                    myPayslips(member).sortedByDescending { it.str("month") }.forEach { p ->
                        val employee = p["employee"] as? JsonObject ?: JsonObject(emptyMap())
                        add(buildJsonObject {
                            put("id", payslipId(p)); put("month", p.str("month").orEmpty())
                            put("employeeName", employee.str("name").orEmpty()); put("position", employee.str("position").orEmpty())
                            put("netPay", total(p, "earnings") - total(p, "deductions"))
                        })
                    }
                }
            })
        }
        backend.route("GET", "/api/members/me/payslips/{id}") { call ->
            val member = call.requireMember()
            val p = myPayslips(member).firstOrNull { payslipId(it) == call.param("id") } ?: fail(404, "Not found")
            Reply.ok(buildJsonObject {
                putJsonObject("payslip") {
                    put("id", payslipId(p)); put("month", p.str("month").orEmpty())
                    put("earnings", lines(p, "earnings")); put("deductions", lines(p, "deductions"))
                    put("employerContributions", lines(p, "employerContributions"))
                }
            })
        }
    }
}
