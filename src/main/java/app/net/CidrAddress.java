/*
 * Immutable holder of a dotted IPv4 string, a prefix length and a role number; nothing is checked
 * or parsed here.
 */
package app.net;

/**
 * An IPv4 address with a prefix length. Merged class: the last argument picks the role; the
 * route set uses role 5.
 */
public final class CidrAddress {
    public final String ip;
    public final int prefix;
    public final int role;

    public CidrAddress(String ip, int prefix, int role) {
        this.ip = ip;
        this.prefix = prefix;
        this.role = role;
    }
}
