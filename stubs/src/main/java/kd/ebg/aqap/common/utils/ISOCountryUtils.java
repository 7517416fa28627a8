// Stand-in for Kingdee's EBG host: looks countries up in nv-i18n; null when unknown.
package kd.ebg.aqap.common.utils;

import com.neovisionaries.i18n.CountryCode;

import kd.ebg.egf.common.framework.bank.info.CountryISOCode;

public class ISOCountryUtils {
    private static final ISOCountryUtils INSTANCE = new ISOCountryUtils();

    public static ISOCountryUtils getInstance() {
        return INSTANCE;
    }

    public CountryISOCode getCountryInfoByName(String name) {
        for (CountryCode country : CountryCode.values()) {
            if (country.getName().equalsIgnoreCase(name)) {
                return new CountryISOCode(country);
            }
        }
        return null;
    }

    // by alpha-2 or alpha-3 code
    public CountryISOCode getCountryInfo(String code) {
        CountryCode country = CountryCode.getByCode(code, false);
        return country == null ? null : new CountryISOCode(country);
    }
}
