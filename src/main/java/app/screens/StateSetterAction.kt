/*
 * A no-argument callback that writes one preset value into a shared untyped MutableState, picked
 * by the index fixed at construction. Because it implements () -> Unit, one instance can be handed
 * wherever a click or dismiss lambda is expected. The state holds Any?, so nothing checks that the
 * written value's type matches what readers of that state expect.
 */
package app.screens

import androidx.compose.runtime.MutableState

class StateSetterAction(
    private val index: Int,
   private val state: MutableState<Any?>,
) : () -> Unit {
  override fun invoke() {
      // Indices 0 to 5 select a PersonalSection. Any index outside 0 to 28 writes false.
      when(index){
          0 -> state.value = PersonalSection.PRAYERS
          1 -> state.value = PersonalSection.JOURNAL
          2 -> state.value = PersonalSection.DOCUMENTS
          3 -> state.value = PersonalSection.REMINDERS
          4 -> state.value = PersonalSection.BACKUP
          5 -> state.value = PersonalSection.DATA_LOCATION
          6 -> state.value = null
          7 -> state.value = null
          // Builds a blank journal entry. createdAt and updatedAt each call Instant.now() on their
          // own, so they can differ if a second boundary passes between the two calls; both are
          // ISO-8601 strings truncated to whole seconds.
          8 -> state.value = PeribadiJournalEntry(
              id = VaultUtils.newId(),
              title = "",
              body = "",
              createdAt = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(),
              updatedAt = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(),
          )
          9 -> state.value = null
          10 -> state.value = false
          11 -> state.value = true
          12 -> state.value = false
          // Blank reminder preset to 06:00, enabled, with no weekdays selected and its title
          // hidden.
          13 -> state.value = PeribadiReminder(
              id = VaultUtils.newId(),
              title = "",
              hour = 6,
              minute = 0,
              weekdays = emptyList(),
              enabled = true,
              showTitle = false,
          )

          14 -> state.value = null
          15 -> state.value = true
          16 -> state.value = false
          17 -> state.value = null
          18 -> state.value = true
          19 -> state.value = null
          20 -> state.value = null
          21 -> state.value = null
          22 -> state.value = true
          23 -> state.value = false
          24 -> state.value = false
          25 -> state.value = null
          26 -> state.value = true
          27 -> state.value = false
          28 -> state.value = false
          else -> state.value = false
      }
  }
}
