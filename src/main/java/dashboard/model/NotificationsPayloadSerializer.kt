/*
 * Serializes NotificationsPayload, which has two optional nullable Int fields. The descriptor
 * fixes each field's element index. Deserialize reads the fields either in one fixed pass or
 * through an index loop, and serialize writes each field only when it is non-null or when the
 * format asks for defaults. The descriptor, childSerializers, decoder and encoder must all use the
 * same index order.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// The plugin's own descriptor and serializer classes are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NotificationsPayloadSerializer : GeneratedSerializer<NotificationsPayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("dashboard.model.NotificationsPayload", this, 2).apply {
            // The order of these calls sets the indices: unreadCount is 0 and totalCount is 1. The
            // true flag marks each field as optional, so a missing key leaves null instead of
            // failing.
            addElement("unreadCount", true)
            addElement("totalCount", true)
        }

    /**
     * Entries follow the descriptor's index order, and both fields are nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullable = IntSerializer.nullable
        return arrayOf(nullable, nullable)
    }

    override fun deserialize(decoder: Decoder): NotificationsPayload {
        val descriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var unreadCount: Int? = null
        var totalCount: Int? = null
        // Sequential mode applies when the format promises every element in index order, so no
        // index lookup is needed.
        if (compositeDecoder.decodeSequentially()) {
            unreadCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            totalCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
        } else {
            var decoding = true
            while (decoding) {
                // For input {"totalCount":5}, this loop gets index 1 and then DECODE_DONE, which
                // gives unreadCount null and totalCount 5.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> unreadCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, unreadCount)
                    1 -> totalCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, totalCount)
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return NotificationsPayload(unreadCount, totalCount)
    }

    override fun serialize(encoder: Encoder, value: NotificationsPayload) {
        val descriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // Null is the default, so a null count is written only if the format asks for defaults. A
        // value such as 3 is always written.
        val encodeUnreadDefault = compositeEncoder.shouldEncodeElementDefault(descriptor, 0)
        val unreadCount = value.unreadCount
        if (encodeUnreadDefault || unreadCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer, unreadCount)
        }
        val encodeTotalDefault = compositeEncoder.shouldEncodeElementDefault(descriptor, 1)
        val totalCount = value.totalCount
        if (encodeTotalDefault || totalCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer, totalCount)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The payload has no type parameters, so this keeps the inherited result.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
