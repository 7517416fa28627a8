// Stand-in for Kingdee's EBG host: one login or front setting of a bank.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

public class BankLoginConfig {
    private final Key key;
    private final String name;
    private final List<String> options;
    private final String defaultValue;
    private final boolean[] flags;

    public BankLoginConfig(String key, String name, List<String> options, String defaultValue,
            boolean... flags) {
        this.key = new Key(key);
        this.name = name;
        this.options = options;
        this.defaultValue = defaultValue;
        this.flags = flags;
    }

    public Key getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public static class Key {
        private final String bankConfigId;

        Key(String bankConfigId) {
            this.bankConfigId = bankConfigId;
        }

        public String getBankConfigId() {
            return bankConfigId;
        }
    }
}
