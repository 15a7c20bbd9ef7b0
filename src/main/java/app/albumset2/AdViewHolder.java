/*
 * Hosts one ad slot in the album list: the constructor finds the container layout, bindItem only
 * checks its arguments, and the ad view arrives through setAdLayout.
 */
package app.albumset2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvatra.common.thread.ThreadManager;

import ads.ViewIds;

import app.util2.FileItem;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewHolder extends AlbumSetHolder {
    public LinearLayout adContainer;

    public AdViewHolder(View convertView) {
        super(convertView);
       Intrinsics.checkNotNullParameter(convertView, "convertView");
       this.adContainer = (LinearLayout) this.itemView.findViewById(ViewIds.ad_container_top);
    }

    @Override
    public void bindItem(Context context, FileItem fileItem, ThreadManager threadManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileItem, "file");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
    }


    /**
     * Returns at once if the container already has a child, so the ad is attached only once per
     * holder. A view can have only one parent, so the ad is first detached by emptying whatever
     * group holds it, which drops that group's other children too; then the container is cleared
     * and the ad added.
     */
    public final void setAdLayout(RelativeLayout linearLayout) {
       int size = this.adContainer == null ? 0 :adContainer.getChildCount();
       if (size > 0) {
          return;
       }

        if (linearLayout != null) {
            ViewParent parent = linearLayout.getParent();

            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup != null)
                viewGroup.removeAllViews();
            LinearLayout layout = this.getAdContainer();
            if (layout  != null) {
                layout.removeAllViews();
                layout.addView(linearLayout);
            }
        }
    }

    public final LinearLayout getAdContainer() {
        return this.adContainer;
    }
}
