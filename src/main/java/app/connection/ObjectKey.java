/*
 * Map key that pairs a target object with a string key. Targets compare by reference, not by
 * equals().
 */
package app.connection;

public final class ObjectKey<L> {
   private L target;
   private String key;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ObjectKey)) {
         return false;
      } else {
         ObjectKey otherKey = (ObjectKey)other;
         // key must be non-null, since both equals and hashCode dereference it.
         return this.target == otherKey.target && this.key.equals(otherKey.key);
      }
   }

   @Override
   public final int hashCode() {
      // The identity hash matches the reference comparison in equals, so equal keys share a hash.
      return System.identityHashCode(this.target) * 31 + this.key.hashCode();
   }
}
