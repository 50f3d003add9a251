package app.track.core.logic.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个激活规则：满足全部配置项后上报
 */
public class Activation {
    private final String id;
    private final String name;
    private final int type;
    private final List<ConfigItem> configs = new ArrayList<>();

    // Rules the activation needs (sub) and the ones met so far (total), shared by its items
    private final ConcurrentHashMap<String, ConfigItem> subActionMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ConfigItem> totalActionMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ConfigItem> subValueMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ConfigItem> totalValueMap = new ConcurrentHashMap<>();

    public Activation(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        type = json.optInt("type");
        JSONArray array = json.optJSONArray("configs");
        for (int i = 0; array != null && i < array.length(); i++) {
            ConfigItem item = new ConfigItem(this, array.optJSONObject(i));
            configs.add(item);
            if (item.stepType != 0) {
                if (item.subKey.length() > 0) {
                    subActionMap.put(item.eventCode, item);
                } else {
                    subValueMap.put(item.eventCode, item);
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<ConfigItem> getConfigs() {
        return configs;
    }

    public static class ConfigItem {
        private final Activation owner;
        private final int stepType;
        private final String eventCode;
        private final String subKey;
        private final String category;
        private final int minValue;
        private final int durationType;
        private final int targetCount;
        private final int clickType;
        private final int channelType;
        private final String channelFilter;
        private final int sampleRate;
        private final int triggerType;
        private final String triggerEvent;
        private final int pageType;
        private final String pageName;

        ConfigItem(Activation owner, JSONObject json) {
            this.owner = owner;
            stepType = json.optInt("stepType");
            eventCode = json.optString("eventCode");
            subKey = json.optString("subKey");
            category = json.optString("category");
            minValue = json.optInt("minValue");
            durationType = json.optInt("durationType");
            targetCount = json.optInt("targetCount");
            clickType = json.optInt("clickType");
            channelType = json.optInt("channelType");
            channelFilter = json.optString("channelFilter");
            sampleRate = json.optInt("sampleRate");
            triggerType = json.optInt("triggerType");
            triggerEvent = json.optString("triggerEvent");
            pageType = json.optInt("pageType");
            pageName = json.optString("pageName");
        }

        public int getStepType() {
            return stepType;
        }

        public String getEventCode() {
            return eventCode;
        }

        public String getSubKey() {
            return subKey;
        }

        public String getCategory() {
            return category;
        }

        public int getMinValue() {
            return minValue;
        }

        public int getDurationType() {
            return durationType;
        }

        public int getTargetCount() {
            return targetCount;
        }

        public int getClickType() {
            return clickType;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getChannelFilter() {
            return channelFilter;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public String getTriggerEvent() {
            return triggerEvent;
        }

        public int getPageType() {
            return pageType;
        }

        public String getPageName() {
            return pageName;
        }

        public ConcurrentHashMap<String, ConfigItem> getSubActionMap() {
            return owner.subActionMap;
        }

        public ConcurrentHashMap<String, ConfigItem> getTotalActionMap() {
            return owner.totalActionMap;
        }

        public ConcurrentHashMap<String, ConfigItem> getSubValueMap() {
            return owner.subValueMap;
        }

        public ConcurrentHashMap<String, ConfigItem> getTotalValueMap() {
            return owner.totalValueMap;
        }

        public void addAction(String key, ConfigItem item) {
            owner.totalActionMap.put(key, item);
        }

        public void addValue(String key, ConfigItem item) {
            owner.totalValueMap.put(key, item);
        }

        public void removeTotalAction(String key) {
            owner.totalActionMap.remove(key);
        }

        public void removeTotalValue(String key) {
            owner.totalValueMap.remove(key);
        }
    }
}
