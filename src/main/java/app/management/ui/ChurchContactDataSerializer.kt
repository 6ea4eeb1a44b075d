/*
 * Serializer for ChurchContactData with four optional elements: a String name, a nullable String
 * email and phone, and a nullable Boolean unchanged. serialize leaves out each element that equals
 * its default, which is the empty string for name and null for the others, unless the encoder asks
 * for defaults. deserialize starts from those same defaults, so an omitted element comes back with
 * its default value. Element indices 0 to 3 tie together the descriptor, childSerializers, both
 * methods and the constructor argument order.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ChurchContactDataSerializer : GeneratedSerializer<ChurchContactData> {
    /**
     * The element order fixes the indices: name 0, email 1, phone 2, unchanged 3; every element is
     * optional, so it may be absent from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchContactData", this, 4).apply {
            addElement("name", isOptional = true)
            addElement("email", isOptional = true)
            addElement("phone", isOptional = true)
            addElement("unchanged", isOptional = true)
        }

    /**
     * The order matches the descriptor; name stays non-null and the other three are wrapped as
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(serializer, serializer.nullable, serializer.nullable, Boolean.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: ChurchContactData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Name is skipped when it is the empty string, its default; for example, name="" with a
        // non-null email encodes only the email element.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.name != "") {
            output.encodeStringElement(descriptor, 0, value.name)
        }
        // Nullable elements are written through encodeNullableSerializableElement with the
        // non-null String serializer, and a null value is skipped unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.email != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.email)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.phone != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.phone)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.unchanged != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.unchanged)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChurchContactData {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // These starting values act as the defaults for any element missing from the input on the
        // indexed path.
        var _name: String = ""
        var _email: String? = null
        var _phone: String? = null
        var _unchanged: Boolean? = null
        // In sequential mode every element is present and in order; the previous value passed to
        // each nullable read is its null default.
        if (input.decodeSequentially()) {
            _name = input.decodeStringElement(descriptor, 0)
            _email = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _email)
            _phone = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), _phone)
            _unchanged = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), _unchanged)
        } else {
            var shouldDecode: Boolean = true
            while (shouldDecode) {
                // Elements may arrive in any order or not at all; an index outside 0 to 3 raises
                // UnknownFieldException, and a repeated index keeps the last value.
                val index: Int = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldDecode = false

                    0 -> {
                        _name = input.decodeStringElement(descriptor, 0)
                    }

                    1 -> {
                        _email = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), _email)
                    }

                    2 -> {
                        _phone = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), _phone)
                    }

                    3 -> {
                        _unchanged = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), _unchanged)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The arguments are positional, so their order must match the constructor's name, email,
        // phone and unchanged.
        return ChurchContactData(_name, _email, _phone, _unchanged)
    }
}
