// Stand-in for the document store's GeoPoint (Firebase) under its readable name; the logic is j9.k_2.
package geo;

public class GeoPoint extends j9.k_2 {
    public GeoPoint(double latitude, double longitude) { super(latitude, longitude); }
}
