/*
 * Serves two uses, chosen by the constructor. Built with an adapter, it passes each list edit to
 * the adapter's observable unchanged. Built with a role, adapter stays null; for routes,
 * addNetwork collects the included and excluded blocks, and getIncludedRanges turns them into the
 * CIDR blocks to route.
 */
package app.recycler;

import app.net.CidrAddress;
import app.route.IpRange;

import java.util.ArrayDeque;
import java.util.Vector;

/**
 * Merged class, the int picks the role: 10 is an ad request's builder (nothing more is asked of
 * it), 21 the VPN route set, and the adapter constructor the list-update target that passes each
 * edit to the adapter's observers.
 */
public final class AdapterUpdateCallback implements ListUpdateCallback {
    /**
     * Zero when built from an adapter.
     */
    public final int role;
    public final Adapter adapter;
    // Route role: the blocks added so far, each included in or excluded from the tunnel.
    public final Vector<IpRange> networks = new Vector<>();

    public AdapterUpdateCallback(int role) {
        this.role = role;
        this.adapter = null;
    }

    public AdapterUpdateCallback(Adapter adapter) {
        this.role = 0;
        this.adapter = adapter;
    }

    /**
     * Only the adapter constructor sets adapter, so the four edit methods need that construction.
     */
    @Override
    public final void onInserted(int position, int count) {
        adapter.observable.notifyRangeInserted(position, count);
    }

    @Override
    public final void onRemoved(int position, int count) {
        adapter.observable.notifyRangeRemoved(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        adapter.observable.notifyRangeMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, Object payload, int count) {
        adapter.observable.notifyRangeChanged(position, payload, count);
    }

    /**
     * Equal blocks are all kept; getIncludedRanges settles the overlaps.
     */
    public final void addNetwork(CidrAddress cidr, boolean include) {
        networks.add(new IpRange(cidr, include));
    }

    /**
     * The included space less the excluded, as CIDR blocks in address order. The most specific
     * block decides for each address, so an included address inside an excluded block stays
     * routed; of two equal blocks the included one wins.
     */
    public final Vector<IpRange> getIncludedRanges() {
        Vector<IpRange> included = new Vector<>();
        ArrayDeque<IpRange> pending = new ArrayDeque<>();
        // Starts from one block that covers the whole IPv4 space.
        pending.push(new IpRange(new CidrAddress("0.0.0.0", 0, 5), true));
        while (!pending.isEmpty()) {
            IpRange block = pending.pop();
            IpRange decider = null;
            boolean split = false;
            for (IpRange network : networks) {
                // A network that covers the block is a candidate to decide it: the longest prefix
                // wins, and an included network wins a tie. A network strictly inside the block
                // means the block is not uniform and has to be split.
                if (block.isInside(network)) {
                    if (decider == null || network.prefixLength > decider.prefixLength
                            || (network.prefixLength == decider.prefixLength && network.included)) {
                        decider = network;
                    }
                } else if (network.isInside(block)) {
                    split = true;
                }
            }
            if (split) {
                // A smaller block lies inside: both halves are looked at, the lower one first.
                int prefix = block.prefixLength + 1;
                String upper = IpRange.toIpString(block.getFirstAddress().setBit(32 - prefix));
                pending.push(new IpRange(new CidrAddress(upper, prefix, 5), true));
                pending.push(new IpRange(new CidrAddress(block.getIpString(), prefix, 5), true));
            } else if (decider != null && decider.included) {
                included.add(block);
            }
        }
        return included;
    }
}
