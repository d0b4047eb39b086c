// Stand-in for a hysteria server: on 127.0.0.1 it answers each client datagram "OK" when it holds its auth string, else "AUTH_ERROR".
package hysteria;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public final class HysteriaServer extends Thread {
    public final String auth;
    public final DatagramSocket socket;
    public final int port;

    // Port 0 picks a free port.
    public HysteriaServer(int port, String auth) throws Exception {
        this.auth = auth;
        this.socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        this.port = socket.getLocalPort();
        setDaemon(true);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[2048];
        try {
            while (true) {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                // One raw datagram is the whole auth exchange, where a real hysteria server speaks
                // QUIC.
                String sent = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
                byte[] answer = (sent.equals(auth) ? "OK" : "AUTH_ERROR").getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            }
        } catch (Exception e) {
            // The socket was closed: the server ends.
        }
    }

    public void close() {
        socket.close();
    }

    // java stubs/test/hysteria/HysteriaServer.java PORT AUTH
    public static void main(String[] args) throws Exception {
        HysteriaServer server = new HysteriaServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("hysteria server stand-in on 127.0.0.1:" + server.port);
        server.run();
    }
}
