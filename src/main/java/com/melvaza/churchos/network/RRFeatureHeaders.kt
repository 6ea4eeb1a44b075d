package com.melvaza.churchos.network

object RRFeatureHeaders {
    const val NAME = "X-RR-Features"
    const val CLAIM_RECEIPTS = "claim-receipts"

    /**
     * Returns a copy of [headers] whose feature header (matched case-insensitively)
     * also lists [feature], keeping the already listed features.
     */
    fun withFeature(headers: Map<String, String>, feature: String): Map<String, String> {
        // Reuses the caller's key spelling, so the result never holds two feature headers
        // differing only in case.
        val key = headers.keys.firstOrNull { it.equals(NAME, ignoreCase = true) } ?: NAME
        val existing = headers[key].orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // An already listed feature is not repeated.
        val merged = if (feature in existing) existing else existing + feature
        return headers + (key to merged.joinToString(", "))
    }
}
