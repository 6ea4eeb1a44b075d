/*
 * Accepts only files whose names start with the peribadi_restore_ prefix.
 */
package app.screens

import java.io.File
import java.io.FileFilter

class BackupFileFilter : FileFilter {
    override fun accept(f: File): Boolean =
        f.name.startsWith("peribadi_restore_")
}
