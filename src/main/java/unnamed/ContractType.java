package unnamed;

/** A subscription (contract) type, e.g. LUNAR (a row of contract_types). */
public class ContractType {

    /**
     * No equals override, so two instances with one name differ.
     */
    public String name;

    public ContractType(String name) {
        this.name = name;
    }
}
