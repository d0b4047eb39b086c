/*
 * Role 8 passes its target as a status string to the current MainActivity and drops the string
 * when no activity is set. Every other role treats the target as the VPN service and starts its
 * tun2socksThread.
 */
package androidx.activity;

import com.zaltefen.proxy.activity.MainActivity;
import com.zaltefen.proxy.service.SocksVPNService;

/**
 * Merged runnable: role 8 shows a status text on the main screen, role 10 starts the service's
 * tun2socks thread.
 */
public final class VpnTask implements Runnable {
    public final int role;
    public final Object target;

    public VpnTask(int role, Object target) {
        this.role = role;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (role) {
            case 8:
                MainActivity activity = MainActivity.current;
                if (activity != null) {
                    activity.showStatus((String) target);
                }
                break;
            default:
                ((SocksVPNService) target).tun2socksThread.start();
                break;
        }
    }
}
