/*
 * Converts AuditEntryRow values to and from any kotlinx.serialization format through a six-element
 * descriptor whose indices 0 to 5 stand for id, action, area, actorName, createdAt and details.
 * Decoding reads the elements either in fixed order, when the decoder allows sequential reading,
 * or index by index until DECODE_DONE, and then builds the row with defaults for absent optional
 * fields. Encoding always writes id and skips each optional element that equals its default unless
 * the encoder asks for defaults. The skipped values match the decode defaults, so a skipped field
 * reads back unchanged.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

object AuditEntryRowSerializer : GeneratedSerializer<AuditEntryRow> {
    /**
     * The order of addElement calls fixes the indices used in childSerializers, deserialize and
     * serialize. Only id is marked non-optional, so a format may leave out any of the other five.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.AuditEntryRow", this, 6).apply {
        addElement("id", false)
        addElement("action", true)
        addElement("area", true)
        addElement("actorName", true)
        addElement("createdAt", true)
        addElement("details", true)
    }

    /**
     * Returns one serializer per element in index order. actorName and details are wrapped as
     * nullable because those properties can hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val sd = StringSerializer
        return arrayOf(sd, sd, sd, sd.nullable, sd, JsonElementSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): AuditEntryRow {
        val descriptor = this.descriptor
        val cd = decoder.beginStructure(descriptor)
        var id: String? = null
        var action: String? = null
        var area: String? = null
        var actorName: String? = null
        var createdAt: String? = null
        var details: JsonElement? = null
        // In sequential mode the format guarantees that all six elements arrive in index order, so
        // no index lookup happens and null is passed as the previous value.
        if (cd.decodeSequentially()) {
            id = cd.decodeStringElement(descriptor, 0)
            action = cd.decodeStringElement(descriptor, 1)
            area = cd.decodeStringElement(descriptor, 2)
            actorName = cd.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            createdAt = cd.decodeStringElement(descriptor, 4)
            details = cd.decodeNullableSerializableElement(descriptor, 5, JsonElementSerializer, null)
        } else {
            var loop = true
            while (loop) {
                // Here elements may arrive in any order or be missing. A repeated index overwrites
                // the earlier value, and the nullable elements get their current value as the
                // previous one. An index outside 0..5 throws UnknownFieldException.
                when (val index = cd.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> id = cd.decodeStringElement(descriptor, 0)
                    1 -> action = cd.decodeStringElement(descriptor, 1)
                    2 -> area = cd.decodeStringElement(descriptor, 2)
                    3 -> actorName = cd.decodeNullableSerializableElement(descriptor, 3, StringSerializer, actorName)
                    4 -> createdAt = cd.decodeStringElement(descriptor, 4)
                    5 -> details = cd.decodeNullableSerializableElement(descriptor, 5, JsonElementSerializer, details)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Called once after the last element is read, pairing with the beginStructure call above.
        cd.endStructure(descriptor)
        // "id" is required; absent optional fields take their defaults.
        return AuditEntryRow(
            id ?: throw MissingFieldException("id", descriptor.serialName),
            action ?: "",
            area ?: "other",
            actorName,
            createdAt ?: "",
            details,
        )
    }

    /**
     * Writes elements in index order. id is written unconditionally, matching its required flag in
     * the descriptor.
     */
    override fun serialize(encoder: Encoder, value: AuditEntryRow) {
        val descriptor = this.descriptor
        val cd = encoder.beginStructure(descriptor)
        cd.encodeStringElement(descriptor, 0, value.id)
        // Example: an action of "" is left out unless the encoder wants defaults, and decoding the
        // missing field then yields "" again.
        if (cd.shouldEncodeElementDefault(descriptor, 1) || value.action != "") {
            cd.encodeStringElement(descriptor, 1, value.action)
        }
        // The area default is "other", not "", so an area of "" is always written.
        if (cd.shouldEncodeElementDefault(descriptor, 2) || value.area != "other") {
            cd.encodeStringElement(descriptor, 2, value.area)
        }
        // A null actorName is skipped, while a non-null one goes through the nullable element
        // path.
        if (cd.shouldEncodeElementDefault(descriptor, 3) || value.actorName != null) {
            cd.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.actorName)
        }
        if (cd.shouldEncodeElementDefault(descriptor, 4) || value.createdAt != "") {
            cd.encodeStringElement(descriptor, 4, value.createdAt)
        }
        if (cd.shouldEncodeElementDefault(descriptor, 5) || value.details != null) {
            cd.encodeNullableSerializableElement(descriptor, 5, JsonElementSerializer, value.details)
        }
        cd.endStructure(descriptor)
    }
}
