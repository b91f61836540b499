/*
 * Feeds a ViewPager2 from a fixed list of fragments. The page count is the list size, and each
 * position returns the same fragment instance stored at that index.
 */
package com.zx.a2_melvatec.ui.main.fragment.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public class CalendarPagerAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public CalendarPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * This constructor leaves fragments unset, so the public field must hold a list before
     * getItemCount or createFragment is called.
     */
    public CalendarPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
