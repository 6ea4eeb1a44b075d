/*
 * Serializer for ChurchAssetHistoryEvent, a structure of five fields in which only "action" is
 * required. The descriptor order fixes the indices that decode and encode use. A nested move is
 * handled through ChurchAssetMoveEventSerializer. Decoding gathers fields into nullable locals and
 * records a bit for each one seen. It then checks the required field and fills in the default.
 * Encoding omits fields that hold their defaults unless the format asks for them.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ChurchAssetHistoryEventSerializer : GeneratedSerializer<ChurchAssetHistoryEvent> {
    /**
     * The false flag marks "action" as required. "at" defaults to an empty string, and the three
     * nullable fields default to null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetHistoryEvent", this, 5).also {
            it.addElement("action", false)
            it.addElement("at", true)
            it.addElement("actorName", true)
            it.addElement("move", true)
            it.addElement("reason", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The entries must follow descriptor order: plain strings for action and at, then nullable
        // wrappers for actorName, move and reason.
        return arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, ChurchAssetMoveEventSerializer.nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): ChurchAssetHistoryEvent {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var action: String? = null
        var seenMask = 0
        var at: String? = null
        var actorName: String? = null
        // The move value is a MoveRequest, read and written by ChurchAssetMoveEventSerializer.
        var move: MoveRequest? = null
        var reason: String? = null
        // A sequential format supplies all five elements in order, so seenMask becomes 31 (five
        // bits set).
        if (input.decodeSequentially()) {
            action = input.decodeStringElement(descriptor, 0)
            at = input.decodeStringElement(descriptor, 1)
            actorName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            move = input.decodeNullableSerializableElement(descriptor, 3, ChurchAssetMoveEventSerializer, null)
            reason = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            seenMask = 31
        } else {
            var reading = true
            while (reading) {
                val elementIndex = input.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> reading = false
                    0 -> {
                        action = input.decodeStringElement(descriptor, 0)
                        seenMask = seenMask.or(1)
                    }
                    1 -> {
                        at = input.decodeStringElement(descriptor, 1)
                        seenMask = seenMask.or(2)
                    }
                    2 -> {
                        // The current value is passed as the previous one. If the element repeats,
                        // the later value wins.
                        actorName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), actorName)
                        seenMask = seenMask.or(4)
                    }
                    3 -> {
                        move = input.decodeNullableSerializableElement(descriptor, 3, ChurchAssetMoveEventSerializer, move)
                        seenMask = seenMask.or(8)
                    }
                    4 -> {
                        reason = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), reason)
                        seenMask = seenMask.or(16)
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // "action" is required; "at" falls back to its default when absent.
        val eventAction = action ?: throwMissingFieldException(seenMask, 1, descriptor)
        val eventAt = at ?: ""
        return ChurchAssetHistoryEvent(eventAction, eventAt, actorName, move, reason)
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetHistoryEvent) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val event = value
        // Action is written unconditionally because it is required on decode.
        output.encodeStringElement(descriptor, 0, event.action)
        // An empty "at" is left out unless defaults are requested. Decoding then restores it as an
        // empty string.
        if (output.shouldEncodeElementDefault(descriptor, 1) || event.at != "") {
            output.encodeStringElement(descriptor, 1, event.at)
        }
        // A null field is skipped in the same way, and decoding leaves it null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || event.actorName != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), event.actorName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || event.move != null) {
            output.encodeNullableSerializableElement(descriptor, 3, ChurchAssetMoveEventSerializer, event.move)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || event.reason != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), event.reason)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
