// Stand-in for Kingdee's EBG host: the per-request context
// (bank parameters, charset, exchangeProtocol, the front's ip and port) that the host sets for its thread.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {
    private static final ThreadLocal<Map<String, String>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    public static void setContext(Map<String, String> context) {
        CONTEXT.set(context);
    }

    public static String get(String key) {
        return CONTEXT.get().get(key);
    }

    public static String getBankParameterValue(String key) {
        return get(key);
    }

    public static String getCharset() {
        return get("charset");
    }

    public static String getExchangeProtocol() {
        return get("exchangeProtocol");
    }
}
