package app.sdk.core.service.module.api;

// The red-packet (cash) module, when the game ships it.
public interface RedPacketModule {
    void init();

    void requestChatList();

    void requestGroupMessage(int type, String data);

    void getUserSysInfo(String data);

    void getWeChatInfo(int index);

    void cashMoney(int type, String title, String body, float price, int multiple);

    void requestCashConfig();

    void sendBalance(int cashBalance, int coinsBalance);

    void setDomainType(int type);
}
