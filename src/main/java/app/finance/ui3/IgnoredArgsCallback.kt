/*
 * Provides a three-argument callback that accepts bytes and two strings and ignores them.
 */
package app.finance.ui3

class IgnoredArgsCallback : Function3<ByteArray, String, String, Unit> {
    // No-op callback.
    override fun invoke(bytes: ByteArray, first: String, second: String) {}
}
