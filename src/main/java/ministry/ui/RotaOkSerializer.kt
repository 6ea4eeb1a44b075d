/*
 * Serializes RotaOk as an object with no properties. Encoding writes an empty structure, and
 * decoding accepts only an empty one and returns a fresh RotaOk.
 */
package ministry.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RotaOkSerializer : GeneratedSerializer<RotaOk> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.RotaOk", this, 0)

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RotaOk {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // With zero declared elements, any index other than DECODE_DONE cannot match a property
        // and throws UnknownFieldException.
        if (!composite.decodeSequentially()) {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                throw UnknownFieldException(index)
            }
        }
        // endStructure must follow beginStructure so the decoder consumes the end of the object.
        composite.endStructure(descriptor)
        return RotaOk()
    }

    override fun serialize(encoder: Encoder, value: RotaOk) {
        val descriptor = descriptor
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
