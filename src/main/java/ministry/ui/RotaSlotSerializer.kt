/*
 * Converts RotaSlot to and from any kotlinx.serialization format using element indices 0 to 7.
 * Reading fills eight nullable locals and a bit mask of which elements arrived, then fills any
 * gaps with defaults; only id must be present. Writing always emits id, and emits each other
 * element only when it differs from its default or the format asks for defaults. The descriptor's
 * element order, the childSerializers array and the index numbers in both methods must stay
 * aligned.
 */
package ministry.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RotaSlotSerializer : GeneratedSerializer<RotaSlot> {
    /**
     * The eight elements follow constructor order; the flag marks whether an element is optional,
     * so id is the only one a format must supply.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.RotaSlot", RotaSlotSerializer, 8).apply {
        addElement("id", false)
        this@apply.addElement("unitName", true)
        this@apply.addElement("roleLabel", true)
        this@apply.addElement("time", true)
        this@apply.addElement("people", true)
        this@apply.addElement("cellGroupName", true)
        this@apply.addElement("specialServiceLabel", true)
        this@apply.addElement("state", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 4 is RotaSlot's own serializer for the people list; the others are strings,
        // nullable wherever the property can be null.
        val c = RotaSlot.childSerializers
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            c[4],
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RotaSlot {
        // Beginning a structure returns a composite decoder that must be closed with endStructure
        // after the last element.
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val c = RotaSlot.childSerializers
        var id: String? = null
        var unitName: String? = null
        var roleLabel: String? = null
        var time: String? = null
        var people: List<RotaPerson>? = null
        var cellGroupName: String? = null
        var specialServiceLabel: String? = null
        var state: String? = null
        var bitMask = 0
        // Some formats promise every element in descriptor order; in that case all eight are read
        // straight through and the mask is set to 0xFF, which sets all eight bits.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            unitName = composite.decodeStringElement(descriptor, 1)
            roleLabel = composite.decodeStringElement(descriptor, 2)
            time = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            people = composite.decodeSerializableElement(descriptor, 4, c[4], null) as List<RotaPerson>
            cellGroupName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            specialServiceLabel = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            state = composite.decodeStringElement(descriptor, 7)
            bitMask = 0xFF
        } else {
            var decoding = true
            while (decoding) {
                // Each index sets bit 1 shl index, so a slot where only id and state were read
                // gives a mask of 1 or 128 = 129. A result of minus one ends the loop, and an
                // index past 7 raises UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        unitName = composite.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        roleLabel = composite.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        // The value read so far is passed in as the previous value, in case the
                        // key appears again.
                        time = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, time)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        people = composite.decodeSerializableElement(descriptor, 4, c[4], people) as List<RotaPerson>
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        cellGroupName = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, cellGroupName)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        specialServiceLabel = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, specialServiceLabel)
                        bitMask = bitMask or 64
                    }
                    7 -> {
                        state = composite.decodeStringElement(descriptor, 7)
                        bitMask = bitMask or 128
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The seen-fields mask reports a missing id, the one required field; an element that was
        // not read takes RotaSlot's default.
        if ((bitMask and 1) != 1) throwMissingFieldException(bitMask, 1, descriptor)
        // For input holding only id "a", the result has id "a", an empty unit name and role, a
        // null time, group and label, no people, and state "unfilled".
        return RotaSlot(id!!, unitName ?: "", roleLabel ?: "", time, people ?: emptyList(), cellGroupName, specialServiceLabel, state ?: "unfilled")
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RotaSlot) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.unitName != "") {
            composite.encodeStringElement(descriptor, 1, value.unitName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.roleLabel != "") {
            composite.encodeStringElement(descriptor, 2, value.roleLabel)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.time != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.time)
        }
        // List equality compares contents, so any empty people list counts as the default and is
        // left out.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.people != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 4, RotaSlot.childSerializers[4] as KSerializer<List<String>>, value.people)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.cellGroupName != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.cellGroupName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.specialServiceLabel != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.specialServiceLabel)
        }
        // A state of "unfilled" matches the default used when decoding, so leaving it out and
        // reading it back yields the same value.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.state != "unfilled") {
            composite.encodeStringElement(descriptor, 7, value.state)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
