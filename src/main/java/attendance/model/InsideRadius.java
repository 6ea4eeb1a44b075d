/*
 * A DistanceResult carrying one distance in meters; two instances are equal when Double.compare
 * finds their distances equal, so NaN matches NaN while 0.0 and -0.0 do not.
 */
package attendance.model;

public final class InsideRadius extends DistanceResult {
    public final double distanceMeters;

    public InsideRadius(double distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof InsideRadius) && Double.compare(this.distanceMeters, ((InsideRadius) obj).distanceMeters) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.distanceMeters);
    }

    @Override
    public final String toString() {
        return "InsideRadius(distanceMeters=" + this.distanceMeters + ")";
    }
}
