// Stand-in for the document store's GeoPoint (Firebase) under another name; the logic is j9.k_2.
package app.datastore;

public class GeoPoint extends geo.GeoPoint {
    public GeoPoint(double latitude, double longitude) { super(latitude, longitude); }
}
