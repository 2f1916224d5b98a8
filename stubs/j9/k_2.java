// Stand-in for the document store's GeoPoint (Firebase, obfuscated name): q is the latitude, r the longitude.
package j9;

public class k_2 {
    public final double q;
    public final double r;

    public k_2(double latitude, double longitude) {
        if (Double.isNaN(latitude) || latitude < -90 || latitude > 90) throw new IllegalArgumentException("Latitude must be in the range of [-90, 90]");
        if (Double.isNaN(longitude) || longitude < -180 || longitude > 180) throw new IllegalArgumentException("Longitude must be in the range of [-180, 180]");
        this.q = latitude;
        this.r = longitude;
    }

    public double getLatitude() { return q; }

    public double getLongitude() { return r; }

    @Override
    public boolean equals(Object o) { return o instanceof k_2 && ((k_2) o).q == q && ((k_2) o).r == r; }

    @Override
    public int hashCode() { return Double.hashCode(q) * 31 + Double.hashCode(r); }
}
