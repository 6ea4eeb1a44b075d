/*
 * Converts ChurchHealthResponse to and from a serial format with two optional elements, stats at
 * index 0 and attention at index 1. The list serializer for attention is taken from
 * ChurchHealthResponse.childSerializers at position 1 and cast, so that entry must handle a List
 * of ChurchAttentionItem. Decoding fills an absent element with ChurchHealthStats() or an empty
 * list. Encoding skips an element equal to those same values unless the encoder asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ChurchHealthResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<ChurchHealthResponse> {
  private val DESCRIPTOR: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    val serialDesc =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.management.ui.ChurchHealthResponse", ChurchHealthResponseSerializer, 2
        )
    serialDesc.addElement("stats", true)
    serialDesc.addElement("attention", true)
    DESCRIPTOR = serialDesc
  }

  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor
    get() = DESCRIPTOR

  public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
          ChurchHealthStatsSerializer,
          ChurchHealthResponse.childSerializers[1]
      )

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ChurchHealthResponse {
    @Suppress("UNCHECKED_CAST")
    val attentionSerializer =
        ChurchHealthResponse.childSerializers[1] as kotlinx.serialization.KSerializer<List<ChurchAttentionItem>>
    var stats: ChurchHealthStats? = null
    var attention: List<ChurchAttentionItem>? = null
    // Bit 0 marks stats as read and bit 1 marks attention; seen0 is not passed to the constructor,
    // because missing values are replaced directly at the return.
    var seen0 = 0
    val input = decoder.beginStructure(DESCRIPTOR)
    if (input.decodeSequentially()) {
      stats = input.decodeSerializableElement(DESCRIPTOR, 0, ChurchHealthStatsSerializer, null)
      attention = input.decodeSerializableElement(DESCRIPTOR, 1, attentionSerializer, null)
      // both elements are present
      seen0 = 3
    } else {
      // Elements may arrive in either order or not at all; any index other than 0, 1 or
      // DECODE_DONE throws UnknownFieldException.
      loop@ while (true) {
        val index = input.decodeElementIndex(DESCRIPTOR)
        when (index) {
          kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
          0 -> {
            seen0 = seen0 or 0x1
            stats = input.decodeSerializableElement(DESCRIPTOR, 0, ChurchHealthStatsSerializer, stats)
          }
          1 -> {
            seen0 = seen0 or 0x2
            attention = input.decodeSerializableElement(DESCRIPTOR, 1, attentionSerializer, attention)
          }
          else -> throw kotlinx.serialization.UnknownFieldException(index)
        }
      }
    }
    input.endStructure(DESCRIPTOR)
    // E.g. input with only attention yields ChurchHealthStats() and the decoded list; input with
    // neither element yields both empty values.
    return ChurchHealthResponse(stats ?: ChurchHealthStats(), attention ?: emptyList())
  }

  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ChurchHealthResponse) {
    val output = encoder.beginStructure(DESCRIPTOR)
    // Compares with equals against a fresh ChurchHealthStats(), so stats equal to that empty value
    // are omitted unless shouldEncodeElementDefault returns true.
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 0) || value.stats != ChurchHealthStats()) {
      output.encodeSerializableElement(DESCRIPTOR, 0, ChurchHealthStatsSerializer, value.stats)
    }
    if (output.shouldEncodeElementDefault(DESCRIPTOR, 1) || value.attention != emptyList<ChurchAttentionItem>()) {
      @Suppress("UNCHECKED_CAST")
      output.encodeSerializableElement(
          DESCRIPTOR, 1,
          ChurchHealthResponse.childSerializers[1] as kotlinx.serialization.KSerializer<List<ChurchAttentionItem>>,
          value.attention
      )
    }
    output.endStructure(DESCRIPTOR)
  }
}
