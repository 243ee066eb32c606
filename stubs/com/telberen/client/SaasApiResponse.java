// Stand-in for the cloud REST SDK's SaaS response base (com.telberen.client.SaasApiResponse).
package com.telberen.client;

/**
 * A SaaS API response; subclasses read their data in parseData.
 */
public abstract class SaasApiResponse extends TelberenResponse {
}
