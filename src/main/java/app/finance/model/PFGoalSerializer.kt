/*
 * Reads and writes PFGoal with kotlinx.serialization as a five-element structure: id, name,
 * targetMinor, targetDate, updatedAt, in that index order. The descriptor, childSerializers,
 * deserialize and serialize all share these indexes, so reordering one means reordering all.
 * Decoding records the elements it receives in a bit mask and gives the missing ones defaults.
 * Encoding writes optional elements only when the format asks for defaults or the value differs
 * from its default.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PFGoalSerializer : GeneratedSerializer<PFGoal> {
  /**
   * The element indexes 0–4 declared here are the ones every decode and encode call below uses,
   * and optional elements may be absent from the input.
   */
  public override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("com.example.churchos.personal.finance.model.PFGoal") {
        element<String>("id", isOptional = true)
        element<String>("name")
        element<Long>("targetMinor")
        element<Long?>("targetDate", isOptional = true)
        element<Long>("updatedAt", isOptional = true)
    }

  /**
   * Same order as the descriptor; only index 3 is nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      String.serializer(),
      Long.serializer(),
      Long.serializer().nullable,
      Long.serializer())

  public override fun deserialize(decoder: Decoder): PFGoal {
    val dec = decoder.beginStructure(descriptor)
    // Bit mask of the elements that were present in the input
    var set1 = 0
    var id: String? = null
    var name: String? = null
    var targetMinor = 0L
    var targetDate: Long? = null
    var updatedAt = 0L
    // In sequential mode the format supplies all five elements in order, so every mask bit is set:
    // 1+2+4+8+16 = 31.
    if (dec.decodeSequentially()) {
        id = dec.decodeStringElement(descriptor, 0)
        name = dec.decodeStringElement(descriptor, 1)
        targetMinor = dec.decodeLongElement(descriptor, 2)
        targetDate = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), null)
        updatedAt = dec.decodeLongElement(descriptor, 4)
        set1 = 31
    } else {
        var seen1 = true
        while (seen1) {
            // Elements can arrive in any order, and each one sets bit 1 shl index; for example,
            // input with only name and targetMinor ends with set1 = 2 or 4 = 6.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> seen1 = false
                0 -> {
                    id = dec.decodeStringElement(descriptor, 0)
                    set1 = set1 or 1
                }
                1 -> {
                    name = dec.decodeStringElement(descriptor, 1)
                    set1 = set1 or 2
                }
                2 -> {
                    targetMinor = dec.decodeLongElement(descriptor, 2)
                    set1 = set1 or 4
                }
                3 -> {
                    targetDate = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer(),
                        targetDate)
                    set1 = set1 or 8
                }
                4 -> {
                    updatedAt = dec.decodeLongElement(descriptor, 4)
                    set1 = set1 or 16
                }
                else -> throw UnknownFieldException(idx)
            }
        }
    }
    // Pairs with beginStructure above. With set1 = 6, id becomes a new UUID, targetMinor keeps
    // what was read, and updatedAt becomes the current time; a missing name makes name!! throw.
    dec.endStructure(descriptor)
    // Absent optional elements take the same defaults that serialize compares against.
    return PFGoal(id ?: UUID.randomUUID().toString(), name!!, targetMinor, targetDate,
        if (set1 and 16 != 0) updatedAt else System.currentTimeMillis())
  }

  public override fun serialize(encoder: Encoder, `value`: PFGoal) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    // id is written when the format encodes defaults or when it differs from a newly generated
    // UUID string.
    if (output.shouldEncodeElementDefault(desc, 0) ||
        !(`value`.id == UUID.randomUUID().toString())) {
        output.encodeStringElement(desc, 0, `value`.id)
    }
    // name and targetMinor are required elements and are always written.
    output.encodeStringElement(desc, 1, `value`.name)
    output.encodeLongElement(desc, 2, `value`.targetMinor)
    // A null targetDate is left out unless the format encodes defaults.
    if (output.shouldEncodeElementDefault(desc, 3) || `value`.targetDate != null) {
        output.encodeNullableSerializableElement(desc, 3, Long.serializer(),
            `value`.targetDate)
    }
    // updatedAt is compared against the current clock time, the same default that deserialize uses
    // when element 4 is absent.
    if (output.shouldEncodeElementDefault(desc, 4) ||
        !(`value`.updatedAt == System.currentTimeMillis())) {
        output.encodeLongElement(desc, 4, `value`.updatedAt)
    }
    output.endStructure(desc)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()
}
