/*
 * Checks the server for a newer app version, asks the user in a dialog, downloads the package into
 * the cache and starts the system installer. checkUpdate compares the installed version with the
 * latest and minimum versions from the response and calls showUpdateDialog when a newer one
 * exists. The dialog's download button runs downloadApk, which reports through a DownloadCallback
 * that drives the dialog's progress, error and button states. State kept across calls lives in
 * PrefsUtils (latest and ignored version) and in the DeviceInfo.isOffline flag, which limits
 * automatic prompts.
 */
package com.galvivo.weather.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivo.weather.api.NetworkClient;
import com.galvivo.weather.common.DeviceInfo;
import com.galvivo.weather.common.R;
import com.galvivo.weather.common.R2;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.model.AppVersionReqModel;
import com.galvivo.weather.model.AppVersionRespModel;
import com.galvivo.weather.network.observer.BaseObserver;
import com.galvivo.weather.network.transformer.ResponseLifecycleTransformer;
import com.galvivo.weather.ui.ActivityContext;
import com.galvivo.weather.utils.ActivityUtils;
import com.galvivo.weather.utils.PrefsUtils;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.ToastUtils;
import com.galvivo.weather.utils.YZDialogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class UpdateHelper {
    /**
     * Views of the update dialog layout, bound by ButterKnife in showUpdateDialog; each dialog
     * gets its own holder.
     */
    static class ViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;

        @BindView(R2.id.tv_note)
        TextView tvNote;

        @BindView(R2.id.tv_message)
        TextView tvMessage;

        @BindView(R2.id.ll_progress)
        LinearLayout llProgress;

        @BindView(R2.id.tv_error)
        TextView tvError;

        @BindView(R2.id.tv_progress)
        TextView tvProgress;

        @BindView(R2.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R2.id.btn_left)
        TextView btnLeft;

        @BindView(R2.id.btn_center)
        TextView btnCenter;

        @BindView(R2.id.btn_right)
        TextView btnRight;
    }

    /**
     * showResultMessage separates a manual check from an automatic one. When true, errors, a
     * progress indicator, a dialog for any newer version and a toast when up to date are all
     * shown; when false, only a qualifying newer version produces a dialog.
     */
    public static void checkUpdate(Context context, final ActivityContext activityCtx, final boolean showResultMessage) {
        BaseObserver<AppVersionRespModel> observer = new BaseObserver<AppVersionRespModel>(activityCtx) {
            @Override
            public void onSuccess(AppVersionRespModel resp) {
                String newVersion = resp.version_name;
                String minVersion = resp.min_version_name;
                // The latest version is stored on every successful response, whether or not a
                // dialog follows.
                PrefsUtils.setLatestVersion(context, newVersion);
                boolean forceUpdate = false;
                // An installed version below the minimum forces the update: for example 2.3.5
                // against a minimum of 2.4 compares 3 < 4 at the second part, so the dialog loses
                // its later and ignore buttons.
                if (compareVersions(ActivityUtils.getAppVersion(), minVersion) < 0) {
                    forceUpdate = true;
                }

                if (isNewerVersion(newVersion)) {
                    // 手动检查时直接弹出升级对话框
                    if (showResultMessage) {
                        showUpdateDialog(context, newVersion, resp.release_note, forceUpdate, false, resp.url);
                    } else {
                        String ignoredVersion = PrefsUtils.getIgnoredVersion(context);
                        // An ignored version suppresses automatic prompts for itself and anything
                        // older; after ignoring 2.5, version 2.5 is skipped but 2.6 is shown.
                        if (!TextUtils.isEmpty(ignoredVersion) && compareVersions(ignoredVersion, newVersion) >= 0) {
                            // 已忽略该版本则不再提示
                            return;
                        }
                        // The flag is set on the first automatic prompt, and while it stays true
                        // later automatic checks show the dialog only for a forced update. The
                        // ignore button is offered only on non-forced automatic prompts.
                        if (!DeviceInfo.isOffline || forceUpdate) {
                            DeviceInfo.isOffline = true;
                            showUpdateDialog(context, newVersion, resp.release_note, forceUpdate, !forceUpdate, resp.url);
                        }
                    }
                } else {
                    if (showResultMessage) {
                        ToastUtils.showToastText(context, "已是最新版本");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.setShowErrorMessage(showResultMessage)
                .setShowProgress(showResultMessage);

        AppVersionReqModel req = new AppVersionReqModel();
        NetworkClient.getApiService().checkVersion(req)
                .compose(new ResponseLifecycleTransformer<>(activityCtx))
                .subscribe(observer);
    }

    /**
     * A file already saved under the same name is reused at once, with onDownloaded called and no
     * onStart. A missing network likewise calls onError with no onStart, so the callback must
     * handle either arriving first.
     */
    private static void downloadApk(final Context context, @NonNull final String url, final String version, final DownloadCallback callback) {
        // The name depends on both URL and version, so a new version or a new URL starts a fresh
        // download.
        final File destFile = new File(getCacheDirPath(context) + getApkFileName(url, version));
        if (destFile.exists()) {
            callback.onDownloaded(destFile);
            return;
        }

        // 无网络时直接提示错误
        if (!ActivityUtils.isNetworkConnected(context)) {
            callback.onError("网络断开链接了，请检查网络后重试。");
            return;
        }

        // Bytes go to a .temp file that is renamed only on completion, so an interrupted download
        // never leaves a file that the exists check above would treat as finished.
        final File tempFile = new File(getCacheDirPath(context) + getApkFileName(url, version) + ".temp");
        // The outer stream subscribes on the io scheduler and observes on the main thread, so
        // every callback method can touch the dialog views.
        Observable.create(new ObservableOnSubscribe<Float>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(final ObservableEmitter<Float> e) {
                NetworkClient.getInstance().getUploadApi(context)
                        .downloadFile(url)
                        .subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                // A temp file left by an earlier attempt is deleted so writing
                                // starts from zero; otherwise the cache directory is created if it
                                // is missing.
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                } else if (!tempFile.getParentFile().exists()) {
                                    tempFile.getParentFile().mkdir();
                                }
                                tempFile.createNewFile();

                                InputStream is = responseBody.byteStream();
                                long total = responseBody.contentLength();
                                BufferedOutputStream os = null;
                                try {
                                    os = new BufferedOutputStream(new FileOutputStream(tempFile));
                                    byte[] buffer = new byte[1024 * 4];
                                    int len;
                                    long sum = 0;
                                    while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                                        os.write(buffer, 0, len);
                                        sum += len;
                                        // Progress is sent only when the server reports a length;
                                        // with a contentLength of -1 the dialog stays at 0 until
                                        // the download ends. Example: 1,048,576 of 4,194,304 bytes
                                        // sends 25.0.
                                        if (total > 0) {
                                            e.onNext((sum * 1.0f) / total * 100);
                                        }
                                    }
                                    e.onComplete();
                                } finally {
                                    try {
                                        is.close();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    if (os != null) {
                                        try {
                                            os.close();
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network failures are passed to the outer stream, which reports
                                // them as a generic download error.
                                e.onError(throwable);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Float>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(Float progress) {
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The rename comes before onDownloaded so the installer receives the final
                        // file name.
                        tempFile.renameTo(destFile);
                        callback.onDownloaded(destFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        callback.onError("下载发生错误，请重试。");
                    }
                });
    }

    /**
     * On a forced update the left button is hidden, so it is left alone. The center button is
     * never changed here, so the ignore action can still be used during a download.
     */
    private static void setButtonsEnabled(ViewHolder viewHolder, boolean enabled, boolean forceUpdate) {
        if (!forceUpdate) {
            viewHolder.btnLeft.setEnabled(enabled);
        }
        viewHolder.btnRight.setEnabled(enabled);
    }

    /**
     * Builds and shows the update dialog, which cannot be cancelled. On a forced update
     * checkUpdate always passes showIgnoreButton as false, so both the left and center buttons are
     * hidden and no button dismisses the dialog; the user can only download and install.
     */
    private static void showUpdateDialog(final Context context, final String version, String releaseNote, final boolean forceUpdate, boolean showIgnoreButton, final String url) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        final ViewHolder viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, layout);
        if (forceUpdate) {
            viewHolder.btnLeft.setVisibility(View.GONE);
        } else {
            viewHolder.btnLeft.setVisibility(View.VISIBLE);
            RippleUtils.applyRipple(viewHolder.btnLeft);
        }

        if (showIgnoreButton) {
            viewHolder.btnCenter.setVisibility(View.VISIBLE);
            RippleUtils.applyRipple(viewHolder.btnCenter);
        } else {
            viewHolder.btnCenter.setVisibility(View.GONE);
        }

        RippleUtils.applyRipple(viewHolder.btnRight);

        String title = context.getString(R.string.update_version_note, version);
        viewHolder.tvNote.setText(title);
        viewHolder.tvMessage.setText(releaseNote);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();

        viewHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        viewHolder.btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtils.setIgnoredVersion(context, version);
                dialog.dismiss();
            }
        });

        // Drives the dialog through a download: onStart shows the progress area and disables the
        // buttons, onProgress updates them, and onDownloaded or onError enables them again. The
        // dialog stays open after the installer starts.
        final DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onProgress(float progress) {
                viewHolder.progressBar.setProgress((int) progress);
                viewHolder.tvProgress.setText(context.getString(R.string.update_download_progress, progress));
            }

            @Override
            public void onDownloaded(File file) {
                // The installer starts before the buttons are enabled again, so tapping download a
                // second time finds the cached file and launches it again.
                installApk(context, file);
                setButtonsEnabled(viewHolder, true, forceUpdate);
            }

            @Override
            public void onError(String error) {
                viewHolder.llProgress.setVisibility(View.GONE);
                viewHolder.tvError.setVisibility(View.VISIBLE);
                viewHolder.tvError.setText(error);
                setButtonsEnabled(viewHolder, true, forceUpdate);
            }

            @Override
            public void onStart() {
                viewHolder.llProgress.setVisibility(View.VISIBLE);
                viewHolder.tvError.setVisibility(View.GONE);
                viewHolder.progressBar.setProgress(0);
                viewHolder.tvProgress.setText(context.getString(R.string.update_download_progress, 0.0f));
                setButtonsEnabled(viewHolder, false, forceUpdate);
            }
        };

        viewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No download starts once the hosting activity is finishing; a context that is not
                // an Activity always proceeds.
                if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
                    downloadApk(context, url, version, callback);
                }
            }
        });

        YZDialogUtil.showDialogWithMargin44(context, dialog);
    }

    /**
     * An empty URL gives temp_ plus the version; otherwise the MD5 of the URL bytes leads the
     * name, for example <hash>_2.5.0.apk for version 2.5.0.
     */
    public static String getApkFileName(String url, String version) {
        String fileName = TextUtils.isEmpty(url) ?
                ("temp_" + version + ".apk")
                : (ActivityUtils.md5Hex(url.getBytes()) + "_" + version + ".apk");
        return fileName;
    }

    public static String getCacheDirPath(Context context) {
        File cacheDir;
        // External cache is used when storage is mounted or not removable, and internal cache
        // otherwise or when getExternalCacheDir returns null. The trailing separator lets callers
        // append a file name directly.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath() + File.separator;
    }

    private static void installApk(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when context is not an Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//在AndroidManifest中的android:authorities值
            // From API 24 a file: URI may not be passed to another app, so a FileProvider content
            // URI with URI permission grants is used instead.
            uri = FileProvider.getUriForFile(context, AppConfig.appId + ".fileprovider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * True only when the installed version is strictly lower; an equal version does not count as
     * newer.
     */
    public static boolean isNewerVersion(String newVersion) {
        return compareVersions(ActivityUtils.getAppVersion(), newVersion) < 0;
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10" is newer than "1.9". A missing
     * part counts as 0, and a part counts by its leading digits (none gives 0).
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? leadingNumber(pa[i]) : 0;
            long vb = i < pb.length ? leadingNumber(pb[i]) : 0;
            // Example: 2.10.1 against 2.9 ties at 2, then 10 > 9 returns 1 without reading the
            // third part.
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        // At most 18 digits are read, which always fits in a long, so parseLong cannot overflow;
        // 12rc3 gives 12, and a 20-digit part is read as its first 18 digits.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * downloadApk sends onStart, then any number of onProgress percentages, then one onDownloaded
     * or onError; the cached-file and no-network shortcuts skip onStart.
     */
    interface DownloadCallback {
        void onStart();

        void onProgress(float progress);

        void onDownloaded(File file);

        void onError(String error);
    }
}
