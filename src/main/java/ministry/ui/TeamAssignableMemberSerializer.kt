/*
 * Serializer for TeamAssignableMember with two required strings, id and name, and two nullable
 * optional strings, username and status. Decoding reads elements either sequentially or by index
 * in any order. Encoding always writes id and name, and writes username or status only when
 * non-null or when the encoder asks for defaults.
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

object TeamAssignableMemberSerializer : GeneratedSerializer<TeamAssignableMember> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.ministry.ui.TeamAssignableMember", this, 4).apply {
            // The false flag marks id and name as required; username and status are optional and
            // decode to null when absent.
            addElement("id", false)
            addElement("name", false)
            addElement("username", true)
            addElement("status", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): TeamAssignableMember {
        var id: String? = null
        var name: String? = null
        var username: String? = null
        var status: String? = null
        val dec = decoder.beginStructure(descriptor)
        // On the sequential path every element is read once, in index order, so id and name are
        // always set here.
        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(descriptor, 0)
            name = dec.decodeStringElement(descriptor, 1)
            username = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            status = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
        } else {
            var done = false
            while (!done) {
                // -1 ends the loop; any other unknown index throws UnknownFieldException.
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    -1 -> done = true
                    0 -> id = dec.decodeStringElement(descriptor, 0)
                    1 -> name = dec.decodeStringElement(descriptor, 1)
                    2 -> username = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, username)
                    3 -> status = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, status)
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        // If id or name never appeared in the input, the !! throws NullPointerException; an absent
        // username or status stays null.
        return TeamAssignableMember(id = id!!, name = name!!, username = username, status = status)
    }

    override fun serialize(encoder: Encoder, value: TeamAssignableMember) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.name)
        // A null username is omitted, so it round-trips as absent and decodes back to null.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.username != null) {
            enc.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.username)
        }
        // The same rule applies to status. For example, a member with null username and status is
        // written with only id and name when defaults are off.
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.status != null) {
            enc.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.status)
        }
        enc.endStructure(descriptor)
    }
}
