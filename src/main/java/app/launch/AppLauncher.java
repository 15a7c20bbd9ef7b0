/*
 * Decides how to launch a target described by a params map and reports the outcome to a
 * LaunchListener. Builder fills one shared map through the request accessors: host as target, path
 * as action, scheme as extra, plus parsed query pairs. build() wraps that map in an AppLauncher,
 * and launch() hands everything to dispatchLaunch. dispatchLaunch picks one of three routes: a
 * compatibility launch, a provider launch or a direct launch. canLaunchParams answers the matching
 * yes/no question without launching: it first requires the package tied to the host to be enabled,
 * then asks the provider's /support endpoint, then falls back to per-host checks.
 */
package app.launch;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;

import app.callback.LaunchListener;
import app.compat.CompatLauncher;
import app.request.BaseParams;
import app.request.ModeParams;
import app.request.ResponseParams;
import app.request.TpParams;

import app.sync.AppVersionUtil;
import app.sync.ComponentChecker;
import app.sync.ForegroundLaunch;
import app.sync.KnownPackages;
import app.sync.LaunchCompat;
import app.sync.MarketRequestRouter;
import app.sync.ParamAccessor;
import app.sync.ParamParser;
import app.sync.ProviderCalls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLauncher {
	/**
	 * The constructor sets these fields once, and launch() passes them on unchecked, so a launcher
	 * built with a null context or params forwards those nulls.
	 */
	public Context context = null;
	public Map<String, Object> params = null;
	public LaunchListener callback = null;
	public ContentValues values = null;

	public AppLauncher(Context ctx, Map<String, Object> params, LaunchListener cb, ContentValues ct) {
		this.context = ctx;
		this.params = params;
		this.callback = cb;
		this.values = ct;
	}

	/**
	 * Returns false when the package is not installed, cannot be looked up, or is disabled; any
	 * lookup exception is swallowed.
	 */
	public static boolean isAppEnabled(Context context, String pn) {
		boolean b = false;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pn, 0);
			// applicationInfo may be null in a PackageInfo; the result then stays false.
			if (pi != null && pi.applicationInfo != null) {
				b = pi.applicationInfo.enabled;
			}
		} catch (Exception e) {// PackageManager$NameNotFoundException
		}
		return b;
	}

	/**
	 * 创建应用启动器构建器
	 * */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Chooses the launch route. A non-null callback gets the synthetic response only on the
	 * compatibility route; the other two routes receive the callback and handle it themselves.
	 */
	public static void dispatchLaunch(Context context, Map<String, Object> params, LaunchListener callback,
			ContentValues values) {
		// The compatibility route applies only on API level Q or later, and only when
		// ComponentChecker reports the host/path pair as unavailable. For example, on Q with an
		// unavailable pair, the params are converted and launched through CompatLauncher.
		if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT
				&& !ComponentChecker.isAvailable(context, ParamAccessor.create(params).getHost(), ParamAccessor.create(params).getPath())) {
			// The callback is handed this converted map as the request, not the caller's map.
			Map<String, Object> newParams = ProviderCalls.toCompatParams(params);
			boolean supported = CompatLauncher.launch(context, newParams);
			if (callback != null) {
				Map<String, Object> realOutput = new HashMap<String, Object>();
				if (supported) {
					// The synthetic response carries code 1 when CompatLauncher succeeds and -8
					// when it returns false; unifyOutput then reshapes it before delivery.
					ResponseParams.create(realOutput).setCode(1).setContent("call success");
				} else {
					ResponseParams.create(realOutput).setCode(-8).setContent("fail: fail to launch by compatibility way");
				}
				Map<String, Object> unifiedOutput = ProviderCalls.unifyOutput(realOutput);
				callback.onResponse(newParams, unifiedOutput);
			}
		} else if (AppVersionUtil.isGcSupported(context, params)) {
			ProviderCalls.launchWithProvider(context, params, callback, values);
		} else {
			ProviderCalls.launchDirect(context, params, callback);
		}
	}

	/**
	 * Tolerates a null or already closed cursor and swallows close exceptions. This lets
	 * canLaunchParams call it both inside the try body and in finally.
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
	}

	public static boolean canLaunchPackage(Context context, String pn) {
		// Parses the string into params with ParamParser, then applies the same checks as
		// canLaunchParams.
		return canLaunchParams(context, ParamParser.parse(pn));
	}

	public static boolean canLaunchParams(Context context, Map<String, Object> params) {
		// The host chooses which installed package must be enabled before anything else is
		// checked. A host other than the three listed skips this gate.
		String source = ParamAccessor.create(params).getHost();
		if ("gc".equals(source)) {
			boolean flag = isAppEnabled(context, KnownPackages.gcPackage());
			if (!flag) {
				return false;
			}
		} else if ("mk".equals(source)) {
			// For "mk", it is enough that either of the two packages is enabled.
			boolean flag = isAppEnabled(context, KnownPackages.mkPackage())
					|| isAppEnabled(context, KnownPackages.mkAltPackage());
			if (!flag) {
				return false;
			}
		} else if ("mk_op".equals(source)) {
			boolean flag = isAppEnabled(context, KnownPackages.mkOpPackage());
			if (!flag) {
				return false;
			}
		}

		String pn = ParamAccessor.create(params).getPath();
		// When the provider route is unsupported, LaunchCompat decides for the path whatever the
		// host is.
		if (!AppVersionUtil.isGcSupported(context, params)) {
			return LaunchCompat.isSupported(context, pn);
		}

		// Works on a copy so the caller's map is left unchanged. The copy is retargeted at
		// /support with scheme oaps, the original path as tp and the host unchanged.
		Map<String, Object> newParams = new HashMap<String, Object>();
		newParams.putAll(params);
		TpParams.create8(newParams).setTp(pn).setScheme("oaps").setHost(source).setPath("/support");
		Cursor cursor = ProviderCalls.query(context, newParams);
		if (cursor != null) {
			try {
				List<Map<String, Object>> rows = ProviderCalls.readRows(cursor);
				closeCursor(cursor);
				Map<String, Object> realOutput = ProviderCalls.toOutput(rows);
				// Only a response code of exactly 1 counts as supported; any exception while
				// reading rows yields false.
				int code = ResponseParams.create(realOutput).getCode();
				return 1 == code;
			} catch (Exception e) {
				return false;
			} finally {
				closeCursor(cursor);
			}
		}

		// A null cursor from the query falls back to a per-host check, and an unknown host ends in
		// false.
		if ("gc".equals(source)) {
			return LaunchCompat.isSupported(context, pn);
		} else if ("mk".equals(source)) {
			return ForegroundLaunch.isSupported(context, pn);
		} else if ("mk_op".equals(source)) {
			return MarketRequestRouter.isMarketAvailable(context, pn);
		}
		return false;
	}

	public void launch() {
		AppLauncher.dispatchLaunch(this.context, this.params, this.callback, this.values);
	}

	/**
	 * Every setter writes into the same params map and returns this for chaining. A later write to
	 * a key overwrites an earlier one, and the pairs parsed by setQuery can overwrite keys set
	 * before it.
	 */
	public static class Builder {
		public Context context = null;
		public Map<String, Object> params = new HashMap<String, Object>();
		public LaunchListener callback = null;
		public ContentValues values = null;

		public AppLauncher build() {
			if (values == null) {
				// values defaults to an empty ContentValues; context and callback are not
				// defaulted and may still be null.
				values = new ContentValues();
			}
			return new AppLauncher(context, params, callback, values);
		}

		public Builder setCallback(LaunchListener cb) {
			this.callback = cb;
			return this;
		}

		public Builder setContext(Context ctx) {
			this.context = ctx;
			return this;
		}

		public Builder enableCompat() {
			BaseParams.create(params).setGoback("1");
			return this;
		}

		public Builder setTarget(String target) {
			ParamAccessor.create(params).setHost(target);
			return this;
		}

		public Builder setSource(String source) {
			ModeParams.create3(params).setM(source);
			return this;
		}

		public Builder setAction(String action) {
			ParamAccessor.create(params).setPath(action);
			return this;
		}

		public Builder setQuery(String query) {
			Map<String, Object> queryParams = ParamParser.parse(query);
			params.putAll(queryParams);
			return this;
		}

		public Builder setExtra(String extra) {
			ParamAccessor.create(params).setScheme(extra);
			return this;
		}
	}

}
