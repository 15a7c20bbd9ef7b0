/*
 * Shows files and folders in a RecyclerView in which at most one file row can be picked with its
 * radio button. setFiles supplies the list and looks up the preselected entry's index,
 * onBindViewHolder draws each row, and a click moves the selection. The selected index is kept in
 * selectedPosition, while a lazily created SelectionState remembers the views of the row shown as
 * checked, so that row can be unchecked directly on the next click without a rebind. Folder rows
 * never show a radio button; they show an alias view and a jump mark instead.
 */
package filepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.category3.CloudConfigManager;
import app.filepicker.DimenIds;
import app.filepicker.LayoutIds;
import app.filepicker.ViewIds;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.ui.base.ItemClickListener;
import app.util2.ActivityUtils;
import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.util2.ViewUtils;

import com.velvatra.common.view.FileThumbView;
import com.velvatra.common.view.SelectItemLayout;
import com.velvatra.common.view.TextViewSnippet;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SinglePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   static {
      new SinglePickerAdapter.Companion((DefaultConstructorMarker)null);
   }

   public final Context context;
   /**
    * Fallback title width in pixels, read once from resources; it is also the lower bound of a
    * file row's title width.
    */
   public final int infoSelectedWidth;
   /**
    * Built on the first getSelectionState call by SelectionStateFactory, starting with both views
    * null.
    */
   public final Lazy selectionHolder;
   /**
    * Title width limit for folder rows, recomputed by updateMaxWidth.
    */
   public int maxWidth;
   /**
    * Index into files of the chosen entry, or -1 when nothing is chosen.
    */
   public int selectedPosition;
   /**
    * Thumbnail corner radius in pixels, read from the application context rather than from the
    * constructor's context.
    */
   public final int bgRadius;
   public ItemClickListener itemClickListener;
   /**
    * Null until setFiles is called; every reader treats null as an empty list.
    */
   public List<BaseFileBean> files;

   public SinglePickerAdapter(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.infoSelectedWidth = this.context.getResources().getDimensionPixelOffset(DimenIds.file_list_item_info_selected_width_new);
      this.selectionHolder = LazyKt.lazy(SelectionStateFactory.INSTANCE);
      // No selection at first; setFiles replaces this with the preselected index.
      this.selectedPosition = -1;
      this.bgRadius = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_list_bg_radius);
      // Must run after infoSelectedWidth is set, because that width is the fallback when no screen
      // width is available.
      this.updateMaxWidth(this.context);
   }

   public final SinglePickerAdapter.SelectionState getSelectionState() {
      return (SinglePickerAdapter.SelectionState)this.selectionHolder.getValue();
   }

   // Click on a bound row: notify the listener, remember the position and move the single selection to this row.
   public static final void onItemClicked(SinglePickerAdapter adapter, RecyclerView.ViewHolder holder, int position, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      ItemClickListener listener = adapter.itemClickListener;
      if (listener != null) {
         View itemView = holder.itemView;
         Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
         listener.onItemClick(itemView, position);
      }

      // Stored so that a later rebind of this row also draws it as checked.
      adapter.selectedPosition = position;
      SinglePickerAdapter.FileViewHolder fileHolder = (SinglePickerAdapter.FileViewHolder)holder;
      // If this row's button is already the tracked one, nothing more happens. Otherwise the
      // previous row's button and layout are unchecked first, then tracking moves to this row's
      // views and they are checked. The cast holds because onBindViewHolder only sets this
      // listener on a FileViewHolder.
      if (!Intrinsics.areEqual(fileHolder.getRadioButton(), adapter.getSelectionState().getRadioButton())) {
         adapter.getSelectionState().setChecked2(false);
         adapter.getSelectionState().setRadioButton(fileHolder.getRadioButton());
         adapter.getSelectionState().setSelectItemLayout(fileHolder.getSelectItemLayout());
         adapter.getSelectionState().setChecked2(true);
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Once the hosting activity is destroyed the row is not bound and keeps its recycled
      // contents.
      if (ActivityUtils.isDestroyed(this.context)) {
         FileLogger.debugWithTag("SinglePickerAdapter", "onBindViewHolder: Activity is Destroyed!");
      } else {
         // Bounds check against the current list; a null list counts as zero items, so every
         // position then falls through to the out-of-bounds log.
         if (position >= 0) {
            List<BaseFileBean> currentFiles = this.files;
            int fileCount;
            if (currentFiles == null) {
               fileCount = 0;
            } else {
               fileCount = currentFiles.size();
            }

            if (position < fileCount) {
               if (holder instanceof SinglePickerAdapter.FileViewHolder) {
                  // The lambda keeps the position from this bind, and the lint warning about that
                  // is suppressed on the parameter.
                  holder.itemView.setOnClickListener(view -> onItemClicked(this, holder, position, view));
                  List<BaseFileBean> boundFiles = this.files;
                  BaseFileBean fileBean;
                  if (boundFiles == null) {
                     fileBean = null;
                  } else {
                     fileBean = boundFiles.get(position);
                  }

                  // A null entry in the list leaves the row with its recycled contents, apart from
                  // the click listener just set.
                  if (fileBean == null) {
                     return;
                  }

                  SinglePickerAdapter.FileViewHolder fileHolder = (SinglePickerAdapter.FileViewHolder)holder;
                  String path = fileBean.getData();
                  // Folder row: title limited to maxWidth, alias text looked up by path, jump mark
                  // shown and tagged, and the radio button hidden and unchecked so that a recycled
                  // view cannot show a stale check.
                  if (fileBean.isDirectory()) {
                     fileHolder.getTitleView().setMaxWidth(this.maxWidth);
                     fileHolder.getAnotherNameView().setTag(path);
                     fileHolder.getAnotherNameView().setVisibility(View.VISIBLE);
                     // The null third argument is replaced by its default, because mask 4 marks
                     // that parameter as defaulted.
                     CloudConfigManager.updateViewByAliasWithDefaults(CloudConfigManager.INSTANCE, fileHolder.getAnotherNameView(), path, null, 4, (Object)null);
                     fileHolder.getJumpMarkView().setTag(ViewIds.mark_dir, true);
                     fileHolder.getJumpMarkView().setVisibility(View.VISIBLE);
                     fileHolder.getRadioButton().setVisibility(View.GONE);
                     fileHolder.getRadioButton().setChecked(false);
                     fileHolder.getSelectItemLayout().setChecked(false);
                  } else {
                     // A file row uses the wider of the two widths; for example infoSelectedWidth
                     // 200 and maxWidth 150 give a limit of 200.
                     fileHolder.getTitleView().setMaxWidth(Math.max(this.infoSelectedWidth, this.maxWidth));
                     fileHolder.getAnotherNameView().setVisibility(View.GONE);
                     fileHolder.getJumpMarkView().setVisibility(View.GONE);
                     fileHolder.getJumpMarkView().setTag(ViewIds.mark_dir, false);
                     // The check comes only from selectedPosition, so a recycled view never keeps
                     // the check of the row it showed before.
                     fileHolder.getRadioButton().setChecked(position == this.selectedPosition);
                     fileHolder.getSelectItemLayout().setChecked(position == this.selectedPosition);
                     fileHolder.getRadioButton().setVisibility(View.VISIBLE);
                  }

                  // Keeps SelectionState pointing at the views that now show the checked row. If
                  // this recycled view was tracked but now shows an unchecked row, tracking is
                  // dropped, so a later click does not uncheck the wrong row.
                  if (fileHolder.getRadioButton().isChecked()) {
                     this.getSelectionState().setRadioButton(fileHolder.getRadioButton());
                     this.getSelectionState().setSelectItemLayout(fileHolder.getSelectItemLayout());
                  } else if (Intrinsics.areEqual(fileHolder.getRadioButton(), this.getSelectionState().getRadioButton())) {
                     this.getSelectionState().setRadioButton((RadioButton)null);
                     this.getSelectionState().setSelectItemLayout((SelectItemLayout)null);
                  }

                  fileHolder.getTitleView().setTag(path);
                  fileHolder.getTitleView().setText(fileBean.getDisplayName());
                  fileHolder.getTitleView().setVisibility(View.VISIBLE);
                  ((TextViewSnippet)fileHolder.getTitleView()).refreshText();
                  fileHolder.getThumbView().setVisibility(View.VISIBLE);
                  int localType = fileBean.getLocalType();
                  float strokeWidth;
                  // Local types 4 and 16 get a border as thick as the divider and every other type
                  // gets none; for example type 4 gives ViewUtils.getDividerBackgroundHeight() and
                  // type 1 gives 0.
                  if (localType != 4 && localType != 16) {
                     strokeWidth = 0.0F;
                  } else {
                     strokeWidth = ViewUtils.getDividerBackgroundHeight();
                  }

                  fileHolder.getThumbView().setBorderStyle(this.bgRadius, strokeWidth);
                  FileImageLoader imageLoader = FileImageLoader.companion.getInstance();
                  // The previous image is cleared first so a recycled row does not keep the
                  // earlier file's thumbnail.
                  imageLoader.clearImage(this.context, fileHolder.getThumbView());
                  FileImageLoader thumbnailLoader = FileImageLoader.companion.getInstance();
                  // Mask 48 sets bits 16 and 32, so the two zeros after bgRadius are replaced by
                  // their defaults.
                  FileImageLoader.loadSizedDefault(thumbnailLoader, fileBean, fileHolder.getThumbView(), 0, this.bgRadius, 0, 0, 48, (Object)null);
                  return;
               }

               return;
            }
         }

         // Reached for a negative position, a position at or past the end of the list, or a null
         // list.
         FileLogger.debugWithTag("SinglePickerAdapter", "onBindViewHolder: position index out of bounds");
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Every row uses the same layout whatever the viewType; attachToRoot false leaves it to
      // RecyclerView to add the view.
      View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.mark_list_item_file_picker, parent, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      return (RecyclerView.ViewHolder)(new SinglePickerAdapter.FileViewHolder(v));
   }

   @Override
   public int getItemCount() {
      // A null list reports zero rows.
      List<BaseFileBean> currentFiles = this.files;
      int count;
      if (currentFiles == null) {
         count = 0;
      } else {
         count = currentFiles.size();
      }

      return count;
   }

   /**
    * Unchecks the tracked row's views and forgets them together with the index. No notify call is
    * made, so only those views change on screen.
    */
   public final void clearSelection() {
      this.selectedPosition = -1;
      this.getSelectionState().setChecked2(false);
      this.getSelectionState().setRadioButton((RadioButton)null);
      this.getSelectionState().setSelectItemLayout((SelectItemLayout)null);
   }

   public final void setFiles(List<BaseFileBean> files, BaseFileBean baseFile) {
      Intrinsics.checkNotNullParameter(files, "files");
      this.files = files;
      // The index of the first element equal to baseFile becomes the selection, or -1 if baseFile
      // is not in the list. SelectionState is not reset here; the full rebind that follows updates
      // it as rows are drawn.
      this.selectedPosition = CollectionsKt.indexOf(files, baseFile);
      this.notifyDataSetChanged();
   }

   public final void setOnItemClickListener(ItemClickListener onRecyclerItemClickListener) {
      Intrinsics.checkNotNullParameter(onRecyclerItemClickListener, "onRecyclerItemClickListener");
      this.itemClickListener = onRecyclerItemClickListener;
   }

   public final void updateMaxWidth(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      int availableWidth = 0;
      if (context instanceof Activity) {
         // Screen width minus a reserved folder margin; for example a 1080 px screen with a 300 px
         // margin gives 780. A context that is not an Activity, or a margin at least as wide as
         // the screen, falls back to infoSelectedWidth.
         availableWidth = ViewUtils.INSTANCE.getScreenSize((Activity)context).x - context.getResources().getDimensionPixelOffset(DimenIds.file_list_adapter_folder_max_size);
      }

      int width;
      if (availableWidth <= 0) {
         width = this.infoSelectedWidth;
      } else {
         width = availableWidth;
      }

      this.maxWidth = width;
   }

   /**
    * Tracks the radio button and item layout of the row shown as selected, so its check can be set
    * or cleared without a rebind; either may be null.
    */
   public static final class SelectionState {
      public RadioButton radioButton;
      public SelectItemLayout selectItemLayout;

      public SelectionState(RadioButton _radioButton, SelectItemLayout _selectItemLayout) {
         this.radioButton = _radioButton;
         this.selectItemLayout = _selectItemLayout;
      }

      public SelectionState(RadioButton _radioButton, SelectItemLayout _selectItemLayout, int mask, DefaultConstructorMarker marker) {
         // Kotlin default-argument bridge: bit 1 of the mask nulls the button and bit 2 nulls the
         // layout.
         this((mask & 1) != 0 ? null : _radioButton, (mask & 2) != 0 ? null : _selectItemLayout);
      }

      public SelectionState() {
         this((RadioButton)null, (SelectItemLayout)null, 3, (DefaultConstructorMarker)null);
      }

      public final RadioButton getRadioButton() {
         return this.radioButton;
      }

      public final void setRadioButton(RadioButton _radioButton) {
         this.radioButton = _radioButton;
      }

      public final void setSelectItemLayout(SelectItemLayout _selectItemLayout) {
         this.selectItemLayout = _selectItemLayout;
      }

      /**
       * Applies the check state to whichever tracked views exist and skips the null ones.
       */
      public final void setChecked2(boolean isChecked) {
         RadioButton button = this.radioButton;
         if (button != null) {
            button.setChecked(isChecked);
         }

         SelectItemLayout layout = this.selectItemLayout;
         if (layout != null) {
            layout.setChecked(isChecked);
         }

      }
   }

   /**
    * Looks up the row's child views once, when the holder is created; each lookup fails at once
    * through the null check if the layout lacks that id.
    */
   public static final class FileViewHolder extends RecyclerView.ViewHolder {
      public final FileThumbView thumbView;
      public final ImageView jumpMarkView;
      public final TextView titleView;
      public final TextView anotherNameView;
      public final RadioButton radioButton;
      public final SelectItemLayout selectItemLayout;

      public FileViewHolder(View convertView) {
         super(convertView);
         Intrinsics.checkNotNullParameter(convertView, "convertView");
         View view = convertView.findViewById(ViewIds.mark_file_list_item_icon);
         Intrinsics.checkNotNullExpressionValue(view, "convertView.findViewById…mark_file_list_item_icon)");
         this.thumbView = (FileThumbView)view;
         view = convertView.findViewById(ViewIds.jump_mark);
         Intrinsics.checkNotNullExpressionValue(view, "convertView.findViewById(R.id.jump_mark)");
         this.jumpMarkView = (ImageView)view;
         view = convertView.findViewById(ViewIds.mark_file_list_item_title);
         Intrinsics.checkNotNullExpressionValue(view, "convertView.findViewById…ark_file_list_item_title)");
         this.titleView = (TextView)view;
         view = convertView.findViewById(ViewIds.another_name_view);
         Intrinsics.checkNotNullExpressionValue(view, "convertView.findViewById(R.id.another_name_view)");
         this.anotherNameView = (TextView)view;
         view = convertView.findViewById(ViewIds.mark_radio_button);
         Intrinsics.checkNotNullExpressionValue(view, "convertView.findViewById(R.id.mark_radio_button)");
         this.radioButton = (RadioButton)view;
         view = convertView.findViewById(ViewIds.select_item_layout);
         Intrinsics.checkNotNullExpressionValue(view, "convertView.findViewById(R.id.select_item_layout)");
         this.selectItemLayout = (SelectItemLayout)view;
      }

      public final FileThumbView getThumbView() {
         return this.thumbView;
      }

      public final ImageView getJumpMarkView() {
         return this.jumpMarkView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }

      public final TextView getAnotherNameView() {
         return this.anotherNameView;
      }

      public final RadioButton getRadioButton() {
         return this.radioButton;
      }

      public final SelectItemLayout getSelectItemLayout() {
         return this.selectItemLayout;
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
