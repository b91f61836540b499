package com.zx.a2_melvatec.ui.main.fragment.calendar;

import components.FragmentComponent;

import hilt.ModuleAnnotation;

import codegen.GenerateInjectorAnnotation;

import hiltinternal.GeneratedMarker;

/**
 * 注入入口接口
 */
@ModuleAnnotation(FragmentComponent.class)
@GenerateInjectorAnnotation(topLevelClass = CalendarListFragment.class)
@GeneratedMarker
public interface CalendarListFragmentComponent {
    /**
     * Called from injectIfNeeded, which guards it so each fragment instance is injected once.
     */
    void injectCalendarListFragment(CalendarListFragment calendarListFragment);
}
