// Stand-in for Kingdee's EBG host: what the host reads of a bank's metadata besides its template.
package kd.ebg.aqap.common.framework.bank.meta;

import java.util.Map;

public interface BankMetaDataCollector {
    // field of a detail -> its type: together they identify a detail
    Map<String, String> getDetailUniqueRule();
}
