/* Stand-in for the outside mylibsutil library (no registry serves it): work off the main thread, then a completion on it. */
package mylibsutil.myinterface;

public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);

    void onCompleted();
}
