/*
 * A serializable rota span: a start string, a week count that defaults to 4, and a list of Sunday
 * entries.
 */
package ministry.ui

@kotlinx.serialization.Serializable
public data class RotaOverview
    (
    @kotlinx.serialization.SerialName("from")
        val from: String = "",
    @kotlinx.serialization.SerialName("weeks")
        val weeks: Int = 4,
    @kotlinx.serialization.SerialName("sundays")
        val sundays: List<RotaWeek> = emptyList(),
)
