/*
 * Binds a game region row, showing the region name and a highlight background only on the region
 * whose click flag is set.
 */
package app.ui.adapter;

import android.content.Context;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.GameAreaItemHolder;

import androidx.annotation.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GameAreaAdapter extends BaseQuickAdapter<PackInfoList.RegionListDTO, GameAreaItemHolder> {

    public Context context;

    public GameAreaAdapter(int layoutResId, @Nullable List<PackInfoList.RegionListDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    public void convert( GameAreaItemHolder helper, PackInfoList.RegionListDTO item) {
        if (item.isClick()){
            helper.gameAreaTv.setBackgroundResource(R.mipmap.bg_select_game_area);
        }else {
            // Resource 0 clears the background, so a recycled row loses the previous region's
            // highlight.
            helper.gameAreaTv.setBackgroundResource(0);
        }
        helper.gameAreaTv.setText(item.getRegionName());

    }


}
