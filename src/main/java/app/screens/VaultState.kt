package app.screens

/**
 * Where the member's private vault stands. DataStatusSection reads the ordinal: 2 shows the
 * fallback notice, 3 and 4 the recovery card.
 */
enum class VaultState { EMPTY, LOCKED, RECOVERED_PREVIOUS, UNREADABLE, KEY_UNAVAILABLE, LOADED }

/** Why a vault or backup operation failed; restoreBackup maps ordinals 1 to 3 to their messages. */
enum class VaultError { LOCKED, WRONG_PASSWORD, NOT_A_BACKUP, DAMAGED, UNSUPPORTED_TYPE, TOO_LARGE, TOTAL_TOO_LARGE, SAVE_FAILED, NOT_FOUND }

class VaultException(val reason: VaultError) : Exception(reason.name)

enum class CryptoErrorReason { MALFORMED_BACKUP }

/** A backup file whose layout is not the one VaultCrypto writes. */
class CryptoException(val reason: CryptoErrorReason) : Exception(reason.name)

object DocumentTypes {
    /** My Documents keeps photos (stored as JPEG) and PDF files only. */
    val supportedMimeTypes = setOf("image/jpeg", "application/pdf")
}

/** The vault that PersonalFinanceRoot provides to the personal screens. */
typealias PrayerRepository = DocumentVault

typealias Reminder = PeribadiReminder

typealias Prayer = PeribadiPrayer
