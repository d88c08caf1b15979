package unnamed;

/**
 * Handles received websocket messages.
 */
public interface TextProcessor
{	
    /**
     * Returned text is ignored by WebSocketEventListener.
     */
    String process(String message);
}
