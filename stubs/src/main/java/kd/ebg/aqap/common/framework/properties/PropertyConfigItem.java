// Stand-in for Kingdee's EBG host: one property setting of a bank.
package kd.ebg.aqap.common.framework.properties;

public class PropertyConfigItem {
}
