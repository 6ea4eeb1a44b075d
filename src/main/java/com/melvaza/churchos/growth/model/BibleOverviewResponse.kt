/*
 * Carries Bible books, translations, daily reading and calmeVik entries with management and search
 * flags; every field has a default, so absent keys still decode.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleOverviewResponse(
    val books: List<BibleBook> = emptyList(),
    val translations: List<BibleTranslation> = emptyList(),
    val dailyReading: DailyReadingInfo? = null,
    val currentWeekPlan: CalmeVikEntry? = null,
    val calmeVik: List<CalmeVikEntry> = emptyList(),
    val canManage: Boolean = false,
    val searchAvailable: Boolean? = null,
)
