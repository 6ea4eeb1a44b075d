package app.attendance.model

import attendance.model.DistanceResult

/** The device can give no location at all. */
object LocationUnavailable : DistanceResult()
