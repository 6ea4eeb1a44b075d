/*
 * Holds a single path string as a value compared and copied by content.
 */
package app.management.ui

data class ArchiveTarget(val path: String)
