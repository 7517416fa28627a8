// Stand-in for Kingdee's EBG host: a country's ISO 3166 codes, from nv-i18n.
package kd.ebg.egf.common.framework.bank.info;

import com.neovisionaries.i18n.CountryCode;

public class CountryISOCode {
    private final CountryCode country;

    public CountryISOCode(CountryCode country) {
        this.country = country;
    }

    // the 3-digit numeric code
    public String getNumberCode() {
        return String.format("%03d", country.getNumeric());
    }
}
