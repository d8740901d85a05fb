/*
 * Builds a theme from images the user picks and sends it to the server, either as a new theme or
 * as an edit. openImagePicker starts the gallery, and getMediaPath reads the chosen file path back
 * from the result Intent. uploadCreateImages and uploadUpdateImages then upload files one at a
 * time: each call sends the image at position to the matching upload_url from a prepare response,
 * and its success callback starts the next call, so uploads run strictly in order. When no
 * qualifying image remains, the chain ends in createTheme or updateTheme, which post the image
 * metadata, save the theme id and open MainActivity on the weather page. An upload error stops the
 * chain.
 */
package com.galvivo.weather.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeCreatePrepareRespModel;
import com.galvivo.weather.model.ThemeCreateReqModel;
import com.galvivo.weather.model.ThemeCreateRespModel;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.model.ThemeUpdatePrepareRespModel;
import com.galvivo.weather.model.ThemeUpdateReqModel;
import com.galvivo.weather.model.ThemeUpdateRespModel;
import com.galvivo.weather.api.ApiFactory;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.ui.ActivityContext;
import com.galvivo.weather.ui.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ThemeUploader {

    /**
     * Returns the path to upload for the picked media, or "" when nothing was selected.
     */
    public static String getMediaPath(Intent data) {
        String picPath = "";
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

        // Each pass overwrites picPath, so with several selections the last one wins. The
        // expression below picks the cut path for a cropped, uncompressed image, the original path
        // for one neither cropped nor compressed, and the compress path whenever compression ran;
        // for example, a cropped and compressed image yields getCompressPath.
        for (LocalMedia media : selectList) {
            Log.i("getMediaPath", "压缩::" + media.getCompressPath());
            Log.i("getMediaPath", "原图::" + media.getPath());
            Log.i("getMediaPath", "裁剪::" + media.getCutPath());
            Log.i("getMediaPath", "是否开启原图::" + media.isOriginal());
            Log.i("getMediaPath", "原图路径::" + media.getOriginalPath());
            Log.i("getMediaPath", "Android Q 特有Path::" + media.getAndroidQToPath());

            //依据裁剪、压缩状态选取路径
            picPath = media.isCut() && !media.isCompressed() ? media.getCutPath() : !media.isCompressed() && (!media.isCut() || !media.isCompressed()) ? media.getPath() : media.getCompressPath();

            if (media.isCompressed()) {
                // Size in KB by integer division, so 153600 bytes logs as 150k and anything under
                // 1024 bytes as 0k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());

            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
        }
        return picPath;
    }

    /**
     * Returns the first index from position on whose image is enabled and has a non-empty path, or
     * -1; a position at or past the end returns -1 at once.
     */
    private static int findNextEnabledImage(List<ThemeDetailRespModel.ThemeBean.ImagesBean> images, int position) {
        for (int i = position; i < images.size(); ++i) {
            String picPath = images.get(i).path;
            if (images.get(i).enable && !TextUtils.isEmpty(picPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like findNextEnabledImage but ignores the enable flag: any image with a non-empty path
     * qualifies.
     */
    private static int findNextImageWithPath(List<ThemeDetailRespModel.ThemeBean.ImagesBean> images, int position) {
        for (int i = position; i < images.size(); ++i) {
            String picPath = images.get(i).path;
            if (!TextUtils.isEmpty(picPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the gallery for exactly one image with camera, crop and compression on; the result
     * returns to the activity under PictureConfig.CHOOSE_REQUEST, where getMediaPath reads it.
     */
    public static void openImagePicker(Activity activity) {
        // The crop aspect ratio follows the screen, with each side divided by 10 using integer
        // division; for example, 1080 by 2340 gives 108:234.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .isPreviewImage(true)
                .setRequestedOrientation(1)
                .isCamera(true)
                .isZoomAnim(true)
                .renameCropFileName(System.currentTimeMillis() + ".png")
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .compressQuality(90)
                .withAspectRatio(DensityUtil.getScreenWidth(activity) / 10, DensityUtil.getScreenHeight(activity) / 10)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .freeStyleCropEnabled(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .isGif(false)
                .rotateEnabled(true)
                .isOpenClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Sends every image, disabled ones too, with its enable flag, id and tags, so the server gets
     * the full list in order.
     */
    public static <T extends ActivityContext> void
    createTheme(T activityContext, String themeId, List<ThemeDetailRespModel.ThemeBean.ImagesBean> images) {
        ThemeCreateReqModel reqModel = new ThemeCreateReqModel();
        reqModel.theme_id = themeId;
        reqModel.images = new ArrayList<>();
        // Counts enabled images for the analytics event only; for example, five images with three
        // enabled send number "3".
        int up_cnt = 0;
        for (ThemeDetailRespModel.ThemeBean.ImagesBean image : images) {
            ThemeCreateReqModel.Image reqImage = new ThemeCreateReqModel.Image();
            reqImage.enable = image.enable;
            reqImage.id = image.id;
            reqImage.tags = image.tags;
            reqModel.images.add(reqImage);
            if (reqImage.enable) {
                up_cnt++;
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("number", up_cnt + "");
        AnalyticsUtils.trackEvent("EVENT_ID_THEME_CREATE_NUM", params);

        // The request runs on the io scheduler and results return on the main thread, where
        // onSuccess shows a toast and starts an activity.
        ApiFactory.getApiService().createTheme(reqModel).compose(
                        new ResponseLifecycleTransformer<>(activityContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.galvivo.weather.network.observer.BaseObserver<ThemeCreateRespModel>(activityContext) {
                    @Override
                    public void onSuccess(ThemeCreateRespModel themeCreateRespModel) {
                        ToastUtils.showToastText(activityContext.getContext(), "主题创建成功");
                        // Saves themeId through AppPreferences, then opens MainActivity on its
                        // weather page.
                        AppPreferences.saveTheme(activityContext.getContext(), themeId, false);
                        MainActivity.start(activityContext.getContext(), "PAGE_WEATHER");
                    }
                });
    }

    /**
     * Sends only images flagged as changed; unchanged images are left out of the request.
     */
    public static <T extends ActivityContext> void
    updateTheme(T activityContext, String themeId, List<ThemeDetailRespModel.ThemeBean.ImagesBean> images) {
        ThemeUpdateReqModel reqModel = new ThemeUpdateReqModel();
        reqModel.theme_id = themeId;
        reqModel.images = new ArrayList<>();
        for (ThemeDetailRespModel.ThemeBean.ImagesBean image : images) {
            if (image.changed) {
                ThemeUpdateReqModel.Image reqImage = new ThemeUpdateReqModel.Image();
                reqImage.id = image.id;
                // A changed image whose path is now null or empty is reported as deleted rather
                // than replaced.
                reqImage.deleted = TextUtils.isEmpty(image.path);
                reqModel.images.add(reqImage);
            }
        }

        ApiFactory.getApiService().updateTheme(reqModel).compose(
                        new ResponseLifecycleTransformer<>(activityContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.galvivo.weather.network.observer.BaseObserver<ThemeUpdateRespModel>(activityContext) {
                    @Override
                    public void onSuccess(ThemeUpdateRespModel themeUpdateRespModel) {
                        ToastUtils.showToastText(activityContext.getContext(), "主题更新成功");
                        AppPreferences.saveTheme(activityContext.getContext(), themeId, false);
                        MainActivity.start(activityContext.getContext(), "PAGE_WEATHER");
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static <T extends ActivityContext> void
    uploadCreateImages(T activityContext, String themeId, ThemeCreatePrepareRespModel themeCreatePrepareRespModel,
                       List<ThemeDetailRespModel.ThemeBean.ImagesBean> images, int position) {
        // If position itself cannot be uploaded, the chain skips ahead: it recurses at the next
        // enabled image with a path or, when none is left, goes straight to createTheme.
        int enabledImage = findNextEnabledImage(images, position);
        if (enabledImage != position) {
            if (enabledImage == -1) {
                createTheme(activityContext, themeId, images);
            } else {
                uploadCreateImages(activityContext, themeId, themeCreatePrepareRespModel, images, enabledImage);
            }
            return;
        }

        if (enabledImage == -1) {
            createTheme(activityContext, themeId, images);
            return;
        }

        // The path is non-empty here, since findNextEnabledImage returns only indices with a path.
        String picPath = images.get(enabledImage).path;
        File file = new File(picPath);

        // The file is streamed as the request body with an image/jpeg content type.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.get("image/jpeg"), file);

        // Picks the upload slot at the same index as the local image, so the prepare response's
        // image list must line up with images by index and be at least as long.
        ThemeCreatePrepareRespModel.ThemeBean.ImagesBean image = themeCreatePrepareRespModel.theme.images.get(position);
        ApiFactory.getRetrofit().getUploadApi(activityContext.getContext()).upload(image.upload_url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.galvivo.weather.network.observer.BaseObserver<ResponseBody>(activityContext) {

                    @Override
                    public void onSuccess(ResponseBody response) {
                        // Searches from position + 1 so the image just sent is not uploaded again;
                        // after the last one, the chain ends in createTheme.
                        int nextPosition = findNextEnabledImage(images, position + 1);
                        if (nextPosition == -1) {
                            ThemeUploader.createTheme(activityContext, themeId, images);
                        } else {
                            ThemeUploader.uploadCreateImages(activityContext, themeId, themeCreatePrepareRespModel,
                                    images, nextPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first; after the event and toast, no further
                        // upload or API call is made from here.
                        super.onError(e);
                        Map<String, String> params = new HashMap<>();
                        params.put("galvivo_message", e.getMessage());
                        AnalyticsUtils.trackEvent("EVENT_ID_THEME_UPLOAD_ERROR", params);
                        ToastUtils.showToastText(activityContext.getContext(), "主题上传发生错误，请重试");
                    }
                }.setShowErrorMessage(true).setReportEnabled(false));
    }

    @SuppressLint("CheckResult")
    public static <T extends ActivityContext> void
    uploadUpdateImages(T activityContext, String themeId, ThemeUpdatePrepareRespModel themeUpdatePrepareRespModel,
                       List<ThemeDetailRespModel.ThemeBean.ImagesBean> images, int position) {
        // Unlike the create chain, every image with a path is uploaded, whether changed or not,
        // and the enable flag is ignored.
        int enabledImage = findNextImageWithPath(images, position);
        if (enabledImage != position) {
            if (enabledImage == -1) {
                ThemeUploader.updateTheme(activityContext, themeId, images);
            } else {
                uploadUpdateImages(activityContext, themeId, themeUpdatePrepareRespModel, images, enabledImage);
            }
            return;
        }

        // Reached only when position itself has a non-empty path.
        String picPath = images.get(enabledImage).path;
        File file = new File(picPath);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.get("image/jpeg"), file);

        // Uses the same index pairing as the create chain, taken from the update prepare response.
        ThemeUpdatePrepareRespModel.ThemeBean.ImagesBean image = themeUpdatePrepareRespModel.theme.images.get(position);
        ApiFactory.getRetrofit().getUploadApi(activityContext.getContext()).upload(image.upload_url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.galvivo.weather.network.observer.BaseObserver<ResponseBody>(activityContext) {

                    @Override
                    public void onSuccess(ResponseBody response) {
                        // Moves to the next image with a path; updateTheme runs once none remains.
                        int nextPosition = findNextImageWithPath(images, position + 1);
                        if (nextPosition == -1) {
                            ThemeUploader.updateTheme(activityContext, themeId, images);
                        } else {
                            ThemeUploader.uploadUpdateImages(activityContext, themeId, themeUpdatePrepareRespModel,
                                    images, nextPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the create chain, this logs an analytics event, shows a toast and
                        // stops the chain.
                        super.onError(e);
                        Map<String, String> params = new HashMap<>();
                        params.put("galvivo_message", e.getMessage());
                        AnalyticsUtils.trackEvent("EVENT_ID_THEME_UPLOAD_ERROR", params);
                        ToastUtils.showToastText(activityContext.getContext(), "主题上传发生错误，请重试");
                    }
                }.setShowErrorMessage(true).setReportEnabled(false));
    }
}
