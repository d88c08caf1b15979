/*
 * Callback receiving a failure together with the identifier of the client it concerns.
 */
package unnamed;

public interface ErrorHandler
{
    public void onError(Throwable e, String clientId);
}
