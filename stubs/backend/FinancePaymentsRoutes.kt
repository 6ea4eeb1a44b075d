/*
 * Stand-in for the backend endpoints of the finance screens of app/finance/ui3 (M-Z); not the real
 * server. Department fund withdrawals: a member asks to draw money from a department (a unit of the
 * church, see MinistryRoutes), as a draft or submitted at once; a finance officer other than the
 * requester approves or rejects a submitted request (a rejection needs a note), and the requester may
 * cancel it while it waits. Approving a request readies a payment voucher for it. Payment vouchers:
 * a finance officer pays a ready voucher from a church account on a date, voids a ready one or undoes
 * a payment (either with a reason of at least ten characters). Payroll: the church's members with
 * their staff and payroll-staff marks and payroll details, which finance officers change; a member's
 * own payslips are those the finance state (FinanceScreensRoutes) holds for them; statutory contributions
 * (EPF, SOCSO, EIS) are computed from a month's wage and the employee's age.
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
    }

    class Voucher(val id: String, val number: String, val churchId: String, val withdrawal: Withdrawal) {
        var status = "READY_FOR_PAYMENT"
        var accountId: String? = null
        var paymentDate: String? = null
        var bankReference: String? = null
    }

    /** A member's staff marks and payroll details. */
    class Staff(var isStaff: Boolean = false, var isPayrollStaff: Boolean = false, var fields: JsonObject = JsonObject(emptyMap()))

    fun register(backend: StubBackend) {
        val store = backend.store
        val withdrawals = mutableListOf<Withdrawal>()
        val vouchers = mutableListOf<Voucher>()
        val staff = mutableMapOf<String, Staff>()

        fun fail(status: Int, message: String, code: String? = null): Nothing = throw Reply.Failure(Reply.error(status, message, code))
        fun churchOf(member: Store.Member) = member.churchId ?: fail(404, "No church")
        fun financeMember(call: Call) = call.requireMember().also { if (!it.isChurchAdmin) fail(403, "Finance officers only", "not_finance") }
        fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
        fun JsonObject.num(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
        fun unitName(id: String?) = MinistryRoutes.data(backend).units.firstOrNull { it.id == id }?.name
        fun ok() = Reply.ok(buildJsonObject { put("ok", true) })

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

        fun listJson(rows: List<Withdrawal>) = buildJsonObject { putJsonArray("withdrawals") { rows.forEach { add(rowJson(it)) } } }

        fun checkedFields(call: Call): JsonObject {
            if (call.str("organizationUnitId").isNullOrBlank()) fail(400, "Choose a department.")
            if ((call.body.num("amount") ?: 0.0) <= 0.0) fail(400, "Enter a positive amount.")
            if (call.str("purpose").isNullOrBlank()) fail(400, "Purpose is required.")
            return call.body
        }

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
        backend.route("POST", "/api/department-fund-withdrawals") { call ->
            val member = call.requireMember()
            val w = Withdrawal(store.newId(), churchOf(member), member.id, checkedFields(call), Instant.now().toString())
            if ((call.body["draft"] as? JsonPrimitive)?.booleanOrNull == true) w.status = "draft"
            withdrawals += w
            Reply.ok(buildJsonObject { put("id", w.id) })
        }
        backend.route("PATCH", "/api/department-fund-withdrawals/{id}") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            if (w.memberId != member.id || w.status !in setOf("draft", "returned", "submitted")) fail(409, "This request can't be changed.")
            w.fields = checkedFields(call)
            if (w.status == "returned") w.status = "submitted"
            Reply.ok(buildJsonObject { put("id", w.id) })
        }
        backend.route("GET", "/api/department-fund-withdrawals/{id}") { call ->
            val member = call.requireMember()
            val w = withdrawal(call, member)
            val deciding = member.isChurchAdmin && member.id != w.memberId && w.status == "submitted"
            val own = member.id == w.memberId
            val voucher = vouchers.firstOrNull { it.id == w.voucherId }
            Reply.ok(buildJsonObject {
                put("withdrawal", JsonObject(rowJson(w) + mapOf(
                    "budgetLineId" to JsonPrimitive(w.fields.str("budgetLineId")),
                    "note" to JsonPrimitive(w.fields.str("note")),
                    "rejectionReason" to JsonPrimitive(w.note?.takeIf { w.status == "rejected" }),
                    "paymentVoucherId" to JsonPrimitive(w.voucherId),
                )))
                putJsonArray("approvals") {
                    add(buildJsonObject {
                        put("id", "${w.id}-finance"); put("stepOrder", 1); put("stepName", "Finance"); put("positionName", "Treasurer")
                        put("status", if (w.status in setOf("approved", "rejected")) w.status else "pending")
                        put("note", w.note); put("decidedByName", w.decidedBy?.let { store.members[it]?.name })
                    })
                }
                if (voucher != null) putJsonObject("voucher") {
                    put("id", voucher.id); put("voucherNumber", voucher.number); put("status", voucher.status)
                    put("paymentDate", voucher.paymentDate)
                }
                putJsonObject("can") {
                    put("decide", deciding)
                    put("cancel", own && w.status in setOf("draft", "submitted", "returned"))
                    put("editDraft", own && w.status == "draft"); put("submitDraft", own && w.status == "draft")
                    put("edit", own && w.status == "submitted")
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
                    w.status = "approved"
                    val v = Voucher(store.newId(), "PV-%04d".format(vouchers.size + 1), w.churchId, w)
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

        // ── Payment vouchers ──
        fun voucher(call: Call, member: Store.Member) =
            vouchers.firstOrNull { it.id == call.param("id") && it.churchId == member.churchId } ?: fail(404, "Not found")

        fun voucherRow(v: Voucher) = buildJsonObject {
            put("id", v.id); put("voucherNumber", v.number); put("sourceType", "department_fund_withdrawal")
            put("sourceId", v.withdrawal.id); put("sourceTitle", v.withdrawal.fields.str("purpose"))
            put("organizationUnitId", v.withdrawal.fields.str("organizationUnitId").orEmpty())
            put("unitName", unitName(v.withdrawal.fields.str("organizationUnitId")).orEmpty())
            put("purpose", v.withdrawal.fields.str("purpose").orEmpty()); put("approvedAmount", v.withdrawal.fields.num("amount") ?: 0.0)
            put("status", v.status); put("payeeName", store.members[v.withdrawal.memberId]?.name)
        }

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
        backend.route("GET", "/api/payment-vouchers/{id}") { call ->
            val member = financeMember(call)
            val v = voucher(call, member)
            Reply.ok(buildJsonObject {
                put("voucher", JsonObject(voucherRow(v) + mapOf(
                    "paymentDate" to JsonPrimitive(v.paymentDate), "bankReference" to JsonPrimitive(v.bankReference),
                )))
                putJsonObject("can") {
                    put("pay", v.status == "READY_FOR_PAYMENT"); put("void", v.status == "READY_FOR_PAYMENT")
                    put("undoPayment", v.status == "PAID")
                }
            })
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
            reason(call)
            if (v.status != "PAID") fail(409, "This voucher is not paid.")
            v.status = "READY_FOR_PAYMENT"; v.accountId = null; v.paymentDate = null; v.bankReference = null
            ok()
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
