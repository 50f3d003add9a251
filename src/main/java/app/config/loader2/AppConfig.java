/*
 * Loads settings from an ini file in the app's external files directory into a single shared
 * AppConfig and passes each non-empty value to the az helper. getInstance builds the instance and
 * calls load once, and load relies on PropertiesLoader to parse the file before it reads any key.
 * A mode value of 1 also turns on SDK and Logger debug output.
 */
package app.config.loader2;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import app.log.Logger;
import app.asset.store.LogUtil;
import app.boot.ClientConfig;
import app.boot.SdkManager;

import java.io.File;

/**
 * 单例的config类，存放配置文件中的数据
 */
public class AppConfig {
    public static AppConfig instance;
    public String appKey;
    public String channelId;
    public String deviceId;
    public String exportPath;

    public String adUrl;
    public String trackUrl;

    public String clickUrl;
    public String installUrl;
    public String activeUrl;
    public String reportUrl;

    /**
     * Stays -1 when the file or its mode key is missing, and load never resets it, so a second
     * load without the key keeps the earlier mode.
     */
    public int mode = -1;

    /**
     * Only the first call creates and loads the instance; later calls return it as it is, without
     * reading the file again.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            instance.load();
        }
        return instance;
    }

    /**
     * 加载ini配置文件中的数据
     */
    public final void load() {
        // Stays empty when the SDK context or its external files directory is null, and the file
        // is then looked up with an empty parent path.
        String rootFilePath = "";

        if (SdkManager.getInstance().getContext() != null){
            if (SdkManager.getInstance().getContext().getExternalFilesDir(null) != null){
                rootFilePath = SdkManager.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath();
            }else {
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 151));
            }
        } else {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 60));
        }

        // Turns a null path into an empty one, so the File constructor below always gets a
        // non-null parent.
        rootFilePath = TextUtils.isEmpty(rootFilePath) ? "" : rootFilePath;

        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 151),Base64DecryptUtils.decrypt(new byte[]{}, 109) + rootFilePath);
        File iniFile = new File(rootFilePath,Base64DecryptUtils.decrypt(new byte[]{}, 96));
        if (iniFile.exists()){
            try{
                // Errors are printed and loading goes on; PropertiesLoader.load sets a new section
                // map before it opens the file, so a failed read leaves getValue returning null
                // for missing entries rather than failing.
                PropertiesLoader.load(iniFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 24),HexDecryptUtils.decrypt(new byte[]{}, 209) + iniFile.getPath());

            String enableCustomize = PropertiesLoader.getValue(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 73));
            Boolean.parseBoolean(enableCustomize);
            // getValue takes the key name first and the section second.
            String cfgMode = PropertiesLoader.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 212));
            if(!TextUtils.isEmpty(cfgMode)){
                // A non-numeric value throws NumberFormatException here, which is not caught, so
                // the keys below are never read.
                mode = Integer.valueOf(cfgMode);
                az.RSfUBKJvIl(mode);
            }
            if (mode == 1){
                // Builds a client config with caching and retries off and debug on, and then
                // applies its debug flag to both Logger and SdkManager logging.
                ClientConfig.Builder builder = new ClientConfig.Builder();
                builder.disableCache();
                builder.debug(true); //开启sdk log
                builder.disableRetry();
                ClientConfig clientConfig = builder.build();
                if (clientConfig != null){
                    Logger.getInstance().setEnabled(clientConfig.isDebug());
                }
                SdkManager.getInstance().setLogEnabled(clientConfig.isDebug());
            }
            // Each field below is null when its key or section is missing, and is only passed to
            // az when it is non-empty.
            deviceId = PropertiesLoader.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 120));
            if(!TextUtils.isEmpty(deviceId)){
                az.sMmPut(deviceId);
            }

            channelId = PropertiesLoader.getValue(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 159));
            if(!TextUtils.isEmpty(channelId)){
                az.gZsIbrCxiBIiwCRWVK(channelId);
            }

            installUrl = PropertiesLoader.getValue(HexDecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 184));
            if(!TextUtils.isEmpty(installUrl)){
                az.iiiiIIII(installUrl);
            }

            activeUrl = PropertiesLoader.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 119));
            if(!TextUtils.isEmpty(activeUrl)){
                az.iIIiiiII(activeUrl);
            }

            adUrl = PropertiesLoader.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 222),Base64DecryptUtils.decrypt(new byte[]{}, 20));
            if(!TextUtils.isEmpty(adUrl)){
                az.iiiiIi1I(adUrl);
            }
            trackUrl = PropertiesLoader.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 142));
            if(!TextUtils.isEmpty(trackUrl)){
                az.i1111i1i(trackUrl);
            }

            appKey = PropertiesLoader.getValue(HexDecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 70));
            if(!TextUtils.isEmpty(appKey)){
                az.i1Ii1ii1(appKey);
            }

            clickUrl = PropertiesLoader.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 85),Base64DecryptUtils.decrypt(new byte[]{}, 2));
            if(!TextUtils.isEmpty(clickUrl)){
                az.ii1Iiii1(clickUrl);
            }
            reportUrl = PropertiesLoader.getValue(HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 112));
            if(!TextUtils.isEmpty(reportUrl)){
                az.I11IIII(reportUrl);
            }

            exportPath = PropertiesLoader.getValue(HexDecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 209));
            if(!TextUtils.isEmpty(exportPath)){
                az.iiiIII1I(exportPath);
            }
        }else {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 167));
        }
        return;
    }

    public int getMode() {
        return mode;
    }
}
