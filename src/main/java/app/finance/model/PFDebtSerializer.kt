/*
 * Converts DebtRecord to and from any kotlinx.serialization format as a nine-element structure
 * whose order the descriptor fixes. The descriptor, childSerializers, deserialize and serialize
 * all number the elements 0 to 8 the same way, so adding or moving an element means changing all
 * four together. Decoding collects the values plus a bitmask of which elements arrived, then hands
 * both to the DebtRecord constructor. Encoding always writes the required elements. It writes an
 * optional one only when the format requests defaults or the value differs from its default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.model

import kotlinx.serialization.builtins.nullable

object PFDebtSerializer : kotlinx.serialization.internal.GeneratedSerializer<DebtRecord> {
  /**
   * The second argument marks an element optional: id, aprPercent, minPaymentMinor,
   * linkedAccountId and updatedAt may be absent from input, while name, kind, startingBalanceMinor
   * and addedDate are required.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.churchos.personal.finance.model.PFDebt",
      PFDebtSerializer, 9).apply {
    addElement("id", true)
    addElement("name", false)
    addElement("kind", false)
    addElement("startingBalanceMinor", false)
    addElement("aprPercent", true)
    addElement("minPaymentMinor", true)
    addElement("addedDate", false)
    addElement("linkedAccountId", true)
    addElement("updatedAt", true)
  }

  /**
   * Gives one serializer per element in descriptor order: strings at 0 to 2, longs at 3, 5, 6 and
   * 8, a double at 4 and a nullable string at 7.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    val serializer = kotlinx.serialization.internal.StringSerializer
    val serializer2 = kotlinx.serialization.internal.LongSerializer
    return arrayOf(serializer, serializer, serializer, serializer2,
        kotlinx.serialization.internal.DoubleSerializer, serializer2, serializer2,
        serializer.nullable, serializer2)
  }

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DebtRecord {
    val descriptor = descriptor
    // Bit i set means element i was read; for example, id, name, kind, startingBalanceMinor and
    // addedDate alone give 1+2+4+8+64 = 79.
    var seen = 0
    var id: String? = null
    var name: String? = null
    var kind: String? = null
    val composite = decoder.beginStructure(descriptor)
    var aprPercent = 0.0
    var startingBalanceMinor = 0L
    var minPaymentMinor = 0L
    var addedDate = 0L
    var updatedAt = 0L
    // This is true when the format promises every element in declared order, so the first branch
    // reads indices 0 to 8 without asking for each one.
    val decodeSequentially = composite.decodeSequentially()
    var linkedAccountId: String? = null
    if (decodeSequentially) {
      id = composite.decodeStringElement(descriptor, 0)
      // Every element is read in this branch, so all nine bits are set: 511 is 2^9 - 1.
      seen = 511
      name = composite.decodeStringElement(descriptor, 1)
      kind = composite.decodeStringElement(descriptor, 2)
      startingBalanceMinor = composite.decodeLongElement(descriptor, 3)
      aprPercent = composite.decodeDoubleElement(descriptor, 4)
      minPaymentMinor = composite.decodeLongElement(descriptor, 5)
      addedDate = composite.decodeLongElement(descriptor, 6)
      linkedAccountId =
          composite.decodeNullableSerializableElement(descriptor, 7,
          kotlinx.serialization.internal.StringSerializer, linkedAccountId)
      updatedAt = composite.decodeLongElement(descriptor, 8)
    } else {
      var decoding = true
      while (decoding) {
        // Input may arrive in any order with elements missing; -1 ends the loop, and any index
        // past 8 throws UnknownFieldException.
        when (val index = composite.decodeElementIndex(descriptor)) {
          -1 -> decoding = false
          0 -> {
            id = composite.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            name = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            kind = composite.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            startingBalanceMinor = composite.decodeLongElement(descriptor, 3)
            seen = seen or 8
          }
          4 -> {
            aprPercent = composite.decodeDoubleElement(descriptor, 4)
            seen = seen or 16
          }
          5 -> {
            minPaymentMinor = composite.decodeLongElement(descriptor, 5)
            seen = seen or 32
          }
          6 -> {
            addedDate = composite.decodeLongElement(descriptor, 6)
            seen = seen or 64
          }
          7 -> {
            linkedAccountId =
                composite.decodeNullableSerializableElement(descriptor, 7,
                kotlinx.serialization.internal.StringSerializer, linkedAccountId)
            seen = seen or 128
          }
          8 -> {
            updatedAt = composite.decodeLongElement(descriptor, 8)
            seen = seen or 256
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    // Elements that never arrived still hold their initial null or zero here; seen is passed first
    // so the constructor receives which ones were read.
    return DebtRecord(seen, id, name, kind, startingBalanceMinor, aprPercent, minPaymentMinor,
        addedDate, linkedAccountId, updatedAt)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DebtRecord) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id !=
        java.util.UUID.randomUUID().toString()) {
      output.encodeStringElement(serialDesc, 0, value.id)
    }
    output.encodeStringElement(serialDesc, 1, value.name)
    output.encodeStringElement(serialDesc, 2, value.kind)
    output.encodeLongElement(serialDesc, 3, value.startingBalanceMinor)
    // Double.compare treats -0.0 and NaN as unequal to 0.0, so only a plain 0.0 rate is skipped as
    // the default.
    if (output.shouldEncodeElementDefault(serialDesc, 4) || java.lang.Double.compare(value.aprPercent,
        0.0) != 0) {
      output.encodeDoubleElement(serialDesc, 4, value.aprPercent)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 5) || value.minPaymentMinor != 0L) {
      output.encodeLongElement(serialDesc, 5, value.minPaymentMinor)
    }
    output.encodeLongElement(serialDesc, 6, value.addedDate)
    if (output.shouldEncodeElementDefault(serialDesc, 7) || value.linkedAccountId != null) {
      output.encodeNullableSerializableElement(serialDesc, 7,
          kotlinx.serialization.internal.StringSerializer, value.linkedAccountId)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 8) || value.updatedAt !=
        System.currentTimeMillis()) {
      output.encodeLongElement(serialDesc, 8, value.updatedAt)
    }
    output.endStructure(serialDesc)
  }
}
