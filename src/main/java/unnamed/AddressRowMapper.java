package unnamed;

import java.util.Vector;

import ro.ixsanix.utils.address.AddressConfig;

/** The addresses panel's rows: each {@link AddressRow}'s address in the configured default format. */
public class AddressRowMapper implements TableDataModel {

    public AddressRowMapper() {
        // reads the configuration, which sets StructuredAddress.defaultFormatter
        AddressConfig.get();
    }

    @Override
    public Object getValueAt(int row, int column, Vector data) {
        // A single text column, so the column index is ignored. toString needs the formatter that
        // the constructor sets.
        return ((AddressRow) data.get(row)).address.toString();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column, Vector data) {
    }
}
