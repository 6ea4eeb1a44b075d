/*
 * Reads and writes MgMeeting as a structure of four optional elements: id, title, scheduledAt and
 * the nullable location. Decoding collects values into nullable locals, either in order when the
 * decoder allows sequential reading or by looping over the reported indices. It then builds the
 * meeting with empty strings for absent text fields. Encoding omits each field that still holds
 * that default unless the encoder is set to write defaults, so decoding and encoding agree on what
 * counts as missing.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MgMeetingSerializer : GeneratedSerializer<MgMeeting> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.melvaza.churchos.management.ui.MgMeeting",
        this,
        elementsCount = 4,
    ).apply {
        addElement(name = "id", isOptional = true)
        addElement(name = "title", isOptional = true)
        addElement(name = "scheduledAt", isOptional = true)
        addElement(name = "location", isOptional = true)
    }

    /**
     * Order matches element indices 0 to 3, and only location at index 3 is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): MgMeeting {
        val descriptor = descriptor
        var localId: String? = null
        var localTitle: String? = null
        var localScheduledAt: String? = null
        var localLocation: String? = null

        val input = decoder.beginStructure(descriptor)
        // Sequential mode reads all four elements back to back with no index lookup.
        if (input.decodeSequentially()) {
            localId = input.decodeStringElement(descriptor, 0)
            localTitle = input.decodeStringElement(descriptor, 1)
            localScheduledAt = input.decodeStringElement(descriptor, 2)
            localLocation = input.decodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                localLocation,
            )
        } else {
            // The labelled loop lets DECODE_DONE break out of the while from inside the when. A
            // repeated key overwrites the earlier value, and indices beyond 3 throw
            // UnknownFieldException.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> localId = input.decodeStringElement(descriptor, 0)
                    1 -> localTitle = input.decodeStringElement(descriptor, 1)
                    2 -> localScheduledAt = input.decodeStringElement(descriptor, 2)
                    3 -> localLocation = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        localLocation,
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)

        // Missing optional elements fall back to the declared defaults.
        return MgMeeting(
            id = localId ?: "",
            title = localTitle ?: "",
            scheduledAt = localScheduledAt ?: "",
            location = localLocation,
        )
    }

    override fun serialize(encoder: Encoder, value: MgMeeting) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A meeting with title "Prayer" and every other field at its default writes only title
        // when defaults are not encoded, and reading that back gives the same meeting.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            output.encodeStringElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
            output.encodeStringElement(descriptor, 1, value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.scheduledAt != "") {
            output.encodeStringElement(descriptor, 2, value.scheduledAt)
        }
        // A null location is omitted rather than written as null unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.location != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                value.location,
            )
        }
        output.endStructure(descriptor)
    }
}
