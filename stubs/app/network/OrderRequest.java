// Stand-in for Firebase Functions' callable options.
package app.network;

public class OrderRequest {
}
