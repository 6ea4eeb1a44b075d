/*
 * Registers a JCA provider named "AndroidKeyStore" whose key store and AES key generator share one
 * in-memory map of secret keys by alias. The generator reads the alias from the
 * KeyGenParameterSpec it is initialised with and files each new key under it, so a later KeyStore
 * lookup by that alias finds the same key. Certificate and raw-byte entries are ignored, and load
 * and store do nothing, so keys last only as long as the map.
 */
package personal.crypto

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test helper: the JVM under Robolectric has no "AndroidKeyStore" provider, so this one keeps AES
 * keys in memory under that name. [install] before a test that saves to the vault, [remove] after.
 */
object InMemoryAndroidKeyStore {
    /**
     * The provider creates Store and Generator instances by class name, so all of them reach keys
     * only through this shared map; install and remove clear it so one test's keys don't leak into
     * the next.
     */
    val keys = HashMap<String, SecretKey>()

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // The spec-taking init must come before engineGenerateKey, because the other init
            // forms leave alias null and generating then fails at alias!!; a spec of any other
            // type throws ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * 32 random bytes make an AES-256 key; generating again under an alias that is already
         * stored replaces the earlier key.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias!!] = it }
    }

    private val provider = object : Provider("AndroidKeyStore", "1.0", "in-memory keys for tests") {
        init {
            // The JCA instantiates these classes by reflection from their names, so Store and
            // Generator must stay public with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    fun install() {
        keys.clear()
        // addProvider changes nothing if a provider with this name is already installed.
        Security.addProvider(provider)
    }

    fun remove() {
        Security.removeProvider("AndroidKeyStore")
        keys.clear()
    }
}
