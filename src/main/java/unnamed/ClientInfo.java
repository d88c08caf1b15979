package unnamed;

import java.util.Map;

/**
 * The licence request a beacon carries: who asks (database id, client, computer) and their
 * attributes. ClientInfoAdapter reads and writes it.
 */
public class ClientInfo {
    /**
     * Public fields with no constructor; each is null until set.
     */
    public String bdID;
    public String clientName;
    public String pcName;
    public Map<String, String> commonAttr;
    public Map<String, String> attributes;
}
