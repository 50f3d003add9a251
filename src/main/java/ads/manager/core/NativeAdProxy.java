/*
 * Creates a single proxy lazily and forwards native ad calls to one NativeAdManager, guarding each
 * call against a null manager and any thrown Throwable. If the manager constructor throws an
 * Exception, bridge stays null. Every method then returns its default (null, false or nothing)
 * instead of failing. Callers get no error signal, only the default value.
 */
package ads.manager.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import ads.nativead.manager.NativeAdManager;
import ui.ad.view.NativeAdData2;
import app.asset.store.LogUtil;

public class NativeAdProxy {
    public static NativeAdProxy instance;

    public static String TAG =  "NativeDispachProxy";

    public NativeAdManager bridge = null;
    
    public NativeAdProxy() {
        try {
            bridge = new NativeAdManager();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    
    public static NativeAdProxy getInstance() {
        // Builds the proxy on the first call and returns that same object afterward.
        if (instance == null) {
            instance = new NativeAdProxy();
        }
        return instance;
    }

    /**
     * id로 등록된 NativeData 조회
     *
     * @param tag 식별값
     *
     * @return 해당 id의 NativeData, 없으면 null
     */
    public Object getNativeData(int tag){
        // Stays null when bridge is missing or the lookup throws, so callers cannot tell a failure
        // apart from an absent id.
        Object result = null;
        if( bridge != null ){
            try {
                result = bridge.getNativeDataById(tag);
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
        return result;
    }

    public void fireEvent(int tag){
        if( bridge != null ){
            try {
                // Passes the fixed values 1 and null as the other two arguments; any failure is
                // dropped silently.
                bridge.eventCallBack(tag, 1, null);
            } catch (Throwable t) {

            }
        }
    }

    public void removeNativeData(int tag){
        // Logged before the null check, so the line appears even when nothing is removed.
        LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 10));
        if( bridge != null ){
            try {
                bridge.removeNativeData(tag);
            } catch (Throwable t) {

            }
        }
    }

    public void putNativeData(int length, Object input){
        if( bridge != null ){
            try {
                // Forwards both arguments unchanged; errors are ignored.
                bridge.putNativeData(length, input);
            } catch (Throwable t) {

            }
        }
    }

    /**
     * 네이티브 광고 닫기
     *
     * @param ad 광고 요청 객체
     *
     * @return 닫기 상태
     */
    public boolean closeAd( AdInfo ad ){
        // Returns false both for a missing bridge and for a thrown error.
        boolean result = false;

        if( bridge != null ){
            try {
                result = bridge.closeEmbeddedAd(ad);
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 네이티브 광고 디스패치
     *
     * @param request         AdInfo 광고 객체
     *
     * @return 디스패치 결과
     */
    public boolean dispatchNativeAd(AdInfo request,  ActivityHost activity) {
        boolean result = false;

        if( bridge != null ) {
            try {
               result = bridge.dispatchNativeAd(request, activity);
            }catch(Throwable t){
              // Logs the throwable's message under TAG before printing the stack trace; result
              // stays false.
              LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 15)+ t.getMessage());
                t.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 광고 닫기
     *
     * @param adData 광고 데이터
     *
     */
   public void closeNativeAd(String adData)
   {
       if( bridge != null )
       {
           try {
               bridge.closeNativeAD(adData);
           }catch(Throwable t){

           }
       }
   }
    public boolean openEmbeddedAd(NativeAdData2 data, ActivityHost activity)
    {
        if( bridge != null )
        {
            try {

                // Returns the manager's answer directly; any Throwable gives false, the same as a
                // missing bridge.
                return bridge.openEmbeddedAd(data, activity);

            } catch (Throwable t) {
                return false;
            }
        }
        return false;
    }

    public void closeNativeAdById(int id)
    {
        if( bridge != null )
        {
            try {

                bridge.closeNativeAdById(id);

            } catch (Throwable t) {
               t.printStackTrace();
            }
        }
    }

}
