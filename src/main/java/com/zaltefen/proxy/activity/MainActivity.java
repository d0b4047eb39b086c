/*
 * The main screen. onCreate wires the buttons and the server list, loads an app-open ad and, on a
 * first start, downloads the server list. The connect button asks for VPN permission, and
 * onActivityResult sends "start" to SocksVPNService. A second tap sends "stop". The download
 * dialog's dismissal reloads the list from configs/servers.json. The service and its threads reach
 * the live screen through the static current field to call showStatus and showTimeLeft, so that
 * field is set in onCreate and onResume and cleared in onDestroy only if it still points here.
 */
package com.zaltefen.proxy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.VpnService;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import app.servers.ServerListAdapter;
import app.servers.ServerPickerHost;

import com.zaltefen.proxy.App;
import com.zaltefen.proxy.R;
import com.zaltefen.proxy.service.SocksVPNService;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.DnsFieldToggler;
import app.ui.DnsSaveListener;
import app.ui.DownloadCallback;
import app.ui.ResultCallback;
import dialog.AppDialog;
import java.io.File;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import reward.RewardedAdController;
import ui.ViewBundle;

/**
 * The launcher: the server list, the VPN status, the time left and the app's actions.
 */
public class MainActivity extends Activity implements ServerPickerHost, View.OnClickListener, DialogInterface.OnDismissListener {
    // The shown screen, for status posts that come from the service's threads.
    public static MainActivity current;
    /**
     * Built from this context, so getServers reads this app's configs folder.
     */
    public config.ServerConfigStore configStore;
    /**
     * The preferences that both the service and this screen read, including the DNS fields and
     * servers_url.
     */
    public AppPreferences settings;
    public ServerListAdapter adapter;
    public TextView statusView;
    public TextView timeLeftView;
    public Button connectButton;
    // Whether this screen started the VPN, so the button disconnects.
    public boolean vpnStarted;
    /**
     * The request code that ties the permission result to this screen's onActivityResult.
     */
    public static final int VPN_PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before any view work, so posts from the service already find this screen.
        current = this;
        settings = new AppPreferences(this);
        configStore = new config.ServerConfigStore(this);
        statusView = (TextView) findViewById(R.id.status);
        timeLeftView = (TextView) findViewById(R.id.time_left);
        connectButton = (Button) findViewById(R.id.connect);
        connectButton.setOnClickListener(this);
        findViewById(R.id.dns_settings).setOnClickListener(this);
        findViewById(R.id.more_time).setOnClickListener(this);
        findViewById(R.id.update_servers).setOnClickListener(this);

        RecyclerView serverList = (RecyclerView) findViewById(R.id.server_list);
        // Uses the app's own layout manager, which drives the prefetch and recycling classes.
        serverList.setLayoutManager(new app.recycler.LayoutManager());
        adapter = new ServerListAdapter(this, configStore.getServers(), this);
        // Restores the last chosen server, defaulting to the first row.
        adapter.selectedPosition = settings.prefs.getInt("udp_server_position", 0);
        serverList.setAdapter(adapter);
        // The app-open ad for when this screen comes to the front.
        ((App) getApplication()).appOpenAdManager.loadAd(this);
        // A first start has no server list yet: download it.
        if (!new File(getFilesDir(), "configs/servers.json").exists()) {
            downloadServers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, because another screen may have taken the field while this one was
        // hidden.
        current = this;
        // The time limit ran out while connected: the button grants one more minute.
        if (SocksVPNService.isRunning) {
            // The dialog can't be cancelled, so it closes only through its one button, whose
            // listener gets action 0 and the settings.
            new AlertDialog.Builder(this).setMessage(R.string.no_time_left).setCancelable(false)
                    .setPositiveButton(R.string.one_more_minute, new app.ui.ActionClickListener(0, settings)).show();
        }
        // An app-open ad held when this screen comes to the front is shown.
        App app = (App) getApplication();
        // The app is also passed as the completion listener, and its onShowAdComplete does
        // nothing.
        app.appOpenAdManager.showAdIfAvailable(this, app);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer screen's pointer is kept.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.connect) {
            if (vpnStarted) {
                // The button state changes right away, without waiting for the service to stop.
                startService(new Intent(this, SocksVPNService.class).setAction("stop"));
                vpnStarted = false;
                connectButton.setText(R.string.connect);
            } else {
                // The user allows the VPN once; prepare gives null when it is allowed already.
                Intent permission = VpnService.prepare(this);
                if (permission != null) {
                    startActivityForResult(permission, VPN_PERMISSION_REQUEST);
                } else {
                    // When permission is already granted, this call takes the same path as a
                    // granted request.
                    onActivityResult(VPN_PERMISSION_REQUEST, RESULT_OK, null);
                }
            }
        } else if (id == R.id.dns_settings) {
            showDnsSettings();
        } else if (id == R.id.more_time) {
            // A rewarded ad buys 12 more hours; the dialog shows its progress and outcome.
            AppDialog dialog = new AppDialog(this);
            // The dialog is shown before the ad loads, so the controller can report progress and
            // the outcome through the dialog's views.
            dialog.binding.message.setText(R.string.loading_ad);
            dialog.show();
            new RewardedAdController(this, new ViewBundle(this, dialog, dialog.binding.progress, dialog.binding.message)).loadAd();
        } else if (id == R.id.update_servers) {
            downloadServers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused permission leaves the screen unchanged.
        if (requestCode == VPN_PERMISSION_REQUEST && resultCode == RESULT_OK) {
            startService(new Intent(this, SocksVPNService.class).setAction("start"));
            vpnStarted = true;
            connectButton.setText(R.string.disconnect);
        }
    }

    // The DNS settings, with the defaults the service reads: the switch enables both fields and
    // save stores all three.
    public void showDnsSettings() {
        View content = getLayoutInflater().inflate(R.layout.dialog_dns, null);
        MaterialSwitch customDns = (MaterialSwitch) content.findViewById(R.id.custom_dns);
        TextInputEditText primaryDns = (TextInputEditText) content.findViewById(R.id.primary_dns);
        TextInputEditText secondaryDns = (TextInputEditText) content.findViewById(R.id.secondary_dns);
        primaryDns.setText(settings.getString("primary_dns", "8.8.8.8"));
        secondaryDns.setText(settings.getString("secondary_dns", "8.8.4.4"));
        DnsFieldToggler toggler = new DnsFieldToggler(primaryDns, secondaryDns);
        customDns.setChecked(settings.prefs.getBoolean("custom_dns", false));
        // Runs the toggler once for the saved state, so the fields start enabled or disabled
        // correctly. The listener is attached only afterwards, so setChecked does not trigger it.
        toggler.onCheckedChanged(customDns, customDns.isChecked());
        customDns.setOnCheckedChangeListener(toggler);
        // Cancel has no listener, so it only closes the dialog and saves nothing.
        new AlertDialog.Builder(this).setTitle(R.string.dns_settings).setView(content)
                .setPositiveButton(R.string.save, new DnsSaveListener(settings, customDns, primaryDns, secondaryDns))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    // Downloads the server list from the servers_url setting into configs/servers.json, showing
    // the app dialog until it ends. Without the setting there is nowhere to download from.
    public void downloadServers() {
        String url = settings.getString("servers_url", "");
        if (url.isEmpty()) {
            return;
        }
        File configs = new File(getFilesDir(), "configs");
        // The folder must exist before the download writes servers.json into it.
        configs.mkdirs();
        AppDialog dialog = new AppDialog(this);
        dialog.binding.message.setText(R.string.downloading_servers);
        // Closing this dialog triggers onDismiss, which reloads the list.
        dialog.setOnDismissListener(this);
        dialog.show();
        app.core.DownloadState download = new app.core.DownloadState();
        download.listener = new ResultCallback(this, dialog, this, dialog.binding.progress, dialog.binding.message);
        // enqueue runs the request on OkHttp's own threads, so this method returns at once.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new DownloadCallback(download, new File(configs, "servers.json")));
    }

    // The download's dialog closed: the list shows the servers now in configs/servers.json.
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads the file again rather than using the downloaded data, so the list shows whatever
        // the file holds.
        adapter.updateList(configStore.getServers());
    }

    // Shows a status that the VPN service or the hysteria client posted.
    public void showStatus(String status) {
        statusView.setText(status);
    }

    // Shows the time left that the VPN service's countdown posted.
    public void showTimeLeft(long millisLeft) {
        // Converts to whole seconds for formatting: 3,723,000 ms becomes 3723 s and shows as
        // "1:02:03".
        timeLeftView.setText(android.text.format.DateUtils.formatElapsedTime(millisLeft / 1000));
    }
}
