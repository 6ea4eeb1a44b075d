package app.finance.ui3

/**
 * Loads [key] through the [UploadQueue.api] of [holder].
 */
internal suspend fun refreshOfferings(holder: UploadQueue, key: String) {
    // Exceptions from load are not caught here and reach the caller.
    holder.api.load(key)
}
