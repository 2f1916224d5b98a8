/*
 * register() keeps the static flag current through default-network callbacks, and
 * checkNetworkState() sets it once from the active network. Every static getter only reads that
 * flag, so it reflects whichever checker updated it last.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * Tracks whether the device is online. The answer is shared, so screens that never made a checker read the
 * last state any checker saw (offline until one has looked).
 */
public class NetworkStateChecker {
    /**
     * Volatile because the network callbacks write it on another thread while screens read it.
     */
    private static volatile boolean available = false;
    private final ConnectivityManager connectivityManager;

    public NetworkStateChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register() {
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                available = true;
            }

            @Override
            public void onLost(Network network) {
                // Losing the default network sets offline; the onAvailable that follows when a new
                // default network appears sets it back.
                available = false;
            }
        });
    }

    public void checkNetworkState() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network and one that is not yet connected both count as offline.
        available = info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return available;
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean shouldShowAds() {
        return isNetworkAvailable();
    }
}
