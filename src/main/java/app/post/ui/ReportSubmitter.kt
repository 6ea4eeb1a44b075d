package app.post.ui

import app.feed.PostFeedViewModel

/** Forwards a report on [target], with its reason and details, to [viewModel]. Every kind behaves the same. */
internal class ReportSubmitter(
    private val viewModel: PostFeedViewModel,
    private val target: PostTarget,
    private val kind: Int
) : Function3<String, String, (Boolean) -> Unit, Unit> {

    /**
     * done is passed on to reportContent unchanged.
     */
    override fun invoke(reason: String, details: String, done: (Boolean) -> Unit) {
        viewModel.reportContent(target.kind, target.id, reason, details, done)
    }
}
