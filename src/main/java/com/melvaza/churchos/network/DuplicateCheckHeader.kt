package com.melvaza.churchos.network

/**
 * Request header that marks a request as a duplicate check.
 */
object DuplicateCheckHeader {
    /**
     * Appending to a map replaces any entry with this exact key; differently cased keys remain.
     */
    const val NAME = "X-MelvaZa-Duplicate-Check"
    const val VALUE = "1"

    /** Returns [headers], with the duplicate-check marker appended iff [enabled]. */
    fun with(
        headers: Map<String, String>,
        enabled: Boolean,
    ): Map<String, String> = if (enabled) headers + (NAME to VALUE) else headers
}
