/*
 * Hand-written serializer for Meeting that mirrors plugin-generated output. It declares three
 * elements under a fixed serial name: a required title string and two optional nullable strings,
 * scheduledAt and location. deserialize reads them either in one fixed-order pass or through an
 * index loop, and records which elements it saw in a bit mask so that a missing title can be
 * reported. serialize always writes title, and writes each optional field only when it is non-null
 * or the format asks for default values.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MeetingSerializer : GeneratedSerializer<Meeting> {
    override val descriptor: SerialDescriptor
    /**
     * The descriptor is built in init because it passes this serializer to
     * PluginGeneratedSerialDescriptor. The order of the addElement calls fixes indices 0 to 2,
     * which deserialize and serialize use. The boolean marks an element as optional.
     */
    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.AgmNoticeReadOnly.Meeting", this, 3)
        generatedDescriptor.addElement("title", false)
        generatedDescriptor.addElement("scheduledAt", true)
        generatedDescriptor.addElement("location", true)
        descriptor = generatedDescriptor
    }
    /**
     * The order must match the element indices: index 0 is a plain String, and indices 1 and 2 are
     * nullable Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, 
        StringSerializer.nullable, 
        StringSerializer.nullable
    )
    override fun deserialize(decoder: Decoder): Meeting {
        var title: String? = null
        var scheduledAt: String? = null
        var location: String? = null
        // Bit mask of the elements present in the input
        var seen = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies every element in index order, so there is no
        // index loop. seen becomes 7 (1 or 2 or 4), which marks all three elements as present.
        if (compositeDecoder.decodeSequentially()) {
            title = compositeDecoder.decodeStringElement(descriptor, 0)
            scheduledAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            location = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            seen = 7
        } else {
            var loop = true
            while (loop) {
                // For example, input holding location and then title yields index 2 and then index
                // 0, so seen goes from 4 to 5.
                val num = compositeDecoder.decodeElementIndex(descriptor)
                when (num) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        title = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The current value is passed as the previous value, so a repeated key
                        // decodes on top of what was read earlier.
                        scheduledAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, scheduledAt)
                        seen = seen or 2
                    }
                    2 -> {
                        location = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, location)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(num)
                }
            }
        }
        // The structure is closed before the presence check, so a missing title is reported only
        // after all input has been consumed.
        compositeDecoder.endStructure(descriptor)
        // title is required; a missing one fails as such.
        if ((seen and 1) != 1) {
            // For example, input with only scheduledAt and location leaves seen at 6. Bit 1 is
            // clear, so this throws and names title as the missing field.
            kotlinx.serialization.internal.throwMissingFieldException(seen, 1, descriptor)
        }
        // title cannot be null here, because bit 1 was confirmed just above.
        return Meeting(title!!, scheduledAt, location)
    }
    override fun serialize(encoder: Encoder, value: Meeting) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        // A null optional field counts as its default and is skipped, unless the format is
        // configured to encode defaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.scheduledAt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.scheduledAt)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.location != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.location)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
