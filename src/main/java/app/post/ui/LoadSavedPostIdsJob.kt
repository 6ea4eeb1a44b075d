package app.post.ui

import android.content.Context
import app.feed.PostFeedViewModel
import kotlinx.coroutines.CoroutineScope

/** Reads the comma-separated saved post ids from preferences and publishes them as a set. */
class LoadSavedPostIdsJob(
    val viewModel: PostFeedViewModel,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 0 is Context.MODE_PRIVATE.
        val stored = context.getSharedPreferences("com.melvaza.churchos.settings", 0)
            .getString("rr_one_saved_post_ids", "")
        // A missing value becomes empty. Pieces are trimmed, empty ones are dropped and duplicates
        // merge: " a, ,b,a" gives {a, b}.
        val ids = (stored ?: "").split(",")
            .map { it.trim() }
            .filter { it.length > 0 }
            .toSet()
        viewModel.savedPostIdsFlow.value = ids
    }
}
