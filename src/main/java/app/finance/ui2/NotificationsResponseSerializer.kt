/*
 * Encodes and decodes NotificationsResponse by hand with two optional elements, a notifications
 * list and an unread count. Decoding accepts either sequential or indexed element order and fills
 * missing elements with an empty list and zero. Encoding leaves out values equal to those defaults
 * unless the format asks for defaults.
 */
package app.finance.ui2

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object NotificationsResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<NotificationsResponse> {
    /**
     * The getter reads NotificationsResponse.serializers[0] again on every access; descriptor and
     * childSerializers both go through it.
     */
    @Suppress("UNCHECKED_CAST")
    private val notificationsSerializer: kotlinx.serialization.KSerializer<List<Any?>>
        get() = NotificationsResponse.serializers[0] as kotlinx.serialization.KSerializer<List<Any?>>

    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.melvaza.churchos.ui.screens.NotificationsResponse") {
        element("notifications", notificationsSerializer.descriptor, isOptional = true)
        element("unreadCount", Int.serializer().descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(notificationsSerializer, Int.serializer())
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): NotificationsResponse {
        val composite = decoder.beginStructure(descriptor)
        var notifications: List<Any?>? = null
        var unreadCount = 0
        // Sequential decoding reads both elements in declared order without asking for indices.
        if (composite.decodeSequentially()) {
            notifications = composite.decodeSerializableElement(descriptor, 0, notificationsSerializer, null)
            unreadCount = composite.decodeIntElement(descriptor, 1)
        } else {
            var done = true
            // The loop continues while done is true; index -1 (end of structure) sets it false.
            while (done) {
                val i = composite.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> done = false
                    0 -> notifications = composite.decodeSerializableElement(descriptor, 0, notificationsSerializer, notifications)
                    1 -> unreadCount = composite.decodeIntElement(descriptor, 1)
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        // A missing notifications element gives an empty list, matching what encoding omits.
        return NotificationsResponse(notifications ?: emptyList(), unreadCount)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: NotificationsResponse) {
        val composite = encoder.beginStructure(descriptor)
        // With default encoding off, an empty list is skipped, and decoding later restores it as
        // empty.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.notifications != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 0, notificationsSerializer, value.notifications)
        }
        // An unreadCount of 0 is likewise left out unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.unreadCount != 0) {
            composite.encodeIntElement(descriptor, 1, value.unreadCount)
        }
        composite.endStructure(descriptor)
    }
}
