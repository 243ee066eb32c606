// Stand-in for the cloud SDK's login listener interface (vendor library, not available): the app only passes it
// to LoginManager.attachListener / detachListener and calls none of its members.
package com.lorreno.common.login;

public interface ILoginListener {
}
