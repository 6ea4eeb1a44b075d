/*
 * Three-way merges JSON snapshot trees: given a common base, a local copy and a remote copy,
 * mergeThreeWay returns one merged value and appends the paths of unresolved conflicts to the
 * caller's list. It uses deepEquals to tell which side changed and recurses key by key through
 * objects. It merges arrays row by row when asUniqueObjectList and getId show that every row has a
 * unique id. TextRecognizer.INSTANCE marks a key or row that is absent on one side, and a result
 * equal to it is left out of the output.
 */
package app.finance.api

import org.json.JSONArray
import org.json.JSONObject

internal object JsonMerge {
    /**
     * These keys are handled only at the root (empty path): the local value wins outright, or the
     * key is dropped if local lacks it.
     */
    val IGNORED_KEYS: Set<String> = setOf("savedAt")

    /**
     * The result is non-null only when every element is a JSONObject with a distinct, non-empty
     * id; an empty array gives an empty list.
     */
    private fun asUniqueObjectList(value: Any?): List<JSONObject>? {
        if (value !is JSONArray) return null
        val ids = mutableSetOf<String>()
        val out = ArrayList<JSONObject>(value.length())
        for (i in 0 until value.length()) {
            val item = value.opt(i) as? JSONObject ?: return null
            val id = getId(item) ?: return null
            if (!ids.add(id)) return null
            out += item
        }
        return out
    }

    private fun getId(value: Any?): String? {
        val obj = value as? JSONObject ?: return null
        return obj.optString("id").takeIf { it.isNotEmpty() }
    }

    private fun deepEquals(left: Any?, right: Any?): Boolean {
        if (left === right) return true
        // The absent marker equals only itself, which the identity check above already matched.
        if (left === TextRecognizer.INSTANCE || right === TextRecognizer.INSTANCE) return false
        if (left == JSONObject.NULL || right == JSONObject.NULL) {
            return left == right
        }
        if (left == null || right == null) return left == right
        if (left is JSONObject && right is JSONObject) {
            val leftKeys = left.keys().asSequence().toSet()
            val rightKeys = right.keys().asSequence().toSet()
            if (leftKeys != rightKeys) return false
            for (key in leftKeys) {
                if (!deepEquals(left.opt(key), right.opt(key))) return false
            }
            return true
        }
        if (left is JSONArray && right is JSONArray) {
            if (left.length() != right.length()) return false
            for (i in 0 until left.length()) {
                if (!deepEquals(left.opt(i), right.opt(i))) return false
            }
            return true
        }
        // Numbers compare as doubles, so 1 and 1.0 count as unchanged.
        if (left is Number && right is Number) return left.toDouble() == right.toDouble()
        return left == right
    }

    fun mergeThreeWay(
        base: Any?,
        local: Any?,
        remote: Any?,
        path: String,
        conflicts: MutableList<String>,
    ): Any? {
        // Unchanged local takes remote; unchanged remote, or both sides equal, takes local; past
        // here both sides changed differently.
        if (deepEquals(local, base)) return remote
        if (deepEquals(remote, base) || deepEquals(local, remote)) return local

        // A value added on both sides without a base keeps the remote one, unless both sides are
        // lists of id rows.
        if (base != TextRecognizer.INSTANCE || local == TextRecognizer.INSTANCE || remote == TextRecognizer.INSTANCE ||
            (asUniqueObjectList(local) != null && asUniqueObjectList(remote) != null)
        ) {
            if (base is JSONObject && local is JSONObject && remote is JSONObject) {
                val out = JSONObject()
                val keys = linkedSetOf<String>()
                val remoteKeys = remote.keys()
                while (remoteKeys.hasNext()) keys += remoteKeys.next()
                val localKeys = local.keys()
                while (localKeys.hasNext()) keys += localKeys.next()
                val baseKeys = base.keys()
                while (baseKeys.hasNext()) keys += baseKeys.next()

                // A key deleted on one side and untouched on the other resolves to the absent
                // marker and is omitted; nested paths read like "accounts.limit".
                for (key in keys) {
                    val resolved =
                        if (path.isEmpty() && IGNORED_KEYS.contains(key)) {
                            if (local.has(key)) local.opt(key) else TextRecognizer.INSTANCE
                        } else {
                            mergeThreeWay(
                                if (base.has(key)) base.opt(key) else TextRecognizer.INSTANCE,
                                if (local.has(key)) local.opt(key) else TextRecognizer.INSTANCE,
                                if (remote.has(key)) remote.opt(key) else TextRecognizer.INSTANCE,
                                if (path.isEmpty()) key else "$path.$key",
                                conflicts,
                            )
                        }
                    if (resolved != TextRecognizer.INSTANCE) out.put(key, resolved)
                }
                return out
            }

            // A missing base counts as no rows, so lists created on both sides still merge by id;
            // a present base that is not an id list falls through to the conflict below.
            val baseRows =
                if (base == TextRecognizer.INSTANCE) emptyList() else asUniqueObjectList(base)
            val localRows = asUniqueObjectList(local)
            val remoteRows = asUniqueObjectList(remote)
            if (baseRows != null && localRows != null && remoteRows != null) {
                val baseMap = baseRows.associateBy { getId(it)!! }
                val localMap = localRows.associateBy { getId(it)!! }
                val remoteMap = remoteRows.associateBy { getId(it)!! }
                val merged = linkedMapOf<String, Any?>()
                val locallyDeletedIds = mutableSetOf<String>()
                val ids = linkedSetOf<String>().apply {
                    addAll(remoteMap.keys)
                    addAll(localMap.keys)
                    addAll(baseMap.keys)
                }
                for (id in ids) {
                    val before = conflicts.size
                    val resolved =
                        mergeThreeWay(
                            baseMap[id] ?: TextRecognizer.INSTANCE,
                            localMap[id] ?: TextRecognizer.INSTANCE,
                            remoteMap[id] ?: TextRecognizer.INSTANCE,
                            "$path[$id]",
                            conflicts,
                        )
                    // A conflict on a row that is in base but gone locally means local deleted a
                    // row that remote edited; remote's row is kept and its id is remembered.
                    if (conflicts.size > before && baseMap.containsKey(id) && !localMap.containsKey(id)) {
                        locallyDeletedIds += id
                    }
                    if (resolved != TextRecognizer.INSTANCE) merged[id] = resolved
                }
                // Local-only rows whose ids look like "r1-split-a" for such a deleted r1 are
                // removed, leaving remote's r1 in their place.
                for (id in merged.keys.toList()) {
                    if (!baseMap.containsKey(id) &&
                        !remoteMap.containsKey(id) &&
                        locallyDeletedIds.any { deletedId -> id.startsWith("$deletedId-split-") }
                    ) {
                        merged.remove(id)
                    }
                }
                // Remote's order comes first; each local-only row goes right after the nearest
                // earlier local row already placed, else at the front, e.g. remote [a, b] and
                // local [a, x, b] give [a, x, b].
                val remoteOrder = remoteRows.mapNotNull { getId(it) }
                val order =
                    remoteOrder.filter { merged.containsKey(it) }.toMutableList()
                localRows.forEachIndexed { index, row ->
                    val id = getId(row)!!
                    if (!merged.containsKey(id) || order.contains(id)) return@forEachIndexed
                    var at = 0
                    for (previous in index - 1 downTo 0) {
                        val anchorId = getId(localRows[previous])!!
                        val anchorIndex = order.indexOf(anchorId)
                        if (anchorIndex >= 0) {
                            at = anchorIndex + 1
                            break
                        }
                    }
                    order.add(at, id)
                }
                merged.keys.forEach { id ->
                    if (!order.contains(id)) order += id
                }
                val out = JSONArray()
                order.forEach { id -> out.put(merged[id]) }
                return out
            }

            // Unmergeable changes on both sides record the path, or "(snapshot)" at the root, and
            // keep remote.
            conflicts += path.ifEmpty { "(snapshot)" }
            return remote
        }

        // No conflict is recorded in this case.
        return remote
    }
}
