/*
 * Forwards DNS over UDP on one thread. run binds the listening socket, then for each query calls
 * forward, which tries the DNS servers one after another, and sends the first answer back to the
 * query's sender. Queries are handled one at a time, so a slow server delays every later query.
 * interrupt sets the flag and closes the socket, which makes the blocked receive throw and ends
 * run.
 */
package app.udp;

import android.net.VpnService;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * UDP DNS forwarder: answers queries on listenAddress:listenPort by asking the DNS servers in
 * turn and handing the first answer back to the asker. Interrupt ends it.
 */
public final class DnsThread extends Thread {
    // How long one DNS server may take before the next one is asked.
    public static final int UPSTREAM_TIMEOUT_MS = 3000;

    /**
     * All fields must be set before start, because run and forward read them without checks.
     */
    public VpnService service;
    public String[] dnsServers;
    public int dnsPort;
    public String listenAddress;
    public int listenPort;
    public DatagramSocket socket;

    @Override
    public final void interrupt() {
        super.interrupt();
        // Closing the socket wakes the blocked receive.
        DatagramSocket listening = socket;
        if (listening != null) {
            listening.close();
        }
    }

    @Override
    public final void run() {
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(listenAddress), listenPort));
            // An interrupt that came before the socket was assigned found nothing to close, so the
            // socket is closed here and the loop never runs.
            if (isInterrupted()) {
                socket.close();
            }
            // One buffer serves every query, so each query is copied to its received length before
            // it is forwarded.
            byte[] buffer = new byte[4096];
            while (!isInterrupted()) {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                socket.receive(query);
                byte[] answer = forward(Arrays.copyOf(query.getData(), query.getLength()));
                if (answer != null) {
                    // The answer goes to the address the query came from. With no answer, nothing
                    // is sent.
                    socket.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                }
            }
        } catch (Exception e) {
            // A closed socket after interrupt ends the thread quietly.
            if (!isInterrupted()) {
                e.printStackTrace();
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    // Sends the query to each DNS server in order; null when none answers.
    public final byte[] forward(byte[] query) {
        for (String server : dnsServers) {
            // A fresh socket per server, closed by try-with-resources even when the send or
            // receive fails.
            try (DatagramSocket upstream = new DatagramSocket()) {
                // A silent server raises a timeout after three seconds, which the catch turns into
                // a try at the next server.
                upstream.setSoTimeout(UPSTREAM_TIMEOUT_MS);
                upstream.send(new DatagramPacket(query, query.length, InetAddress.getByName(server), dnsPort));
                byte[] buffer = new byte[4096];
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                upstream.receive(reply);
                return Arrays.copyOf(reply.getData(), reply.getLength());
            } catch (Exception e) {
                // No answer from this server: the next one is asked.
            }
        }
        // Reached when every server failed or dnsServers is empty.
        return null;
    }
}
