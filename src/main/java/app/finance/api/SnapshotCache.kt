package app.finance.api

/** Finance-state snapshots as the server sent them, by version: the bases of three-way merges. */
internal object SnapshotCache {
    val snapshots = HashMap<String, String>()
}
