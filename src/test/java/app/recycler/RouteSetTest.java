/*
 * Checks how AdapterUpdateCallback combines included and excluded CIDR blocks into the included
 * ranges it reports. The helper renders each range as address/prefix so that whole results can be
 * compared as lists.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;

import app.net.CidrAddress;
import app.route.IpRange;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RouteSetTest {

    static List<String> blocks(AdapterUpdateCallback routes) {
        List<String> list = new ArrayList<>();
        for (IpRange range : routes.getIncludedRanges()) {
            list.add(range.getIpString() + "/" + range.prefixLength);
        }
        return list;
    }

    @Test
    public void excludedBlockInsideIncludedIsCutOut() {
        AdapterUpdateCallback routes = new AdapterUpdateCallback(21);
        routes.addNetwork(new CidrAddress("10.0.0.0", 8, 5), true);
        routes.addNetwork(new CidrAddress("10.1.2.3", 16, 5), false);
        assertEquals(List.of("10.0.0.0/16", "10.2.0.0/15", "10.4.0.0/14", "10.8.0.0/13", "10.16.0.0/12",
                "10.32.0.0/11", "10.64.0.0/10", "10.128.0.0/9"), blocks(routes));
    }

    // The most specific block decides: a /32 included inside an excluded /24 stays, and an
    // included /32 equal to an excluded one wins.
    @Test
    public void includedHostInsideExcludedBlockIsKept() {
        AdapterUpdateCallback routes = new AdapterUpdateCallback(21);
        routes.addNetwork(new CidrAddress("192.168.1.0", 24, 5), false);
        routes.addNetwork(new CidrAddress("192.168.1.53", 32, 5), true);
        routes.addNetwork(new CidrAddress("192.168.1.0", 23, 5), true);
        routes.addNetwork(new CidrAddress("172.16.0.1", 32, 5), false);
        routes.addNetwork(new CidrAddress("172.16.0.1", 32, 5), true);
        assertEquals(List.of("172.16.0.1/32", "192.168.0.0/24", "192.168.1.53/32"), blocks(routes));
    }
}
