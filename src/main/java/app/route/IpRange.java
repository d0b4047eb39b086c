/*
 * Holds an IPv4 CIDR block as its first address and its prefix length, and derives the last
 * address, the dotted form and containment from these two values.
 */
package app.route;

import app.net.CidrAddress;

import java.math.BigInteger;

/**
 * A CIDR block of IPv4 addresses, kept as its first and last address, and whether it is routed
 * into the tunnel.
 */
public final class IpRange {
    public final BigInteger firstAddress;
    public final int prefixLength;
    public final boolean included;

    public IpRange(CidrAddress cidr, boolean included) {
        this.prefixLength = cidr.prefix;
        this.included = included;
        // Host bits below the prefix are cleared, so "10.1.2.3/8" starts at 10.0.0.0.
        long value = 0;
        for (String part : cidr.ip.split("\\.")) {
            value = (value << 8) | Integer.parseInt(part);
        }
        // The number of addresses in the block. A prefix of 8 gives 2^24, and a prefix of 32 gives
        // 1.
        long size = 1L << (32 - cidr.prefix);
        // Masking with size - 1 clears the host bits, and the final 0xFFFFFFFF mask keeps the
        // value within 32 bits and non-negative.
        this.firstAddress = BigInteger.valueOf(value & ~(size - 1) & 0xFFFFFFFFL);
    }

    public final BigInteger getFirstAddress() {
        return firstAddress;
    }

    public final BigInteger getLastAddress() {
        return firstAddress.add(BigInteger.ONE.shiftLeft(32 - prefixLength)).subtract(BigInteger.ONE);
    }

    // The first address in dotted form, as VpnService.Builder.addRoute takes it.
    public final String getIpString() {
        return toIpString(firstAddress);
    }

    public static String toIpString(BigInteger address) {
        long value = address.longValue();
        return (value >> 24 & 255) + "." + (value >> 16 & 255) + "." + (value >> 8 & 255) + "." + (value & 255);
    }

    // Whether this block lies wholly inside the other.
    public final boolean isInside(IpRange other) {
        // The other block must be at least as wide (a shorter or equal prefix), and both of this
        // block's ends must fall within its ends.
        return other.prefixLength <= prefixLength && firstAddress.compareTo(other.getFirstAddress()) >= 0
                && getLastAddress().compareTo(other.getLastAddress()) <= 0;
    }
}
