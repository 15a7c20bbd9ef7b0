// Stand-in for the vendor UI library's responsive-layout source: live values for the fold status
// (unfolded from 600dp smallest width), the orientation and the screen size, read from the
// configuration and read again by flush or on a configuration change.
package com.coui.responsiveui.config;

import android.content.Context;
import android.content.res.Configuration;
import androidx.lifecycle.MutableLiveData;

public class ResponsiveUIConfig {
    private static ResponsiveUIConfig instance;

    private final MutableLiveData<UIConfig.Status> uiStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> uiOrientation = new MutableLiveData<>();
    private final MutableLiveData<UIScreenSize> uiScreenSize = new MutableLiveData<>();

    private ResponsiveUIConfig(Context context) {
        flush(context);
    }

    public static synchronized ResponsiveUIConfig getDefault(Context context) {
        if (instance == null) {
            instance = new ResponsiveUIConfig(context);
        }
        return instance;
    }

    public void flush(Context context) {
        onActivityConfigChanged(context.getResources().getConfiguration());
    }

    public void onActivityConfigChanged(Configuration config) {
        uiStatus.setValue(config.smallestScreenWidthDp >= 600 ? UIConfig.Status.UNFOLD : UIConfig.Status.FOLD);
        uiOrientation.setValue(config.orientation);
        uiScreenSize.setValue(new UIScreenSize(config.screenWidthDp, config.screenHeightDp));
    }

    public MutableLiveData<UIConfig.Status> getUiStatus() {
        return uiStatus;
    }

    public MutableLiveData<Integer> getUiOrientation() {
        return uiOrientation;
    }

    public MutableLiveData<UIScreenSize> getUiScreenSize() {
        return uiScreenSize;
    }
}
