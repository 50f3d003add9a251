package com.xiaomi.onetrack.config;

public class RemoveTask implements Runnable {
    private final ConfigManager manager;
    private final String key;

    public RemoveTask(ConfigManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        ConfigManager.getDbHelper(manager).getWritableDatabase()
                .delete(DatabaseHelper.TABLE, DatabaseHelper.COL_KEY + " = ?", new String[]{key});
    }
}
