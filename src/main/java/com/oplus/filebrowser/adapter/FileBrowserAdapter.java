/*
 * Backs the file browser's RecyclerView: it turns a list of BaseFileBean rows into label headers,
 * grid cells, list rows or ad slots, choosing each from the bean's wrapper view type. When a bean
 * has no view type, the adapter's selection mode is used as the view type instead. Row identity
 * comes from a lower-cased path hash, which supplies both the selection key and the stable id. The
 * adapter observes the given Lifecycle, and on destroy it cancels pending updates and empties the
 * key cache that every file holder shares.
 */
package com.oplus.filebrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.common.thread.ThreadManager;
import com.oplus.filebrowser.FileBrowserActivity;

import lifecycle.AdapterLifecycleObserver;

import app.selection2.BaseSelectableAdapter;
import app.selection2.BaseFileBean;
import app.selection2.BaseListViewHolder;

import app.util2.FileLogger;
import app.util2.ActivityUtils;

import app.browser.holder.BaseFileBrowserHolder;
import app.browser.holder.FileBrowserGridViewHolder;

import app.filebrowser.list.FileListItemViewHolder;

import app.resources3.Dimens;
import res.R;
import app.resources3.ResourceIds;

import app.resources.AppContext;

import ads.AdManager;
import ads.AdItemViewHolder;

import java.util.HashMap;
import java.util.Locale;

public final class FileBrowserAdapter
        extends BaseSelectableAdapter<RecyclerView.ViewHolder, BaseFileBean>
        implements AdapterLifecycleObserver {

    /**
     * Shared by every BaseFileBrowserHolder through bindItem, so all rows use the same map; it is
     * cleared only in onDestroy.
     */
    public final HashMap<String, String> keyCache = new HashMap<>();

    /**
     * Row background corner radius in pixels, read once in the constructor and passed to each new
     * FileListItemViewHolder.
     */
    public final int iconRadius;

    /**
     * Created from the adapter's Lifecycle and passed to every file holder on bind, so holder work
     * runs through one lifecycle-bound manager.
     */
    public ThreadManager threadManager;

    @Override
    public void onChoiceModeChanged(boolean selectionMode) {
        // The change is animated only when getSelectionMode() returns 1; in any other mode the
        // call does nothing.
        if (getSelectionMode() == 1) {
            notifyChoiceModeChangeAnim(selectionMode);
        }
    }

    @Override
    public long getItemId(int position) {
        Integer key = getItemKey(position);
        // Positions without a key report NO_ID rather than a made-up id.
        return key != null ? key : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int i) {
        // While the live list is empty, types are read from the saved items, so positions still
        // resolve against that list.
        if (getItems().size() == 0 && i >= 0 && i < getSavedItems().size()) {
            Integer viewType = getSavedItems().get(i).getFileWrapperViewType();
            return viewType == null ? getSelectionMode() : viewType;
        } else if (i >= 0 && i < getItems().size()) {
            Integer viewType = getItems().get(i).getFileWrapperViewType();
            return viewType == null ? getSelectionMode() : viewType;
        } else {
            // An out-of-range position also falls back to the selection mode.
            return getSelectionMode();
        }
    }

    @Override
    public Integer getItemKey(BaseFileBean baseFileBean, int i) {
        String data = baseFileBean.getData();
        if (data == null || data.length() == 0) {
            // With no path, the key is the position itself, because Integer.hashCode(7) is 7.
            return Integer.hashCode(i);
        } else {
            // Lower-casing first gives paths that differ only in letter case the same key, for
            // example "/Music/A.mp3" and "/music/a.mp3".
            data = data.toLowerCase(Locale.getDefault());
            return data.hashCode();
        }
    }

    public FileBrowserAdapter(
            final Context context,
            final Lifecycle lifecycle
    ) {
        super(context);
        threadManager = new ThreadManager(lifecycle);
        iconRadius = AppContext.INSTANCE.getAppContext().getResources().
                getDimensionPixelSize(Dimens.file_list_bg_radius);

        // Registered last, so onDestroy can run only after threadManager and iconRadius are set.
        lifecycle.addObserver(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binding is skipped once the hosting activity is gone, so holders never touch a dead
        // context.
        if (ActivityUtils.isActivityDestroyed(getContext())) {
            FileLogger.debugWithTag("FileBrowserAdapter", "onBindViewHolder: Activity is Destroyed!");
            return;
        }
        if (i >= 0 && i < getItems().size()) {
            if (AdManager.Defaults.isAdEnabled()) {
                Integer viewType = getItems().get(i).getFileWrapperViewType();
                // An ad row returns early whether or not a layout was bound, so it never falls
                // through to file binding.
                if (viewType != null && viewType == 105 && viewHolder instanceof AdItemViewHolder) {
                    Object context = getContext() instanceof FileBrowserActivity ? getContext() : null;
                    FileBrowserActivity activity = (FileBrowserActivity) context;
                    AdManager lifecycleObserver = activity != null ? activity.getLifecycleObserver() : null;
                    if (lifecycleObserver != null) {
                        ((AdItemViewHolder) viewHolder).bindAdLayout(lifecycleObserver.createAdLayout("FileBrowserAdapter"));
                    }
                    return;
                }
            }


            // A recycled view can come back with alpha 0 (for example after an animation), and
            // without this it would stay invisible.
            if (viewHolder.itemView.getAlpha() == 0.0F) {
                viewHolder.itemView.setAlpha(1.0F);
            }
            BaseFileBean baseFileBean = getItems().get(i);

            if (viewHolder instanceof BaseFileBrowserHolder) {
                ((BaseFileBrowserHolder) viewHolder).bindItem(
                        getContext(),
                        getItemKey(baseFileBean, i),
                        getItems().get(i),
                        isChoiceMode(),
                        getSelectionArray(),
                        keyCache,
                        threadManager,
                        this
                );
            } else if (viewHolder instanceof LabelViewHolder) {
                LabelViewHolder labelViewHolder = ((LabelViewHolder) viewHolder);
                // Labels get the fixed key -2, which keeps them apart from the path-hash keys that
                // file rows use.
                labelViewHolder.setItemKey(-2);
                Integer viewType = baseFileBean.getFileWrapperViewType();
                // Type 101 passes the count as a format argument to the label string resource.
                if (viewType != null && viewType == 101) {
                    if (baseFileBean.getFileWrapperLabel() != null) {
                        TextView labelView = labelViewHolder.getLabelView();
                        if (labelView != null) {
                            labelView.setText(
                                    getContext().getString(baseFileBean.getFileWrapperLabel(), baseFileBean.getFileWrapperTypeNum())
                            );
                        }
                    } else {
                        TextView labelView = labelViewHolder.getLabelView();
                        if (labelView != null) {
                            labelView.setText("");
                        }
                    }
                } else if (baseFileBean.getFileWrapperViewType() != null && baseFileBean.getFileWrapperViewType() == 103) {
                    if (baseFileBean.getFileWrapperLabel() != null) {
                        TextView labelView = labelViewHolder.getLabelView();
                        if (labelView != null) {
                            labelView.setText(
                                    getContext().getString(baseFileBean.getFileWrapperLabel())
                                            + ' '
                                            + baseFileBean.getFileWrapperTypeNum()
                            );
                        }
                    } else {
                        TextView labelView = labelViewHolder.getLabelView();
                        if (labelView != null) {
                            labelView.setText("");
                        }
                    }
                }


            }

        }
    }

    // View types: 101 and 103 are labels, 2 is the grid item, 105 is an ad, anything else a list item.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (103 == viewType || 101 == viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filebrowser_lable_item, viewGroup, false);
            viewHolder = new LabelViewHolder(v);
        } else {
            if (2 == viewType) {
                Object object = FileBrowserGridViewHolder.Companion;
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), viewGroup, false);
                viewHolder = new FileBrowserGridViewHolder(v);
            } else {
                if (105 == viewType) {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_ad, viewGroup, false);
                    viewHolder = new AdItemViewHolder(v);
                } else {
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(FileListItemViewHolder.Companion.getLayoutRes(), viewGroup, false);
                    // Only list rows get the corner radius; grid, label and ad holders are built
                    // without it.
                    int radius = iconRadius;
                    viewHolder = new FileListItemViewHolder(v, radius);
                }
            }
        }
        return viewHolder;
    }

    public final void onKeyChanged(String key) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Pending list updates are dropped first, so no rebind arrives after the cache is emptied.
        super.cancelPendingUpdate();
        keyCache.clear();
    }

    public static final class LabelViewHolder extends BaseListViewHolder {
        public TextView labelView;

        public LabelViewHolder(View convertView) {
            super(convertView, false);
            // labelView stays null if the inflated layout has no such id, which is why every
            // caller checks for null.
            labelView = convertView.findViewById(ResourceIds.label_view);
        }


        public final TextView getLabelView() {
            return labelView;
        }
    }
}
