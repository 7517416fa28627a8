// Stand-in for Kingdee's EBG host: makes the settings that a bank asks for.
package kd.ebg.egf.common.framework.conf;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            String defaultValue, boolean readOnly, boolean flag) {
        return new BankLoginConfig(key, name.loadKDString(), null, defaultValue, readOnly, flag);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean readOnly, boolean flag, boolean secret) {
        return new BankLoginConfig(key, name.loadKDString(), null, defaultValue, readOnly, flag, secret);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, List<String> options,
            String defaultValue, boolean readOnly, boolean flag, boolean secret) {
        return new BankLoginConfig(key, name.loadKDString(), options, defaultValue, readOnly, flag, secret);
    }
}
