package app.sdk.core.service.module.api;

// The order moduleV3 (products, orders, lost orders), when the game ships it: the same calls as OrderData.
public interface OrderDataV3 extends OrderData {
}
