/*
 * An activity that shows the bundled open-source notice. initViews sets up the toolbar with up
 * navigation, pads the app bar below the status bar and caches the statement view. initData then
 * reads the raw resource on the IO dispatcher inside a BaseViewModel coroutine and writes the text
 * into that view, which shows it only if the view is already set when the read ends. The receiver
 * registered in initViews is unregistered in onDestroy, and start launches the page and logs any
 * failure.
 */
package com.velvatra.setting.ui.opensourcelicense

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.resources.AppContext
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.google.android.material.appbar.COUIDividerAppBarLayout
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resources.R
import app.util2.FileLogger
import app.util2.StatusBarUtil
import app.selection2.BaseViewModel

class OpenSourceActivity : BaseVMActivity() {
   private var statementView: TextView? = null

   /**
    * Every line is read and a newline is appended after each one, so the result ends with a
    * newline. An empty resource gives an empty string.
    */
   private fun getOpenSourceStatement(): String {
      val text = StringBuffer("")
      this.resources.openRawResource(R.raw.open_source_statement).use { inputStream ->
         // The bundled statement is stored in GBK encoding.
         InputStreamReader(inputStream, "gbk").use {
            val bufferedReader = BufferedReader(it)
            while (true) {
               val readLine = bufferedReader.readLine() ?: break
               text.append(readLine)
               text.append("\n")
            }
         }
      }
      return text.toString()
   }

   override fun onDestroy() {
      super.onDestroy()
      // This pairs with the registerVmChangedReceiver call in initViews.
      unregisterVmChangedReceiver()
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      // The home id belongs to the up arrow enabled in initViews, and the page is closed instead
      // of being passed on to the superclass.
      if (item.itemId == android.R.id.home) {
         finish()
         return true
      }
      return super.onOptionsItemSelected(item)
   }

   override fun getLayoutId(): Int {
      return R.layout.open_source_statement
   }

   override fun initData() {
      ViewModelProvider(this).get(BaseViewModel::class.java).launch {
         // Only the file read moves to Dispatchers.IO. The text is assigned after withContext
         // returns to the launch's own dispatcher.
         val statement = withContext(Dispatchers.IO) {
            getOpenSourceStatement()
         }
         statementView?.text = statement
      }
   }

   override fun initViews() {
      registerVmChangedReceiver(null)
      val appBarLayout = findViewById<COUIDividerAppBarLayout>(R.id.appbar)
      val toolbar = findViewById<COUIToolbar>(R.id.toolbar)
      toolbar.setTitle(resources.getString(R.string.open_source_statement))
      toolbar.setIsTitleCenterStyle(false)
      setSupportActionBar(toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      // The top padding is the status bar height plus a fixed margin. For example, 24px plus 16px
      // gives 40px.
      appBarLayout.setPadding(0, StatusBarUtil.instance.getStatusBarHeight() + AppContext.context.resources.getDimensionPixelOffset(R.dimen.tab_searchview_margin_top), 0, 0)
      findViewById<TextView>(R.id.title).setText("OPEN SOURCE SOFTWARE NOTICE")
      statementView = (findViewById<TextView>(R.id.statement))
   }

   override fun refreshCurrentPage(refreshType: String?, selectedTabId: String?) {
   }

   override fun initObservers() {
   }

   companion object {
      /**
       * A null activity does nothing. Any exception from startActivity is logged with its message
       * and not rethrown.
       */
      fun start(activity: Activity?) {
         if (activity != null) {
            try {
               activity.startActivity(
                  Intent(
                     activity, OpenSourceActivity::class.java
                  )
               )
            } catch (e: Exception) {
               FileLogger.warnWithTag("OpenSourceActivity", "start: ${e.message}")
            }
         }
      }
   }
}
