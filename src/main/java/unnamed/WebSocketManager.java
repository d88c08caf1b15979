/*
 * Keeps one WebSocket connection alive on its own background thread and reconnects after failures.
 * The constructor starts the thread at once, and run then loops over a ConnectionState machine
 * that polls the socket state. It moves NOT_CONNECTED to CONNECTED or WAIT, moves CONNECTED or
 * WAIT to ERROR when the socket closes, and returns ERROR to NOT_CONNECTED after a pause. The
 * WebSocketEventListener it attaches also calls changeState from the library's thread on
 * disconnect, so the state is written from two threads. Only CONFIGURATION_ERROR ends the thread.
 */
package unnamed;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

import ro.prinezo.utils.noarch.Logger;

public class WebSocketManager
    extends Thread
{	
    /**
     * Current state; read by run and written only through changeState.
     */
    private ConnectionState cs;
    private UrlProvider urlProvider;
    private TextProcessor handler;
	
	/**
	 * Most recently opened socket, replaced on each connect; it stays null until the first one.
	 */
	public WebSocket socket;
	
	/**
	 * Starts the management thread before returning, so the fields run reads must be assigned
	 * before start is called.
	 */
	public WebSocketManager(UrlProvider urlPrv, TextProcessor handler)
	{
		super();
        cs = ConnectionState.NOT_CONNECTED;
        socket = null;
		urlProvider = urlPrv;
		this.handler = handler;
		
        this.setName("WebSocketClient_ManagementThread");
		this.start();
        
		Logger.logDebug(this, "STARTED WEBSOCKET WRAPPER THREAD");
	}
    
	@Override
	public void run()
	{
        // Cleared only in CONFIGURATION_ERROR; every other path keeps looping.
        boolean running = true;
        
        while (running) 
        {
            try
            {
                try 
                {
                    switch (cs) {
                        case NOT_CONNECTED:
                            try
                            {
                                // The URL is fetched again on each attempt, so the provider can
                                // change it between reconnects.
                                String url = urlProvider.getUrl();
                                Logger.logDebug(this, "Opening WS : " + url);
                                // connect() blocks for at most the 5000 ms connection timeout, and
                                // pings go out every 10000 ms. The listener is added before
                                // connecting, so events from the start of the connection reach it.
                                WebSocket newSocket = new WebSocketFactory()
                                    .setConnectionTimeout(5000)
                                    .createSocket(url)
                                    .addListener(new WebSocketEventListener(this, handler))
                                    .addProtocol("tr_json2")
                                    .setPingInterval(10000L)
                                    .addExtension("permessage-deflate")
                                    .connect();
                                Logger.logDebug(this, "Opened OK WS : " + newSocket);
                                socket = newSocket;
                                if (
                                    socket != null
                                )
                                {
                                    // A socket in any other state leaves cs at NOT_CONNECTED, so
                                    // the next iteration, 100 ms later, connects again.
                                    switch(socket.getState())
                                    {
                                        case OPEN:
                                            this.changeState(ConnectionState.CONNECTED);
                                            break;
                                        case CONNECTING:
                                            this.changeState(ConnectionState.WAIT_FOR_CONNECTION_ATTEPT_TO_FINISH);
                                            break;
                                    }
                                }
                            }
                            catch ( IllegalArgumentException e )
                            {
                                e.printStackTrace();
                                // An argument rejected while building the socket is treated as
                                // permanent: this state stops the thread instead of retrying.
                                this.changeState(ConnectionState.CONFIGURATION_ERROR);
                            }
                            break;
                            
                        case WAIT_FOR_CONNECTION_ATTEPT_TO_FINISH:
                            if (
                                socket != null
                            )
                            {
                                // CONNECTING and other states stay here and are polled again every
                                // 100 ms.
                                switch(socket.getState())
                                {
                                    case OPEN:
                                        this.changeState(ConnectionState.CONNECTED);
                                        break;
                                    case CLOSED:
                                        this.changeState(ConnectionState.ERROR);
                                        break;
                                }
                            }
                            else 
                            {
                                // With no socket there is nothing to wait on, so this falls back
                                // to the error path and retries.
                                this.changeState(ConnectionState.ERROR);
                            }
                            break;
                            
                        case CONNECTED:
                            if (
                                socket != null
                            )
                            {
                                // Only a closing or closed socket counts as lost; OPEN keeps the
                                // state.
                                switch(socket.getState())
                                {
                                    case CLOSING:
                                    case CLOSED:
                                        this.changeState(ConnectionState.ERROR);
                                        break;
                                }
                            }
                            try 
                            {
                                // The socket is checked about every 1.1 s: this 1000 ms plus the
                                // 100 ms at the end of the loop.
                                Thread.sleep(1000);
                            } 
                            catch (InterruptedException e) 
                            {
                                // No matter what to do here
                            }
                            break;
                            
                        case ERROR:
                            try 
                            {
                                // Pause before reconnecting; with the loop's 100 ms, attempts
                                // after a failure are about 5.1 s apart.
                                Thread.sleep(5000);
                            } 
                            catch (InterruptedException e) 
                            {
                                // No matter what to do here
                            }
                            this.changeState(ConnectionState.NOT_CONNECTED);
                            break;
                            
                        case CONFIGURATION_ERROR:
                            // Logs once and ends the loop; this manager makes no further
                            // connection attempts.
                            Logger.logError(
                                this,
                                "GIVING UP THIS WEBSOCKET : "
                                +
                                urlProvider.getUrl()
                           );
                            running = false;
                            break;
                            
                        default:
                    }
                }
                catch (IOException e) 
                {
                    e.printStackTrace();
                    Logger.logWarning(
                    	WebSocketManager.class.getName(), 
                    	e.getMessage()
                   );
                    // Socket creation and connection failures both lead to ERROR, which means a
                    // retry after the pause, unlike CONFIGURATION_ERROR.
                    this.changeState(ConnectionState.ERROR);
                } 
                catch (WebSocketException e) 
                {
                    e.printStackTrace();
                    Logger.logWarning(
                    	WebSocketManager.class.getName(), 
                    	e.getMessage()
                   );
                    this.changeState(ConnectionState.ERROR);
                }
                try 
                {
                    // Short pause so that states without their own sleep, such as WAIT, do not
                    // spin.
                    Thread.sleep(100);
                } 
                catch (InterruptedException e) 
                {
                    // No matter what to do here
                }
            }
            catch (Throwable e)
            {
                // Any other failure is logged and the loop goes on in the same state, so the
                // thread survives unexpected errors.
                Logger.logError(this, e);
            }
        }
	}
    
    /**
     * Package-private so the listener can report disconnects; it logs every call, even when the
     * new state equals the current one.
     */
    final void changeState(ConnectionState newState)
    {
        Logger.logDebug(this, "Changing State to " + newState.toString());
        cs = newState;
    }
}
