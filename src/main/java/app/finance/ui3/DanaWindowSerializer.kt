/*
 * Converts DanaWindow values to and from kotlinx.serialization formats as a structure with three
 * elements: open, reason and opensOn. The descriptor fixes element indices 0 to 2, and
 * childSerializers, deserialize and serialize all use those indices. childSerializers lists the
 * Boolean and nullable String serializers in the same order. Decoding starts from false and nulls,
 * so any element missing from the input keeps that starting value. Encoding leaves out an element
 * that still holds its starting value, unless the format asks for defaults.
 */
package app.finance.ui3

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object DanaWindowSerializer : GeneratedSerializer<DanaWindow> {
    /**
     * Passing true to addElement marks each element optional, so input without it still decodes;
     * the order of the calls sets the indices 0, 1 and 2 used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.DanaWindow", this, 3).apply {
        addElement("open", true)
        addElement("reason", true)
        addElement("opensOn", true)
    }

    /**
     * The order must match the descriptor's indices: index 0 is the Boolean, and indices 1 and 2
     * are the nullable Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), String.serializer().nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): DanaWindow {
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var open = false
        var reason: String? = null
        var opensOn: String? = null
        // This branch runs only when the decoder reports that every element comes in index order,
        // so each one is read once without asking for indices.
        if (input.decodeSequentially()) {
            open = input.decodeBooleanElement(descriptor, 0)
            reason = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            opensOn = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
        } else {
            var flag = true
            // Loops until DECODE_DONE, writing one local for each index read; a repeated key
            // overwrites the earlier value, and an absent key keeps the starting value.
            while (flag) {
                when (val element = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> open = input.decodeBooleanElement(descriptor, 0)
                    // The current value is passed as the previous one, so a repeated reason
                    // element is decoded with the earlier value at hand.
                    1 -> reason = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), reason)
                    2 -> opensOn = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), opensOn)
                    else -> {
                        // Any index outside 0 to 2 aborts the whole decode.
                        throw UnknownFieldException(element)
                    }
                }
            }
        }
        input.endStructure(descriptor)
        return DanaWindow(open, reason, opensOn)
    }

    override fun serialize(encoder: Encoder, value: DanaWindow) {
        val output = encoder.beginStructure(descriptor)
        // open is written when the format wants defaults or when it is true; a false open is
        // otherwise left out, and reading it back still gives false.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.open) {
            output.encodeBooleanElement(descriptor, 0, value.open)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.reason != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.reason)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.opensOn != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.opensOn)
        }
        output.endStructure(descriptor)
    }
}
