/*
 * Hand-written kotlinx.serialization serializer for TodayCacheEntry, with two required elements:
 * savedAt as a Long and data through TodayPayloadSerializer. deserialize supports both sequential
 * and indexed decoding and rejects unknown indices. serialize always writes both elements in index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

object TodayCacheEntrySerializer: kotlinx.serialization.internal.GeneratedSerializer<TodayCacheEntry> {
    /**
     * The serial name is "com.melvaza.churchos.ui.screens.TodayCache", not the Kotlin class name,
     * so formats that record serial names see that string.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.TodayCache", this, 2).apply { addElement("savedAt", false); addElement("data", false) }
    /**
     * The order of the array must match the element indices: LongSerializer for 0 and
     * TodayPayloadSerializer for 1.
     */
    public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.LongSerializer, TodayPayloadSerializer)
    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.finance.ui2.TodayCacheEntry {
        // The mask records which fields were read: 0x1 for savedAt, 0x2 for data. The sequential
        // path reads both, so it sets 3. The mask is checked so that both required
        // fields are present.
        val desc = descriptor; val composite = decoder.beginStructure(desc); var reading = true; var savedAt: Long = 0L; var mask = 0; var data: app.finance.ui2.TodayPayload? = null; if (composite.decodeSequentially()) {
        savedAt = composite.decodeLongElement(desc, 0); data = composite.decodeSerializableElement(desc, 1, TodayPayloadSerializer, data); mask = 3
    } else {
        // decodeElementIndex returns -1 when the structure ends, which stops the loop; any index
        // other than 0 or 1 throws UnknownFieldException.
        while (reading) { when (val index = composite.decodeElementIndex(desc)) {
        -1 -> reading = false; 0 -> { savedAt = composite.decodeLongElement(desc, 0); mask = mask or 0x1 }; 1 -> { data = composite.decodeSerializableElement(desc, 1, TodayPayloadSerializer,
            data); mask = (mask or 0x2) }; else -> throw UnknownFieldException(index) } } }; composite.endStructure(desc); if (mask != 3) throwMissingFieldException(mask, 3, desc); return TodayCacheEntry(savedAt, data!!) }
    /**
     * Neither element is optional, so both are written every time, and they are written in
     * descriptor order.
     */
    override fun serialize(encoder: Encoder, value: TodayCacheEntry) {
        val structuredEncoder = encoder.beginStructure(descriptor)
        structuredEncoder.encodeLongElement(descriptor, 0, value.savedAt)
        structuredEncoder.encodeSerializableElement(descriptor, 1, TodayPayloadSerializer, value.data)
        structuredEncoder.endStructure(descriptor)
    }
}
