/*
 * Extends Glide's RequestManager so each request built from it is a GlideRequest and each chained
 * settings call returns this subclass, keeping the app's request types through a fluent chain. The
 * as method is the one factory: the base class's as*, load and download helpers build their
 * requests through it, which is why the narrowing casts in these overrides hold. Options passed to
 * setRequestOptions are stored as AppRequestOptions.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppGlideRequestManager extends RequestManager {

  /**
   * Passes every argument to RequestManager unchanged; this class adds no fields of its own.
   */
  public AppGlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @SuppressWarnings("rawtypes")
  @NonNull
  @Override
  public AppGlideRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
    // Returns this same manager cast down, so callers can keep chaining AppGlideRequestManager
    // methods.
    return (AppGlideRequestManager) super.addDefaultRequestListener(listener);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public synchronized AppGlideRequestManager applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Synchronized like the base method; the cast holds because super returns this instance.
    return (AppGlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Every typed request starts here with this manager, its Glide and its context, so the base
    // helpers that call as also produce GlideRequest instances.
    return new GlideRequest<>(glide, this, resourceClass, context, 0);
  }

  @NonNull
  @Override
  public synchronized AppGlideRequestManager clearOnStop() {
    return (AppGlideRequestManager) super.clearOnStop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds because super.asBitmap builds its request through as above and then adds
    // bitmap decoding options to it.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    // Loads the model into Glide's disk cache and yields the cached File rather than a decoded
    // image.
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // Entry point for model types without their own overload; the base class starts from
    // asDrawable, so the result is a Drawable request.
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    // Also deprecated in the base class; kept so URL models still return a GlideRequest.
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    // The bytes are decoded as image data into a Drawable request.
    return (GlideRequest<Drawable>) super.load(model);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public synchronized AppGlideRequestManager setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Replaces the default options rather than merging into them; the base method passes them on
    // to setRequestOptions below.
    return (AppGlideRequestManager) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options already of the app subclass are stored as given; any other RequestOptions are
    // applied onto a fresh AppRequestOptions, so later reads of the defaults see the app type.
    if (toSet instanceof AppRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }
  }

  /**
   * Same as the first constructor; the int argument is ignored.
   */
  public AppGlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
      Context context, int unused) {
    super(glide, lifecycle, treeNode, context);
  }
}
