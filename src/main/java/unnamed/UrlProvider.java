/*
 * Supplies the address WebSocketManager connects to; it is asked again on each connection attempt.
 */
package unnamed;

public interface UrlProvider
{	
	String getUrl();
}
