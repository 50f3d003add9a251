/*
 * Holds the outcome of a request as an optional parsed body plus an optional error. The three
 * factories build the three shapes: failure with no data, success with no error, and
 * partialFailure with both, which ApiRequest uses when the server answers but rejects the call or
 * has no content.
 */
package app.ad.response;

public class ApiResult<T> {
    public final T data;
    public final com.miui.zeus.mimo.sdk.server.http.Error error;

    public ApiResult(com.miui.zeus.mimo.sdk.server.http.Error error) {
        this.data = null;
        this.error = error;
    }

    public ApiResult(T data) {
        this.data = data;
        this.error = null;
    }

    public ApiResult(T data, com.miui.zeus.mimo.sdk.server.http.Error error) {
        this.data = data;
        this.error = error;
    }

    /**
     * A partialFailure result never counts as a success even though getData still returns the
     * parsed body, so callers must check the error as well as the data.
     */
    public boolean isSuccess() {
        return data != null && error == null;
    }

    public com.miui.zeus.mimo.sdk.server.http.Error getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public static <T> ApiResult<T> failure(com.miui.zeus.mimo.sdk.server.http.Error error) {
        return new ApiResult<>(error);
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(data);
    }

    public static <T> ApiResult<T> partialFailure(T data, com.miui.zeus.mimo.sdk.server.http.Error error) {
        return new ApiResult<>(data, error);
    }

}
