/*
 * Measures the delay of each server line in parallel and blocks the caller until every line has a
 * result. Each ServiceListItem passes one line's endpoint IP, UDP value and count to
 * VPNUtils.countServiceListData. It stores the returned int array on the line bean and counts down
 * a shared latch. execute handles one flat list; executeAllList flattens every region's lines into
 * one batch.
 */
package com.zx.a2_melvatec.utils;

import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ServiceListUtils {

    /**
     * Core size 0 with an unbounded queue: ThreadPoolExecutor adds threads past the core only when
     * the queue is full, which never happens here. With no core threads it starts a single worker,
     * so tasks run one after another and the maximum of 10 is not reached. An idle worker ends
     * after 60 seconds.
     */
    private static final ExecutorService COMPUTINGPOLL = new ThreadPoolExecutor(0, 10, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static ExecutorService getCOMPUTINGPOLL() {
        return COMPUTINGPOLL;
    }

    public static class ServiceListItem implements Runnable{

        private LineDefault.RegionNameListBean.LineInfoListBean lineInfoListBean;
        private CountDownLatch mCountDownLatch;
        private int count;

        ServiceListItem(LineDefault.RegionNameListBean.LineInfoListBean lineInfoListBean, CountDownLatch mCountDownLatch, int count){
            this.lineInfoListBean = lineInfoListBean;
            this.mCountDownLatch = mCountDownLatch;
            this.count = count;
        }

        @Override
        public void run() {
            // If this call throws, countDown is skipped and the waiting caller stays blocked.
            int[] countServiceListData = VPNUtils.getInstance().countServiceListData(lineInfoListBean.getEndpointIp(), lineInfoListBean.getUdp(), count);
            lineInfoListBean.setLocaldelay(countServiceListData);
            mCountDownLatch.countDown();
        }
    }

    private ServiceListUtils(){

    }

    /**
     * The holder class is loaded only on the first getInstance, and JVM class initialization
     * creates the single instance once, even under concurrent calls.
     */
    public static ServiceListUtils getInstance(){
        return ServiceListUtilsHolder.sServiceListUtils;
    }

    private static class ServiceListUtilsHolder{
        static final ServiceListUtils sServiceListUtils = new ServiceListUtils();
    }

    public void execute(List<LineDefault.RegionNameListBean.LineInfoListBean> regionList, int count){
        if (regionList==null){
            return;
        }
        try {
            // The latch starts at the list size, one count per submitted item; an empty list gives
            // 0, so await returns at once.
            CountDownLatch mCountDownLatch = new CountDownLatch(regionList.size());
            for (LineDefault.RegionNameListBean.LineInfoListBean lineInfoListBean : regionList) {
                COMPUTINGPOLL.execute(new ServiceListItem(lineInfoListBean, mCountDownLatch, count));
            }
            // Blocks the calling thread until every item has counted down.
            mCountDownLatch.await();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * @Desc 计算延时
     */
    public void executeAllList(List<LineDefault.RegionNameListBean> mRegionNameList, int count){
        if (mRegionNameList==null){
            return;
        }
        // CountDownLatch fixes its count when it is built, so the lines are counted before any
        // task starts. For example, regions with 3 lines, 2 lines and a null list give 5.
        int totalLineCount = 0;
        try {
            //先统计所有线路数量，作为计数器的初始值
            for (LineDefault.RegionNameListBean regionNameListBean : mRegionNameList) {
                List<LineDefault.RegionNameListBean.LineInfoListBean> lineInfoList = regionNameListBean.getLineInfoList();
                if (lineInfoList != null) {
                    totalLineCount += lineInfoList.size();
                }
            }
            CountDownLatch mCountDownLatch = new CountDownLatch(totalLineCount);
            for (LineDefault.RegionNameListBean lineInfoListBean : mRegionNameList) {
                // Regions with a null list are skipped here as in the count above, keeping
                // submitted tasks equal to the latch count.
                if (lineInfoListBean.getLineInfoList()!=null){
                    for (LineDefault.RegionNameListBean.LineInfoListBean regionListItem : lineInfoListBean.getLineInfoList()) {
                        COMPUTINGPOLL.execute(new ServiceListItem(regionListItem, mCountDownLatch, count));
                    }
                }

            }
            // An interrupt ends the wait early while lines may still be measuring.
            mCountDownLatch.await();
        }catch (InterruptedException e){
            e.printStackTrace();
        }

    }
}
