/*
 * Checks that encryptBackup output opens with decryptBackup only under the same password. Damaged
 * or foreign files are told apart from a wrong password by the type of exception thrown from the
 * call.
 */
package app.finance.screens

import app.finance.model.BadFormatException
import app.finance.model.PFSnapshot
import app.finance.model.PFEntry
import app.finance.model.WrongPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BackupCryptoTest {
    private val ledger = PFSnapshot(
        currencyCode = "MYR",
        entries = listOf(PFEntry(date = 1_700_000_000_000, kind = "GIVING", amountMinor = 5000, category = "Tithe")),
    )

    @Test
    fun aBackupOpensWithItsPasswordOnly() {
        val file = encryptBackup(ledger, "correct horse")
        // The round trip restores a snapshot equal to the original.
        assertEquals(ledger, decryptBackup(file, "correct horse").getOrThrow())
        assertThrows(WrongPasswordException::class.java) { decryptBackup(file, "wrong") }
        // A changed byte of the encrypted data fails the tag check, like a wrong password.
        val tampered = file.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        assertThrows(WrongPasswordException::class.java) { decryptBackup(tampered, "correct horse") }
    }

    @Test
    fun otherFilesAreRejectedAsNotABackup() {
        val file = encryptBackup(ledger, "pw")
        // Replacing the first four bytes while keeping the rest is rejected as another format, and
        // so is a file cut to 40 bytes.
        assertThrows(BadFormatException::class.java) { decryptBackup("RRPX".toByteArray() + file.copyOfRange(4, file.size), "pw") }
        assertThrows(BadFormatException::class.java) { decryptBackup(file.copyOfRange(0, 40), "pw") }
        // An iteration count outside the accepted range marks the file as damaged.
        val badCount = file.copyOf().also { it[5] = 0x7F }
        assertThrows(BadFormatException::class.java) { decryptBackup(badCount, "pw") }
    }
}
