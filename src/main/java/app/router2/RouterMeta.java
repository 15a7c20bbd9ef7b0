/*
 * Pairs a routing key with the name of a class and resolves that class on demand by reflection.
 * Equality and hashing cover both the key and the class name, while toString shows only the class
 * name.
 */
package app.router2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;

public final class RouterMeta {
  @NonNull
  public final String key;
  /**
   * class name
   */
  @Nullable
  public final String className;

  @NonNull
  public final String getKey() {
    return this.key;
  }

  /**
   * Looks the class up on every call without caching. It returns null when className is null or
   * when loading throws anything, including linkage errors, after logging the error.
   */
  @Nullable
  public final Class<?> getClazz() {
    final String name = "RouterMeta";
    final String methodName = "getClass";
    Class<?> clazz = null;
    try {
      clazz = this.className != null ? Class.forName(this.className) : null;
    } catch (Throwable error) {
      Logger.error(name, methodName + ": " + error);
    }
    return clazz;
  }

  @NonNull
  public String toString() {
    return "RouterMeta(clazz=" + this.className + ")";
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof RouterMeta) {
        RouterMeta other = (RouterMeta)obj;
        return Intrinsics.areEqual((Object)this.key, (Object)other.key) && Intrinsics.areEqual((Object)this.className, (Object)other.className);
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  /**
   * Key hash times 31 plus the class-name hash, with nulls counting as 0; for key "a" (hash 97)
   * and a null class name this gives 3007.
   */
  public int hashCode() {
    String value = this.key;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.className;
    return result + (value != null ? value.hashCode() : 0);
  }

  public RouterMeta(@NonNull String key, @Nullable String className) {
    this.key = key;
    this.className = className;
  }

  static {
    new RouterMeta.RouterMetaCompanion((DefaultConstructorMarker)null);
  }

  public static final class RouterMetaCompanion {
    public RouterMetaCompanion() {
    }

    public RouterMetaCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
