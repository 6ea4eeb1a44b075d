/*
 * Joins a TransactionKind name and a parent into a bar-separated key, and hands out the snapshot
 * serializer.
 */
package app.finance.model

import kotlinx.serialization.KSerializer

class FinanceSnapshotCompanion {
  companion object {
    @JvmStatic
    fun buildKey(parent: String, kind: TransactionKind): String =
        "${kind.name}|$parent"
  }

  fun serializer(): KSerializer<FinanceSnapshot> =
      PFSnapshotSerializer
}
