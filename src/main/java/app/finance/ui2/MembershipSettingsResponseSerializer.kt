/*
 * Converts MembershipSettingsResponse to and from a structure of four optional fields. Three of
 * the fields are nullable, and canManage is a plain Boolean. The descriptor built in init fixes
 * the indices 0 to 3, which childSerializers, deserialize and serialize all follow. Decoding
 * starts from null or false and keeps that start value for any field that is absent, so it never
 * reports a missing field. Encoding leaves out a field that equals its default unless the format
 * asks for defaults. Because the two sides agree on those defaults, a skipped field decodes back
 * to the same value.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object MembershipSettingsResponseSerializer : GeneratedSerializer<MembershipSettingsResponse> {
  override val descriptor: SerialDescriptor

  init {
    // The serial name uses a different package than this file, and formats see that string, not
    // the Kotlin class path.
    val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.MembershipSettingsResponse", this, 4)
    // true marks each element as optional, so input may omit any of the four.
    serialDesc.addElement("churchCode", true)
    serialDesc.addElement("membershipProbationMonths", true)
    serialDesc.addElement("directoryPrivacy", true)
    serialDesc.addElement("canManage", true)
    descriptor = serialDesc
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer.nullable,
      IntSerializer.nullable,
      MemberDirectoryPrivacySerializer.nullable,
      BooleanSerializer
  )

  override fun deserialize(decoder: Decoder): MembershipSettingsResponse = decoder.decodeStructure(descriptor) {
    var `churchCode`: String? = null
    var `membershipProbationMonths`: Int? = null
    var `directoryPrivacy`: MemberDirectoryPrivacy? = null
    // false is the value that canManage keeps when the input does not contain it.
    var `canManage`: Boolean = false
    if (decodeSequentially()) {
      // The current value is passed as the previous value; in sequential mode it is still null
      // here.
      `churchCode` = decodeNullableSerializableElement(descriptor, 0, StringSerializer, `churchCode`)
      `membershipProbationMonths` = decodeNullableSerializableElement(descriptor, 1, IntSerializer, `membershipProbationMonths`)
      `directoryPrivacy` = decodeNullableSerializableElement(descriptor, 2, MemberDirectoryPrivacySerializer, `directoryPrivacy`)
      `canManage` = decodeBooleanElement(descriptor, 3)
    } else {
      while (true) {
        // An index outside 0 to 3 throws, and a key that appears twice keeps its last value.
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> 
            break
          0 -> {
            `churchCode` = decodeNullableSerializableElement(descriptor, 0, StringSerializer, `churchCode`)
          }
          1 -> {
            `membershipProbationMonths` = decodeNullableSerializableElement(descriptor, 1, IntSerializer, `membershipProbationMonths`)
          }
          2 -> {
            `directoryPrivacy` = decodeNullableSerializableElement(descriptor, 2, MemberDirectoryPrivacySerializer, `directoryPrivacy`)
          }
          3 -> {
            `canManage` = decodeBooleanElement(descriptor, 3)
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // No presence check happens here, so absent fields reach the constructor as null or false.
    MembershipSettingsResponse(
      `churchCode` = `churchCode`,
      `membershipProbationMonths` = `membershipProbationMonths`,
      `directoryPrivacy` = `directoryPrivacy`,
      `canManage` = `canManage`,
    )
  }

  override fun serialize(encoder: Encoder, `value`: MembershipSettingsResponse) {
    encoder.encodeStructure(descriptor) {
      // A null churchCode is written only when the format is set to encode defaults.
      if (shouldEncodeElementDefault(descriptor, 0) || value.churchCode != null) {
        encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.churchCode)
      }
      if (shouldEncodeElementDefault(descriptor, 1) || value.membershipProbationMonths != null) {
        encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.membershipProbationMonths)
      }
      if (shouldEncodeElementDefault(descriptor, 2) || value.directoryPrivacy != null) {
        encodeNullableSerializableElement(descriptor, 2, MemberDirectoryPrivacySerializer, value.directoryPrivacy)
      }
      // For example, canManage false with defaults off writes no key, and decoding that output
      // gives false again.
      if (shouldEncodeElementDefault(descriptor, 3) || value.canManage != false) {
        encodeBooleanElement(descriptor, 3, value.canManage)
      }
    }
  }
}
