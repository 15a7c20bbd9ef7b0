/*
 * Builds and shows the "more" action popup for a file selection. showMenu creates the popup once
 * and installs a click listener that matches the tapped row's text against localized strings, then
 * forwards to whichever of the two optional callback objects was passed. The item list is computed
 * on a background task: it starts from a string array and removes or swaps entries by fixed index.
 * Those changes depend on the selection, recycle-bin mode, feature switches and how many apps can
 * open the file. The result comes back on the UI thread, where it replaces the shared menuItems
 * field and the popup rows together before the popup is shown.
 */
package com.velvatra.common.controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.app.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.recycle.callbacks.ActivityInterceptor;
import kotlin.collections.ArraysKt;
import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;
import com.velvatra.common.utils.CommonUtils;
import component.ClassResolver;
import component.InstanceProvider;
import app.executor.NamedRunnable;
import app.executor.PriorityFutureTask;
import favorite.FavoriteManager;
import app.file.util.JavaFileHelper;
import app.flags.FeatureFlags;
import interceptor.InterceptorChain;
import app.log.Logger;
import app.media2.VolumeEnvironment;
import popup.MoreItemData;
import popup.MoreItemPopup;
import app.resources.AppContext;
import resources.R;
import app.router.action.ActionRequest;
import app.router.action.StateHolder;
import app.selection2.BaseFileBean;
import app.stitch.ActionInvoker;
import ui.loader.ActivityCallbacks;
import app.util2.FileLogger;
import app.util2.GlobalSwitcherUtils;
import app.util2.PreferencesUtils;
import app.util2.StatisticsUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 点击更多按钮，显示操作项弹窗
 */
public final class MoreItemController implements BaseLifeController {


    private static final String TAG = "MoreItemController";
    /**
     * Created on the first showMenu call and reused afterwards; it becomes null again only in
     * onDestroy.
     */
    public MoreItemPopup popup;
    /**
     * Row texts in the same order as the items shown in the popup; the click listener maps a
     * tapped position to its text through this list, so it is replaced only together with
     * popup.setItems.
     */
    public List<String> menuItems = new ArrayList<>();

    public MoreItemController(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }


    /**
     * For callers that act through an ActivityInterceptor; the ActivityCallbacks slot is null, so
     * only the interceptor is called on clicks.
     */
    public final void showMenuWithInterceptor(ComponentActivity activity, List<? extends BaseFileBean> selectList,
                                              boolean isInRecycleBin, ActivityInterceptor fileOperator) {
        showMenu(activity, selectList, isInRecycleBin, fileOperator, null);
    }

    /**
     * For callers that act through ActivityCallbacks; the interceptor slot is null.
     */
    public final void showMenuWithCallbacks(BaseVMActivity mActivity, List<? extends BaseFileBean> selectList,
                                            boolean isInRecycleBin, ActivityCallbacks moreItemClickListener) {
        showMenu(mActivity, selectList, isInRecycleBin, null, moreItemClickListener);
    }


    /**
     * 创建弹窗，并设置回调
     */
    public final void showMenu(final ComponentActivity activity, final List<? extends BaseFileBean> selectList,
                               final boolean isInRecycleBin, final ActivityInterceptor fileOperator,
                               final ActivityCallbacks moreItemClickListener) {
        // The listener is installed only when the popup is built, so it keeps the activity and
        // callbacks from that first call; later showMenu calls with other callbacks still reach
        // the first ones until onDestroy clears the popup.
        if (popup == null) {
            popup = new MoreItemPopup(activity);
            popup.setFocusEnabled(true);
            popup.setOnItemClickListener((parent, view, position, id) -> {
                // A tap that comes too soon after the previous one is ignored entirely, including
                // the dismiss at the end.
                if (CommonUtils.isClickTooFastFor(101)) {
                    return;
                }
                // Items are identified by comparing the row text with resource strings, so a text
                // that matches none of the branches only closes the popup.
                if (position >= 0 && position < menuItems.size()) {
                    String string = menuItems.get(position);
                    // In each matching branch the interceptor and the callbacks object are each
                    // called only if non-null; most branches also report a statistics event, but
                    // encryption and cloud drive report none.
                    if (string.equals(AppContext.Companion.getContext().getString(R.string.menu_file_list_compress))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click compress");
                        if (fileOperator != null) {
                            fileOperator.onSelectAllItems(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onStart(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "compress_action");
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.menu_file_list_decompress))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click decompress");
                        if (fileOperator != null) {
                            fileOperator.onSelectDecompressDestFor(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onSaveState(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "uncompress_action");
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.menu_file_list_rename))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click rename");
                        if (fileOperator != null) {
                            fileOperator.onBackPressed(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onBackPressed(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "rename_action");
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.encryption_item_menu))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click encryption");
                        if (fileOperator != null) {
                            fileOperator.onEncryptRequest(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.createDelegate(activity);
                        }
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.detail_message))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click detail");
                        if (fileOperator != null) {
                            fileOperator.onSearch(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onStop(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "detail_action");
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.string_other_apps_to_open))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click open with");
                        if (fileOperator != null) {
                            fileOperator.onRestart(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onRestore(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "open_with_action");
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.cloud_disk_item_menu))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click cloud drive");
                        if (fileOperator != null) {
                            fileOperator.onStop(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onPause2(activity);
                        }
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.actions_favorite))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click favorite");
                        if (fileOperator != null) {
                            fileOperator.onStart(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onCreate2(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "add_favorite_action");
                    } else if (string.equals(AppContext.Companion.getContext().getString(R.string.actions_unfavorite))) {
                        FileLogger.debugWithTag(TAG, "MoreItemController click remove favorite");
                        if (fileOperator != null) {
                            fileOperator.onResume(activity);
                        }
                        if (moreItemClickListener != null) {
                            moreItemClickListener.onResume2(activity);
                        }
                        StatisticsUtils.reportEvent(activity, "remove_favorite_action");
                    }
                }
                // Runs after every accepted tap, whether or not the position matched an action.
                if (popup != null) {
                    popup.dismiss();
                }
            });
        }
        // The popup and its listener already exist here even when nothing is selected; an empty
        // selection only skips building and showing the items.
        int size = selectList.size();
        FileLogger.debugWithTag(TAG, "MoreItemController selectList size=" + size);
        if (size == 0) {
            return;
        }
        // Item computation runs off the UI thread as a MoreItemTask tagged so onDestroy can cancel
        // it; the popup is touched only in the runOnUiThread block at the end.
        ThreadManager.Companion.getInstance().submitCancelable(new MoreItemTask(new NamedRunnable(() -> {
            List<MoreItemData> itemList = new ArrayList<>();
            boolean isPrivateSpace = false;
            // Stops at the first selected path that VolumeEnvironment reports as on OTG storage;
            // that flag later removes entry 0.
            for (BaseFileBean baseFile : selectList) {
                if (VolumeEnvironment.isPathInOtg(activity, baseFile.getData())) {
                    isPrivateSpace = true;
                    break;
                }
            }
            // Every later removal uses a fixed index into this array's order. Enough entries must
            // exist: index 3 is removed whenever encryption is unsupported or a folder is selected.
            String[] names = AppContext.Companion.getContext().getResources().getStringArray(R.array.mark_action_more_cmcc);
            int length = names.length;
            //menuItems表示 当前设备的操作项
            List<String> menuItems = new ArrayList<>();
            // menuItems and itemList are kept parallel: every later add or remove is applied to
            // both at the same index, so row positions and texts line up.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    menuItems.add(names[i]);
                    itemList.add(new MoreItemData(menuItems.get(i), true));
                }
            }
            if (FavoriteManager.INSTANCE.isEnabled()) {
                // The index comes from the untouched array, which is valid because nothing has
                // been removed yet; swapping in the unfavorite text keeps the list length, so the
                // fixed indices below are unaffected.
                int i = ArraysKt.indexOf(names, AppContext.Companion.getContext().getResources().getString(R.string.actions_favorite));
                if (i >= 0 && FavoriteManager.INSTANCE.isFavorite(activity)) {
                    menuItems.remove(i);
                    itemList.remove(i);
                    String string = AppContext.Companion.getContext().getResources().getString(R.string.actions_unfavorite);
                    menuItems.add(i, string);
                    itemList.add(i, new MoreItemData(string, true));
                }
            }

            // The fixed-index removals run from higher to lower index (3, 2, 1, then 0), so each
            // still hits the same original array position whichever earlier ones ran; for example,
            // with entries 3 and 2 removed, removing index 1 still drops array entry 1.
            if (!FeatureFlags.isEncryptionSupported() || JavaFileHelper.INSTANCE.containsDirectory(selectList)) {
                menuItems.remove(3);
                itemList.remove(3);
            }
            //多选
            if (length >= 3 && size >= 2) {
                menuItems.remove(2);
                itemList.remove(2);
            }

            // Outside the recycle bin, entry 1 is always dropped and, for a single item of local
            // type 128, replaced by the decompress text; inside the recycle bin it is kept unless
            // that same single-item case replaces it. A replacement at index 1 keeps later
            // positions stable.
            if (!isInRecycleBin) {
                menuItems.remove(1);
                itemList.remove(1);
                if (size == 1) {
                    int localType = selectList.get(0).getLocalType();
                    if (localType == 128) {
                        menuItems.add(1, AppContext.Companion.getContext().getResources().getString(R.string.menu_file_list_decompress));
                        itemList.add(1, new MoreItemData(AppContext.Companion.getContext().getResources().getString(R.string.menu_file_list_decompress), true));
                    }
                }
            } else if (size == 1) {
                int localType = selectList.get(0).getLocalType();
                if (localType == 128) {
                    menuItems.remove(1);
                    itemList.remove(1);
                    menuItems.add(1, AppContext.Companion.getContext().getResources().getString(R.string.menu_file_list_decompress));
                    itemList.add(1, new MoreItemData(AppContext.Companion.getContext().getResources().getString(R.string.menu_file_list_decompress), true));
                }
            }
            // Entry 0 is removed at most once: the OTG flag removes it directly; otherwise it goes
            // when the cloud switch is off or the "cloud_function_show" preference, default true,
            // is false.
            boolean removedFirstItem = false;
            if (isPrivateSpace) {
                menuItems.remove(0);
                itemList.remove(0);
                removedFirstItem = true;
            }
            if (!removedFirstItem && (!GlobalSwitcherUtils.INSTANCE.isCloudSwitchEnabled()
                    || !PreferencesUtils.getBoolean("filemanager_preferences", "cloud_function_show", true))) {
                menuItems.remove(0);
                itemList.remove(0);
            }
            // Computed after all earlier removals, so it points at the current last entry.
            int i = menuItems.size() - 1;
            // The last entry is removed for any multi-selection, for a single item of local type
            // 2, 64 or 128, and otherwise only when at most one activity resolves the item's
            // open-file intent.
            if (size == 1) {
                int localType = selectList.get(0).getLocalType();
                if (localType == 2 || localType == 64 || localType == 128) {
                    menuItems.remove(i);
                    itemList.remove(i);
                } else {
                    //可处理打开文件 Intent 的应用不超过一个时移除最后一项
                    List<ResolveInfo> resolveList = null;
                    // Asks the "FileOperate" component's "getOpenFileIntent" action for the
                    // intent, passing the activity and the selected bean.
                    ActionRequest request = new ActionRequest.ActionRequestBuilder("FileOperate", "getOpenFileIntent")
                            .withParams(activity, selectList.get(0)).build();
                    ActionInvoker invoker = ActionInvoker.INSTANCE;
                    Class<?> componentClass = ClassResolver.resolveClass(request.getComponentName());
                    StateHolder<Intent> state = new StateHolder<>();
                    execute:
                    {
                        // If the interceptor chain reports the request as handled, no method is
                        // looked up and the state keeps whatever the chain put in it.
                        if (!InterceptorChain.Companion.execute(request, state)) {
                            Method method = ActionInvoker.findActionMethod(componentClass, request.getActionName());
                            if (method == null) {
                                Logger.debug("StitchManager", "actionMethod is null " + request.getComponentName() + ",action = " + request.getActionName());
                                state.setStatus(-100);
                            } else {
                                Object instance;
                                // Non-static action methods need an instance from
                                // InstanceProvider; static ones are invoked with a null receiver.
                                if ((method.getModifiers() & Modifier.STATIC) == 0) {
                                    instance = InstanceProvider.getInstance(request.getComponentName(), componentClass);
                                    if (instance == null) {
                                        state.setStatus(-2);
                                        Logger.warn("StitchManager", "instance is null execptoin, return");
                                        // Leaves the labeled block with status -2 and no value,
                                        // which skips the invocation and later counts as no
                                        // resolving apps.
                                        break execute;
                                    }
                                } else {
                                    instance = null;
                                }
                                try {
                                    Object result;
                                    // With parameters the call goes through
                                    // ActionInvoker.invokeAction; without them the method is
                                    // invoked reflectively with no arguments.
                                    if (request.getParams() != null) {
                                        result = invoker.invokeAction(method, instance, request.getParams(), null);
                                    } else {
                                        result = method.invoke(instance);
                                    }
                                    // Only a non-null Intent result sets code 0 and a result.
                                    // Every other outcome leaves getValue() null.
                                    if (result instanceof Intent) {
                                        state.setValue((Intent) result);
                                        state.setStatus(0);
                                    } else {
                                        state.setStatus(-3);
                                    }
                                } catch (IllegalAccessException e) {
                                    state.setStatus(-101);
                                    Logger.error("StitchManager", "execute", e);
                                } catch (InvocationTargetException e) {
                                    state.setStatus(-102);
                                    Logger.error("StitchManager", "execute", e);
                                } catch (Exception e) {
                                    state.setStatus(-999);
                                    Logger.error("StitchManager", "execute", e);
                                }
                            }
                        }
                    }
                    // A null intent gives a null list and a count of 0; an intent matched by
                    // exactly one activity gives len 1, so the entry is removed, while two matches
                    // keep it.
                    Intent intent = state.getValue();
                    if (intent != null) {
                        resolveList = AppContext.Companion.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    }
                    int len = resolveList != null ? resolveList.size() : 0;
                    if (len <= 1) {
                        menuItems.remove(i);
                        itemList.remove(i);
                    }
                }
            } else {
                menuItems.remove(i);
                itemList.remove(i);
            }
            // If the popup is already showing, the computed lists are discarded so the visible
            // rows and the field keep matching; after onDestroy popup is null and nothing happens.
            activity.runOnUiThread(() -> {
                if (!(popup != null && popup.isShowing())) {
                    if (popup != null) {
                        popup.setItems(itemList);
                        MoreItemController.this.menuItems = menuItems;
                    }
                    //窗口可能已结束或销毁
                    if (!activity.isFinishing() && !activity.isDestroyed() && popup != null) {
                        // Anchors the popup at the activity's navigation_more view.
                        popup.show(activity.findViewById(R.id.navigation_more));
                    }
                }
            });
        }, TAG, null, 4, null)));

    }

    /**
     * Dismisses a visible popup and drops it, so the next showMenu builds a new one with the new
     * callbacks; pending item tasks are cancelled by the tag that MoreItemTask reports.
     */
    @Override
    public void onDestroy() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
        ThreadManager.Companion.getInstance().cancelTask("com.velvatra.common.controller.MoreItemController");
    }

    /**
     * Wraps the item-building runnable for ThreadManager with high priority on a normal thread;
     * its tag matches the one onDestroy cancels, and the runnable's thread is named after it.
     */
    public static final class MoreItemTask extends PriorityFutureTask<Void> {
        public MoreItemTask(NamedRunnable runnable) {
            super(runnable, null, ThreadManager.Companion.getInstance());
            runnable.setThreadName(getTag());
        }

        @Override
        public ThreadPriority getPriority() {
            return ThreadPriority.HIGH;
        }

        @Override
        public ThreadType getThreadType() {
            return ThreadType.NORMAL_THREAD;
        }

        @Override
        public String getTag() {
            return "com.velvatra.common.controller.MoreItemController";
        }
    }

    public static final class Companion {
    }

}
