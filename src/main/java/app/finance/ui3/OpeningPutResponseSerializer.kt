/*
 * Reads and writes OpeningPutResponse through kotlinx.serialization, with one nullable Boolean
 * element named ok. The descriptor gives ok index 0, and deserialize and serialize both use that
 * index, so all three must stay in step. Decoding collects the value in a local and builds the
 * response only after endStructure.
 */
package app.finance.ui3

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

object OpeningPutResponseSerializer : GeneratedSerializer<OpeningPutResponse> {
    /**
     * The true flag marks ok as optional, so input that lacks it decodes to null instead of
     * failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.ui.OpeningPutResponse", this, 1).apply {
        addElement("ok", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer().nullable)
    override fun deserialize(decoder: Decoder): OpeningPutResponse {
        val decoder1 = decoder.beginStructure(descriptor)
        var l0: Boolean? = null
        // Sequential decoders hand over elements in descriptor order, so index 0 is read once
        // without asking for an index.
        if (decoder1.decodeSequentially()) {
            l0 = decoder1.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), null)
        } else {
            while (true) {
                // Any index the descriptor does not list throws UnknownFieldException.
                when (val index = decoder1.decodeElementIndex(descriptor)) {
                    CompositeDecoder.Companion.DECODE_DONE -> break
                    0 -> l0 = decoder1.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), l0)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder1.endStructure(descriptor)
        return OpeningPutResponse(ok = l0)
    }
    override fun serialize(encoder: Encoder, value: OpeningPutResponse) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        // A null ok is left out unless the encoder asks for default values to be written.
        if (encoder1.shouldEncodeElementDefault(descriptor, 0) || value.ok != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.ok)
        }
        encoder1.endStructure(descriptor)
    }
}
