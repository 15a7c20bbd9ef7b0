/*
 * A preference row that, on each bind, finds an icon view and a version text view in the bound
 * layout, strips the click listener and background from the icon's parent container, and fills the
 * version text from the app's own package info. Both view references are cached in fields and
 * replaced on every bind. All four constructors end in the four-argument superclass constructor.
 */
package com.velvatra.setting.ui.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import app.resources.AppContext
import com.coui.appcompat.preference.COUIPreference
import resources.R

class AppIconPreference : COUIPreference {
   private var iconView: ImageView? = null
   private var versionView: TextView? = null

   @SuppressLint("RestrictedApi")
   override fun onBindViewHolder(preferenceViewHolder: PreferenceViewHolder) {
      super.onBindViewHolder(preferenceViewHolder)
      // The bound layout must contain both ids, because a missing view turns into null and the
      // non-null casts then throw.
      this.iconView = preferenceViewHolder.findViewById(R.id.about_app_icon) as ImageView
      this.versionView = preferenceViewHolder.findViewById(R.id.about_app_version) as TextView
      (this.iconView?.getParent() as? ViewGroup)?.apply {
         this.setOnClickListener(null)
         this.setBackground(null)
      }
      this.versionView?.apply {
         try {
            // The versionName of the app's own package, looked up with flags 0, is formatted into
            // the version string resource.
            this.setText(this.resources.getString(
               R.string.settings_about_app_version, AppContext.context.packageManager?.getPackageInfo(AppContext.context.packageName, 0)?.versionName))
         } catch (e: PackageManager.NameNotFoundException) {
            // The version text is simply left unset.
         }
      }
   }

   /**
    * Each shorter constructor fills the missing argument with null or 0 and delegates to the next
    * one.
    */
   constructor(context: Context) : this(context, null) {
   }

   constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {
   }

   constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0) {
   }

   constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
   }
}
