package androidx.activity.result;

import android.content.Intent;

/**
 * Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity 1.2+; the build
 * pins androidx.activity 1.0.0, which lacks it). The served picker (PictureSelector v2.7.3-rc10)
 * overloads forResult with this type, so javac needs the class to pick forResult(int); the app
 * never creates a launcher. Only the member the picker calls.
 */
public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
