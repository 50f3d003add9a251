package ad.sdk.nativead.view.listener;

/**
 * 原生广告交互监听
 */
public interface InteractionListener {
}
