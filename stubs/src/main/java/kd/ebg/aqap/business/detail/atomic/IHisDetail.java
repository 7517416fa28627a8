// Stand-in for Kingdee's EBG host: a detail service that also serves past days.
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail extends IDetail {
}
