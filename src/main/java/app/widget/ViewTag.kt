package app.widget

/** The object the feed attaches to a view under its tag key (FeedComposablesKt.getOrCreateViewTag). */
class ViewTag
