/*
 * Plain holder of integer type codes that newAdAction and appendTrackingParams read.
 */
package app.ads.monitor;

public class TrackingIds {
    public int sourceType;
    public int sceneType;
    public int viewType;
    public int videoType;
    public int adType;
    public int positionType;
    public int slotType;
    public int styleType;
}
