// Stands in for yaq.gdtadv, the ad SDK's method-virtualization runtime: the virtualized bodies are
// not here, so each call does nothing and answers the type's empty value.
package yaq;

public class gdtadv {
    public static void getVresult(int id, int isStatic, Object... args) {
    }

    public static boolean getZresult(int id, int isStatic, Object... args) {
        return false;
    }

    public static int getIresult(int id, int isStatic, Object... args) {
        return 0;
    }

    public static Object getobjresult(int id, int isStatic, Object... args) {
        return null;
    }
}
