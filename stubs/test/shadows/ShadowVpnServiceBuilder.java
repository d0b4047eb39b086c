// Stand-in for the VPN tun device (Robolectric shadow of VpnService.Builder): records what the service asks for and gives one end of a pipe as the tun descriptor.
package shadows;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    // The builder that was used last, for tests to read; each new use replaces it.
    public static ShadowVpnServiceBuilder last;

    @RealObject
    public VpnService.Builder realBuilder;
    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public int mtu;
    // The tun descriptor handed to the service, and the device's side of the pipe.
    public ParcelFileDescriptor tun;
    public ParcelFileDescriptor deviceEnd;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        last = this;
        // Records the text unchecked, where VpnService.Builder rejects a bad address or prefix
        // length with IllegalArgumentException.
        addresses.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        last = this;
        routes.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        last = this;
        dnsServers.add(address);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        last = this;
        this.mtu = mtu;
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        last = this;
        // Always gives a pipe; the real establish returns null when the app lacks VPN consent.
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        tun = pipe[0];
        deviceEnd = pipe[1];
        return tun;
    }
}
