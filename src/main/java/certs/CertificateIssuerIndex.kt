/*
 * Indexes CA certificates by subject name and finds a certificate's issuer by matching its issuer
 * name, then checking its signature against each candidate's public key in insertion order.
 */
package certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CertificateIssuerIndex(
    vararg caCerts: X509Certificate,
) : TrustedIssuers {
    private val issuersByPrincipal =
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (ca in caCerts) {
            issuersByPrincipal
                .getOrPut(ca.subjectX500Principal) { LinkedHashSet() }
                .add(ca)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val candidates = issuersByPrincipal[certificate.issuerX500Principal] ?: return null
        return candidates.firstOrNull {
            // Any exception from verify rules the candidate out; no candidate, or none that
            // verifies, gives null.
            try {
                certificate.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other === this || (other is CertificateIssuerIndex && other.issuersByPrincipal == issuersByPrincipal)

    override fun hashCode(): Int = issuersByPrincipal.hashCode()
}
