package view.alpha;

/**
 * 用于实现控制透明度的类。
 */
public interface AlphaStateSetter {
    /**
     * 设置不可用状态下是否改变 alpha。
     */
    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);

    /**
     * 设置按下状态下是否改变 alpha。
     */
    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);
}
