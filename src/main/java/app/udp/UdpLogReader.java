/*
 * Reads one output stream of the UDP client process line by line on its own thread. Recognised log
 * phrases become status messages, and some of them tell the owner's VPN service to stop or restart
 * its server thread. One reader is started per stream, so standard output and error are watched in
 * parallel.
 */
package app.udp;

import android.util.Log;

import java.io.File;
import java.io.InterruptedIOException;

import okio.BufferedSource;

public final class UdpLogReader extends Thread {
    public final UdpProcessThread owner;
    public final BufferedSource source;

    public UdpLogReader(UdpProcessThread udpProcessThread, BufferedSource reader) {
        this.owner = udpProcessThread;
        this.source = reader;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                // Blocks until a whole line arrives; null means the stream has ended, for example
                // after the process exits, and that ends the thread.
                String line = this.source.readUtf8Line();
                if (line == null) {
                    return;
                }
                // Phrases are matched case-insensitively; 'disconnected' is excluded because it
                // contains 'connected' and would otherwise report a connection.
                boolean connected = line.toLowerCase().contains("connected") && !line.toLowerCase().contains("disconnected");
                UdpProcessThread udpProcessThread = this.owner;
                // Only the first matching branch runs, so the order of checks decides the status;
                // lines that match nothing post no status.
                if (connected) {
                    UdpProcessThread.postStatus("Connected");
                } else if (line.toLowerCase().contains("auth error")) {
                    UdpProcessThread.postStatus("Authentication failed");
                    udpProcessThread.vpnService.stopVpn();
                } else if (line.toLowerCase().contains("out of retries")) {
                    UdpProcessThread.postStatus("Out of retries");
                    udpProcessThread.vpnService.stopVpn();
                } else if (line.toLowerCase().contains("failed to parse")) {
                    UdpProcessThread.postStatus("Invalid UDP config");
                    udpProcessThread.vpnService.stopVpn();
                } else if (line.toLowerCase().contains("failed to connect udp")) {
                    UdpProcessThread.postStatus("Failed to connect UDP");
                } else if (line.toLowerCase().contains("retrying...")) {
                    UdpProcessThread.postStatus("Retrying..");
                    udpProcessThread.vpnService.startServerThread();
                } else if (line.toLowerCase().contains("reconnecting")) {
                    UdpProcessThread.postStatus("Reconnecting..");
                    udpProcessThread.vpnService.startServerThread();
                } else if (line.toLowerCase().contains("no recent network activity")) {
                    UdpProcessThread.postStatus("UDP connection Lost");
                    udpProcessThread.vpnService.startServerThread();
                }
                // The config file is removed once the client has produced output
                new File(udpProcessThread.context.getFilesDir(), "hysteria.conf").delete();
            }
        } catch (Exception e) {
            // An interrupted read ends quietly; any other failure is logged under the owner's tag,
            // which also ends the loop.
            if (e instanceof InterruptedIOException) {
                return;
            }
            Log.e(this.owner.tag, "Error reading udp stream: ", e);
        }
    }
}
