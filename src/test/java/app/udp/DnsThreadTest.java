/*
 * Runs DnsThread against a loopback responder. A query sent to its listening port must be
 * forwarded, retried when the first attempt gets no answer, and the responder's reply relayed back
 * to the client. Both configured servers are the same responder, so its second receive plays the
 * part of the second server.
 */
package app.udp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class DnsThreadTest {

    // A DNS server on 127.0.0.1 that lets the first query go unanswered, so the forwarder has to
    // ask the second server, and answers the next with the query's id and a fixed body.
    @Test(timeout = 20000)
    public void forwardsQueryAndReturnsAnswerFromSecondServer() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        DatagramSocket server = new DatagramSocket(0, loopback);
        Thread responder = new Thread(() -> {
            try {
                // Both receives reuse one buffer, so the id bytes copied into the answer come from
                // the second query.
                byte[] buffer = new byte[512];
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                server.receive(query);
                server.receive(query);
                // The reply echoes the query's two id bytes before a fixed body, and the client
                // expects all five bytes back unchanged.
                byte[] answer = {buffer[0], buffer[1], (byte) 0x81, (byte) 0x80, 42};
                server.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
            } catch (Exception e) {
                // Closed at the end of the test.
            }
        });
        responder.start();

        // Binding to port 0 and closing again yields a free port for the forwarder to listen on.
        DatagramSocket free = new DatagramSocket(0, loopback);
        int listenPort = free.getLocalPort();
        free.close();
        DnsThread dns = new DnsThread();
        dns.dnsServers = new String[] {"127.0.0.1", "127.0.0.1"};
        dns.dnsPort = server.getLocalPort();
        dns.listenAddress = "127.0.0.1";
        dns.listenPort = listenPort;
        dns.start();
        // Polls up to 100 times at 20 ms, about two seconds, until the forwarder has opened its
        // socket, so the query is not sent to a closed port.
        for (int i = 0; i < 100 && dns.socket == null; i++) {
            Thread.sleep(20);
        }

        try (DatagramSocket client = new DatagramSocket(0, loopback)) {
            client.setSoTimeout(10000);
            byte[] query = {0x12, 0x34, 1, 0, 0, 1};
            client.send(new DatagramPacket(query, query.length, loopback, listenPort));
            DatagramPacket reply = new DatagramPacket(new byte[512], 512);
            client.receive(reply);
            byte[] expected = {0x12, 0x34, (byte) 0x81, (byte) 0x80, 42};
            assertArrayEquals(expected, java.util.Arrays.copyOf(reply.getData(), reply.getLength()));
        } finally {
            server.close();
            // Closing the responder's socket ends its blocked receive, and interrupt asks the
            // forwarder to stop; the join then checks that it ended within two seconds.
            dns.interrupt();
        }
        dns.join(2000);
        assertFalse(dns.isAlive());
    }
}
