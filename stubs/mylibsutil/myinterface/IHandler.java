/* Stand-in for the outside mylibsutil library (no registry serves it): work handed to UtilLib's handlers. */
package mylibsutil.myinterface;

public interface IHandler {
    void doWork();
}
