/*
 * loadMiniGame takes an int clientId and an int locationStatus, and the view's showMiniGame takes
 * a MiniGameResp.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.minigame.MiniGameResp;
import view.BaseView;

public interface MiniGameContract {

    interface MiniGameView extends BaseView {

        void showMiniGame(MiniGameResp game);
    }

    interface MiniGamePresenter extends BasePresenter<MiniGameView> {

        void loadMiniGame(int clientId, int locationStatus);
    }
}
