package app.sdk.core.service.module.api;

// The order module (products, orders, lost orders), when the game ships it.
public interface OrderData {
    void init();

    void cancel();

    void requestProductData();

    void requestOrderData(String orderInfo);

    void requestLostOrderData();

    void open(String activity);

    void setState(String state);
}
