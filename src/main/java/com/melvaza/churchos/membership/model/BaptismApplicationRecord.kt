/*
 * Holds one baptism class application as a serializable value with its class, member and outcome
 * details, and derives from the status string whether withdrawal is offered and which label to
 * show.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismApplicationRecord(
    val id: String,
    val classId: String,
    val classTitle: String,
    val classDate: String,
    val classLocation: String,
    val classBaptismDate: String? = null,
    val status: String = "applied",
    val appliedAt: String,
    val memberId: String? = null,
    val memberName: String? = null,
    val memberUsername: String? = null,
    val icNumber: String? = null,
    val notes: String? = null,
    val officiatingPastor: String? = null,
    val witnessName: String? = null,
    val completedAt: String? = null
) {
    /**
     * True only for "applied", "class_attended" and "approved"; finished statuses and any unknown
     * string give false.
     */
    val canWithdraw: Boolean
        get() = status == "applied" || status == "class_attended" || status == "approved"

    /**
     * Unknown statuses display as "Applied", though canWithdraw is false for them.
     */
    val statusLabel: String
        get() = when (status) {
            "applied" -> "Applied"
            "class_attended" -> "Class attended"
            "approved" -> "Approved for baptism"
            "baptized" -> "Baptized"
            "rejected" -> "Not taken forward"
            "withdrawn" -> "Withdrawn"
            else -> "Applied"
        }
}
