// Stand-in for the mediation SDK's tracking action (internal.track.BaseAction): its content as JSON.
package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

import org.json.JSONObject;

public class BaseAction {
    public JSONObject mContent = new JSONObject();

    public static class Builder {
        private final BaseAction action = new BaseAction();

        public Builder(Context context) {
        }

        public Builder action(String name) {
            put("action", name);
            return this;
        }

        public Builder tagId(String tagId) {
            put("tagId", tagId);
            return this;
        }

        public Builder triggerId(String triggerId) {
            put("triggerId", triggerId);
            return this;
        }

        private void put(String key, String value) {
            try {
                action.mContent.put(key, value);
            } catch (Exception ignored) {
            }
        }

        public BaseAction build() {
            return action;
        }
    }
}
