package app.ui.adapter;

import android.content.Context;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.GameAreaItemHolder;

import h.P_2;

import java.util.List;

import M2.c_2;

public class GameAreaAdapter extends c_2<PackInfoList.RegionListDTO, GameAreaItemHolder> {

    public Context context;

    public GameAreaAdapter(int layoutResId, @P_2 List<PackInfoList.RegionListDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    public void g0( GameAreaItemHolder helper, PackInfoList.RegionListDTO item) {
        if (item.isClick()){
            helper.gameAreaTv.setBackgroundResource(R.mipmap.bg_select_game_area);
        }else {
            // Resource 0 clears the background, so a reused row that was selected loses the
            // highlight.
            helper.gameAreaTv.setBackgroundResource(0);
        }
        helper.gameAreaTv.setText(item.getRegionName());

    }


}
