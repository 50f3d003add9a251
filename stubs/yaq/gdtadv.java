// Stands in for yaq.gdtadv, the ad SDK's method-virtualization runtime that the ad plug-in utilities call.
package yaq;

public class gdtadv {
}
