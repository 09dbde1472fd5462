/*
 * Declares a single callback that receives one string result.
 */
package geolocation;

public interface GeoLocationCallback  {
    void onResult(String res);
}
