/*
 * Two standalone helpers: an edge-inclusive point-in-rectangle test for Compose geometry, and a
 * mapping from JSSE protocol names to OkHttp TlsVersion values that throws on unknown names.
 */
package app.finance.ui4

import androidx.compose.ui.geometry.Rect
import okhttp3.TlsVersion

// Inclusive on all four edges.
fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
    val left = rect.left
    return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
}

fun parseTlsVersion(javaName: String): TlsVersion = when (javaName) {
    "TLSv1.3" -> TlsVersion.TLS_1_3
    "TLSv1.2" -> TlsVersion.TLS_1_2
    "TLSv1.1" -> TlsVersion.TLS_1_1
    "TLSv1" -> TlsVersion.TLS_1_0
    "SSLv3" -> TlsVersion.SSL_3_0
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
}
