/*
 * Identifies an API client by its Api and options so it can serve as a map key. Equality compares
 * both through ObjectsUtil.equal. hashCode returns the stored hash field.
 */
package app.connection;

import app.common.ObjectsUtil;

public final class ClientKey<O extends com.google.android.gms.common.api.Api.ApiOptions> {
   private boolean disposed;
   private com.google.android.gms.common.api.Api<O> client;
   private int hash;
   private O options;

   public final String getApiName() {
      return this.client.getName();
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ClientKey)) {
         return false;
      } else {
         ClientKey otherKey = (ClientKey)other;
         // A disposed key matches only itself, because the identity check above runs before the
         // disposed flags are read.
         return !this.disposed && !otherKey.disposed && ObjectsUtil.equal(this.client, otherKey.client) && ObjectsUtil.equal(this.options, otherKey.options);
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
