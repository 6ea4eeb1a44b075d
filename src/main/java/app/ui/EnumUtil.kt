@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesList

/**
 * Wraps the given enum constants in an [EnumEntries] list with the same elements in the same order.
 */
public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)

/**
 * Returns the value stored under [key], or null when it is absent.
 */
public fun <T> SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<T>): T? =
    getOrElseNullable(key) { null }
