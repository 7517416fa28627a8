/*
 * Declares the GDB_HK bank's property settings: it is marked as a foreign bank, and its property
 * list comes from the base class's additional-property helper with all three flags passed as
 * false.
 */
package kd.ebg.aqap.banks.gdb.hk;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return "GDB_HK";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems(false, false, false);
    }

    @Override
    public boolean isForeignBank() {
        return true;
    }
}
