package app.sdk.core.service.module.api;

// The order moduleV3 (products, orders, lost orders), when the game ships it.
public interface OrderDataV3 {
    void init();

    void cancel();

    void requestProductData();

    void requestOrderData(String orderInfo);

    void requestLostOrderData();

    void open(String activity);

    void setState(String state);
}
