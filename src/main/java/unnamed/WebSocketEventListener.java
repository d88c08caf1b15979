/*
 * Library callback attached to each socket WebSocketManager opens. Incoming text goes to the
 * TextProcessor, and any disconnect moves the manager to ERROR so that its loop reconnects.
 */
package unnamed;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFrame;

import ro.prinezo.utils.noarch.Logger;

final class WebSocketEventListener
    extends WebSocketAdapter {

    private TextProcessor processor;
    private WebSocketManager manager;

    WebSocketEventListener(
        WebSocketManager manager, 
        TextProcessor processor
    ) {
        super();
        this.manager = manager;
        this.processor = processor;
    }

    /**
     * Passes the message on to the message receiver; its reply is not sent.
     */
    @Override
    public final void onTextMessage(
        WebSocket webSocket, 
        String message
    ) {
        Logger.logDebug(this, "Received text " + message);
        this.processor.process(message);
        Logger.logDebug(this, "No reply given");
    }

    @Override
    public final void onDisconnected(
        WebSocket webSocket, 
        WebSocketFrame serverCloseFrame, 
        WebSocketFrame clientCloseFrame, 
        boolean closedByServer
    ) {
        // Runs on the library's thread whatever the close reason or side, so even a normal close
        // leads to a reconnect after the manager's error pause.
        manager.changeState(ConnectionState.ERROR);
    }
}
