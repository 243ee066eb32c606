/*
 * Builds a hash by starting at 1 and, for each appended value, multiplying the running hash by 31
 * and adding that value, so the result depends on the order of the append calls. For example,
 * appendBoolean(true) gives 31*1+1 = 32, and then appendObject(null) gives 31*32+0 = 992.
 */
package app.auth;

public final class HashBuilder
{
    private static int PRIME = 31;
    private int hash;

    public HashBuilder() {
        this.hash = 1;
    }

    public final int getHash() {
        return this.hash;
    }

    public final HashBuilder appendBoolean(final boolean b) {
        this.hash = HashBuilder.PRIME * this.hash + (b ? 1 : 0);
        return this;
    }

    public final HashBuilder appendObject(final Object o) {
        this.hash = HashBuilder.PRIME * this.hash + ((o == null) ? 0 : o.hashCode());
        return this;
    }
}
