package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

/**
 * The body of a failed open-API reply: {"result": {"code": ...}}.
 */
public class OpenApiResponse implements Serializable {
    private Result result;

    public Result getResult() {
        return result;
    }

    /** The error the server gave. */
    public static class Result implements Serializable {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
