package ads.manager.core;

/**
 * 广告源配置: the config of one ad source (its name is the secondary value) handed to the source on a config refresh.
 */
public class ConfigStore {

    private final String secondaryValue;

    public ConfigStore(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }
}
