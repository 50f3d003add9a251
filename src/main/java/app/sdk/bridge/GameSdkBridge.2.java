package app.sdk.bridge;

import android.content.Context;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ha.cx.TrackingManager;
import com.reyun.tracking.utils.az;

import app.asset.store.LogUtil;
import app.asset.store.PrefsStore2;
import app.boot.SdkManager;
import app.profile.listener.ProfileCallback;
import app.sdk.service.manager.ChargeManager;
import app.ui.dialog.SyncManager;
import app.profile.model.ProfileDetails;
import app.profile.model.ProfileInfo;
import java.util.HashMap;

/**
 * SDK 桥接层，提供埋点与支付上报接口。
 */
public class GameSdkBridge implements LifecycleObserver, EmptyMarker {

  public Context context;

  public void TJChargeResult(String iapTransactionId) {
    if (SyncManager.getInstance().isOverLimit()) {
      SyncManager.getInstance().lookupWithRetry(iapTransactionId, new ProfileCallback() {
        @Override
        public void onProfileLoaded(ProfileInfo profile, ProfileDetails details) {
          LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 114), HexDecryptUtils.decrypt(new byte[] {}, 121) + profile.toString());
          LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 251), HexDecryptUtils.decrypt(new byte[] {}, 255) + details.toString());
        }
      });
    }
    LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 127), HexDecryptUtils.decrypt(new byte[] {}, 215) + iapTransactionId);

    // ============ 1. 去重检查 ============
    String reportedOrders = PrefsStore2.getString(Base64DecryptUtils.decrypt(new byte[] {}, 102), HexDecryptUtils.decrypt(new byte[] {}, 171), "");
    if (reportedOrders.contains(iapTransactionId)) {
      LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 214), HexDecryptUtils.decrypt(new byte[] {}, 125) + iapTransactionId);
      return;
    }

    // ============ 2. 标记已上报 ============
    String updatedList = reportedOrders + iapTransactionId;
    PrefsStore2.putString3(HexDecryptUtils.decrypt(new byte[] {}, 255), Base64DecryptUtils.decrypt(new byte[] {}, 160), updatedList);
    LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 155), Base64DecryptUtils.decrypt(new byte[] {}, 184) + updatedList);

    // ============ 3. 获取订单参数，构建埋点参数 ============
    HashMap<String, String> trackingParams = ChargeManager.getInstance().getPayGiftParam(iapTransactionId, true);
    if (trackingParams != null && !trackingParams.isEmpty()) {
      // 有订单参数，使用完整订单信息构建埋点参数
      HashMap<String, String> eventParams = new HashMap<String, String>();
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 87), az.TySEDAtcyculdjjnPW());
      eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 192), az.fYeWqSbsZoNdAWKyIZ());
      eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 205), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 187)));
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 46), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 181)));
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 178), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 86)) + "");
      eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 34), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 36)) + "");
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 194), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 215)));
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 250), trackingParams.get(HexDecryptUtils.decrypt(new byte[] {}, 67)));
      eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 206), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 158)));
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 78), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 189)) + "");
      eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 137), trackingParams.get(HexDecryptUtils.decrypt(new byte[] {}, 48)) + "");
      String extraStr = trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 177));
      if (extraStr != null && extraStr.length() > 0) {
        try {
          eventParams.putAll(PrefsStore2.parseJsonMap(extraStr));
        } catch (Exception e) {
          LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 70), HexDecryptUtils.decrypt(new byte[] {}, 107) + e.toString());
        }
      }
      TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), HexDecryptUtils.decrypt(new byte[] {}, 118), eventParams);
    } else {
      // 无订单参数，直接使用 iapTransactionId 上报
      LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 161), Base64DecryptUtils.decrypt(new byte[] {}, 160) + iapTransactionId);
      HashMap<String, String> eventParams = new HashMap<String, String>();
      eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 244), iapTransactionId);
      TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[] {}, 247), eventParams);
    }
  }

  public void TJCustomEvent(String eventName) {
    // 自定义事件
    TrackingManager.getInstance().event(this.context, eventName);
  }

  public void TJEventValue(String key, HashMap<String, String> params, int paraType) {
    TrackingManager.getInstance().eventValue(this.context, key, params, paraType);
  }

  public void TJPay(double amount, double currencyAmount, int type) {
    TrackingManager.getInstance().pay(amount, currencyAmount, type);
  }

  public void TJPayAndBuy(double amount, String orderId, int orderType, double currencyAmount, int type) {
    TrackingManager.getInstance().pay(amount, orderId, orderType, currencyAmount, type);
  }

  /**
   * 支付结果埋点上报
   */
  public void TJPayResult(String _iaptid, int _iapttp, String _orderid, int _orderidtp, String _ordamt, int _mointp, String _orderIDyw, String _currency, int _montp, String _status, String _uid, int _paychnl) {
    HashMap<String, String> eventParams = new HashMap<String, String>();
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 246), az.TySEDAtcyculdjjnPW());
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 75), az.fYeWqSbsZoNdAWKyIZ());
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 15), _iaptid);
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 165), _iapttp + "");
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 6), _orderid);
    eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 195), _ordamt);
    eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 111), _orderidtp + "");
    eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 251), _mointp + "");
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 178), _orderIDyw + "");
    eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 13), _currency + "");
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 21), _montp + "");
    eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 134), _status);
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 74), _uid);
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 62), _paychnl + "");
    eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 196), _iaptid + "");
    TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[] {}, 240), eventParams);
  }

}
