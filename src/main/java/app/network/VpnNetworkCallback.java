/*
 * Passes connectivity events straight to the held VpnService: a newly available network becomes
 * its only underlying network, and a lost one clears the setting.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnService;

/**
 * Keeps the VPN's underlying network in step with the network the system gives it.
 */
public final class VpnNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final VpnService service;

    public VpnNetworkCallback(VpnService service) {
        this.service = service;
    }

    @Override
    public final void onAvailable(Network network) {
        // The one-element array replaces whatever network was set before, so the most recently
        // available network wins.
        service.setUnderlyingNetworks(new Network[]{network});
    }

    // Null lets the system pick the default network until another one is available.
    @Override
    public final void onLost(Network network) {
        service.setUnderlyingNetworks(null);
    }
}
