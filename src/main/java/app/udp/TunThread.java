/*
 * Runs tun2socks on its own thread, because the call blocks for as long as the tunnel is up.
 */
package app.udp;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import tun2socks.Tun2Socks;

/**
 * Runs tun2socks on the tun descriptor: packets from the device go to the SOCKS server, DNS to
 * dnsServer. Runs until interrupted or the descriptor is closed.
 */
public final class TunThread extends Thread {
    public VpnService service;
    public ParcelFileDescriptor tunFd;
    public int mtu;
    public String router;
    public String netmask;
    public String socksServer;
    public String udpgwServer;
    public String dnsServer;
    public boolean transparentDns;

    @Override
    public final void run() {
        // All fields are passed as they stand, so they must be set before start. The thread ends
        // when this call returns.
        Tun2Socks.runTun2Socks(tunFd, mtu, router, netmask, socksServer, udpgwServer, dnsServer, transparentDns);
    }
}
