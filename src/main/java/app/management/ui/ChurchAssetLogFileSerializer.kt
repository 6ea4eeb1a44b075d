/*
 * Converts ChurchAssetLogFile values to and from a six-element structure through
 * kotlinx.serialization. The descriptor fixes each element's name, index and optionality, and
 * childSerializers lists one String serializer per index in the same order. Both deserialize and
 * serialize address elements only by those indices. Reading tracks the elements it has seen in a
 * bitmask and rejects input that lacks id, fileName or url. Writing always emits those three and
 * skips the optional ones when they hold their defaults.
 */
package app.management.ui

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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChurchAssetLogFileSerializer : GeneratedSerializer<ChurchAssetLogFile> {
    /**
     * The serial name and the six element indices form the wire format; reordering elements here
     * shifts the indices used when reading and writing. Only contentType, uploadedByName and
     * uploadedOn are optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetLogFile", this, 6).apply {
            addElement("id", false)
            addElement("fileName", false)
            addElement("contentType", true)
            addElement("url", false)
            addElement("uploadedByName", true)
            addElement("uploadedOn", true)
        }

    /**
     * The order must match the descriptor indices, and only indices 4 and 5 accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): ChurchAssetLogFile {
        return decoder.decodeStructure(descriptor) {
            // Each local starts null so a missing element can be told apart from one that was
            // read; the required ones are dereferenced only after the mask check.
            var id: String? = null
            var fileName: String? = null
            var contentType: String? = null
            var url: String? = null
            var uploadedByName: String? = null
            var uploadedOn: String? = null
            // Bitmask of the elements read from the input
            var flags = 0

            // Formats that deliver every element in index order take this path, so no index is
            // read and nothing can be missing; the nullable elements get no previous value.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                fileName = decodeStringElement(descriptor, 1)
                contentType = decodeStringElement(descriptor, 2)
                url = decodeStringElement(descriptor, 3)
                uploadedByName = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                uploadedOn = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                // 63 is 0x3F, one bit for each of the six elements, since all were read.
                flags = 63
            } else {
                var readIndex = true

                while (readIndex) {
                    // Elements may arrive in any order. Each case decodes by its index and sets
                    // the matching bit; for example, index 3 (url) sets 0x08. A repeated index
                    // overwrites the earlier value, and any index outside 0 to 5 fails with
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> readIndex = false
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            flags = flags or 0x01
                        }
                        1 -> {
                            fileName = decodeStringElement(descriptor, 1)
                            flags = flags or 0x02
                        }
                        2 -> {
                            contentType = decodeStringElement(descriptor, 2)
                            flags = flags or 0x04
                        }
                        3 -> {
                            url = decodeStringElement(descriptor, 3)
                            flags = flags or 0x08
                        }
                        4 -> {
                            // The current value is passed as the previous one, so a repeated key
                            // hands the decoder what was read before.
                            uploadedByName = decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                uploadedByName,
                            )
                            flags = flags or 0x10
                        }
                        5 -> {
                            uploadedOn = decodeNullableSerializableElement(descriptor, 5, String.serializer(), uploadedOn)
                            flags = flags or 0x20
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // The mask tells which elements were present in the input; id, fileName and url are required.
            if ((flags and 0x0B) != 0x0B) throwMissingFieldException(flags, 0x0B, descriptor)
            // 0x0B covers bits 0, 1 and 3. Input holding only id, fileName and url leaves flags at
            // 0x0B and passes. Dropping url leaves 0x03, so the check throws before this point. An
            // absent contentType becomes an empty string.
            ChurchAssetLogFile(
                id = id!!,
                fileName = fileName!!,
                contentType = contentType ?: "",
                url = url!!,
                uploadedByName = uploadedByName,
                uploadedOn = uploadedOn,
            )
        }
    }

    /**
     * Elements 0, 1 and 3 are always written, in index order.
     */
    override fun serialize(encoder: Encoder, value: ChurchAssetLogFile) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.fileName)
            // An empty contentType is left out unless the encoder writes defaults; reading
            // restores it as an empty string, so the value survives a round trip.
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.contentType != ""
            ) {
                encodeStringElement(descriptor, 2, value.contentType)
            }
            encodeStringElement(descriptor, 3, value.url)
            // A null uploader name or upload time is skipped the same way. When written, it goes
            // through the nullable path, so an explicit null appears if defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 4) ||
                value.uploadedByName != null
            ) {
                encodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    value.uploadedByName,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.uploadedOn != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.uploadedOn)
            }
        }
    }
}
