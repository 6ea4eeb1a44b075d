/*
 * Converts ChurchAssetDetailCan, a set of five boolean flags, to and from any
 * kotlinx.serialization format. The descriptor gives the elements edit, archive, restore, upload
 * and dispose the indices 0 to 4. The serialize and deserialize methods address every element by
 * these indices, so the order in the descriptor, in childSerializers and in both methods must stay
 * the same. Each flag defaults to false. A false flag is left out of the output unless the format
 * asks for defaults, and a flag missing from the input decodes as false.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ChurchAssetDetailCanSerializer : GeneratedSerializer<ChurchAssetDetailCan> {
    /**
     * The element count passed here (5) must equal the number of addElement calls. Marking each
     * element optional lets input that lacks a key still decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetDetailCan", ChurchAssetDetailCanSerializer, 5).apply {
      addElement(name = "edit", isOptional = true)
      addElement(name = "archive", isOptional = true)
      addElement(name = "restore", isOptional = true)
      addElement(name = "upload", isOptional = true)
      addElement(name = "dispose", isOptional = true)
    }

    /**
     * Gives one Boolean serializer per element, in index order, matching the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer())

    override fun serialize(encoder: Encoder, value: ChurchAssetDetailCan) {
        val descriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)

        // A flag is written when it is true or when the format asks for defaults. For example,
        // with edit true and the rest false, the default settings write only "edit".
        if (composite.shouldEncodeElementDefault(descriptor, index = 0) || value.edit) {
            composite.encodeBooleanElement(descriptor, index = 0, value.edit)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 1) || value.archive) {
            composite.encodeBooleanElement(descriptor, index = 1, value.archive)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 2) || value.restore) {
            composite.encodeBooleanElement(descriptor, index = 2, value.restore)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 3) || value.upload) {
            composite.encodeBooleanElement(descriptor, index = 3, value.upload)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 4) || value.dispose) {
            composite.encodeBooleanElement(descriptor, index = 4, value.dispose)
        }

        // Closes the structure opened by beginStructure, after all element writes.
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChurchAssetDetailCan {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Each local starts at its default value, so an element that never appears in the input
        // stays false.
        var edit = false
        var archive = false
        var restore = false
        var upload = false
        var dispose = false

        // When the decoder reports sequential mode, all five elements arrive in index order, so
        // they are read directly without asking for indices.
        if (composite.decodeSequentially()) {
            edit = composite.decodeBooleanElement(descriptor, index = 0)
            archive = composite.decodeBooleanElement(descriptor, index = 1)
            restore = composite.decodeBooleanElement(descriptor, index = 2)
            upload = composite.decodeBooleanElement(descriptor, index = 3)
            dispose = composite.decodeBooleanElement(descriptor, index = 4)
        } else {
            while (true) {
                // Reads element indices until DECODE_DONE. A repeated key overwrites the earlier
                // value, so the last one wins. An index outside 0–4 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        edit = composite.decodeBooleanElement(descriptor, index = 0)
                    }
                    1 -> {
                        archive = composite.decodeBooleanElement(descriptor, index = 1)
                    }
                    2 -> {
                        restore = composite.decodeBooleanElement(descriptor, index = 2)
                    }
                    3 -> {
                        upload = composite.decodeBooleanElement(descriptor, index = 3)
                    }
                    4 -> {
                        dispose = composite.decodeBooleanElement(descriptor, index = 4)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is ended before the object is built from the collected locals.
        composite.endStructure(descriptor)
        return ChurchAssetDetailCan(
            edit = edit,
            archive = archive,
            restore = restore,
            upload = upload,
            dispose = dispose,
        )
    }
}
