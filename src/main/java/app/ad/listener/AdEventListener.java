/*
 * Single callback through which each ad event is delivered for handling.
 */
package app.ad.listener;

import app.ad.model.AdEvent2;

public interface AdEventListener {
    void onEvent(AdEvent2 event);
}
