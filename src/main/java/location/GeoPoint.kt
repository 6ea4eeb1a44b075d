package location

/** A location fix: degrees, and the reported accuracy in metres. */
data class GeoPoint(val latitude: Double, val longitude: Double, val accuracy: Double)
