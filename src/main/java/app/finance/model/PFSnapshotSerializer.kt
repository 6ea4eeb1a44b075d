/*
 * Converts FinanceSnapshot to and from any kotlinx.serialization format as a fifteen-element
 * structure: a version, a currency code, two optional numeric settings and eleven collections. The
 * collections at indices 4 to 14 use the serializer at the same index in FinanceSnapshot's
 * $childSerializers array. That array, the descriptor and both methods must therefore keep one
 * index order. Decoding fills locals and a bitmask of arrived elements, then passes both to the
 * FinanceSnapshot constructor. Encoding skips optional elements equal to their defaults unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.model

import kotlinx.serialization.builtins.nullable

object PFSnapshotSerializer : kotlinx.serialization.internal.GeneratedSerializer<FinanceSnapshot> {
  /**
   * Only currencyCode is required; the other fourteen elements are marked optional and may be
   * absent from input.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.churchos.personal.finance.model.PFSnapshot",
      PFSnapshotSerializer, 15).apply {
    addElement("version", true)
    addElement("currencyCode", false)
    addElement("givingGoalPercent", true)
    addElement("emergencyFundTargetMonths", true)
    addElement("accounts", true)
    addElement("entries", true)
    addElement("budgets", true)
    addElement("recurring", true)
    addElement("debts", true)
    addElement("goals", true)
    addElement("contributions", true)
    addElement("imports", true)
    addElement("customCategories", true)
    addElement("rules", true)
    addElement("builtInSubcategories", true)
  }

  /**
   * Indices 0 to 3 get fixed serializers, with the two Double settings made nullable; indices 4 to
   * 14 are copied straight from $childSerializers, so p[i] is the serializer for element i.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val p = FinanceSnapshot.`$childSerializers`
    val serializer = kotlinx.serialization.internal.DoubleSerializer
    return arrayOf(kotlinx.serialization.internal.IntSerializer,
        kotlinx.serialization.internal.StringSerializer, serializer.nullable,
        serializer.nullable, p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12], p[13],
        p[14])
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FinanceSnapshot {
    val descriptor = descriptor
    // The collections are typed loosely as List<Any?> and Map<Any?, Any?> here; their element
    // types come from the p[i] serializers that decode them.
    var accounts: kotlin.collections.List<Any?>? = null
    var entries: kotlin.collections.List<Any?>? = null
    var budgets: kotlin.collections.List<Any?>? = null
    var recurring: kotlin.collections.List<Any?>? = null
    var debts: kotlin.collections.List<Any?>? = null
    var goals: kotlin.collections.List<Any?>? = null
    var contributions: kotlin.collections.List<Any?>? = null
    var imports: kotlin.collections.List<Any?>? = null
    var customCategories: kotlin.collections.List<Any?>? = null
    var rules: kotlin.collections.List<Any?>? = null
    var builtInSubcategories: kotlin.collections.Map<Any?, Any?>? = null

    var givingGoalPercent: Double? = null
    var emergencyFundTargetMonths: Double? = null
    val p = FinanceSnapshot.`$childSerializers`
    val composite = decoder.beginStructure(descriptor)
    // version starts at 0 here, while serialize treats 2 as its default and omits it; the seen
    // mask passed to the constructor records whether version was actually read.
    var version = 0
    // Bit i marks element i as decoded; for example, version, currencyCode, accounts and entries
    // give 1+2+16+32 = 51.
    var seen = 0
    val decodeSequentially = composite.decodeSequentially()
    var currencyCode: String? = null
    if (decodeSequentially) {
      version = composite.decodeIntElement(descriptor, 0)
      // Sequential mode reads all fifteen elements, so every bit is set: 32767 is 2^15 - 1.
      seen = 32767
      currencyCode = composite.decodeStringElement(descriptor, 1)
      // The two Double settings go through decodeNullableSerializableElement, which accepts an
      // explicit null; the last argument is the previous value, which is null on this path.
      givingGoalPercent = composite.decodeNullableSerializableElement(descriptor, 2,
          kotlinx.serialization.internal.DoubleSerializer, givingGoalPercent)
      emergencyFundTargetMonths = composite.decodeNullableSerializableElement(descriptor, 3,
          kotlinx.serialization.internal.DoubleSerializer, emergencyFundTargetMonths)
      // Each decodeSerializableElement call passes the current local as the old value; on this
      // path it is always null, because every element is read exactly once.
      accounts = composite.decodeSerializableElement(descriptor, 4, p[4], accounts)
      entries = composite.decodeSerializableElement(descriptor, 5, p[5], entries)
      budgets = composite.decodeSerializableElement(descriptor, 6, p[6], budgets)
      recurring = composite.decodeSerializableElement(descriptor, 7, p[7], recurring)
      debts = composite.decodeSerializableElement(descriptor, 8, p[8], debts)
      goals = composite.decodeSerializableElement(descriptor, 9, p[9], goals)
      contributions = composite.decodeSerializableElement(descriptor, 10, p[10], contributions)
      imports = composite.decodeSerializableElement(descriptor, 11, p[11], imports)
      customCategories = composite.decodeSerializableElement(descriptor, 12, p[12], customCategories)
      rules = composite.decodeSerializableElement(descriptor, 13, p[13], rules)
      builtInSubcategories = composite.decodeSerializableElement(descriptor, 14, p[14], builtInSubcategories)
    } else {
      var decoding = true
      // Elements may arrive in any order or not at all; reading stops at -1, and any index beyond
      // 14 throws UnknownFieldException.
      while (decoding) {
        when (val index = composite.decodeElementIndex(descriptor)) {
          -1 -> decoding = false
          0 -> {
            version = composite.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            currencyCode = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            givingGoalPercent = composite.decodeNullableSerializableElement(descriptor, 2,
                kotlinx.serialization.internal.DoubleSerializer, givingGoalPercent)
            seen = seen or 4
          }
          3 -> {
            emergencyFundTargetMonths = composite.decodeNullableSerializableElement(descriptor, 3,
                kotlinx.serialization.internal.DoubleSerializer, emergencyFundTargetMonths)
            seen = seen or 8
          }
          4 -> {
            accounts = composite.decodeSerializableElement(descriptor, 4, p[4], accounts)
            seen = seen or 16
          }
          5 -> {
            entries = composite.decodeSerializableElement(descriptor, 5, p[5], entries)
            seen = seen or 32
          }
          6 -> {
            budgets = composite.decodeSerializableElement(descriptor, 6, p[6], budgets)
            seen = seen or 64
          }
          7 -> {
            recurring = composite.decodeSerializableElement(descriptor, 7, p[7], recurring)
            seen = seen or 128
          }
          8 -> {
            debts = composite.decodeSerializableElement(descriptor, 8, p[8], debts)
            seen = seen or 256
          }
          9 -> {
            goals = composite.decodeSerializableElement(descriptor, 9, p[9], goals)
            seen = seen or 512
          }
          10 -> {
            contributions = composite.decodeSerializableElement(descriptor, 10, p[10], contributions)
            seen = seen or 1024
          }
          11 -> {
            imports = composite.decodeSerializableElement(descriptor, 11, p[11], imports)
            seen = seen or 2048
          }
          12 -> {
            customCategories = composite.decodeSerializableElement(descriptor, 12, p[12], customCategories)
            seen = seen or 4096
          }
          13 -> {
            rules = composite.decodeSerializableElement(descriptor, 13, p[13], rules)
            seen = seen or 8192
          }
          14 -> {
            builtInSubcategories = composite.decodeSerializableElement(descriptor, 14, p[14], builtInSubcategories)
            seen = seen or 16384
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    // endStructure closes the structure after the last element and before the snapshot is built.
    composite.endStructure(descriptor)
    // Locals for missing elements are still null or 0 at this point; seen is passed first so the
    // constructor receives which of the fifteen elements were read.
    return FinanceSnapshot(seen, version, currencyCode, givingGoalPercent, emergencyFundTargetMonths,
        accounts, entries, budgets, recurring, debts, goals, contributions, imports, customCategories,
        rules, builtInSubcategories)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FinanceSnapshot) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    // version is written only when it differs from 2 or the format asks for defaults; for example,
    // version 2 under a format without default encoding produces no version element.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || value.version != 2) {
      output.encodeIntElement(serialDesc, 0, value.version)
    }
    // currencyCode is the only required element and is always written.
    output.encodeStringElement(serialDesc, 1, value.currencyCode)
    // A null setting is omitted unless defaults are requested, in which case an explicit null is
    // encoded.
    if (output.shouldEncodeElementDefault(serialDesc, 2) || value.givingGoalPercent != null) {
      output.encodeNullableSerializableElement(serialDesc, 2,
          kotlinx.serialization.internal.DoubleSerializer, value.givingGoalPercent)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || value.emergencyFundTargetMonths != null) {
      output.encodeNullableSerializableElement(serialDesc, 3,
          kotlinx.serialization.internal.DoubleSerializer, value.emergencyFundTargetMonths)
    }
    // Each collection is compared with an empty list by content equality, so any empty collection
    // counts as the default and is skipped unless defaults are requested.
    val p = FinanceSnapshot.`$childSerializers`
    if (output.shouldEncodeElementDefault(serialDesc, 4) || value.accounts !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 4, p[4], value.accounts)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 5) || value.entries !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 5, p[5], value.entries)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 6) || value.budgets !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 6, p[6], value.budgets)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 7) || value.recurring !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 7, p[7], value.recurring)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 8) || value.debts !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 8, p[8], value.debts)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 9) || value.goals !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 9, p[9], value.goals)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 10) || value.contributions !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 10, p[10], value.contributions)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 11) || value.imports !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 11, p[11], value.imports)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 12) || value.customCategories !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 12, p[12], value.customCategories)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 13) || value.rules !=
        emptyList<Any?>()) {
      output.encodeSerializableElement(serialDesc, 13, p[13], value.rules)
    }
    // builtInSubcategories is the one map element; its default is an empty map, matched by content
    // the same way as the lists.
    if (output.shouldEncodeElementDefault(serialDesc, 14) || value.builtInSubcategories !=
        emptyMap<Any?, Any?>()) {
      output.encodeSerializableElement(serialDesc, 14, p[14], value.builtInSubcategories)
    }
    // endStructure is called after the last element so the format can finish writing the
    // structure.
    output.endStructure(serialDesc)
  }
}
