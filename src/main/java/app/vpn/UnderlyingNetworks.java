/*
 * Sets which networks carry the VPN's traffic, returning the builder so calls can be chained.
 */
package app.vpn;

import android.net.Network;
import android.net.VpnService;

/**
 * Declares the networks that carry the tunnel's traffic (API 22+).
 */
public final class UnderlyingNetworks {
    public static VpnService.Builder set(VpnService.Builder builder, Network[] networks) {
        return builder.setUnderlyingNetworks(networks);
    }
}
