/*
 * States the WebSocketManager loop moves through while opening, keeping and retrying connections.
 */
package unnamed;

enum ConnectionState {
    NOT_CONNECTED,
    CONNECTED,
    WAIT_FOR_CONNECTION_ATTEPT_TO_FINISH,
    ERROR,
    CONFIGURATION_ERROR,
}
