package ministry.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Converts ServingProfile to and from any kotlinx.serialization format, field by field. The
 * descriptor fixes four element indices (skills 0, availabilityNotes 1, notes 2, maxDutiesPerMonth
 * 3). childSerializers, deserialize and serialize all address elements by those numbers, so the
 * four must stay aligned.
 */
public object ServingProfileSerializer : GeneratedSerializer<ServingProfile> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc = PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.ministry.ui.ServingProfile",
            ServingProfileSerializer,
            4,
        )
        // Passing true marks each element optional, so input may leave out any field without a
        // missing-field error.
        serialDesc.addElement("skills", true)
        serialDesc.addElement("availabilityNotes", true)
        serialDesc.addElement("notes", true)
        serialDesc.addElement("maxDutiesPerMonth", true)
        descriptor = serialDesc
    }

    /**
     * Entries must follow the descriptor's index order. Index 0 reuses ServingProfile's cached
     * serializer for the skills list.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ServingProfile.childSerializers[0],
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
    )

    public override fun deserialize(decoder: Decoder): ServingProfile {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val cachedSerializers = ServingProfile.childSerializers
        var skills: List<String>? = null
        var availabilityNotes: Any? = null
        var notes: Any? = null
        var maxDutiesPerMonth: Any? = null
        var reading = true
        // In sequential mode the format promises every element in index order, so each one is read
        // exactly once with no index loop.
        if (input.decodeSequentially()) {
            skills = input.decodeSerializableElement(descriptor, 0, cachedSerializers[0], null) as List<String>
            val stringSerializer = String.serializer()
            availabilityNotes = input.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            notes = input.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            maxDutiesPerMonth = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), null)
        } else {
            // Otherwise indices are read until -1 marks the end. Each decode gets the value read
            // so far as its old value, and any index outside 0 to 3 throws UnknownFieldException.
            while (reading) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        skills = input.decodeSerializableElement(descriptor, 0, cachedSerializers[0], skills) as List<String>
                    }
                    1 -> {
                        availabilityNotes = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), availabilityNotes)
                    }
                    2 -> {
                        notes = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), notes)
                    }
                    3 -> {
                        maxDutiesPerMonth = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), maxDutiesPerMonth)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after all reads so the decoder can consume the end of the object
        // before the result is built.
        input.endStructure(descriptor)
        // A missing skills field becomes an empty list. The other three stay null when absent,
        // which their nullable casts allow.
        return ServingProfile(
            skills = skills ?: emptyList(),
            availabilityNotes = availabilityNotes as String?,
            notes = notes as String?,
            maxDutiesPerMonth = maxDutiesPerMonth as Int?,
        )
    }

    public override fun serialize(encoder: Encoder, value: ServingProfile) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val skills = value.skills
        // Skills are written only if the format asks for defaults or the list is non-empty. An
        // empty list is therefore omitted and reads back as empty.
        if (output.shouldEncodeElementDefault(descriptor, 0) ||
            skills != emptyList<String>()
        ) {
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(
                descriptor,
                0,
                ServingProfile.childSerializers[0] as KSerializer<List<String>>,
                skills,
            )
        }
        val availabilityNotes = value.availabilityNotes
        // Each nullable field follows the same rule: a null is written only when the format asks
        // for defaults, so it round-trips as absent.
        if (output.shouldEncodeElementDefault(descriptor, 1) || availabilityNotes != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), availabilityNotes)
        }
        val notes = value.notes
        if (output.shouldEncodeElementDefault(descriptor, 2) || notes != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), notes)
        }
        val maxDutiesPerMonth = value.maxDutiesPerMonth
        if (output.shouldEncodeElementDefault(descriptor, 3) || maxDutiesPerMonth != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), maxDutiesPerMonth)
        }
        output.endStructure(descriptor)
    }

    /**
     * ServingProfile takes no type parameters, so the inherited default is used.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> =
        super.typeParametersSerializers()
}
