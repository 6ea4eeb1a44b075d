package app.notifications

// ── Auth result ───────────────────────────────────────────────────
data class RecoverableNetworkError(val message: String) : AuthResult()
