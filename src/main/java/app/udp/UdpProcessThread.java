/*
 * Runs the UDP client binary as a child process for the VPN service and reports its state to the
 * UI. run writes the config, finds the binary, launches it, starts a UdpLogReader on each of its
 * two streams, and waits for it to exit. interrupt destroys the process, deletes the binary and
 * posts a disconnect status; run's failure paths also go through it.
 */
package app.udp;

import android.content.Context;
import android.util.Log;

import androidx.activity.VpnTask;

import com.zaltefen.proxy.service.SocksVPNService;

import data.ServerConfigStore;

import app.util.UiTaskScheduler;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import threads.MainThread;

import util.FileUtils;

public final class UdpProcessThread extends Thread {
    public final Context context;
    public final String tag = UdpProcessThread.class.getSimpleName();
    public final SocksVPNService vpnService;
    /**
     * Set in run and cleared by interrupt, so it is null before launch and after teardown.
     */
    public File binaryFile;
    public final ServerConfigStore configHelper;
    public Process process;

    public UdpProcessThread(SocksVPNService vpnService) {
        this.vpnService = vpnService;
        this.context = vpnService.getBaseContext();
        this.configHelper = new ServerConfigStore(this.context);
    }

    // Posts the status message through the shared handler
    public static void postStatus(String str) {
        // Called from the reader threads as well as this one; the message is formatted with no
        // arguments and wrapped before it is posted.
        UiTaskScheduler executor = MainThread.executor;
        executor.handler.post(executor.wrap(new VpnTask(8, String.format(str, new Object[0]))));
    }

    @Override
    public final void interrupt() {
        Process process = this.process;
        if (process != null) {
            process.destroy();
        }
        // A failed delete is printed, and teardown still continues.
        try {
            File file = this.binaryFile;
            if (file != null) {
                FileUtils.delete(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.process = null;
        this.binaryFile = null;
        postStatus("Disconnected");
        // The thread's interrupt flag is set last, after the process and file have been released.
        super.interrupt();
    }

    @Override
    public final void run() {
        Context context = this.context;
        try {
            this.configHelper.writeConfig();
            StringBuilder command = new StringBuilder();
            File target = new File(context.getFilesDir(), "libhysteria");
            File binary = FileUtils.resolveBinary(context, "libhysteria", target);
            this.binaryFile = binary;
            // interrupt posts 'Disconnected' first, so 'UDP binary not found' is the last status
            // shown.
            if (binary == null) {
                interrupt();
                postStatus("UDP binary not found");
            } else {
                // The command takes the form '<binary path> client -c <files dir>/hysteria.conf'.
                command.append(binary.getCanonicalPath());
                command.append(" client -c ");
                command.append(new File(context.getFilesDir(), "hysteria.conf").getAbsoluteFile());
                Process started = Runtime.getRuntime().exec(command.toString());
                this.process = started;
                Source errorSource = Okio.source(started.getErrorStream());
                BufferedSource errorReader = Okio.buffer(errorSource);
                // Both streams are drained on separate threads before waiting, so neither pipe
                // fills and stalls the child process.
                new UdpLogReader(this, errorReader).start();
                Process process = this.process;
                Source outputSource = Okio.source(process.getInputStream());
                BufferedSource outputReader = Okio.buffer(outputSource);
                new UdpLogReader(this, outputReader).start();
                Process running = this.process;
                // Blocks until the client exits; an interrupt of this thread raises
                // InterruptedException, which is handled below.
                running.waitFor();
            }
        } catch (IOException e) {
            // Both failures tear everything down through interrupt before they are logged under a
            // fixed tag.
            interrupt();
            Log.d("libhysteria", "UDP: " + e);
        } catch (InterruptedException e) {
            interrupt();
            Log.d("libhysteria", "UDP: " + e);
        }
    }
}
