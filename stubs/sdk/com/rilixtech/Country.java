// Stand-in for the country code picker's country: a region and its phone code.
package com.rilixtech;

public class Country {
    private final String nameCode;
    private final String phoneCode;

    public Country(String nameCode, String phoneCode) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
