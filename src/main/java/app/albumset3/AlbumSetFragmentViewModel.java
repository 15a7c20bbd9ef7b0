/*
 * Exposes the album set list and album count as LiveData, filled by AlbumSetLoaderCallback, which
 * wraps each AlbumLoader result in an AlbumSetListResult and posts it. loadOrRequest starts the
 * loader through a LoaderController on the first call and forces a reload afterwards, while
 * scheduleLoad debounces reloads through a main-looper Handler using message 1. The scan mode is
 * read lazily from ConfigPreferences via ScanModeSupplier and written back by toggleScanMode.
 * onItemClick looks up the tapped album in the current list and opens it.
 */
package app.albumset3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.utils.CommonUtils;

import androidx.lifecycle.MutableLiveData;

import app.selection2.BaseViewModel;
import lifecycle.ext.MutableLiveDataCompat;

import app.util2.ConfigPreferences;
import app.util2.FileItem;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.resources.AppContext;
import app.category3.AlbumLauncher;
import app.media2.MediaUris;
import app.ui.base.BaseLoaderPresenter;
import ui.loader.LoaderController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the album set list and the scan mode, and drives the album loader.
 */
public final class AlbumSetFragmentViewModel extends BaseViewModel {

    private static final String TAG = "AlbumSetFragmentViewModel";

    /**
     * Set with postValue in handleResult, so observers receive the update on the main thread.
     */
    public final MutableLiveData<AlbumSetListResult> albumSetsData = new MutableLiveData<>();

    /**
     * Handed to the loader presenter in AlbumSetLoaderCallback's constructor; this class never
     * sets it itself.
     */
    public final MutableLiveDataCompat<Integer> albumCountData = new MutableLiveDataCompat<>();

    /**
     * Holds the AlbumLoader once created; loadOrRequest and reload read it through getLoader.
     */
    public final AlbumSetLoaderCallback albumSetLoader = new AlbumSetLoaderCallback(this);

    /**
     * Created on the first getScanModeData call, so the preference is read once per view model.
     */
    public final Lazy scanModeState = LazyKt.lazy(ScanModeSupplier.instance);

    /**
     * Main-looper handler that turns message 1 into reload; assigned in the constructor.
     */
    public final Handler handler;

    public static class AlbumSetListResult {

        public final List<FileItem> albumSets;

        public AlbumSetListResult(List<FileItem> albumSets, boolean z) {
            // A null list is rejected here, so getAlbums never returns null for a built result.
            Intrinsics.checkNotNullParameter(albumSets, "mFileList");
            this.albumSets = albumSets;
        }

        public final List<FileItem> getAlbums() {
            return this.albumSets;
        }
    }

    public static final class AlbumSetLoaderCallback extends BaseLoaderPresenter<AlbumSetFragmentViewModel, AlbumLoader, List<FileItem>> {
        public AlbumSetLoaderCallback(AlbumSetFragmentViewModel viewModel) {
            super(viewModel, viewModel.getAlbumCountData());
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        }

        @Override
        public AlbumLoader createLoader(AlbumSetFragmentViewModel viewModel) {
            // Without a view model no loader is created.
            return viewModel != null ? new AlbumLoader(AppContext.instance.getAppContext()) : null;
        }

        @Override
        public void handleResult(AlbumSetFragmentViewModel viewModel, List<FileItem> list) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("AlbumFragmentViewModel onLoadFinished size", list == null ? null : Integer.valueOf(list.size())));

            // A null result leaves the previous list in albumSetsData unchanged.
            if (list != null) {
                if (viewModel != null) {
                    MutableLiveData<AlbumSetListResult> albumSetsData = viewModel.getAlbumSetsData();
                    if (albumSetsData != null) {
                        albumSetsData.postValue(new AlbumSetListResult(list, true));
                    }
                }
            }
        }
    }

    static {
        new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AlbumSetFragmentViewModel() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Only message 1 is handled, and scheduleLoad posts exactly that message.
                if (msg.what == 1) {
                    AlbumSetFragmentViewModel.this.reload();
                }
            }
        };
    }

    /**
     * Schedules a reload; bit 0 of {@code i} selects the default delay of 300 ms.
     */
    public static void scheduleLoadWithDefaults(AlbumSetFragmentViewModel albumSetFragmentViewModel, long j, int i, Object obj) {
        // For example i=1 with j=5000 schedules 300 ms, while i=0 keeps 5000; obj is not read.
        if ((i & 1) != 0) {
            j = 300;
        }
        albumSetFragmentViewModel.scheduleLoad(j);
    }

    /**
     * The album list arrives whole from one load, so no further pages are offered.
     */
    public final boolean canLoadMore() {
        return false;
    }

    /*
     Toggles the scan mode between 1 and 2, reports the switch and stores the new mode.
     */
    public final void toggleScanMode(Context context) {
        Integer currentMode = getScanModeData().getValue();
        // A null mode or any mode other than 1 switches to 1 and reports "1"; only mode 1 switches
        // to 2 and reports "0".
        if (currentMode == null || currentMode.intValue() != 1) {
            getScanModeData().setValue(1);
            StatisticsUtils.reportEventWithParams(context, "pic_switch", MapsKt.mapOf(TuplesKt.to("pic_switch", "1")));
        } else {
            getScanModeData().setValue(2);
            StatisticsUtils.reportEventWithParams(context, "pic_switch", MapsKt.mapOf(TuplesKt.to("pic_switch", "0")));
        }
        // setValue changes the value at once, which requires this method to run on the main
        // thread.
        Integer newMode = getScanModeData().getValue();
        if (newMode != null) {
            // Stored under the same key ScanModeSupplier reads, so the mode carries over to a new
            // view model.
            ConfigPreferences.companion.putInt("album_scan_mode", newMode);
        }
    }

    public final void onItemClick(BaseVMActivity baseVMActivity, int i) {
        List<FileItem> albums;
        // Negative positions and positions at or past the current list size are logged and
        // ignored; with 3 albums, i=3 returns at the size check below.
        if (i < 0) {
            FileLogger.debugWithTag(TAG, "onItemClick: position IndexOutOfBounds");
            return;
        }

        int size = 0;

        AlbumSetListResult albumSetListResult = this.albumSetsData.getValue();
        if (albumSetListResult != null && (albums = albumSetListResult.getAlbums()) != null) {
            size = albums.size();
        }
        FileItem fileItem = null;
        if (i >= size) {
            FileLogger.debugWithTag(TAG, "onItemClick: position IndexOutOfBounds");
            return;
        }

        if (baseVMActivity == null) {
            return;
        }
        // The click throttle with id 101 swallows rapid repeat taps.
        if (CommonUtils.isClickTooFastFor(101)) {
            return;
        }

        // Reads the same LiveData value that was range-checked above, so get(i) stays in range.
        AlbumSetListResult latestResult = this.albumSetsData.getValue();
        if (latestResult != null) {
            List<FileItem> albumList = latestResult.getAlbums();
            if (albumList != null) {
                fileItem = albumList.get(i);
            }
        }
        if (fileItem == null) {
            return;
        }

        // Every album opens against the image URI; the album's description goes out as bucketDate
        // and its label as the album name.
        Uri uri = MediaUris.IMAGE_URI;
        String bucketDate = fileItem.getDescription();
        Intrinsics.checkNotNullExpressionValue(bucketDate, "album.key");
        FileLogger.debugWithTag(TAG, "onItemClick: Uri=" + uri + ", bucketDate=" + bucketDate + ", albumsetName=" + fileItem.getLabel());


        StatisticsUtils.reportCategoryClick(baseVMActivity, 1);

        AlbumLauncher.INSTANCE.startAlbumActivity(baseVMActivity, uri, bucketDate, fileItem.getLabel());
    }

    public final void onPositionChanged(int i) {
    }

    public final void scheduleLoad(long j) {
        // Removing the pending message first debounces: calls at 0 ms and 100 ms with a 300 ms
        // delay give a single reload at 400 ms.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, j);
    }

    public final MutableLiveData<Integer> getScanModeData() {
        return (MutableLiveData) this.scanModeState.getValue();
    }

    public final MutableLiveDataCompat<Integer> getAlbumCountData() {
        return this.albumCountData;
    }

    public final MutableLiveData<AlbumSetListResult> getAlbumSetsData() {
        return this.albumSetsData;
    }

    public final void loadOrRequest(LoaderController loaderController) {
        // The first call registers the presenter under loader id 1; later calls force a reload
        // instead. A null controller before the loader exists does nothing.
        if (this.albumSetLoader.getLoader() == null) {
            if (loaderController != null) {
                loaderController.initLoader(1, this.albumSetLoader);
                return;
            }
            return;
        }
        reload();
    }

    public final void reload() {
        AlbumLoader loader = this.albumSetLoader.getLoader();
        // No-op until loadOrRequest has created the loader.
        if (loader != null) {
            loader.forceLoad();
        }
    }

    @Override
    public void onCleared() {
        // Drops pending reload messages so that reload is not called after the view model is
        // cleared.
        this.handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }
}
