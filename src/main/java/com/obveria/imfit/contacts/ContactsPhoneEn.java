package com.obveria.imfit.contacts;

/**
 * A phone contact as sent to the watch: name and number.
 */
public class ContactsPhoneEn {
    private String name;
    private String number;

    public ContactsPhoneEn() {
    }

    public ContactsPhoneEn(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
