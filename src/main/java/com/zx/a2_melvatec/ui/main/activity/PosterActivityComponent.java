package com.zx.a2_melvatec.ui.main.activity;

import inject.ModuleAnnotation;

import markers.ElementType2;

import origin.GenerateInjectorAnnotation;

import entry.GeneratedMarker;

@GenerateInjectorAnnotation(
    topLevelClass=PosterActivity.class
)
@GeneratedMarker
@ModuleAnnotation(ElementType2.class)
public interface PosterActivityComponent {
  void injectPosterActivity(PosterActivity instance);
}
