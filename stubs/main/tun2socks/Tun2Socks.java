// Stand-in for the native tun2socks library (not served here): it takes the tun settings and reads the tun descriptor until it is closed.
package tun2socks;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class Tun2Socks {
    /**
     * Blocks while the tun device gives packets; returns the number of packets read once the
     * descriptor is closed or the calling thread is interrupted. Packets are read and dropped.
     */
    public static long runTun2Socks(ParcelFileDescriptor tunFd, int mtu, String router, String netmask, String socksServer, String udpgwServer, String dnsServer, boolean transparentDns) {
        // Ignores every setting except mtu; the native tun2socks relays the tun's traffic to the
        // SOCKS server instead.
        long packets = 0;
        // A file channel ends its blocked read when the thread is interrupted.
        FileChannel channel = new FileInputStream(tunFd.getFileDescriptor()).getChannel();
        ByteBuffer packet = ByteBuffer.allocate(mtu);
        try {
            while (channel.read(packet) >= 0) {
                packet.clear();
                packets++;
            }
        } catch (Exception e) {
            // Closed or interrupted: the tunnel is gone.
        }
        return packets;
    }
}
