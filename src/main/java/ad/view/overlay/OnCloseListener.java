package ad.view.overlay;

/**
 * 广告关闭监听
 */
public interface OnCloseListener {

    void onClose();
}
