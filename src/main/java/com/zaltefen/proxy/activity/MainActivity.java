package com.zaltefen.proxy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.g_2;
import androidx.recyclerview.widget.RecyclerView;

import app.servers.ServerListAdapter;
import app.servers.ServerPickerHost;

import com.zaltefen.proxy.R;

/**
 * The launcher: the server list, the VPN status, the time left and the app's actions.
 */
public class MainActivity extends Activity implements ServerPickerHost, View.OnClickListener {
    // The shown screen, for status posts that come from the service's threads.
    public static MainActivity current;
    public config.ServerConfigStore configStore;
    public g_2 settings;
    public ServerListAdapter adapter;
    public TextView statusView;
    public TextView timeLeftView;
    public Button connectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        current = this;
        settings = new g_2(this);
        configStore = new config.ServerConfigStore(this);
        statusView = (TextView) findViewById(R.id.status);
        timeLeftView = (TextView) findViewById(R.id.time_left);
        connectButton = (Button) findViewById(R.id.connect);
        connectButton.setOnClickListener(this);
        findViewById(R.id.dns_settings).setOnClickListener(this);
        findViewById(R.id.more_time).setOnClickListener(this);
        findViewById(R.id.update_servers).setOnClickListener(this);

        RecyclerView serverList = (RecyclerView) findViewById(R.id.server_list);
        adapter = new ServerListAdapter(this, configStore.getServers(), this);
        adapter.selectedPosition = settings.e.getInt("udp_server_position", 0);
        serverList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.connect) {
        } else if (id == R.id.dns_settings) {
        } else if (id == R.id.more_time) {
        } else if (id == R.id.update_servers) {
        }
    }

    // Shows a status that the VPN service or the hysteria client posted.
    public void showStatus(String status) {
        statusView.setText(status);
    }
}
