package ui.ad.core;

public class AdBase {

    /**
     * 桩实现，调用即抛出 NullPointerException
     *
     * @param id id
     */
    public void abort(int id) {
        throw null;
    }
}
