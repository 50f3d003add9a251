package com.xiaomi.onetrack.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.core.EventRecord;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStorageTest {

    // A batch takes the oldest rows of its priority or a more urgent one; sent rows are deleted
    @Test
    public void nextTaskBatchesByPriorityAndDeleteRemovesSentRows() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        EventStorage storage = EventStorage.getInstance();
        UploadTask old = storage.nextTask(2);
        while (old != null) {
            storage.deleteRecords(old.ids);
            old = storage.nextTask(2);
        }
        for (int i = 0; i < 60; i++) {
            EventStorage.insertEvent(storage, new EventRecord("e" + i, new JSONObject().put("i", i), 0));
        }
        EventStorage.insertEvent(storage, new EventRecord("late", new JSONObject(), 2));

        UploadTask task = storage.nextTask(0);
        assertEquals(50, task.ids.size());
        assertTrue(task.hasMore);
        assertEquals("e0", task.data.getJSONObject(0).getString("event"));
        assertEquals(50, storage.deleteRecords(task.ids));

        task = storage.nextTask(0);
        assertEquals(10, task.ids.size());
        assertFalse(task.hasMore);
        storage.deleteRecords(task.ids);

        assertEquals(1, storage.getEventCount());
        assertEquals("late", storage.nextTask(2).data.getJSONObject(0).getString("event"));
    }
}
