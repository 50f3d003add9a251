package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.gcm.ads.AdPlatform;
import com.xdppp.mi.R;

import app.asset.store.LogUtil;
import app.boot.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The pay channels: loads those the pay config names, hands each order to the channel of its
 * pay type and passes the results on.
 */
public class PaySdkManager {
    private static final String TAG = "PaySdkManager";
    // pay config: the channel classes (comma separated, in the order they are tried) and the
    // values the channels ask for; read from the files dir first, then from the assets
    public static final String CONFIG_FILE = "pay_config.xml";
    public static final String KEY_CHANNELS = "channels";

    public interface PayCallback {
        void onFail();

        void onPayOrder(ProfileConfig order);
    }

    public interface ChannelListener {
        void onOrder(ProfileConfig order);

        void onChannel(AdPlatform channel);
    }

    public interface OrderCallback {
        void onOrderResult(ProfileConfig order);
    }

    public interface CertificationListener {
    }

    private static PaySdkManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdPlatform> channels = new ArrayList<AdPlatform>();
    private final List<ProfileConfig> pendingOrders = new ArrayList<ProfileConfig>();
    private BannerAdRenderer config;
    private boolean inited = false;
    private ChannelListener channelListener;
    private PayCallback tradeIdListener;
    private OrderCallback orderCallback;
    private CertificationListener certificationListener;
    private Runnable dialogButtonCallback;
    private Runnable openExitGameCallback;
    private Runnable moreGameFallbackCallback;
    private Runnable privilegeCallback;
    // the player's role, for channels that report it with their orders
    private HashMap<String, String> roleInfo = new HashMap<String, String>();

    public static synchronized PaySdkManager getInstance2() {
        if (instance == null) {
            instance = new PaySdkManager();
        }
        return instance;
    }

    public void init(Context context) {
        synchronized (this) {
            if (inited) {
                return;
            }
            inited = true;
        }
        config = new BannerAdRenderer();
        config.parse(context, CONFIG_FILE);
        String names = config.values.get(KEY_CHANNELS);
        if (names == null) {
            LogUtil.debug(TAG, "no pay channels");
            return;
        }
        for (String name : names.split(",")) {
            name = name.trim();
            if (name.length() == 0) {
                continue;
            }
            try {
                AdPlatform channel = (AdPlatform) Class.forName(name).newInstance();
                if (!channel.canLoad(context)) {
                    LogUtil.debug(TAG, "channel not loaded " + name);
                }
            } catch (Exception e) {
                LogUtil.debug(TAG, "channel failed " + name + " " + e);
            }
        }
    }

    public String getVersionCodeText(String key) {
        if (config == null) {
            return null;
        }
        return config.values.get(key);
    }

    public synchronized void addChannel(AdPlatform channel) {
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
    }

    public synchronized AdPlatform findChannel(int payType) {
        for (AdPlatform channel : channels) {
            if (channel.getPriority() == payType) {
                return channel;
            }
        }
        return null;
    }

    public synchronized int getDefaultPayType() {
        for (AdPlatform channel : channels) {
            if (channel.isReady()) {
                return channel.getPriority();
            }
        }
        return 0;
    }

    // Gives the order an id and hands it to the channel of its pay type.
    public void pay(final ProfileConfig order) {
        final AdPlatform channel = findChannel(order.getCount());
        if (channel == null) {
            LogUtil.debug(TAG, "no channel for pay type " + order.getCount());
            order.setStatus(1);
            dispatchOrder(order);
            return;
        }
        order.applyCounters(channel);
        if (order.getNickname().length() == 0) {
            order.setNickname(UUID.randomUUID().toString().replace("-", ""));
        }
        SyncManager.getInstance().putItem(order);
        if (tradeIdListener != null) {
            tradeIdListener.onPayOrder(order);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                channel.showAd(SdkManager.getInstance3().getTopActivity(), order);
            }
        });
    }

    public void dispatchOrder(ProfileConfig order) {
        LogUtil.debug(TAG, "order " + order.getNickname() + " status " + order.getStatus());
        if (channelListener != null) {
            channelListener.onOrder(order);
        }
    }

    public void queueOrder(ProfileConfig order) {
        OrderCallback callback;
        synchronized (this) {
            callback = orderCallback;
            if (callback == null) {
                pendingOrders.add(order);
                return;
            }
        }
        callback.onOrderResult(order);
    }

    public void setOrderCallbackAndFlush(OrderCallback callback) {
        List<ProfileConfig> orders;
        synchronized (this) {
            orderCallback = callback;
            orders = new ArrayList<ProfileConfig>(pendingOrders);
            pendingOrders.clear();
        }
        for (ProfileConfig order : orders) {
            callback.onOrderResult(order);
        }
    }

    public void notifyChannelReady(AdPlatform channel) {
        if (channelListener != null) {
            channelListener.onChannel(channel);
        }
    }

    public void setChannelListener(ChannelListener listener) {
        this.channelListener = listener;
    }

    public void setTradeIdListener(PayCallback listener) {
        this.tradeIdListener = listener;
    }

    public void notifyChannelPayInfo(String serverId, String serverName, int levelId, String levelName, String roleId,
            String roleName, int stage, int battle, String guildName) {
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("serverId", serverId);
        info.put("serverName", serverName);
        info.put("levelId", String.valueOf(levelId));
        info.put("levelName", levelName);
        info.put("roleId", roleId);
        info.put("roleName", roleName);
        info.put("stage", String.valueOf(stage));
        info.put("battle", String.valueOf(battle));
        info.put("guildName", guildName);
        roleInfo = info;
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public synchronized void activityOnCreate(Activity activity) {
        for (AdPlatform channel : channels) {
            channel.onActivityCreate(activity);
        }
    }

    public synchronized void activityOnDestroy(Activity activity) {
        for (AdPlatform channel : channels) {
            channel.onActivityDestroy(activity);
        }
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public synchronized void activityOnPause(Activity activity) {
        for (AdPlatform channel : channels) {
            channel.onActivityPause(activity);
        }
    }

    public synchronized void activityOnResume(Activity activity) {
        for (AdPlatform channel : channels) {
            channel.onActivityResume(activity);
        }
    }

    public void activityOnStart(Activity activity) {
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
        init(application);
    }

    public boolean isCertificationed() {
        return false;
    }

    public void openCertification(CertificationListener listener) {
        this.certificationListener = listener;
    }

    public void setCCertificationListener(CertificationListener listener) {
        this.certificationListener = listener;
    }

    public boolean isExitGame() {
        return openExitGameCallback != null;
    }

    public boolean isMoreGame() {
        return false;
    }

    public void openMoreGame() {
        // no channel here offers a more-games page
    }

    public boolean openAppraise() {
        return false;
    }

    public boolean openMarket(String marketPackage) {
        SdkManager sdk = SdkManager.getInstance3();
        return sdk.openMarketPage(sdk.getContext().getPackageName(), marketPackage);
    }

    // The channel's exit (set by the channel) or the SDK's own exit dialog.
    public void openExitGame() {
        Runnable callback = openExitGameCallback;
        if (callback != null) {
            callback.run();
        } else {
            showExitDialog();
        }
    }

    public void setOpenExitGameCallback(Runnable callback) {
        this.openExitGameCallback = callback;
    }

    public void setDialogButtonCallback(Runnable callback) {
        this.dialogButtonCallback = callback;
    }

    public void setMoreGameFallbackCallback(Runnable callback) {
        this.moreGameFallbackCallback = callback;
    }

    public void setvivoPrivilegeGame(Runnable callback) {
        this.privilegeCallback = callback;
    }

    public void showExitDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = SdkManager.getInstance3().getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(TAG, "no activity for the exit dialog");
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.pay_exit_message)
                        .setPositiveButton(R.string.pay_exit_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // the game's own exit first; without one the channel's fallback
                                Runnable callback = dialogButtonCallback != null ? dialogButtonCallback : moreGameFallbackCallback;
                                if (callback != null) {
                                    callback.run();
                                }
                            }
                        })
                        .setNegativeButton(R.string.pay_exit_cancel, null)
                        .show();
            }
        });
    }
}
