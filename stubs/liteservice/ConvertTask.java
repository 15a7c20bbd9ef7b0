// Stands in for the office app's conversion task handle, passed back in its conversion callbacks.
package liteservice;

public final class ConvertTask {
}
