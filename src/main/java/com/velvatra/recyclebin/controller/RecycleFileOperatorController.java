/*
 * Routes recycle-bin menu items to file operations: onMenuItemSelected sends details, restore,
 * delete-forever and delete-all to onStart, onCancel, onKeyDown and deleteAll. Each of these
 * returns false without acting when isRecycled holds or the interceptor claims the call. Otherwise
 * it reports a statistic, builds an action from the view model's selection or list, and starts it
 * with a callback that reports through the listener field. The constructor registers the
 * controller with the lifecycle, and onDestroy() clears the listener and view model, after which
 * these operations return false and pending callbacks find no listener.
 */
package com.velvatra.recyclebin.controller;

import android.app.Activity;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.core.app.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.velvatra.common.controller.BaseLifeController;
import com.velvatra.recyclebin.operation.action.FileActionDelete;

import app.ui.detail.FileDetailTask;
import app.recycle.callbacks.ActivityInterceptor;
import app.recycle.RecycleBinDeleteAction;
import app.res2.StringIds2;
import app.res2.ViewIds;
import app.selection2.BaseFileBean;
import app.selection2.BaseListState;
import app.selection2.SelectionViewModel;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;

/**
 * 回收站文件操作控制器
 * 负责处理文件操作相关的业务逻辑
 */
public final class RecycleFileOperatorController implements BaseLifeController, ActivityInterceptor {
  private static final String TAG = "RecycleFileOperatorController";
  /**
   * Source of the selection and list state. It is set in the constructor and nulled by
   * onDestroy(), and isRecycled treats a null value as the controller being finished.
   */
  public SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>> viewModel;
  /**
   * Optional hook checked by the restore, delete, detail, touch and delete-all paths; when it
   * returns true, that path skips its own work and returns false.
   */
  public ActivityInterceptor interceptor;
  /**
   * Receiver of operation results; the callback classes read it through getListener when each
   * event fires, so replacing it also affects actions already running.
   */
  public ActivityInterceptor.OperationListener listener;

  static {
    new Companion();
  }

  /**
   * 构造函数
   * @param lifecycle 生命周期
   * @param viewModel 文件视图模型
   */
  public RecycleFileOperatorController(
    Lifecycle lifecycle,
    SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>>
      viewModel
  ) {
    // Adds this controller as an observer of the given lifecycle so it receives that lifecycle's
    // events.
    lifecycle.addObserver(this);
    this.viewModel = viewModel;
  }
  /**
   * 检查ViewModel是否已回收，或Activity是否已结束
   */
  public final boolean isRecycled(Activity activity) {
    // Returns false only when a view model is present and the activity is neither finishing nor
    // destroyed; in every other case it logs the view model and returns true.
    if (viewModel != null && !activity.isFinishing() && !activity.isDestroyed()) {
      return false;
    }
    FileLogger.warnWithTag(
      TAG,
      "isRecycled: mViewModel=" + viewModel);
    return true;
  }
  /**
   * 恢复文件操作
   */
  @Override
  public final boolean onCancel(ComponentActivity componentActivity) {
    // Runs a RecycleBinDeleteAction on the current selection with a RestoreCallback, after
    // reporting the restore statistic. It returns false without acting when the controller is
    // recycled or the interceptor consumed the call.
    if (isRecycled(componentActivity)) {
      return false;
    }
    // The short-circuit skips the interceptor when none is set; a true result means the
    // interceptor handled the action.
    if (interceptor != null && interceptor.onCancel(componentActivity)) {
      return false;
    }
    StatisticsUtils.reportCommon(componentActivity, "recycle_bin_restore_times", "2001609");
    SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>>
      vm = viewModel;
    // Both the selection list and the view model's layout id are handed to the action; vm is
    // reread from the field between the two calls.
    ArrayList selectItems = vm.getSelectItems2();
    vm = viewModel;
    int layoutId = vm.getLayoutId();
    RecycleBinDeleteAction action =
      new RecycleBinDeleteAction(
      componentActivity,
      selectItems,
      layoutId
    );
    // Returns true as soon as the action is started; its outcome arrives later through
    // RestoreCallback as code 15 on the listener.
    action.execute(new RestoreCallback(
      componentActivity,
      this
    ));
    return true;
  }

  /**
   * 删除文件操作
   */
  @Override
  public final boolean onKeyDown(
    ComponentActivity componentActivity,
    int actionModeId
  ) {
    // Deletes the current selection with a FileActionDelete started by a DeleteCallback;
    // actionModeId is handed both to the interceptor and to the action.
    if (isRecycled(componentActivity)) {
      return false;
    }
    if (interceptor != null && interceptor.onKeyDown(
      componentActivity,
      actionModeId
    )) {
      return false;
    }
    StatisticsUtils.reportCommon(
      componentActivity,
      "recycle_bin_delete_times",
      "2001609"
    );
    SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>>
      vm = viewModel;
    ArrayList selectItems = viewModel.getSelectItems2();
    // isSelectAll is true only when the selection size equals vm.getLayoutId(); for example, 3
    // selected items and a layout id of 3 give true, and 2 give false.
    boolean isSelectAll = (selectItems.size() == vm.getLayoutId());
    FileActionDelete deleteOperation = new FileActionDelete(
      selectItems,
      isSelectAll,
      1001,
      0,
      actionModeId
    );
    // configure starts the delete with a DeleteCallback, whose results reach the listener as code
    // 16.
    deleteOperation.configure(new DeleteCallback(
      componentActivity,
      this
    ));
    return true;
  }



  /**
   * 查看选中文件的详情
   */
  @Override
  public final boolean onStart(ComponentActivity componentActivity) {
    // Shows details for the selection: FileDetailTask receives the selected files and true, and
    // DetailCallback relays its result with code 6.
    if (isRecycled(componentActivity)) {
      return false;
    }
    if (interceptor != null && interceptor.onStart(componentActivity)) {
      return false;
    }
    StatisticsUtils.reportEvent(componentActivity,
      "detail_action");
    SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>>
      vm = viewModel;
    ArrayList selectedFiles = vm.getSelectItems2();
    FileDetailTask
      task =
      new FileDetailTask(
        componentActivity,
        selectedFiles,
        true
      );
    task.execute(new DetailCallback(
      componentActivity,
      this
    ));
    return true;
  }
  /**
   * 触摸文件操作
   */
  @Override
  public final boolean onFileTouch(
    ComponentActivity componentActivity,
    BaseFileBean fileBean,
    MotionEvent motionEvent
  ) {
    // Unless recycled or intercepted, a touch on an item only shows a toast and returns true.
    if (isRecycled(componentActivity)) {
      return false;
    }
    if (interceptor != null && interceptor.onFileTouch(
      componentActivity,
      fileBean,
      motionEvent
    )) {
      return false;
    }
    ToastUtils.showShortRes(StringIds2.toast_file_has_deleted_view_after_restore);
    return true;
  }
  /**
   * 删除全部文件操作
   */
  public final boolean deleteAll(
    ComponentActivity componentActivity,
    int actionModeId
  ) {
    // Deletes every file of the list rather than the selection. It consults interceptor.onKeyDown,
    // the same hook as single delete, so an interceptor can tell the two apart only by
    // actionModeId.
    if (isRecycled(componentActivity)) {
      return false;
    }
    if (interceptor != null && interceptor.onKeyDown(
      componentActivity,
      actionModeId
    )) {
      return false;
    }
    StatisticsUtils.reportCommon(componentActivity,
      "delete_all", "2001609");
    // The files come from getRealFiles, which skips wrapper-labelled entries, and isSelectAll is
    // passed as true unconditionally.
    ArrayList<BaseFileBean> realFiles = getRealFiles(this);
    FileActionDelete
      deleteOperation = new FileActionDelete(
      realFiles,
      true,
      1001,
      0,
      actionModeId
    );
    deleteOperation.configure(new DeleteAllCallback(
      componentActivity,
      this
    ));
    return true;
  }
  /**
   * 设置监听器
   */
  @Override
  public final void addListener(ActivityInterceptor.OperationListener observer) {
    // Only one listener is kept; a second call replaces the first.
    this.listener = observer;
  }
  /**
   * ComponentActivity销毁时调用
   */
  @Override
  public final void onDestroy() {
    // Nulling the view model makes isRecycled return true, so later operations return false.
    // Nulling the listener makes still-running actions' callbacks drop their events.
    listener = null;
    viewModel = null;
  }

  /**
   * 收集没有包装标签的真实文件
   */
  public static final ArrayList<BaseFileBean> getRealFiles(RecycleFileOperatorController recycleFileOperatorController) {
    // Walks the current value of the view model's list LiveData and keeps entries whose
    // getFileWrapperLabel() is null; a null state or null file list yields an empty list. For
    // example, five entries with two labelled give three files, logged as size 3.
    ArrayList<BaseFileBean> arrayList = new ArrayList<>();
    BaseListState baseListState;
    SelectionViewModel<? extends BaseFileBean, ? extends BaseListState<? extends BaseFileBean>>
      mViewModel = recycleFileOperatorController.viewModel;
    // getValue() is null until the LiveData has a value, and this check turns that case into an
    // empty result.
    if ((baseListState = ((BaseListState)mViewModel.getListLiveData().getValue())) != null) {
      Iterable iterable;
      if ((iterable = baseListState.getFileList()) != null) {
        for (Object object : iterable) {
          // Each element is cast to BaseFileBean, so the file list must hold only such beans.
          if (((BaseFileBean) object).getFileWrapperLabel() == null) {
            arrayList.add((BaseFileBean) object);
          }
        }
      }
    }
    FileLogger.debugWithTag(
      "RecycleFileOperatorController",
      "getRealFileSize:  " +
        arrayList.size()
    );
    return arrayList;
  }

  /**
   * Static accessor the callback classes use to read the listener at event time rather than
   * capturing it.
   */
  public static final ActivityInterceptor.OperationListener getListener(RecycleFileOperatorController controller) {
    return controller.listener;
  }

  @Override
  public boolean onSearch(ComponentActivity componentActivity) {
    // This and the other unhandled interceptor hooks below delegate to
    // ActivityInterceptor.DefaultImpls, passing this controller.
    return ActivityInterceptor.DefaultImpls.onSearch(this, componentActivity);
  }

  @Override
  public boolean onCreate(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onCreate(this, componentActivity);
  }

  @Override
  public boolean onResume(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onResume(this, componentActivity);
  }

  @Override
  public boolean onSort(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onSort(this, componentActivity);
  }

  @Override
  public boolean onPause(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onPause(this, componentActivity);
  }

  @Override
  public boolean onStop(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onStop(this, componentActivity);
  }

  @Override
  public boolean onDestroy(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onDestroy(this, componentActivity);
  }

  @Override
  public boolean onDestroy2(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onDestroy2(this, componentActivity);
  }

  @Override
  public boolean onRestart(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onRestart(this, componentActivity);
  }

  @Override
  public boolean onBackPressed(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onBackPressed(this, componentActivity);
  }

  @Override
  public boolean onRefresh(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onRefresh(this, componentActivity);
  }

  @Override
  public boolean onDeleteFile(ComponentActivity componentActivity, String pkg) {
    return ActivityInterceptor.DefaultImpls.onDeleteFile(this, componentActivity, pkg);
  }

  @Override
  public boolean onCopyFile(ComponentActivity componentActivity, String pkg) {
    return ActivityInterceptor.DefaultImpls.onCopyFile(this, componentActivity, pkg);
  }

  @Override
  public boolean onMoveFile(ComponentActivity componentActivity, String pkg) {
    return ActivityInterceptor.DefaultImpls.onMoveFile(this, componentActivity, pkg);
  }

  @Override
  public boolean onPermissionResult(ComponentActivity componentActivity, int code, String permission) {
    return ActivityInterceptor.DefaultImpls.onPermissionResult(this, componentActivity, code, permission);
  }

  @Override
  public boolean onSelectPath(ComponentActivity componentActivity, String path) {
    return ActivityInterceptor.DefaultImpls.onSelectPath(this, componentActivity, path);
  }

  @Override
  public boolean onSelectAll(ComponentActivity componentActivity) {
    return ActivityInterceptor.DefaultImpls.onSelectAll(this, componentActivity);
  }

  @Override
  public boolean onMenuItemSelected(ComponentActivity componentActivity, MenuItem menuItem, boolean flag) {
    // Item ids are compared in order and the boolean flag is ignored. Unmatched ids do nothing,
    // and true is returned for every item whether or not the chosen operation ran.
    int itemId = menuItem.getItemId();
    if (itemId == ViewIds.recycle_bin_navigation_details) {
      onStart(componentActivity);
    } else if (itemId == ViewIds.recycle_bin_navigation_restore) {
      onCancel(componentActivity);
    } else if (itemId == ViewIds.recycle_bin_navigation_delete_forever) {
      // The menu item id itself is passed as actionModeId, so delete-forever and delete-all reach
      // the interceptor and FileActionDelete with different ids.
      onKeyDown(componentActivity, ViewIds.recycle_bin_navigation_delete_forever);
    } else if (itemId == ViewIds.recycle_bin_navigation_delete_all) {
      deleteAll(componentActivity, ViewIds.recycle_bin_navigation_delete_all);
    }
    return true;
  }

  @Override
  public void addInterceptor(ActivityInterceptor activityInterceptor) {
    // Only one interceptor is kept; a later call replaces it, and passing null turns interception
    // off.
    interceptor = activityInterceptor;
  }

  @Override
  public boolean onRenameFile(ComponentActivity componentActivity, String name) {
    return ActivityInterceptor.DefaultImpls.onRenameFile(this, componentActivity, name);
  }

  public static final class Companion {
    public Companion() {
    }
  }
}
