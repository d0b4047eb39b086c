/*
 * Runs a VPN as a foreground service, driven by the action of each intent it receives. onCreate
 * prepares the notification channel, the foreground notification and the connectivity objects. A
 * "start" action then does several things in turn: it restarts the time-limit countdown and the
 * UDP thread and goes foreground. It then picks a private gateway address that no local IPv4
 * interface uses, builds and establishes the tun interface, and registers a network callback.
 * Last, it prepares the DNS and tun threads before running a VpnTask. The "stop" action, onRevoke
 * and onLowMemory all go through stopVpn, which undoes this and ends the service; the countdown is
 * shared with other code through the static TimerHolder.instance.
 */
package com.zaltefen.proxy.service;

import app.recycler.AdapterUpdateCallback;
import app.recycler.PlatformCalls;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.Helpers;
import androidx.activity.VpnTask;
import androidx.activity.result.AppPreferences;

import com.zaltefen.proxy.R;
import com.zaltefen.proxy.activity.MainActivity;

import app.udp.DnsThread;
import app.udp.TunThread;
import app.udp.UdpProcessThread;

import app.ui.TimeLimitTimer;
import app.ui.TimerHolder;
import app.ui.TimerListener;

import app.config.ServerConfigStore;

import app.bubble.NotificationApi29;
import app.net.CidrAddress;
import app.notification.NotificationApi;
import app.notification.PeopleUtils;
import app.route.IpRange;
import app.util.ContextHelper;
import app.vpn.UnderlyingNetworks;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.remoteinput.NotificationApi24;

import app.network.VpnNetworkCallback;

import app.notify.ActionExtras;
import app.notify.NotificationBuilders;
import app.notify.NotificationManagerHolder;

/**
 * Extends the platform VpnService and receives countdown events as a TimerListener; all mutable
 * state lives in the public fields below, which later starts replace.
 */
public class SocksVPNService extends VpnService implements TimerListener {

    public static volatile boolean isRunning = false;
    /**
     * Volatile, so a write on one thread is seen by the others; it is cleared whenever
     * scheduleTimer or stopVpn cancels a running countdown.
     */
    public static volatile boolean timerActive = false;
    public Notification foregroundNotification;
    public VpnNetworkCallback networkCallback;
    public ParcelFileDescriptor tunInterface;
    public TunThread tun2socksThread;
    public DnsThread dnsThread;
    public AppPreferences preferences;
    public ServerConfigStore configManager;
    public UdpProcessThread udpThread;
    /**
     * Guards registerNetworkCallback and unregisterNetworkCallback so that each happens at most
     * once per registration; it is set only after a registration succeeds.
     */
    public boolean networkCallbackRegistered = false;
    public ConnectivityManager connectivityManager;

    /**
     * Any earlier UDP thread is interrupted and dropped before a new one starts, so the field only
     * refers to the latest thread.
     */
    public final void startServerThread() {
        if (udpThread != null) {
            udpThread.interrupt();
            udpThread = null;
        }
        udpThread = new UdpProcessThread(this);
        udpThread.start();
    }

	/**
	 * Starts the time limit countdown with the stored "timer" value.
	 *
	 * @param isAction whether a countdown that is already running gets cancelled first
	 */
	public final void scheduleTimer(boolean isAction) {
		// The cancel only happens when the holder already has a service bound, that is, when an
		// earlier call started a countdown.
		if (isAction) {
			if (TimerHolder.instance == null) {
				TimerHolder.instance = new TimerHolder();
			}
			TimerHolder current = TimerHolder.instance;
			if (current.service != null) {
				CountDownTimer timer = current.timer;
				if (timer != null) {
					timer.cancel();
					timerActive = false;
				}
			}
		}

		// The holder is created lazily here as well, because with isAction false the block above
		// is skipped.
		if (TimerHolder.instance == null) {
			TimerHolder.instance = new TimerHolder();
		}
		TimerHolder holder = TimerHolder.instance;
		// The countdown length comes from the stored "timer" value in milliseconds; the default
		// 900000 is 15 minutes.
		long timeLeft = configManager.store.getLong("timer", 900000L);
		holder.service = this;
		holder.timeLeft = timeLeft;
		// The holder's timer reference is overwritten, so when isAction is false a countdown that
		// is already running keeps going alongside the new one.
		holder.timer = new TimeLimitTimer(holder, holder.timeLeft).start();
	}
    
    /**
     * Teardown runs in this order: cancel the countdown, unregister the callback, interrupt the
     * threads, close the descriptor, then stopSelf.
     */
    public final void stopVpn() {
		if (TimerHolder.instance == null) {
			TimerHolder.instance = new TimerHolder();
		}
		TimerHolder holder = TimerHolder.instance;
		if (holder.service != null) {
			CountDownTimer timer = holder.timer;
			if (timer != null) {
				timer.cancel();
				timerActive = false;
			}
		}
		// The callback is only created from API 22 (see onCreate), so unregistering is limited to
		// the same levels; any exception from it is swallowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			try {
				if (networkCallbackRegistered) {
					connectivityManager.unregisterNetworkCallback(networkCallback);
					networkCallbackRegistered = false;
				}
			} catch (Exception e3) {
			}
		}

        // The threads are only interrupted, not joined, so they may still be finishing when the
        // service stops.
        if (udpThread != null) {
            udpThread.interrupt();
        }
        if (dnsThread != null) {
            dnsThread.interrupt();
        }
        if (tun2socksThread != null) {
            tun2socksThread.interrupt();
        }

		try {
			// If no tunnel was established, tunInterface is null here and the resulting
			// NullPointerException is caught and printed.
			tunInterface.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Nulling the field lets a later start see that there is no old tunnel to close.
		tunInterface = null;
        // stopSelf leads to onDestroy, which removes the foreground notification.
        stopSelf();
    }    
    

	@Override
	public final void onCreate() {
    	
    	super.onCreate();

		preferences = new AppPreferences(this);
		configManager = new ServerConfigStore(this);
		NotificationManagerHolder notificationHelper = new NotificationManagerHolder(this); 

		Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
		AudioAttributes soundAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
		NotificationChannel channel;
		// Channels exist only from API 26.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			channel = null;
		} else {
			NotificationApi.initChannelApi();
			// The channel id "vpn_service" must match the id given to NotificationBuilders.create
			// below, or the notification has no channel on API 26+.
			channel = NotificationApi.createChannel("vpn_service", "Vpn service", NotificationManager.IMPORTANCE_DEFAULT);
			NotificationApi.applyDescription(channel);
			NotificationApi.applyGroup(channel);
			NotificationApi.applyShowBadge(channel);
			channel.setSound(soundUri, soundAttributes);
			NotificationApi.applyLights(channel);
			NotificationApi.applyLightColor(channel);
			NotificationApi.applyVibrationPattern(channel);
			NotificationApi.applyVibration(channel);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationHelper.manager.createNotificationChannel(channel);
		}

		Intent intent = new Intent(this, SocksVPNService.class);
        intent.setAction("stop");
        PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);

		Intent openIntent = new Intent(this, MainActivity.class);
		// Tapping the notification opens MainActivity through this immutable intent with request
		// code 2.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, openIntent, PendingIntent.FLAG_IMMUTABLE);


		ArrayList<String> humanContacts = new ArrayList<>();
		CharSequence name = "Tap to open the application";
		CharSequence contentTitle = null;
		Notification currentPublicNotification = new Notification();
        currentPublicNotification.when = System.currentTimeMillis();
        currentPublicNotification.audioStreamType = -1;

		ArrayList<Object> actionList = new ArrayList<>();
		ArrayList<Object> invisibleActionList = new ArrayList<>();

		List<String> peopleList = humanContacts;

		// The title is the stored "selected_udp_server" value, and it is cut to at most 5120
		// characters.
		String subText = configManager.store.getString("selected_udp_server", "");

		CharSequence titleString = subText;
		if (titleString != null && subText.length() > 5120) {
			titleString = subText.subSequence(0, 5120);
		}

		if (name != null && name.length() > 5120) {
			name = name.subSequence(0, 5120);
		}

		currentPublicNotification.icon = R.drawable.ic_notification;
		// The template's flags make the notification ongoing, alert only once and auto-cancel; the
		// builder copies these bits below.
		currentPublicNotification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
		currentPublicNotification.defaults = 8;

		ArrayList<Object> personList = new ArrayList<>();

		Bundle bundle = new Bundle();
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = NotificationBuilders.create(this, "vpn_service");
		} else {
			builder = new Notification.Builder(this);
		}

		// Each setter copies one field from the template notification; most are still at their
		// defaults, so only the icon, time, flags, title, text and content intent carry real
		// values.
		builder.setWhen(currentPublicNotification.when).setSmallIcon(currentPublicNotification.icon, currentPublicNotification.iconLevel).setContent(currentPublicNotification.contentView).setTicker(currentPublicNotification.tickerText, null).setVibrate(currentPublicNotification.vibrate).setLights(currentPublicNotification.ledARGB, currentPublicNotification.ledOnMS, currentPublicNotification.ledOffMS).setOngoing((currentPublicNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((currentPublicNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((currentPublicNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(currentPublicNotification.defaults).setContentTitle(titleString).setContentText(name).setContentInfo(contentTitle).setContentIntent(pendingIntent).setDeleteIntent(currentPublicNotification.deleteIntent).setFullScreenIntent(null, (currentPublicNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);

		// Priority 0 is PRIORITY_DEFAULT.
		builder.setSubText(null).setUsesChronometer(false).setPriority(0);
		for (Object action : actionList) {
			Helpers.ignore(action);
			throw null;
		}

		builder.setShowWhen(false);
		builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
		builder.setCategory(null).setColor(0).setVisibility(0).setPublicVersion(null).setSound(currentPublicNotification.sound, currentPublicNotification.audioAttributes);

		// Below API 28, peopleList is replaced by PeopleUtils.combineLists over the person URIs
		// and humanContacts, and both of those start empty here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			ArrayList<String> personUris = new ArrayList<>(personList.size());
			for (Object person : personList) {
				Helpers.ignore(person);
				throw null;
			}
			peopleList = PeopleUtils.combineLists(personUris, humanContacts);
		}

		// A null or empty list adds no people.
		if (peopleList != null && !peopleList.isEmpty()) {
			for (String person : peopleList) {
				builder.addPerson(person);
			}
		}

		Bundle extras;
		if (invisibleActionList.size() > 0) {
			extras = new Bundle();

			Bundle invisibleBundle = extras.getBundle("android.car.EXTENSIONS");
			if (invisibleBundle == null) {
				invisibleBundle = new Bundle();
			}

			Bundle invisibleActionsBundle = new Bundle(invisibleBundle);
			Bundle invisibleActionsExtrasBundle = new Bundle();

			for (int i = 0; i < invisibleActionList.size(); i++) {
				Integer.toString(i);
				Helpers.ignore(invisibleActionList.get(i));
				Object lock = ActionExtras.lock;
				new Bundle();
				throw null;
			}

			invisibleBundle.putBundle("invisible_actions", invisibleActionsExtrasBundle);
			invisibleActionsBundle.putBundle("invisible_actions", invisibleActionsExtrasBundle);
			extras.putBundle("android.car.EXTENSIONS", invisibleBundle);
			bundle.putBundle("android.car.EXTENSIONS", invisibleActionsBundle);
		} else {
			extras = null;
		}
		// On API 24+ the extras are set, and they are null unless the invisible-action branch ran.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			NotificationApi24.applyRemoteInputHistory(builder.setExtras(extras));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationApi.applyGroupAlertBehavior(NotificationApi.applyTimeout(NotificationApi.applyShortcutId(NotificationApi.applySettingsText(NotificationApi.applyBadgeIconType(builder)))));

			// "vpn_service" is a non-empty literal, so on API 26+ sound, defaults, lights and
			// vibration are always cleared from the builder, leaving alerting to the channel.
			if (!TextUtils.isEmpty("vpn_service")) {
				builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
			}
		}
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
		for (Object person : personList) {
			Helpers.ignore(person);
			throw null;
		}
	}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			NotificationApi29.setAllowGeneratedActions(builder, true);
			NotificationApi29.applyBubbleMetadata(builder);
		}
		// Only below API 24 is the separate bundle set as the extras.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				builder.setExtras(bundle);
			}
		}

		// The notification is built once per service instance and reused by every start.
		foregroundNotification = builder.build();
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			// Created only on API 22+, so any code touching networkCallback checks the same level.
			networkCallback = new VpnNetworkCallback(this);
		}
    }

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent, as from a sticky restart, gives a null action, and none of the branches
		// below runs.
		String action = intent != null ? intent.getAction() : null;
		if (action != null && action.equals("start")) {

			// Passing true cancels a countdown that an earlier start left running, so only one
			// counts down.
			scheduleTimer(true);
			startServerThread();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				// On API 34+ the helper call is used; older levels call startForeground with id 1.
				PlatformCalls.startForegroundCompat(this, foregroundNotification);
			} else {
				startForeground(1, foregroundNotification);
			}

			boolean dnsProxyEnabled = configManager.isCustomDnsEnabled();
			// The fallback servers are used when nothing is stored, and they are kept even when
			// the custom DNS proxy is disabled.
			String primaryDns = configManager.store.getString("primary_dns", "8.8.8.8");
			String secondaryDns = configManager.store.getString("secondary_dns", "8.8.4.4");

			String gatewayIp = null;
			// The candidate gateways are listed in order of preference; the first one whose
			// private block no local interface uses wins.
			List<String> openSubnets = new ArrayList<String>();
			openSubnets.add("10.0.0.1");
			openSubnets.add("172.16.0.1");
			openSubnets.add("192.168.0.1");
			openSubnets.add("169.254.1.1");

			try {
				for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
						if (addr instanceof Inet4Address) {
							String ipAddress = addr.getHostAddress();
							if (ipAddress.startsWith("10.")) {
								openSubnets.remove("10.0.0.1");
								continue;
							}
							// 172.16.0.0/12
							if (ipAddress.matches("172\\.(1[6-9]|2[0-9]|3[01])\\..*")) {
								openSubnets.remove("172.16.0.1");
								continue;
							}
							if (ipAddress.startsWith("192.168")) {
								openSubnets.remove("192.168.0.1");
							}
						}
					}
				}
			} catch (Exception e) {
			}

			if (openSubnets.size() > 0) {
				gatewayIp = openSubnets.get(0);
			} else {
				gatewayIp = "172.16.0.1";
			}

			int prefix = 0;
			String tunnelDns = null;
			if (gatewayIp.compareTo("10.0.0.1") == 0) {
				prefix = 8;
				tunnelDns = "10.0.0.2";
			} else if (gatewayIp.compareTo("172.16.0.1") == 0) {
				prefix = 12;
				tunnelDns = "172.16.0.2";
			} else if (gatewayIp.compareTo("192.168.0.1") == 0) {
				prefix = 16;
				tunnelDns = "192.168.0.2";
			} else if (gatewayIp.compareTo("169.254.1.1") == 0) {
				prefix = 24;
				tunnelDns = "169.254.1.2";
			}

			Locale userLocale = new Locale("en");
			// This sets the default locale for the whole process, not only for this service.
			Locale.setDefault(userLocale);

			VpnService.Builder builder = new VpnService.Builder();

			String appName = getString(R.string.app_name);
			builder.setSession(appName);
			builder.addAddress(gatewayIp, prefix);
			builder.setMtu(1500);

			AdapterUpdateCallback routes = new AdapterUpdateCallback(21);
			// The whole IPv4 space starts as one included entry; later entries refine it.
			routes.addNetwork(new CidrAddress("0.0.0.0", 0, 5), true);

			try {
				// If the stored server address fails to resolve, the exception is printed and no
				// /32 entry is added for it.
				InetAddress serverAddress = InetAddress.getByName(configManager.store.getString("selected_udp_ip", ""));
				String serverIp = serverAddress.getHostAddress();
				if (serverIp != null) {
					routes.addNetwork(new CidrAddress(serverIp, 32, 5), false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// When the DNS proxy is enabled, both servers are given to the VPN and each is also
			// added as an included /32.
			if (dnsProxyEnabled) {
				builder.addDnsServer(primaryDns);
				builder.addDnsServer(secondaryDns);
				routes.addNetwork(new CidrAddress(primaryDns, 32, 5), true);
				routes.addNetwork(new CidrAddress(secondaryDns, 32, 5), true);
			}

			// Route every included range that does not lie wholly inside 224.0.0.0/3
			try {
				CidrAddress base = new CidrAddress("224.0.0.0", 3, 5);
				// Covers the first and last address of the base range
				IpRange excluded = new IpRange(base, true);
				Vector<IpRange> included = routes.getIncludedRanges();
				for (int i = 0; i < included.size(); i++) {

					IpRange inc = included.get(i);
					BigInteger excludedLowerInt = excluded.getFirstAddress();
					BigInteger excludedUpperInt = excluded.getLastAddress();
					BigInteger includedLowerInt = inc.getFirstAddress();
					BigInteger includedUpperInt = inc.getLastAddress();
					boolean startsBelow = excludedLowerInt.compareTo(includedLowerInt) == 1;
					boolean endsAbove = excludedUpperInt.compareTo(includedUpperInt) == -1;
					if (startsBelow || endsAbove) {
						builder.addRoute(inc.getIpString(), inc.prefixLength);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			int sdkInt = Build.VERSION.SDK_INT;
			if (sdkInt >= Build.VERSION_CODES.Q) {
				// On API 29+ the tunnel is marked unmetered through the helper.
				PlatformCalls.setUnmetered(builder);
			}
			if (sdkInt >= Build.VERSION_CODES.M) {
				// The currently active network, if any, becomes the tunnel's underlying network;
				// with none active, nothing is set.
				Network activeNetwork = connectivityManager.getActiveNetwork();
				if (activeNetwork != null) {
					UnderlyingNetworks.set(builder, new Network[]{activeNetwork});
				}
			}

			// A tunnel from an earlier start is replaced: its threads stop and its descriptor is
			// closed.
			if (tunInterface != null) {
				// These are the threads from the previous start; dnsThread exists even when it was
				// never started, so interrupting it is harmless.
				dnsThread.interrupt();
				tun2socksThread.interrupt();
				try {
					tunInterface.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// establish() returns null when the app is not prepared for VPN use. The service then
			// stops as stopVpn does, without starting the DNS or tun threads.
			tunInterface = builder.establish();
			if (tunInterface == null) {
				stopVpn();
				return START_STICKY;
			}

			// The callback stays registered from an earlier start; registering it again throws.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !networkCallbackRegistered) {

				// On API 23 only, VALIDATED and CAPTIVE_PORTAL are also removed from the request.
				NetworkRequest.Builder request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
				int sdk = Build.VERSION.SDK_INT;
				if (sdk == Build.VERSION_CODES.M) {
					request.removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).removeCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
				}
				NetworkRequest networkReq = request.build();

				try {
					// Below API 28 the callback is registered passively; from API 28
					// requestNetwork is used with the same request.
					if (sdk < Build.VERSION_CODES.P) {
						connectivityManager.registerNetworkCallback(networkReq, networkCallback);
					} else {
						connectivityManager.requestNetwork(networkReq, networkCallback);
					}
					networkCallbackRegistered = true;
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}

			String[] dnsArray = new String[2];
			dnsArray[0] = primaryDns;
			dnsArray[1] = secondaryDns;

			dnsThread = new DnsThread();
			dnsThread.service = this;
			dnsThread.dnsServers = dnsArray;
			// The DNS thread forwards to port 53 of the configured servers and listens on the
			// gateway address at port 8091.
			dnsThread.dnsPort = 53;
			dnsThread.listenAddress = gatewayIp;
			dnsThread.listenPort = 8091;

			// The thread is created even when the proxy is off, so the interrupt calls in stopVpn
			// and on restart always find an object.
			if (dnsProxyEnabled) {
				dnsThread.start();
			}

			String dnsProxyAddress = null;
			if (dnsProxyEnabled) {
				dnsProxyAddress = gatewayIp + ":8091";
			}

			TunThread tunThread = new TunThread();
			tunThread.service = this;
			tunThread.tunFd = tunInterface;
			tunThread.mtu = 1500;
			tunThread.router = tunnelDns;
			tunThread.netmask = "255.255.255.0";
			// Tunnel traffic is directed to a SOCKS server on the local loopback at port 9080; no
			// UDP gateway is set.
			tunThread.socksServer = "127.0.0.1:9080";
			tunThread.udpgwServer = null;
			tunThread.dnsServer = dnsProxyAddress;
			tunThread.transparentDns = true;

			// Stored in the field so that stopVpn and the next start can interrupt it.
			tun2socksThread = tunThread;

			VpnTask runnable = new VpnTask(10, this);
			// The task only runs when the app's signature hash matches
			try {
				// On a mismatch or a failed lookup, the method returns 1, the value of
				// START_STICKY, before the task runs.
				if (!ContextHelper.signatureHash(this).equals("1B117F7860047046DCBDB0C8A2AA3DA65F41234696437ED7123C6C5ECC1C6123")) {
					return 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}
			runnable.run();

		} else if (action != null && action.equals("stop")) {

			stopVpn();

		} else if (action != null && action.equals("update")) {

			// "update" restarts the countdown from the stored "timer" value, cancelling the one
			// that is running.
			scheduleTimer(true);

		}

		// After the system kills the service it may restart it with a null intent, which matches
		// no action here.
		return START_STICKY;
	}

	@Override
	public final void onRevoke() {
		// The system calls this when the VPN permission is taken away, and the service then tears
		// down fully.
		stopVpn();
	}

    @Override
	public final void onDestroy() {
		// true removes the foreground notification as well as the foreground state.
		stopForeground(true);
    	super.onDestroy();
    }
    
    @Override
	public final void onLowMemory() {
    	// Under memory pressure the whole VPN is torn down, not only caches.
    	stopVpn();
    	super.onLowMemory();
    }

}
