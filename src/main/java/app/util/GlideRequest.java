package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import annotation.CheckResult;
import annotation.DrawableRes;
import annotation.FloatRange;
import annotation.IntRange;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RawRes;

import imageload.Key;
import imageload.Option;
import imageload.Transformation;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Glide requests are started using Glide's fluent interface.
 *
 * @param <TranscodeType> the type this request will attempt to decode the result of the load into
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Each override below casts the superclass result back to GlideRequest so chained calls keep
   * this type. A ClassCastException follows if the superclass returns a different builder type.
   */
  @NonNull
  @Override
  @CheckResult
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> v1(Object model) {
    return (GlideRequest<TranscodeType>) super.v1(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> z(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.z(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> A(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.A(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> B() {
    return (GlideRequest<TranscodeType>) super.B();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> C(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.C(format);
  }

  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> D(@IntRange(from = 0L) long value) {
    return (GlideRequest<TranscodeType>) super.D(value);
  }

  // Transcode Type
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<File> w1() {
    // Returns a separate request typed to File, built from this one. Callers must use the return
    // value.
    return new GlideRequest<>(File.class, this)
        .i(j0);
  }

  @NonNull
  @CheckResult
  @SuppressWarnings("unchecked")
  public GlideRequest<TranscodeType> J1(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.J1(listener);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> f(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.f(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> e(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.e(drawable);
  }

  // ModelType
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> b(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.b(uri);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> d(@Nullable File file) {
    // The File, Object, String and URL overloads all go through U1 instead of their own superclass
    // method.
    return (GlideRequest<TranscodeType>) U1(file);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> h(@Nullable @RawRes @DrawableRes Integer integer) {
    return (GlideRequest<TranscodeType>) super.h(integer);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> g(@Nullable Object o) {
    return (GlideRequest<TranscodeType>) U1(o);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String s) {
    return (GlideRequest<TranscodeType>) U1(s);
  }

  @CheckResult
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> a(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) U1(url);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> c(@Nullable byte[] bytes) {
    return (GlideRequest<TranscodeType>) super.c(bytes);
  }


  // Options
  @Override
  @NonNull
  public GlideRequest<TranscodeType> r0() {
    // Unlike the other options, this sets a field on this same request and returns it, so no copy
    // is made and there is no @CheckResult.
    t = true;
    return this;
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> s0(boolean localOnly) {
    return (GlideRequest<TranscodeType>) super.s0(localOnly);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> t0() {
    return (GlideRequest<TranscodeType>) super.t0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> u0() {
    return (GlideRequest<TranscodeType>) super.u0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> w0() {
    return (GlideRequest<TranscodeType>) super.w0();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> x0() {
    return (GlideRequest<TranscodeType>) super.x0();
  }

  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> A0(@NonNull Class<Y> transformationClass,
      @NonNull Transformation<Y> transformation) {
    // A0 and Z0 differ only in the last argument passed to b1: false here, true in Z0.
    return (GlideRequest<TranscodeType>) b1(transformationClass, transformation, false);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> B0(@NonNull Transformation<Bitmap> transformation) {
    // B0 and d1 differ only in the boolean passed to e1: false here, true in d1.
    return (GlideRequest<TranscodeType>) e1(transformation, false);
  }
  // RequestBuilder
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> C0(int size) {
    // One size is used for both dimensions, so C0(200) becomes D0(200, 200).
    return (GlideRequest<TranscodeType>) D0(size, size);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> D0(int width, int height) {
    return (GlideRequest<TranscodeType>) super.D0(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> E0(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.E0(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> F0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.F0(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public RequestBuilder f2(@Nullable RequestBuilder[] requests) {
    // The declared return type is RequestBuilder even though the result is cast to GlideRequest.
    // The thumbnails method reaches the same superclass call with a typed result.
    return (GlideRequest<TranscodeType>) super.f2(requests);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> G0(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.G0(priority);
  }

  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> P0(@NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.P0(option, value);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> j1(@Nullable RequestListener<TranscodeType> targetListener) {
    return (GlideRequest<TranscodeType>) super.j1(targetListener);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> Q0(@NonNull Key signature) {
    return (GlideRequest<TranscodeType>) super.Q0(signature);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> i(@NonNull BaseRequestOptions<?> options) {
    return (GlideRequest<TranscodeType>) super.i(options);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> R0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The annotation limits sizeMultiplier to the range 0.0 to 1.0 inclusive.
    return (GlideRequest<TranscodeType>) super.R0(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> j() {
    return (GlideRequest<TranscodeType>) super.j();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> T0(boolean isCacheable) {
    return (GlideRequest<TranscodeType>) super.T0(isCacheable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> k() {
    return (GlideRequest<TranscodeType>) super.k();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> U0(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.U0(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> l() {
    return (GlideRequest<TranscodeType>) super.l();
  }

  @CheckResult
  @Override
  @Deprecated
  @NonNull
  public GlideRequest<TranscodeType> b2(float multiplier) {
    return (GlideRequest<TranscodeType>) super.b2(multiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> m() {
    return (GlideRequest<TranscodeType>) super.m();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> c2(
      @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.c2(thumbnailRequest);
  }

  @CheckResult
  @Override
  public BaseRequestOptions<?> n_5() {
    // Returns a clone of this request rather than the request itself.
    return clone();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> e2(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
    return (GlideRequest<TranscodeType>) super.e2(thumbnails);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> o(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.o(resourceClass);
  }

  @CheckResult
  @SafeVarargs
  @NonNull
  public final GlideRequest<TranscodeType> thumbnails(@Nullable RequestBuilder<TranscodeType>... requests) {
    return (GlideRequest<TranscodeType>) super.f2(requests);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> p() {
    return (GlideRequest<TranscodeType>) super.p();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> V0(@IntRange(from = 0L) int value) {
    return (GlideRequest<TranscodeType>) super.V0(value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> q(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.q(strategy);
  }

  @CheckResult
  @NonNull
  public <Y> GlideRequest<TranscodeType> Z0(@NonNull Class<Y> transformationClass,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) b1(transformationClass, transformation, true);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> r() {
    return (GlideRequest<TranscodeType>) super.r();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> d1(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) e1(transformation, true);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> s() {
    return (GlideRequest<TranscodeType>) super.s();
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> f1(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.f1(transformations);
  }

  @CheckResult
  @Deprecated
  @NonNull
  public GlideRequest<TranscodeType> g1(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.g1(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> t(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.t(strategy);
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> g2(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.g2(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> u(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.u(format);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> h1(boolean flag) {
    return (GlideRequest<TranscodeType>) super.h1(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> v(@IntRange(from = 0L, to = 100L) int quality) {
    // The annotation limits quality to the range 0 to 100 inclusive.
    return (GlideRequest<TranscodeType>) super.v(quality);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> i1(boolean flag) {
    return (GlideRequest<TranscodeType>) super.i1(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> w(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.w(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> y(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.y(drawable);
  }

  @NonNull
  public GlideRequest<TranscodeType> u1(@Nullable RequestBuilder<TranscodeType> request) {
    return (GlideRequest<TranscodeType>) super.u1(request);
  }

  // The trailing int argument is not used.
  public GlideRequest(Glide glide, RequestManager requestManager,
               Class<TranscodeType> transcodeClass, Context context, int ignored) {
    super(glide, requestManager, transcodeClass, context);
  }

  // The trailing int argument is not used.
  public GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other, int ignored) {
    super(transcodeClass, other);
  }
}
