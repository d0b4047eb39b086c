// Stand-in for the Play services SDK's ObjectWrapper: an object handed to the remote ad service.
package wrap;

public final class RemoteWrapper {
    public final Object wrapped;

    public RemoteWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
