package attendance.model

/**
 * Where the device stands against the venue's check-in radius, as the check-in card shows it.
 * InsideRadius and OutsideRadius carry the measured distance; the objects below are the states
 * without one.
 */
abstract class DistanceResult

object Idle : DistanceResult()

object Locating : DistanceResult()

object WaitingForPermission : DistanceResult()

/** The venue has no coordinates, so there is nothing to measure against. */
object NoCoordinates : DistanceResult()

/** No location manager, both providers off, or no fix in time. */
object LocationError : DistanceResult()
