/* Stand-in for the outside mylibsutil library (no registry serves it): a load that may fail. */
package mylibsutil.myinterface;

public interface IHandlerExtra extends IHandler {
    void onLoadFailed();
}
