/*
 * Converts ChurchAssetHistoryResponse to and from a structured format that has one optional
 * element, events. The element serializer is index 0 of
 * ChurchAssetHistoryResponse.childSerializers(). serialize writes events only when the encoder
 * asks for defaults or the list is non-empty. deserialize reads events either in one sequential
 * call or in an index loop, and records in a bit mask whether it was present. The mask then
 * chooses between the one-argument constructor and the no-argument one. On both paths,
 * beginStructure comes before any element call and endStructure comes after.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ChurchAssetHistoryResponseSerializer : GeneratedSerializer<ChurchAssetHistoryResponse> {
    /**
     * The descriptor has exactly one element, at index 0, and the true flag marks it optional, so
     * a format may leave it out and deserialize falls back to the no-argument constructor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetHistoryResponse", this, 1).apply {
            addElement("events", true)
        }

    /**
     * Takes the element serializer from the class's own serializer list, so serialize and
     * deserialize use the same one.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(ChurchAssetHistoryResponse.childSerializers()[0])

    override fun serialize(encoder: Encoder, value: ChurchAssetHistoryResponse) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // An empty events list is skipped unless the format requests defaults; for example, events
        // = [] with defaults off writes an empty structure, which deserialize then rebuilds
        // through the no-argument constructor.
        if (output.shouldEncodeElementDefault(desc, 0) || value.events != emptyList<Any>()) {
            output.encodeSerializableElement(
                desc,
                0,
                ChurchAssetHistoryResponse.childSerializers()[0] as KSerializer<List<ChurchAssetHistoryEventDto>>,
                value.events,
            )
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): ChurchAssetHistoryResponse {
        val desc = descriptor
        var start: Int
        var e0: List<ChurchAssetHistoryEventDto>?
        var local0: Int
        val input = decoder.beginStructure(desc)
        val arr = ChurchAssetHistoryResponse.childSerializers()
        // The sequential path reads element 0 exactly once and marks it present with mask 1.
        if (input.decodeSequentially()) {
            e0 = input.decodeSerializableElement(desc, 0, arr[0], null) as List<ChurchAssetHistoryEventDto>?
            local0 = 1
        } else {
            e0 = null
            var done = false
            start = 0
            while (!done) {
                // Indices arrive in any order until -1 ends the loop; index 0 sets bit 1 and
                // passes the earlier e0 as the previous value, and any other index throws
                // UnknownFieldException.
                val idx = input.decodeElementIndex(desc)
                when (idx) {
                    -1 -> done = true
                    0 -> {
                        e0 = input.decodeSerializableElement(desc, 0, arr[0], e0) as List<ChurchAssetHistoryEventDto>?
                        start = start or 1
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
            local0 = start
        }
        // endStructure runs before the result is built, on both the sequential and the looped
        // path.
        input.endStructure(desc)
        // The mask tells whether events was present; if it was not, the constructor default is used.
        return if ((local0 and 1) != 0) ChurchAssetHistoryResponse(e0 as List<ChurchAssetHistoryEventDto>) else ChurchAssetHistoryResponse()
    }
}
