package com.xiaomi.onetrack.config;

import java.util.ArrayList;

public class SaveTask implements Runnable {
    private final ConfigManager manager;
    private final ArrayList<ConfigEntry> entries;

    public SaveTask(ConfigManager manager, ArrayList<ConfigEntry> entries) {
        this.manager = manager;
        this.entries = entries;
    }

    @Override
    public void run() {
        ConfigManager.saveEntriesNow(manager, entries);
    }
}
