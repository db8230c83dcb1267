/*
 * Copies the menu layout's views into the matching fields of a MenuNative object, and clears those
 * fields again. bind looks up each view id under the given source through the ButterKnife Finder,
 * casts it to the field's type and stores it. unbind sets the same fields back to null. The two
 * methods cover the same twenty fields, so a field added to or removed from one must also change
 * in the other. Every lookup is required, so bind fails rather than leave a field null when the
 * layout lacks one of these ids.
 */
package com.telletra.HalloweenVideoSlide.activity;

import android.view.View;

import com.telletra.HalloweenVideoSlide.R;

/**
 * T is bounded by MenuNative so bind can assign its package-private fields directly, which works
 * only because this binder sits in the same package.
 */
public class MenuNative$$ViewBinder<T extends com.telletra.HalloweenVideoSlide.activity.MenuNative> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for each id; MenuNative passes its activity's window decor view.
   * The quoted string names the target field and appears only in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view by id, then casts it to the declared type of the
    // field being assigned (FrameLayout, ImageView or LinearLayout).
    view = finder.findRequiredView(source, R.id.layout_top_photo, "field 'layoutPhoto'");
    target.layoutPhoto = finder.castView(view, R.id.layout_top_photo, "field 'layoutPhoto'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'imageTop'");
    target.imageTop = finder.castView(view, R.id.image_top, "field 'imageTop'");
    view = finder.findRequiredView(source, R.id.layout_menu_ads, "field 'layoutAds'");
    target.layoutAds = finder.castView(view, R.id.layout_menu_ads, "field 'layoutAds'");
    view = finder.findRequiredView(source, R.id.linear_video_slide, "field 'btnVideoSlide'");
    target.btnVideoSlide = finder.castView(view, R.id.linear_video_slide, "field 'btnVideoSlide'");
    view = finder.findRequiredView(source, R.id.image_video_slide, "field 'iconVideoSlide'");
    target.iconVideoSlide = finder.castView(view, R.id.image_video_slide, "field 'iconVideoSlide'");
    view = finder.findRequiredView(source, R.id.linear_my_video, "field 'btnMyVideo'");
    target.btnMyVideo = finder.castView(view, R.id.linear_my_video, "field 'btnMyVideo'");
    view = finder.findRequiredView(source, R.id.image_my_video, "field 'iconMyVideo'");
    target.iconMyVideo = finder.castView(view, R.id.image_my_video, "field 'iconMyVideo'");
    view = finder.findRequiredView(source, R.id.linear_photo_editor, "field 'btnPhotoEditor'");
    target.btnPhotoEditor = finder.castView(view, R.id.linear_photo_editor, "field 'btnPhotoEditor'");
    view = finder.findRequiredView(source, R.id.image_photo_editor, "field 'iconPhotoEditor'");
    target.iconPhotoEditor = finder.castView(view, R.id.image_photo_editor, "field 'iconPhotoEditor'");
    view = finder.findRequiredView(source, R.id.linear_more_app, "field 'btnMoreApp'");
    target.btnMoreApp = finder.castView(view, R.id.linear_more_app, "field 'btnMoreApp'");
    view = finder.findRequiredView(source, R.id.image_more_app, "field 'iconMoreApp'");
    target.iconMoreApp = finder.castView(view, R.id.image_more_app, "field 'iconMoreApp'");
    view = finder.findRequiredView(source, R.id.linear_rate_us, "field 'btnRateUs'");
    target.btnRateUs = finder.castView(view, R.id.linear_rate_us, "field 'btnRateUs'");
    view = finder.findRequiredView(source, R.id.image_rate_us, "field 'iconRateUs'");
    target.iconRateUs = finder.castView(view, R.id.image_rate_us, "field 'iconRateUs'");
    view = finder.findRequiredView(source, R.id.linear_left_menu, "field 'btnLeftMenu'");
    target.btnLeftMenu = finder.castView(view, R.id.linear_left_menu, "field 'btnLeftMenu'");
    view = finder.findRequiredView(source, R.id.image_left_menu, "field 'iconLeftMenu'");
    target.iconLeftMenu = finder.castView(view, R.id.image_left_menu, "field 'iconLeftMenu'");
    view = finder.findRequiredView(source, R.id.linear_crop_photo, "field 'btnCropPhoto'");
    target.btnCropPhoto = finder.castView(view, R.id.linear_crop_photo, "field 'btnCropPhoto'");
    view = finder.findRequiredView(source, R.id.image_crop_photo, "field 'iconCropPhoto'");
    target.iconCropPhoto = finder.castView(view, R.id.image_crop_photo, "field 'iconCropPhoto'");
    view = finder.findRequiredView(source, R.id.linear_flower_crown, "field 'btnFlowerCrown'");
    target.btnFlowerCrown = finder.castView(view, R.id.linear_flower_crown, "field 'btnFlowerCrown'");
    // The field name here does not follow the id's naming pattern; the description string has to
    // match the field, not the id.
    view = finder.findRequiredView(source, R.id.image_flower_crown, "field 'iconFlower'");
    target.iconFlower = finder.castView(view, R.id.image_flower_crown, "field 'iconFlower'");
    view = finder.findRequiredView(source, R.id.linear_extra_video_slide, "field 'btnVideoSlideExtra'");
    target.btnVideoSlideExtra = finder.castView(view, R.id.linear_extra_video_slide, "field 'btnVideoSlideExtra'");
    view = finder.findRequiredView(source, R.id.image_extra_video_slide, "field 'iconExtraVideoSlide'");
    target.iconExtraVideoSlide = finder.castView(view, R.id.image_extra_video_slide, "field 'iconExtraVideoSlide'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds references to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.layoutPhoto = null;
    target.imageTop = null;
    target.layoutAds = null;
    target.btnVideoSlide = null;
    target.iconVideoSlide = null;
    target.btnMyVideo = null;
    target.iconMyVideo = null;
    target.btnPhotoEditor = null;
    target.iconPhotoEditor = null;
    target.btnMoreApp = null;
    target.iconMoreApp = null;
    target.btnRateUs = null;
    target.iconRateUs = null;
    target.btnLeftMenu = null;
    target.iconLeftMenu = null;
    target.btnCropPhoto = null;
    target.iconCropPhoto = null;
    target.btnFlowerCrown = null;
    target.iconFlower = null;
    target.btnVideoSlideExtra = null;
    target.iconExtraVideoSlide = null;
  }
}
