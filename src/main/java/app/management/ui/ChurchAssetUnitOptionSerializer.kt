/*
 * Converts ChurchAssetUnitOption to and from a structure with two required strings, id and name.
 * deserialize records each element it reads as a bit in seen. After endStructure it throws a
 * missing-field exception unless both bits are set. The sequential path reads both elements, so it
 * sets the full mask at once. serialize writes id and then name every time.
 */
package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ChurchAssetUnitOptionSerializer : GeneratedSerializer<ChurchAssetUnitOption> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.management.ui.ChurchAssetUnitOption",
        this,
        2,
    ).apply {
        // false makes the element required; deserialize enforces this through its bit-mask check.
        addElement("id", false)
        addElement("name", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ChurchAssetUnitOption {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        // Bit 1 stands for id and bit 2 for name. For example, input holding only name leaves seen
        // at 2, and 2 and 3 gives 2, not 3, so the check below throws.
        var seen = 0
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            name = composite.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        name = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required
        if (seen and 3 != 3) {
            // The bits seen and the bits required are passed together so that the error can point
            // to the absent elements.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The !! cannot fail here, because the mask check has already ensured that both variables
        // were assigned.
        return ChurchAssetUnitOption(
            id = id!!,
            name = name!!,
        )
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetUnitOption) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.name)
        composite.endStructure(descriptor)
    }
}
