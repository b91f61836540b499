package adapter;

import android.view.View;

/**
 * Callbacks a screen receives from its list adapters and hosted pages.
 */
public interface AdapterCallbacks {

    interface ItemClickListener {

        void showProgress();

        void onOpenDefaultPage();

        void onViewPosition(View view, int position);
    }
}
