// Stand-in for the Tapjoy SDK's TJError: the code and message of a failed content request.
package com.tapjoy;

public final class TJError {
    public final int code;
    public final String message;

    TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
