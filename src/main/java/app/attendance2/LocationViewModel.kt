/*
 * Holds the attendance screen's state as flows: the active session and venue from the server,
 * whether the device lies within the venue's check-in radius, and the progress and error of
 * check-in requests. syncLocation loads the active attendance, then, when the venue has
 * coordinates, findLocation takes one location fix and measures its distance to the venue.
 * Check-ins send the fix stored in lastLocation and resync on success. The job functions in this
 * package write the internal flows directly, so locating, error and lastUpdated are shared between
 * them and this class.
 */
package app.attendance2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.R
import location.GeoPoint
import attendance.model.ActiveAttendanceResponse
import attendance.model.CheckInPayload
import attendance.model.*
import app.attendance.api.AttendanceApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.resume
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * repository is internal so the package's job functions can reach the attendance API through this
 * instance.
 */
class LocationViewModel(
    internal val repository: AttendanceApi
) : ViewModel() {

    private val _churchInfo = MutableStateFlow<ActiveAttendanceResponse?>(null)
    val churchInfo: StateFlow<ActiveAttendanceResponse?> = _churchInfo.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Starts at Idle and is changed only by syncLocation and findLocation.
     */
    private val _locationStatus = MutableStateFlow<DistanceResult>(Idle)
    val locationStatus: StateFlow<DistanceResult> = _locationStatus.asStateFlow()

    /**
     * _locating, _error and _lastUpdated are internal so the job functions can set them;
     * fetchChurches also reads _locating as its busy guard.
     */
    internal val _locating = MutableStateFlow(false)
    val locating: StateFlow<Boolean> = _locating.asStateFlow()

    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * True after a network failure or an error code of 500 or more, false after a successful load
     * or a lower or missing code, and unchanged for any other result.
     */
    private val _networkError = MutableStateFlow(false)
    val networkError: StateFlow<Boolean> = _networkError.asStateFlow()

    internal val _lastUpdated = MutableStateFlow<Long?>(null)
    val lastUpdated: StateFlow<Long?> = _lastUpdated.asStateFlow()

    /**
     * Set by each findLocation run that reaches the fix step, null when that fix failed; runs that
     * return earlier leave it as it was.
     */
    internal var lastLocation: GeoPoint? = null

    // The names the attendance tab, its check-in card and the home card read this state by.
    val activeAttendance: StateFlow<ActiveAttendanceResponse?> get() = churchInfo
    val churchInfoFlow: StateFlow<ActiveAttendanceResponse?> get() = churchInfo
    val isLoading: StateFlow<Boolean> get() = loading
    val distance: StateFlow<DistanceResult> get() = locationStatus
    val isCheckingIn: StateFlow<Boolean> get() = locating
    val locatingFlow: StateFlow<Boolean> get() = locating
    val checkInMessage: StateFlow<String?> get() = error
    /**
     * Shared eagerly, so it holds a value before any collector appears; it stays null until
     * churchInfo loads or when the response has no Sunday data.
     */
    val sundayInfo: StateFlow<SundayCheckInInfo?> =
        churchInfo.map { it?.sundayCheckIn }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun refresh(context: Context) = syncLocation(context)

    /**
     * Checks in at the open session: the signed-in member alone when memberIds is null, else the
     * given household members.
     */
    fun checkIn(context: Context, memberIds: Set<String>? = null) {
        // The null case goes through fetchChurches and its busy guard; a given set launches
        // requestLocation directly, without checking _locating.
        if (memberIds == null) return fetchChurches(context)
        // Without a loaded session nothing is sent.
        val session = _churchInfo.value?.session ?: return
        // The empty callback leaves the outcome visible only through the flows.
        viewModelScope.launch { requestLocation(this@LocationViewModel, session, memberIds.toList(), context) {} }
    }

    /**
     * Remeasures against the loaded venue without asking the server again.
     */
    fun retryLocation(context: Context) {
        viewModelScope.launch {
            findLocation(context)
        }
    }

    /**
     * findLocation runs inside this coroutine, so loading stays true until the fix arrives or the
     * 15-second wait ends, or for the half-second pause when permission is missing.
     */
    fun syncLocation(context: Context) {
        viewModelScope.launch {
            _loading.value = true

            when (val result = repository.getActiveAttendance()) {
                is com.melvaza.churchos.network.APIResult.Success -> {
                    _networkError.value = false
                    val dto = result.data

                    _churchInfo.value = dto

                    // Missing venue coordinates skip the permission checks and the fix altogether.
                    if (dto.venueLatitude == null || dto.venueLongitude == null) {
                        _locationStatus.value = NoCoordinates
                    } else {
                        findLocation(context)
                    }
                }
                is com.melvaza.churchos.network.APIResult.NetworkError -> {
                    _networkError.value = true
                }
                is com.melvaza.churchos.network.APIResult.Error -> {
                    // A missing code counts as 0, so it clears the network error flag.
                    _networkError.value = (result.code ?: 0) >= 500
                }
                else -> Unit
            }

            _loading.value = false
        }
    }

    /**
     * Checks in the signed-in member with the last fix. It returns at once when no attendance or
     * session is loaded or while _locating is true.
     */
    fun fetchChurches(context: Context) {
        val info = _churchInfo.value ?: return
        val session = info.session ?: return

        if (_locating.value) return

        viewModelScope.launch {
            _locating.value = true
            _error.value = null

            val checkIn = repository.checkIn(
                CheckInPayload(
                    sessionId = session.id,
                    latitude = lastLocation?.latitude,
                    longitude = lastLocation?.longitude,
                    accuracy = lastLocation?.accuracy
                )
            )

            val success = checkIn is com.melvaza.churchos.network.APIResult.Success

            if (success) {
                _lastUpdated.value = System.currentTimeMillis()
                // The reload also remeasures the distance when the venue has coordinates.
                syncLocation(context)
            } else {
                _error.value = errorMessage(
                    checkIn,
                    context,
                    context.getString(R.string.request_location_failed)
                )
            }

            _locating.value = false
        }
    }

    /**
     * Ends with NoCoordinates, WaitingForPermission or LocationError, or passes through Locating
     * to InsideRadius or OutsideRadius.
     */
    @SuppressLint("MissingPermission")
    internal suspend fun findLocation(context: Context) {
        // Without loaded attendance the status is left unchanged.
        val info = _churchInfo.value ?: return

        val targetLat = info.venueLatitude
        val targetLon = info.venueLongitude

        if (targetLat == null || targetLon == null) {
            _locationStatus.value = NoCoordinates
            return
        }

        val permissionOK =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

        if (!permissionOK) {
            _locationStatus.value = WaitingForPermission
            // The caller resumes only after half a second, with the status still
            // WaitingForPermission.
            delay(500)
            return
        }

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (lm == null) {
            _locationStatus.value = LocationError
            return
        }

        // Both providers off gets the same LocationError as a missing location service.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            _locationStatus.value = LocationError
            return
        }

        _locationStatus.value = Locating

        // Single location fix from GPS (or network as fallback), given up after 15 seconds.
        val point: GeoPoint? =
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                // Permission and providers are checked again here; GPS is chosen when both
                // providers are on.
                val provider = when {
                    manager == null -> null
                    manager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                    else -> null
                }
                if (manager != null && provider != null) {
                    // On timeout this yields null and cancels the wait, and invokeOnCancellation
                    // then removes the listener.
                    withTimeoutOrNull(15_000L) {
                        suspendCancellableCoroutine<GeoPoint> { continuation ->
                            val listener = object : LocationListener {
                                override fun onLocationChanged(location: Location) {
                                    // Updates stop at the first callback so only one fix is used;
                                    // the isActive check skips resuming after the timeout has
                                    // cancelled the wait.
                                    manager.removeUpdates(this)
                                    if (continuation.isActive) {
                                        continuation.resume(
                                            GeoPoint(
                                                location.latitude,
                                                location.longitude,
                                                location.accuracy.toDouble()
                                            )
                                        )
                                    }
                                }
                            }
                            continuation.invokeOnCancellation { manager.removeUpdates(listener) }
                            // Zero minimum time and distance accept the first update; callbacks
                            // run on the main looper.
                            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
                        }
                    }
                } else {
                    null
                }
            } else {
                null
            }
        lastLocation = point

        if (point == null) {
            _locationStatus.value = LocationError
            return
        }

        val allowance = info.checkInRadiusMeters
        // Haversine distance; 1.2742E7 m is the earth's diameter.
        val toRadians = { degrees: Double -> degrees * PI / 180 }
        val dLat = toRadians(targetLat - point.latitude)
        val dLon = toRadians(targetLon - point.longitude)
        val haversine = sin(dLat / 2) * sin(dLat / 2) +
            cos(toRadians(point.latitude)) * cos(toRadians(targetLat)) * sin(dLon / 2) * sin(dLon / 2)
        // atan2(√a, √(1−a)) is half the central angle, so times the diameter it gives the arc
        // length. Example: points 0.01° of latitude apart give dLat ≈ 1.745E-4 rad, haversine ≈
        // 7.6E-9, half-angle ≈ 8.73E-5 and a distance of about 1112 m.
        val distanceMeters = atan2(sqrt(haversine), sqrt(1 - haversine)) * 1.2742E7
        // The fix's reported accuracy widens the radius by at most 50 m: radius 100 with accuracy
        // 80 allows 150 m, with accuracy 20 it allows 120 m.
        val travel = min(point.accuracy, 50.0)
        val effectiveRadius = allowance + travel

        _locationStatus.value =
            if (distanceMeters <= effectiveRadius)
                InsideRadius(distanceMeters)
            else
                OutsideRadius(distanceMeters)
    }

    /**
     * Turns a result into user text. Server messages are shown unless blank or one of the two
     * generic texts, which give way to the caller's fallback. Network and unauthorized results map
     * to fixed strings, and Success also yields the fallback.
     */
    internal fun errorMessage(
        result: com.melvaza.churchos.network.APIResult<*>,
        context: Context,
        fallback: String
    ): String = when (result) {
        is com.melvaza.churchos.network.APIResult.Error ->
            result.message?.takeIf {
                it.isNotBlank() &&
                    it != "Server unavailable" &&
                    it != "Request failed"
            } ?: fallback
        is com.melvaza.churchos.network.APIResult.NetworkError ->
            context.getString(R.string.network_offline)
        is com.melvaza.churchos.network.APIResult.Unauthorized ->
            context.getString(R.string.network_unauthorized)
        is com.melvaza.churchos.network.APIResult.Success<*> -> fallback
    }
}
