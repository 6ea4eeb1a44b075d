/*
 * Serializes RotaReminderResponse, whose single optional field, reminders, uses
 * RotaReminderSettingsSerializer. Encoding may omit reminders when it equals a default
 * RotaReminderSettings, and decoding falls back to that default when the field is absent, so both
 * directions agree.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RotaReminderResponseSerializer : GeneratedSerializer<RotaReminderResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.RotaReminderResponse", this, 1).apply { addElement("reminders", isOptional = true) }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(RotaReminderSettingsSerializer)

    override fun serialize(encoder: Encoder, value: RotaReminderResponse) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The field is written when the format asks for defaults or when it differs from
        // RotaReminderSettings().
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.reminders != RotaReminderSettings()) output.encodeSerializableElement(descriptor, 0, RotaReminderSettingsSerializer, value.reminders)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RotaReminderResponse {
        var reminders: RotaReminderSettings? = null
        val input = decoder.beginStructure(descriptor)
        // In sequential mode the single element is read directly at index 0, without the index
        // loop.
        if (input.decodeSequentially()) reminders = input.decodeSerializableElement(descriptor, 0, RotaReminderSettingsSerializer, null) else {
            var keep = true; while (keep) {
                when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> keep = false
                // A repeated reminders key passes the value read so far to the element serializer
                // as the previous value.
                0 -> reminders = input.decodeSerializableElement(descriptor, 0, RotaReminderSettingsSerializer, reminders)
                else -> throw UnknownFieldException(i)
            }
            }
        }
        input.endStructure(descriptor)
        // An input with no reminders key yields a default RotaReminderSettings instead of null.
        return RotaReminderResponse(reminders ?: RotaReminderSettings())
    }
}
