/*
 * Keeps two route tables, one exact and one regex, behind a single read-write lock and resolves a
 * PostCard's router name against them. findRoute parses the name as a Uri and picks the table by
 * scheme under the read lock: router selects exact lookup and routerRegex selects pattern lookup.
 * addRoute drops the calling thread's read holds, takes the write lock, stores the meta in the
 * table for the given annotation class, then restores the read holds.
 */
package router.core;

import android.net.Uri;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import annotation.Router;
import annotation.RouterRegex;

import app.router2.PostCard;
import app.router2.RouterMeta;

import app.log.Logger;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts the router name to the metadata of the corresponding page
 * 将路由名转换为对应页面的元数据
 * */
public final class RouterCenter {

    public static final RouterCenter INSTANCE = new RouterCenter();

    /**
     * 路由的读写锁（读锁获取不了写锁，因为读的时候有可能有其他线程正在写），
     * 若其他线程再添加路由，有可能会出现 ConcurrentModificationException
     * */
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 存放路由信息的二级映射容器，根据路由的名/正则，二次映射存放路由对应的元数据
     * */
    public static final Map<Class<?>, RouteMatcher> routeTable = MapsKt.mapOf(TuplesKt.to(Router.class, new ExactRouteMatcher()),
            TuplesKt.to(RouterRegex.class, new RegexRouteMatcher()));

    public static final RouterMeta findRoute(PostCard postCard) {
        Intrinsics.checkNotNullParameter(postCard, "postCard");
        final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        readLock.lock();
        try {
            Uri uri = Uri.parse(postCard.getRouterName());
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(postCard.routerName)");
            RouterMeta routerMeta = null;
            String scheme = uri.getScheme();
            if (scheme != null) {
                // Each hash case is confirmed with equals, so a string that only shares the hash
                // breaks out to the error log.
                switch (scheme.hashCode()) {
                    case -1257271682: {
                        if (!scheme.equals("routerRegex")) {
                            break;
                        }
                        RouteMatcher routeMatcher = routeTable.get(RouterRegex.class);
                        if (routeMatcher != null) {
                            routerMeta = routeMatcher.matchRoute(postCard);
                        }
                        return routerMeta;
                    }
                    case -925132983: {
                        if (!scheme.equals("router")) {
                            break;
                        }
                        RouteMatcher routeMatcher = routeTable.get(Router.class);
                        if (routeMatcher != null) {
                            routerMeta = routeMatcher.matchRoute(postCard);
                        }
                        return routerMeta;
                    }
                }
            }
            Logger.error("RouterCenter", "getPage: router name <" + postCard.getRouterName() + "> mast start router or routerRegex");
            return null;
        } finally {
            readLock.unlock();
        }
    }

    public final <T extends Annotation> void addRoute(Class<T> clazz, RouterMeta routerMeta) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(routerMeta, "routerMeta");
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        // A read lock cannot be upgraded, so the current thread's read holds are released first
        int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // An annotation class with no entry in routeTable leaves the tables unchanged and
            // raises no error.
            RouteMatcher routeMatcher = routeTable.get(clazz);
            if (routeMatcher != null) {
                routeMatcher.addRoute(routerMeta.getKey(), routerMeta);
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            // Read holds are taken back while the write lock is still owned, a downgrade the lock
            // allows, so no other writer can run before the caller resumes its reads.
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Both subclasses store into routes; adding an existing key replaces its meta.
     */
    public abstract static class RouteMatcher {

        public final HashMap<String, RouterMeta> routes = new HashMap<>();

        public final HashMap<String, RouterMeta> getRoutes() {
            return this.routes;
        }

        public abstract void addRoute(String key, RouterMeta routerMeta);

        public abstract RouterMeta matchRoute(PostCard postCard);

    }

    public static final class ExactRouteMatcher extends RouteMatcher {

        @Override
        public void addRoute(String key, RouterMeta routerMeta) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(routerMeta, "routerMeta");
            getRoutes().put(key, routerMeta);
        }

        @Override
        public RouterMeta matchRoute(PostCard postCard) {
            Intrinsics.checkNotNullParameter(postCard, "postCard");
            return getRoutes().get(postCard.getRouterName());
        }

    }

    public static final class RegexRouteMatcher extends RouteMatcher {

        public final HashMap<String, Pattern> patterns = new HashMap<>();

        @Override
        public RouterMeta matchRoute(PostCard postCard) {
            Intrinsics.checkNotNullParameter(postCard, "postCard");
            for (Map.Entry<String, Pattern> entry : this.patterns.entrySet()) {
                String key = entry.getKey();
                if (entry.getValue().matcher(postCard.getRouterName()).matches()) {
                    return getRoutes().get(key);
                }
            }
            return null;
        }

        /**
         * The key is both the lookup key and the regex source; an invalid regex makes
         * Pattern.compile throw PatternSyntaxException, which leaves RouterCenter.addRoute through
         * its finally block.
         */
        @Override
        public void addRoute(String key, RouterMeta routerMeta) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(routerMeta, "routerMeta");
            getRoutes().put(key, routerMeta);
            Map<String, Pattern> map = this.patterns;
            Pattern compiledPattern = Pattern.compile(key);
            Intrinsics.checkNotNullExpressionValue(compiledPattern, "Pattern.compile(key)");
            map.put(key, compiledPattern);
        }

    }

}
