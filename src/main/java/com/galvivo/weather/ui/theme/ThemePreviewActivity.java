/*
 * Previews one theme and lets the user build or edit its images, in one of three modes read from
 * EXTRA_PARAM_TYPE. System and user-update modes fetch the detail through ThemeEditPresenter,
 * which arrives in onThemeDetailLoaded. Create mode shows the picked file and receives a server
 * draft in onCreatePreparedDraft. The images list is shared by the view callbacks, the save checks
 * and ThemeUploader. pickImage marks the slot that onActivityResult fills. The title-bar button
 * either stores the theme or gets a prepare result and uploads every image from index zero.
 */
package com.galvivo.weather.ui.theme;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.luck.picture.lib.config.PictureConfig;
import com.galvivo.weather.meng.R;
import com.galvivo.weather.model.ThemeCreatePrepareRespModel;
import com.galvivo.weather.model.ThemeDetailRespModel;
import com.galvivo.weather.model.ThemeUpdatePrepareRespModel;
import com.galvivo.weather.presenter.ThemeEditPresenter;
import com.galvivo.weather.recyclerview.CommonRecyclerAdapter;
import com.galvivo.weather.ui.BaseTitleActivity;
import com.galvivo.weather.ui.main.MainActivity;
import com.galvivo.weather.ui.theme.viewholder.ThemePreviewItemViewHolder;
import com.galvivo.weather.utils.AnalyticsUtils;
import com.galvivo.weather.utils.AppPreferences;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.DialogUtil;
import com.galvivo.weather.utils.ThemeUploader;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.view.ThemeEditView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemePreviewActivity extends BaseTitleActivity<ThemeEditPresenter> implements ThemeEditView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ivSelectBg)
    ImageView ivSelectBg;

    // View
    CommonRecyclerAdapter<ThemeDetailRespModel.ThemeBean.ImagesBean, ThemePreviewItemViewHolder> adapter;

    // Logic
    private String pageType;
    /**
     * Theme id from the intent in system and update modes, or from the server draft in create
     * mode; passed to the uploads.
     */
    private String themeId;
    /**
     * Local file path from the list page, set only in create mode; it becomes the first slot's
     * path.
     */
    private String imagePath;
    private ThemeDetailRespModel detailModel;
    /**
     * Cached create-prepare result, reused on save while not expired.
     */
    private ThemeCreatePrepareRespModel prepareModel;
    private List<ThemeDetailRespModel.ThemeBean.ImagesBean> images;
    /**
     * Slot waiting for the picker result; set by pickImage and filled in onActivityResult.
     */
    private ThemeDetailRespModel.ThemeBean.ImagesBean pendingImage;

    /**
     * Calls the base back behaviour directly, bypassing this class's onBackPressed, so a confirmed
     * dialog does not open again.
     */
    private void finishPage() {
        super.onBackPressed();
    }

    /**
     * True when the list is null or no slot has a local path or an enabled url. For example, slots
     * [empty url, disabled] and [path /a.jpg] return false at the second slot.
     */
    private boolean hasNoImages() {
        if (images == null) {
            return true;
        }
        for (int i = 0; i < images.size(); i++) {
            ThemeDetailRespModel.ThemeBean.ImagesBean image = images.get(i);
            // a locally picked image counts
            if (!TextUtils.isEmpty(image.path)) {
                return false;
            }

            // an enabled remote image counts
            if (TextUtils.isEmpty(image.url) || !image.enable) {
                continue;
            }

            return false;
        }
        return true;
    }

    /**
     * A slot that started with an image counts once its changed flag is set. A slot that started
     * empty counts only if it was changed and now holds a local path. A null list means there is
     * nothing to save.
     */
    private boolean hasUnsavedChanges() {
        if (images == null) {
            return false;
        }

        for (int i = 0; i < images.size(); i++) {
            ThemeDetailRespModel.ThemeBean.ImagesBean image = images.get(i);
            if (image.oriHasImage) {
                if (images.get(i).changed) {
                    return true;
                }
            }
            else {
                if (image.changed && !TextUtils.isEmpty(image.path)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Handles both a fresh prepare result and the cached one. A model not equal to the cached one
     * replaces it, and its theme id and per-index image ids are copied into the local slots; this
     * needs at least as many local slots. The cached object equals itself, so that path skips the
     * copy and goes straight to uploading.
     */
    @Override
    public void onCreatePrepared(ThemeCreatePrepareRespModel prepareModel) {
        if (!prepareModel.equals(this.prepareModel)) {
            this.prepareModel = prepareModel;
            ThemeCreatePrepareRespModel.ThemeBean theme = prepareModel.theme;
            themeId = theme.id;

            List<ThemeCreatePrepareRespModel.ThemeBean.ImagesBean> list = theme.images;
            for (int i = 0; i < list.size(); i++) {
                ThemeCreatePrepareRespModel.ThemeBean.ImagesBean image = list.get(i);
                this.images.get(i).id = image.id;
            }
        }

        // 上传主题图片
        ThemeUploader.uploadCreateImages(this, themeId, this.prepareModel, this.images, 0);
    }

    /**
     * System mode stores the theme with flag true and opens the weather page; both user modes
     * first require at least one image. Update mode with changes requests an update prepare, which
     * continues in onUpdatePrepared; without changes it stores the theme with flag false. Create
     * mode refetches an expired prepare and otherwise reuses the cached one.
     */
    @Override
    public void onRightClick() {
        // The page type doubles as the analytics event value.
        AnalyticsUtils.trackOperationEvent("EVENT_ID_THEME_ACTION", pageType);

        if (TextUtils.equals(pageType, "TYPE_SYSTEM")) {
            AppPreferences.saveTheme(this, detailModel.theme.id, true);
            MainActivity.start(this, "PAGE_WEATHER");
        }
        else if (TextUtils.equals(pageType, "TYPE_USER_UPDATE")) {
            if (hasNoImages()) {
                ToastUtils.showToastText(this, "主题中需要至少包含一张图片");
                return;
            }

            if (hasUnsavedChanges()) {
                mPresenter.loadUpdatePrepare(themeId);
            }
            else {
                // 使用该主题
                AppPreferences.saveTheme(this, detailModel.theme.id, false);
                MainActivity.start(this, "PAGE_WEATHER");
            }
        }
        else if (TextUtils.equals(pageType, "TYPE_USER_CREATE")) {
            if (hasNoImages()) {
                ToastUtils.showToastText(this, "主题中需要至少包含一张图片");
                return;
            }

            // an expired prepare result has to be fetched again before uploading
            if (prepareModel.isExpired()) {
                mPresenter.loadCreatePrepare(true);
            }
            else {
                onCreatePrepared(this.prepareModel);
            }
        }
    }

    // ------- View Callback -------

    public void selectImage(ThemeDetailRespModel.ThemeBean.ImagesBean image) {
        // 图片设置选中
        if (TextUtils.isEmpty(image.path)) {
            // The current background serves as placeholder and error image, so the old picture
            // stays until the new one loads; a local path takes precedence over the url.
            Picasso.get().load(image.url)
                    .error(ivSelectBg.getDrawable())
                    .placeholder(ivSelectBg.getDrawable())
                    .into(ivSelectBg);
        }
        else {
            Picasso.get().load(new File(image.path))
                    .error(ivSelectBg.getDrawable())
                    .placeholder(ivSelectBg.getDrawable())
                    .into(ivSelectBg);
        }

        for (ThemeDetailRespModel.ThemeBean.ImagesBean image1 : images) {
            // 设置其他为非选中
            image1.isSelected = false;
        }
        image.isSelected = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Records which slot the picker result belongs to before opening the picker.
     */
    public void pickImage(ThemeDetailRespModel.ThemeBean.ImagesBean image) {
        pendingImage = image;
        ThemeUploader.openImagePicker(this);
    }

    // ------- End View Callback -------

    @Override
    public void onThemeDetailLoaded(ThemeDetailRespModel model) {
        // The adapter and background are filled from the first image, so the detail must contain
        // at least one. For user themes, oriHasImage records whether each slot started enabled;
        // hasUnsavedChanges reads that flag later.
        detailModel = model;

        // 加载主题图片
        adapter.updateItems(model.theme.images, 0);
        Picasso.get().load(model.theme.images.get(0).url).placeholder(R.drawable.bg_na).into(ivSelectBg);

        if (TextUtils.equals(pageType, "TYPE_SYSTEM")) {
            for (int i = 0; i < model.theme.images.size(); i++) {
                model.theme.images.get(i).isSystem = true;
            }
        }
        else {
            for (int i = 0; i < model.theme.images.size(); i++) {
                model.theme.images.get(i).isSystem = false;
                model.theme.images.get(i).oriHasImage = model.theme.images.get(i).enable;
            }
        }

        // 设置第一张图为选中
        model.theme.images.get(0).isSelected = true;
        // From here on, the save checks and the uploads read this list.
        images = model.theme.images;
    }

    @Override
    protected void createActivity() {
        super.createActivity();
        setContentView(R.layout.activity_theme_preview);
        setTitleText("主题预览");

        // Same swipe-back mode as the list page, with a 50 dp edge.
        getSwipeBackLayout().setSwipeMode(49);
        getSwipeBackLayout().setEdgeSize(ActivityUtils.dp2px(getContext(), 50.0F));

        mPresenter = new ThemeEditPresenter(this);

        adapter = new CommonRecyclerAdapter<>(this, ThemePreviewItemViewHolder.class, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // A missing or unknown type sets no button text and loads nothing.
        pageType = getIntent().getStringExtra("EXTRA_PARAM_TYPE");
        if (TextUtils.equals(pageType, "TYPE_SYSTEM")) {
            setRightText("使用");
            themeId = getIntent().getStringExtra("EXTRA_PARAM_THEME_ID");
            mPresenter.loadThemeDetail(themeId);
        }
        else if (TextUtils.equals(pageType, "TYPE_USER_UPDATE")) {
            setRightText("保存并使用");
            themeId = getIntent().getStringExtra("EXTRA_PARAM_THEME_ID");
            mPresenter.loadThemeDetail(themeId);
        }
        else if (TextUtils.equals(pageType, "TYPE_USER_CREATE")) {
            // 创建
            setRightText("保存并使用");
            // Path of the image picked on the list page, shown as the background before any server
            // data arrives.
            imagePath = getIntent().getStringExtra("EXTRA_PARAM_PATH");
            Picasso.get().load(new File(imagePath)).placeholder(R.drawable.bg_na).into(ivSelectBg);
            mPresenter.loadCreatePrepare(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picked file fills the pending slot, which is enabled and marked changed so
            // hasNoImages and hasUnsavedChanges both see it, then becomes the selected slot.
            pendingImage.path = ThemeUploader.getMediaPath(data);
            pendingImage.enable = true;
            pendingImage.changed = true;
            selectImage(pendingImage);
        }
    }

    @Override
    public void onBackPressed() {
        // Update mode asks for confirmation only when there are unsaved changes, create mode asks
        // once any image is present, and every other case leaves at once.
        if (TextUtils.equals(pageType, "TYPE_USER_UPDATE") && hasUnsavedChanges()) {
            DialogUtil.showConfirmDialog(this, "确认要取消修改吗？", new DialogInterface.OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any other button keeps the page open.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finishPage();
                    }
                }
            });
        }
        else if (TextUtils.equals(pageType, "TYPE_USER_CREATE") && !hasNoImages()) {
            DialogUtil.showConfirmDialog(this, "确认要取消创建吗？", new DialogInterface.OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finishPage();
                    }
                }
            });
        }
        else {
            finishPage();
        }
    }

    /**
     * Stores the draft and its theme id. If a path was passed in, it builds local slots that
     * mirror the draft images: the first holds the picked path and is enabled and selected, the
     * rest stay disabled. For example, three draft images give [picked, off, off]. Without a path,
     * images stays null and hasNoImages reports true.
     */
    @Override
    public void onCreatePreparedDraft(ThemeCreatePrepareRespModel model) {
        this.prepareModel = model;
        this.themeId = model.theme.id;

        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        images = new ArrayList<>();
        for (int i = 0; i < model.theme.images.size(); i++) {
            ThemeCreatePrepareRespModel.ThemeBean.ImagesBean image = model.theme.images.get(i);
            ThemeDetailRespModel.ThemeBean.ImagesBean newImage = new ThemeDetailRespModel.ThemeBean.ImagesBean();
            newImage.id = image.id;
            newImage.name = image.name;
            newImage.tags = image.tags;
            newImage.isSystem = false;

            if (i == 0) {
                // 第一张图
                newImage.path = imagePath;
                newImage.enable = true;
                newImage.isSelected = true;
            }
            else {
                newImage.enable = false;
            }

            images.add(newImage);
        }

        adapter.updateItems(images, 0);
    }

    /**
     * Uploads the whole local list from index zero against the update prepare result.
     */
    @Override
    public void onUpdatePrepared(ThemeUpdatePrepareRespModel model) {
        ThemeUploader.uploadUpdateImages(this, themeId, model, images, 0);
    }
}
