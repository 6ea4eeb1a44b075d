/*
 * Serializable data model for the workflow state of a master budget, decoded with
 * kotlinx.serialization. Nested types group the majlis link, readiness blockers, signatures,
 * confirmation, activation and allowed actions. Every property has a default except budget and
 * Blocker.code, so a payload that omits the others still decodes.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Workflow state of the master budget: majlis link, readiness blockers,
 * signatures, confirmation, activation, next-step hint and the actions
 * currently allowed.
 */
@Serializable
data class BjWorkflow(
    val budget: BjMasterBudget,
    val cycleStatus: String = "",
    val majlis: Majlis = Majlis(),
    val ready: Ready = Ready(),
    val signatures: Signatures = Signatures(),
    val confirm: Confirm? = null,
    val activation: Activation = Activation(),
    val nextStep: String? = null,
    val can: Can = Can(),
) {

    @Serializable
    data class Majlis(val open: Boolean = false, val reason: String? = null, val meeting: Meeting? = null, val decision: Decision? = null)

    /**
     * scheduledAt is kept as a raw String and is not parsed here.
     */
    @Serializable
    data class Meeting(val id: String = "", val title: String = "", val scheduledAt: String = "", val referenceNumber: String? = null)

    @Serializable
    data class Decision(val id: String = "", val decisionNumber: Int = 0, val text: String = "")

    @Serializable
    data class Ready(val blockers: List<Blocker> = emptyList(), val uncodedMessage: String? = null)

    /**
     * code is the only required field, so a blocker can decode with nothing else set.
     */
    @Serializable
    data class Blocker(
        val code: String,
        val count: Int? = null,
        val lines: List<BlockedLine> = emptyList(),
        val codes: List<String> = emptyList(),
        val reason: String? = null,
    )

    @Serializable
    data class BlockedLine(val title: String = "", val department: String = "")

    /**
     * Either signature is null until that role has signed.
     */
    @Serializable
    data class Signatures(val revisionNumber: Int? = null, val treasurer: Signature? = null, val chairman: Signature? = null)

    @Serializable
    data class Signature(val signerName: String = "", val position: String? = null, val signedAt: String = "")

    /**
     * The total is held in integer cents as a Long, which avoids floating-point rounding.
     */
    @Serializable
    data class Confirm(val revisionNumber: Int = 0, val totalAmountCents: Long = 0, val lineCount: Int = 0, val year: Int = 0)

    /**
     * These blockers are plain strings, unlike the structured Blocker objects in Ready.
     */
    @Serializable
    data class Activation(val activated: Boolean = false, val blockers: List<String> = emptyList(), val financeYear: Int = 0, val existingFinanceLines: Int = 0)

    /**
     * Every flag defaults to false, so any action missing from the payload is treated as not
     * allowed.
     */
    @Serializable
    data class Can(
        val linkMajlis: Boolean = false,
        val markReady: Boolean = false,
        val signAsTreasurer: Boolean = false,
        val signAsChairman: Boolean = false,
        val reopen: Boolean = false,
        val finalise: Boolean = false,
        val activate: Boolean = false,
    )
}
