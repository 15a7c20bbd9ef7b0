/*
 * Immutable value wrapping a single router name, with equality, hashing and string form all
 * derived from that name alone, so two cards with the same name are equal.
 */
package app.router2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class PostCard {

  @NonNull
  public final String routerName;

  @NonNull
  public final String getRouterName() {
    return this.routerName;
  }

  public PostCard(@NonNull String routerName) {
    this.routerName = routerName;
  }

  @NonNull
  public String toString() {
    return "PostCard(routerName=" + this.routerName + ")";
  }

  /**
   * Returns 0 if the name is null despite the annotation, matching the null-aware equals.
   */
  public int hashCode() {
    String name = this.routerName;
    return name != null ? name.hashCode() : 0;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PostCard) {
        PostCard other = (PostCard)obj;
        return Intrinsics.areEqual((Object)this.routerName, (Object)other.routerName);
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

}
