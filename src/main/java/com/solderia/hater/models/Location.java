/*
 * An immutable latitude and longitude pair, compared by exact coordinate values.
 */
package com.solderia.hater.models;

/**
 * A position in degrees. (0, 0) stands for "no location known".
 */
public class Location {
    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public boolean isValid() {
        // Only the exact pair (0, 0) is invalid; a point such as (0, 12.5) on the equator counts
        // as valid.
        return latitude != 0.0 || longitude != 0.0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) return false;
        Location other = (Location) o;
        // Both coordinates must match exactly with ==, with no tolerance.
        return other.latitude == latitude && other.longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }
}
