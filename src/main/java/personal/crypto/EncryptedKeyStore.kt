package personal.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Keeps each member's vault key on this phone, wrapped (AES-GCM) by a key that never leaves the
 * AndroidKeyStore. Where the AndroidKeyStore is missing, saving and loading throw, so no vault key is
 * ever kept unwrapped.
 */
class EncryptedKeyStore(private val context: Context) {

    fun keyFile(memberId: String): File = File(File(context.filesDir, "peribadi_keys"), "$memberId.key")

    private fun wrappingKey(memberId: String): SecretKey {
        val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (store.getKey(keyAlias(memberId), null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder(keyAlias(memberId), KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return generator.generateKey()
    }

    /** Writes [key] wrapped: the 12-byte IV the keystore chose, then the ciphertext and tag. */
    fun saveWrappedKey(key: SecretKey, memberId: String) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, wrappingKey(memberId))
        val wrapped = cipher.iv + cipher.doFinal(key.encoded)
        val file = keyFile(memberId)
        file.parentFile?.mkdirs()
        // Written beside and renamed, so a failed write never leaves half a key.
        val temporary = File(file.path + ".tmp")
        temporary.writeBytes(wrapped)
        if (!temporary.renameTo(file)) {
            temporary.delete()
            throw IllegalStateException("key not saved")
        }
    }

    /** The member's vault key, or null when none was saved on this phone. */
    fun loadWrappedKey(memberId: String): SecretKey? {
        val file = keyFile(memberId)
        if (!file.exists()) return null
        val wrapped = file.readBytes()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, wrappingKey(memberId), GCMParameterSpec(128, wrapped, 0, 12))
        return SecretKeySpec(cipher.doFinal(wrapped, 12, wrapped.size - 12), "AES")
    }

    companion object {
        fun keyAlias(memberId: String): String = "peribadi_vault_$memberId"
    }
}
