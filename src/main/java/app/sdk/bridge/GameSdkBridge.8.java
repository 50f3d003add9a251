package app.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.adnative.AdNativeBridge;
import com.pvp.PvpSdk;
import com.ha.cx.TrackingManager;
import com.nativebridge.LogBridge;
import com.sdk.config.ConfigReader;

import ads.manager.core.AdManager2;
import ads.manager.core.AdManager3;
import ui.ad.view.NativeAdData2;
import app.boot.SdkManager;
import app.sdk.core.plugin.host.AdSdkRegistry;
import app.sdk.core.plugin.host.listener.AppWakeup;
import app.sdk.core.plugin.host.listener.IntegralData;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.PermissionUtils;
import app.ui.dialog.OrderPayManager;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.SyncManager;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge implements LifecycleObserver, EmptyMarker {
	public Context context;

	/**
	 * 拉起广告
	 * @param ad_place 广告位ID
	 * @param is_large 广告样式
	 * @param x 广告拉起横向位置
	 * @param y 广告拉起竖向位置
	 */
	public void openYsAd(final String ad_place, final int is_large, final int x, final int y) {
		final String loc_ID = ad_place;
		Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 88),
				HexDecryptUtils.decrypt(new byte[]{}, 184) + ad_place);
		MainHandler.getHandler().post(new Runnable() {
			@Override
			public void run() {
				boolean isShow = AdManager3.getManager().tryShowAd(loc_ID, is_large, x, y);
				EventBus.getDefault().post(new EventTracker(20,
						isShow, loc_ID));
				mHandler.sendEmptyMessage(0);
			}
		});
	}

	public void openYsAdLimitSize(String ad_place, int x, int y, int width, int height, int limit) {
		Log.i(HexDecryptUtils.decrypt(new byte[]{}, 27),
				Base64DecryptUtils.decrypt(new byte[]{}, 37) + ad_place
				+ Base64DecryptUtils.decrypt(new byte[]{}, 134) + x
				+ HexDecryptUtils.decrypt(new byte[]{}, 191) + y
				+ Base64DecryptUtils.decrypt(new byte[]{}, 196) + width
				+ Base64DecryptUtils.decrypt(new byte[]{}, 49) + height
				+ Base64DecryptUtils.decrypt(new byte[]{}, 138) + limit);
		String ad_id = ad_place;

		NativeAdData2 adData;
		adData = AdManager2.getInstance().findAd(ad_id);
		if (AdNativeBridge.shouldCloseAd(ad_id)) {
			if (adData != null) {
				closeAd(ad_id);
			}
		}

		if (adData != null) {
			boolean isShow = true;
			if (limit >= 1) {
				isShow = AdManager3.getManager().showAdIfReady(ad_id, x, y, width, height);
			} else {
				isShow = AdManager3.getManager().showAdIfReady(ad_id, x, y, 0, height);
			}
			EventBus.getDefault().post(
					new EventTracker(20, isShow,ad_id));
			mHandler.sendEmptyMessage(0);
		} else {
			String type = AdNativeBridge.resolveAdType(ad_id);
			if (Base64DecryptUtils.decrypt(new byte[]{}, 210).equals(type)||
					HexDecryptUtils.decrypt(new byte[]{}, 224).equals(type)||
					ad_id.equals(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
				boolean isShow = AdManager3.getManager().showAdIfReady(ad_id, x, y, width, height);
				EventBus.getDefault().post(
						new EventTracker(20, isShow,ad_id));
				mHandler.sendEmptyMessage(0);
			} else {
				Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 167),
						HexDecryptUtils.decrypt(new byte[]{}, 84) + AdNativeBridge.resolveAdType(ad_id));
			}
		}
	}

	public void orderPay(int payType) {
		OrderPayManager.getInstance().orderPay(payType);
	}

	public void orderPayWithType(int payType, int value, int productId, String itemName) {
		OrderPayManager.getInstance().orderPay(payType, value, productId, itemName);
	}

	public void reportPayResult(String orderno, int status, int payType, int value) {
	    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 167));
		if (orderno == null || orderno.length() <= 0) {
			LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 225));

			HashMap<String,String> tempMap = OrderPayManager.getInstance().getOrderTempInfo();
			LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 200),
					HexDecryptUtils.decrypt(new byte[]{}, 121) + tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 84)));
			if (tempMap == null || tempMap.isEmpty())
			{
			    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 172));
				return;
			}

			LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 55));
			// 补发时间戳信息
			tempMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), String.valueOf(System.currentTimeMillis()));

			TjPayCharge(tempMap, status +"" , payType,  "", value);

			//补发完成，清空内部临时存储的订单
			OrderPayManager.getInstance().clearOrderTempInfo();
			return;
		}

		boolean isCycle = (payType == 2 || payType == 3);
		HashMap<String, String> tempMap = OrderPayManager.getInstance().getPayGiftParam(orderno, isCycle);

		if (tempMap != null && !tempMap.isEmpty() && !tempMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 31)))
		{
		    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 113));
			tempMap.put(HexDecryptUtils.decrypt(new byte[]{}, 7), ""+ value);
			tempMap.put(HexDecryptUtils.decrypt(new byte[]{}, 203), "" + payType);

			// 增加默认参数
		    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 17));
			tempMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 120));

			//仅 payType 为 1 时存储流水单
			if(payType==1){
			  OrderPayManager.getInstance().putPayMap(orderno,tempMap);
			}
			TjPayCharge(tempMap, status +"", payType, orderno, value);
			return;
		}
		else
		{
			if(tempMap != null && !tempMap.isEmpty() && tempMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 208)))
			{
			    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 11));
			}
		}

		LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 182));
	}

	public void profileSignIn(String type, String userId) {
		TrackingManager.getInstance().profileSignIn(type, userId);
	}

	public void profileSignOff() {
		TrackingManager.getInstance().profileSignOff();
	}

	public void reportUserData(String data) {
		String result = data;
		if (result != "") {
			result = data.replace(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 193));
		}

		SdkManager.getInstance3().logNotice(result);
	}

	public void reportUserGameInfo( String serverID, String serverName, int levelID, String levelName, String roleId,
									String roleName, int pivStage, int battle, String guildName) {
		PaySdkManager.getInstance2().notifyChannelPayInfo(serverID, serverName, levelID, levelName,
				roleId, roleName, pivStage, battle, guildName);
	}

	public void requestPermissions(String permissionsString)
	{
		String[] permissions = permissionsString.split(Base64DecryptUtils.decrypt(new byte[]{}, 8));
		PermissionUtils.requestPermissions(AdManager2.getInstance().getActivity(), permissions);
	}

	public void pullLaunchAppList(String list) {
		AppWakeup launchAppListener = AdSdkRegistry.launchAppListener;
		if (launchAppListener != null) {
			launchAppListener.handleAppList(list);
		}
	}

	public void reportAbTestAction(String actionType) {
		String tempString = SdkManager.getInstance3().hashText(actionType);
		LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 172) + tempString);

		if (tempString != null && !tempString.isEmpty()) {
			HashMap<String, Object> params = new HashMap<>();
			params.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), tempString);
			TrackingManager.getInstance().trackCommonParameter(params);
		}
	}

	public boolean redeemEnable() {
		boolean result = false;

		if (AdSdkRegistry.integralData != null) {
			String configData = ConfigReader.getNativeConfig(Base64DecryptUtils.decrypt(new byte[]{}, 124));
			if (!TextUtils.isEmpty(configData)) {
				result = configData.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84));
			}
		}

		LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 101) + result);

		return result;
	}

	public void pvpLogin(String Domain, String AcountType, String UserID) {
		PvpSdk.login(Domain, AcountType, UserID);
	}

	public void pvpGameStart(String TraceID) {
		PvpSdk.startGame(TraceID);
	}

	public void pvpReceiveAward(String AwardStr) {
		PvpSdk.receiveAward(AwardStr);
	}

	public void pvpBindWX(String AuthCode, String UserName, String HeadImgUrl) {
		PvpSdk.bindWx(AuthCode, UserName, HeadImgUrl);
	}

	public void pvpWithDraw(String ProgramID) {
		PvpSdk.withdraw(ProgramID);
	}

	public void pvpWithDrawList(int Type, int Page) {
		PvpSdk.withdrawList(Type, Page);
	}

	public void pvpTicketReport(int DataID, int BallTicket) {
		PvpSdk.reportTicket(DataID, BallTicket);
	}

	public void pvpAdReport(int OpID) {
		PvpSdk.reportAdEvent(OpID);
	}

	public void reportBalance(int CashBalance, int CoinsBalance) {
		LogBridge.sendBalance(CashBalance, CoinsBalance);
	}

	public void reportIntegral(String SendStr) {
		IntegralData integralData = AdSdkRegistry.integralData;
		if (integralData != null) {
			integralData.record(SendStr);
		}
	}

	public void  requestXyxConfig(String UrlName) {
		AdConfigManager.getInstance().initialize(context, UrlName);
	}

	public void  replenishmentPayOrder() {
	    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 76));
		SyncManager.getInstance().trySync();
	}
}
