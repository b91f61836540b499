/*
 * Hilt entry point installed in the fragment component. Its single method lets
 * HiltCalendarListFragment inject fields into a CalendarListFragment once the fragment attaches.
 */
package com.zx.a2_melvatec.ui.main.fragment.calendar;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * 注入入口接口
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CalendarListFragment.class)
@GeneratedEntryPoint
public interface CalendarListFragmentComponent {
    void injectCalendarListFragment(CalendarListFragment calendarListFragment);
}
