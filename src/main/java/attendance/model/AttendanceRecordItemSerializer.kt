/*
 * Converts AttendanceRecordItem to and from kotlinx.serialization formats by hand, using a
 * three-element descriptor. Decoding reads elements either in fixed order or by index, and records
 * each one it sees in a bit mask. After reading, it throws if memberId is absent, fills a missing
 * status with "absent" and leaves a missing checkedInAt as null. Encoding always writes memberId
 * and leaves out status or checkedInAt when they equal those defaults, unless the format asks for
 * defaults.
 */
package attendance.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [AttendanceRecordItem]: `memberId` is required, a missing `status`
 * decodes to "absent" and a missing `checkedInAt` to `null`.
 */
@OptIn(InternalSerializationApi::class)
object AttendanceRecordItemSerializer : GeneratedSerializer<AttendanceRecordItem> {
    /**
     * Element indices 0, 1 and 2 line up with the bits 1, 2 and 4 in the decode mask and with the
     * order of childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.attendance.model.AttendanceRecordItem",
        this,
        3,
    ).apply {
        addElement("memberId", isOptional = false)
        addElement("status", isOptional = true)
        addElement("checkedInAt", isOptional = true)
    }

    /**
     * Must follow the same index order as the descriptor, with only checkedInAt nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), // memberId
        String.serializer(), // status
        String.serializer().nullable, // checkedInAt
    )

    override fun deserialize(decoder: Decoder): AttendanceRecordItem {
        val dec = decoder.beginStructure(descriptor)
        var memberId: String? = null
        var status: String? = null
        var checkedInAt: String? = null
        // Bit mask of the elements that were present in the input.
        var seen = 0
        // Sequential formats supply every element in order, so all three bits are set at once.
        if (dec.decodeSequentially()) {
            memberId = dec.decodeStringElement(descriptor, 0)
            status = dec.decodeStringElement(descriptor, 1)
            checkedInAt = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            seen = 7
        } else {
            while (true) {
                // Each index ORs in its own bit, and an unknown index stops decoding with an
                // exception.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        memberId = dec.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        status = dec.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current value is passed as the old value, so a repeated key is
                        // decoded over the earlier one.
                        checkedInAt = dec.decodeNullableSerializableElement(
                            descriptor, 2, String.serializer(), checkedInAt,
                        )
                        seen = seen or 4
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        dec.endStructure(descriptor)
        // Only memberId is checked; for example seen = 6 (status and checkedInAt but no memberId)
        // fails here.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The mask check above means memberId was assigned, so the non-null assertion holds.
        return AttendanceRecordItem(
            memberId = memberId!!,
            status = status ?: "absent",
            checkedInAt = checkedInAt,
        )
    }

    override fun serialize(encoder: Encoder, value: AttendanceRecordItem) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.memberId)
        // Elements equal to their default are skipped unless the format asks for defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.status != "absent") {
            enc.encodeStringElement(descriptor, 1, value.status)
        }
        // A null checkedInAt is still written as an explicit null when the format asks for
        // defaults.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.checkedInAt != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.checkedInAt)
        }
        enc.endStructure(descriptor)
    }
}
