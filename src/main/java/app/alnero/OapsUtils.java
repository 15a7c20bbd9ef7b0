/*
 * Decides whether the market-app entry points are available and where they lead, and fetches their
 * configuration from a regional server. requestOapsConfig builds a protobuf request with
 * buildOapsRequest and posts it through sendOapsRequest to the URL from getRegionalPrefix. On a
 * successful response it stores entry URLs and the list of open ids under the
 * "filemanager_oaps_config" preferences. isEntryOpen and buildOapsUrl read the same keys, so the
 * last saved response decides which entries show and which URL each opens, with built-in defaults
 * until one is saved. openOapsEntry launches a URL through AppLauncher and reports failures to a
 * LaunchListener, falling back to the market home page.
 */
package app.alnero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.BidiFormatter;
import android.text.TextUtils;

import app.category3.MultiChannelAds;
import app.executor.NamedRunnable;
import app.flags.FeatureFlags;
import app.flags.PropertyCompat;
import app.launch.AppLauncher;
import app.launchcallback.LaunchListener;
import app.resources.AppContext;
import app.resources.StringIds;
import app.util2.ActionLogger;
import app.util2.FileLogger;
import app.util2.IdentifierManager;
import app.util2.PackageUtils;
import app.util2.PreferencesUtils;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;
import com.velvatra.common.utils.AppUtils;
import com.velvatra.common.utils.HttpUtils;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OapsUtils {
   /**
    * Checks the two market packages in a fixed order and asks AppUtils about the first one that is
    * installed. The second is consulted only when the first is absent, not when it is disabled.
    * Returns false when neither is installed.
    */
   public static boolean isAppStoreEnabledWithDialog(Context context) {
      if(PackageUtils.isPackageInstalled(context, "com.oppo.market")) {
         return AppUtils.INSTANCE.isAppEnabled(context, "com.oppo.market", StringIds.app_store_disable_message);
      } else if(PackageUtils.isPackageInstalled(context, "com.heytap.market")) {
         boolean isMarketEnable = AppUtils.INSTANCE.isAppEnabled(context, "com.heytap.market", StringIds.app_store_disable_message);
         return isMarketEnable;
      } else {
         return false;
      }
   }

   /**
    * entryType 0 is the home entry (id "59570") and 1 the apk entry (id "59571"); any other type
    * gives false. The stored value is a ";"-joined list matched by contains: "59570;59571;" opens
    * both, "59570;" only home, and the "NA" saved for an empty server response opens neither.
    * Before any response is saved, the default "59571" opens only the apk entry. Nothing is open
    * while isOapsAvailable is false.
    */
   public static boolean isEntryOpen(int entryType) {
      if(isOapsAvailable()) {
         String adID = PreferencesUtils.getString("filemanager_oaps_config", "open_entry_id", "59571");
         switch(entryType) {
         default:
            break;
         case 0:
            if(adID.contains("59570")) {
               return true;
            }
            break;
         case 1:
            if(adID.contains("59571")) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Picks the server base from the device's country code: five codes share one URI, "IN" has its
    * own, and every other code gives "". An empty base makes the result "" whatever pkg is, and
    * callers read that as no server for this region. Otherwise pkg (null treated as "") is
    * appended, so getRegionalPrefix(null, "TH") is just the shared URI.
    */
   public static String getRegionalPrefix(String pkg, String country) {
      String prefix;
      switch(country) {
      case "ID":
      case "MY":
      case "PH":
      case "TH":
      case "VN":
         prefix = MultiChannelAds.getIdAdsUri();
         break;
      case "IN":
         prefix = MultiChannelAds.getInAdsUri();
         break;
      default:
         prefix = "";
      }

      if(TextUtils.isEmpty(prefix)) {
         return "";
      } else {
         if(pkg == null) {
            pkg = "";
         }

         return prefix + pkg;
      }
   }

   /**
    * Lets launch paths call onResponse without null checks. A missing listener is replaced by one
    * that only logs, treating 1 as success and any other code as failure.
    */
   public static LaunchListener nonNullCallback(LaunchListener callback) {
      LaunchListener result;
      if(callback == null) {
         result = new LaunchListener() {
            @Override
            public void onResponse(LaunchListener.LaunchResponse response) {
               int state = response.getCode();
               FileLogger.infoWithTag("OapsUtils", "Oaps Callback onResponse:" + state);
               switch(state) {
               case -99:
               default:
                  FileLogger.warnWithTag("OapsUtils", "Oaps Callback failed");
                  break;
               case 1:
                  FileLogger.infoWithTag("OapsUtils", "Oaps Callback success");
               }

            }
         };
      } else {
         result = callback;
      }

      return result;
   }

   /**
    * Maps the name from getNetworkTypeName onto the proto enum. "NO" (no usable network) has no
    * case of its own and ends as CONNECTION_UNKNOWN, while "UNKNOWN" (connected on an unlisted
    * cellular type) becomes NEW_TYPE.
    */
   public static OapsProto.NetworkInfo.NetworkType getNetworkTypeEnum() {
      String networkTypeName = getNetworkTypeName();
      OapsProto.NetworkInfo.NetworkType type;
      switch(networkTypeName) {
      case "2G":
         type = OapsProto.NetworkInfo.NetworkType.CELL_2G;
         break;
      case "3G":
         type = OapsProto.NetworkInfo.NetworkType.CELL_3G;
         break;
      case "4G":
         type = OapsProto.NetworkInfo.NetworkType.CELL_4G;
         break;
      case "WIFI":
         type = OapsProto.NetworkInfo.NetworkType.WIFI;
         break;
      case "UNKNOWN":
         type = OapsProto.NetworkInfo.NetworkType.NEW_TYPE;
         break;
      default:
         type = OapsProto.NetworkInfo.NetworkType.CONNECTION_UNKNOWN;
      }

      return type;
   }

   @SuppressLint(value={"MissingPermission"})
   public static String getNetworkTypeName() {
      Context context = AppContext.getAppContext();
      ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
      String netType = "NO";
      if(cm == null) {
         return netType;
      } else {
         NetworkInfo network = cm.getActiveNetworkInfo();
         if(network != null && network.isAvailable()) {
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(wifiNetwork != null) {
               NetworkInfo.State state = wifiNetwork.getState();
               if(state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                  netType = "WIFI";
                  return netType;
               }
            }

            TelephonyManager nSubType = (TelephonyManager)context.getSystemService("phone");
            switch(nSubType.getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
               netType = "2G";
               break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
               netType = "3G";
               break;
            case 13:
               netType = "4G";
               break;
            default:
               netType = "UNKNOWN";
            }

            return netType;
         } else {
            return netType;
         }
      }
   }

   public static String buildOapsUrl(String id, String pkg) {
      StringBuilder uri = new StringBuilder();
      switch(id) {
      case "59570":
         uri.append(PreferencesUtils.getString("filemanager_oaps_config", "open_home_entry_url", "oaps://mk/home"));
         break;
      case "59571":
         uri.append(PreferencesUtils.getString("filemanager_oaps_config", "open_apk_entry_url", "oaps://mk/home"));
         break;
      default:
         uri.append("oaps://mk/home");
      }

      return appendTrackingParam(id, pkg, uri);
   }

   /**
    * True only when three things hold: the build is for an overseas region, getRegionalPrefix
    * finds a server URI for the device code, and at least one of the two market packages is
    * installed and enabled.
    */
   public static boolean isOapsAvailable() {
      boolean result;
      if(!FeatureFlags.isOverseasRegion()) {
         result = false;
      } else {
         String prefix = getRegionalPrefix((String)null, PropertyCompat.getDeviceCode());
         if(TextUtils.isEmpty(prefix)) {
            result = false;
         } else {
            PackageManager pkgManager = AppContext.getAppContext().getPackageManager();
            boolean enabled = false;

            // getApplicationInfo throws for a package that is not installed. The Throwable is
            // logged and the second package is tried instead.
            try {
               ApplicationInfo appInfo = pkgManager.getApplicationInfo("com.heytap.market", 0);
               if(appInfo != null && appInfo.enabled) {
                  enabled = true;
               }

               if(enabled) {
                  return true;
               }
            } catch (Throwable e) {
               FileLogger.errorWithTag("OapsUtils", e.getMessage());
            }

            enabled = false;

            try {
               ApplicationInfo appInfo = pkgManager.getApplicationInfo("com.oppo.market", 0);
               if(appInfo != null && appInfo.enabled) {
                  enabled = true;
               }

               result = enabled;
            } catch (Throwable e) {
               FileLogger.errorWithTag("OapsUtils", e.getMessage());
               result = enabled;
            }
         }
      }

      return result;
   }

   public static boolean isApkEntryEnabled() {
      return isEntryOpen(1);
   }

   public static boolean isHomeEntryEnabled() {
      return isEntryOpen(0);
   }

   /**
    * Ids other than the two known ones are ignored, so a server entry with any other posId stores
    * nothing.
    */
   public static void saveEntryUrl(String adID, String url) {
      switch(adID) {
      case "59570":
         PreferencesUtils.putValue("filemanager_oaps_config", "open_home_entry_url", url);
         break;
      case "59571":
         PreferencesUtils.putValue("filemanager_oaps_config", "open_apk_entry_url", url);
      }

   }

   public static void saveOpenAdPosId(String adIDs) {
      PreferencesUtils.putValue("filemanager_oaps_config", "open_entry_id", adIDs);
   }

   /**
    * Appends bid only when the URL ends in an empty "&t=" parameter and bid is non-empty;
    * otherwise the URL is returned as built. Example: "x?a=1&t=" with bid "Apps" gives
    * "x?a=1&t=Apps".
    */
   public static String appendTrackingParam(String defID, String bid, StringBuilder result) {
      String resultStr = result.toString();
      if(resultStr.endsWith("&t=") && bid != null && !bid.isEmpty()) {
         result.append(bid);
      }

      return result.toString();
   }

   /**
    * Assembles app, client, locale, device, screen, network and market details into one
    * OapsRequest with request type 1, then serialises it. Protobuf builders throw
    * NullPointerException when given a null string. So any null from the property helpers ends in
    * a logged error and a null return, which sendOapsRequest treats as nothing to send.
    */
   public static byte[] buildOapsRequest(OapsUtils.ScreenParam screenParam) {
      byte[] requestBytes;
      try {
         OapsProto.AppInfo ex = OapsProto.AppInfo.newBuilder().setPackageName(PackageUtils.getAppPackageName()).setVersionCode(PackageUtils.getAppVersionCode()).setVersionName(PackageUtils.getAppVersionName()).build();
         OapsProto.RequestHeader req = OapsProto.RequestHeader.newBuilder().setAppId("APP_ID_PLACEHOLDER").setSdkVersion("20016").setAppInfo(ex).build();
         OapsProto.ClientInfo cif = OapsProto.ClientInfo.newBuilder().setVersionCode(100).setVersionName("1.0.0").build();
         OapsProto.LocaleInfo lif = OapsProto.LocaleInfo.newBuilder().setCountry(Locale.getDefault().getCountry()).setLanguage(Locale.getDefault().getLanguage()).setDeviceCode(PropertyCompat.getDeviceCode()).build();
         IdentifierManager.initSdk(AppContext.getAppContext());
         IdentifierManager.clearSdk(AppContext.getAppContext());
         OapsProto.DeviceInfo dif = OapsProto.DeviceInfo.newBuilder().setRomBrand(PropertyCompat.getManufacturer()).setOsVersion(PackageUtils.getOsVersion()).setBuildDisplay(BidiFormatter.getInstance().unicodeWrap(Build.DISPLAY)).build();
         OapsProto.ScreenInfo sif = OapsProto.ScreenInfo.newBuilder().setDensity(screenParam.density).setHeight(screenParam.height).setWidth(screenParam.width).build();
         OapsProto.NetworkInfo nif = OapsProto.NetworkInfo.newBuilder().setNetworkType(getNetworkTypeEnum()).build();
         OapsProto.SystemInfo sIf = OapsProto.SystemInfo.newBuilder().setDeviceInfo(dif).setScreenInfo(sif).setNetworkInfo(nif).setBrand(PackageUtils.getBrand()).setManufacturer(PackageUtils.getManufacturer()).setModel(PackageUtils.getModel()).build();
         // The first market package's version wins, and the second is read only when the first has
         // no version name. If neither has one, MarketInfo is left empty rather than carrying a
         // version code without a name.
         OapsProto.MarketInfo.Builder supportPkgName = OapsProto.MarketInfo.newBuilder();
         String pkg = PackageUtils.getVersionName("com.heytap.market");
         int versionCode = PackageUtils.getVersionCode("com.heytap.market");
         if(TextUtils.isEmpty(pkg)) {
            pkg = PackageUtils.getVersionName("com.oppo.market");
            versionCode = PackageUtils.getVersionCode("com.oppo.market");
         }

         if(!TextUtils.isEmpty(pkg)) {
            supportPkgName.setPackageName(pkg);
            supportPkgName.setVersionCode(versionCode);
         }

         OapsProto.MarketInfo mIf = supportPkgName.build();
         OapsProto.OapsRequest request = OapsProto.OapsRequest.newBuilder().setRequestHeader(req).setRequestType(1).setMarketInfo(mIf).setSystemInfo(sIf).setLocaleInfo(lif).setClientInfo(cif).build();
         requestBytes = request.toByteArray();
      } catch (NullPointerException e) {
         FileLogger.errorWithTag("OapsUtils", e.getMessage());
         return null;
      }

      return requestBytes;
   }

   public static void requestOapsConfig(OapsUtils.ScreenParam screenParam, HttpUtils.StateListener statelistener) {
      FileLogger.debugWithTag("OapsUtils", "request start");
      sendOapsRequest(getRegionalPrefix((String)null, PropertyCompat.getDeviceCode()), buildOapsRequest(screenParam), statelistener);
   }

   public static void saveOpenUrlAsync(final String adID, final String url) {
      if(url != null) {
         Runnable runnable = new Runnable() {
            public void run() {
               OapsUtils.saveEntryUrl(adID, url);
            }
         };
         ThreadManager.getInstance().submitWithPriority(new NamedRunnable(runnable, "OapsUtils_saveOapsOpenUrl", null), ThreadType.NORMAL_THREAD, ThreadPriority.HIGH);
      }
   }

   public static void saveOpenAdPosIdAsync(final String adIDs) {
      if(adIDs != null) {
         Runnable runnable = new Runnable() {
            public void run() {
               OapsUtils.saveOpenAdPosId(adIDs);
            }
         };
         ThreadManager.getInstance().submitWithPriority(new NamedRunnable(runnable, "OapsUtils_saveOpenAdPosId", null), ThreadType.NORMAL_THREAD, ThreadPriority.HIGH);
      }
   }

   /**
    * Does nothing, and calls no listener method, when the request bytes are null or the URL is
    * empty. A parse failure, a null body or a non-zero response code calls onStart. Code 0 calls
    * onRetry once the saves are queued. A transport failure calls onCancel and then onFinish. Each
    * outcome also reports its own event key.
    */
   public static void sendOapsRequest(String oapsUrl, byte[] dataByte, final HttpUtils.StateListener listener) {
      if(dataByte != null && !TextUtils.isEmpty(oapsUrl)) {
         HttpUtils.doPostByPB(oapsUrl, new HttpUtils.ResponseCallback() {
            @Override
            public void onSuccess(byte[] bytes) {
               if(bytes != null) {
                  OapsProto.OapsResponse response = null;

                  try {
                     response = OapsProto.OapsResponse.parseFrom(bytes);
                  } catch (InvalidProtocolBufferException e) {
                     FileLogger.errorWithTag("OapsUtils", "response Error");
                     ActionLogger.reportEventKey(AppContext.getAppContext(), "request_server_config_error_count");
                     if(listener != null) {
                        listener.onStart();
                     }
                  }

                  // A parse failure leaves response null, so nothing more happens after the error
                  // handling above.
                  if(response != null) {
                     FileLogger.debugWithTag("OapsUtils", "response Success " + response.getCode());
                     if(response.getCode() == 0) {
                        ActionLogger.reportEventKey(AppContext.getAppContext(), "request_server_config_success_count");
                        List entryList = response.getConfigItemsList();
                        StringBuilder adIDs = new StringBuilder();
                        // An empty item list is stored as "NA". This overwrites the previously
                        // saved ids, so no entry stays open.
                        if(entryList == null || entryList.size() <= 0) {
                           adIDs.append("NA");
                           OapsUtils.saveOpenAdPosIdAsync(adIDs.toString());
                        } else {
                           OapsProto.ConfigItem configItem;
                           // The id and ";" are appended in the loop's update clause, after that
                           // item's entries are saved. Items with ids "59570" and "59571" build
                           // "59570;59571;", the format isEntryOpen searches.
                           for(Iterator itemIterator = entryList.iterator(); itemIterator.hasNext(); adIDs.append(configItem.getId()).append(";")) {
                              configItem = (OapsProto.ConfigItem)itemIterator.next();
                              List entries = configItem.getEntriesList();
                              if(entries != null) {
                                 Iterator entryIterator = entries.iterator();

                                 while(entryIterator.hasNext()) {
                                    OapsProto.ConfigEntry configEntry = (OapsProto.ConfigEntry)entryIterator.next();
                                    OapsUtils.saveOpenUrlAsync(configEntry.getPosId(), configEntry.getUrl());
                                 }
                              }
                           }

                           OapsUtils.saveOpenAdPosIdAsync(adIDs.toString());
                        }

                        if(listener != null) {
                           listener.onRetry();
                        }
                     } else {
                        FileLogger.warnWithTag("OapsUtils", "response Error");
                        ActionLogger.reportEventKey(AppContext.getAppContext(), "request_server_config_error_count");
                        if(listener != null) {
                           listener.onStart();
                        }
                     }
                  }
               } else {
                  FileLogger.warnWithTag("OapsUtils", "response null is error");
                  ActionLogger.reportEventKey(AppContext.getAppContext(), "request_server_config_error_count");
                  if(listener != null) {
                     listener.onStart();
                  }
               }

            }

            @Override
            public void onFailure(Exception e) {
               FileLogger.warnWithTag("OapsUtils", "request onFailure");
               ActionLogger.reportEventKey(AppContext.getAppContext(), "request_server_config_fail_count");
               if(listener != null) {
                  listener.onCancel();
               }

               if(listener != null) {
                  listener.onFinish();
               }

            }
         }, dataByte);
      }
   }

   public static void openOapsHome(Context context, LaunchListener call) {
      LaunchListener retCall = nonNullCallback(call);
      AppLauncher.builder().setContext(context).setCallback(retCall).setScheme("oaps").setHost("mk").setPath("/home").setTimeout("10").buildParams().build().launch();
   }

   /**
    * The -99 response is built up front and used for both local failures. A null context reports
    * it at once. When the store check fails, the method returns without calling retCall. When
    * AppLauncher cannot handle the URL, the caller gets -99 and the market home page is opened
    * with a logging-only listener.
    */
   public static void openOapsEntry(Context context, String url, LaunchListener call) {
      LaunchListener retCall = nonNullCallback(call);
      LaunchListener.LaunchResponse response = new LaunchListener.LaunchResponse();
      response.setCode(-99);
      response.setMessage((String)null);
      if(context == null) {
         FileLogger.warnWithTag("OapsUtils", "cancel, context cannot empty " + url);
         retCall.onResponse(response);
      } else if(isAppStoreEnabledWithDialog(context)) {
         if(AppLauncher.canLaunchPackage(context, url)) {
            FileLogger.verboseWithTag("OapsUtils", "oaps = " + url);
            AppLauncher.builder().setContext(context).setUrl(url).setCallback(retCall).build().launch();
         } else {
            FileLogger.warnWithTag("OapsUtils", "not support oaps = " + url);
            retCall.onResponse(response);
            openOapsHome(context, nonNullCallback((LaunchListener)null));
         }

      }
   }

   /**
    * Screen metrics carried from the UI thread into buildOapsRequest, where each field is copied
    * into ScreenInfo.
    */
   public static class ScreenParam {
      public float density;
      public int height;
      public int width;

      public ScreenParam(float density, int height, int width) {
         this.density = density;
         this.height = height;
         this.width = width;
      }
   }
}
