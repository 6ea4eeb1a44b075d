/*
 * Wraps the library's pinnable item and reads a member's reading log from shared preferences: the
 * stored dates plus a best count, both under keys built from the member id.
 */
package app.finance.ui4

import android.content.SharedPreferences
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.Composable
import app.ui.dialogs.ReadingLog
import java.time.LocalDate
import java.time.format.DateTimeParseException

object ReadingPrefsStore {
	@OptIn(ExperimentalFoundationApi::class)
	@Composable
	fun ProvidedValueBinder(
		value: Any?,
		index: Int,
		previous: LazyLayoutPinnedItemList,
		state: @Composable () -> Unit
	) {
		// Pins the item at index while it is composed: the library's own pinnable item.
		LazyLayoutPinnableItem(value, index, previous, state)
	}

	fun loadReadingDays(prefs: SharedPreferences, safeMemberId: String): ReadingLog {
		// A missing key becomes an empty string; splitting it yields one empty entry, which fails
		// to parse and is dropped.
		val rawDays = prefs.getString("days_${safeMemberId}", null).orEmpty()
		val days = rawDays
			.split(',')
			.map { it.trim() }
			.filter {
				try {
					LocalDate.parse(it)
					true
				} catch (e: DateTimeParseException) {
					false
				}
			}
			.toSet()
		return ReadingLog(
			days = days,
			trimmedBest = prefs.getInt("trimmed_best_${safeMemberId}", 0)
		)
	}
}
