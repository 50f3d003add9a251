// Stands for okhttp3.Response (OkHttp repackaged under renamed names).
package i1Ii1;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class i1Ii1ii1 {

    final Response response;

    i1Ii1ii1(Response response) {
        this.response = response;
    }

    // code()
    public int iIIIiiiI() {
        return response.code();
    }

    // body()
    public ResponseBody iiiIiI1() {
        return response.body();
    }

    // message()
    public String iIiIi1() {
        return response.message();
    }
}
