/*
 * Holds an error code and message, either set through setters or copied from a MimoAdError's
 * ERROR_CODE and ERROR_MSG fields.
 */
package app.model.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class ErrorInfo {
    /**
     * These defaults of -1 and an empty message stay in place unless a setter or the MimoAdError
     * constructor replaces them.
     */
    public int errorCode = -1;
    public String errorMessage = "";

    public ErrorInfo() {
    }

    public ErrorInfo(MimoAdError mimoAdError) {
        // The fields are read directly, so a null mimoAdError throws NullPointerException.
        this.errorCode = mimoAdError.ERROR_CODE;
        this.errorMessage = mimoAdError.ERROR_MSG;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMesssage) {
        this.errorMessage = errorMesssage;
    }

}
