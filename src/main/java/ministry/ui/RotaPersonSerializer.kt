/*
 * Converts RotaPerson to and from two optional string elements, name and status. Decoding records
 * which keys were present in a bit mask, 1 for name and 2 for status. It passes that mask and the
 * possibly null values to the constructor. Encoding skips each field that equals the empty string,
 * unless the format asks for defaults.
 */
package ministry.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/** Serializer for [RotaPerson]; both fields are optional and are left out while they are empty. */
@OptIn(InternalSerializationApi::class)
object RotaPersonSerializer : GeneratedSerializer<RotaPerson> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.melvaza.churchos.ministry.ui.RotaPerson") {
            element("name", String.serializer().descriptor, isOptional = true)
            element("status", String.serializer().descriptor, isOptional = true)
        }

    /**
     * Both children are string serializers, matching elements 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): RotaPerson {
        val composite = decoder.beginStructure(descriptor)
        var name: String? = null
        var status: String? = null
        // Bit mask of the elements that were present in the input.
        var seen: Int
        // Sequential mode reads both strings in order and marks both as present, so the mask is 3.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            status = composite.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            // Streaming mode ORs in one bit per key found. For example, input holding only status
            // yields mask 2 with name left null.
            seen = 0
            var reading = true
            while (reading) {
                // Indexes outside the two elements throw UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        name = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        status = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return RotaPerson(seen, name, status)
    }

    override fun serialize(encoder: Encoder, value: RotaPerson) {
        val composite = encoder.beginStructure(descriptor)
        // A name equal to the empty string is omitted, while any other name, including a blank one
        // such as a single space, is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
            composite.encodeStringElement(descriptor, 0, value.name)
        }
        // Status follows the same rule independently, so an object whose name is empty and whose
        // status is set encodes only the status element.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.status != "") {
            composite.encodeStringElement(descriptor, 1, value.status)
        }
        composite.endStructure(descriptor)
    }
}
