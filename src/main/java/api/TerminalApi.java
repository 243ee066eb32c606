/*
 * Each method is a Retrofit call: a POST to its path, relative to the base URL of the Retrofit
 * instance that creates the interface. Its param object becomes the request body through that
 * instance's converter. It returns an unexecuted Call that the caller runs with execute or
 * enqueue, and the response body is parsed into the Resp type.
 */
package api;

import com.talberel.autonet.dhplaysdkmodule.bean.DeleteTerminalByAccountParam;
import com.talberel.autonet.dhplaysdkmodule.bean.DeleteTerminalByAccountResp;
import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesParam;
import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesResp;
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoParam;
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoResp;
import com.talberel.autonet.dhplaysdkmodule.bean.ModifyTerminalNameParam;
import com.talberel.autonet.dhplaysdkmodule.bean.ModifyTerminalNameResp;
import com.talberel.autonet.dhplaysdkmodule.bean.SetTerminalBindConfigureParam;
import com.talberel.autonet.dhplaysdkmodule.bean.SetTerminalBindConfigureResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cloud's terminal service (the phones logged in to an account, countries, registration
 * info), reached through the verify-login ApiClient; LogicTPDataAdapter runs the calls.
 */
public interface TerminalApi {

    /**
     * A Call object runs only once, so sending the same request again needs clone() on it.
     */
    @POST("terminal/deleteTerminalByAccount")
    Call<DeleteTerminalByAccountResp> deleteTerminalByAccount(@Body DeleteTerminalByAccountParam param);

    @POST("terminal/getCountries")
    Call<GetCountriesResp> getCountries(@Body GetCountriesParam param);

    @POST("terminal/getRegisterInfo")
    Call<GetRegisterInfoResp> getRegisterInfo(@Body GetRegisterInfoParam param);

    @POST("terminal/modifyTerminalName")
    Call<ModifyTerminalNameResp> modifyTerminalName(@Body ModifyTerminalNameParam param);

    @POST("terminal/setTerminalBindConfigure")
    Call<SetTerminalBindConfigureResp> setTerminalBindConfigure(@Body SetTerminalBindConfigureParam param);
}
