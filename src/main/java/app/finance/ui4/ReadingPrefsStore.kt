package app.finance.ui4

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import app.ui.dialogs.ReadingLog
import java.time.LocalDate
import java.time.format.DateTimeParseException

object ReadingPrefsStore {
	@Composable
	fun ProvidedValueBinder(
		value: Any?,
		index: Int,
		previous: e0.F_2?,
		state: @Composable () -> Unit
	) {
		// A new pair is made only when value or previous changes.
		val compositionLocalPair = remember(value, previous) {
			e0.E_2(value, previous)
		}
		compositionLocalPair.c.i(index)
		val pinnableContainer = e1.P_2.a.current
		// Track the parent container without subscribing to its state reads
		Snapshot.withoutReadObservation {
			if (pinnableContainer !== compositionLocalPair.f.value) {
				compositionLocalPair.f.value = pinnableContainer
				if (compositionLocalPair.d.h() > 0) {
					compositionLocalPair.e.value?.b()
					pinnableContainer?.a()
					compositionLocalPair.e.value = pinnableContainer
				}
			}
		}
		// The pair is released when it leaves composition or when a key change replaces it.
		DisposableEffect(compositionLocalPair) {
			onDispose { compositionLocalPair.b() }
		}
		CompositionLocalProvider(e1.P_2.a provides compositionLocalPair, content = state)
	}

	/**
	 * A missing key gives an empty string that splits to one blank entry, which fails parsing, so
	 * the set is empty. Entries that are not ISO dates are dropped and duplicates collapse.
	 * trimmedBest defaults to 0.
	 */
	fun loadReadingDays(prefs: SharedPreferences, safeMemberId: String): ReadingLog {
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
