/*
 * Shares images, text and web pages to the messaging app through its open SDK, behind a dialog
 * where the user picks a chat, the timeline or favorites. getInstance creates the singleton once,
 * keeps an application context and registers the API. The static entry points call
 * showShareDialog, whose click handler maps the tapped view to a scene, dispatches on the share
 * type to a share method and dismisses the dialog. Each share method builds a media message with a
 * thumbnail and a timestamped transaction id and sends it through the registered API.
 */
package com.galvivo.weather.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galvivo.weather.common.R;
import com.galvivo.weather.config.AppConfig;
import com.galvivo.weather.utils.ImageUtil;
import com.galvivo.weather.utils.RippleUtils;
import com.galvivo.weather.utils.YZDialogUtil;

import java.io.File;

public class WXShareHelper {

    private Context context;
    private IWXAPI api;

    private static WXShareHelper instance;

    private WXShareHelper() {
    }


    /**
     * Builds a transaction id from the prefix and the current millisecond count, such as "img"
     * followed by those digits; a null prefix gives the digits alone.
     */
    private String withTimestamp(String src) {
        if (src == null)
            return String.valueOf(System.currentTimeMillis());
        else
            return (src + System.currentTimeMillis());
    }

    /**
     * Returns the bytes reserved for the bitmap's pixels; shareImagePath compares this figure
     * against 30 KB.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /**
     * Only the first caller's application context is kept; it serves registration and the webpage logo.
     * Contexts passed on later calls are ignored here.
     */
    public static WXShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WXShareHelper();
            instance.context = context.getApplicationContext();
            instance.register();
        }

        return instance;
    }

    /**
     * Creates the API with AppConfig.signKey as its app id and registers it. It runs once, from
     * getInstance.
     */
    private void register() {
        api = WXAPIFactory.createWXAPI(context, AppConfig.signKey, false);
        api.registerApp(AppConfig.signKey);
    }

    public static void shareImageFile(Context context, File file) {
        // The file path travels as pathOrUrl; title, description, text and bitmap are not read for
        // this type.
        getInstance(context).showShareDialog(context, "SHARE_TYPE_IMAGE_FILE", null, null, file.getPath(), null, null);
    }

    public static void shareWeb(Context context, String title, String description, String url) {
        getInstance(context).showShareDialog(context, "SHARE_TYPE_WEB", title, description, url, null, null);
    }

    /**
     * shareType decides which of the other arguments the click handler reads. It must match a
     * switch case exactly, or a tap only dismisses the dialog.
     */
    private void showShareDialog(Context context, @NonNull String shareType, String title, String description, String pathOrUrl, String text, Bitmap bitmap) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ViewHolder viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, inflate);

        RippleUtils.applyRipple(viewHolder.tvShareSession);
        RippleUtils.applyRipple(viewHolder.tvShareTimeline);
        RippleUtils.applyRipple(viewHolder.tvShareFavorite);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true);
        builder.setView(inflate);

        final AlertDialog dialog = builder.create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three share views get this listener, so one branch always sets flag; 0
                // is just its starting value.
                int flag = 0;
                if (v.getId() == R.id.tvShareSession) {
                    flag = SendMessageToWX.Req.WXSceneSession;
                } else if (v.getId() == R.id.tvShareTimeline) {
                    flag = SendMessageToWX.Req.WXSceneTimeline;
                } else if (v.getId() == R.id.tvShareFavorite) {
                    flag = SendMessageToWX.Req.WXSceneFavorite;
                }

                switch (shareType) {
                    case "SHARE_TYPE_WEB":
                        shareWebpage(title, description, pathOrUrl, flag);
                        break;
                    case "SHARE_TYPE_IMAGE_FILE":
                        shareImagePath(pathOrUrl, flag);
                        break;
                    case "SHARE_TYPE_IMAGE":
                        shareBitmap(bitmap, flag);
                        break;
                    case "SHARE_TYPE_TEXT":
                        shareText(text, flag);
                        break;
                }

                // The dialog is dismissed after the request has been sent, whichever target was
                // tapped.
                dialog.dismiss();
            }
        };

        viewHolder.tvShareSession.setOnClickListener(onClickListener);
        viewHolder.tvShareTimeline.setOnClickListener(onClickListener);
        viewHolder.tvShareFavorite.setOnClickListener(onClickListener);

        YZDialogUtil.showDialogWithMargin44(context, dialog);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * ButterKnife.bind in showShareDialog fills these fields from the inflated dialog layout.
     */
    class ViewHolder {

        @BindView(R.id.tvShareSession)
        TextView tvShareSession;

        @BindView(R.id.tvShareTimeline)
        TextView tvShareTimeline;

        @BindView(R.id.tvShareFavorite)
        TextView tvShareFavorite;
    }

    /**
     * The caller's bitmap is recycled once the 100×100 thumbnail exists, so callers must not use
     * it after this call.
     */
    public void shareBitmap(Bitmap bitmap, int scene) {

        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();

        msg.thumbData = ImageUtil.bitmapToPngBytes(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = withTimestamp("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareImagePath(String imagePath, int scene) {

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imagePath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Starting thumbnail width; the height keeps the aspect ratio through integer math.
        int MAX_LIMIT = 100;

        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap thumb;
        // shrink the thumbnail width in steps of 10 until it fits in 30 KB
        do {
            // Example at 4 bytes per pixel: a 1000×500 image gives 100×50, which is 20000 bytes or
            // 19 KB, so the loop ends at once. A 100×2000 image keeps shrinking until width 10
            // gives 10×200, about 7 KB. Math.max keeps both sides at least 1.
            thumb = Bitmap.createScaledBitmap(bmp, Math.max(1, MAX_LIMIT), Math.max(1, MAX_LIMIT * height / width), true);
            // Decremented after scaling, so on exit MAX_LIMIT is 10 below the width requested.
            MAX_LIMIT -= 10;
        } while (thumb == null || (getBitmapSize(thumb) / 1024) > 30);

        // Only the full-size decode is recycled; the thumbnail is kept for thumbData.
        bmp.recycle();

        msg.thumbData = ImageUtil.bitmapToPngBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = withTimestamp("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareText(String shareText, int scene) {

        WXTextObject textObj = new WXTextObject();
        textObj.text = shareText;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The text is also used as the description.
        msg.description = shareText;

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = withTimestamp("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }


    public void shareWebpage(String title, String description, String WEB_URL, int scene) {

        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = WEB_URL;

        //用这WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        //填充Webpage的标题
        msg.title = title;

        //填充Webpage的描述
        if (TextUtils.isEmpty(description)) {
            // A null or empty description falls back to AppConfig.channelName.
            msg.description = AppConfig.channelName;
        } else {
            msg.description = description;
        }

        // Decoded with the stored application context, so the logo loads whichever context started
        // the share.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_108);
        msg.thumbData = ImageUtil.bitmapToPngBytes(bitmap, true);

        //构造一个发送消息的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        //transaction字段用于唯一标示一个请求
        req.transaction = withTimestamp("webpage");

        //填充构造的消息
        req.message = msg;

        //分享到好友会话、朋友圈或收藏
        req.scene = scene;

        api.sendReq(req);
    }

}
