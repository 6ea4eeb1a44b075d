package app.screens

import java.time.Instant
import java.time.temporal.ChronoUnit

/** Prepends a new entry referring to [id] (kind 0), or removes the entry whose id is [id]. */
class VaultEntryAction(private val id: String, private val kind: Int) : (PeribadiVaultData) -> PeribadiVaultData {
    /**
     * Any kind other than 0 removes, and an absent id leaves the list unchanged.
     */
    override fun invoke(prev: PeribadiVaultData): PeribadiVaultData = when (kind) {
        0 -> {
            // Put a new entry for the given id in front of the existing ones.
            val now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
            // The timestamp is whole seconds, so the ISO string has no fraction.
            val prayer = Prayer(
                id = VaultUtils.newId(),
                text = id,
                createdAt = now,
            )
            prev.copy(prayers = listOf(prayer) + prev.prayers)
        }
        else -> prev.copy(prayers = prev.prayers.filter { it.id != id })
    }
}
