/*
 * Action carrying an ExtractedPlan with an optional source document key and name. Equality
 * requires all three to match, and a null key or name equals only null.
 */
package app.growth.ui

import app.plan.ExtractedPlan

class ImportReviewAction(
    val extracted: ExtractedPlan,
    val sourceDocumentKey: String?,
    val sourceDocumentName: String?
) : CalmeVikAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImportReviewAction) return false
        if (extracted != other.extracted) return false
        if (sourceDocumentKey != other.sourceDocumentKey) return false
        if (sourceDocumentName != other.sourceDocumentName) return false
        return true
    }

    /**
     * The hash is (extracted*31 + key)*31 + name, using 0 for a null key or name, so it agrees
     * with the three-field equals.
     */
    override fun hashCode(): Int {
        val base = extracted.hashCode()
        val next = base * 31 + (sourceDocumentKey?.hashCode() ?: 0)
        return next * 31 + (sourceDocumentName?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ImportReview(extracted=${extracted}, sourceDocumentKey=${sourceDocumentKey}, sourceDocumentName=${sourceDocumentName})"
    }
}
