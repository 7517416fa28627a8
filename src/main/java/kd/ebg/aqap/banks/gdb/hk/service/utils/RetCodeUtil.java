/*
 * Maps bank return codes to localized messages, filled once by the static block when the class
 * loads.
 */
package kd.ebg.aqap.banks.gdb.hk.service.utils;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;

/**
 * 银行返回码 -> 返回信息
 */
public class RetCodeUtil {
    public static Map<String, String> map = new HashMap<>();

    static {
        // ResManager loads each message by resource key within this bank module.
        map.put("242", ResManager.loadKDString("无符合条件的交易记录", "RetCodeUtil_0", "ebg-aqap-banks-gdb-hk"));
        map.put("251", ResManager.loadKDString("此段时间内无交易", "RetCodeUtil_1", "ebg-aqap-banks-gdb-hk"));
    }
}
