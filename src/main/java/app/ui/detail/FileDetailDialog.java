/*
 * Bottom panel that shows file details in a recycler list, with a toolbar whose cancel item closes
 * it. The layout is built once in the constructor. Each bindDetail call installs the bean's
 * dismiss listener and hands the bean to a DetailAdapter.
 */
package app.ui.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.COUIPanelPreferenceLinearLayoutManager;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.coui.appcompat.panel.BottomPanelDialog;

import app.resources4.LayoutRes;
import app.resources4.MenuRes;
import app.resources4.StringRes;
import app.resources4.StyleRes;
import app.resources4.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileDetailDialog extends BottomPanelDialog {

  public static final Companion Companion = new Companion(null);
  public final Context context;
  /**
   * Null when the inflated layout has no recycler, in which case bindDetail only sets the dismiss
   * listener.
   */
  public DetailAdapter adapter;

  public FileDetailDialog(Context mContext) {
    super(mContext, StyleRes.DefaultBottomSheetDialog);

    this.context = mContext;
    initView();
  }

  /**
   * Returning true marks the menu click as handled after the dialog is dismissed.
   */
  public static final boolean onCancelClick(FileDetailDialog dialog, MenuItem it) {
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");

    dialog.dismiss();
    return true;
  }

  public final Context getDialogContext() {
    return this.context;
  }

  public final void initView() {

    COUIRecyclerView rv;
    final View root = LayoutInflater.from(this.context).inflate(LayoutRes.fop_dialog_detial, null);

    // Runs once, and break skips only the toolbar setup when the root or toolbar is missing, so
    // the recycler setup below is still attempted.
    do {
      if (root == null) {
        break;
      }

      COUIToolbar toolbar = (COUIToolbar) root.findViewById(ViewIds.toolbar);
      if (toolbar == null) {
        break;
      }
      Resources resources = toolbar.getContext().getResources();
      toolbar.setTitle(resources.getString(StringRes.detail_message));
      toolbar.setIsTitleCenterStyle(true);
      toolbar.inflateMenu(MenuRes.menu_panel_cancel);

      toolbar.getMenu().findItem(ViewIds.cancel)
          .setOnMenuItemClickListener(it -> onCancelClick(this, it));
    } while (false);

    if (root != null && (rv = (COUIRecyclerView) root.findViewById(ViewIds.detialrv)) != null) {
      COUIPanelPreferenceLinearLayoutManager mLayoutManager = new COUIPanelPreferenceLinearLayoutManager(
        getDialogContext());
      rv.setLayoutManager(mLayoutManager);
      DetailAdapter detailAdapter = new DetailAdapter(getDialogContext(), this);

      this.adapter = detailAdapter;
      rv.setAdapter(detailAdapter);
    }
    // Set even when inflation returned null.
    setContentView(root);
    View dragView = findViewById(ViewIds.drag_img);
    // The drag handle is hidden but still takes up its space, because INVISIBLE keeps it in the
    // layout.
    if (dragView != null) {
      dragView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Calling it again replaces both the listener and the adapter's data, which is how later updates
   * to the same bean reach the screen.
   */
  public final void bindDetail(FileDetailPresenter.FileDetailBean detailBean) {
    Intrinsics.checkNotNullParameter(detailBean, "detailBean");

    setOnDismissListener(detailBean.getDismissListener());

    DetailAdapter detailAdapter = this.adapter;
    if (detailAdapter != null) {
      detailAdapter.setDetail(detailBean);
    }
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
