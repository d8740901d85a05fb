/*
 * A LinearLayout that hides itself as soon as it is constructed. The two-argument constructor
 * passes a default style of 0 to the three-argument one, which calls hide() after the superclass
 * has set the view up. The ad methods accept their arguments and return without acting on them.
 */
package com.galvivo.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 空广告View，创建后始终隐藏
 */
public class BannerAdView extends LinearLayout {

    public BannerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void hide() {
        // GONE rather than INVISIBLE, so the view takes no space in its parent's layout.
        setVisibility(View.GONE);
    }

    public BannerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hide();
    }

    public void loadAd(String adPisitionId) {}

    public void setAdCloseListener(AdCloseListener adCloseListener) {}

    public void setClosed(boolean isClosed) {}

    public void setNeedRecycle(boolean needRycycle) {}

    public void reportError(String adPositionId, int error) {
    }

    public interface AdCloseListener {
    }

    public interface AdLoadListener {
    }

}
