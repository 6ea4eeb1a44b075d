/*
 * Converts a TodayPayload to and from a ten-element structure using kotlinx.serialization. Nested
 * parts such as duties, announcements, requests, birthday and actions go to their own serializers.
 * The descriptor built in init fixes the indexes that childSerializers, deserialize and serialize
 * share, and it marks every element optional. Decoding records each element it reads in a bit
 * mask, then substitutes a default for each absent element. Encoding mirrors this by skipping any
 * element equal to that default unless the format asks for defaults. Moving an element's position
 * means updating the descriptor, the child array, both decode branches, the mask bits and
 * serialize together.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * As a singleton, this object builds its descriptor once and shares it across every encode and
 * decode.
 */
object TodayPayloadSerializer : GeneratedSerializer<TodayPayload> {
    override val descriptor: SerialDescriptor

    init {
        // The element count passed here must match the number of addElement calls that follow, ten
        // in all.
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.ui.screens.TodayPayload",
            this,
            10
        )
        // Every element is added with the optional flag, so input with no keys at all still
        // decodes, giving a payload made entirely of defaults.
        serialDescriptor.addElement("date", true)
        serialDescriptor.addElement("weekEnd", true)
        serialDescriptor.addElement("isSunday", true)
        serialDescriptor.addElement("duties", true)
        serialDescriptor.addElement("events", true)
        serialDescriptor.addElement("announcements", true)
        serialDescriptor.addElement("requests", true)
        serialDescriptor.addElement("profile", true)
        serialDescriptor.addElement("birthday", true)
        serialDescriptor.addElement("actions", true)
        descriptor = serialDescriptor
    }

    /**
     * Positions follow the descriptor indexes; weekEnd and birthday use nullable wrappers because
     * those elements may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
            ListSerializer(TodayDutySerializer),
            ListSerializer(TodayEvent.serializer()),
            TodayAnnouncementsSerializer,
            TodayRequestsSerializer,
            TodayProfile.serializer(),
            TodayBirthdaySerializer.nullable,
            ListSerializer(TodayActionSerializer),
        )
    }

    override fun deserialize(decoder: Decoder): TodayPayload {
        // These references start as null and are read through !! only when their bit shows they
        // were decoded.
        var date: String? = null
        var weekEnd: String? = null
        var duties: List<TodayDuty>? = null
        var events: List<TodayEvent>? = null
        var announcements: TodayAnnouncements? = null
        var requests: TodayRequests? = null
        var profile: TodayProfile? = null
        var birthday: TodayBirthday? = null
        var actions: List<TodayAction>? = null
        // isSunday is a primitive, so false serves both as the start value and as the result when
        // the element is absent.
        var isSunday = false
        // There is one bit per element index. For input with only date and profile the mask is 0x1
        // or 0x80, which is 0x81. Duties, events and actions then become empty lists, and
        // announcements and requests become new no-argument instances. A missing date would become
        // an empty string.
        var bitMask = 0

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver all ten elements in index order, so they are read
            // straight through and every bit ends up set.
            val loadAll = decodeSequentially()
            if (loadAll) {
                date = decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0x00000001
                // An explicit null is accepted here and still sets bit 1. weekEnd and birthday are
                // passed on exactly as their variables hold them, so an absent element and a null
                // one both give null.
                weekEnd = decodeNullableSerializableElement(descriptor, 1, String.serializer(), weekEnd)
                bitMask = bitMask or 0x00000002
                isSunday = decodeBooleanElement(descriptor, 2)
                bitMask = bitMask or 0x00000004
                duties = decodeSerializableElement(descriptor, 3, ListSerializer(TodayDutySerializer), duties)
                bitMask = bitMask or 0x00000008
                events = decodeSerializableElement(descriptor, 4, ListSerializer(TodayEvent.serializer()), events)
                bitMask = bitMask or 0x00000010
                announcements = decodeSerializableElement(descriptor, 5, TodayAnnouncementsSerializer, announcements)
                bitMask = bitMask or 0x00000020
                requests = decodeSerializableElement(descriptor, 6, TodayRequestsSerializer, requests)
                bitMask = bitMask or 0x00000040
                profile = decodeSerializableElement(descriptor, 7, TodayProfile.serializer(), profile)
                bitMask = bitMask or 0x00000080
                birthday = decodeNullableSerializableElement(descriptor, 8, TodayBirthdaySerializer, birthday)
                bitMask = bitMask or 0x00000100
                actions = decodeSerializableElement(descriptor, 9, ListSerializer(TodayActionSerializer), actions)
                bitMask = bitMask or 0x00000200
            } else {
                var done = false
                // Otherwise indexes arrive in any order until DECODE_DONE; a repeated key
                // overwrites the earlier value and an index outside 0 to 9 throws
                // UnknownFieldException.
                while (!done) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            done = true
                        }
                        0 -> {
                            date = decodeStringElement(descriptor, 0)
                            bitMask = bitMask or 0x00000001
                        }
                        1 -> {
                            weekEnd = decodeNullableSerializableElement(descriptor, 1, String.serializer(), weekEnd)
                            bitMask = bitMask or 0x00000002
                        }
                        2 -> {
                            isSunday = decodeBooleanElement(descriptor, 2)
                            bitMask = bitMask or 0x00000004
                        }
                        3 -> {
                            duties = decodeSerializableElement(descriptor, 3, ListSerializer(TodayDutySerializer), duties)
                            bitMask = bitMask or 0x00000008
                        }
                        4 -> {
                            events = decodeSerializableElement(descriptor, 4, ListSerializer(TodayEvent.serializer()), events)
                            bitMask = bitMask or 0x00000010
                        }
                        5 -> {
                            announcements = decodeSerializableElement(descriptor, 5, TodayAnnouncementsSerializer, announcements)
                            bitMask = bitMask or 0x00000020
                        }
                        6 -> {
                            requests = decodeSerializableElement(descriptor, 6, TodayRequestsSerializer, requests)
                            bitMask = bitMask or 0x00000040
                        }
                        7 -> {
                            profile = decodeSerializableElement(descriptor, 7, TodayProfile.serializer(), profile)
                            bitMask = bitMask or 0x00000080
                        }
                        8 -> {
                            birthday = decodeNullableSerializableElement(descriptor, 8, TodayBirthdaySerializer, birthday)
                            bitMask = bitMask or 0x00000100
                        }
                        9 -> {
                            actions = decodeSerializableElement(descriptor, 9, ListSerializer(TodayActionSerializer), actions)
                            bitMask = bitMask or 0x00000200
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Fields missing from the input keep their default values.
        return TodayPayload(
            date = if ((bitMask and 0x00000001) != 0) date!! else "",
            weekEnd = weekEnd,
            isSunday = isSunday,
            duties = if ((bitMask and 0x00000008) != 0) duties!! else emptyList(),
            events = if ((bitMask and 0x00000010) != 0) events!! else emptyList(),
            announcements = if ((bitMask and 0x00000020) != 0) announcements!! else TodayAnnouncements(),
            requests = if ((bitMask and 0x00000040) != 0) requests!! else TodayRequests(),
            profile = if ((bitMask and 0x00000080) != 0) profile!! else TodayProfile(),
            birthday = birthday,
            actions = if ((bitMask and 0x00000200) != 0) actions!! else emptyList(),
        )
    }

    /**
     * Each element is written only when the format asks for defaults or the value differs from the
     * default deserialize would substitute. A payload carrying just a date therefore writes a
     * single element and reads back with the other fields restored to their defaults.
     */
    override fun serialize(encoder: Encoder, value: TodayPayload) {
        encoder.encodeStructure(descriptor) {
            // An empty date is left out, matching the empty string deserialize uses when date is
            // absent.
            if (shouldEncodeElementDefault(descriptor, 0) || value.date != "") {
                encodeStringElement(descriptor, 0, value.date)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.weekEnd != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.weekEnd)
            }
            // Only true is written by default, since a missing isSunday decodes as false.
            if (shouldEncodeElementDefault(descriptor, 2) || value.isSunday) {
                encodeBooleanElement(descriptor, 2, value.isSunday)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.duties != emptyList<TodayDuty>()) {
                encodeSerializableElement(descriptor, 3, ListSerializer(TodayDutySerializer), value.duties)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.events != emptyList<TodayEvent>()) {
                encodeSerializableElement(descriptor, 4, ListSerializer(TodayEvent.serializer()), value.events)
            }
            // The value is compared through equals with a newly built no-argument instance, so
            // only values equal to that default are skipped.
            if (shouldEncodeElementDefault(descriptor, 5) || value.announcements != TodayAnnouncements()) {
                encodeSerializableElement(descriptor, 5, TodayAnnouncementsSerializer, value.announcements)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.requests != TodayRequests()) {
                encodeSerializableElement(descriptor, 6, TodayRequestsSerializer, value.requests)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.profile != TodayProfile()) {
                encodeSerializableElement(descriptor, 7, TodayProfile.serializer(), value.profile)
            }
            // A null birthday is skipped, which decodes back to null because birthday has no
            // substitute default.
            if (shouldEncodeElementDefault(descriptor, 8) || value.birthday != null) {
                encodeNullableSerializableElement(descriptor, 8, TodayBirthdaySerializer, value.birthday)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.actions != emptyList<TodayAction>()) {
                encodeSerializableElement(descriptor, 9, ListSerializer(TodayActionSerializer), value.actions)
            }
        }
    }
}
