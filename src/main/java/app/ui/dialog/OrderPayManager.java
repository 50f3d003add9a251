/*
 * Sits between a host app and a payment layer (PaySdkManager and StatsReporter): lifecycle,
 * certification, market and exit-game calls are forwarded, while orders are started, tracked and
 * stored here. An order goes through an orderPay overload, which builds a parameter map into
 * tempInfo, sends a TrackingManager event, registers a trade-id callback that copies tempInfo into
 * payMaps under the returned order id, and then starts payment. payMaps is loaded from PrefsStore2
 * on first use and written back as JSON objects whenever an entry is added or removed, so
 * getPayGiftParam can later return the parameters saved for an order. Order checks, consumption
 * and unshipped-order listing run on new threads, and two of them block the caller on a
 * CountDownLatch. tempInfo is shared mutable state with no locking and is replaced by each
 * order-building orderPay call.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gcm.ads.AdPlatform;
import com.ha.cx.TrackingManager;
import com.payment.StatsReporter;
import com.reyun.tracking.utils.az;

import app.core.platform.common.sdk.AdSdkRegistry;
import app.ad.registry.ApproveCommonDialog;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.PayloadEncoder;
import app.asset.store.PrefsStore2;
import app.config.loader.SdkConfig;
import app.boot.SdkManager;
import app.http.client.Net;
import app.http.client.Response;
import app.profile.model.ProfileDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.SingletonRegistry;

public class OrderPayManager extends SingletonRegistry {
	
	/**
	 * Receives the unshipped-order result from getUnshippedOrderListInThread: code is 1 when
	 * orders were found, 0 when there were none, -1 when building the JSON failed; the string is
	 * the JSON result.
	 */
	public interface UnshippedOrderCallback {
		public void onUnshippedOrders(int code, String order);
	}
	
	/**
	 * Order id to order-parameter map, a cache of the copy kept in PrefsStore2. An empty map
	 * counts as not loaded, so it is reloaded from storage whenever it is empty, including after
	 * its last entry is removed.
	 */
	private HashMap<String, HashMap<String, String>> payMaps = new HashMap<String, HashMap<String, String>>();
    /**
     * Parameters of the order in progress: replaced by buildOrderParams in the order-building
     * orderPay overloads, cleared by clearOrderTempInfo and getPayGiftParam, and read by the
     * trade-id callbacks and the pay-fail dialog.
     */
    private HashMap<String, String> tempInfo = new HashMap<String, String>();
    /**
     * Stays null until setUnshippedCallback is called; getUnshippedOrderListInThread skips
     * delivery while it is null.
     */
    private UnshippedOrderCallback unshippedCallback = null;
    
    /**
     * Packs the order fields into a string map under keys from the decrypt helpers. Numbers become
     * strings by concatenation; null title, uid or attach are stored as null values, while a null
     * userId becomes the text "null" through userId + "".
     */
    private HashMap<String, String> buildOrderParams(int productCount, int price, int payType, String uid, String title, int chargePoint, String attach,
			String userId) {
		
		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 24), HexDecryptUtils.decrypt(new byte[] {}, 0));
		
        HashMap<String, String> orderParams = new HashMap<String, String>();
        orderParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 63), "" + productCount);
        orderParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 253), "" + price);
        orderParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 217), attach);
        orderParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 40), "" + payType);
        orderParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 174), uid);
        orderParams.put(HexDecryptUtils.decrypt(new byte[] {}, 203), title);
        // A chargePoint of 0 would make the division throw ArithmeticException, so that case
        // stores the whole price instead of a per-point value.
        if(chargePoint != 0) {
        	// 实际单价 = 价格 / 充值点数
        	String price_temp = "" + price / chargePoint;
        	orderParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 126), price_temp);
        }else {
        	orderParams.put(HexDecryptUtils.decrypt(new byte[] {}, 82), "" + price);
        }
        orderParams.put(HexDecryptUtils.decrypt(new byte[] {}, 92), "" + chargePoint);
        orderParams.put(HexDecryptUtils.decrypt(new byte[] {}, 6), userId + "");
        
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 238), HexDecryptUtils.decrypt(new byte[] {}, 245));
        return orderParams;
	}

    /**
     * Lets the anonymous callbacks read tempInfo at the moment they run rather than when they were
     * registered, so a later orderPay or clear call changes what they see. Returns a raw HashMap.
     */
    public static HashMap getTempInfo(OrderPayManager payManager) {
        return payManager.tempInfo;
    }

    /**
     * Read by the worker thread in getUnshippedOrderListInThread each time it delivers a result.
     */
    public static UnshippedOrderCallback getUnshippedCallback(OrderPayManager payManager) {
        return payManager.unshippedCallback;
    }

    /**
     * One shared instance, created and held by SingletonRegistry under this class.
     */
    public static OrderPayManager getInstance() {
        return (OrderPayManager)SingletonRegistry.getInstance(OrderPayManager.class);
    }

    /**
     * Status 0 marks the record as 0; any other value, 2 included, marks it as 1. If SyncManager
     * already holds a record for uid it is updated, queued and the method returns without logging;
     * otherwise a new ProfileConfig with uid as nickname and a fixed token is queued and a tagged
     * log line is written.
     */
    public void saveOrderStatus(String uid, int status) {
        String s;
        String s3;
        ProfileConfig orderInfo;
        if (status == 0) {
            orderInfo = SyncManager.getInstance().getItem(uid);
            if (orderInfo != null) {
                orderInfo.setStatus(0);
                PaySdkManager.getInstance2().queueOrder(orderInfo);
                return;
            }
            orderInfo = new ProfileConfig();
            orderInfo.setToken(Base64DecryptUtils.decrypt(new byte[] {}, 243));
            orderInfo.setNickname(uid);
            orderInfo.setStatus(0);
            PaySdkManager.getInstance2().queueOrder(orderInfo);
            s3 = HexDecryptUtils.decrypt(new byte[] {}, 194);
            s = Base64DecryptUtils.decrypt(new byte[] {}, 42);
        }
        else {
        	orderInfo = SyncManager.getInstance().getItem(uid);
            if (orderInfo != null) {
                orderInfo.setStatus(1);
                PaySdkManager.getInstance2().queueOrder(orderInfo);
                return;
            }
            orderInfo = new ProfileConfig();
            orderInfo.setToken(HexDecryptUtils.decrypt(new byte[] {}, 140));
            orderInfo.setNickname(uid);
            orderInfo.setStatus(1);
            PaySdkManager.getInstance2().queueOrder(orderInfo);
            s3 = HexDecryptUtils.decrypt(new byte[] {}, 189);
            s = HexDecryptUtils.decrypt(new byte[] {}, 0);
        }
        LogUtil.debugTagged(s3, s);
    }
    
	/**
	 * This and the following lifecycle methods each pass their arguments unchanged to the
	 * same-named method on PaySdkManager.getInstance2(), keeping no state here.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		PaySdkManager.getInstance2().activityOnActivityResult(activity, requestCode, resultCode, data);
	}

	public void activityOnCreate(Activity activity) {
		PaySdkManager.getInstance2().activityOnCreate(activity);
	}

	public void activityOnDestroy(Activity activity) {
		PaySdkManager.getInstance2().activityOnDestroy(activity);
	}

	public void activityOnNewIntent(Intent intent) {
		PaySdkManager.getInstance2().activityOnNewIntent(intent);
	}

	public void activityOnPause(Activity activity) {
		PaySdkManager.getInstance2().activityOnPause(activity);
	}

	public void activityOnResume(Activity activity) {
		PaySdkManager.getInstance2().activityOnResume(activity);	
	}

	public void activityOnStart(Activity activity) {
		PaySdkManager.getInstance2().activityOnStart(activity);
	}

	/**
	 * The parameter named activity is the Application, passed through as is.
	 */
	public void applicationAttachBaseContext(Application activity,
			Context context) {
		PaySdkManager.getInstance2().applicationAttachBaseContext(activity, context);
	}

	public void applicationOnCreate(Application activity) {
		PaySdkManager.getInstance2().applicationOnCreate(activity);
	}

    /**
     * An empty id does nothing, and a null id throws NullPointerException on the calling thread.
     * The check runs on a new thread so the network call never runs on the caller's thread.
     */
    public void checkOrderId(String cpOrderId) {
        if(cpOrderId.length() > 0) {
        	
        	new Thread() {
    			@Override
    			public void run() {
    				// The request URL is built by az from two fixed strings; the JSON carrying the
    				// order id is encoded and appended to it below.
    				String url = az.mLeyUTfQDnntBTo(HexDecryptUtils.decrypt(new byte[] {}, 214), HexDecryptUtils.decrypt(new byte[] {}, 205));
    				JSONObject data_pre = new JSONObject();
    				String CPORDERSIGN = HexDecryptUtils.decrypt(new byte[] {}, 120);
    				try {
    					data_pre.put(CPORDERSIGN, cpOrderId);
    					// The order id travels in the URL itself, as the encoded JSON payload
    					// appended to the base URL.
    					String param = url + PayloadEncoder.encode(data_pre.toString());
    					Response netResult = new Net().request(param);
        				String result = netResult.getContent();
    					// An empty or missing response saves no status at all, so the order keeps
    					// whatever status it had.
    					if (!TextUtils.isEmpty(result)) {
                        	
                            JSONObject data = new JSONObject(result);
                            // The outer response must have the first field, that field must equal
                            // a fixed value ignoring case, and it must have a second field;
                            // failing any of these saves status 1.
                            if (!data.has(Base64DecryptUtils.decrypt(new byte[] {}, 143)) || !data.getString(HexDecryptUtils.decrypt(new byte[] {}, 134))
                                    .equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[] {}, 198)) || !data.has(Base64DecryptUtils.decrypt(new byte[] {}, 227))) {
                            	LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[] {}, 254), result);
                                saveOrderStatus(cpOrderId, 1);
                                return;
                            }
                            // The nested field holds JSON as a string and is parsed again; if it
                            // is not valid JSON the JSONException is caught below and no status is
                            // saved.
                            JSONObject data2 = new JSONObject(data.getString(HexDecryptUtils.decrypt(new byte[] {}, 182)));
                            if (!data2.has(Base64DecryptUtils.decrypt(new byte[] {}, 169)) || !data2.getString(Base64DecryptUtils.decrypt(new byte[] {}, 21)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {}, 5))) {
                                saveOrderStatus(cpOrderId, 1);
                                return;
                            }
                            // Status 0 is saved only when both the outer and nested checks pass.
                            saveOrderStatus(cpOrderId, 0);   
        				}
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}

    			}
        	}.start();
        	

        }
    }
    
	/**
	 * Clears the map in place, so a trade-id callback that runs afterwards finds it empty and
	 * stores nothing.
	 */
	public void clearOrderTempInfo() {
		
		LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 108), Base64DecryptUtils.decrypt(new byte[] {}, 237));
			
		tempInfo.clear();
	}
    
    /**
     * Looks up the record on a worker thread and blocks the caller until it finishes. Returns ""
     * when SyncManager has no record, the record as a JSON string otherwise, and null if the JSON
     * build throws or the wait is interrupted before the worker sets a value.
     */
    public String consumeOrderLocked(String orderSign) {
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] ret = new String[1];
        new Thread(new Runnable(){

            public void run() {
                try {
                    SyncManager.OrderRecord order = SyncManager.getInstance().getResult(orderSign);
                    if (order == null) {
                        ret[0] = "";
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 100), order.getOrderId());
                        jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 210), order.getProductId());
                        jsonObject.put(Base64DecryptUtils.decrypt(new byte[] {}, 47), order.getAmount());
                        jsonObject.put(Base64DecryptUtils.decrypt(new byte[] {}, 171), order.getTradeId());
                        jsonObject.put(HexDecryptUtils.decrypt(new byte[] {}, 140), order.getExtra());
                        ret[0] = jsonObject.toString();
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                finally {
                    // Counting down in finally releases the waiting caller on the early return and
                    // on exceptions, so await does not hang on those paths.
                    latch.countDown();
                }
            }
        }).start();
        try {
            // Blocks the calling thread for the whole lookup; calling this on the UI thread stalls
            // it for that time.
            latch.await();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 107), Base64DecryptUtils.decrypt(new byte[] {}, 39) + ret[0]);
        return ret[0];
    }
    
	/**
	 * Fee info for the default pay type; null when no channel matches it.
	 */
	public BannerAdRenderer getDefaultFeeInfo() {
		return getFeeInfo(getDefaultPayType());
	}

	public int getDefaultPayType() {
		return StatsReporter.queryDefaultPayType();
	}
	
	/**
	 * Returns the matched channel's getAdImpl() result, or null when PaySdkManager has no channel
	 * for payType.
	 */
	public BannerAdRenderer getFeeInfo(int payType) {
		com.gcm.ads.AdPlatform channel = PaySdkManager.getInstance2().findChannel(payType);
		if (channel != null) {
			return channel.getAdImpl();
		}
		return null;
	}
    
	public int getMarketType() {
		return StatsReporter.queryMarketType();
	}
	
	/**
	 * Returns the live map, not a copy, so a caller's changes show up in later trade-id callbacks
	 * and in the pay-fail tracking event.
	 */
	public HashMap<String, String> getOrderTempInfo() {
		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 199), HexDecryptUtils.decrypt(new byte[] {}, 209));
		return tempInfo;
	}
    
    /**
     * Returns the saved parameters for one order id, or null when it is unknown or nothing is
     * stored. Clearing tempInfo first makes any pending trade-id callback a no-op. With flag true
     * the entry is removed and the remaining map is written back to PrefsStore2.
     */
    public HashMap<String, String> getPayGiftParam(String payGift, boolean flag) {
        String tag = HexDecryptUtils.decrypt(new byte[] {}, 251) + payGift;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 91), tag);
        
        tempInfo.clear();
        
        if (this.payMaps == null || (this.payMaps != null && this.payMaps.isEmpty())) {
            // If the store returns null, payMaps stays null and the method returns null; the next
            // call sees null and tries the store again.
            this.payMaps = PrefsStore2.getNestedMap(HexDecryptUtils.decrypt(new byte[] {}, 162));
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 57), Base64DecryptUtils.decrypt(new byte[] {}, 254));
            if(this.payMaps == null) {
            	return null;
            }
        }
        // The lookup runs before the removal below, so the entry being removed is still returned.
        HashMap<String, String> info = (HashMap<String, String>)this.payMaps.get(payGift);
        if (flag) {
        	String tag2 = HexDecryptUtils.decrypt(new byte[] {}, 247) + payGift;
        	LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 214), tag2);
            this.payMaps.remove(payGift);
            // PrefsStore2.putJsonMap takes JSON values, so each inner map is turned into a
            // JSONObject. This write happens even when the map is now empty.
            HashMap to = new HashMap();
            Set<String> keys = this.payMaps.keySet();
            for (String key: keys) {
                HashMap value = (HashMap)this.payMaps.get(key);
                to.put(key, new JSONObject((Map)value));
            }
            PrefsStore2.putJsonMap(Base64DecryptUtils.decrypt(new byte[] {}, 193), to);
        }
        String tag3 = HexDecryptUtils.decrypt(new byte[] {}, 95) + this.payMaps.size();
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 88), tag3);
        return info;
    }
	
	public int getPayOperator() {
		return StatsReporter.queryPayOperator();
	}
	
	/**
	 * Synchronous listing: blocks the caller until the worker thread builds the JSON. With no
	 * orders the result has code -1 and an empty array; otherwise code 200 and one object with
	 * seven fields per order. Returns null if the JSON build fails or the wait is interrupted.
	 */
	public String getUnshippedOrderList() {
		final CountDownLatch latch = new CountDownLatch(1);
		final String[] ret = new String[1];
		new Thread(new Runnable() {
			
			public void run() {
            	JSONObject result = new JSONObject();
				List<ProfileDetails> orders = SyncManager.getInstance().fetchItems();
				try {
	        		if (orders == null || orders.size() == 0) {
	        			result.put(Base64DecryptUtils.decrypt(new byte[] {}, 243), -1);
	        			result.put(HexDecryptUtils.decrypt(new byte[] {}, 198), new JSONArray());
	        		} else {
	        			JSONArray array = new JSONArray();
	            		for (int i = 0; i < orders.size(); i++) {
	            			JSONObject info = new JSONObject();
	            			info.put(HexDecryptUtils.decrypt(new byte[] {}, 204), orders.get(i).getTitle());
	            			info.put(HexDecryptUtils.decrypt(new byte[] {}, 215), orders.get(i).getBody());
	            			info.put(HexDecryptUtils.decrypt(new byte[] {}, 122), orders.get(i).getNote());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 87), orders.get(i).getSubtitle());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 189), orders.get(i).getSummary());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 121), orders.get(i).getHeader());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 113), orders.get(i).getFooter());
	            			// Putting at index i while i runs from 0 upward appends in order, so
	            			// the array keeps the order of the fetched list.
	            			array.put(i, info);
	            		}
	        			result.put(Base64DecryptUtils.decrypt(new byte[] {}, 95), 200);
	        			result.put(HexDecryptUtils.decrypt(new byte[] {}, 95), array);
	        		}
	        		ret[0] = result.toString();
	        	} catch (JSONException e) {
	        		LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 119), Base64DecryptUtils.decrypt(new byte[] {}, 59) + e.toString());
	        	} finally {
	        		// Releases the caller even when JSONException is caught, in which case ret[0]
	        		// stays null.
	        		latch.countDown();
	        	}
			}
			
		}).start();	
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		String tag = Base64DecryptUtils.decrypt(new byte[] {}, 150) + ret[0];
		LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 230), tag);
		return ret[0];
	}
	
	/**
	 * Asynchronous listing: returns at once, and the result goes to unshippedCallback on the
	 * worker thread, not the main thread. The JSON has the same shape as getUnshippedOrderList;
	 * the int code is 0 for none, 1 for some, -1 on a JSON failure.
	 */
	public void getUnshippedOrderListInThread() {
		
		new Thread(new Runnable() {
			
			public void run() {
            	JSONObject result = new JSONObject();
				try {
					List<ProfileDetails> orders = SyncManager.getInstance().fetchItems();
					int code;
	        		if (orders == null || orders.size() == 0) {
	        			result.put(HexDecryptUtils.decrypt(new byte[] {}, 53), -1);
	        			result.put(HexDecryptUtils.decrypt(new byte[] {}, 137), new JSONArray());
	        			code = 0;
	        		} else {
	        			JSONArray array = new JSONArray();
	            		for (int i = 0; i < orders.size(); i++) {
	            			JSONObject info = new JSONObject();
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 243), orders.get(i).getTitle());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 161), orders.get(i).getBody());
	            			info.put(HexDecryptUtils.decrypt(new byte[] {}, 187), orders.get(i).getNote());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 66), orders.get(i).getSubtitle());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 76), orders.get(i).getSummary());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 239), orders.get(i).getHeader());
	            			info.put(Base64DecryptUtils.decrypt(new byte[] {}, 7), orders.get(i).getFooter());
	            			array.put(i, info);
	            		}
	        			result.put(HexDecryptUtils.decrypt(new byte[] {}, 203), 200);
	        			result.put(Base64DecryptUtils.decrypt(new byte[] {}, 187), array);
	        			code = 1;
	        		}
	        		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 47), Base64DecryptUtils.decrypt(new byte[] {}, 172) + result.toString());
	        		if (getUnshippedCallback(OrderPayManager.this) != null) {
	        			getUnshippedCallback(OrderPayManager.this).onUnshippedOrders(code, result.toString());
	    			}
	        	} catch (JSONException e) {
	        		// On a JSON failure a fallback result with -1 and an empty array is built and
	        		// sent with code -1; if that also fails, nothing is delivered.
	        		try {
						JSONObject r = new JSONObject();
		    			r.put(Base64DecryptUtils.decrypt(new byte[] {}, 174), -1);
		    			r.put(HexDecryptUtils.decrypt(new byte[] {}, 155), new JSONArray());
		    			if (getUnshippedCallback(OrderPayManager.this) != null) {
		    				getUnshippedCallback(OrderPayManager.this).onUnshippedOrders(-1, r.toString());
		    			}
	        		} catch (JSONException e2) {
	        		}
	        	}
			}
		}).start();
	
	}
	
	/**
	 * Forwards the context to PaySdkManager; the methods up to openMoreGame likewise only forward
	 * to it and return its result.
	 */
	public void init(Context context) {
		PaySdkManager.getInstance2().init(context);
	}
	
	public boolean isCertificationed() {
		return PaySdkManager.getInstance2().isCertificationed();
	}
	
	public boolean isExitGame() {
		return PaySdkManager.getInstance2().isExitGame();
	}
	
	public boolean isMoreGame() {
		return PaySdkManager.getInstance2().isMoreGame();
	}
	
	public boolean openAppraise() {
		return PaySdkManager.getInstance2().openAppraise();
	}
    
	public void openCertification(PaySdkManager.CertificationListener listener) {
		PaySdkManager.getInstance2().openCertification(listener);
	}
	
	public void openExitGame() {
		PaySdkManager.getInstance2().openExitGame();
	}

	public boolean openMarket(String marketPackage) {
		return PaySdkManager.getInstance2().openMarket(marketPackage);
	}
	
	public void openMoreGame() {
		PaySdkManager.getInstance2().openMoreGame();
	}

	/**
	 * Resolves to the orderPay(int, String) overload with an empty callback URL, so the price
	 * comes from the default fee info.
	 */
	public void orderPay(int uPointCount) {
		orderPay(uPointCount, "");
	}

    /**
     * Uses the default pay type and an empty uid.
     */
    public void orderPay(int productCount, int price) {
        orderPay(productCount, price, getDefaultPayType(), "");
    }
    
	/**
	 * Starts payment straight through StatsReporter with an empty title; this path sets no
	 * tempInfo, sends no tracking event and registers no trade-id callback.
	 */
	public void orderPay(int productCount, int price, int payType, String uid) {
		StatsReporter.startPay(productCount, price, payType, uid, "");
	}
    
	public void orderPay(int productCount, int price, int payType, String uid, String title) {
        StatsReporter.startPay(productCount, price, payType, uid, title);
	}

	/**
	 * Full order: replaces tempInfo with the built parameters, records the start time, sends a
	 * tracking event, registers a trade-id callback that saves the order, then starts payment
	 * through the five-argument overload.
	 */
	public void orderPay(int productCount, int price, int payType, String uid, String title, int chargePoint, String attach,
			String userId, String extra, String callbackUrl) {
		Log.d(HexDecryptUtils.decrypt(new byte[] {}, 2), HexDecryptUtils.decrypt(new byte[] {}, 60));
		
		// Assigning a new map here means any earlier callback that reads through getTempInfo now
		// sees this order's parameters.
		this.tempInfo = buildOrderParams(productCount, price, payType, uid, title, chargePoint, attach, userId);
		
    	HashMap<String, String> params = new HashMap<String, String>();
    	// The event carries the SDK version and device id from az along with the order fields.
    	String sdk_version = az.TySEDAtcyculdjjnPW();						
    	params.put(HexDecryptUtils.decrypt(new byte[] {}, 234), sdk_version);					
    	String udid = az.fYeWqSbsZoNdAWKyIZ();			
    	params.put(Base64DecryptUtils.decrypt(new byte[] {}, 68), udid);						
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 24), uid);					
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 64), title);			
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 183), "" + price);
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 251), "" + chargePoint);
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 24), userId);
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 38), payType + "");
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 198), attach);
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 245), callbackUrl);
        
        long order_start_time = System.currentTimeMillis();
        // The start time in milliseconds goes into tempInfo, so it is saved with the order when
        // the trade-id callback copies tempInfo into payMaps.
        tempInfo.put(Base64DecryptUtils.decrypt(new byte[] {}, 133), String.valueOf(order_start_time));
        TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[] {}, 59), params);	

        // Registered before orderPay at the end of this method starts the payment, so the listener
        // is set when payment begins.
        setTradeIdListener(new PaySdkManager.PayCallback() {

            @Override
            public void onFail() {
            }

            @Override
            public void onPayOrder(ProfileConfig info) {
                String info2 = info.getNickname();
                String logInfo = Base64DecryptUtils.decrypt(new byte[] {}, 154) + info2;
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 151), logInfo);
                // Ids that are null or one character or shorter are ignored and nothing is saved.
                if (info2 == null || info2.length() <= 1) return;
                	
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 25), HexDecryptUtils.decrypt(new byte[] {}, 182));
                // Empty tempInfo, after clearOrderTempInfo or getPayGiftParam, means there are no
                // parameters to save.
                if (OrderPayManager.getTempInfo(OrderPayManager.this) == null || OrderPayManager.getTempInfo(OrderPayManager.this).isEmpty()) return;
                	
            	OrderPayManager.getTempInfo(OrderPayManager.this).put(HexDecryptUtils.decrypt(new byte[] {}, 169), info2);
            	String log = Base64DecryptUtils.decrypt(new byte[] {}, 237) + info2;
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 76), log);
                // putPayMap stores a clone, so later changes to tempInfo do not alter the saved
                // entry.
                OrderPayManager.this.putPayMap(info2, OrderPayManager.getTempInfo(OrderPayManager.this));
            }
        });
        
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 136), HexDecryptUtils.decrypt(new byte[] {}, 126));
        orderPay(productCount, price, payType, uid, title);
		
	}
	
	/**
	 * callbackUrl is passed in the uid position of the four-argument overload.
	 */
	public void orderPay(int productCount, int actualPrice, String callbackUrl) {
		orderPay(productCount, actualPrice, getDefaultPayType(), callbackUrl);
	}

	/**
	 * Price comes from the default fee info item whose id is productCount, via getSortOrder().
	 * With no fee info or no matching item, nothing happens and no error is reported.
	 */
	public void orderPay(int productCount, String callbackUrl) {
		BannerAdRenderer fee = getDefaultFeeInfo();
		if(fee != null) {
			BannerAdRenderer.ConfigItem priceItem = fee.findItemById(productCount);
			if (priceItem != null) {
				orderPay(productCount, priceItem.getSortOrder(), getDefaultPayType(), callbackUrl);
			}
		}
	}

    /**
     * Map-driven order: reads each field from orderInfo with a default, optionally refreshes the
     * price, builds tempInfo and a tracking event, registers the trade-id callback, and passes a
     * copy of orderInfo to orderPay(Map). Integer fields go through Integer.parseInt, so a
     * non-numeric value throws NumberFormatException.
     */
    public void orderPay(int uPointCount, HashMap<String, String> orderInfo) {
    	
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 130), HexDecryptUtils.decrypt(new byte[] {}, 118));
        
        int payType = Integer.parseInt(orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 87)) == null ? Base64DecryptUtils.decrypt(new byte[] {}, 169) : orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 246)));
        String payType_log = Base64DecryptUtils.decrypt(new byte[] {}, 71) + payType;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 201), payType_log);
        
        int price = Integer.parseInt(orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 135)) == null ? Base64DecryptUtils.decrypt(new byte[] {}, 24) : orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 72)));
        String price_log = HexDecryptUtils.decrypt(new byte[] {}, 74) + price;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 226), price_log);
        
        // When this key is missing the default is "", which Integer.parseInt rejects with
        // NumberFormatException, so callers must supply a number here.
        int chargePoint = Integer.parseInt(orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 42)) == null ? "" : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 108)));
        String chargePoint_log = Base64DecryptUtils.decrypt(new byte[] {}, 217) + chargePoint;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 204), chargePoint_log);
        
        String attach = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 72)) == null ? "" : orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 252));
        String attach_log = Base64DecryptUtils.decrypt(new byte[] {}, 238) + attach;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 20), attach_log);
        
        String callbackUrl = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 38)) == null ? "" : orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 38));
        
        int chargePoint2 = Integer.parseInt(orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 43)) == null ? HexDecryptUtils.decrypt(new byte[] {}, 139) : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 71)));
        String chargePoint2_log = Base64DecryptUtils.decrypt(new byte[] {}, 156) + chargePoint2;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 126), chargePoint2_log);
        
        String attach2 = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 249)) == null ? "" : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 216));
        String attach_2_log = Base64DecryptUtils.decrypt(new byte[] {}, 3) + attach2;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 75), attach_2_log);
        
        String userId = orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 6)) == null ? "" : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 222));
        String userId_log = Base64DecryptUtils.decrypt(new byte[] {}, 254) + userId;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 159), userId_log);
        
        String extra = orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 167)) == null ? "" : orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 81));
        String extra_log = Base64DecryptUtils.decrypt(new byte[] {}, 153) + extra;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 130), extra_log);
        
        String extra2 = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 119)) == null ? "" : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 199));
        String extra2_log = Base64DecryptUtils.decrypt(new byte[] {}, 231) + extra2;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 148), extra2_log);
        
        String extra3 = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 99)) == null ? "" : orderInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 231));
        String extra3_log = Base64DecryptUtils.decrypt(new byte[] {}, 239) + extra3;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 190), extra3_log);
        
        String extra4 = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 82)) == null ? "" : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 33));
        String extra4_log = Base64DecryptUtils.decrypt(new byte[] {}, 131) + extra4;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 12), extra4_log);
        
        String extra5 = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 169)) == null ? HexDecryptUtils.decrypt(new byte[] {}, 242) : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 159));
        String extra5_log = HexDecryptUtils.decrypt(new byte[] {}, 151) + extra5;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 165), extra5_log);
        
        String extra6 = orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 242)) == null ? "" : orderInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 144));
        String extra6_log = Base64DecryptUtils.decrypt(new byte[] {}, 215) + extra6;
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 199), extra6_log);
        
        // With uPointCount 0 the price from orderInfo is used as is. Otherwise the price is
        // fetched again from the default fee info, looked up by chargePoint, not uPointCount.
        if(uPointCount == 0) {
        	String message_123123 = Base64DecryptUtils.decrypt(new byte[] {}, 192) + uPointCount;
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 223), message_123123);
        }else {
        	String message_123123 = Base64DecryptUtils.decrypt(new byte[] {}, 177) + uPointCount;
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 35), message_123123);
            // 这里其实会再次取一次价格
            BannerAdRenderer feeInfo = getDefaultFeeInfo();
            if(feeInfo != null) {
	        	BannerAdRenderer.ConfigItem priceItem = feeInfo.findItemById(chargePoint);
	        	// A missing price item stops the order here: no tempInfo, no event and no payment.
	        	if(priceItem == null) {
	        		LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 104), Base64DecryptUtils.decrypt(new byte[] {}, 121));
	        		return;
	        	}
	            // The fee item's sort order becomes the price, and it and the item title are
	            // written back into orderInfo, so the copy passed to orderPay(Map) carries them.
	            // If feeInfo is null the price from orderInfo stays.
	            price = priceItem.getSortOrder();
	            String supportMsg = priceItem.getTitle();
	            String price_str = Integer.toString(price);
	            orderInfo.put(HexDecryptUtils.decrypt(new byte[] {}, 3), price_str);
	            orderInfo.put(Base64DecryptUtils.decrypt(new byte[] {}, 240), supportMsg);

	            // The item summary is written only when orderInfo gave no attach2 value, so a
	            // caller-supplied value is kept.
	            if(extra2 == null || extra2.length() <= 0) {
	                String description = priceItem.getSummary();
	                orderInfo.put(Base64DecryptUtils.decrypt(new byte[] {}, 116), description);
	            }
            }
        }
        
        String orderTitle = attach;
        // Arguments are placed by position: chargePoint goes in as the product count, callbackUrl
        // as uid and chargePoint2 as the charge point. For example price 600 with chargePoint2 3
        // stores a unit price of "200"; chargePoint2 0 stores 600.
        this.tempInfo = buildOrderParams(chargePoint, price, payType, callbackUrl, orderTitle, chargePoint2, attach2, userId);

        HashMap<String, String> params = new HashMap<String, String>();
    	String sdk_version = az.TySEDAtcyculdjjnPW();						
    	params.put(HexDecryptUtils.decrypt(new byte[] {}, 153), sdk_version);					
    	String udid = az.fYeWqSbsZoNdAWKyIZ();			
    	params.put(HexDecryptUtils.decrypt(new byte[] {}, 194), udid);						
    	params.put(HexDecryptUtils.decrypt(new byte[] {}, 159), orderTitle);
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 164), callbackUrl);
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 91), "" + price);
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 56), "" + chargePoint2);
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 83), userId);
        params.put(HexDecryptUtils.decrypt(new byte[] {}, 38), "" + chargePoint);
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 63), attach2);
        params.put(Base64DecryptUtils.decrypt(new byte[] {}, 93), extra5);
       
        // extra6 is parsed as JSON and its pairs are merged into the event parameters; on a parse
        // failure the error is logged and extra6 is not stored in tempInfo, since that put comes
        // after putAll.
        if(extra6 != null && extra6.length() > 0) {
            try {
            	Map<String, String> temp = SdkConfig.parseJsonMap(extra6);
            	params.putAll(temp);
            	this.tempInfo.put(Base64DecryptUtils.decrypt(new byte[] {}, 16), extra6);
            }catch(Exception e) {
        		String msg_log_zzzzz = HexDecryptUtils.decrypt(new byte[] {}, 91) + e.toString();
        		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 106), msg_log_zzzzz);
            }
        }
        
        long order_start_time = System.currentTimeMillis();
        tempInfo.put(HexDecryptUtils.decrypt(new byte[] {}, 32), String.valueOf(order_start_time));

        TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), HexDecryptUtils.decrypt(new byte[] {}, 97), params);	

        // Same saving logic as the other order callback: an id longer than one character and a
        // non-empty tempInfo are required before tempInfo is copied into payMaps.
        setTradeIdListener(new PaySdkManager.PayCallback() {

            @Override
            public void onFail() {
            }

            @Override
            public void onPayOrder(ProfileConfig info) {
                String info2 = info.getNickname();
                if(info2 == null || info2.length() <= 1) {
                	return;
                }
                
                if(OrderPayManager.getTempInfo(OrderPayManager.this) == null || OrderPayManager.getTempInfo(OrderPayManager.this).isEmpty()) {
                	return;
                }
            	OrderPayManager.getTempInfo(OrderPayManager.this).put(Base64DecryptUtils.decrypt(new byte[] {}, 64), info2);
                OrderPayManager.this.putPayMap(info2, OrderPayManager.getTempInfo(OrderPayManager.this));
            }
        });
        // A copy is passed, so orderPay(Map) adding a default pay type does not change the
        // caller's orderInfo; the earlier price puts did change it.
        orderPay(new HashMap(orderInfo));
	}

    /**
     * Null is ignored. When the pay-type key is absent, the default pay type is put into the given
     * map itself before it is serialized to JSON and sent through StatsReporter.sendOrderJson.
     */
    public void orderPay(Map<String, Object> params) {
    	if(params == null) {
    		return;
    	}
    	
    	if(!params.containsKey(HexDecryptUtils.decrypt(new byte[] {}, 214))) {
        	Integer cc = Integer.valueOf(getDefaultPayType());
        	params.put(HexDecryptUtils.decrypt(new byte[] {}, 31), cc);
        }
        
        StatsReporter.sendOrderJson(new JSONObject(params).toString());
    }
    
	/**
	 * Saves one order's parameters under orderId, replacing any earlier entry with the same id,
	 * then rewrites the whole stored map, so each call costs time in proportion to the number of
	 * saved orders.
	 */
	public void putPayMap(String orderId, HashMap<String, String> info) {
		
		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 8), Base64DecryptUtils.decrypt(new byte[] {}, 55));
        if (this.payMaps == null || (this.payMaps != null && this.payMaps.isEmpty())) {
    		LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 198), Base64DecryptUtils.decrypt(new byte[] {}, 208));
    		this.payMaps = PrefsStore2.getNestedMap(Base64DecryptUtils.decrypt(new byte[] {}, 2));
            // Nothing stored yet starts a new empty map, so the put below always has a map to
            // write into.
            if(this.payMaps == null) {
            	LogUtil.debug(HexDecryptUtils.decrypt(new byte[] { 27, 122, 3, 46, 67, 34, 76, 45, 74, 47, 93 }, 107), Base64DecryptUtils.decrypt(new byte[] {}, 209));
            	this.payMaps = new HashMap<String, HashMap<String, String>>();
            }else {
        		LogUtil.debug(HexDecryptUtils.decrypt(new byte[] { 103, 6, 127, 82, 63, 94, 48, 81, 54, 83, 33 }, 23), HexDecryptUtils.decrypt(new byte[] {}, 250));
            }
        }
		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 142), HexDecryptUtils.decrypt(new byte[] {}, 71));
        // A clone is stored so the entry no longer shares its map with tempInfo; the values are
        // strings, so the shallow copy is enough.
        this.payMaps.put(orderId, (HashMap<String, String>)info.clone());
        HashMap<String, JSONObject> to = new HashMap<String, JSONObject>();
        Set<String> keys = this.payMaps.keySet();
        for (String key: keys) {
            HashMap<String, String> value = (HashMap<String, String>)this.payMaps.get(key);
            to.put(key, new JSONObject((Map<?, ?>) value));
        }
        // to always holds at least the entry just added, so this write happens on every call.
        if (to != null && !to.isEmpty()) {
            PrefsStore2.putJsonMap(HexDecryptUtils.decrypt(new byte[] {}, 218), to);
        }
    }

	public void setCCertificationListener(PaySdkManager.CertificationListener listener) {
		PaySdkManager.getInstance2().setCCertificationListener(listener);	
	}

	/**
	 * The exit callback is set through PaySdkManager's dialog-button setter.
	 */
	public void setGameExitCallback(Runnable callback) {
		PaySdkManager.getInstance2().setDialogButtonCallback(callback);
	}	
	
	public void setOpenExitGameCallback(Runnable callback) {
		PaySdkManager.getInstance2().setOpenExitGameCallback(callback);	
	}
	
	/**
	 * Pay results go to StatsReporter's listener, not PaySdkManager's.
	 */
	public void setPayResultCallback(PaySdkManager.ChannelListener callback) {
		StatsReporter.setPayResultListener(callback);
	}
    
	/**
	 * The order-building orderPay overloads call this before starting payment, each with a new
	 * PayCallback.
	 */
	public void setTradeIdListener(PaySdkManager.PayCallback listener) {
		StatsReporter.setTradeIdListener(listener);
	}

	public void setUnshippedCallback(UnshippedOrderCallback callback) {
		this.unshippedCallback = callback;
	}
	
	/**
	 * Posted to MainHandler so the PaySdkManager call runs there rather than on the caller's
	 * thread.
	 */
	public void setvivoPrivilegeGame(final Runnable callback) {
		MainHandler.post(new Runnable() {
			public void run() {
				PaySdkManager.getInstance2().setvivoPrivilegeGame(callback);
			}
		});
	}

	/**
	 * Shows the dialog held by AdSdkRegistry.approveDialog; when that is null nothing happens.
	 */
	public void showApproveCommonDialog() {
		ApproveCommonDialog dialog = AdSdkRegistry.approveDialog;
		if (dialog != null)
			dialog.show();
	}
	
	/**
	 * Offers a retry on channels 11 and 10 when they are ready. Dismissing sends a tracking event
	 * built from tempInfo, then marks the order status 2 and dispatches it. With both channels
	 * ready the dialog is shown, with one ready payment restarts on it at once, and with none
	 * nothing happens: the order status is not changed and no dialog appears.
	 */
	public void showPayFailDialog(Context context, final ProfileConfig orderInfo) {
		
		final PromoDialog dialog = new PromoDialog(context);
		AdPlatform feeInfo = PaySdkManager.getInstance2().findChannel(11);
		AdPlatform feeInfo2 = PaySdkManager.getInstance2().findChannel(10);
		
		final String uid = orderInfo.getToken();
		// Each ready channel below gets its own ProfileConfig built from this map, so setting
		// level and count for one does not touch the other.
		final HashMap<String, String> extraInfo = ProfileConfig.toMap(orderInfo);

		dialog.setDismissListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	// The event is sent only when tempInfo holds an order; the status change and
		    	// dispatch below happen either way.
		    	HashMap<String, String> orderTempInfo = getOrderTempInfo();
		    	if(orderTempInfo != null && !orderTempInfo.isEmpty()) {
					HashMap params = new HashMap();
		        	String sdk_version = az.TySEDAtcyculdjjnPW();						
		        	params.put(HexDecryptUtils.decrypt(new byte[] {}, 138), sdk_version);					
		        	String udid = az.fYeWqSbsZoNdAWKyIZ();			
		        	params.put(HexDecryptUtils.decrypt(new byte[] {}, 233), udid);						
		            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 186), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 163)));
		            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 185), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 233)));
		            params.put(Base64DecryptUtils.decrypt(new byte[] {}, 126), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 3)));
		        	params.put(HexDecryptUtils.decrypt(new byte[] {}, 253), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[] {}, 75)));
		        	params.put(Base64DecryptUtils.decrypt(new byte[] {}, 208), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 242)));
		        	params.put(HexDecryptUtils.decrypt(new byte[] {}, 97), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 211)));
		        	String extra = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[] {}, 237));
		        	// A JSON parse failure of the extra field is logged and the event is sent
		        	// without those pairs.
		        	if(extra != null && extra.length() > 0) {
			            try {
			            	Map<String, String> temp = SdkConfig.parseJsonMap(extra);
				            params.putAll(temp);
			            }catch(Exception e) {
			        		String msg_log_zzzzz = Base64DecryptUtils.decrypt(new byte[] {}, 57) + e.toString();
			        		LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 144), msg_log_zzzzz);
			            }
		        	}
		        	TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), HexDecryptUtils.decrypt(new byte[] {}, 41), params);	
		    	}
		    	
				orderInfo.setStatus(2);
				PaySdkManager.getInstance2().dispatchOrder(orderInfo);
				dialog.dismiss();
			}
		});
		
		int count = 0;
		// Ends as the last ready channel; with a single ready channel it is that channel's id. For
		// example, only 11 ready gives count 1 and channelId 11.
		int channelId = 0;
		if (feeInfo != null && feeInfo.isReady()) {
			channelId = 11;
			final ProfileConfig temp = new ProfileConfig(extraInfo);
			temp.setLevel(2);
			temp.setCount(11);
			count++;
			dialog.setPositiveListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Map<String, Object> map = new HashMap<String, Object>();
					// The retry map holds the order's index, slot, uid, the channel id set as
					// count and the alias; orderPay(Map) then adds the default pay type if its key
					// is absent.
					map.put(HexDecryptUtils.decrypt(new byte[] {}, 27), temp.getIndex());
					map.put(HexDecryptUtils.decrypt(new byte[] {}, 67), temp.getSlot());
					map.put(HexDecryptUtils.decrypt(new byte[] {}, 225), uid);
					map.put(Base64DecryptUtils.decrypt(new byte[] {}, 23), temp.getCount());
					map.put(Base64DecryptUtils.decrypt(new byte[] {}, 232), temp.getAlias());
					orderPay(map);
				}
			});
		}
		if (feeInfo2 != null && feeInfo2.isReady()) {
			channelId = 10;
			final ProfileConfig temp = new ProfileConfig(extraInfo);
			temp.setLevel(2);
			temp.setCount(10);
			count++;
			dialog.setNegativeListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put(Base64DecryptUtils.decrypt(new byte[] {}, 1), temp.getIndex());
					map.put(HexDecryptUtils.decrypt(new byte[] {}, 167), temp.getSlot());
					map.put(HexDecryptUtils.decrypt(new byte[] {}, 24), uid);
					map.put(HexDecryptUtils.decrypt(new byte[] {}, 4), temp.getCount());
					map.put(Base64DecryptUtils.decrypt(new byte[] {}, 232), temp.getAlias());
					orderPay(map);
				}
				
			});
		}
		
		// Two ready channels need a choice, so the dialog with both buttons is shown.
		if(count > 1) {
			dialog.show();
		}else if(count == 1) {
	        // One ready channel skips the dialog: index is passed as product count, slot as price,
	        // alias as uid and description as title.
	        StatsReporter.startPay(orderInfo.getIndex(), orderInfo.getSlot(), channelId, orderInfo.getAlias(), orderInfo.getDescription());
		}

	}

}
