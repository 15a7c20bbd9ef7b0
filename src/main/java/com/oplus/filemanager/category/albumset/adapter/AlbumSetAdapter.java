/*
 * Shows a list of FileItem entries in a RecyclerView as list rows, grid cells or ad slots, with
 * the layout chosen per item. getItemViewType returns 105 for flagged items and otherwise the
 * current spanCount, and onCreateViewHolder turns that value into the matching holder.
 * onBindViewHolder either gives an ad holder a layout taken from the hosting AlbumSetActivity's
 * page helper, or wires click and long-click to itemClickListener and calls holder.bind with the
 * shared threadManager. spanCount is shared state read by view-type selection and by the
 * choice-mode animation.
 */
package com.oplus.filemanager.category.albumset.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import app.albumset2.AdViewHolder;
import app.albumset2.AlbumGridHolder;
import app.albumset2.AlbumListHolder;
import app.albumset2.AlbumSetHolder;
import app.selection2.SelectionRecycleAdapter;
import app.ui.base.ItemClickListener;
import app.util2.FileItem;
import app.util2.FileLogger;
import app.albumset.DimenIds;

import com.velvatra.common.thread.ThreadManager;
import com.oplus.filemanager.category.albumset.ui.AlbumSetActivity;

import ads.AdManager;
import ads.AdRequestLogger;

import java.util.List;

import androidx.lifecycle.LifecycleObserver;

public final class AlbumSetAdapter extends SelectionRecycleAdapter<AlbumSetHolder, FileItem> implements LifecycleObserver {
   /**
    * Used as the view type of every non-ad item: 1 picks the list holder, 2 the grid holder, and
    * any other value also ends up as a grid holder.
    */
   public int spanCount;
   /**
    * Created from the lifecycle given to the constructor and passed to every holder.bind call.
    */
   public ThreadManager threadManager;
   /**
    * Stays null until setOnItemClickListener is called; both dispatch helpers check for null
    * before calling it.
    */
   public ItemClickListener itemClickListener;

   static {
      new AlbumSetAdapter.Companion();
   }

   public AlbumSetAdapter(Context content, Lifecycle lifecycle) {
      super(content);
      this.spanCount = 1;
      this.threadManager = new ThreadManager(lifecycle);
      // Registering here is what lets the ON_DESTROY handler below run.
      lifecycle.addObserver(this);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      FileLogger.debugWithTag("AlbumSetAdapter", "onDestroy()");
   }

   @Override
   public void onChoiceModeChanged(boolean selectionMode) {
      // The choice-mode animation runs only in list mode (spanCount 1); in grid mode the mode
      // change happens without it.
      if (this.spanCount == 1) {
         this.notifyChoiceModeChangeAnim(selectionMode);
      }

   }

   @Override
   public void onBindViewHolder(final AlbumSetHolder holder, int position) {
      // Positions outside the item list bind nothing, leaving the holder as it was.
      if (position >= 0 && position < this.getItems().size()) {
         // Items flagged 105 are ad slots
         if (AdManager.Defaults.isAdEnabled() && this.getItems().get(position).getFlag() == 105 && holder instanceof AdViewHolder) {
            // The page helper is reached through the hosting activity. If the context is not an
            // AlbumSetActivity, or its helper is null, the ad holder is left without a layout. The
            // method still returns early, so ad holders never get click listeners. A flagged item
            // whose holder is not an AdViewHolder falls through to normal binding.
            Context context = this.getContext();
            AlbumSetActivity activity;
            if (context instanceof AlbumSetActivity) {
               activity = (AlbumSetActivity)context;
            } else {
               activity = null;
            }

            AdRequestLogger pageHelper;
            if (activity != null) {
               pageHelper = activity.getPageHelper();
            } else {
               pageHelper = null;
            }

            if (pageHelper != null) {
               AdViewHolder adHolder = (AdViewHolder)holder;
               this.applyItemPadding(adHolder);
               adHolder.setAdLayout(pageHelper.createAdLayout("AlbumSetAdapter"));
            }

            return;
         }

         FileItem item = this.getItems().get(position);
         final AlbumSetAdapter adapter = this;
         // The listeners read holder.getLayoutPosition() when the click happens instead of
         // capturing position, so they report where the item sits at that moment.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               dispatchItemClick(adapter, holder, view);
            }
         });
         holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
               return dispatchItemLongClick(adapter, holder, view);
            }
         });
         holder.bind(this.getContext(), item, this.threadManager);
      }

   }

   @Override
   public AlbumSetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AlbumSetHolder holder;
      View v;
      // viewType comes from getItemViewType. For example, with spanCount 2 an unflagged item gets
      // type 2 and an AlbumGridHolder, while spanCount 3 falls to the default case, which is also
      // a grid holder.
      switch(viewType) {
      case 1:
         v = LayoutInflater.from(parent.getContext()).inflate(AlbumListHolder.companion.getLayoutId(), parent, false);
         holder = new AlbumListHolder(v);
         break;
      case 2:
         v = LayoutInflater.from(parent.getContext()).inflate(AlbumGridHolder.companion.getLayoutId(), parent, false);
         holder = new AlbumGridHolder(v);
         break;
      case 105:
         v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_main_album_set, parent, false);
         holder = new AdViewHolder(v);
         break;
      default:
         v = LayoutInflater.from(parent.getContext()).inflate(AlbumGridHolder.companion.getLayoutId(), parent, false);
         holder = new AlbumGridHolder(v);
      }

      return holder;
   }

   @Override
   public int getItemViewType(int position) {
      int type;
      if (position >= 0 && position < this.getItems().size()) {
         // The flag value doubles as the view type, so ad items keep type 105 whatever the span
         // count is.
         if (this.getItems().get(position).getFlag() == 105) {
            type = 105;
         } else {
            type = this.spanCount;
         }
      } else {
         type = this.spanCount;
      }

      return type;
   }

   @Override
   public Integer getItemKey(int position) {
      // Both key lookups return null, so the selection base class receives no keys from this
      // adapter.
      return null;
   }

   @Override
   public Integer getItemKey(FileItem item, int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      // Ids equal positions, so an id follows the index, not the item, when the list changes.
      return (long)position;
   }

   /**
    * Replaces the whole list and redraws every row, without any diffing.
    */
   public final void setData(List<FileItem> data) {
      this.setItems(data);
      this.notifyDataSetChanged();
   }

   /**
    * Only stores the value. Holders change type when the RecyclerView next asks for view types,
    * for example after setData.
    */
   public final void setSpanCount(int count) {
      this.spanCount = count;
   }

   public final void setOnItemClickListener(ItemClickListener onRecyclerItemClickListener) {
      this.itemClickListener = onRecyclerItemClickListener;
   }

   /**
    * The padding follows the attached layout manager's real span count, not the spanCount field. A
    * single-span grid gets 16dp on all sides. Any other count gets 10dp, and so does a missing
    * RecyclerView or a non-grid manager, since their count reads as 0.
    */
   public final void applyItemPadding(AdViewHolder adHolder) {
      RecyclerView recyclerView = this.getAttachedRecyclerView();
      RecyclerView.LayoutManager lm;
      if (recyclerView == null) {
         lm = null;
      } else {
         lm = recyclerView.getLayoutManager();
      }

      GridLayoutManager glm = null;
      if (lm instanceof GridLayoutManager) {
         glm = (GridLayoutManager)lm;
      }

      int spanCount = glm != null ? glm.getSpanCount() : 0;
      int pad = 0;
      if (spanCount == 1) {
         LinearLayout container = adHolder.getAdContainer();
         if (container != null) {
            Resources resources = container.getResources();
            if (resources != null) {
               pad = resources.getDimensionPixelSize(DimenIds.dimen_16dp);
            }
         }
      } else {
         LinearLayout container = adHolder.getAdContainer();
         if (container != null) {
            Resources resources = container.getResources();
            if (resources != null) {
               pad = resources.getDimensionPixelSize(DimenIds.dimen_10dp);
            }
         }
      }

      LinearLayout adContainer = adHolder.getAdContainer();
      if (adContainer != null) {
         adContainer.setPadding(pad, pad, pad, pad);
      }

   }

   /**
    * Called from the click listener set in onBindViewHolder and reports the holder's item view
    * with its current layout position.
    */
   public static final void dispatchItemClick(AlbumSetAdapter adapter, AlbumSetHolder holder, View it) {
      ItemClickListener listener = adapter.itemClickListener;
      if (listener != null) {
         View itemView = holder.itemView;
         int position = holder.getLayoutPosition();
         listener.onItemClick(itemView, position);
      }

   }

   public static final boolean dispatchItemLongClick(AlbumSetAdapter adapter, AlbumSetHolder holder, View it) {
      ItemClickListener listener = adapter.itemClickListener;
      if (listener != null) {
         View itemView = holder.itemView;
         int position = holder.getLayoutPosition();
         listener.onItemLongClick(itemView, position);
      }

      // Returns true even when no listener is set, so the long press always counts as consumed.
      return true;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
