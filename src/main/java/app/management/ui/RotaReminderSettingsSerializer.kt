/*
 * Reads and writes RotaReminderSettings through kotlinx.serialization as a three-element
 * structure: daysBefore and hour as Int, enabled as Boolean. Decoding records which elements
 * arrived in a bitmask and substitutes 1, 18 or true for each one that did not. Encoding leaves
 * out any element whose value equals that same default, unless the encoder asks for defaults. Both
 * directions share the one descriptor built when this object is initialised, so element indices
 * must agree everywhere.
 */
package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [RotaReminderSettings] (daysBefore, hour, enabled). All fields are
 * optional; missing ones fall back to 1, 18 and true, and values equal to those
 * defaults are only written when the encoder asks for defaults.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RotaReminderSettingsSerializer : GeneratedSerializer<RotaReminderSettings> {
    /**
     * The order of addElement calls fixes indices 0, 1 and 2 used by deserialize, serialize and
     * childSerializers; every element is optional, so input may leave out any of them.
     */
    private val PLUGIN_GENERATED_SERIAL_DESCRIPTOR = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.management.ui.RotaReminderSettings", this, 3
    ).apply {
        addElement("daysBefore", isOptional = true); addElement("hour", isOptional = true)
        addElement("enabled", isOptional = true)
    }
    override val descriptor: SerialDescriptor get() = PLUGIN_GENERATED_SERIAL_DESCRIPTOR

    /**
     * Positions must match the descriptor: index 0 and 1 are Int, index 2 is Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(Int.serializer(), Int.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): RotaReminderSettings {
        val descriptor = descriptor; val composite = decoder.beginStructure(descriptor)
        // The 0, 0 and false starting values never reach the result alone, because any element
        // whose bit stays clear is replaced by its default below.
        var daysBefore = 0; var hour = 0; var enabled = false; var bitmask = 0; var index = -1
        // In sequential mode all three elements are read in order and the bitmask is forced to
        // 0b111, so no default substitution happens.
        if (composite.decodeSequentially()) {
            daysBefore = composite.decodeIntElement(descriptor, 0); hour = composite.decodeIntElement(descriptor, 1)
            enabled = composite.decodeBooleanElement(descriptor, 2); bitmask = 0b111
        } else { while (true) { index = composite.decodeElementIndex(descriptor); when (index) {
            // The loop ends on DECODE_DONE; an index outside 0..2 throws UnknownFieldException,
            // and a repeated index overwrites the earlier value.
            CompositeDecoder.DECODE_DONE -> break
            0 -> { daysBefore = composite.decodeIntElement(descriptor, 0); bitmask = bitmask or 0b001 }
            1 -> { hour = composite.decodeIntElement(descriptor, 1); bitmask = bitmask or 0b010 }
            2 -> { enabled = composite.decodeBooleanElement(descriptor, 2); bitmask = bitmask or 0b100 }
            else -> throw UnknownFieldException(index) } } }
        composite.endStructure(descriptor)
        // Example: input holding only hour 7 leaves bitmask 0b010, giving daysBefore 1, hour 7 and
        // enabled true.
        return RotaReminderSettings(
            daysBefore = if ((bitmask and 0b1) == 0) 1 else daysBefore,
            hour = if ((bitmask and 0b10) == 0) 18 else hour,
            enabled = if ((bitmask and 0b100) == 0) true else enabled
        )
    }

    override fun serialize(encoder: Encoder, value: RotaReminderSettings) {
        val descriptor = descriptor; val composite = encoder.beginStructure(descriptor)
        // Each element is written if the encoder requests defaults or its value differs from the
        // default, for example daysBefore 3 is always written while daysBefore 1 may be omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.daysBefore != 1)
            composite.encodeIntElement(descriptor, 0, value.daysBefore)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.hour != 18)
            composite.encodeIntElement(descriptor, 1, value.hour)
        // enabled is written when false because true is its default; settings of 1, 18 and true
        // with defaults off produce an empty structure.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || !value.enabled)
            composite.encodeBooleanElement(descriptor, 2, value.enabled)
        composite.endStructure(descriptor)
    }
}
