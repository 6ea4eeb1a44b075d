/*
 * Parses raw snapshot JSON and returns the object under a "snapshot" key when present, otherwise
 * the root, keeping the root's "__rrFinanceVersion" marker with the result.
 */
package app.finance.api

import org.json.JSONObject

internal object SnapshotParser {

    fun unwrapSnapshot(root: JSONObject): JSONObject =
        if (root.has("snapshot")) root.optJSONObject("snapshot") ?: JSONObject() else root

    fun parseSnapshot(raw: String): JSONObject {
        val root = JSONObject(raw)
        val snapshot = unwrapSnapshot(root)
        // A "snapshot" key that is not an object yields an empty object carrying only the version,
        // if the root had one.
        if (root.has("snapshot") && root.optJSONObject("snapshot") == null) {
            return JSONObject().apply {
                if (root.has("__rrFinanceVersion")) {
                    put("__rrFinanceVersion", root.optString("__rrFinanceVersion"))
                }
            }
        }
        if (root.has("snapshot") && !snapshot.has("__rrFinanceVersion") && root.has("__rrFinanceVersion")) {
            snapshot.put("__rrFinanceVersion", root.optString("__rrFinanceVersion"))
        }
        return snapshot
    }
}
