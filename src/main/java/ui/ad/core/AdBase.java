package ui.ad.core;

public class AdBase {

    /**
     * 超时后停止加载，子类按需覆盖
     *
     * @param id id
     */
    public void abort(int id) {
    }
}
