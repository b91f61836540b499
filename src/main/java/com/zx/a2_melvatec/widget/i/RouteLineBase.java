/*
 * Click listener for an expandable route-line list. It marks the clicked child line as selected,
 * clears the mark on the previously clicked one, and publishes the choice to the shared
 * LineSelectStatusBean. Group clicks do nothing, and group long clicks and expand interception
 * only return false. It is the child handler that refreshes the adapter.
 */
package com.zx.a2_melvatec.widget.i;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LIneExpandGroupBean;
import com.zx.a2_melvatec.utils.BeanFactroy;

public class RouteLineBase implements BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<LIneExpandGroupBean, LineDefault.RegionNameListBean.LineInfoListBean> {
    protected BaseExpandableRecyclerViewAdapter adatper;
    public RouteLineBase(BaseExpandableRecyclerViewAdapter adatper) {
       this.adatper=adatper;
    }
    /**
     * The last child marked selected through this listener, kept so the next accepted click can
     * clear it; null until the first one.
     */
    private LineDefault.RegionNameListBean.LineInfoListBean orginClickStatus;
    
    @Override
    public boolean onInterceptGroupExpandEvent(LIneExpandGroupBean groupItem, boolean isExpand) {
        return false;
    }

    @Override
    public void onGroupClicked(LIneExpandGroupBean groupItem) {

    }

    @Override
    public boolean onGroupLongClicked(LIneExpandGroupBean groupItem) {
        return false;
    }

    @Override
    public void onChildClicked(LIneExpandGroupBean groupItem, LineDefault.RegionNameListBean.LineInfoListBean itemBean) {
        //里面保存了当前用的线路和id
        DefaultlineBean bean = BeanFactroy.getBeanInstance(DefaultlineBean.class);
        //如果IS 线路id一样 直接返回
        if (bean.getTypeId() == itemBean.getTypeId()  && bean.getLineId() == itemBean.getLineId()) {

            // Clicking the line already recorded in DefaultlineBean, matching on both type id and
            // line id, changes nothing, not even the highlight.
            return;
        }
        //去掉之前的选中
        if(orginClickStatus!=null){
            orginClickStatus.setClickStatus(false);
        }
        //设置当前的状态为选中
        itemBean.setClickStatus(true);
        orginClickStatus=itemBean;
        //选中线路后 获取线路设置到全局内
        LineSelectStatusBean lineSelectStatusBean = BeanFactroy.getBeanInstance(LineSelectStatusBean.class);
        lineSelectStatusBean.setLineId(String.valueOf(itemBean.getLineId()));
        lineSelectStatusBean.setTypeId(itemBean.getTypeId());
        // A full refresh is needed because two rows changed: the cleared one and the newly
        // selected one.
        adatper.notifyDataSetChanged();

    }
}
