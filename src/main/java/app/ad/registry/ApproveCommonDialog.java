package app.ad.registry;

// The module that shows the common approval (consent) dialog.
public interface ApproveCommonDialog {
    void show();
}
