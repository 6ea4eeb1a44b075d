package app.finance.ui4

import java.io.File
import java.io.IOException

/**
 * Writes already encrypted [bytes] through a file beside this one and a rename, so the file holds
 * either its old or its new content, never half of one.
 */
fun File.writeEncrypted(bytes: ByteArray) {
    parentFile?.mkdirs()
    val temporary = File(path + ".tmp")
    temporary.writeBytes(bytes)
    if (!temporary.renameTo(this)) {
        temporary.delete()
        throw IOException("could not replace $name")
    }
}
