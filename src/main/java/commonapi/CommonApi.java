package commonapi;

/**
 * The gateway's common service, created once by SmbCommonApi.initApi. No request of it is made
 * through this interface yet; the account calls go through service.SmbCommonService.
 */
public interface CommonApi {
}
