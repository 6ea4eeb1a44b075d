/*
 * Reads and writes AssetDetailResponse as a structure with one optional, nullable element named
 * "disposal", whose contents go through ChurchAssetDisposalSerializer. The descriptor fixes that
 * element at index 0, which both deserialize and serialize rely on. Decoding collects the value
 * plus a presence bitmask and passes both to the AssetDetailResponse constructor.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChurchAssetDisposalEnvelopeSerializer : GeneratedSerializer<AssetDetailResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.management.ui.ChurchAssetDisposalEnvelope",
            this,
            1,
        ).apply {
            // true marks the element optional, so input without "disposal" still decodes.
            addElement("disposal", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ChurchAssetDisposalSerializer.nullable)

    override fun deserialize(decoder: Decoder): AssetDetailResponse {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        var i0: Int
        var i1: ChurchAssetDisposal?
        if (decoder1.decodeSequentially()) {
            i1 = decoder1.decodeNullableSerializableElement(descriptor, 0, ChurchAssetDisposalSerializer, null)
            i0 = 1
        } else {
            var z = true
            i0 = 0
            i1 = null
            while (z) {
                // -1 means no more elements; index 0 may repeat, each later read receiving the
                // previous value; any other index fails.
                val i = decoder1.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> {
                        z = false
                    }
                    0 -> {
                        i1 = decoder1.decodeNullableSerializableElement(descriptor, 0, ChurchAssetDisposalSerializer, i1)
                        // Bit 0 records that disposal appeared in the input.
                        i0 = i0 or 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        decoder1.endStructure(descriptor)
        return AssetDetailResponse(i0, i1)
    }

    override fun serialize(encoder: Encoder, value: AssetDetailResponse) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        val z = encoder1.shouldEncodeElementDefault(descriptor, 0)
        val v = value.disposal
        // A null disposal is left out unless the format asks for default values to be encoded.
        if (z || v != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 0, ChurchAssetDisposalSerializer, v)
        }
        encoder1.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
