/*
 * Plain holder of the four strings a member's info window shows; callers fill the public fields
 * directly.
 */
package adservice;

/**
 * What a member's info window shows: the title (address), status, battery level and charging state.
 */
public class MarkerInfo {
    public String title;
    public String status;
    public String battery;
    public String charging;
}
