/*
 * Serializer for ChurchAssetRenewalCan that maps its three Boolean flags, edit, renew and archive,
 * to optional elements 0, 1 and 2. serialize writes a flag only when it is true or when the format
 * asks for defaults. deserialize reads the flags either in one sequential pass or by element
 * index, and any flag missing from the input falls back to false. The descriptor's element order
 * must match the indices used in both methods and the order of the constructor arguments.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChurchAssetRenewalCanSerializer : GeneratedSerializer<ChurchAssetRenewalCan> {
    /**
     * The element names and their order define indices 0 to 2 for serialize and deserialize, and
     * all three are optional, so a missing key decodes as false.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetRenewalCan", this, 3).apply {
            addElement("edit", isOptional = true)
            addElement("renew", isOptional = true)
            addElement("archive", isOptional = true)
        }

    /**
     * Returns one Boolean serializer per element in descriptor order, and the same instance is
     * reused for all three.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = Boolean.serializer()
        return arrayOf(serializer, serializer, serializer)
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetRenewalCan) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // A false flag equals its default, so it is skipped unless the encoder wants defaults; for
        // example, edit=true, renew=false, archive=false writes only edit when defaults are not
        // encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.edit) {
            output.encodeBooleanElement(descriptor, 0, value.edit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.renew) {
            output.encodeBooleanElement(descriptor, 1, value.renew)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.archive) {
            output.encodeBooleanElement(descriptor, 2, value.archive)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChurchAssetRenewalCan {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var _edit: Boolean
        var _renew: Boolean
        var _archive: Boolean
        // Sequential mode means the format supplies every element in order, so each one is read
        // directly by index and no defaults are needed.
        if (input.decodeSequentially()) {
            _edit = input.decodeBooleanElement(descriptor, 0)
            _renew = input.decodeBooleanElement(descriptor, 1)
            _archive = input.decodeBooleanElement(descriptor, 2)
        } else {
            // These defaults match the skip rule in serialize, so an omitted flag comes back as
            // false.
            _edit = false
            _renew = false
            _archive = false
            var shouldDecode: Boolean = true
            while (shouldDecode) {
                // Indices are read until DECODE_DONE, and a repeated index overwrites the earlier
                // value.
                val index: Int = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> shouldDecode = false

                    0 -> {
                        _edit = input.decodeBooleanElement(descriptor, 0)
                    }

                    1 -> {
                        _renew = input.decodeBooleanElement(descriptor, 1)
                    }

                    2 -> {
                        _archive = input.decodeBooleanElement(descriptor, 2)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the structure after all element reads and before the result is built
        // from the decoded values.
        input.endStructure(descriptor)
        return ChurchAssetRenewalCan(_edit, _renew, _archive)
    }
}
