/*
 * Converts AccountDeletionAdminListResponse to and from any kotlinx.serialization format through a
 * two-element descriptor, requests at index 0 and graceDays at index 1. The init block builds that
 * descriptor before deserialize or serialize can read it. Both methods address elements by these
 * indexes. On reading, a bit mask records which elements arrived, so absent ones get their
 * defaults. On writing, the same defaults decide which elements can be left out.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.finance.ui2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Both elements are optional; they are only written when they differ from
// their defaults (empty list, 14 grace days) unless the format asks for defaults.

object AccountDeletionAdminListResponseSerializer : GeneratedSerializer<AccountDeletionAdminListResponse> {
  override val descriptor: SerialDescriptor

  /**
   * The second addElement argument marks each element optional, so a decoder does not report it
   * missing when absent; the order of the calls fixes the indexes used below.
   */
  init {
    val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.AccountDeletionAdminListResponse", this, 2)
    serialDesc.addElement("requests", true)
    serialDesc.addElement("graceDays", true)
    this.descriptor = serialDesc
  }

  /**
   * Built once and reused by childSerializers, deserialize and serialize, so every path handles
   * the rows the same way.
   */
  private val requestsSerializer = ListSerializer(AccountDeletionAdminRowSerializer)

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    requestsSerializer,
    Int.serializer(),
  )

  /**
   * Bit 0 of input_mask0 is set once requests is read and bit 1 once graceDays is read; for
   * example, input carrying only graceDays 30 leaves the mask at 0x2, giving an empty requests
   * list and 30 grace days.
   */
  override fun deserialize(decoder: Decoder): AccountDeletionAdminListResponse {
    val cache = arrayOf(requestsSerializer)
    var input_mask0 = 0
    var requests: List<AccountDeletionAdminRow>? = null
    var graceDays: Int = 0
    var input_done = false
    val compositeDecoder = decoder.beginStructure(this.descriptor)
    // When the format reads in order, both elements are read straight through and the mask is set
    // to 0x3, so no default is applied.
    if (compositeDecoder.decodeSequentially()) {
      requests = compositeDecoder.decodeSerializableElement(this.descriptor, 0, cache[0], null)
      graceDays = compositeDecoder.decodeIntElement(this.descriptor, 1)
      input_mask0 = 0x3
    } else {
      while (!input_done) {
        val index = compositeDecoder.decodeElementIndex(this.descriptor)
        when (index) {
          CompositeDecoder.DECODE_DONE -> {
            input_done = true
          }
          0 -> {
            // The list read so far is passed as the previous value, so a repeated requests element
            // is handed to the list serializer together with it.
            requests = compositeDecoder.decodeSerializableElement(this.descriptor, 0, cache[0], requests)
            input_mask0 = input_mask0 or 0x1
          }
          1 -> {
            graceDays = compositeDecoder.decodeIntElement(this.descriptor, 1)
            input_mask0 = input_mask0 or 0x2
          }
          else -> {
            // Any index other than 0, 1 or DECODE_DONE fails the whole decode.
            throw UnknownFieldException(index)
          }
        }
      }
    }
    compositeDecoder.endStructure(this.descriptor)
    return AccountDeletionAdminListResponse(
      requests = if (input_mask0 and 0x1 != 0) requests!! else emptyList(),
      graceDays = if (input_mask0 and 0x2 != 0) graceDays else 14,
    )
  }

  override fun serialize(encoder: Encoder, value: AccountDeletionAdminListResponse) {
    val compositeEncoder = encoder.beginStructure(this.descriptor)
    // The check is by equality, so any empty list counts as the default; a response with no rows
    // and 14 grace days writes an empty structure unless the encoder asks for defaults.
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 0) || value.requests != kotlin.collections.emptyList<AccountDeletionAdminRow>()) {
      compositeEncoder.encodeSerializableElement(this.descriptor, 0, requestsSerializer, value.requests)
    }
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 1) || value.graceDays != 14) {
      compositeEncoder.encodeIntElement(this.descriptor, 1, value.graceDays)
    }
    compositeEncoder.endStructure(this.descriptor)
  }
}
